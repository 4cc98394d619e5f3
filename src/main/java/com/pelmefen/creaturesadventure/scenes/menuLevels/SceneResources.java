/*
 * Loads the level menu's sprites. levelsIcons has three frames for the locked, unlocked and
 * completed icons MenuLevels picks between, and controlsMain reuses the four-frame controls sheet,
 * whose frame 1 is drawn there as the back button.
 */
package com.pelmefen.creaturesadventure.scenes.menuLevels;

import com.pelmefen.creaturesadventure.R;
import com.pelmefen.creaturesadventure.misc.ResourcesManager;
import com.pelmefen.creaturesadventure.misc.Sprite;

public class SceneResources {
    public Sprite background;
    public Sprite levelsIcons;
    public Sprite levelStar;

    public Sprite controlsMain;

    public SceneResources(ResourcesManager resourcesManager) {
        background = new Sprite(resourcesManager.getImage(R.drawable.bg1), 1, 1);
        levelsIcons = new Sprite(resourcesManager.getImage(R.drawable.menu_level), 3, 1);
        levelStar = new Sprite(resourcesManager.getImage(R.drawable.star02), 1, 1);

        controlsMain = new Sprite(resourcesManager.getImage(R.drawable.controls_main), 4, 1);
    }
}
