/*
 * Holds the game scene's sprites as public fields that other classes read directly. The
 * constructor stores only the Game; every sprite stays null until updateResources loads its image
 * through game.resourcesManager. That call must therefore run before anything draws or reads
 * sprite sizes. Calling it again replaces every sprite with a new instance.
 */
package com.pelmefen.creaturesadventure.scenes.game.common;

import com.pelmefen.creaturesadventure.R;
import com.pelmefen.creaturesadventure.misc.ResourcesManager;
import com.pelmefen.creaturesadventure.misc.Sprite;
import com.pelmefen.creaturesadventure.scenes.game.Game;

public class SceneResources {
    /**
     * The length of monSprites; it must match the number of assignments made below.
     */
    private static final int MONSTERS_SPRITES_COUNT = 2;

    public Sprite background;
    public Sprite tutor;
    public Sprite hero1Sprite;
    public Sprite hero2Sprite;
    public Sprite tilesSprite;
    public Sprite bulletSprite;
    public Sprite controlsMain;
    public Sprite[] monSprites;
    public Sprite dieSprite;
    public Sprite topbarPanel;
    public Sprite topbarIcons;
    public Sprite pauseButtons;
    public Sprite pauseIcons;

    private Game game;

    public SceneResources(Game newGame) {
        game = newGame;
    }

    public void updateResources() {
        ResourcesManager resourcesManager = game.resourcesManager;

        // Each Sprite wraps a loaded image together with the two numbers given here, which the
        // drawing code relies on when it selects frames by index.
        tilesSprite = new Sprite(resourcesManager.getImage(R.drawable.tiles1), 7, 6);
        background = new Sprite(resourcesManager.getImage(R.drawable.bg1), 1, 1);

        tutor = new Sprite(resourcesManager.getImage(R.drawable.tutor), 3, 3);
        // Hero picks a random frame below this sprite's totalFrames, so this image decides how
        // many hero looks can appear.
        hero1Sprite = new Sprite(resourcesManager.getImage(R.drawable.hero1), 4, 1);
        hero2Sprite = new Sprite(resourcesManager.getImage(R.drawable.hero2), 2, 1);
        dieSprite = new Sprite(resourcesManager.getImage(R.drawable.die), 3, 1);
        // BaseBullet draws the frame equal to its direction, so this image needs a frame for each
        // direction code it uses.
        bulletSprite = new Sprite(resourcesManager.getImage(R.drawable.fire), 4, 1);

        monSprites = new Sprite[MONSTERS_SPRITES_COUNT];
        monSprites[0] = new Sprite(resourcesManager.getImage(R.drawable.mon1), 3, 1);
        monSprites[1] = new Sprite(resourcesManager.getImage(R.drawable.mon2), 3, 1);

        controlsMain = new Sprite(resourcesManager.getImage(R.drawable.controls_main), 4, 1);
        // Topbar draws frame 0 as the left cap, frame 1 as the repeated middle and frame 2 as the
        // right cap.
        topbarPanel = new Sprite(resourcesManager.getImage(R.drawable.topbar_panel), 3, 1);
        topbarIcons = new Sprite(resourcesManager.getImage(R.drawable.topbar_icons), 1, 1);

        pauseButtons = new Sprite(resourcesManager.getImage(R.drawable.menu_buttons), 5, 1);
        // This sprite's width and height also form each button's tap box in PauseMenu.
        pauseIcons = new Sprite(resourcesManager.getImage(R.drawable.menu_icons), 8, 1);
    }
}
