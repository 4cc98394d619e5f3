/*
 * Growable array of monsters created from kind codes. addItem builds and places each monster.
 * update and redraw visit the slots in array order, so later slots draw over earlier ones.
 */
package com.pelmefen.creaturesadventure.scenes.game.monsters;

import android.graphics.Canvas;

import com.pelmefen.creaturesadventure.scenes.game.Game;

public class MonstersList
{
	private IMonster[] monstersList;
	private Game game;

	public static final int KIND_BIRD_0 = 0;
	public static final int KIND_BIRD_1 = 1;
	public static final int KIND_BIRD_2 = 2;
	public static final int KIND_BIRD_3 = 3;
	public static final int KIND_BALOON = 4;
	public static final int KIND_SPIDER_0 = 5;
	public static final int KIND_SPIDER_1 = 6;
	public static final int KIND_NEEDLE_BLOCK = 7;
	
	public MonstersList(Game game, int itemsCount)
	{ 
		this.game = game;
		monstersList = new IMonster[itemsCount];
	}
	
	public void addItem(int kind, int x, int y)
	{
		IMonster item = null;
		
		// An unknown kind leaves item null and adds nothing. Spider kind 0 starts on the vertical
		// axis and kind 1 on the horizontal.
		switch(kind)
		{
		case KIND_BIRD_0: item = new MonsterBird(game, x, y, 0); break;
		case KIND_BIRD_1: item = new MonsterBird(game, x, y, 1); break;
		case KIND_BIRD_2: item = new MonsterBird(game, x, y, 2); break;
		case KIND_BIRD_3: item = new MonsterBird(game, x, y, 3); break;
		case KIND_BALOON: item = new MonsterBaloon(game, x, y); break;
		case KIND_SPIDER_0: item = new MonsterSpider(game, x, y,1); break; 
		case KIND_SPIDER_1: item = new MonsterSpider(game, x, y,0); break; 
		case KIND_NEEDLE_BLOCK: item = new MonsterNeedleBlock(game, x, y); break;
		}
		
		if(item != null)
		{
			for(int i=0; i<monstersList.length; i++)
			{
				if(monstersList[i] == null) 
				{
					monstersList[i] = item;
					return;	
				}
			}
			
			// When no slot is free, the array grows by exactly one and every existing entry is
			// copied.
			IMonster[] newList = new IMonster[monstersList.length + 1];
			for(int i=0; i<monstersList.length; i++) newList[i] = monstersList[i]; 
			newList[newList.length - 1] = item;
			
			monstersList = newList;
		}
	}

	public void update()
	{
		for(int i=0; i<monstersList.length; i++)
		{
			if(monstersList[i] != null)
			{
				// Removal is checked before update, so a removable monster is cleared without a
				// final update.
				if(monstersList[i].allowRemove()) monstersList[i] = null;
				else monstersList[i].update();
			}
		}	
	}
	
	public void redraw(Canvas canvas)
	{
		for(IMonster item : monstersList)
		{
			if(item != null) item.redraw(canvas);
		}
	}	
}
