/*
 * Holds the current level's tile map and block-type tables. Pixel coordinates become map cells by
 * dividing by the tile size.
 */
package com.pelmefen.creaturesadventure.scenes.game.level;

public class LevelConfig
{
	public int tileWidth, tileHeight, heroTileIndex;
	public int levelHeight, levelLength, exitBlock, emptyBlock;	
	public int[][] levelMap;
			
	public int[] monsterBlocks;
	public int[] monsterKind;
	public int[] monsterReplaceBlock;
	public int[] bonusesBlocks;
	public int[] colliBlocks;
	public int[] jumperBlocks;
	public int[] jumperDir;
	public int[] dieBlocks;
	public int[] animBlocks;
	public int[] animValuesBlocks;
	
	public int getLevelMapCell(int x, int y)
	{
		// Coordinates outside the map read as 0. Example: with tileWidth 15, x 47 gives column 3.
		if(y >= 0 && y < levelHeight*tileHeight && x >= 0 && x < levelLength*tileWidth) return levelMap[y/tileHeight][x/tileWidth];
		else return 0;
	}
	
	/**
	 * Scans every row of the tile column that contains pixel x; an x outside the map gives false.
	 */
	public boolean checkLevelMapColumn(int x, int block)
	{		
		if(x >= 0 && x < levelLength*tileWidth)
			for(int j=0; j<levelHeight; j++)
			if(levelMap[j][x/tileWidth] == block) return true;
		return false;		
	}
	
	public void setLevelMapCell(int x, int y, int val)
	{
		if(y >= 0 && y < levelHeight*tileHeight && x >= 0 && x < levelLength*tileWidth) levelMap[y/tileHeight][x/tileWidth] = val;
	}
	
	/**
	 * Allocates levelHeight rows of levelLength zeros, replacing the previous map.
	 */
	public void resetLevel()
	{
		levelMap = new int[levelHeight][];		
		for(int j=0; j<levelHeight; j++)
		{
			levelMap[j] = new int[levelLength];
			for(int i=0; i<levelLength; i++) levelMap[j][i] = 0;
		}
	}
}
