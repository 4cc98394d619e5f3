/*
 * Stationary shooter drawn from the tile sheet on an 80-tick loop. At tick 70 of each cycle it
 * shows frame 1 and adds a bullet in its direction, then it returns to frame 0.
 */
package com.pelmefen.creaturesadventure.scenes.game.monsters;

import android.graphics.Canvas;

import com.pelmefen.creaturesadventure.scenes.game.Game;

public class MonsterBird extends BaseMonster implements IMonster
{
	private static final int TIME_IDLE = 80;
	private int timer;
	private int dir;
	
	public MonsterBird(Game game, int x, int y, int dir)
	{
		super(game, x, y, 15, 15);		
		this.dir = dir;
		
		totalFrames = 2;
		// Each direction has two consecutive tiles; for example, dir 2 uses tiles 22 and 23.
		sourceFrame = 18 + dir * 2;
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
		
		if(--timer <= 0) 
		{
			currentFrame = 0;
			resetTime();
		}
		else if(timer == 10)
		{
			currentFrame = 1;
			game.addBullet(x, y, dir, inRedrawArea());
		}
	}	
	
	@Override
	public void redraw(Canvas canvas)
	{
		if(inRedrawArea()) sceneResources.tilesSprite.draw(canvas, x - game.levelX - width / 2, y - game.levelY - height / 2, sourceFrame + currentFrame);
	}
	
}
