package com.pelmefen.creaturesadventure;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.pelmefen.creaturesadventure.scenes.ScenesCodes;

// Игровой основной класс и точка входа в игру
public class GameManager extends Activity {

    // Размеры основного игрового поля в пикселях и заданная скорость игры
    public static final int GAME_HEIGHT = 150;
    /**
     * Stays -1 until GameView sets it on its first draw, so it cannot be used to size anything
     * before then.
     */
    public static int GAME_WIDTH = -1;  //Подстраиваем размер при отрисовке
    public static final int SLEEP_TIME = 30; //Задержка потока

    /**
     * GameView sets this to the screen height divided by GAME_HEIGHT, so one game pixel becomes
     * that many screen pixels.
     */
    public static float GAME_SCALE = 1.0f; //Масштаб будет меняться для вписывания основного поля на экран

    private GameView gameView;  //Основная View, куда выводятся все графические данные
    private ScenesManager scenesManager; //Менеджер сцен, контролирующий все логические происходящее в игре на данный момент
    private Thread thread;  //Основной поток логики
    private volatile boolean paused; //Флаг для остановки игры и потока
    private volatile boolean runned; //Флаг остановки полностью

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //Заставляем всегда гореть экран и загружаем основной layout
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        runned = true;
        paused = false;
        setContentView(R.layout.game_layout);

        //Получаем вью игрового поля и создаем упровляющий классом сцен
        gameView = findViewById(R.id.gameView);
        // The manager must exist before gameView.init(), which stores it. Scene 0 is only set
        // after the touch listener is attached.
        scenesManager = new ScenesManager(this, gameView);
        gameView.init(scenesManager);

        //Путем подкладывания к явному layout слушателя получаем доступ к тачскрину для управления игрой
        RelativeLayout layout = findViewById(R.id.layout);
        layout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                scenesManager.touch(event);
                // Returning true consumes the DOWN event, so the layout keeps receiving the MOVE
                // and UP events of the same gesture.
                return true;
            }
        });

        //Сразу запускаем экран входного логотипа (код сцены 0)
        scenesManager.setScene(ScenesCodes.SCENE_INTRO_LOGO);

        //Запускаем созданный анонимно поток, который работает в цикле, пока выставлен runned
        thread = new Thread(new Runnable() {
            public void run() {
                // The flag is checked once per pass, so the loop stops only after finishing its
                // current update and sleep.
                while (runned) {
                    // While paused, the thread keeps waking every SLEEP_TIME but skips update(),
                    // so no redraw is requested either.
                    if (!paused) scenesManager.update();
                    try {
                        // A 30 ms pause gives at most about 33 updates per second. The time spent
                        // in update() itself adds to each tick.
                        java.lang.Thread.sleep(SLEEP_TIME);
                    } catch (InterruptedException e) {
                        Log.d("Thread error", e.toString());
                    }
                }
            }
        });
        thread.start();
    }

    // При нажатии кнопки "Назад" сообщаем об этом ScenesManager (кроме главного экрана с кодом сцены 1)
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // On the main screen (code 1), Back falls through to the default handling. Every other
        // scene decides for itself through backPressed().
        if (keyCode == KeyEvent.KEYCODE_BACK && scenesManager.getSceneCode() != ScenesCodes.SCENE_INTRO_MAIN) {
            return scenesManager.backPressed();
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPause() {
        super.onPause();
        scenesManager.pause();
        paused = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        scenesManager.resume();
        paused = false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        scenesManager.destroy();
        // Clearing runned ends the logic loop after at most one more pass.
        runned = false;
        thread = null;
    }
}
