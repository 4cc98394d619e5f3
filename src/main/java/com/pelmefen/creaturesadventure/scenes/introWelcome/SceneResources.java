/*
 * Loads the shared background and the picture sheet for the requested story: "intro" gets a
 * four-frame sheet and "end" a three-frame one, whose frame count IntroWelcome uses as its page
 * count.
 */
package com.pelmefen.creaturesadventure.scenes.introWelcome;

import com.pelmefen.creaturesadventure.R;
import com.pelmefen.creaturesadventure.misc.ResourcesManager;
import com.pelmefen.creaturesadventure.misc.Sprite;

public class SceneResources {
    public Sprite background;
    public Sprite intro;

    public SceneResources(ResourcesManager resourcesManager, String introId) {
        background = new Sprite(resourcesManager.getImage(R.drawable.bg1), 1, 1);
        switch (introId) {
            case "intro":
                intro = new Sprite(resourcesManager.getImage(R.drawable.intro_0), 4, 1);
                break;
            case "end":
                intro = new Sprite(resourcesManager.getImage(R.drawable.end_0), 3, 1);
                break;
        }
    }
}
