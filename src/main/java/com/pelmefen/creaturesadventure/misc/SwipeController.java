/*
 * Tracks a single-finger swipe in canvas coordinates for whoever reads its public fields. touch
 * records the start point on down, updates current and previous positions on move, and returns
 * true on up, and resetTouch marks the start as -1 to show no touch is active.
 */
package com.pelmefen.creaturesadventure.misc;

import android.view.MotionEvent;

public class SwipeController {

    /**
     * lastTouchX keeps the x of the previous move event, so the caller can take the horizontal
     * step since the last event.
     */
    public int startTouchX, startTouchY, currentTouchX, currentTouchY, lastTouchX;
    private CanvasPositions canvasPositions;

    public SwipeController(CanvasPositions canvasPositions) {
        this.canvasPositions = canvasPositions;
        startTouchX = -1;
        startTouchY = -1;
    }

    // при касании
    public boolean touch(MotionEvent event) {
        boolean up = false;
        if (event.getPointerCount() > 0) {
            // Screen points are mapped to canvas points by removing the canvas offset and dividing
            // by its scale: x 300 with offset 60 and scale 2 gives 120.
            int touchX = (int)((event.getX(0) - canvasPositions.x) / canvasPositions.scale);
            int touchY = (int)((event.getY(0) - canvasPositions.y) / canvasPositions.scale);
            int action = event.getActionMasked();
            int actionIndex = event.getPointerId(0);
            // Only the first finger (pointer id 0 at index 0) is followed, and other fingers are
            // ignored.
            if (actionIndex == 0) {
                switch (action) {
                    case MotionEvent.ACTION_DOWN:
                        startTouchX = touchX;
                        startTouchY = touchY;
                        currentTouchX = touchX;
                        currentTouchY = touchY;
                        lastTouchX = touchX;
                        break;

                    case MotionEvent.ACTION_MOVE:
                        lastTouchX = currentTouchX;
                        currentTouchX = touchX;
                        currentTouchY = touchY;
                        break;

                    // Up does not clear the start point; resetTouch does that.
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_POINTER_UP:
                        up = true;
                        break;
                }
            }
        } else resetTouch();

        return up;
    }

    // сброс касания
    public void resetTouch() {
        startTouchX = -1;
        startTouchY = -1;
    }
}
