/*
 * Integer codes 0 to 3 for the left, right, A and B input keys.
 */
package com.pelmefen.creaturesadventure.misc;

public class KeysCodes {

	public static final int KEY_LEFT = 0;
	public static final int KEY_RIGHT = 1;
	public static final int KEY_A = 2;
	public static final int KEY_B = 3;
	
}
