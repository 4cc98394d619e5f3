/*
 * Monster that alternates between 100 idle ticks, with its animation running backwards, and 30
 * active ticks, with it running forwards. It kills the hero on overlap only while its frame is
 * above 0.
 */
package com.pelmefen.creaturesadventure.scenes.game.monsters;

import com.pelmefen.creaturesadventure.scenes.game.Game;

public class MonsterBaloon extends BaseMonster implements IMonster 
{
	private static final int STATE_IDLE = 0;
	private static final int STATE_ACTIVE = 1;
	private static final int TIME_IDLE = 100;
	private static final int TIME_ACTIVE = 30;
	
	private int timer;	
	private int state = STATE_IDLE;
	
	public MonsterBaloon(Game game, int x, int y)
	{
		super(game, x, y, 35, 35);
		sourceId = 1;
		
		totalFrames = 3;
		frameSpeed = 0.2f;
		resetTime();
	}
	
	private void resetTime()
	{
		timer = TIME_IDLE;
	}
	
	@Override
	public void update()
	{
		super.update();
		
		if(state == STATE_IDLE)
		{
			if(--timer <= 0)
			{
				// The state switches before this tick's frame step, so the new animation direction
				// starts at once.
				state = STATE_ACTIVE;
				timer = TIME_ACTIVE;
			}
			updateFramesDec(true);
		}
		else
		{
			if(--timer <= 0) 
			{
				state = STATE_IDLE;
				timer = TIME_IDLE;
			}
			updateFramesInc(true);
		}
			
		if(currentFrame > 0 && checkHeroCollision()) game.hero.kill(true);
	}
	
}
