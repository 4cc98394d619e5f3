/*
 * Runs the title screen: characters bob over a centred background, the title's eye blinks at
 * random intervals, and a start prompt flashes. The constructor starts the intro music and seeds
 * each character's phase and speed. update advances those phases and the eye and text frame
 * counters on each tick, and redraw turns them into positions and frames. Touches go through a
 * SwipeController, and releaseTouch routes a finished short tap to settings, to a web page or to
 * the level menu. All input is ignored while isAnimated() is true.
 */
package com.pelmefen.creaturesadventure.scenes.introMain;

import android.graphics.Canvas;
import android.view.MotionEvent;

import com.pelmefen.creaturesadventure.GameManager;
import com.pelmefen.creaturesadventure.R;
import com.pelmefen.creaturesadventure.ScenesManager;
import com.pelmefen.creaturesadventure.misc.AnimatedElement;
import com.pelmefen.creaturesadventure.misc.Common;
import com.pelmefen.creaturesadventure.misc.DrawFont;
import com.pelmefen.creaturesadventure.misc.SwipeController;
import com.pelmefen.creaturesadventure.scenes.SScene;
import com.pelmefen.creaturesadventure.scenes.ScenesCodes;

public class IntroMain extends SScene {
    private final int SETTINGS_BUTTON_POSITION = 5;
    private final int CHARACTERS_COUNT = 5;
    private SceneResources sceneResources;
    private SwipeController swipeController;
    /**
     * Parallel arrays indexed by character: chAnimation is the frame counter, chTimes the phase
     * fed to sin/cos in redraw, chSpeed the phase change per update, and chX/chY the rest
     * position.
     */
    private AnimatedElement[] chAnimation;
    private float[] chTimes;
    private float[] chSpeed;
    private int[] chX;
    private int[] chY;
    private AnimatedElement eyeAnimation;
    /**
     * Updates left before the next blink; it is reloaded from getEyeTime each time a blink
     * finishes.
     */
    private int eyeTime;
    private AnimatedElement textAnimation;

    public IntroMain(ScenesManager scenesManager) {
        super(scenesManager);
        sceneResources = new SceneResources(resourcesManager);
        swipeController = new SwipeController(scenesManager.canvasPositions);

        resourcesManager.sounds.playMusic(R.raw.music_intro);

        textAnimation = new AnimatedElement();
        // Three frames, with the prompt drawn on the first two only (see redraw), so the text
        // flashes off on every third frame.
        textAnimation.totalFrames = 3;
        textAnimation.frameSpeed = 0.05f;

        chX = new int[CHARACTERS_COUNT];
        chY = new int[CHARACTERS_COUNT];
        chTimes = new float[CHARACTERS_COUNT];
        chSpeed = new float[CHARACTERS_COUNT];
        chAnimation = new AnimatedElement[CHARACTERS_COUNT];

        eyeAnimation = new AnimatedElement();
        eyeAnimation.totalFrames = 3;
        eyeTime = getEyeTime();

        for (int i = 0; i < CHARACTERS_COUNT; i++) {
            // A random start phase from 0 to 10 keeps the characters from moving in step.
            chTimes[i] = (float) Math.random() * 10f;
            // A random sign times a magnitude of 0.01 to 0.04; for example, draws of 0.7, then
            // 0.5, give +1 × 2.5 × 0.01 = 0.025 per update.
            chSpeed[i] = (float) ((Math.random() > 0.5 ? 1 : -1) * (Math.random() * 3 + 1) * 0.01f);
            chAnimation[i] = new AnimatedElement();
            chAnimation[i].totalFrames = 2;
        }
        // chX is relative to the background's left edge, because redraw adds backgroundLeft; chY
        // is used as is.
        chX[0] = 150;
        chY[0] = 85;
        chX[1] = 85;
        chY[1] = 70;
        chX[2] = 110;
        chY[2] = 120;
        chX[3] = 215;
        chY[3] = 75;
        chX[4] = 190;
        chY[4] = 120;
    }

    private int getEyeTime() {
        // A random blink delay of 60 to 119 updates; a draw of 0.5 gives 60 + 30 = 90.
        return (int) (60 + Math.random() * 60);
    }

    @Override
    public void touch(MotionEvent event) {
        if (!isAnimated()) {
            // The gesture is handled only when swipeController.touch reports true, and the
            // controller is reset right after so the next gesture starts fresh.
            if (swipeController.touch(event)) {
                releaseTouch();
                swipeController.resetTouch();
            }
        }
    }

    private void releaseTouch() {
        // A move shorter than 10 units counts as a tap; longer swipes do nothing here. A tap
        // outside both button boxes opens the level menu.
        if (Common.distance(swipeController.startTouchX, swipeController.startTouchY, swipeController.currentTouchX, swipeController.currentTouchY) < 10) {
            // Each hit box is the button sprite widened by 5 on every side, spanning width + 10
            // from GAME_WIDTH - width - 5. The top box starts at y 0, while its icon is drawn at y
            // 5.
            if (Common.checkPointCollision(swipeController.currentTouchX, swipeController.currentTouchY, GameManager.GAME_WIDTH - sceneResources.controlsMain.width - 5, 0, sceneResources.controlsMain.width + 10, sceneResources.controlsMain.height + 10))
                close(ScenesCodes.SCENE_MENU_SETTINGS, true);
            else if (Common.checkPointCollision(swipeController.currentTouchX, swipeController.currentTouchY, GameManager.GAME_WIDTH - sceneResources.controlsMain.width - 5, GameManager.GAME_HEIGHT - sceneResources.controlsMain.height - 5, sceneResources.controlsMain.width + 10, sceneResources.controlsMain.height + 10))
                scenesManager.openUrl("http://developer.example/policy/creaturesadventure.html");
            else
                close(ScenesCodes.SCENE_MENU_LEVELS, true);
        }
    }

    @Override
    public void update() {
        super.update();
        for (int i = 0; i < CHARACTERS_COUNT; i++) {
            // Each phase moves by its own signed speed, so some characters trace their path in
            // reverse.
            chTimes[i] += chSpeed[i];
            chAnimation[i].updateFramesLoop();
        }
        // keep the eye open while counting down, then play the blink once
        if (eyeTime > 0) {
            eyeTime--;
            eyeAnimation.updateFramesDec(true);
        } else
        if (!eyeAnimation.updateFramesInc(true)) eyeTime = getEyeTime();
        // The prompt's frame counter loops, which drives the flashing check in redraw.
        textAnimation.updateFramesLoop();
    }

    @Override
    public boolean backPressed() {
        // Returns true only when isAnimated() is false.
        return !isAnimated();
    }

    @Override
    public void redraw(Canvas canvas) {
        // Horizontal offset that centres the background; the borders and the characters' x
        // positions are measured from it.
        int backgroundLeft=(GameManager.GAME_WIDTH-sceneResources.background.width)/2;
        sceneResources.background.draw(canvas,backgroundLeft , 0, 0);
        sceneResources.title.draw(canvas, (GameManager.GAME_WIDTH-sceneResources.title.width)/2, 0, 0);
        // The eye offsets are string resources parsed on every redraw, and x is relative to the
        // title's left edge; non-numeric text would throw NumberFormatException.
        sceneResources.eye.draw(canvas, (GameManager.GAME_WIDTH-sceneResources.title.width)/2+Integer.parseInt(resourcesManager.getText(R.string.title_eye_x)), Integer.parseInt(resourcesManager.getText(R.string.title_eye_y)), eyeAnimation.currentFrame);
        // Border frames 0 and 1 sit at the background's bottom-left and bottom-right corners.
        sceneResources.border.draw(canvas, backgroundLeft, GameManager.GAME_HEIGHT - sceneResources.border.height, 0 );
        sceneResources.border.draw(canvas, backgroundLeft+sceneResources.background.width-sceneResources.border.width, GameManager.GAME_HEIGHT - sceneResources.border.height, 1);
        for (int i = 0; i < CHARACTERS_COUNT; i++) {
            // Offsets of cos(2t)·5 and sin(t)·5 trace a figure-eight within ±5 units. At t = 0 the
            // character sits 5 right of its rest point; at t = π/2 it is 5 left and 5 down.
            int charX = chX[i] + backgroundLeft + (int) (Math.cos(chTimes[i] * 2) * 5);
            int charY = chY[i] + (int) (Math.sin(chTimes[i]) * 5);
            // Character 0 is built from two character4 copies on either side with character3 on
            // top. The right copy uses the frame two further on, so both copies animate from the
            // same counter.
            if (i == 0) {
                sceneResources.character4.draw(canvas, charX - 40, charY - 10, chAnimation[i].currentFrame);
                sceneResources.character4.draw(canvas, charX + 13, charY - 10, chAnimation[i].currentFrame + 2);
                sceneResources.character3.draw(canvas, charX - sceneResources.character3.width / 2, charY - sceneResources.character3.height / 2, 0);
            } else {
                // The other characters draw an animated character2 frame under character1, which
                // uses frame i - 1, so characters 1 to 4 each get one of its four frames.
                sceneResources.character2.draw(canvas, charX - sceneResources.character2.width / 2 - 1, charY - sceneResources.character2.height / 2 + 5, chAnimation[i].currentFrame);
                sceneResources.character1.draw(canvas, charX - sceneResources.character1.width / 2, charY - sceneResources.character1.height / 2, i - 1);
            }
        }
        // Drawn only while currentFrame < 2, so with three frames the prompt is hidden one frame
        // in three.
        if (textAnimation.currentFrame < textAnimation.totalFrames - 1)
            resourcesManager.bigFont.textOut(canvas, GameManager.GAME_WIDTH / 2, 130, resourcesManager.getText(R.string.intro_start), 0, 150, DrawFont.ALIGN_CENTER);

        // Frame 0 at top-right and frame 3 at bottom-right match the two hit boxes in
        // releaseTouch.
        sceneResources.controlsMain.draw(canvas, GameManager.GAME_WIDTH - sceneResources.controlsMain.width - 5, 5,0);
        sceneResources.controlsMain.draw(canvas, GameManager.GAME_WIDTH - sceneResources.controlsMain.width - 5, GameManager.GAME_HEIGHT - sceneResources.controlsMain.height - 5,3);
        // The base scene draws last, on top of this screen.
        super.redraw(canvas);
    }
}
