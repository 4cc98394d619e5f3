/*
 * Shows a static about screen: redraw paints the background, a title and a body text, all centred
 * on the game width. A touch-down or back press that arrives while the scene is not animating
 * closes it back to the settings menu scene.
 */
package com.pelmefen.creaturesadventure.scenes.introAbout;

import android.graphics.Canvas;
import android.view.MotionEvent;

import com.pelmefen.creaturesadventure.GameManager;
import com.pelmefen.creaturesadventure.R;
import com.pelmefen.creaturesadventure.ScenesManager;
import com.pelmefen.creaturesadventure.misc.DrawFont;
import com.pelmefen.creaturesadventure.scenes.SScene;
import com.pelmefen.creaturesadventure.scenes.ScenesCodes;

public class IntroAbout extends SScene {

	/**
	 * Field initializers run after the SScene constructor returns, so this reads whatever
	 * resourcesManager the superclass constructor left.
	 */
	private SceneResources sceneResources = new SceneResources(resourcesManager);
	
	public IntroAbout(ScenesManager scenesManager) {
		super(scenesManager);
	}

	@Override
	public void touch(MotionEvent event) {
		if (isAnimated()) return;
		switch (event.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
				close(ScenesCodes.SCENE_MENU_SETTINGS, true);
				break;
		}
	}

	@Override
	public boolean backPressed() {
		if (!isAnimated())
			close(ScenesCodes.SCENE_MENU_SETTINGS, true);
		return false;
	}
	
	@Override
	public void redraw(Canvas canvas) {
		sceneResources.background.draw(canvas, (GameManager.GAME_WIDTH-sceneResources.background.width)/2, 0, 0);
		resourcesManager.bigFont.textOut(canvas, GameManager.GAME_WIDTH/2, 10, resourcesManager.getText(R.string.about_title), 0, 0, DrawFont.ALIGN_CENTER);
		resourcesManager.smallFont.textOut(canvas, GameManager.GAME_WIDTH / 2, 50, resourcesManager.getText(R.string.about_text), 0, 0, DrawFont.ALIGN_CENTER);

		super.redraw(canvas);
	}

}
