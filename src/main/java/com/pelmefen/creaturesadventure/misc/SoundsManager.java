/*
 * Plays short effects through a SoundPool and background music through a MusicPlayer, with one
 * volume value shared by both. Sound is only on or off: setEnabled sets the volume to 1 or 0, and
 * music always plays at MUSIC_VOLUME times that value. playMusic remembers the current music id so
 * repeated calls with the same track do not restart it.
 */
package com.pelmefen.creaturesadventure.misc;

import android.app.Activity;
import android.media.AudioManager;
import android.media.SoundPool;

public class SoundsManager {

    protected final float MUSIC_VOLUME = 0.2f;
    private Activity activity;
    private SoundPool soundPool;
    private MusicPlayer musicPlayer;
    private int currentMusicId;
    private float volume = 1;

    // конструктор
    public SoundsManager(Activity activity, boolean soundsEnabled) {
        this.activity = activity;
        musicPlayer = new MusicPlayer(activity.getApplicationContext());
        currentMusicId = 0;
        // Hardware volume keys adjust the music stream, which both the SoundPool and the
        // MediaPlayers use.
        activity.setVolumeControlStream(AudioManager.STREAM_MUSIC);
        // At most three effects play at once.
        soundPool = new SoundPool(3, AudioManager.STREAM_MUSIC, 0);
        setEnabled(soundsEnabled);
    }

    // установка состояния
    public void setEnabled(boolean soundsEnabled) {
        setVolume(soundsEnabled ? 1 : 0);
    }

    // получение состояния
    public boolean getEnabled() {
        // Sound counts as enabled whenever the volume is above zero.
        return volume > 0;
    }

    // пауза
    public void pause() {
        musicPlayer.pause();
    }

    // вернуть музыку
    public void resume() {
        musicPlayer.resume();
    }

    // загрузка звука
    public int loadSound (int resourceId) {
        return soundPool.load(activity, resourceId, 1);
    }

    // воспроизведение звука
    public void playSound(int id) {
        soundPool.play(id, volume, volume, 0, 0, 1);
    }

    // воспроизведение случайного звука
    public int playRandomSound(int[] ids) {
        // Math.random is below 1, so the index stays within the array; an empty array throws.
        int id = ids[(int)(ids.length * Math.random())];
        playSound(id);
        return id;
    }

    // удаление звука
    public void unloadSound(int id) {
        soundPool.unload(id);
    }

    // установка громкости
    public void setVolume(float volume) {
        // With sound on the music plays at 1 × 0.2 = 0.2, and with sound off at 0.
        musicPlayer.setVolume(volume * MUSIC_VOLUME);
        this.volume = volume;
    }

    // воспроизведение музыки
    public void playMusic(int resId) {
        if (resId != currentMusicId) {
            currentMusicId = resId;
            stopMusic();
            // An id of 0 or less only stops the music, so it serves as "no music".
            if (resId > 0)
                musicPlayer.play(resId);
        }
    }

    // остановка музыки
    public void stopMusic() {
        musicPlayer.stop();
    }

    // удаление
    public void unloadAll() {
        soundPool.release();
        musicPlayer.release();
    }
}
