/*
 * Crawler that moves one pixel a tick along one axis and bounces off collision tiles. It kills the
 * hero when its 5-pixel half-extent box overlaps the hero.
 */
package com.pelmefen.creaturesadventure.scenes.game.monsters;

import com.pelmefen.creaturesadventure.misc.Common;
import com.pelmefen.creaturesadventure.scenes.game.Game;

public class MonsterSpider extends BaseMonster implements IMonster
{
	private static final float SPEED = 1f;
	protected int dir;


	public MonsterSpider(Game game, int x, int y, int dir)
	{
		super(game, x, y, 15, 15);
		// Adding 2 reverses the direction at random; dirs 0 to 3 mean right, down, left and up.
		this.dir = dir + (Math.random() > 0.5 ? 0 : 2);	
		sourceId = 0;
		
		totalFrames = 3;
		frameSpeed = 0.5f;
		colliHeight = 5;
		colliWidth = 5;		
	}	
	
	@Override
	public void update()
	{	
		super.update();
	
		updateFramesRound();
		
			if(dir == 0)
			{
				// SPEED is a float, so the compound assignment narrows the result back to int.
				x+= SPEED;
				if(Common.findArrayValue(levelConfig.colliBlocks, levelConfig.getLevelMapCell(x + width / 2, y)) != -1)
				{
					x = (x + width / 2) / levelConfig.tileWidth * levelConfig.tileWidth - width/2;
					dir = 2;
				}				
			} 
			else if(dir == 1)
			{
				y+= SPEED;
				if(Common.findArrayValue(levelConfig.colliBlocks, levelConfig.getLevelMapCell(x, y + height / 2)) != -1)
				{
					y = (y + height / 2) / levelConfig.tileHeight * levelConfig.tileHeight - height/2;
					dir = 3;
				}
			}
			else if(dir == 2)
			{
				x-= SPEED;
				if(Common.findArrayValue(levelConfig.colliBlocks, levelConfig.getLevelMapCell(x - width / 2, y)) != -1)
				{
					// Snaps the left edge to the blocking tile's right boundary. With width 15 and
					// tileWidth 15, x 66 puts the edge at 59 in column 3, so x becomes 4*15+7 =
					// 67.
					x = ((x - width / 2) / levelConfig.tileWidth + 1) * levelConfig.tileWidth + width/2;
					dir = 0;
				}
			}
			else
			{
				y-= SPEED;
				if(Common.findArrayValue(levelConfig.colliBlocks, levelConfig.getLevelMapCell(x, y - height / 2)) != -1)
				{
					y = ((y - height / 2) / levelConfig.tileHeight + 1) * levelConfig.tileHeight + height/2;
					dir = 1;
				}
			}
			
			
		if(checkHeroCollision()) game.hero.kill(true);	
	}	
	
}
