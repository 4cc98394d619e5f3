/*
 * Base scene that plays a black circle transition. A new scene starts with a circle of radius
 * GAME_WIDTH that shrinks each update to reveal it, and close makes the circle grow again, then
 * asks ScenesManager to switch to the stored code. Game calls super.update and super.redraw last,
 * so the circle keeps animating and is drawn over its content.
 */
package com.pelmefen.creaturesadventure.scenes;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;

import com.pelmefen.creaturesadventure.GameManager;
import com.pelmefen.creaturesadventure.ScenesManager;
import com.pelmefen.creaturesadventure.misc.ResourcesManager;
import com.pelmefen.creaturesadventure.misc.SettingsManager;
import com.pelmefen.creaturesadventure.misc.SoundsManager;

public class SScene implements IScene
{
	public ScenesManager scenesManager;
	public ResourcesManager resourcesManager;
	public SoundsManager soundsManager;
	public SettingsManager settingsManager;

	/**
	 * Starts at STATE_NORMAL; close is the only place that moves it to the hide state.
	 */
	protected int state;
	private static final int STATE_NORMAL = 0;
	private static final int STATE_HIDE_ANIMATION = 1;

	private float hideRadius;
	private int nextSceneCode;

	public SScene(ScenesManager s)
	{
		scenesManager = s;
		soundsManager = scenesManager.soundsManager;
		resourcesManager = scenesManager.resourcesManager;
		settingsManager = scenesManager.settingsManager;

		state = STATE_NORMAL;

		hideRadius = GameManager.GAME_WIDTH;
	}

	@Override
	public boolean isAnimated()
	{
		// True during the hide and while the opening circle is still large. The radius is
		// multiplied by 0.8 per update from GAME_WIDTH, giving 0.328 of it after five updates and
		// 0.262 after six.
		return state == STATE_HIDE_ANIMATION || hideRadius > GameManager.GAME_WIDTH * 0.3;
	}

	@Override
	public void close(int thisSceneCode, boolean action)
	{
		if (action)
			resourcesManager.sounds.playSound(resourcesManager.sounds.soundClick);
		nextSceneCode = thisSceneCode;
		startHideScene();
	}

	private void startHideScene()
	{
		state = STATE_HIDE_ANIMATION;
	}

	@Override
	public void destroy()
	{
	}

	@Override
	public void update()
	{
		double radius = 0;
		if (state == STATE_HIDE_ANIMATION) 
			radius = GameManager.GAME_WIDTH * 0.7;
		// Eases 20% of the gap toward the target. The switch tests for "within 5 units" because
		// easing never quite reaches the target.
		hideRadius += (radius - hideRadius) * 0.2;
		if (state == STATE_HIDE_ANIMATION && hideRadius > radius - 5)
			scenesManager.setScene(nextSceneCode);
	}

	@Override
	public void redraw(Canvas canvas)
	{
		// The black circle is centred at mid-width and at half the view height.
		if (hideRadius > 0)
		{
			Paint paint = new Paint();
			paint.setColor(Color.BLACK);
			canvas.drawCircle((float)(GameManager.GAME_WIDTH * 0.5), GameManager.GAME_HEIGHT / 2, hideRadius, paint);
		}
	}

	@Override
	public boolean backPressed()
	{
		return false;
	}

	@Override
	public void touch(MotionEvent event)
	{
	}
}
