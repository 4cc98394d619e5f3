/*
 * Fills a shared LevelConfig from two raw resources. The first is a map file holding the height,
 * the length, one skipped line and one line per map row. The second is a configuration file
 * holding the tile size, the hero tile and the block tables. Each file is read line by line in a
 * fixed order, so the file layout must match the read order exactly.
 */
package com.pelmefen.creaturesadventure.scenes.game.level;

import com.pelmefen.creaturesadventure.misc.Common;
import com.pelmefen.creaturesadventure.misc.ResourcesManager;

import java.io.InputStream;

public class LevelLoader 
{
	private ResourcesManager resourcesManager;
	private LevelConfig levelConfig;
	
	public LevelLoader(ResourcesManager resources, LevelConfig levelConfig)
	{
		this.resourcesManager = resources;
		this.levelConfig = levelConfig;
	}

	public void loadLevel(int levelIdx)
	{
		// Indices 0 to 9 get a leading zero: index 3 opens raw/level03 and index 12 opens
		// raw/level12.
		try (InputStream stream = resourcesManager.openInputStream("raw/" + "level" + (levelIdx > 9 ? "" : "0") + levelIdx))
		{
			levelConfig.levelHeight = Integer.parseInt(Common.readString(stream, true));
			levelConfig.levelLength = Integer.parseInt(Common.readString(stream, true));
			Common.readString(stream, true);
			
			// This must run after the height and length are read, because it sizes levelMap from
			// them.
			levelConfig.resetLevel();
			
			for(int j=0; j<levelConfig.levelHeight; j++)				
				levelConfig.levelMap[j] = Common.strToIntArr(Common.readString(stream, true));
		}
		catch(Exception err)
		{
			// Errors are only printed. Fields already parsed keep their new values, and the
			// configuration below is still loaded.
			System.out.println("LoadLevel error: " + err.toString());
		}
		
		// Runs whether or not the map loaded, and always with index 1.
		loadLevelConfig(1);
	}

	public void loadLevelConfig(int levelIdx)
	{
		try (InputStream stream = resourcesManager.openInputStream("raw/" + "conf" + (levelIdx > 9 ? "" : "0") + levelIdx))
		{
			levelConfig.tileWidth = Integer.parseInt(Common.readString(stream, true));
			levelConfig.tileHeight = Integer.parseInt(Common.readString(stream, true));
			levelConfig.heroTileIndex = Integer.parseInt(Common.readString(stream, true));
			
			levelConfig.monsterBlocks = Common.strToIntArr(Common.readString(stream, true));
			levelConfig.monsterKind = Common.strToIntArr(Common.readString(stream, true));
			levelConfig.monsterReplaceBlock = Common.strToIntArr(Common.readString(stream, true));			
			levelConfig.bonusesBlocks = Common.strToIntArr(Common.readString(stream, true));
			levelConfig.exitBlock = Integer.parseInt(Common.readString(stream, true));
			levelConfig.emptyBlock = Integer.parseInt(Common.readString(stream, true));
			levelConfig.colliBlocks = Common.strToIntArr(Common.readString(stream, true));
			levelConfig.jumperBlocks = Common.strToIntArr(Common.readString(stream, true));
			levelConfig.jumperDir = Common.strToIntArr(Common.readString(stream, true));
			levelConfig.dieBlocks = Common.strToIntArr(Common.readString(stream, true));
			levelConfig.animBlocks = Common.strToIntArr(Common.readString(stream, true));
			levelConfig.animValuesBlocks = Common.strToIntArr(Common.readString(stream, true));
		}
		catch(Exception err)
		{
			System.out.println("LoadLevelConfig error: " + err.toString());
		}
	}

}
