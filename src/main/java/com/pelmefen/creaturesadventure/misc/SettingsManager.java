/*
 * Keeps per-level star counts and the sound flag in the private SharedPreferences of the activity,
 * loading them in the constructor and writing all of them in saveState. completedLevels holds the
 * stars of each level, with 0 meaning not completed, and isLevelUnlocked, getLevelStars and
 * resetAllowed read it directly. The game sets level, totalBonuses and collectedBonuses before
 * saveCurrentLevelStars, which turns them into stars and saves only an improvement.
 */
package com.pelmefen.creaturesadventure.misc;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.webkit.WebView;

public class SettingsManager {

    public static final int LEVELS_COUNT = 15;
    private SharedPreferences sharedPreferences;
    public boolean soundsEnabled, isMobile;
    public int level = 0, heroId, totalBonuses, collectedBonuses;
    public int[] completedLevels;
    public String introId;

    public SettingsManager(Activity activity) {
        sharedPreferences = activity.getPreferences(Context.MODE_PRIVATE);

        // получаем список открытых уровней
        completedLevels = new int[LEVELS_COUNT];
        for (int i = 0; i < LEVELS_COUNT; i++) {
            // level ends as the highest index with stars, so play resumes from the last completed
            // level.
            completedLevels[i] = sharedPreferences.getInt("level" + i, 0);
            if (completedLevels[i] > 0)
                level = Math.min(LEVELS_COUNT - 1, i);
        }

        // получаем состояние звука
        soundsEnabled = sharedPreferences.getBoolean("soundsEnabled", true);

        // The user agent string of a new WebView is checked for "Mobile" to tell phones from
        // tablets; a WebView must be created on the UI thread.
        WebView webView = new WebView(activity);
        isMobile = webView.getSettings().getUserAgentString().contains("Mobile");
    }

    // проверка доступности уровня
    public boolean isLevelUnlocked(int level) {
        // Level 0 is always open, and any other level opens once the one before has at least one
        // star.
        return (level == 0 || completedLevels[level - 1] > 0);
    }

    // получение числа звезд для уровня
    public int getLevelStars(int level) {
        return completedLevels[level];
    }

    // проверка, можно ли сбросить достижения
    public boolean resetAllowed() {
        return completedLevels[0] > 0;
    }

    // сброс достижений
    public void resetSavedLevels() {
        level = 0;
        for (int i = 0; i < completedLevels.length; i++) {
            completedLevels[i] = 0;
        }
        saveState();
    }

    // запись состояния
    public void saveState() {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        for (int i = 0; i < LEVELS_COUNT; i++)
            editor.putInt("level" + i, completedLevels[i]);
        editor.putBoolean("soundsEnabled", soundsEnabled);
        // commit writes synchronously before returning.
        editor.commit();
    }

    // сохранение результатов текущего уровня
    public void saveCurrentLevelStars() {
        int newResult;
        // Stars range from 1 to 3 when collectedBonuses is at most totalBonuses: 5 of 8 gives 10/8
        // = 1, plus 1 makes 2 stars, all 8 give 3, and a level with no bonuses gives 1.
        if (totalBonuses > 0)
            newResult = (collectedBonuses * 2) / totalBonuses;
        else
            newResult = 0;

        newResult++;

        if (completedLevels[level] < newResult) {
            completedLevels[level] = newResult;
            saveState();
        }
    }
}
