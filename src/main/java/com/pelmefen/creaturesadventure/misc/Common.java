/*
 * Static helpers shared across the game. They cover random numbers from one process-wide
 * generator, array and string parsing, distance and collision tests, color blending, and reading
 * one line from a stream. The shared Random is the only state.
 */
package com.pelmefen.creaturesadventure.misc;

import android.graphics.Color;

import java.io.IOException;
import java.io.InputStream;
import java.util.Random;

public class Common {
	
	private static Random random = new Random();

	public static int randomInt() {
		return Math.abs(random.nextInt());
	}
	
	public static int randomNum(final int maxNum) {
		// Divides the random value into buckets of size MAX_VALUE/maxNum. For example, with maxNum
		// 10 the bucket is 214748364, so a random 1000000000 gives 4.
		return (randomInt() / (Integer.MAX_VALUE / maxNum));
	}
	
	public static int findArrayValue(int[] sources, int value) {
		// Returns the first matching index or -1. The loop keeps scanning, but later matches are
		// ignored once result is set.
		int result = -1;
        for (int i=0; i<sources.length; i++) {
          if ( (result == -1) && (sources[i] == value) ) result = i; 
        }
		return result;
	}
	
    public static int[] strToIntArr(String str) {
    	return strToIntArr(str, 10);
    }

	public static int[] strToIntArr(String str, int base) {
		
		// The first pass counts space-separated tokens so the array can be sized exactly. Runs of
		// spaces count as one separator, so " 12  7 " gives 2.
		int iArray = 0;
		boolean flag = false;
        
		char iChar;
        
        for (int i=0; i<str.length(); i++) {
            iChar = str.charAt(i);
            
            if (flag == true && iChar == ' ') {
            	iArray++;
            	flag = false;
            }
            else
            if (iChar != ' ')
            	flag = true;
    	}
        
        if (flag == true) iArray++;
        
        int[] intArray =  new int[iArray];

		iArray = 0;
		flag = false;
		String tempStr = "";
		
        for (int i=0; i<str.length(); i++) {
            iChar = str.charAt(i);
            
            if (flag == true && iChar == ' ') {
            	// Tokens are parsed in the given base, so "1f" in base 16 gives 31. A token that
            	// is invalid in that base makes Integer.parseInt throw NumberFormatException.
            	intArray[iArray] = Integer.parseInt(tempStr, base);
            	iArray++;
            	flag = false;
            	tempStr = "";
            }
            else
            if (iChar != ' ') {
            	tempStr = tempStr + iChar;
            	flag = true;
            }
    	}
        
        if (flag == true) intArray[iArray] = Integer.parseInt(tempStr, base);

        return intArray;
    }
    
    public static byte[] strToByteArr(String str) {

    	byte[] byteArray =  new byte[str.length()];
    	
        for (int i=0; i<str.length(); i++) {
        	// Each character becomes its offset from '0', so "305" gives {3,0,5}. Characters other
        	// than digits give values outside 0 to 9.
        	byteArray[i] = (byte)(str.charAt(i) - '0');
    	}

        return byteArray;
    }
    
    public static int distance(int x1, int y1, int x2, int y2) {
    	// The int cast truncates the distance toward zero.
    	return (int) Math.sqrt((x1-x2)*(x1-x2) + (y1-y2)*(y1-y2));
    }
    public static float distance(float x1, float y1, float x2, float y2) {
        return (float) Math.sqrt((x1-x2)*(x1-x2) + (y1-y2)*(y1-y2));
    }
	
	public static String readString(InputStream is, boolean isService) {

		String stFile = "";
		
        // Reads one byte at a time until the first newline or end of stream, skipping carriage
        // returns, and takes each byte directly as a char. A read error ends reading silently and
        // keeps what was read so far.
        try {
        	for (int c; (c = is.read()) != -1; ) {  
        		char currentChar = (char)c;
        		if (currentChar != '\r') {
                	if (currentChar != '\n')
                		stFile = stFile + currentChar; 
                	else break; 
        		}
        	}
        }
        catch (IOException e) { }  
	    
	    int index;
	    // For service lines, keeps only the text after the first " = ", so "speed = 5" gives "5";
	    // without that separator the whole line is returned.
	    if (isService) { 
	    	index =  stFile.indexOf(" = ");
	    	if (index > -1) {
	    		stFile = stFile.substring(index + " = ".length(), stFile.length());
	    	}
	    }
        
        return stFile;
    }

    public static int mixColors(int color1, int color2, float percent) {
        // percent weights color1: 1.0 gives color1, 0.0 gives color2, and 0.25 gives a quarter of
        // color1 plus three quarters of color2. Color.rgb makes the result fully opaque.
        float inversePercent = 1.0f - percent;
        int redPart = (int) (Color.red(color1) * percent + Color.red(color2) * inversePercent);
        int greenPart = (int) (Color.green(color1) * percent + Color.green(color2) * inversePercent);
        int bluePart = (int) (Color.blue(color1) * percent + Color.blue(color2) * inversePercent);
        return Color.rgb(redPart, greenPart, bluePart);
    }

    public static boolean checkBoxCollision(int aX, int aY, int aWidth, int aHeight, int bX, int bY, int bWidth, int bHeight) {
        // The inequalities are strict, so boxes that only share an edge do not collide.
        return ( ((aX + aWidth) > bX) && (aX < (bX + bWidth)) &&
                ((aY + aHeight) > bY) && (aY < (bY + bHeight)) );
    }

    public static boolean checkPointCollision(int pX, int pY, int bX, int bY, int bWidth, int bHeight) {
        // Points lying on the box border count as outside.
        return ( ((pX) > bX) && (pX < (bX + bWidth)) &&
                 ((pY) > bY) && (pY < (bY + bHeight)) );
    }

}
