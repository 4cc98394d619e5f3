/*
 * Keeps up to 100 bullets in a fixed array of slots. It creates a BaseBullet for each request and
 * passes update, redraw and collision queries to every occupied slot. A slot is freed only in
 * update, once its bullet reports allowRemove, so a bullet that became inactive is still drawn
 * until the next update.
 */
package com.pelmefen.creaturesadventure.scenes.game.bullets;

import android.graphics.Canvas;

import com.pelmefen.creaturesadventure.scenes.game.Game;

public class BulletsList {
    private final int MAX_BULLETS_COUNT = 100;

    private Game game;

    private IBullet[] bulletsList;

    public BulletsList(Game newGame) {
        this.game = newGame;

        bulletsList = new IBullet[MAX_BULLETS_COUNT];
    }

    public void addBullet(int x, int y, int dir) {
        IBullet bullet = new BaseBullet(game, x, y, dir);

        // When all 100 slots are taken, the new bullet is silently dropped.
        for(int i = 0; i < bulletsList.length; i++) {
            if(bulletsList[i] == null) {
                bulletsList[i] = bullet;
                break;
            }
        }
    }

    public boolean checkBulletCollision(int left, int top, int right, int bottom) {
        for(IBullet bullet: bulletsList) {
            // The loop stops at the first hit, so only that bullet is deactivated on this call.
            if(bullet != null && bullet.checkCollision(left, top, right, bottom)) {
                return true;
            }
        }

        return false;
    }

    public void update() {
        for(int i = 0; i < bulletsList.length; i++) {
            if(bulletsList[i] != null) {
                // A removable bullet is cleared instead of updated; a bullet that goes inactive
                // during its own update keeps its slot until the next call.
                if(!bulletsList[i].allowRemove()) {
                    bulletsList[i].update();
                } else {
                    bulletsList[i] = null;
                }
            }
         }
    }

    public void redraw(Canvas canvas) {
        for(IBullet bullet: bulletsList) {
            if(bullet != null) {
                bullet.redraw(canvas);
            }
        }
    }
}
