/*
 * Loads the game's raw sound resources through a SoundsManager and keeps the returned IDs in
 * public fields so scenes can play them. loadSounds must run before destroy, because it creates
 * the ID arrays that destroy iterates. The play methods pass straight through to the manager, and
 * destroy unloads every ID that loadSounds stored.
 */
package com.pelmefen.creaturesadventure.misc;

import com.pelmefen.creaturesadventure.R;

public class GameSounds {
    public int[] soundsBonus;
    public int soundClick;
    public int soundNeedle;
    public int soundDie;
    public int soundEnd;
    public int[] soundsFire;
    public int soundJumper;
    public int soundLogo;
    public int soundStar;

    private SoundsManager soundsManager;

    public GameSounds (SoundsManager sManager) {

        soundsManager = sManager;
    }

    public void loadSounds() {

        // Bonus and fire sounds are stored as arrays of three, so a caller can pass a whole set to
        // playRandomSound.
        this.soundsBonus = new int[3];
        this.soundsBonus[0] = soundsManager.loadSound(R.raw.snd_bonus_1);
        this.soundsBonus[1] = soundsManager.loadSound(R.raw.snd_bonus_2);
        this.soundsBonus[2] = soundsManager.loadSound(R.raw.snd_bonus_3);
        this.soundClick = soundsManager.loadSound(R.raw.snd_click);
        this.soundDie = soundsManager.loadSound(R.raw.snd_die);
        this.soundEnd = soundsManager.loadSound(R.raw.snd_end);
        this.soundsFire = new int[3];
        this.soundsFire[0] = soundsManager.loadSound(R.raw.snd_fire_1);
        this.soundsFire[1] = soundsManager.loadSound(R.raw.snd_fire_2);
        this.soundsFire[2] = soundsManager.loadSound(R.raw.snd_fire_3);
        this.soundJumper = soundsManager.loadSound(R.raw.snd_jumper);
        this.soundNeedle = soundsManager.loadSound(R.raw.snd_needle);
        this.soundStar = soundsManager.loadSound(R.raw.snd_star);
        this.soundLogo = soundsManager.loadSound(R.raw.snd_logo);
    }

    public void playSound(int sound) {
        soundsManager.playSound(sound);
    }

    public void playRandomSound(int[] sounds) {
        soundsManager.playRandomSound(sounds);
    }

    /**
     * The music value is forwarded unchanged; no music is loaded here.
     */
    public void playMusic(int music) {
        soundsManager.playMusic(music);
    }

    /**
     * Calling this before loadSounds throws NullPointerException, because the sound arrays are
     * still null.
     */
    public void destroy() {
        for (int currentSound : soundsFire) {
            soundsManager.unloadSound(currentSound);
        }
        for (int currentSound : soundsBonus) {
            soundsManager.unloadSound(currentSound);
        }

        soundsManager.unloadSound(soundClick);
        soundsManager.unloadSound(soundNeedle);
        soundsManager.unloadSound(soundDie);
        soundsManager.unloadSound(soundEnd);
        soundsManager.unloadSound(soundJumper);
        soundsManager.unloadSound(soundLogo);
        soundsManager.unloadSound(soundStar);
    }
}
