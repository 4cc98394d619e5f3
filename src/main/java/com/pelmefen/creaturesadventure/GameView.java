package com.pelmefen.creaturesadventure;

import static com.pelmefen.creaturesadventure.GameManager.GAME_HEIGHT;
import static com.pelmefen.creaturesadventure.GameManager.GAME_SCALE;
import static com.pelmefen.creaturesadventure.GameManager.GAME_WIDTH;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

// Отрисовка всей графики игры происходит на этой View
public class GameView extends View {

    private Bitmap gameBitmap; //Виртуальный Bitmap, куда выводятся данные во время отрисовки
    private Canvas gameCanvas; //... и его Canvas

    private ScenesManager manager; //Связанный ScenesManager
    private Paint drawPaint;   //Paint для задания режимов

    private float canvasScale = 0;   //Масштаб
    private float lastHeight = 0;    //Запоминаем предыдущую высоту, чтобы вовремя отследить ее изменение (при повороте и тд)
    private Matrix canvasMatrix;       //Матрица для изменения размера холста и отображения его на экране

    // Заглушки конструкторов
    public GameView(Context context) {
        super(context);
        // Only this constructor keeps the screen on. When the view is inflated from XML, the
        // two-argument constructor runs instead.
        setKeepScreenOn(true);
    }

    public GameView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GameView(Context context, AttributeSet attrs, int defStyle)  {
        super(context, attrs, defStyle);
    }

    //Основная инициализация
    public void init(ScenesManager _manager) {
        manager = _manager;
        drawPaint = new Paint();
        // Turning off anti-aliasing and bitmap filtering keeps the upscaled pixels sharp instead
        // of blurred.
        drawPaint.setAntiAlias(false);        //ВЫключаем сглаживание для более четкой графики
        drawPaint.setFilterBitmap(false);
    }

    //Проверяет, пора ли менять Bitmap и Canvas в связи с изменениями размера экрана
    private void tryResetCanvas(Canvas canvas) {
        //Угадываем ширину исходя из помещающейся GAME_HEIGHT
        float canvasHeight = canvas.getHeight();
        // Integer arithmetic. For example, a 2340x1080 canvas gives 2340*150/1080 = 325, plus 1 =
        // 326 game pixels wide.
        int _width = canvas.getWidth() * GAME_HEIGHT / canvas.getHeight() + 1; //+1 на случай отброшенного при делении остатка
        // canvasScale starts at 0, so the bitmap is always created on the first draw even if the
        // sizes happen to match.
        if (lastHeight != canvasHeight || _width != GAME_WIDTH || canvasScale == 0) {
            GAME_WIDTH = _width;

            //Создаем новый Bitmap для отрисовки под новый размер и подцепляем к нему Canvas
            gameBitmap = Bitmap.createBitmap(GAME_WIDTH, GAME_HEIGHT, Bitmap.Config.ARGB_8888);
            gameCanvas = new Canvas(gameBitmap);

            //Подбираем оптимальный масштаб, а при изменении сбиваем матрицу, чтобы она пересоздалась в onDraw
            lastHeight = canvas.getHeight();
            // The scale comes from height alone; the width is covered by the computed GAME_WIDTH.
            // For example, 1080/150 = 7.2.
            canvasScale = (float) canvas.getHeight() / (float) GAME_HEIGHT;
            // A null matrix makes onDraw rebuild it with the new scale and send the new scale to
            // the ScenesManager.
            canvasMatrix = null;
            GAME_SCALE = canvasScale;
        }
    }

    // Основной метод отрисовки, вызываемый автоматически (через postInvalidate()) - в него же переадосится необходимый Canvas
    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        tryResetCanvas(canvas);

        // The scene draws into the small GAME_HEIGHT-tall bitmap, not onto the screen canvas. The
        // scaling happens afterwards in one step.
        if (manager != null) manager.redraw(gameCanvas);

        //Когда Canvas обновлен, перерисовывем Bitmap на показываемом Canvas с заданной матрицей
        if (canvasMatrix == null) {
            canvasMatrix = new Matrix();
            canvasMatrix.preScale(canvasScale, canvasScale); //Масштабируем
            if (manager != null) manager.setCanvasPositions(0, 0, canvasScale); //Оповещаем ScenesManager
        }

        // The bitmap is drawn scaled from the top-left corner, which is why the manager receives
        // the offset 0, 0.
        if (gameBitmap != null) canvas.drawBitmap(gameBitmap, canvasMatrix, drawPaint);
    }
}
