/*
 * Runs one level. The constructor loads the level chosen in settings into levelConfig, and
 * parseItems turns marker tiles into the hero, monsters and counted bonuses. Each update advances
 * tile animation, bullets, hero, monsters and dies, then eases the camera toward the hero; redraw
 * draws only the tiles in the visible zone, offset by the camera, followed by actors, top bar,
 * pause button and pause menu. A tap on the pause button toggles the pause menu, and a swipe moves
 * the hero. levelCompleted and gameOver each start a 20-update countdown, after which the scene
 * closes to the completed or game-over scene.
 */
package com.pelmefen.creaturesadventure.scenes.game;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.MotionEvent;

import com.pelmefen.creaturesadventure.GameManager;
import com.pelmefen.creaturesadventure.R;
import com.pelmefen.creaturesadventure.ScenesManager;
import com.pelmefen.creaturesadventure.misc.AnimatedElement;
import com.pelmefen.creaturesadventure.misc.Common;
import com.pelmefen.creaturesadventure.misc.SwipeController;
import com.pelmefen.creaturesadventure.scenes.SScene;
import com.pelmefen.creaturesadventure.scenes.ScenesCodes;
import com.pelmefen.creaturesadventure.scenes.game.bullets.BulletsList;
import com.pelmefen.creaturesadventure.scenes.game.common.Hero;
import com.pelmefen.creaturesadventure.scenes.game.common.PauseMenu;
import com.pelmefen.creaturesadventure.scenes.game.common.SceneResources;
import com.pelmefen.creaturesadventure.scenes.game.common.Topbar;
import com.pelmefen.creaturesadventure.scenes.game.die.DiesList;
import com.pelmefen.creaturesadventure.scenes.game.level.LevelConfig;
import com.pelmefen.creaturesadventure.scenes.game.level.LevelsList;
import com.pelmefen.creaturesadventure.scenes.game.monsters.MonstersList;

public class Game extends SScene
{
	public LevelConfig levelConfig;
	public SceneResources sceneResources;
	private SwipeController swipeController;
	private PauseMenu pauseMenu;

	private Topbar topbar;

	public Hero hero;
	public MonstersList monstersList;
	private DiesList diesList;
	public BulletsList bulletsList;

	public AnimatedElement tilesAnimation;

	/**
	 * Camera position kept as a float so the 10% easing in update can move it by fractions; redraw
	 * truncates it into levelX and levelY.
	 */
	private float gameX;
	private float gameY;
	public int levelX;
	public int levelY;

	private static final int PAUSE_BUTTON_POSITION = 5;

	public AnimatedElement tutorAnimation;
	public boolean tutorEnabled;

	/**
	 * Countdowns in updates; 0 means not started.
	 */
	public int levelCompletedTime;
	public static final int GAME_OVER_TIME = 20;
	public int gameOverTime;
	public static final int LEVEL_COMPLETED_TIME = 20;

	public int bonusTotal;
	public int bonusCollected;

	public boolean holdFireSound;

	public Game(ScenesManager s)
	{
		super(s);

		tilesAnimation = new AnimatedElement();
		tilesAnimation.totalFrames = 3;

		levelConfig = new LevelConfig();
		sceneResources = new SceneResources(this);

		swipeController = new SwipeController(s.canvasPositions);
		pauseMenu = new PauseMenu(this);

		// loadLevel must fill levelConfig before parseItems scans its map and creates the hero
		// that update and redraw use.
		LevelsList level = new LevelsList(resourcesManager, levelConfig);
		level.loadLevel(settingsManager.level);

		sceneResources.updateResources();
		parseItems();

		// The tutorial animation only appears on level index 0 and turns off once the hero has
		// moved.
		tutorEnabled = settingsManager.level == 0;
		tutorAnimation = new AnimatedElement();
		tutorAnimation.totalFrames = 8;
		tutorAnimation.frameSpeed = 0.1f;

		topbar = new Topbar(this);

		levelCompletedTime = 0;
		gameOverTime = 0;

		bonusCollected = 0;

		resourcesManager.sounds.playMusic(R.raw.music_game);
	}

	private void parseItems()
	{
		// A first pass counts monster marker tiles so MonstersList can be sized before any
		// addMonster call in the second pass.
		bonusTotal = 0;
		int monsterBlocksCount = 0;
		for (int i = 0; i < levelConfig.levelHeight; i++)
			for (int j = 0; j < levelConfig.levelLength; j++)
			{
				int block = levelConfig.levelMap[i][j];
				int fi = Common.findArrayValue(levelConfig.monsterBlocks, block);
				if (fi != -1)
					monsterBlocksCount++;
			}

		monstersList = new MonstersList(this, monsterBlocksCount);
		diesList = new DiesList(this);
		bulletsList = new BulletsList(this);

		for (int i = 0; i < levelConfig.levelHeight; i++)
			for (int j = 0; j < levelConfig.levelLength; j++)
			{
				int block = levelConfig.levelMap[i][j];
				// The hero sits at the tile centre: with 32x32 tiles, tile row 3 column 2 gives x
				// 80 and y 112. The camera starts with the hero mid-view, and the tile is cleared
				// to 0, which redraw skips.
				if (block == levelConfig.heroTileIndex)
				{
					hero = new Hero(this, (int)((j + 0.5f) * levelConfig.tileWidth), (int)((i + 0.5f) * levelConfig.tileHeight));
					gameX = hero.x - (GameManager.GAME_WIDTH / 2);
					gameY = hero.y - (GameManager.GAME_HEIGHT / 2);
					levelConfig.levelMap[i][j] = 0;
				}
				else
				{
					// Index fi pairs the marker with its monster kind and with the block left in
					// its place.
					int fi = Common.findArrayValue(levelConfig.monsterBlocks, block);
					if (fi != -1)
					{
						int monsterY = (int)((i + 0.5f) * levelConfig.tileHeight);
						int monsterX = (int)((j + 0.5f) * levelConfig.tileWidth);
						addMonster(levelConfig.monsterKind[fi], monsterX, monsterY);
						levelConfig.levelMap[i][j] = levelConfig.monsterReplaceBlock[fi]; 
					}
					else
					{
						// A bonus tile is counted for bonusTotal and replaced by a random entry of
						// bonusesBlocks, so it stays a bonus tile. Math.random() times length
						// truncates to an index from 0 to length minus 1.
						if (Common.findArrayValue(levelConfig.bonusesBlocks, block) != -1)
						{
							bonusTotal++;
							levelConfig.levelMap[i][j] = levelConfig.bonusesBlocks
									[(int)(Math.random() * levelConfig.bonusesBlocks.length)]; 
						}
					}
				}
			}
	}

	public void attachDie(int x, int y)
	{
		diesList.attachDie(x, y);
	}

	/**
	 * The fire sound is deferred through holdFireSound, so update plays at most one fire sound per
	 * update however many bullets were added.
	 */
	public void addBullet(int x, int y, int direction, boolean withSound)
	{
		bulletsList.addBullet(x, y, direction);
		if (withSound)
			holdFireSound = true;
	}

	public void addMonster(int kind, int x, int y)
	{
		monstersList.addItem(kind, x, y);
	}

	public boolean checkBulletCollision(int left, int top, int right, int bottom)
	{
		return bulletsList.checkBulletCollision(left, top, right, bottom);
	}

	@Override
	public void touch(MotionEvent event)
	{
		// Input is ignored during the opening and closing transitions.
		if (isAnimated())
			return;

		// While the pause menu is open it receives every touch and the hero gets none.
		if (pauseMenu.isActive())
			pauseMenu.touch(event);
		else
			if (swipeController.touch(event))
			{
				// A touch that moves less than 10 units counts as a tap, which opens the pause menu
				// when it ends over the pause button; anything else is read as a swipe along its
				// dominant axis, with ties going horizontal.
				if (Common.distance(swipeController.startTouchX, swipeController.startTouchY, swipeController.currentTouchX, swipeController.currentTouchY) < 10) {
					if (isOverPauseButton()) backPressed();
				} else {
					// directions: 0 right, 1 down, 2 left, 3 up
					if (Math.abs(swipeController.startTouchX - swipeController.currentTouchX) 
						>= Math.abs(swipeController.startTouchY - swipeController.currentTouchY))
						hero.move(swipeController.startTouchX < swipeController.currentTouchX ? 0 : 2);
					else
						hero.move(swipeController.startTouchY < swipeController.currentTouchY ? 1 : 3);
				}
				swipeController.resetTouch();
			}
	}

	/**
	 * Hit box is anchored at the drawn button's left edge and the top of the screen, and is
	 * 2*PAUSE_BUTTON_POSITION larger than the sprite in each dimension.
	 */
	private boolean isOverPauseButton()
	{
		return Common.checkPointCollision(swipeController.currentTouchX, swipeController.currentTouchY,
				GameManager.GAME_WIDTH - sceneResources.controlsMain.width - PAUSE_BUTTON_POSITION, 0, 
				sceneResources.controlsMain.width + 2 * PAUSE_BUTTON_POSITION,
				sceneResources.controlsMain.height + 2 * PAUSE_BUTTON_POSITION); 
	}

	public boolean allowProcess()
	{
		// False during transitions or once either countdown has started.
		return !isAnimated() && levelCompletedTime == 0 && gameOverTime == 0; 
	}

	public void levelCompleted()
	{
		// The guard keeps repeated calls from restarting the countdown or replaying the end sound.
		if (levelCompletedTime == 0)
		{
			resourcesManager.sounds.playSound(resourcesManager.sounds.soundEnd);
			levelCompletedTime = LEVEL_COMPLETED_TIME;
		}
	}

	public void gameOver()
	{
		if (gameOverTime == 0)
			gameOverTime = GAME_OVER_TIME;
	}

	public void pickBonus()
	{
		bonusCollected++;
		resourcesManager.sounds.playRandomSound(resourcesManager.sounds.soundsBonus);
	}

	@Override
	public void update()
	{
		// While paused only the menu updates and the level is frozen, but super.update still runs
		// below, so transitions keep moving.
		if (pauseMenu.isActive())
			pauseMenu.update();
		else
		{
			topbar.update();

			tilesAnimation.updateFramesLoop();

			if (tutorEnabled)
			{
				if (hero.isMoved())
					tutorEnabled = false;
				tutorAnimation.updateFramesLoop();
			}

			// While tilesAnimation is at frame 0, tiles listed in animBlocks are swapped to their
			// paired values. Only tiles in the visible zone are swapped, and the zone uses levelX
			// and levelY from the last redraw.
			if (tilesAnimation.currentFrame == 0)
			{
				Rect zone = getLevelZone();
				for (int i = zone.top; i < zone.bottom; i++)
					for (int j = zone.left; j < zone.right; j++)
						if (levelConfig.levelMap[i][j] > 0)
						{
							int fi = Common.findArrayValue(levelConfig.animBlocks, levelConfig.levelMap[i][j]);
							if (fi != -1)
								levelConfig.levelMap[i][j] = levelConfig.animValuesBlocks[fi];
						}
			}

			bulletsList.update();
			hero.update();
			monstersList.update();
			diesList.update();

			if (holdFireSound)
			{
				holdFireSound = false;
				resourcesManager.sounds.playRandomSound(resourcesManager.sounds.soundsFire);
			}

			// For a level wider than the view, the camera moves 10% toward centring the hero,
			// clamped to 0 through levelWidth minus GAME_WIDTH. For example, a 640-wide level in a
			// 480 view with hero.x 600 aims at 360 and is clamped to 160. A narrower level gets a
			// fixed zero-or-negative offset that centres it: 400 wide gives -40, shifting tiles 40
			// right.
			if (levelConfig.levelLength * levelConfig.tileWidth > GameManager.GAME_WIDTH)
				gameX = Math.max(0, Math.min(levelConfig.levelLength * levelConfig.tileWidth - GameManager.GAME_WIDTH, gameX + (hero.x - (GameManager.GAME_WIDTH / 2) - gameX) * 0.1f));
			else
				gameX = (levelConfig.levelLength * levelConfig.tileWidth - GameManager.GAME_WIDTH) / 2;

			// Same rule vertically, with a view GAME_HEIGHT units high, so the hero is held near its middle.
			if (levelConfig.levelHeight * levelConfig.tileHeight > GameManager.GAME_HEIGHT)
				gameY = Math.max(0, Math.min(levelConfig.levelHeight * levelConfig.tileHeight - GameManager.GAME_HEIGHT, gameY + (hero.y - (GameManager.GAME_HEIGHT / 2) - gameY) * 0.1f));
			else
				gameY = (levelConfig.levelHeight * levelConfig.tileHeight - GameManager.GAME_HEIGHT) / 2;

			// Completion takes priority over game over. When its countdown ends, the bonus counts
			// are stored in settings before closing to the completed scene.
			if (levelCompletedTime > 0)
			{
				levelCompletedTime--;
				if (levelCompletedTime == 0 && !isAnimated())
				{
					settingsManager.totalBonuses = bonusTotal;
					settingsManager.collectedBonuses = bonusCollected;
					close(ScenesCodes.SCENE_INTRO_COMPLETED, false);
				}
			}
			else 
				if (gameOverTime > 0)
				{
					gameOverTime--;
					if (gameOverTime == 0 && !isAnimated())
						close(ScenesCodes.SCENE_INTRO_GAME_OVER, false);
				}
		}

		super.update();
	}

	/**
	 * Left and right are column indices from levelX and top and bottom are row indices from
	 * levelY. The +2 covers partially visible tiles at both edges: levelX 100, tileWidth 32 and
	 * GAME_WIDTH 480 give columns 3 to 20, capped at the level size.
	 */
	private Rect getLevelZone()
	{
		int tileI0 = Math.max(0, levelX / levelConfig.tileWidth);
		int tileJ0 = Math.max(0, levelY / levelConfig.tileHeight);
		return new Rect(tileI0, tileJ0,
				Math.min(levelConfig.levelLength, tileI0 + 2 + GameManager.GAME_WIDTH / levelConfig.tileWidth),
				Math.min(levelConfig.levelHeight, tileJ0 + 2 + GameManager.GAME_HEIGHT / levelConfig.tileHeight));
	}

	private void drawBackground(Canvas canvas)
	{
		sceneResources.background.draw(canvas, (GameManager.GAME_WIDTH - sceneResources.background.width) / 2, 0, 0);
	}

	@Override
	public void redraw(Canvas canvas)
	{
		// Truncated once per frame so tile positions and the zone agree.
		levelX = (int)gameX;
		levelY = (int)gameY;

		Rect zone = getLevelZone();

		drawBackground(canvas);

		for (int i = zone.top; i < zone.bottom; i++)
			for (int j = zone.left; j < zone.right; j++)
			{
				int x = j * levelConfig.tileWidth - levelX;
				int y = i * levelConfig.tileHeight - levelY;
				// Tile value 0 is empty, and sprite frames are the tile value minus 1.
				if (levelConfig.levelMap[i][j] > 0)
					sceneResources.tilesSprite.draw(canvas, x, y, levelConfig.levelMap[i][j] - 1);
			}

		// The tutor is anchored in level coordinates, so it scrolls with the map.
		if (tutorEnabled)
			sceneResources.tutor.draw(canvas, levelConfig.tileWidth * 2 - levelX + 5, levelConfig.tileHeight * 18 - levelY, tutorAnimation.currentFrame);

		// Draw order sets layering: dies above the hero, then the top bar, pause button and pause
		// menu, and the transition circle from super last of all.
		bulletsList.redraw(canvas);
		monstersList.redraw(canvas);
		hero.redraw(canvas);
		diesList.redraw(canvas);

		topbar.redraw(canvas);

		sceneResources.controlsMain.draw(canvas,
				GameManager.GAME_WIDTH - sceneResources.controlsMain.width - PAUSE_BUTTON_POSITION, PAUSE_BUTTON_POSITION, 2);

		if (pauseMenu.isActive())
			pauseMenu.redraw(canvas);

		super.redraw(canvas);
	}

	@Override
	public boolean backPressed()
	{
		// Back presses and pause-button taps toggle the pause menu, except during transitions.
		if (isAnimated())
			return false;
		resourcesManager.sounds.playSound(resourcesManager.sounds.soundClick);
		if (pauseMenu.isActive())
			pauseMenu.close();
		else
			pauseMenu.activate();
		return false;
	}
}
