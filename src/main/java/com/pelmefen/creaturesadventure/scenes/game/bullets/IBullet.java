/*
 * The contract BulletsList relies on: a hit test, a removal flag, a per-frame step and drawing.
 */
package com.pelmefen.creaturesadventure.scenes.game.bullets;

import android.graphics.Canvas;

public interface IBullet {

    boolean checkCollision(int left, int top, int right, int bottom);

    boolean allowRemove();

    void update();

    void redraw(Canvas canvas);
}
