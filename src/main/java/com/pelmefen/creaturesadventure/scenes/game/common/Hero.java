/*
 * Controls the player piece as it slides across the tile map. move starts a slide, and each update
 * advances it until a blocking cell stops it or a jumper cell turns it. After that, the cell under
 * the piece may kill it, finish the level or give a bonus. Bullet hits are checked on every
 * update, in any state. Jumpers, exits and bonuses change the level map in place, and death and
 * completion are reported to Game.
 */
package com.pelmefen.creaturesadventure.scenes.game.common;

import android.graphics.Canvas;

import com.pelmefen.creaturesadventure.misc.AnimatedElement;
import com.pelmefen.creaturesadventure.misc.Common;
import com.pelmefen.creaturesadventure.scenes.game.Game;
import com.pelmefen.creaturesadventure.scenes.game.level.LevelConfig;

public class Hero extends AnimatedElement {
    /**
     * x and y are the centre of a 14 by 14 pixel square; collision probes sit at the centre plus
     * or minus these half sizes.
     */
    public static final int HALF_WIDTH = 7;
    public static final int HALF_HEIGHT = 7;

    private static final int STATE_IDLE = 0;
    private static final int STATE_MOVE = 1;
    private static final int STATE_KILLED = 2;

    /**
     * Pixels moved per update while sliding.
     */
    private static final float SPEED = 7;

    private Game game;
    private LevelConfig levelConfig;
    private SceneResources sceneResources;

    private int state;
    public float x, y;
    private int dir;

    /**
     * The point respawn returns to; move overwrites it with the position where each slide begins.
     */
    private int xStart, yStart;
    private int heroId;

    public Hero(Game newGame, int newX, int newY) {
        game = newGame;

        x = newX;
        y = newY;

        levelConfig = game.levelConfig;
        sceneResources = game.sceneResources;

        // Math.random is in [0, 1), so the index falls between 0 and totalFrames - 1 of
        // hero1Sprite.
        heroId = (int) (Math.random() * sceneResources.hero1Sprite.totalFrames);
        newGame.settingsManager.heroId = heroId;

        // Two frames for the hero2Sprite layer, cycled by updateFramesRound.
        totalFrames = 2;
        state = STATE_IDLE;

        xStart = newX;
        yStart = newY;
    }

    public void respawn() {
        x = xStart;
        y = yStart;
        state = STATE_IDLE;
    }

    public void move(int newDir) {
        // Input is ignored while sliding or after death, so the direction can only change from
        // rest.
        if(state == STATE_IDLE) {
            dir = newDir;

            xStart = (int)x;
            yStart = (int)y;
            
            state = STATE_MOVE;
        }
    }

    public void update() {
        if(state == STATE_MOVE) {
            if(dir == 0) { // right
                x += SPEED;
                if(Common.findArrayValue(levelConfig.colliBlocks, levelConfig.getLevelMapCell((int)(x + HALF_WIDTH), (int)y)) != -1) {
                    // Snaps the right edge against the blocking tile. For example, with a 32-pixel
                    // tile and x = 60: (60 + 7) / 32 = 2, so x becomes 64 - 7 = 57.
                    x = (int)((x + HALF_WIDTH) / levelConfig.tileWidth) * levelConfig.tileWidth - HALF_WIDTH;

                    int arrayId = Common.findArrayValue(levelConfig.jumperBlocks, levelConfig.getLevelMapCell((int)x, (int)y));
                    if(arrayId != -1) {
                        // A jumper turns horizontal motion vertical: a jumperDir of 2 sends the
                        // hero up (3), and any other value sends it down (1).
                        dir = levelConfig.jumperDir[arrayId] == 2 ? 3 : 1;

                        // The jumper cell's value goes up by one, which changes its tile in the
                        // map; the tile animation is then set to frame 2.
                        levelConfig.setLevelMapCell((int) x, (int) y, (levelConfig.getLevelMapCell((int) x, (int) y) + 1));
                        game.resourcesManager.sounds.playSound(game.resourcesManager.sounds.soundJumper);
                        game.tilesAnimation.setFrame(2);
                    } else {
                        state = STATE_IDLE;
                    }
                }
            } else if(dir == 1) { // down
                y += SPEED;
                if(Common.findArrayValue(levelConfig.colliBlocks, levelConfig.getLevelMapCell((int)x, (int)(y + HALF_HEIGHT))) != -1) {
                    // For example, with a 32-pixel tile and y = 60, y becomes 2 * 32 - 7 = 57, so
                    // the bottom edge touches the block.
                    y = (int)((y + HALF_HEIGHT) / levelConfig.tileHeight) * levelConfig.tileHeight - HALF_HEIGHT;

                    int arrayId = Common.findArrayValue(levelConfig.jumperBlocks, levelConfig.getLevelMapCell((int)x, (int)y));
                    if(arrayId != -1) {
                        // From vertical motion, a jumperDir of 0 sends the hero right and any
                        // other value sends it left.
                        dir = levelConfig.jumperDir[arrayId] == 0 ? 0 : 2;

                        levelConfig.setLevelMapCell((int) x, (int) y, (levelConfig.getLevelMapCell((int) x, (int) y) + 1));
                        game.resourcesManager.sounds.playSound(game.resourcesManager.sounds.soundJumper);
                        game.tilesAnimation.setFrame(2);
                    } else {
                        state = STATE_IDLE;
                    }
                }
            } else if(dir == 2) { // left
                x -= SPEED;
                if(Common.findArrayValue(levelConfig.colliBlocks, levelConfig.getLevelMapCell((int)(x - HALF_WIDTH), (int)y)) != -1) {
                    // Snaps the left edge just past the block. For example, with a 32-pixel tile
                    // and x = 40: (40 - 7) / 32 + 1 = 2, so x becomes 64 + 7 = 71.
                    x = (int)((x - HALF_WIDTH) / levelConfig.tileHeight + 1) * levelConfig.tileHeight + HALF_WIDTH;

                    int arrayId = Common.findArrayValue(levelConfig.jumperBlocks, levelConfig.getLevelMapCell((int)x, (int)y));
                    if(arrayId != -1) {
                        // From leftward motion, a jumperDir of 0 sends the hero up and any other
                        // value sends it down.
                        dir = levelConfig.jumperDir[arrayId] == 0 ? 3 : 1;

                        levelConfig.setLevelMapCell((int) x, (int) y, (levelConfig.getLevelMapCell((int) x, (int) y) + 1));
                        game.resourcesManager.sounds.playSound(game.resourcesManager.sounds.soundJumper);
                        game.tilesAnimation.setFrame(2);
                    } else {
                        state = STATE_IDLE;
                    }
                }
            } else { // up
                y -= SPEED;
                if(Common.findArrayValue(levelConfig.colliBlocks, levelConfig.getLevelMapCell((int)x, (int)(y - HALF_HEIGHT))) != -1) {
                    // For example, with a 32-pixel tile and y = 40, y becomes 71, so the top edge
                    // sits just below the block.
                    y = (int)((y - HALF_HEIGHT) / levelConfig.tileHeight + 1) * levelConfig.tileHeight + HALF_HEIGHT;

                    int arrayId = Common.findArrayValue(levelConfig.jumperBlocks, levelConfig.getLevelMapCell((int)x, (int)y));
                    if(arrayId != -1) {
                        // From upward motion, a jumperDir of 1 sends the hero right and any other
                        // value sends it left.
                        dir = levelConfig.jumperDir[arrayId] == 1 ? 0 : 2;

                        levelConfig.setLevelMapCell((int) x, (int) y, (levelConfig.getLevelMapCell((int) x, (int) y) + 1));
                        game.resourcesManager.sounds.playSound(game.resourcesManager.sounds.soundJumper);
                        game.tilesAnimation.setFrame(2);
                    } else {
                        state = STATE_IDLE;
                    }
                }
            }

            // Checks the cell under the centre after any snapping; at most one of death, exit or
            // bonus applies per update, in that order.
            if(game.allowProcess()) {
                if(Common.findArrayValue(levelConfig.dieBlocks, levelConfig.getLevelMapCell((int)x, (int)y)) != -1) {
                    kill(true);
                } else if(levelConfig.getLevelMapCell((int)x, (int)y) == levelConfig.exitBlock) {
                    // Replacing the exit with exitBlock + 1 means the exit branch cannot match
                    // this cell on later updates.
                    levelConfig.setLevelMapCell((int)x, (int)y, (levelConfig.exitBlock + 1));
                    game.tilesAnimation.setFrame(2);

                    game.levelCompleted();
                } else if(Common.findArrayValue(levelConfig.bonusesBlocks, levelConfig.getLevelMapCell((int)x, (int)y)) != -1) {
                    game.pickBonus();
                    // The cell is cleared to 0, so this bonus is not picked up again unless 0 is
                    // itself listed in bonusesBlocks.
                    levelConfig.setLevelMapCell((int)x, (int)y, 0);
                }
            }
        }

        // This runs in every state, including idle, so a resting hero can still be shot; the
        // hero's full 14 by 14 box is tested.
        if(game.allowProcess()) {
            if (game.checkBulletCollision((int) (x - HALF_WIDTH), (int) (y - HALF_HEIGHT), (int) (x + HALF_WIDTH), (int) (y + HALF_HEIGHT))) {
                kill(true);
            }
        }

        updateFramesRound();
    }

    public void kill(boolean attachDieEffect) {
        // The state is set before gameOver; passing false skips only the die effect, not the sound
        // or the game-over call.
        state = STATE_KILLED;
        game.gameOver();
        game.resourcesManager.sounds.playSound(game.resourcesManager.sounds.soundDie);
        if(attachDieEffect) {
            game.attachDie((int) x, (int) y);
        }
    }

    public boolean isKilled() {
        return state == STATE_KILLED;
    }

    public boolean isMoved() {
        return state == STATE_MOVE;
    }

    public void redraw(Canvas canvas) {
        // Hidden after death and while levelCompletedTime is positive.
        if(state != STATE_KILLED && game.levelCompletedTime <= 0) {
            // hero2Sprite is drawn first, so the hero1Sprite frame chosen by heroId sits on top of
            // it.
            sceneResources.hero2Sprite.draw(canvas, (int)(x - game.levelX - HALF_WIDTH), (int)(y - game.levelY - HALF_HEIGHT), currentFrame);
            sceneResources.hero1Sprite.draw(canvas, (int)(x - game.levelX - HALF_WIDTH), (int)(y - game.levelY - HALF_HEIGHT), heroId);
        }
    }
}
