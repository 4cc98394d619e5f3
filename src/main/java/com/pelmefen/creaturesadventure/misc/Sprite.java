/*
 * Draws single frames from a sprite sheet laid out as a grid of equal cells. Frame size comes from
 * dividing the bitmap by the column and row counts, and frames are numbered row by row from the
 * top left.
 */
package com.pelmefen.creaturesadventure.misc;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;

public class Sprite {

    public int width, height, totalFrames;
    private Bitmap src;
    private int framesHor;

    public Sprite(Bitmap bmp, int framesHor, int framesVer) {
        src = bmp;
        this.framesHor = framesHor;
        width = bmp.getWidth() / framesHor;
        height = bmp.getHeight() / framesVer;
        totalFrames = framesHor * framesVer;
    }

    public void draw(Canvas canvas, int x, int y, int frame) {
        // With 4 columns, frame 6 lies in column 6 % 4 = 2 and row 6 / 4 = 1.
        int framex = (frame % framesHor) * width;
        int framey = (frame / framesHor) * height;
        Rect src = new Rect(framex, framey, framex + width, framey + height);
        // The frame is drawn unscaled at its own size with its top left corner at (x, y).
        Rect dst = new Rect(x, y, x + width, y + height);
        canvas.drawBitmap(this.src, src, dst, null);
    }
}
