/*
 * A bullet that moves five pixels per update in one of four directions. It stops when its centre
 * lands in a blocking map cell or inside a rectangle passed to checkCollision. Once stopped,
 * allowRemove tells the owning list to drop it. It draws itself only near the visible area. The
 * constructor copies levelConfig and sceneResources from the Game, so both must be set before any
 * bullet is built.
 */
package com.pelmefen.creaturesadventure.scenes.game.bullets;

import android.graphics.Canvas;

import com.pelmefen.creaturesadventure.GameManager;
import com.pelmefen.creaturesadventure.misc.Common;
import com.pelmefen.creaturesadventure.scenes.game.Game;
import com.pelmefen.creaturesadventure.scenes.game.common.SceneResources;
import com.pelmefen.creaturesadventure.scenes.game.level.LevelConfig;

public class BaseBullet implements IBullet {
    private static final int SPEED = 5;

    protected Game game;
    protected SceneResources sceneResources;
    protected float x, y;
    protected int width, height;
    /**
     * Direction code: 0 moves right, 1 down, 2 left, and any other value up; getFrame also uses it
     * as the sprite frame.
     */
    protected int dir;
    /**
     * Counts updates since creation; checkLevelCollision uses it for a ten-update grace period.
     */
    protected int time;
    /**
     * Set false on any hit; nothing in this class sets it back to true.
     */
    protected boolean active;
    protected LevelConfig levelConfig;

    public BaseBullet(Game game, int xParam, int yParam, int dirParam) {
        this.game = game;
        x = xParam;
        y = yParam;
        dir = dirParam;
        width = 7;
        height = 7;
        time = 0;
        levelConfig = game.levelConfig;
        sceneResources = game.sceneResources;

        active = true;
    }

    @Override
    public boolean checkCollision(int left, int top, int right, int bottom) {
        // Only the centre point is tested, with strict bounds, so a bullet exactly on an edge of
        // the rectangle does not hit.
        if(x > left && x < right && y > top && y < bottom) {
            active = false;
            return true;
        }

        return false;
    }

    @Override
    public boolean allowRemove() {
        return !active;
    }

    @Override
    public void update() {
        time++;

        if(dir == 0)
            x += SPEED;
        else if(dir == 1)
            y += SPEED;
        else if(dir == 2)
            x -= SPEED;
        else
            y -= SPEED;

        // The test runs after the move, so it checks the cell at the new position.
        if(checkLevelCollision()) {
            active = false;
        }
    }

    protected int getFrame() {
        // The sprite frame equals the direction, so the bullet image's frames must follow the
        // direction order.
        return dir;
    }

    protected boolean checkLevelCollision() {
        int mapCell = levelConfig.getLevelMapCell((int)x, (int)y);

        // allow float on start
        if(Common.findArrayValue(levelConfig.colliBlocks, mapCell) != -1 && (time > 10 || mapCell != levelConfig.emptyBlock)) {
            return true;
        }

        return false;
    }

    @Override
    public void redraw(Canvas canvas) {
        // Skip drawing when off screen, with a margin of one bullet size.
        if(x > game.levelX - width && x < game.levelX + GameManager.GAME_WIDTH + width && y > game.levelY - height && y < game.levelY + GameManager.GAME_HEIGHT + height) {
            // x and y are the centre, so the camera offset and half the size are subtracted. For
            // example, x 105 with levelX 100 and width 7 gives a screen x of 105 - 100 - 3 = 2.
            sceneResources.bulletSprite.draw(canvas, (int)(x - game.levelX - width / 2), (int)(y - game.levelY - height / 2), getFrame());
        }
    }
}
