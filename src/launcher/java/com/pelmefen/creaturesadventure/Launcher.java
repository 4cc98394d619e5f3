/*
 * Runs the game's activity under Robolectric from a plain main method and replays a scripted list
 * of touches, key presses and lifecycle steps. After each step it saves a picture of the game
 * view. main hands the output folder and the script to the JUnit test through system properties.
 * play splits the script into steps, drives each one through touch, ticks and the
 * ActivityController, then writes the shot that frame draws. ticks lets real time pass so that the
 * game's own logic thread advances, and the process exits with 0 only when the test run succeeds.
 */
package com.pelmefen.creaturesadventure;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * Starts the game under Robolectric, its host here, and plays the steps given on the command line
 * (see README): java Launcher OUT_DIR "wait 100, tap 160 75, swipe 40 75 120 75, back, ...".
 * After each step the game view is drawn into OUT_DIR/NNN.png. It asserts nothing.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h360dp-land-mdpi")
public class Launcher {

    /**
     * Replaced by start on each restart step, so later steps act on the newest activity.
     */
    private ActivityController<GameManager> controller;
    private GameManager activity;

    public static void main(String[] args) {
        // Both arguments are optional: with neither, shots go to target/shots and the script is a
        // single wait of 100 ticks.
        System.setProperty("launcher.out", args.length > 0 ? args[0] : "target/shots");
        System.setProperty("launcher.steps", args.length > 1 ? args[1] : "wait 100");
        Result result = new JUnitCore().run(Launcher.class);
        result.getFailures().forEach(failure -> System.out.println(failure.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void play() throws Exception {
        // Robolectric's MediaPlayer knows no media by itself; every source gets three seconds.
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(3000, 0));
        File out = new File(System.getProperty("launcher.out"));
        out.mkdirs();
        start();
        int n = 0;
        // Steps are split on commas or semicolons, then on whitespace. A blank step between two
        // separators reaches default and stops the run, and so does a missing or non-numeric
        // argument.
        for (String step : System.getProperty("launcher.steps").split("[,;]")) {
            String[] a = step.trim().split("\\s+");
            switch (a[0]) {
                case "wait": ticks(Integer.parseInt(a[1])); break;
                // The tick between down and up lets the game run one update with the finger down.
                case "tap": touch(MotionEvent.ACTION_DOWN, a[1], a[2]); ticks(1); touch(MotionEvent.ACTION_UP, a[1], a[2]); break;
                case "hold": touch(MotionEvent.ACTION_DOWN, a[1], a[2]); ticks(Integer.parseInt(a[3])); touch(MotionEvent.ACTION_UP, a[1], a[2]); break;
                case "swipe":
                    touch(MotionEvent.ACTION_DOWN, a[1], a[2]);
                    touch(MotionEvent.ACTION_MOVE, a[3], a[4]);
                    ticks(1);
                    touch(MotionEvent.ACTION_UP, a[3], a[4]);
                    break;
                case "back":
                    activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
                    activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
                    break;
                case "pause": controller.pause(); break;
                case "resume": controller.resume(); break;
                // Tears the activity down in lifecycle order and builds a fresh one, as a new
                // launch would.
                case "restart": controller.pause().stop().destroy(); start(); break;
                default: throw new IllegalArgumentException("unknown step: " + step);
            }
            ticks(1);
            // Files are numbered 001, 002 and so on in step order, each taken after the extra tick
            // above.
            File file = new File(out, String.format("%03d.png", ++n));
            try (FileOutputStream stream = new FileOutputStream(file)) {
                frame().compress(Bitmap.CompressFormat.PNG, 100, stream);
            }
            // getNextStartedActivity takes the intent off Robolectric's queue, so each printed
            // line reports only what the latest step started.
            Intent intent = shadowOf(activity).getNextStartedActivity();
            System.out.println(step.trim() + " | " + file + " | intent: " + (intent == null ? "none" : intent.getAction() + " " + intent.getData())
                    + " | finishing: " + activity.isFinishing());
        }
        controller.pause().stop().destroy();
    }

    private void start() {
        controller = Robolectric.buildActivity(GameManager.class).setup();
        activity = controller.get();
        ticks(1);
    }

    // One tick of the game's own logic thread; the main looper runs and the view draws a frame.
    private void ticks(int count) {
        for (int i = 0; i < count; i++) {
            try {
                Thread.sleep(GameManager.SLEEP_TIME);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
            // The looper's clock advances by the same SLEEP_TIME that the thread slept, which
            // keeps posted delays in step with the logic thread.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(GameManager.SLEEP_TIME));
            frame();
        }
    }

    private Bitmap frame() {
        View view = activity.findViewById(R.id.gameView);
        // A view not yet laid out has zero width or height, which Bitmap.createBitmap rejects,
        // hence the 1-pixel minimum.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    private void touch(int action, String x, String y) {
        long now = SystemClock.uptimeMillis();
        // Script coordinates are game pixels and GAME_SCALE turns them into screen pixels: at the
        // 2.4 scale of an 800x360 screen, tap 160 75 lands at 384,180.
        MotionEvent event = MotionEvent.obtain(now, now, action,
                Float.parseFloat(x) * GameManager.GAME_SCALE, Float.parseFloat(y) * GameManager.GAME_SCALE, 0);
        activity.findViewById(R.id.layout).dispatchTouchEvent(event);
        event.recycle();
    }
}
