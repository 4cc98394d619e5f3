/*
 * Loads every sprite sheet the title screen draws from ResourcesManager images. The two numbers
 * after each image give its frame grid, and they must cover the frame indices IntroMain uses: eye
 * has three for the blink, character1 has four for characters 1 to 4, border has two for the
 * corners, and controlsMain has four, of which frames 0 and 3 are drawn.
 */
package com.pelmefen.creaturesadventure.scenes.introMain;

import com.pelmefen.creaturesadventure.R;
import com.pelmefen.creaturesadventure.misc.ResourcesManager;
import com.pelmefen.creaturesadventure.misc.Sprite;

public class SceneResources {
    public Sprite background;
    public Sprite title;
    public Sprite eye;
    public Sprite border;
    public Sprite character1;
    public Sprite character2;
    public Sprite character3;
    public Sprite character4;
    public Sprite controlsMain;

    public SceneResources(ResourcesManager resourcesManager) {
        background = new Sprite(resourcesManager.getImage(R.drawable.bg1), 1, 1);
        title = new Sprite(resourcesManager.getImage(R.drawable.intro_title), 1, 1);
        eye = new Sprite(resourcesManager.getImage(R.drawable.intro_eye), 1, 3);
        character1 = new Sprite(resourcesManager.getImage(R.drawable.intro_ch1), 4, 1);
        character2 = new Sprite(resourcesManager.getImage(R.drawable.intro_ch2), 1, 2);
        character3 = new Sprite(resourcesManager.getImage(R.drawable.intro_ch3), 1, 1);
        character4 = new Sprite(resourcesManager.getImage(R.drawable.intro_ch4), 2, 2);
        border = new Sprite(resourcesManager.getImage(R.drawable.intro_border), 2, 1);
        controlsMain = new Sprite(resourcesManager.getImage(R.drawable.controls_main), 4, 1);
    }
}
