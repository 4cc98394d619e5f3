/*
 * Draws text from a bitmap font sheet of fixed-size cells, laid out row by row with
 * charsPerSrcLine cells per row. Each character maps to a 1-based cell code covering Latin
 * letters, digits, some punctuation and the Cyrillic range. A backtick before one of a fixed set
 * of letters selects codes 48 to 57 or 91 instead. textOut wraps words to a pixel width and draws
 * each line through singleLineOut. getPossibleShowedLength runs the same wrapping without drawing,
 * to find how much text fits in a given height. Backticks take no width, so width calculations
 * subtract the backtick count from the length.
 */
package com.pelmefen.creaturesadventure.misc;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;

public class DrawFont {
	public final static int ALIGN_LEFT = 0;
	public final static int ALIGN_CENTER = 1;
	public final static int ALIGN_RIGHT = 2;
	
	private int charWidth, charHeight, charsDist;
	private Bitmap img;
	private int charsPerSrcLine;
	
	public DrawFont(Bitmap image, int nCharWidth, int nCharHeight, int nDistance) {
		charWidth = nCharWidth;
		charHeight = nCharHeight;
		charsDist = nDistance;
		
		img = image;
		
		// Integer division ignores any partial cell at the right edge of the sheet.
		charsPerSrcLine = img.getWidth()/charWidth;
	}
	
	/**
	 * Counts backticks, which act as prefixes and occupy no cell.
	 */
	private int calcUniCodes(final String line) {
		int codeCtr  = 0;
		if (line.length() > 0) {
			for (int i = 0; i < line.length(); i++) {
				if (line.charAt(i) == '`')
					codeCtr++;
			}
		}
		return codeCtr;
	}
	
	private int singleLineOut(Canvas canvas, int x, int y, final String line, int align) {

		int textCodes = calcUniCodes(line);
		// Counts charWidth plus spacing for every non-backtick character, including the spacing
		// after the last one; "Hi" with width 8 and spacing 1 gives 18.
		int nTextWidth = (charWidth + charsDist)*(line.length() - textCodes);
		
		// Alignment shifts the starting x: centering moves it left by half the width, and right
		// alignment moves it left by the whole width.
		if (align == ALIGN_CENTER) x = (int)(x - nTextWidth*0.5);
		else if (align == ALIGN_RIGHT) x -= nTextWidth;
		
		if (line.length() > 0) {
			int xCtr = 0; 
			boolean uniCode = false;
			int charCode = 0;
			for (int i = 0; i < line.length(); i++) {
				char cSymb = line.charAt(i);
				if (cSymb == '`') {
					// A backtick draws nothing and does not advance the pen; it only marks the
					// next character.
					uniCode = true;
				}
				else {
		
					// The backtick cases are checked first, so only the listed letters take the
					// alternate cells; any other letter after a backtick draws normally. Otherwise
					// codes run from 1: letters 1 to 26 in either case, digits 27 to 36,
					// punctuation from 37, and Cyrillic capitals and lowercase both from 58.
					// Anything unmapped, including space, gets 0.
					if (uniCode == true && (cSymb == 'A' || cSymb == 'a')) {charCode = 48;}
					else
					if (uniCode == true && (cSymb == 'C' || cSymb == 'c')) {charCode = 49;}
					else
					if (uniCode == true && (cSymb == 'E' || cSymb == 'e')) {charCode = 50;}
					else
					if (uniCode == true && (cSymb == 'G' || cSymb == 'g')) {charCode = 51;}
					else
					if (uniCode == true && (cSymb == 'I' || cSymb == 'i')) {charCode = 52;}
					else
					if (uniCode == true && (cSymb == 'K' || cSymb == 'k')) {charCode = 53;}
					else
					if (uniCode == true && (cSymb == 'L' || cSymb == 'l')) {charCode = 54;}
					else
					if (uniCode == true && (cSymb == 'N' || cSymb == 'n')) {charCode = 55;}
					else
					if (uniCode == true && (cSymb == 'S' || cSymb == 's')) {charCode = 56;}
					else
					if (uniCode == true && (cSymb == 'Z' || cSymb == 'z')) {charCode = 57;}
					else
					if (uniCode == true && (cSymb == 'U' || cSymb == 'u')) {charCode = 91;}
					else

					if (cSymb >= 0x0410 && cSymb <= 0x042F) { charCode = cSymb - 0x0410 + 58;}
					else
					if (cSymb >= 0x0430 && cSymb <= 0x044F) { charCode = cSymb - 0x0430 + 58;}
					else
					if (cSymb >= 'A' && cSymb <= 'Z') { charCode = cSymb - 'A'+1;}
					else
					if (cSymb >= 'a' && cSymb <= 'z') { charCode = cSymb - 'a'+1;}
					else
					if (cSymb >= '0' && cSymb < ':') { charCode = cSymb - '0'+27;}
					else
					
					if (cSymb == '.') charCode = 37;
					else
					if (cSymb == ',') charCode = 38;
					else
					if (cSymb == '-') charCode = 39;
					else
					if (cSymb == '!') charCode = 40;
					else
					if (cSymb == ':') charCode = 41;
					else
					if (cSymb == '/') charCode = 42;
					else
					if (cSymb == ')') charCode = 43;
					else
					if (cSymb == '(') charCode = 44;
					else
					if (cSymb == '_') charCode = 45;
					else
					if (cSymb == '\'') charCode = 46;
					else
					if (cSymb == '\"') charCode = 92;
					else
					if (cSymb == '?') charCode = 47;
					else
					if (cSymb == '%') charCode = 90;
					else
						charCode = 0;
					
					// The prefix applies to one character only.
					uniCode = false;
					
					// Code 0 draws nothing but still advances the pen, which is how spaces and
					// unmapped characters are rendered.
					if (charCode > 0) {
						// Cell code-1 sits at column (code-1) mod charsPerSrcLine and row (code-1)
						// div charsPerSrcLine. With 16 cells per row, code 27 ('0') is column 10
						// of row 1.
						Rect rectSrc = new Rect((((charCode-1) % charsPerSrcLine) * charWidth), (((charCode-1) / charsPerSrcLine) * charHeight), ((((charCode-1) % charsPerSrcLine) * charWidth) + charWidth), (((charCode-1)/charsPerSrcLine)*charHeight)+charHeight);
						Rect rectDst = new Rect(x + xCtr, y, x + xCtr + charWidth, y + charHeight);
						canvas.drawBitmap(img, rectSrc, rectDst, null);
					}

					xCtr = xCtr + charWidth + charsDist;
				}
			}
		}
		
		return (nTextWidth - textCodes);
	}
	
	public int getTextWidth(final String text) {
		int textCodes = calcUniCodes(text);
		// Gives the same width singleLineOut uses for alignment, with no wrapping applied.
		return ((charWidth + charsDist)*(text.length() - textCodes));
	}

	public void textOut(Canvas canvas, int x, int y, final String text, int spaceHeight, int outputWidth, int align) {

		// Words collect in tempStr and join line at each space. A newline forces a break, and the
		// last partial line is drawn after the loop.
		if (text.length() > 0) {
			String line = "";
        	String tempStr = "";
			int tempCodes = 0;
        	
		      for (int i = 0; i < text.length(); i++) {
		        char cSymb = text.charAt(i);
		        		        		   
		        // Checks whether the current line plus the pending word and its separating space
		        // would overflow, flushing the line first if so; a word alone on its line stays.
		        if (outputWidth > 0 && line.length() > 0 && ((line.length() + (tempStr.length() > 0 ? 1 : 0) + tempStr.length() - tempCodes)*(charWidth + charsDist) > outputWidth)  ) {
			        singleLineOut(canvas, x, y, line, align);
	            	line = "";
	            	tempCodes = 0;	      	  
		          
		        	// Each drawn line moves y down by the glyph height plus spaceHeight.
		        	y += charHeight + spaceHeight;
		        }
		        		        
		        if (cSymb == ' ') {
				   // No space before the first word of a line.
				   if (line.length() > 0) line = line + " ";
		           line = line + tempStr;
		           tempStr = "";
		        }
		        else		        
		        if (cSymb == '\n') {
				   if (line.length() > 0) line = line + " ";
		           line = line + tempStr;

			       // A newline draws the line even when it is empty, so blank lines still advance
			       // y.
			       singleLineOut(canvas, x, y, line, align);

	            line = "";
	            tempStr = "";
	            tempCodes = 0;
	              
		          y += charHeight + spaceHeight;		          
		        }
		        else {	          
				   if (cSymb == '`') tempCodes++;

				   tempStr = tempStr + cSymb;
		        }
		        
		      }
		      
			  // The last word is appended after the loop because no separator follows it.
			  if (line.length() > 0) line = line + " ";
			  line = line + tempStr;
			  
		      singleLineOut(canvas, x, y, line, align);

		}

	}


	/**
	 * Returns {height used, cut index}. The cut index is the position of the space or newline
	 * where the last completed line ended, or text.length() when everything fits; an empty string
	 * gives {0,0}.
	 */
	public int[] getPossibleShowedLength(final String text, int spaceHeight, int outputWidth, int outputHeight) {
		int maxHeight = 0;

		int suitableEnd = 0;
		int suitableStart = 0;

		int[] result = new int[2];

		if (text.length() > 0) {
			String line = "";
        	String tempStr = "";
			int tempCodes = 0;

		      for (int i = 0; i < text.length(); i++) {
		        char cSymb = text.charAt(i);

		        // Uses the same wrap test as textOut, but only the height and the cut points are
		        // tracked.
		        if (outputWidth > 0 && line.length() > 0 && ((line.length() + (tempStr.length() > 0 ? 1 : 0) + tempStr.length() - tempCodes)*(charWidth + charsDist) > outputWidth)  ) {
	            	line = "";
	            	tempCodes = 0;
		        	maxHeight += charHeight + spaceHeight;
					// On a wrap, the space before the pending word becomes the last safe cut
					// point.
					suitableEnd = suitableStart;
		        }

		        if (cSymb == ' ') {
					if (line.length() > 0) line = line + " ";
                    line = line + tempStr;
                    tempStr = "";
					suitableStart = i;
		        }
		        else
		        if (cSymb == '\n') {
		            // Line contents are discarded here because only the height and the cut point
		            // are needed.
		            line = "";
		            tempStr = "";
					suitableStart = i;
					suitableEnd = suitableStart;
		            tempCodes = 0;
		              
		          maxHeight += charHeight + spaceHeight;
		        }
		        else {
				   if (cSymb == '`') tempCodes++;

				   tempStr = tempStr + cSymb;
		        }
		        
				// Stops once one more line would reach outputHeight; with charHeight 10,
				// spaceHeight 2 and outputHeight 40, maxHeight 24 gives 36 and continues, while 36
				// gives 48 and returns. An outputHeight of 12 or less returns at the first
				// character.
				if (charHeight + maxHeight + spaceHeight >= outputHeight) {
					result[0] = maxHeight;
					result[1] = suitableEnd;
					return result;
				}
		      }

			result[0] = maxHeight;
			result[1] = text.length();
			return result;
		}

		result[0] = 0;
		result[1] = 0;
		return result;

	}
}
