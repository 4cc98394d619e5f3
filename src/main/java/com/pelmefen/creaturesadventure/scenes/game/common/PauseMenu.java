/*
 * A pause overlay with home, restart and continue buttons in a row near the top of the screen.
 * Touch events go to a SwipeController. When it reports a finished gesture, releaseTouch treats a
 * movement under 10 pixels as a tap, closes the menu and acts on the tapped button. activate and
 * close only flip the active flag that isActive reports.
 */
package com.pelmefen.creaturesadventure.scenes.game.common;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.view.MotionEvent;

import com.pelmefen.creaturesadventure.GameManager;
import com.pelmefen.creaturesadventure.R;
import com.pelmefen.creaturesadventure.misc.Common;
import com.pelmefen.creaturesadventure.misc.DrawFont;
import com.pelmefen.creaturesadventure.misc.ResourcesManager;
import com.pelmefen.creaturesadventure.misc.SwipeController;
import com.pelmefen.creaturesadventure.scenes.ScenesCodes;
import com.pelmefen.creaturesadventure.scenes.game.Game;

public class PauseMenu {

    private static final int BUTTONS_COUNT = 3;

    private boolean active;
    private Game game;
    private SceneResources sceneResources;
    private ResourcesManager resourcesManager;
    private SwipeController swipeController;

    private Point[] buttonsPositions;
    private String[] buttonsTitle;
    private int[] buttonsIcons;
    private int[] buttonsColors;

    public PauseMenu(Game newGame) {
        game = newGame;
        sceneResources = game.sceneResources;
        resourcesManager = game.resourcesManager;

        swipeController = new SwipeController(game.scenesManager.canvasPositions);

        // The left edge of a 300-pixel-wide block centred on screen; buttons sit at +80, +130 and
        // +180. For example, a game width of 480 gives left 90, so the buttons are at x 170, 220
        // and 270.
        int left = (GameManager.GAME_WIDTH - 300) / 2;

        buttonsPositions = new Point[BUTTONS_COUNT];
        buttonsPositions[0] = new Point(left + 80, 48);
        buttonsPositions[1] = new Point(left + 130, 48);
        buttonsPositions[2] = new Point(left + 180, 48);
        buttonsTitle = new String[BUTTONS_COUNT];
        buttonsTitle[0] = resourcesManager.getText(R.string.pause_home);
        buttonsTitle[1] = resourcesManager.getText(R.string.pause_restart);
        buttonsTitle[2] = resourcesManager.getText(R.string.pause_continue);
        buttonsIcons = new int[BUTTONS_COUNT];
        // The icon and colour frame per button; index i must match buttonsTitle[i] and case i in
        // releaseTouch, so all four arrays stay in the same order.
        buttonsIcons[0] = 0;
        buttonsIcons[1] = 2;
        buttonsIcons[2] = 1;
        buttonsColors = new int[BUTTONS_COUNT];
        buttonsColors[0] = 0;
        buttonsColors[1] = 2;
        buttonsColors[2] = 1;
    }

    public void activate() {
        active = true;
    }

    public void close() {
        active = false;
    }

    public boolean isActive() {
        return active;
    }

    public void update() {
    }

    public void touch(MotionEvent event) {
        // Acts only when touch returns true; resetTouch then clears the gesture so the next touch
        // starts fresh.
        if(swipeController.touch(event)) {
            releaseTouch();
            swipeController.resetTouch();
        }
    }

    public void releaseTouch() {
        // detect click on menu items
        if(Common.distance(swipeController.startTouchX, swipeController.startTouchY, swipeController.currentTouchX, swipeController.currentTouchY) < 10) {
            for(int i = 0; i < buttonsPositions.length; i++) {
                // The tap box is the pauseIcons frame size anchored at the button position, while
                // the icon itself is drawn 8 pixels further in.
                if(Common.checkPointCollision(swipeController.currentTouchX, swipeController.currentTouchY, buttonsPositions[i].x, buttonsPositions[i].y, sceneResources.pauseIcons.width, sceneResources.pauseIcons.height)) {
                    // The menu closes before any action, so every button also ends the pause.
                    close();

                    switch(i) {
                        case 0: {
                            // Home opens the main intro scene; restart reopens the game scene.
                            game.close(ScenesCodes.SCENE_INTRO_MAIN, true);
                        } break;

                        case 1: {
                            game.close(ScenesCodes.SCENE_GAME, true);
                        } break;

                        case 2: {
                            // Continue only plays a click; the close() above is what resumes play.
                            resourcesManager.sounds.playSound(resourcesManager.sounds.soundClick);
                        } break;
                    }
                }
            }
        }
    }

    public void redraw(Canvas canvas) {
        // background
        Paint paint = new Paint();
        // Colour 0 is fully transparent black; setting alpha to 180 then gives a translucent black
        // layer that dims the game behind.
        paint.setColor(0);
        paint.setAlpha(180);
        canvas.drawRect(0, 0, GameManager.GAME_WIDTH, GameManager.GAME_HEIGHT, paint);

        // objects
        for(int i = 0; i < buttonsPositions.length; i++) {
            // The colour frame comes from buttonsColors and the icon frame from buttonsIcons, both
            // taken at the same index.
            sceneResources.pauseButtons.draw(canvas, buttonsPositions[i].x, buttonsPositions[i].y, buttonsColors[i]);
            sceneResources.pauseIcons.draw(canvas, buttonsPositions[i].x + 8, buttonsPositions[i].y + 8, buttonsIcons[i]);
            // Each title is centred 22 pixels right of the button's left edge and 45 pixels below
            // its top.
            resourcesManager.smallFont.textOut(canvas, buttonsPositions[i].x + 22, buttonsPositions[i].y + 45, buttonsTitle[i], 0, 0, DrawFont.ALIGN_CENTER);
        }

        // title
        resourcesManager.bigFont.textOut(canvas, GameManager.GAME_WIDTH / 2, 10, resourcesManager.getText(R.string.pause_title), 0, 150, DrawFont.ALIGN_CENTER);
    }
}
