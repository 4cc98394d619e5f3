/*
 * Shared state and behaviour for monsters: a centre position in level pixels, the sprite size,
 * collision half-extents, camera culling and a box overlap test against the hero. Subclasses set
 * the sprite source and frame fields and override update. The base update does nothing, and
 * allowRemove is always false.
 */
package com.pelmefen.creaturesadventure.scenes.game.monsters;

import android.graphics.Canvas;

import com.pelmefen.creaturesadventure.GameManager;
import com.pelmefen.creaturesadventure.misc.AnimatedElement;
import com.pelmefen.creaturesadventure.scenes.game.Game;
import com.pelmefen.creaturesadventure.scenes.game.common.Hero;
import com.pelmefen.creaturesadventure.scenes.game.common.SceneResources;
import com.pelmefen.creaturesadventure.scenes.game.level.LevelConfig;

public class BaseMonster extends AnimatedElement
{
	protected Game game;
	protected int x, y, width, height, colliWidth, colliHeight;
	protected int sourceId, sourceFrame;
	protected LevelConfig levelConfig; 
	protected SceneResources sceneResources;
	
	public BaseMonster(Game game, int x, int y, int width, int height)
	{
		this.game = game;
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
		
		// Half-extents default to half the sprite size, rounded down, so a 15-pixel sprite gives
		// 7.
		this.colliWidth = width / 2;
		this.colliHeight = height / 2;
		this.levelConfig = game.levelConfig;
		this.sceneResources = game.sceneResources;
	}
	
	protected boolean checkHeroCollision()
	{
		// Each box is its centre plus or minus its half-extents, compared strictly, so edges that
		// merely touch do not count. No hit is reported while the game disallows processing or
		// after the hero is already killed.
		return game.allowProcess() && !game.hero.isKilled() && ((x + colliWidth) > (game.hero.x - Hero.HALF_WIDTH) && (x - colliWidth) < (game.hero.x + Hero.HALF_WIDTH) 
								&& (y + colliHeight) > (game.hero.y - Hero.HALF_HEIGHT) && (y - colliHeight) < (game.hero.y + Hero.HALF_HEIGHT));
	}
	
	protected int getFrame()
	{
		return currentFrame;
	}
	
	protected boolean inRedrawArea()
	{
		// Vertically, only a band GAME_HEIGHT pixels high below levelY, plus one sprite height of margin,
		// counts as visible.
		return x > (game.levelX - width) && x < (GameManager.GAME_WIDTH + game.levelX + width) && y > (game.levelY - height) && y < (game.levelY + GameManager.GAME_HEIGHT + height);
	}
	
	public void update()
	{
		
	}
	
	public void redraw(Canvas canvas)
	{
		if(inRedrawArea()) 
			sceneResources.monSprites[sourceId].draw(canvas, x - game.levelX - width / 2, y - game.levelY - height / 2, getFrame() + sourceFrame);
	}
	
	public boolean allowRemove()
	{
		return false;
	}
}
