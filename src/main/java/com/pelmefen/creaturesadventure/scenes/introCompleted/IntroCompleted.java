/*
 * Runs the level-completed screen: the constructor saves the level's stars and prepares a counter
 * that update raises from zero to the collected bonus count, turning its progress into a star
 * rating with sounds, while redraw shows the count, tile icons and stars. A tap during counting
 * skips to the end; a later tap or back press goes through backToGame, which may show one video ad
 * and then advances the level.
 */
package com.pelmefen.creaturesadventure.scenes.introCompleted;

import android.graphics.Canvas;
import android.view.MotionEvent;

import com.pelmefen.creaturesadventure.GameManager;
import com.pelmefen.creaturesadventure.R;
import com.pelmefen.creaturesadventure.ScenesManager;
import com.pelmefen.creaturesadventure.misc.AnimatedElement;
import com.pelmefen.creaturesadventure.misc.DrawFont;
import com.pelmefen.creaturesadventure.misc.SettingsManager;
import com.pelmefen.creaturesadventure.scenes.SScene;
import com.pelmefen.creaturesadventure.scenes.ScenesCodes;

public class IntroCompleted extends SScene {

	private static final int STAR_BLINK_TIME = 15;

	private SceneResources sceneResources = new SceneResources(resourcesManager);
	private boolean bannerShown;

	private AnimatedElement bonusAnimation;
	private int lastBonusCount;
	private int starsCount;
	private int starBlinkTime;

	public IntroCompleted(ScenesManager scenesManager) {
		super(scenesManager);
		resourcesManager.sounds.playMusic(R.raw.music_intro);
		settingsManager.saveCurrentLevelStars();
		starsCount = 0;
		starBlinkTime = 0;
		lastBonusCount = 0;
		bonusAnimation = new AnimatedElement();
		bonusAnimation.totalFrames = settingsManager.collectedBonuses;
		// Larger totals count faster: 100 bonuses gives 0.5, while any count under 60 is raised to
		// the 0.3 floor.
		bonusAnimation.frameSpeed = Math.max(0.3f, settingsManager.collectedBonuses / 200.0f);
	}

	@Override
	public void touch(MotionEvent event) {
		if (isAnimated()) return;
		switch (event.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
				// A tap during the count jumps straight to its end; only a tap after the count is
				// complete leaves the scene.
				if (bonusAnimation.currentFrame < bonusAnimation.totalFrames) {
					bonusAnimation.setFrame(bonusAnimation.totalFrames);
					resourcesManager.sounds.playSound(resourcesManager.sounds.soundClick);
				}
				else {
					backToGame();
				}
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
		// The first call may play a video ad and stay on the scene; bannerShown then sends the
		// next call down the else branch so the player leaves.
		if (!bannerShown && scenesManager.videoAdManager.showBannerAllowed() && scenesManager.videoAdManager.isVideoLoaded()) {
			bannerShown = true;
			scenesManager.videoAdManager.showVideo();
		}
		else {
			if (!bannerShown) scenesManager.videoAdManager.decBannerCounter();
			settingsManager.level++;
			// all game levels are completed
			if (settingsManager.level == SettingsManager.LEVELS_COUNT) {
				settingsManager.introId = "end";
				close(ScenesCodes.SCENE_INTRO_WELCOME, true);
			}
			else
				close(ScenesCodes.SCENE_GAME, true);
		}
	}
	
	@Override
	public void update() {
		super.update();
		if (!isAnimated() && bonusAnimation.currentFrame < bonusAnimation.totalFrames)
			bonusAnimation.updateFramesInc(false);
		// Stars are 1 plus twice the fraction counted, in integer math: with 10 total bonuses, 0
		// to 4 counted give 1 star, 5 to 9 give 2, 10 gives 3; a zero total skips the division and
		// leaves 1.
		int stars;
		if (settingsManager.totalBonuses > 0)
			stars = bonusAnimation.currentFrame*2/settingsManager.totalBonuses;
		else
			stars = 0;
		stars++;
		if (bonusAnimation.currentFrame != lastBonusCount) {
			resourcesManager.sounds.playRandomSound(resourcesManager.sounds.soundsBonus);
			lastBonusCount = bonusAnimation.currentFrame;
		}
		if (starBlinkTime > 0) starBlinkTime--;
		// starsCount starts at 0, so the first update always raises it, restarts the blink timer
		// and plays the star sound.
		if (stars > starsCount) {
			starBlinkTime = STAR_BLINK_TIME;
			starsCount = stars;
			resourcesManager.sounds.playSound(resourcesManager.sounds.soundStar);
		}
	}
	
	@Override
	public void redraw(Canvas canvas) {
		sceneResources.background.draw(canvas, (GameManager.GAME_WIDTH-sceneResources.background.width)/2, 0, 0);
		resourcesManager.bigFont.textOut(canvas, GameManager.GAME_WIDTH/2, 45, resourcesManager.getText(R.string.level_completed), 0, 0, DrawFont.ALIGN_CENTER);
		
		String text = String.valueOf(bonusAnimation.currentFrame) + "/" + String.valueOf(settingsManager.totalBonuses);
		int w = resourcesManager.smallFont.getTextWidth(text);
		resourcesManager.smallFont.textOut(canvas, GameManager.GAME_WIDTH/2, 62, text, 0, 0, DrawFont.ALIGN_CENTER);

		// Tile frames currentFrame%7 + 11 cycle through 11 to 17 as the count rises; w places the
		// two icons 6 pixels right and 5 pixels left of the count text.
		sceneResources.tilesSprite.draw(canvas, (GameManager.GAME_WIDTH+w)/2 + 6, 60, bonusAnimation.currentFrame%7 + 11);
		sceneResources.tilesSprite.draw(canvas, (GameManager.GAME_WIDTH-w)/2 - 5 - sceneResources.tilesSprite.width, 60, bonusAnimation.currentFrame%7 + 11);
			
		int startPos = (GameManager.GAME_WIDTH - (sceneResources.star.width+3)*starsCount)/2;
		for (int i = 0; i < starsCount; i++) {
			// Earlier stars are always drawn; the newest is hidden while starBlinkTime%4 is 2 or
			// 3, so it blinks every two updates until the timer reaches 0.
			if (i < starsCount-1 || (starBlinkTime % 4) < 2)
				sceneResources.star.draw(canvas, i*(sceneResources.star.width+3) + startPos, 80, 0);
		}
		
		super.redraw(canvas);
	}
}
