package com.pelmefen.creaturesadventure;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.MotionEvent;

import com.pelmefen.creaturesadventure.scenes.IScene;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

/**
 * The game as GameManager starts it, with its logic thread held by onPause so that a test drives
 * the activity's own ScenesManager tick by tick, touches in game coordinates.
 */
class Harness {
    final ActivityController<GameManager> controller;
    final GameManager activity;
    final ScenesManager manager;

    Harness() {
        // This must be set before the activity builds its players, because Robolectric's
        // MediaPlayer knows no media by itself.
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(3000, 0));
        // The activity pauses right after setup, so manager.update() runs only when a test calls
        // it.
        controller = Robolectric.buildActivity(GameManager.class).setup().pause();
        activity = controller.get();
        // The field is private and is read by name; renaming it in GameManager breaks every test.
        manager = ReflectionHelpers.getField(activity, "scenesManager");
        // Lets a pass of the logic thread that was under way end before the test drives it.
        sleep(3);
        draw();
    }

    // A landscape 800x360 screen: the field is 150 high, so GAME_WIDTH is 334 and the scale 2.4.
    Bitmap draw() {
        // The size matches the qualifiers: w800dp-h360dp at mdpi, where one dp is one pixel.
        Bitmap bitmap = Bitmap.createBitmap(800, 360, Bitmap.Config.ARGB_8888);
        activity.findViewById(R.id.gameView).draw(new Canvas(bitmap));
        return bitmap;
    }

    // Sets a scene and runs it past its opening animation, when it takes input.
    <T extends IScene> T scene(int code) {
        manager.setScene(code);
        // Ten ticks cover the opening animation; before it ends a scene ignores touches.
        ticks(10);
        return current();
    }

    @SuppressWarnings("unchecked")
    <T extends IScene> T current() {
        // The cast is unchecked: asking for the wrong scene type throws ClassCastException at the
        // caller.
        return (T) ReflectionHelpers.getField(manager, "scene");
    }

    void ticks(int count) {
        for (int i = 0; i < count; i++) manager.update();
    }

    /**
     * Unlike the launcher's tap, no update runs between down and up.
     */
    void tap(int x, int y) {
        touch(MotionEvent.ACTION_DOWN, x, y);
        touch(MotionEvent.ACTION_UP, x, y);
    }

    void swipe(int x1, int y1, int x2, int y2) {
        touch(MotionEvent.ACTION_DOWN, x1, y1);
        touch(MotionEvent.ACTION_MOVE, x2, y2);
        touch(MotionEvent.ACTION_UP, x2, y2);
    }

    void touch(int action, int x, int y) {
        // The event goes straight to the ScenesManager, bypassing the layout's touch listener.
        // Coordinates are in game pixels.
        MotionEvent event = MotionEvent.obtain(0, 0, action, x * GameManager.GAME_SCALE, y * GameManager.GAME_SCALE, 0);
        manager.touch(event);
        event.recycle();
    }

    // Real time, in which the activity's own logic thread runs, and the main looper with it.
    static void sleep(int ticks) {
        for (int i = 0; i < ticks; i++) {
            try {
                Thread.sleep(GameManager.SLEEP_TIME);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
            // This runs what the logic thread posted to the main looper in the meantime.
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    void finish() {
        // There is no pause() here, because the harness is already paused. A test that resumes the
        // activity must pause it again before this runs.
        controller.stop().destroy();
    }
}
