/*
 * Holds the about screen's only sprite, the background, built from the bg1 image when the scene
 * constructs it.
 */
package com.pelmefen.creaturesadventure.scenes.introAbout;

import com.pelmefen.creaturesadventure.R;
import com.pelmefen.creaturesadventure.misc.ResourcesManager;
import com.pelmefen.creaturesadventure.misc.Sprite;

public class SceneResources {
	public Sprite background;

	public SceneResources(ResourcesManager resourcesManager) {
		background = new Sprite(resourcesManager.getImage(R.drawable.bg1), 1, 1);
	}
}
