/*
 * Contract shared by die effects: a per-tick update, drawing, and a removal check.
 */
package com.pelmefen.creaturesadventure.scenes.game.die;

import android.graphics.Canvas;

public interface IDie {
	void update();
	void redraw(Canvas canvas);
	boolean allowRemove();
}
