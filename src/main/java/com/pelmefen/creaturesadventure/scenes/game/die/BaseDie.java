/*
 * Short death animation drawn from the shared die sprite, centred on a level position and shifted
 * by the camera offset. Subclasses set the position, size and totalFrames, and frame stepping
 * comes from AnimatedElement.
 */
package com.pelmefen.creaturesadventure.scenes.game.die;

import android.graphics.Canvas;

import com.pelmefen.creaturesadventure.misc.AnimatedElement;
import com.pelmefen.creaturesadventure.misc.Sprite;
import com.pelmefen.creaturesadventure.scenes.game.Game;
import com.pelmefen.creaturesadventure.scenes.game.common.SceneResources;

public class BaseDie extends AnimatedElement implements IDie
{
	protected int x, y, width, height;
	private Game game;
	protected SceneResources sceneResources;
	
	public BaseDie(Game game)
	{
		this.game = game;
		sceneResources = game.sceneResources;
	}
	
	@Override
	public void update()
	{
		updateFramesInc(false);
	}

	@Override
	public boolean allowRemove()
	{
		// A die is removable only once its frame passes totalFrames. At exactly totalFrames it is
		// kept, but redraw no longer draws it.
		return (currentFrame > totalFrames);
	}
	
	protected int getFrame()
	{
		return currentFrame;
	}
	
	@Override
	public void redraw(Canvas canvas)
	{
		if(currentFrame < totalFrames)
		{
			Sprite dieSprite = sceneResources.dieSprite;
			dieSprite.draw(canvas, (int)(x - game.levelX - width*0.5), (int)(y - game.levelY - height*0.5), getFrame());
		}
	}

	
}
