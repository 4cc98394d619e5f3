/*
 * Fixed pool of up to five die effects: attachDie creates them, update steps them, and redraw
 * draws them each frame.
 */
package com.pelmefen.creaturesadventure.scenes.game.die;

import android.graphics.Canvas;

import com.pelmefen.creaturesadventure.scenes.game.Game;

public class DiesList
{
	private IDie[] dieList;
	private final int MAX_DIE_COUNT = 5;
	private Game game;
	
	public DiesList(Game game)
	{
		this.game = game;
		dieList = new IDie[MAX_DIE_COUNT];
	}
	
	/**
	 * The die goes into the first empty slot; when all five slots are in use it is silently
	 * dropped.
	 */
	public void attachDie(int x, int y)
	{		
		IDie die = new DieDefault(game, x, y);
		for(int i=0; i<dieList.length; i++)
		{
			if(dieList[i] == null)
			{
				dieList[i] = die;
				break;
			}
		}
	}
	
	public void update()
	{
		for(int i=0; i<dieList.length; i++)
		{
			if(dieList[i] != null)
			{
				// A finished die is cleared here instead of updated, which frees its slot for a
				// later attachDie.
				if(!dieList[i].allowRemove()) dieList[i].update();
				else dieList[i] = null;
			}
		}
	}
	
	public void redraw(Canvas canvas)
	{
		for(int i=0; i<dieList.length; i++)
		{
			if(dieList[i] != null) dieList[i].redraw(canvas);
		}
	}
	

}
