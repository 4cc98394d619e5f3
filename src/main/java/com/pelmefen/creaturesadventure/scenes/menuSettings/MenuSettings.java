/*
 * Runs the settings screen: three buttons for sound, for resetting saved levels and for the about
 * screen, plus a home control at the bottom left. Touches pass through a SwipeController. When it
 * reports a gesture, releaseTouch acts on short taps only. Meanwhile update counts how many
 * updates a finger stays on the reset button and resets once the count reaches about a second.
 * redraw reads the same settings to choose button frames and icons, so a change made by either
 * path shows on the next frame.
 */
package com.pelmefen.creaturesadventure.scenes.menuSettings;

import android.graphics.Canvas;
import android.graphics.Point;
import android.view.MotionEvent;

import com.pelmefen.creaturesadventure.GameManager;
import com.pelmefen.creaturesadventure.R;
import com.pelmefen.creaturesadventure.ScenesManager;
import com.pelmefen.creaturesadventure.misc.Common;
import com.pelmefen.creaturesadventure.misc.DrawFont;
import com.pelmefen.creaturesadventure.misc.SwipeController;
import com.pelmefen.creaturesadventure.scenes.SScene;
import com.pelmefen.creaturesadventure.scenes.ScenesCodes;

/**
 * Settings: sound on/off, reset of the saved levels (held about a second) and about; back to the
 * title.
 */
public class MenuSettings extends SScene {
    private static final int BUTTONS_COUNT = 3;
    private static final int BUTTON_SOUND = 0;
    private static final int BUTTON_RESET = 1;
    private static final int BUTTON_ABOUT = 2;
    // About a second of updates of GameManager.SLEEP_TIME
    private static final int RESET_HOLD_TIME = 1000 / GameManager.SLEEP_TIME;

    private SceneResources sceneResources;
    private SwipeController swipeController;
    private Point[] buttonsPositions;
    private String[] buttonsTitle;
    /**
     * Updates the finger has stayed on the reset button; set back to 0 whenever the hold is broken
     * or a gesture ends.
     */
    private int holdTime;
    /**
     * Set by a short tap on an allowed reset and cleared once a hold completes.
     */
    private boolean holdHintShown;

    public MenuSettings(ScenesManager scenesManager) {
        super(scenesManager);
        sceneResources = new SceneResources(resourcesManager);
        swipeController = new SwipeController(scenesManager.canvasPositions);

        resourcesManager.sounds.playMusic(R.raw.music_intro);

        // Same layout as the pause menu: a 300-pixel-wide centred area, buttons 50 pixels apart.
        int left = (GameManager.GAME_WIDTH - 300) / 2;
        buttonsPositions = new Point[BUTTONS_COUNT];
        buttonsTitle = new String[BUTTONS_COUNT];
        // With a GAME_WIDTH of 334, left is 17 and the buttons stand at x 97, 147 and 197, all at
        // y 48.
        for (int i = 0; i < BUTTONS_COUNT; i++)
            buttonsPositions[i] = new Point(left + 80 + i * 50, 48);
        buttonsTitle[BUTTON_SOUND] = resourcesManager.getText(R.string.settings_sound);
        buttonsTitle[BUTTON_RESET] = resourcesManager.getText(R.string.settings_reset);
        buttonsTitle[BUTTON_ABOUT] = resourcesManager.getText(R.string.settings_about);
    }

    @Override
    public void touch(MotionEvent event) {
        if (!isAnimated()) {
            // releaseTouch reads the controller's start and current points before the controller
            // is reset and the hold count cleared for the next touch.
            if (swipeController.touch(event)) {
                releaseTouch();
                swipeController.resetTouch();
                holdTime = 0;
            }
        }
    }

    /**
     * Returns the index of the first button whose rectangle, the size of the buttons sprite,
     * contains the point. It returns -1 when none does, which matches no case in releaseTouch's
     * switch.
     */
    private int buttonAt(int x, int y) {
        for (int i = 0; i < BUTTONS_COUNT; i++)
            if (Common.checkPointCollision(x, y, buttonsPositions[i].x, buttonsPositions[i].y, sceneResources.buttons.width, sceneResources.buttons.height))
                return i;
        return -1;
    }

    private void releaseTouch() {
        // A finger that moved 10 game pixels or more from its start makes a drag, not a tap, and
        // does nothing.
        if (Common.distance(swipeController.startTouchX, swipeController.startTouchY, swipeController.currentTouchX, swipeController.currentTouchY) >= 10)
            return;
        // The home control is checked before the buttons, against a box 5 pixels wider on each
        // side than the sprite that redraw draws at x 5.
        if (Common.checkPointCollision(swipeController.currentTouchX, swipeController.currentTouchY, 0, GameManager.GAME_HEIGHT - sceneResources.controlsMain.height - 5, sceneResources.controlsMain.width + 10, sceneResources.controlsMain.height + 10)) {
            close(ScenesCodes.SCENE_INTRO_MAIN, true);
            return;
        }
        switch (buttonAt(swipeController.currentTouchX, swipeController.currentTouchY)) {
            case BUTTON_SOUND:
                // The new value reaches the sounds manager at once and is saved so that it lasts
                // after a restart; the click is played after the change.
                settingsManager.soundsEnabled = !settingsManager.soundsEnabled;
                soundsManager.setEnabled(settingsManager.soundsEnabled);
                settingsManager.saveState();
                resourcesManager.sounds.playSound(resourcesManager.sounds.soundClick);
                break;
            case BUTTON_RESET:
                // A finished hold has already reset the levels; a short tap only tells to hold.
                if (settingsManager.resetAllowed())
                    holdHintShown = true;
                break;
            case BUTTON_ABOUT:
                close(ScenesCodes.SCENE_INTRO_ABOUT, true);
                break;
        }
    }

    @Override
    public void update() {
        super.update();
        // The finger held on the reset button counts updates until the reset.
        if (swipeController.startTouchX != -1 && settingsManager.resetAllowed()
                && buttonAt(swipeController.currentTouchX, swipeController.currentTouchY) == BUTTON_RESET) {
            // The reset happens when the count reaches RESET_HOLD_TIME; the hint is hidden so that
            // it does not stay after the levels are cleared.
            if (++holdTime >= RESET_HOLD_TIME) {
                settingsManager.resetSavedLevels();
                resourcesManager.sounds.playSound(resourcesManager.sounds.soundClick);
                holdHintShown = false;
            }
        } else
            holdTime = 0;
    }

    @Override
    public boolean backPressed() {
        // Back is ignored while isAnimated() is true, just as touches are.
        if (!isAnimated())
            close(ScenesCodes.SCENE_INTRO_MAIN, true);
        return false;
    }

    @Override
    public void redraw(Canvas canvas) {
        sceneResources.background.draw(canvas, (GameManager.GAME_WIDTH - sceneResources.background.width) / 2, 0, 0);
        resourcesManager.bigFont.textOut(canvas, GameManager.GAME_WIDTH / 2, 10, resourcesManager.getText(R.string.settings_title), 0, 150, DrawFont.ALIGN_CENTER);

        // Button frames 3 and 4 and icons 3 to 7 are the ones the pause menu leaves unused.
        boolean resetAllowed = settingsManager.resetAllowed();
        // When reset is not allowed, the reset button gets frame 4 and icon 7; the sound icon, 3
        // or 4, follows soundsEnabled.
        int[] buttonsColors = {3, resetAllowed ? 3 : 4, 3};
        int[] buttonsIcons = {settingsManager.soundsEnabled ? 3 : 4, resetAllowed ? 5 : 7, 6};
        for (int i = 0; i < BUTTONS_COUNT; i++) {
            sceneResources.buttons.draw(canvas, buttonsPositions[i].x, buttonsPositions[i].y, buttonsColors[i]);
            sceneResources.icons.draw(canvas, buttonsPositions[i].x + 8, buttonsPositions[i].y + 8, buttonsIcons[i]);
            resourcesManager.smallFont.textOut(canvas, buttonsPositions[i].x + 22, buttonsPositions[i].y + 45, buttonsTitle[i], 0, 0, DrawFont.ALIGN_CENTER);
        }

        if (holdHintShown)
            resourcesManager.smallFont.textOut(canvas, GameManager.GAME_WIDTH / 2, 110, resourcesManager.getText(R.string.settings_hold), 0, 0, DrawFont.ALIGN_CENTER);

        sceneResources.controlsMain.draw(canvas, 5, GameManager.GAME_HEIGHT - sceneResources.controlsMain.height - 5, 1);
        // Drawn last, so whatever SScene draws lies over the settings.
        super.redraw(canvas);
    }
}
