/*
 * Shows the level select grid, which scrolls sideways under a drag, coasts after a flick and
 * springs back to its centred place. touch hands gestures to a SwipeController. releaseTouch turns
 * a short tap into a level start or a return to the title, and a longer drag into a fling speed.
 * update moves scrollX from the live drag or the fling. redraw and the hit tests both add scrollX
 * to the fixed button positions, so what is drawn and what is hit stay aligned.
 */
package com.pelmefen.creaturesadventure.scenes.menuLevels;

import android.graphics.Canvas;
import android.graphics.Point;
import android.view.MotionEvent;

import com.pelmefen.creaturesadventure.GameManager;
import com.pelmefen.creaturesadventure.R;
import com.pelmefen.creaturesadventure.ScenesManager;
import com.pelmefen.creaturesadventure.misc.Common;
import com.pelmefen.creaturesadventure.misc.DrawFont;
import com.pelmefen.creaturesadventure.misc.SettingsManager;
import com.pelmefen.creaturesadventure.misc.SwipeController;
import com.pelmefen.creaturesadventure.scenes.SScene;
import com.pelmefen.creaturesadventure.scenes.ScenesCodes;

public class MenuLevels extends SScene {
    private static final int SETTINGS_BUTTON_POSITION = 5;
    private SceneResources sceneResources;
    private SwipeController swipeController;
    private Point[] buttonsPositions;
    /**
     * Fling speed in units per update; it is set when a drag ends and decays in update.
     */
    private float swapSpeed;

    /**
     * Horizontal offset added to every button; 0 is the resting position.
     */
    private float scrollX;

    public MenuLevels(ScenesManager scenesManager) {
        super(scenesManager);
        sceneResources = new SceneResources(resourcesManager);
        swipeController = new SwipeController(scenesManager.canvasPositions);

        resourcesManager.sounds.playMusic(R.raw.music_intro);

        // Centres five 32-unit columns across the game width.
        int gridLeft = (GameManager.GAME_WIDTH - 5 * 32) / 2;
        buttonsPositions = new Point[SettingsManager.LEVELS_COUNT];
        for (int x = 0; x < 5; x++) {
            for (int y = 0; y < 3; y++) {
                // Button i sits at column i % 5 and row i / 5; for example, x = 2, y = 1 gives
                // index 7 with a top of 62.
                buttonsPositions[y*5+x]=new Point(x * 32 + gridLeft, 30 + y * 32);
            }
        }

        scrollX = 0;
    }

    @Override
    public void touch(MotionEvent event) {
        if (!isAnimated()) {
            if (swipeController.touch(event)) {
                releaseTouch();
                swipeController.resetTouch();
            }
        }
    }

    public void releaseTouch() {
        // A move shorter than 10 units counts as a tap.
        if (Common.distance(swipeController.startTouchX, swipeController.startTouchY, swipeController.currentTouchX, swipeController.currentTouchY) < 10) {
            // The bottom-left back button, widened by 5 on every side, returns to the title
            // screen.
            if (Common.checkPointCollision(swipeController.currentTouchX, swipeController.currentTouchY, 0, GameManager.GAME_HEIGHT - sceneResources.controlsMain.height - 5, sceneResources.controlsMain.width + 10, sceneResources.controlsMain.height + 10)) {
                close(ScenesCodes.SCENE_INTRO_MAIN, true);
            } else
                for (int i = 0; i < buttonsPositions.length; i++) {
                    // Locked levels are skipped, so tapping them does nothing.
                    if(settingsManager.isLevelUnlocked(i))
                    if (Common.checkPointCollision(swipeController.currentTouchX, swipeController.currentTouchY, (int) (scrollX + buttonsPositions[i].x), buttonsPositions[i].y, sceneResources.levelsIcons.width, sceneResources.levelsIcons.height)) {
                        settingsManager.level = i;
                        // Only the first level shows the story first: it sets introId to "intro"
                        // for IntroWelcome, which then continues into the game.
                        if(settingsManager.level==0){
                            settingsManager.introId = "intro";
                            close(ScenesCodes.SCENE_INTRO_WELCOME, true);
                        } else {
                            close(ScenesCodes.SCENE_GAME, true);
                        }
                    }
                }
        } else {
            // For a longer gesture, the last per-event movement, clamped to ±20, becomes the fling
            // speed; a jump of 35 is stored as 20.
            swapSpeed = Math.max(-20, Math.min(20, swipeController.currentTouchX - swipeController.lastTouchX));
        }
    }

    @Override
    public boolean backPressed() {
        if (!isAnimated()) {
            close(ScenesCodes.SCENE_INTRO_MAIN, true);
        }

        return false;
    }

    @Override
    public void update() {
        super.update();
        // A startTouchX of -1 is treated as no drag in progress; while dragging, the grid follows
        // the finger's total offset from its start.
        if (swipeController.startTouchX != -1) {
            scrollX = swipeController.currentTouchX - swipeController.startTouchX;
        } else if (Math.abs(swapSpeed) > 0.5f) {
            // The fling decays by 0.6 per update (20, 12, 7.2, 4.32 and so on) until it falls to
            // 0.5 or below.
            swapSpeed *= 0.6f;
            scrollX += swapSpeed;
        } else {
            // After that, the offset halves on each update, so the grid eases back to 0.
            scrollX *= 0.5f;
        }
    }

    @Override
    public void redraw(Canvas canvas) {
        int backgroundLeft = (GameManager.GAME_WIDTH - sceneResources.background.width) / 2;
        sceneResources.background.draw(canvas, backgroundLeft, 0, 0);
        for (int i = 0; i < buttonsPositions.length; i++) {
            // Icon frame 0 means locked, 1 unlocked, and 2 unlocked with at least one completed
            // star.
            sceneResources.levelsIcons.draw(canvas, (int) scrollX + buttonsPositions[i].x, buttonsPositions[i].y, settingsManager.isLevelUnlocked(i)?(settingsManager.completedLevels[i]>0?2:1):0);
            // Level number label, counted from 1, centred at +14, +6 on the icon.
            resourcesManager.smallFont.textOut(canvas, (int) scrollX + buttonsPositions[i].x + 14,  buttonsPositions[i].y + 6, String.valueOf(i + 1), 0, 0, DrawFont.ALIGN_CENTER);

            // One star per completedLevels count, 7 units apart; three stars sit at x + 4, x + 11
            // and x + 18 below the number.
            for (int j = 0; j < settingsManager.completedLevels[i]; j++) {
                sceneResources.levelStar.draw(canvas, (int) scrollX + buttonsPositions[i].x + 4 + j * 7, buttonsPositions[i].y + 19, 0);
            }
        }

        resourcesManager.bigFont.textOut(canvas, GameManager.GAME_WIDTH / 2, 10, resourcesManager.getText(R.string.select_level), 0, 150, DrawFont.ALIGN_CENTER);

        // Frame 1 at bottom-left is the back button whose hit box releaseTouch checks.
        sceneResources.controlsMain.draw(canvas, 5, GameManager.GAME_HEIGHT - sceneResources.controlsMain.height - 5, 1);
        super.redraw(canvas);
    }
}
