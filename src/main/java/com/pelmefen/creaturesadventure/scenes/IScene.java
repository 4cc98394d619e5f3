/*
 * Contract for a scene: back presses, touches, per-frame updates, drawing, closing and teardown
 * are routed through these calls.
 */
package com.pelmefen.creaturesadventure.scenes;

import android.graphics.Canvas;
import android.view.MotionEvent;

public interface IScene {

	public boolean backPressed();

	public boolean isAnimated();

	public void close(int nextSceneCode, boolean sound);

	public void destroy();

	public void update();

	public void redraw(Canvas canvas);

	public void touch(MotionEvent event);
}
