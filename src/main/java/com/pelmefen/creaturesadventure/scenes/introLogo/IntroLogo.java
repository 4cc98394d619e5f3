/*
 * Plays the opening logo animation as a timed state machine: update swings a hero in from the
 * right, lifts it with a gamepad, then carries both off to the left, showing two text lines and a
 * sound partway through. The text starts a 120-update countdown that closes to the main intro; a
 * touch-down or back press closes to it at once.
 */
package com.pelmefen.creaturesadventure.scenes.introLogo;

import android.graphics.Canvas;
import android.view.MotionEvent;

import com.pelmefen.creaturesadventure.GameManager;
import com.pelmefen.creaturesadventure.ScenesManager;
import com.pelmefen.creaturesadventure.misc.AnimatedElement;
import com.pelmefen.creaturesadventure.misc.DrawFont;
import com.pelmefen.creaturesadventure.scenes.SScene;
import com.pelmefen.creaturesadventure.scenes.ScenesCodes;

public class IntroLogo extends SScene {

	private static final int STATE_IN = 0;
	private static final int STATE_UP = 1;
	private static final int STATE_OUT = 2;
	private static final int STATE_FINISH = 3;
	private static final int TIME_IN = 100;
	
	private SceneResources sceneResources = new SceneResources(resourcesManager);

	private int state = STATE_IN;
	private int time;
	private int finishTime;
	
	private AnimatedElement heroAnimation = new AnimatedElement();
	private String text1, text2;
	private int heroY;
	private int heroX;
	private int gamepadY;
	private int gamepadX;
	
	public IntroLogo(ScenesManager scenesManager) {
		super(scenesManager);
		heroAnimation.totalFrames = 2;
		time = TIME_IN;
		gamepadY = 100;
		gamepadX = 0;
		text1 = "";
		text2 = "";
	}

	@Override
	public void touch(MotionEvent event) {
		if (isAnimated()) return;
		switch (event.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
				close(ScenesCodes.SCENE_INTRO_MAIN, true);
				break;
		}
	}
	
	@Override
	public void update() {
		heroAnimation.updateFramesLoop();
		if (state == STATE_IN) {
			time--;
			heroX = 150 * time / TIME_IN;
			// From time 100 x falls from 148 to 0 and y swings with shrinking amplitude toward
			// 104; at time 50, x = 75, 30*50/100 = 15, cos(5) gives 4, so y = 100 - 15 + 4 + 4 =
			// 93.
			heroY = 100 - 30 * time / TIME_IN + (int)(30 * time / TIME_IN * Math.cos(time*0.1f)) + 4;
			if (time <= 0) {
				time = 25;
				state = STATE_UP;
			}
		}
		else if (state == STATE_UP) {
			time--;
			// time runs 24 down to 0 and lifts only on the last 20 steps, moving hero y from 104
			// to 84 and the gamepad from 100 to 80.
			if (time < 20) {
				heroY--;
				gamepadY--;
			}
			if (time <= 0) {
				time = 0;
				state = STATE_OUT;
			}
		}
		else if (state == STATE_OUT) {
			time--;
			heroX = 150 * time / TIME_IN;
			// At time -1 these give hero y 84 and gamepad y 80, continuing from where the lift
			// stopped, while x goes negative and the pair slides left to -150 at time -100.
			heroY = 80 + (int)(10 * time / TIME_IN * Math.cos(time*0.1f)) + 4;
			gamepadX = heroX;
			gamepadY = heroY - 4;
			if (time == -50) {
				text1 = "RUD";
				text2 = "Present";
				resourcesManager.sounds.playSound(resourcesManager.sounds.soundLogo);
				finishTime = 120;
			}
			if (time <= -TIME_IN) {
				state = STATE_FINISH;
			}
		}
		// The countdown includes the update in which it is set, and close is requested only if the
		// scene is not animating at that moment.
		if (finishTime > 0 && (--finishTime) == 0) {
			if (!isAnimated())
				close(ScenesCodes.SCENE_INTRO_MAIN, true);
		}
		super.update();
	}
	
	@Override
	public boolean backPressed() {
		if (!isAnimated())
			close(ScenesCodes.SCENE_INTRO_MAIN, true);
		return false;
	}
	
	@Override
	public void redraw(Canvas canvas) {
		sceneResources.background.draw(canvas, (GameManager.GAME_WIDTH-sceneResources.background.width)/2, 0, 0);
		int dx = GameManager.GAME_WIDTH/2;
		
		sceneResources.gamepad.draw(canvas, gamepadX + dx - sceneResources.gamepad.width/2, gamepadY, 0);
		// Both hero layers share one point, offset 7 left and 15 up: hero2 with the looping frame
		// first, then hero1 frame 0 over it.
		sceneResources.hero2Sprite.draw(canvas, heroX + dx - 7, heroY - 15, heroAnimation.currentFrame);
		sceneResources.hero1Sprite.draw(canvas, heroX + dx - 7, heroY - 15, 0);
		
		resourcesManager.bigFont.textOut(canvas, GameManager.GAME_WIDTH/2, 57, text1, 0, 0, DrawFont.ALIGN_CENTER);
		resourcesManager.smallFont.textOut(canvas, GameManager.GAME_WIDTH/2, 70, text2, 0, 0, DrawFont.ALIGN_CENTER);

		super.redraw(canvas);
	}
}
