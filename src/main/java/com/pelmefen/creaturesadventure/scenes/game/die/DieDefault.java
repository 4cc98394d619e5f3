/*
 * Die effect with an 11 by 11 sprite that runs three frames, centred at the given level pixel.
 */
package com.pelmefen.creaturesadventure.scenes.game.die;

import com.pelmefen.creaturesadventure.scenes.game.Game;

public class DieDefault extends BaseDie implements IDie
{

	public DieDefault(Game game, int x, int y)
	{
		super(game);
		this.x = x;
		this.y = y;
		width = 11; height = 11;
		totalFrames = 3;
	}
		
}
