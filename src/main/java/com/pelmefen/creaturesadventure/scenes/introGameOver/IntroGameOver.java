/*
 * Shows the game-over screen: the constructor starts the intro music and sets up two looping
 * animations, update advances them and a phase timer, and redraw bobs two hero sprites and a star
 * sprite together around the screen centre. A touch-down or back press outside animation calls
 * backToGame, which may first show a single video ad and otherwise returns to the game scene.
 */
package com.pelmefen.creaturesadventure.scenes.introGameOver;

import android.graphics.Canvas;
import android.view.MotionEvent;

import com.pelmefen.creaturesadventure.GameManager;
import com.pelmefen.creaturesadventure.R;
import com.pelmefen.creaturesadventure.ScenesManager;
import com.pelmefen.creaturesadventure.misc.AnimatedElement;
import com.pelmefen.creaturesadventure.misc.DrawFont;
import com.pelmefen.creaturesadventure.scenes.SScene;
import com.pelmefen.creaturesadventure.scenes.ScenesCodes;

public class IntroGameOver extends SScene {

	private SceneResources sceneResources = new SceneResources(resourcesManager);
	private boolean bannerShown;

	private AnimatedElement starAnimation;
	private AnimatedElement heroAnimation;
	/**
	 * Phase in radians for the bobbing motion, raised by 0.02 every update.
	 */
	private float heroTime;
	
	public IntroGameOver(ScenesManager scenesManager) {
		super(scenesManager);
		resourcesManager.sounds.playMusic(R.raw.music_intro);
		starAnimation = new AnimatedElement();
		starAnimation.totalFrames = 3;
		heroAnimation = new AnimatedElement();
		heroAnimation.totalFrames = 2;
		heroTime = 0;
	}

	@Override
	public void touch(MotionEvent event) {
		if (isAnimated()) return;
		switch (event.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
				backToGame();
				break;
		}
	}
	
	@Override
	public boolean backPressed() {
		if (!isAnimated())
			backToGame();
		return false;
	}
	
	private void backToGame() {
		// A played video keeps the scene open; bannerShown makes the next tap or back press skip
		// the ad check and close.
		if (!bannerShown && scenesManager.videoAdManager.showBannerAllowed() && scenesManager.videoAdManager.isVideoLoaded()) {
			bannerShown = true;
			scenesManager.videoAdManager.showVideo();
		}
		else {
			if (!bannerShown) scenesManager.videoAdManager.decBannerCounter();
			close(ScenesCodes.SCENE_GAME, true);
		}
	}
	
	@Override
	public void update() {
		super.update();
		heroTime += 0.02;
		starAnimation.updateFramesLoop();
		heroAnimation.updateFramesLoop();
	}
	
	@Override
	public void redraw(Canvas canvas) {
		sceneResources.background.draw(canvas, (GameManager.GAME_WIDTH-sceneResources.background.width)/2, 0, 0);
		resourcesManager.bigFont.textOut(canvas, GameManager.GAME_WIDTH/2, 40, resourcesManager.getText(R.string.game_over), 0, 0, DrawFont.ALIGN_CENTER);

		// Casts truncate toward zero, so dx ranges -2 to 2 at twice the frequency of dy, which
		// ranges -5 to 5; all three sprites share both offsets and move as one group.
		int dx = (int)(2*Math.cos(heroTime*2));
		int dy = (int)(5*Math.sin(heroTime));
		sceneResources.hero2.draw(canvas, (GameManager.GAME_WIDTH-sceneResources.hero2.width)/2 + dx - 1, dy + 90, heroAnimation.currentFrame);
		// The frame index is the selected heroId.
		sceneResources.hero1.draw(canvas, (GameManager.GAME_WIDTH-sceneResources.hero1.width)/2 + dx, dy + 80, settingsManager.heroId);
		sceneResources.stars.draw(canvas, dx + (GameManager.GAME_WIDTH-sceneResources.stars.width)/2, dy + 65, starAnimation.currentFrame);

		super.redraw(canvas);
	}
}
