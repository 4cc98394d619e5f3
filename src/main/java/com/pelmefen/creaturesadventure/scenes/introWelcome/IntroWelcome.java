/*
 * Shows a short picture story, one sprite frame per page, with caption text keyed by the story id
 * and page. settingsManager.introId, read once in the constructor, picks both the sheet and the
 * caption keys. Each tap turns a page with a click sound; a tap on the last page, or a back press
 * on any page, ends the story.
 */
package com.pelmefen.creaturesadventure.scenes.introWelcome;

import android.graphics.Canvas;
import android.view.MotionEvent;

import com.pelmefen.creaturesadventure.GameManager;
import com.pelmefen.creaturesadventure.ScenesManager;
import com.pelmefen.creaturesadventure.misc.DrawFont;
import com.pelmefen.creaturesadventure.scenes.SScene;
import com.pelmefen.creaturesadventure.scenes.ScenesCodes;

public class IntroWelcome extends SScene {
    private SceneResources sceneResources;
    private String introId;
    private int framesCount;
    private int frame;

    public IntroWelcome(ScenesManager scenesManager) {
        super(scenesManager);
        introId = settingsManager.introId;
        sceneResources = new SceneResources(resourcesManager, introId);
        // The page count comes from the chosen sheet: four pages for "intro", three for "end".
        framesCount = sceneResources.intro.totalFrames;
        frame = 0;
    }

    @Override
    public void touch(MotionEvent event) {
        if (!isAnimated()) {
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    // Taps on earlier pages turn the page; on the last page a tap leaves instead,
                    // so with four frames the fourth tap exits.
                    if (frame < framesCount - 1) {
                        frame++;
                        resourcesManager.sounds.playSound(resourcesManager.sounds.soundClick);
                    } else {
                        closeIntro();
                    }
                    break;
            }
        }
    }

    @Override
    public boolean backPressed() {
        if (!isAnimated()) {
            closeIntro();
        }

        // Always returns false, even while a transition is running and nothing closes.
        return false;
    }

    private void closeIntro() {
        // The ending returns to the title screen; any other id continues into the game.
        if (introId.equals("end"))
            close(ScenesCodes.SCENE_INTRO_MAIN, true);
        else {
            close(ScenesCodes.SCENE_GAME, true);
        }
    }

    @Override
    public void redraw(Canvas canvas) {
        sceneResources.background.draw(canvas, (GameManager.GAME_WIDTH-sceneResources.background.width)/2, 0, 0);
        sceneResources.intro.draw(canvas, (GameManager.GAME_WIDTH-sceneResources.intro.width)/2, 25, frame);
        // Caption key such as intro_2 for the third intro page, looked up by code.
        String textId=introId+"_"+frame;
        resourcesManager.smallFont.textOut(canvas, GameManager.GAME_WIDTH / 2, 120, resourcesManager.getTextByCode(textId), 0, 180, DrawFont.ALIGN_CENTER);
        super.redraw(canvas);
    }
}
