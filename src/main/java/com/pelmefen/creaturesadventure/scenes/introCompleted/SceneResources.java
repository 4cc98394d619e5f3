/*
 * Loads the level-completed screen's sprites from their drawables: the background, the tile sheet
 * whose frames redraw picks for the bonus icons, and the star drawn once per earned star.
 */
package com.pelmefen.creaturesadventure.scenes.introCompleted;

import com.pelmefen.creaturesadventure.R;
import com.pelmefen.creaturesadventure.misc.ResourcesManager;
import com.pelmefen.creaturesadventure.misc.Sprite;

public class SceneResources {
	public Sprite background;
	public Sprite tilesSprite;
	public Sprite star;

	public SceneResources(ResourcesManager resourcesManager) {
		background = new Sprite(resourcesManager.getImage(R.drawable.bg1), 1, 1);
		tilesSprite = new Sprite(resourcesManager.getImage(R.drawable.tiles1), 7, 6);
		star = new Sprite(resourcesManager.getImage(R.drawable.star01), 1, 1);
	}
}
