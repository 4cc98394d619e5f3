/*
 * Loads the logo screen's sprites: the background, the gamepad that redraw centres on its x, and
 * the two hero layers, hero2 drawn with the looping animation frame and hero1 drawn over it with
 * frame 0.
 */
package com.pelmefen.creaturesadventure.scenes.introLogo;

import com.pelmefen.creaturesadventure.R;
import com.pelmefen.creaturesadventure.misc.ResourcesManager;
import com.pelmefen.creaturesadventure.misc.Sprite;

public class SceneResources {
	public Sprite background;
	public Sprite gamepad;
	public Sprite hero1Sprite;
	public Sprite hero2Sprite;

	public SceneResources(ResourcesManager resourcesManager) {
		background = new Sprite(resourcesManager.getImage(R.drawable.bg1), 1, 1);
		gamepad = new Sprite(resourcesManager.getImage(R.drawable.gamepad), 1, 1);
		hero1Sprite = new Sprite(resourcesManager.getImage(R.drawable.hero1), 4, 1);
		hero2Sprite = new Sprite(resourcesManager.getImage(R.drawable.hero2), 2, 1);
	}
}
