/*
 * Tests the rules beneath the jobs: saved progress and stars, the shipped level maps, hero
 * movement over tiles, exits, die blocks, monsters, the font's wrapping and the frame order of
 * AnimatedElement. Game cases start the real game scene and swap in a small hand-made map and hero
 * through level. Results are read after enough ticks for the moves to end. Each test gets its own
 * Harness, torn down by finish.
 */
package com.pelmefen.creaturesadventure;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.SoundPool;
import android.view.MotionEvent;

import com.pelmefen.creaturesadventure.misc.AnimatedElement;
import com.pelmefen.creaturesadventure.misc.DrawFont;
import com.pelmefen.creaturesadventure.misc.SettingsManager;
import com.pelmefen.creaturesadventure.scenes.game.Game;
import com.pelmefen.creaturesadventure.scenes.game.common.Hero;
import com.pelmefen.creaturesadventure.scenes.game.level.LevelConfig;
import com.pelmefen.creaturesadventure.scenes.game.level.LevelsList;
import com.pelmefen.creaturesadventure.scenes.game.monsters.MonstersList;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

/** The rules the jobs rest on, with related cases grouped. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h360dp-land-mdpi")
public class RulesTest {
    private final Harness game = new Harness();

    @After
    public void finish() {
        game.finish();
    }

    // A game scene whose map is replaced by the given rows (tile values of raw/conf01), with the
    // hero in row 1 at the given column.
    private Game level(int heroColumn, int[]... map) {
        // The real game scene is started first, and only its map and hero are replaced, so
        // everything else in the scene is level one's.
        Game level = game.scene(8);
        LevelConfig config = level.levelConfig;
        config.levelMap = map;
        config.levelHeight = map.length;
        config.levelLength = map[0].length;
        // Tiles are 16 pixels wide: column 1 gives x 24, the middle of that tile, and y 24 is the
        // middle of row 1.
        level.hero = new Hero(level, heroColumn * 16 + 8, 24);
        return level;
    }

    private static int[] row(int... cells) {
        return cells;
    }

    @Test
    public void settingsUnlockStarsKeepTheBestResetAndComeBack() {
        // A fresh SettingsManager reads empty storage, so only level 0 is unlocked and reset is
        // not allowed.
        SettingsManager settings = new SettingsManager(game.activity);
        assertTrue(settings.isLevelUnlocked(0));
        assertFalse(settings.isLevelUnlocked(1));
        assertFalse(settings.resetAllowed());

        settings.level = 0;
        settings.totalBonuses = 4;
        settings.collectedBonuses = 2;
        settings.saveCurrentLevelStars();           // 2 * 2 / 4 + 1
        assertEquals(2, settings.getLevelStars(0));
        assertTrue(settings.isLevelUnlocked(1));
        assertFalse(settings.isLevelUnlocked(2));
        // Stars keep the best result: 0 of 4 would give 1, so the 2 stays, and 4 of 4 gives 4 * 2
        // / 4 + 1 = 3.
        settings.collectedBonuses = 0;
        settings.saveCurrentLevelStars();
        assertEquals(2, settings.getLevelStars(0));
        settings.collectedBonuses = 4;
        settings.saveCurrentLevelStars();
        assertEquals(3, settings.getLevelStars(0));
        settings.level = 1;
        settings.totalBonuses = 0;
        // A level with no bonuses still gets one star.
        settings.saveCurrentLevelStars();
        assertEquals(1, settings.getLevelStars(1));

        // A new instance reads back the stars, the current level 1 and the right to reset. After
        // the reset, another instance reads 0 stars, level 0 and level 1 locked.
        SettingsManager again = new SettingsManager(game.activity);
        assertEquals(3, again.getLevelStars(0));
        assertEquals(1, again.level);
        assertTrue(again.resetAllowed());
        again.resetSavedLevels();
        again = new SettingsManager(game.activity);
        assertEquals(0, again.getLevelStars(0));
        assertEquals(0, again.level);
        assertFalse(again.isLevelUnlocked(1));
    }

    @Test
    public void everyShippedLevelLoadsClosedWithOneHeroAndOneExit() {
        // Every shipped level must be rectangular, use 16-pixel tiles, hold exactly one hero tile
        // and one exit, and have a border without empty, hero or exit cells, so that no level is
        // open at its edge.
        for (int index = 0; index < SettingsManager.LEVELS_COUNT; index++) {
            LevelConfig config = new LevelConfig();
            new LevelsList(game.manager.resourcesManager, config).loadLevel(index);
            assertEquals(16, config.tileWidth);
            assertEquals(config.levelHeight, config.levelMap.length);
            int heroes = 0, exits = 0;
            for (int i = 0; i < config.levelHeight; i++) {
                assertEquals(config.levelLength, config.levelMap[i].length);
                for (int j = 0; j < config.levelLength; j++) {
                    int cell = config.levelMap[i][j];
                    if (cell == config.heroTileIndex) heroes++;
                    if (cell == config.exitBlock) exits++;
                    if (i == 0 || j == 0 || i == config.levelHeight - 1 || j == config.levelLength - 1)
                        assertTrue("level " + (index + 1) + " is open at " + i + "," + j,
                                cell != 0 && cell != config.heroTileIndex && cell != config.exitBlock);
                }
            }
            assertEquals(1, heroes);
            assertEquals(1, exits);
        }
    }

    @Test
    public void heroStopsAtWallsTurnsOnJumpersAndPicksEachBonusOnce() {
        Game level = level(1,
                row(1, 1, 1, 1, 1, 1),
                row(1, 0, 12, 0, 7, 1),
                row(1, 1, 1, 1, 0, 1),
                row(1, 1, 1, 1, 0, 1),
                row(1, 1, 1, 1, 1, 1));
        // The hero clears cell 12 at row 1, column 2 as it passes, which counts one bonus. The 7
        // at column 4 turns it down until the wall in row 4 stops it in row 3.
        level.hero.move(0);             // right onto the jumper, which turns it down
        game.ticks(30);
        assertEquals(4, (int) level.hero.x / 16);
        assertEquals(3, (int) level.hero.y / 16);
        assertFalse(level.hero.isMoved());
        assertEquals(1, level.bonusCollected);
        assertEquals(0, level.levelConfig.levelMap[1][2]);

        // Going back up, the same tile turns the hero left to column 1; the cleared cell adds
        // nothing, so the count stays at 1.
        level.hero.move(3);             // up onto the jumper again, which turns it left
        game.ticks(30);
        assertEquals(1, (int) level.hero.x / 16);
        assertEquals(1, (int) level.hero.y / 16);
        assertEquals(1, level.bonusCollected);
    }

    @Test
    public void exitCompletesTheLevelOnceAndADieBlockEndsTheGame() {
        SoundPool pool = ReflectionHelpers.getField(game.manager.soundsManager, "soundPool");
        Game level = level(1, row(1, 1, 1, 1, 1), row(1, 0, 5, 0, 1), row(1, 1, 1, 1, 1));
        // Passing cell 5 turns it into 6; the second move then completes the level, and the end
        // sound plays once rather than on each tick.
        level.hero.move(0);
        game.ticks(5);
        assertEquals(6, level.levelConfig.levelMap[1][2]);
        level.hero.move(2);
        game.ticks(5);
        assertEquals(1, shadowOf(pool).getResourcePlaybacks(R.raw.snd_end).size());
        game.ticks(40);
        assertEquals(3, game.manager.getSceneCode());

        // Cell 11 kills the hero when walked onto and leads to game over.
        level = level(1, row(1, 1, 1, 1, 1), row(1, 0, 11, 0, 1), row(1, 1, 1, 1, 1));
        level.hero.move(0);
        game.ticks(5);
        assertTrue(level.hero.isKilled());
        game.ticks(40);
        assertEquals(4, game.manager.getSceneCode());
    }

    @Test
    public void eachMonsterKillsTheHeroInItsOwnWay() {
        Game level = level(1, row(1, 1, 1, 1, 1, 1), row(1, 0, 0, 0, 0, 1), row(1, 1, 1, 1, 1, 1));
        // The spider at x 56, two tiles right of the hero in the same corridor, kills it within
        // 100 ticks.
        level.addMonster(MonstersList.KIND_SPIDER_1, 56, 24);
        game.ticks(100);
        assertTrue("spider", level.hero.isKilled());

        level = level(1, row(1, 1, 1, 1, 1), row(1, 0, 0, 0, 1), row(1, 0, 0, 0, 1), row(1, 1, 1, 1, 1));
        // The balloon at row 2, column 2 is harmless for the first 90 ticks and kills by tick 130.
        level.addMonster(MonstersList.KIND_BALOON, 40, 40);
        game.ticks(90);
        assertFalse("balloon at frame 0", level.hero.isKilled());
        game.ticks(40);
        assertTrue("balloon past frame 0", level.hero.isKilled());

        level = level(4, row(1, 1, 1, 1, 1, 1), row(1, 4, 0, 0, 0, 1), row(1, 1, 1, 1, 1, 1));
        // The bird at column 1 fires at the hero three tiles away, and the bullet kills between
        // ticks 60 and 100.
        level.addMonster(MonstersList.KIND_BIRD_0, 24, 24);
        game.ticks(60);
        assertFalse("bird before it fires", level.hero.isKilled());
        game.ticks(40);
        assertTrue("bird's bullet", level.hero.isKilled());

        level = level(1, row(1, 1, 1, 1, 1), row(1, 0, 1, 0, 1), row(1, 1, 1, 1, 1));
        // The needle block sits on the wall tile at column 2, next to the hero, and kills only
        // between ticks 20 and 40.
        level.addMonster(MonstersList.KIND_NEEDLE_BLOCK, 40, 24);
        game.ticks(20);
        assertFalse("needle still in", level.hero.isKilled());
        game.ticks(20);
        assertTrue("needle out", level.hero.isKilled());
    }

    @Test
    public void lastLevelCompletedGoesToTheEndStory() {
        SettingsManager settings = game.manager.settingsManager;
        // Index 14 is the last level, so leaving level completed starts the end story; showVideo
        // first keeps the ad from taking back.
        settings.level = 14;
        game.manager.videoAdManager.showVideo();
        game.scene(3).backPressed();
        game.ticks(30);
        assertEquals(2, game.manager.getSceneCode());
        assertEquals("end", settings.introId);
        assertEquals(1, settings.getLevelStars(14));
    }

    @Test
    public void settingsResetNeedsAHoldAndSavedProgress() {
        SettingsManager settings = game.manager.settingsManager;
        settings.completedLevels[3] = 2;            // no first level: reset is not allowed
        game.scene(7);
        // A 40-tick hold while the first level is unsaved leaves other levels' stars alone.
        game.touch(MotionEvent.ACTION_DOWN, 169, 70);
        game.ticks(40);
        game.touch(MotionEvent.ACTION_UP, 169, 70);
        assertEquals(2, settings.getLevelStars(3));

        settings.completedLevels[0] = 1;
        // A tap, with no hold, followed by 40 ticks does not reset even when reset is allowed.
        game.tap(169, 70);
        game.ticks(40);
        assertEquals(1, settings.getLevelStars(0));
    }

    @Test
    public void fontWrapsByVisibleWidthAndBackticksTakeNone() {
        DrawFont font = game.manager.resourcesManager.smallFont;
        // Backticks take no width, so text with them measures the same as text without them.
        assertEquals(font.getTextWidth("ab"), font.getTextWidth("`a`b"));
        for (String text : new String[] {"ab cd ef", "`a`b `c`d `e`f"}) {
            Bitmap bitmap = Bitmap.createBitmap(60, 30, Bitmap.Config.ARGB_8888);
            // With a wrap width of 30, both texts ink rows 0 to 10 and 10 to 20 and leave 20 to 30
            // blank, so each breaks into two lines.
            font.textOut(new Canvas(bitmap), 0, 0, text, 0, 30, DrawFont.ALIGN_LEFT);
            assertTrue(text, inked(bitmap, 0, 10));
            assertTrue(text, inked(bitmap, 10, 20));
            assertFalse(text, inked(bitmap, 20, 30));
        }
        Bitmap longWord = Bitmap.createBitmap(60, 30, Bitmap.Config.ARGB_8888);
        // A word longer than the width is still drawn on the first line.
        font.textOut(new Canvas(longWord), 0, 0, "abcdefgh", 0, 30, DrawFont.ALIGN_LEFT);
        assertTrue(inked(longWord, 0, 10));
        Bitmap unwrapped = Bitmap.createBitmap(60, 30, Bitmap.Config.ARGB_8888);
        // A width of 0 turns wrapping off, so nothing falls into the second band of rows.
        font.textOut(new Canvas(unwrapped), 0, 0, "ab cd ef", 0, 0, DrawFont.ALIGN_LEFT);
        assertFalse(inked(unwrapped, 10, 20));
    }

    private static boolean inked(Bitmap bitmap, int top, int bottom) {
        for (int y = top; y < bottom; y++)
            for (int x = 0; x < bitmap.getWidth(); x++)
                if ((bitmap.getPixel(x, y) >>> 24) != 0) return true;
        return false;
    }

    @Test
    public void animationLoopsFromMinFrameAndRoundTurnsAtBothEnds() {
        AnimatedElement loop = new AnimatedElement();
        loop.totalFrames = 3;
        loop.frameSpeed = 1;
        loop.minFrame = 1;
        int[] frames = new int[4];
        for (int i = 0; i < frames.length; i++) {
            // Looping over 3 frames from minFrame 1 skips frame 0, giving 1, 2, 1, 2.
            loop.updateFramesLoop();
            frames[i] = loop.currentFrame;
        }
        assertArrayEquals(new int[] {1, 2, 1, 2}, frames);

        AnimatedElement round = new AnimatedElement();
        round.totalFrames = 3;
        round.frameSpeed = 1;
        frames = new int[7];
        for (int i = 0; i < frames.length; i++) {
            // Round climbs to the last frame, holds it, falls to 0 and turns again: 1, 2, 2, 2, 1,
            // 0, 1.
            round.updateFramesRound();
            frames[i] = round.currentFrame;
        }
        assertArrayEquals(new int[] {1, 2, 2, 2, 1, 0, 1}, frames);

        round.setBaseFrame(3);      // a second set of frames keeps its own round
        // After setBaseFrame(3) the frames lie between 3 and 5.
        for (int i = 0; i < frames.length; i++) {
            round.updateFramesRound();
            frames[i] = round.currentFrame;
        }
        assertArrayEquals(new int[] {5, 5, 5, 4, 3, 4, 5}, frames);
    }
}
