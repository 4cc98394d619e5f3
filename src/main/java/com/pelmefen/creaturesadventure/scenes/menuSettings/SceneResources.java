/*
 * Loads the four sprite sheets that the settings screen draws, once per MenuSettings, and exposes
 * them as public fields. redraw asks for frames 3 and 4 of buttons, frames 3 to 7 of icons and
 * frame 1 of controlsMain.
 */
package com.pelmefen.creaturesadventure.scenes.menuSettings;

import com.pelmefen.creaturesadventure.R;
import com.pelmefen.creaturesadventure.misc.ResourcesManager;
import com.pelmefen.creaturesadventure.misc.Sprite;

/**
 * Sprites for the settings menu; buttons and icons are the pause menu's sheets.
 */
public class SceneResources {
    public Sprite background;
    public Sprite buttons;
    public Sprite icons;
    public Sprite controlsMain;

    public SceneResources(ResourcesManager resourcesManager) {
        background = new Sprite(resourcesManager.getImage(R.drawable.bg1), 1, 1);
        buttons = new Sprite(resourcesManager.getImage(R.drawable.menu_buttons), 5, 1);
        icons = new Sprite(resourcesManager.getImage(R.drawable.menu_icons), 8, 1);
        controlsMain = new Sprite(resourcesManager.getImage(R.drawable.controls_main), 4, 1);
    }
}
