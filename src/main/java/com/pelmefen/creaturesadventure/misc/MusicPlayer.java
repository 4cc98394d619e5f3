/*
 * Loops one music track without gaps by keeping three MediaPlayer instances for the same resource,
 * with the playing one chained to the next through setNextMediaPlayer. The completion listener
 * moves mediaPlayerIndex to the player that just took over, rebuilds the one queued after it and
 * chains it again, so the ring turns for as long as the track plays. context, resourceId and
 * volume are shared with the listener, and play must run first so the array holds players before
 * pause, resume or the listener use it.
 */
package com.pelmefen.creaturesadventure.misc;

import android.content.Context;
import android.media.MediaPlayer;

public class MusicPlayer {

    /**
     * state is one of these three, and pause and resume act only in the matching state, which
     * keeps them from touching an empty array.
     */
    public static final int STATE_PLAYING = 1, STATE_PAUSED = 2, STATE_STOP = 3;
    /**
     * mediaPlayerIndex is -1 until play picks player 0, and resourceId is kept so the listener can
     * rebuild players from the same track.
     */
    private int state, mediaPlayerIndex, resourceId;
    private MediaPlayer[] mediaPlayers;
    private float volume;
    private Context context;

    private MediaPlayer.OnCompletionListener completionListener = new MediaPlayer.OnCompletionListener() {

        @Override
        public void onCompletion(MediaPlayer mp) {
            // The ring order is 0, 1, 2: when player 0 ends, player 1 is already playing
            // (newIndex) and player 2 is the one to requeue (nextIndex).
            int newIndex = 0, nextIndex = 0;
            if (mp == mediaPlayers[0]) {
                newIndex = 1; nextIndex = 2;
            } else if (mp == mediaPlayers[1]) {
                newIndex = 2; nextIndex = 0;
            } else if (mp == mediaPlayers[2]) {
                newIndex = 0; nextIndex = 1;
            }

            mediaPlayerIndex = newIndex;

            try {
                // The queued player is released and rebuilt from the start of the track, then
                // chained after the playing one; for example, when 0 ends, 2 is rebuilt and
                // chained after 1, while the finished 0 is rebuilt on the next completion.
                if (mediaPlayers[nextIndex] != null) {
                    mediaPlayers[nextIndex].release();
                    mediaPlayers[nextIndex] = null;
                }
                mediaPlayers[nextIndex] = MediaPlayer.create(context, resourceId);
                mediaPlayers[nextIndex].setOnCompletionListener(this);
                mediaPlayers[nextIndex].setVolume(volume, volume);
                // The current player takes the stored volume again, as the fresh one did.
                mediaPlayers[newIndex].setNextMediaPlayer(mediaPlayers[nextIndex]);
                mediaPlayers[newIndex].setVolume(volume, volume);

            } catch (Exception e) { e.printStackTrace(); }
        }
    };

    public MusicPlayer(Context context) {
        this.context = context;
        mediaPlayerIndex = -1;
        mediaPlayers = new MediaPlayer[3];
        state = STATE_STOP;
    }

    // воспроизведение музыки
    public void play(int resourceId) {
        // Stored before stop so the listener rebuilds players from the new track.
        this.resourceId = resourceId;
        stop();
        boolean success = true;
        // Any null from create clears success, so nothing starts and state stays at the STATE_STOP
        // that stop just set.
        for (int i = 0; i < mediaPlayers.length; i++) {
            MediaPlayer mp = MediaPlayer.create(context, resourceId);
            if (mp != null) {
                mp.setVolume(volume, volume);
                mp.setOnCompletionListener(completionListener);
                mediaPlayers[i] = mp;
            } else success = false;
        }
        mediaPlayerIndex = 0;
        if (success) {
            // Only 0→1→2 is chained here; the link after 2 is made by the listener once 0
            // finishes.
            mediaPlayers[0].setNextMediaPlayer(mediaPlayers[1]);
            mediaPlayers[1].setNextMediaPlayer(mediaPlayers[2]);
            mediaPlayers[mediaPlayerIndex].start();
            state = STATE_PLAYING;
        }
    }

    // возобновление
    public void resume() {
        if (state == STATE_PAUSED) {
            mediaPlayers[mediaPlayerIndex].start();
            state = STATE_PLAYING;
        }
    }

    // пауза
    public void pause() {
        if (state == STATE_PLAYING) {
            mediaPlayers[mediaPlayerIndex].pause();
            state = STATE_PAUSED;
        }

    }

    // остановка
    public void stop() {
        for (int i = 0; i < mediaPlayers.length; i++) {
            MediaPlayer mp = mediaPlayers[i];
            try {
                if (mp != null) {
                    // Playing players are stopped first; paused and queued ones are released too.
                    if (mp.isPlaying())
                        mp.stop();
                    // Releasing and nulling each slot lets play and the listener treat a null slot
                    // as having no player.
                    mp.release();
                    mediaPlayers[i] = null;
                }
            } catch (Error err) { }
        }
        state = STATE_STOP;
    }

    // удаление
    public void release() {
        for (int i = 0; i < mediaPlayers.length; i++) {
            MediaPlayer mp = mediaPlayers[i];
            if (mp != null) {
                mp.release();
                mediaPlayers[i] = null;
            }
        }
        state = STATE_STOP;
    }

    // изменение громкости музыки
    public void setVolume(float volume) {
        this.volume = volume;
        for (MediaPlayer mp: mediaPlayers) {
            // Paused and queued players take it too, so resumed music plays at the new volume.
            if (mp != null)
                mp.setVolume(volume, volume);
        }
    }
}
