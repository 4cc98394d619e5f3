package com.pelmefen.creaturesadventure.scenes.game.bullets;

import android.graphics.Canvas;

/**
 * Contract for objects held in BulletsList.
 */
public interface IBullet {

    /**
     * Box given as left, top, right, bottom.
     */
    boolean checkCollision(int param1, int param2, int param3, int param4);

    boolean allowRemove();

    void update();

    void redraw(Canvas canvas);
}
