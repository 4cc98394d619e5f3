/*
 * Checks each job of the game end to end by sending taps and key presses into a paused activity
 * through the Harness. JUnit makes a new instance for every test, so each test gets a fresh
 * activity from the field initializer, and finish tears it down afterwards. The asserted scene
 * codes are 0 logo, 1 title, 2 story, 3 level completed, 4 game over, 5 about, 6 level menu, 7
 * settings and 8 game. Most tests set a scene, tap in game coordinates, run 30 ticks so the
 * closing animation ends, and then read the new code. Saved values are read back through a new
 * SettingsManager, which shows that they reached storage.
 */
package com.pelmefen.creaturesadventure;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.pelmefen.creaturesadventure.databinding.GameLayoutBinding;
import com.pelmefen.creaturesadventure.misc.MusicPlayer;
import com.pelmefen.creaturesadventure.misc.SettingsManager;
import com.pelmefen.creaturesadventure.scenes.game.Game;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

/** One test for each job of the game, through the activity's own ScenesManager. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h360dp-land-mdpi")
public class JobsTest {
    private final Harness game = new Harness();

    @After
    public void finish() {
        game.finish();
    }

    @Test
    public void startShowsTheLogoWithItsSoundAndGoesToTheTitle() {
        // The activity's own thread and touch listener: a tap on the layout leaves the logo.
        game.controller.resume();
        // Real-time sleeps, because once resumed the logic thread runs by itself rather than
        // through ticks.
        Harness.sleep(10);
        assertEquals(0, game.manager.getSceneCode());
        View layout = game.activity.findViewById(R.id.layout);
        // These are screen pixels, not game ones: 400,180 is the middle of the 800x360 screen.
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP})
            layout.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 400, 180, 0));
        // Waits up to 200 ticks for the closing animation, which runs on the game's own thread.
        for (int tick = 0; tick < 200 && game.manager.getSceneCode() != 1; tick++)
            Harness.sleep(1);
        assertEquals(1, game.manager.getSceneCode());
        game.controller.pause();
        // Pausing holds the thread again, and the three-tick sleep lets a pass already under way
        // end before ticks drives the manager.
        Harness.sleep(3);

        // Left alone, the logo plays its sound and goes to the title by itself.
        game.scene(0);
        // Within 240 ticks the logo plays its sound, read from the SoundPool's shadow, and within
        // 80 more it leaves by itself.
        game.ticks(240);
        assertTrue(shadowOf((SoundPool) ReflectionHelpers.getField(game.manager.soundsManager, "soundPool")).wasResourcePlayed(R.raw.snd_logo));
        game.ticks(80);
        assertEquals(1, game.manager.getSceneCode());
    }

    @Test
    public void titleOpensLevelsSettingsPolicyAndBackFinishes() {
        game.scene(1);
        // 319,135 is the bottom-right corner of the 334 by 150 field; the tap starts an
        // ACTION_VIEW activity without any scene change.
        game.tap(319, 135);
        Intent intent = shadowOf(game.activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        // The top-right corner opens settings and the middle opens the level menu.
        game.tap(319, 15);
        game.ticks(30);
        assertEquals(7, game.manager.getSceneCode());
        game.scene(1);
        game.tap(160, 75);
        game.ticks(30);
        assertEquals(6, game.manager.getSceneCode());
        game.scene(1);
        // Back on the title finishes the activity instead of changing scene.
        game.activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        game.activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(game.activity.isFinishing());
    }

    @Test
    public void levelMenuPlaysUnlockedLevelsOnlyScrollsAndGoesBack() {
        SettingsManager settings = game.manager.settingsManager;
        game.scene(6);
        // Level buttons stand 32 pixels apart, with level 1 at 101,44 and level 2 at 133,44.
        game.tap(133, 44);          // level 2 is locked
        game.ticks(30);
        assertEquals(6, game.manager.getSceneCode());
        // A drag is no tap; the grid springs back under the finger's start.
        game.swipe(101, 44, 160, 44);
        game.ticks(30);
        assertEquals(6, game.manager.getSceneCode());
        game.tap(101, 44);
        game.ticks(30);
        // Level 1 with nothing completed shows the intro story first.
        assertEquals(2, game.manager.getSceneCode());
        assertEquals("intro", settings.introId);

        settings.completedLevels[0] = 1;
        game.scene(6);
        game.tap(133, 44);
        game.ticks(30);
        // An unlocked level goes straight to the game; settings.level holds the zero-based index,
        // so 1 means level 2.
        assertEquals(8, game.manager.getSceneCode());
        assertEquals(1, settings.level);

        game.scene(6);
        // 10,135 is the home control at the bottom left; both it and back lead to the title.
        game.tap(10, 135);
        game.ticks(30);
        assertEquals(1, game.manager.getSceneCode());
        game.scene(6).backPressed();
        game.ticks(30);
        assertEquals(1, game.manager.getSceneCode());
    }

    @Test
    public void storySlidesMoveOnAndLeaveToTheGameOrTheTitle() {
        game.manager.settingsManager.introId = "intro";
        game.scene(2);
        // Four taps pass the four intro slides, and the last tap starts the game.
        for (int slide = 0; slide < 4; slide++) {
            assertEquals(2, game.manager.getSceneCode());
            game.tap(160, 75);
            game.ticks(30);
        }
        assertEquals(8, game.manager.getSceneCode());

        game.manager.settingsManager.introId = "end";
        game.scene(2);
        // Back during the end story, right after a tap, leads to the title.
        game.tap(160, 75);
        game.current().backPressed();
        game.ticks(30);
        assertEquals(1, game.manager.getSceneCode());
    }

    @Test
    public void levelOneIsPlayedToItsExitWithItsBonus() {
        Game level = game.scene(8);
        assertEquals(20, level.levelConfig.levelHeight);
        assertTrue(level.tutorEnabled);
        game.tap(160, 75);          // a tap away from the pause button is no move
        game.ticks(5);
        assertEquals(40, (int) level.hero.x);
        // A leftward swipe counts as a move and turns the tutorial off. The upward swipe then
        // takes the hero to the exit within 100 ticks, picking up one of the level's two bonuses.
        game.swipe(200, 75, 140, 75);
        game.ticks(5);
        assertFalse(level.tutorEnabled);
        game.swipe(200, 120, 200, 40);
        game.ticks(100);
        assertEquals(3, game.manager.getSceneCode());
        assertEquals(2, game.manager.settingsManager.totalBonuses);
        assertEquals(1, game.manager.settingsManager.collectedBonuses);
    }

    @Test
    public void pauseMenuContinuesRestartsAndGoesHome() {
        Game level = game.scene(8);
        game.tap(319, 15);          // pause button
        // While paused, the swipe leaves the hero at x 40; after continue, the same swipe moves it
        // left.
        game.swipe(200, 75, 140, 75);
        game.ticks(5);
        assertEquals(40, (int) level.hero.x);
        // The pause menu buttons lie 50 pixels apart: home at 111, restart at 161 and continue at
        // 211.
        game.tap(211, 62);          // continue
        game.swipe(200, 75, 140, 75);
        game.ticks(5);
        assertTrue(level.hero.x < 40);

        level.backPressed();
        game.tap(161, 62);          // restart
        game.ticks(30);
        assertEquals(8, game.manager.getSceneCode());
        // Restart builds a new Game rather than resetting the old one.
        assertNotSame(level, game.current());

        // Ten ticks let the new level's opening animation end before back is handled.
        game.ticks(10);
        ((Game) game.current()).backPressed();
        game.tap(111, 62);          // home
        game.ticks(30);
        assertEquals(1, game.manager.getSceneCode());
    }

    @Test
    public void levelCompletedCountsStarsSavesThemAndGoesOn() {
        SettingsManager settings = game.manager.settingsManager;
        settings.level = 0;
        settings.totalBonuses = 2;
        settings.collectedBonuses = 1;
        game.manager.videoAdManager.showVideo();    // the ad is not due on this exit
        game.scene(3);
        // Stars are saved on entering the scene: one of two bonuses gives 1 * 2 / 2 + 1 = 2.
        assertEquals(2, new SettingsManager(game.activity).getLevelStars(0));
        // The first tap only finishes the count-up, so the scene stays; the second tap starts the
        // next level, index 1.
        game.tap(160, 75);          // skips the count-up
        game.ticks(5);
        assertEquals(3, game.manager.getSceneCode());
        game.tap(160, 75);
        game.ticks(30);
        assertEquals(8, game.manager.getSceneCode());
        assertEquals(1, settings.level);
    }

    @Test
    public void gameOverReplaysTheLevel() {
        game.manager.videoAdManager.showVideo();
        game.manager.settingsManager.level = 4;
        // Back on game over replays the same level, index 4, instead of moving on.
        game.scene(4).backPressed();
        game.ticks(30);
        assertEquals(8, game.manager.getSceneCode());
        assertEquals(4, game.manager.settingsManager.level);
    }

    @Test
    public void settingsToggleSoundResetOnHoldAndOpenAbout() {
        SettingsManager settings = game.manager.settingsManager;
        // Stars on level 1 allow a reset, and saveState stores them so that the reset has saved
        // data to clear.
        settings.completedLevels[0] = 3;
        settings.saveState();
        game.scene(7);
        // The settings buttons start at x 97, 147 and 197 at y 48, so taps at 119, 169 and 219 at
        // y 70 fall on sound, reset and about.
        game.tap(119, 70);
        assertFalse(game.manager.soundsManager.getEnabled());
        assertFalse(new SettingsManager(game.activity).soundsEnabled);

        // Forty ticks with the finger down on reset are long enough to clear the saved stars
        // before the finger lifts.
        game.touch(MotionEvent.ACTION_DOWN, 169, 70);
        game.ticks(40);
        game.touch(MotionEvent.ACTION_UP, 169, 70);
        assertEquals(0, new SettingsManager(game.activity).getLevelStars(0));

        game.tap(219, 70);
        game.ticks(30);
        assertEquals(5, game.manager.getSceneCode());
        game.scene(7);
        game.tap(10, 135);
        game.ticks(30);
        assertEquals(1, game.manager.getSceneCode());
    }

    @Test
    public void aboutGoesBackToSettings() {
        game.scene(5);
        game.tap(160, 75);
        game.ticks(30);
        assertEquals(7, game.manager.getSceneCode());
        game.scene(5).backPressed();
        game.ticks(30);
        assertEquals(7, game.manager.getSceneCode());
    }

    @Test
    public void soundsAndMusicFollowTheSettingAndTheActivity() {
        SoundPool pool = ReflectionHelpers.getField(game.manager.soundsManager, "soundPool");
        MusicPlayer music = ReflectionHelpers.getField(game.manager.soundsManager, "musicPlayer");
        MediaPlayer[] players = ReflectionHelpers.getField(music, "mediaPlayers");
        game.scene(1);
        // The title starts its music on the first player.
        assertTrue(players[0].isPlaying());
        game.tap(160, 75);
        assertEquals(1f, shadowOf(pool).getResourcePlaybacks(R.raw.snd_click).get(0).leftVolume, 0);

        game.manager.soundsManager.setEnabled(false);
        // With sound off, the music volume drops to 0 at once, and later clicks play at volume 0
        // rather than being skipped.
        assertEquals(0f, shadowOf(players[0]).getLeftVolume(), 0);
        game.scene(1).close(6, true);
        assertEquals(0f, shadowOf(pool).getResourcePlaybacks(R.raw.snd_click).get(1).leftVolume, 0);

        // Music pauses and resumes with the activity; enabling sound while paused brings back the
        // 0.2 music volume on the next resume.
        game.controller.resume();
        assertTrue(players[0].isPlaying());
        game.controller.pause();
        assertFalse(players[0].isPlaying());
        game.manager.soundsManager.setEnabled(true);    // while the music is paused
        game.controller.resume();
        assertEquals(0.2f, shadowOf(players[0]).getLeftVolume(), 0.001);
        game.controller.pause();
        Harness.sleep(3);

        MediaPlayer paused = players[0], queued = players[1];
        // A scene with other music ends both the paused player and the queued one.
        game.scene(8);              // other music
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(paused).getState());
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(queued).getState());
    }

    @Test
    public void progressComesBackAfterARestart() {
        SettingsManager settings = game.manager.settingsManager;
        settings.level = 2;
        settings.totalBonuses = 3;
        settings.collectedBonuses = 3;
        // Entering level completed saves 3 of 3 bonuses as 3 * 2 / 3 + 1 = 3 stars and unlocks
        // index 3.
        game.scene(3);
        settings.soundsEnabled = false;
        settings.saveState();

        // A second activity reads the same storage, so its own ScenesManager must see the saved
        // stars, the unlock and the sound setting.
        ActivityController<GameManager> again = Robolectric.buildActivity(GameManager.class).setup();
        ScenesManager manager = ReflectionHelpers.getField(again.get(), "scenesManager");
        assertEquals(3, manager.settingsManager.getLevelStars(2));
        assertTrue(manager.settingsManager.isLevelUnlocked(3));
        assertFalse(manager.soundsManager.getEnabled());
        again.pause().stop().destroy();
    }

    @Test
    public void adsComeOnTheFirstExitThenAfterTheInterval() {
        game.scene(4);
        // The first exit from game over shows the ad, so the tap stays in scene 4 and the banner
        // is off meanwhile.
        game.tap(160, 75);          // the ad, not yet the level
        game.ticks(30);
        assertEquals(4, game.manager.getSceneCode());
        assertFalse(game.manager.videoAdManager.showBannerAllowed());
        game.tap(160, 75);
        game.ticks(30);
        assertEquals(8, game.manager.getSceneCode());

        // The next exit falls within the interval, so back goes straight to the game and the
        // banner is allowed again.
        game.scene(4).backPressed();  // one exit without an ad
        game.ticks(30);
        assertEquals(8, game.manager.getSceneCode());
        assertTrue(game.manager.videoAdManager.showBannerAllowed());
    }

    @Test
    public void viewBindingInflatesAndBindsTheGameLayout() {
        GameLayoutBinding binding = GameLayoutBinding.inflate(game.activity.getLayoutInflater());
        assertNotNull(binding.gameView);
        assertSame(binding.layout, binding.getRoot());
        try {
            // bind fails with a NullPointerException naming gameView when the layout lacks that
            // required view.
            GameLayoutBinding.bind(new FrameLayout(game.activity));
            throw new AssertionError("bound a layout without the game view");
        } catch (NullPointerException expected) {
            assertTrue(expected.getMessage().contains("gameView"));
        }
    }
}
