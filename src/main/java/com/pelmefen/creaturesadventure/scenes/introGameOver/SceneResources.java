/*
 * Loads the game-over screen's sprites: the background, hero1 whose frame redraw chooses by
 * heroId, and hero2 and stars, which redraw draws with the frames of the two- and three-frame
 * looping animations.
 */
package com.pelmefen.creaturesadventure.scenes.introGameOver;

import com.pelmefen.creaturesadventure.R;
import com.pelmefen.creaturesadventure.misc.ResourcesManager;
import com.pelmefen.creaturesadventure.misc.Sprite;

public class SceneResources {
	public Sprite background;
	public Sprite hero1;
	public Sprite hero2;
	public Sprite stars;

	public SceneResources(ResourcesManager resourcesManager) {
		background = new Sprite(resourcesManager.getImage(R.drawable.bg1), 1, 1);
		hero1 = new Sprite(resourcesManager.getImage(R.drawable.gover), 4, 1);
		hero2 = new Sprite(resourcesManager.getImage(R.drawable.intro_ch2), 1, 2);
		stars = new Sprite(resourcesManager.getImage(R.drawable.star03), 1, 3);
	}
}
