/*
 * Maps a zero-based level index to the loader's one-based file numbering, so index 0 loads
 * level01, filling a LevelConfig shared with the caller.
 */
package com.pelmefen.creaturesadventure.scenes.game.level;

import com.pelmefen.creaturesadventure.misc.ResourcesManager;

public class LevelsList
{
	public LevelConfig levelConfig;
	private LevelLoader levelLoader;
	
	public LevelsList(ResourcesManager resources, LevelConfig levelConfig)
	{
		this.levelConfig = levelConfig;
		this.levelLoader = new LevelLoader(resources, levelConfig);
	}
	
	public void loadLevel(int levelIdx)
	{		
		levelLoader.loadLevel(levelIdx+1);
	}
}
