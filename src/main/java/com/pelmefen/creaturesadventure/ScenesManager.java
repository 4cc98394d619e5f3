package com.pelmefen.creaturesadventure;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Canvas;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;

import com.pelmefen.creaturesadventure.ad.VideoAdManager;
import com.pelmefen.creaturesadventure.misc.CanvasPositions;
import com.pelmefen.creaturesadventure.misc.GameSounds;
import com.pelmefen.creaturesadventure.misc.ResourcesManager;
import com.pelmefen.creaturesadventure.misc.SettingsManager;
import com.pelmefen.creaturesadventure.misc.SoundsManager;
import com.pelmefen.creaturesadventure.scenes.IScene;
import com.pelmefen.creaturesadventure.scenes.ScenesCodes;
import com.pelmefen.creaturesadventure.scenes.game.Game;
import com.pelmefen.creaturesadventure.scenes.introAbout.IntroAbout;
import com.pelmefen.creaturesadventure.scenes.introCompleted.IntroCompleted;
import com.pelmefen.creaturesadventure.scenes.introGameOver.IntroGameOver;
import com.pelmefen.creaturesadventure.scenes.introLogo.IntroLogo;
import com.pelmefen.creaturesadventure.scenes.introMain.IntroMain;
import com.pelmefen.creaturesadventure.scenes.introWelcome.IntroWelcome;
import com.pelmefen.creaturesadventure.scenes.menuLevels.MenuLevels;
import com.pelmefen.creaturesadventure.scenes.menuSettings.MenuSettings;

public class ScenesManager {

    private Activity gameActivity;  // Ссылка на активити (для ad и тд)
    private View gameView;  // Ссылка на вью отрисовки всего
    /**
     * Valid codes are 0 to 8, as listed in setScene().
     */
    private int sceneCode;  // Код текущей сцены
    public CanvasPositions canvasPositions; //Позиции и текущий масштаб для работы GamePad'a
    private IScene scene;   // Сама текущая сцена
    public SoundsManager soundsManager;  // Объект для управления звуком и фоновыми мелодиями
    private GameSounds gameSounds;      // ... и ссылка на игровые звуки
    public VideoAdManager videoAdManager; //Управляет видео рекламой
    public ResourcesManager resourcesManager; //Управляет подгрузками ресурсов: карт, экранов, ...
    public SettingsManager settingsManager; //Сам сохраняет все настройки человека

    /**
     * Order matters: settings are read first because the sound manager needs the sound flag.
     * Sounds are loaded last, after resourcesManager is built.
     */
    public ScenesManager(Activity _gameActivity, View _gameView) {
        gameView = _gameView;
        gameActivity = _gameActivity;
        scene = null;
        canvasPositions = new CanvasPositions();

        //Обеспечиваем создание единичных экземпляров различных SM'ов
        settingsManager = new SettingsManager(gameActivity);
        // The sound setting is read only once here, at construction.
        soundsManager = new SoundsManager(gameActivity, settingsManager.soundsEnabled);
        gameSounds = new GameSounds(soundsManager);
        videoAdManager = new VideoAdManager(_gameActivity, this);
        resourcesManager = new ResourcesManager(gameActivity, gameSounds);
        gameSounds.loadSounds(); //Загружаем все игровые звуки
    }

    //Меняет текущую сцену по ее коду
    public void setScene(int _sceneCode) {
        // The old scene is destroyed before the new one is created, so both are never alive at the
        // same time.
        if (scene != null) {
            scene.destroy();            //Уничтожаем предыдущую
            scene = null;
        }

        sceneCode = _sceneCode;         //Запоминаем код текущей сцены и создаем ее в соответствии с кодом
        // A code outside 0 to 8 is still stored in sceneCode but leaves scene null. After that,
        // update, touch, redraw and backPressed do nothing.
        switch (sceneCode) {
            case ScenesCodes.SCENE_INTRO_LOGO:
                scene = new IntroLogo(this);
            break;
            case ScenesCodes.SCENE_INTRO_MAIN:
                scene = new IntroMain(this);
            break;
            case ScenesCodes.SCENE_INTRO_WELCOME:
                scene = new IntroWelcome(this);
                break;
            case ScenesCodes.SCENE_INTRO_COMPLETED:
                scene = new IntroCompleted(this);
                break;
            case ScenesCodes.SCENE_INTRO_GAME_OVER:
                scene = new IntroGameOver(this);
                break;
            case ScenesCodes.SCENE_INTRO_ABOUT:
                scene = new IntroAbout(this);
                break;
            case ScenesCodes.SCENE_MENU_LEVELS:
                scene = new MenuLevels(this);
                break;
            case ScenesCodes.SCENE_MENU_SETTINGS:
                scene = new MenuSettings(this);
                break;
            case ScenesCodes.SCENE_GAME:
                scene = new Game(this);
                break;
        }
    }

    // Перенаправляем действие кнопки "Назад" текущей сцене
    public boolean backPressed() {
        // With no scene, Back is reported as handled, so the activity does not run its default
        // Back action.
        if (scene != null) return scene.backPressed();
        else return true;
    }

    //Код сцены на текущий момент
    public int getSceneCode() {
        return sceneCode;
    }

    // Забрасываем события касаний дальше в сцену
    public void touch(MotionEvent event) {
        if (scene != null) scene.touch(event);
    }

    // Передаем команду обновления данных дальше в сцену
    public void update() {
        if (scene != null) {
            scene.update();
            // update() runs on the logic thread, so the redraw is requested with postInvalidate()
            // rather than invalidate().
            gameView.postInvalidate();  //... и запрашиваем перерисовку
        }
    }

    //Остановка, запуск
    public void pause() {
        soundsManager.pause();
        videoAdManager.pause();
    }
    public void resume() {
        soundsManager.resume();
        videoAdManager.resume();
    }

    /// Для SceneGame - информация о произошедеших изменениях текущего положения холста
    public void setCanvasPositions(int _x, int _y, float _scale) {
        // GameView always passes 0, 0, so only the scale changes here.
        canvasPositions.x = _x;
        canvasPositions.y = _y;
        canvasPositions.scale = _scale;
    }

    // Перенаправление команды на перерисовку дальше в сцену
    public void redraw(Canvas canvas) {
        // The canvas is null until GameView has drawn for the first time.
        if ((canvas != null) && (scene != null)) scene.redraw(canvas);
    }

    // Открывает URL в браузере
    public void openUrl(String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // startActivity throws ActivityNotFoundException if no app on the device can open the URL.
        gameActivity.startActivity(intent);
    }

    //Перед закрытием приложения убираем все
    public void destroy() {
        gameSounds.destroy();
        soundsManager.unloadAll();
    }

    //Обработчик награды за просмотр видео рекламы, здесь ничего не делает
    public void onRewarded() {

    }
}
