/*
 * Block with four needles, indexed right, down, left and up, that fire toward whichever side the
 * hero touches. A touch starts a 50-tick timer: the block blinks for 20 ticks, then the needle
 * turns active, extends 2 pixels a tick up to 14, and retracts once the timer runs out.
 */
package com.pelmefen.creaturesadventure.scenes.game.monsters;

import android.graphics.Canvas;

import com.pelmefen.creaturesadventure.scenes.game.Game;
import com.pelmefen.creaturesadventure.scenes.game.common.Hero;

public class MonsterNeedleBlock extends BaseMonster implements IMonster
{
	private static final int TIME_TO_PREPARE = 20, TIME_ACTIVE = 50;	
	private int[] timer, needleX;
	private boolean[] active;
	
	public MonsterNeedleBlock(Game game, int x, int y)
	{
		super(game, x, y, 15, 15);
		sourceFrame = 1;
		
		totalFrames = 2;
		timer = new int[4];
		active = new boolean[4];
		needleX = new int[4];
		colliWidth = 10;
		colliHeight = 10;
	}	
	
	@Override
	public void update()
	{
		super.update();

		// The longest-running needle timer sets the body frame. With TIME_ACTIVE 50 and
		// TIME_TO_PREPARE 20, timers 40 to 49 show frame 0 and timers 31 to 39 show frame 1.
		int maxTimer = 0;
		
		for(int i=0; i<timer.length; i++)
		{
			if(timer[i] > 0)
			{
				if(--timer[i] == 0) active[i] = false;
				else if(timer[i] < 30) 
				{
					if(!active[i])
					{
						game.resourcesManager.sounds.playSound(game.resourcesManager.sounds.soundNeedle);
					}
					
					active[i] = true;
				}
			}
			
			maxTimer = Math.max(maxTimer, timer[i]);
			
			if(active[i] && needleX[i] < 14) needleX[i] += 2;
			else if(!active[i] && needleX[i] > 0) needleX[i] -= 2;
		}
					
		// blink while preparing, then stay on frame 0 while the needles are out
		if(maxTimer > 30) currentFrame = 1 - ((maxTimer - TIME_ACTIVE + TIME_TO_PREPARE) / 10) % 2;
		else currentFrame = maxTimer > 0 ? 0 : 1;
		
		if(game.allowProcess() && !game.hero.isKilled())
		{
					
		// Only the first matching side fires each tick. Each test extends the block centre 10
		// pixels toward one side only.
		if((x + colliWidth) > (game.hero.x - Hero.HALF_WIDTH) && x < (game.hero.x + Hero.HALF_WIDTH) && y > (game.hero.y - Hero.HALF_HEIGHT) && y < (game.hero.y + Hero.HALF_HEIGHT)) 
			activateNeedle(0);
		else if(x > (game.hero.x - Hero.HALF_WIDTH) && x < (game.hero.x + Hero.HALF_WIDTH) && (y + colliHeight) > (game.hero.y - Hero.HALF_HEIGHT) && y < (game.hero.y + Hero.HALF_HEIGHT)) 
			activateNeedle(1);
		else if(x > (game.hero.x - Hero.HALF_WIDTH) && (x - colliWidth) < (game.hero.x + Hero.HALF_WIDTH) && y > (game.hero.y - Hero.HALF_HEIGHT) && y < (game.hero.y + Hero.HALF_HEIGHT)) 
			activateNeedle(2);
		else if(x > (game.hero.x - Hero.HALF_WIDTH) && x < (game.hero.x + Hero.HALF_WIDTH) && y > (game.hero.y - Hero.HALF_HEIGHT) && (y - colliHeight) < (game.hero.y + Hero.HALF_HEIGHT)) 
			activateNeedle(3);
		} 
	}
	
	private void activateNeedle(int id)
	{
		// Touching an active needle that is out past 5 pixels kills the hero. A new firing needs
		// the timer idle and the needle fully retracted.
		if(active[id] && needleX[id] > 5) game.hero.kill(true);
		else if(timer[id] == 0 && needleX[id] <= 0) timer[id] = TIME_ACTIVE;
	}
	
	@Override
	public void redraw(Canvas canvas)
	{
		if(inRedrawArea())
		{			
		int drawX = x - game.levelX - width / 2;
		int drawY = y - game.levelY - height / 2;
		
		for(int i=0; i<needleX.length; i++)
		{
			if(needleX[i] <= 0) continue;
			
			int xx = i == 0 ? needleX[i] : i == 2 ? -needleX[i] : 0;
			int yy = i == 1 ? needleX[i] : i == 3 ? -needleX[i] : 0;
			
			// Needles are drawn before the body so the body covers their bases. Tile 30 + (i+1)%4
			// gives needle 0 tile 31 and needle 3 tile 30.
			sceneResources.tilesSprite.draw(canvas, xx + drawX, yy + drawY, 30 + (i+1) % 4);
		}
		
		sceneResources.tilesSprite.draw(canvas, drawX, drawY, sourceFrame + currentFrame);
		}
	}	
	
}
