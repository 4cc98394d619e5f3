/*
 * Plain holder for a canvas position as integer x and y, plus a scale factor.
 */
package com.pelmefen.creaturesadventure.misc;

public class CanvasPositions {
    public int x;
    public int y;
    public float scale;
}
