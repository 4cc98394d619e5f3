/*
 * Contract for monsters managed by the list: a per-tick update, drawing, and a removal check.
 */
package com.pelmefen.creaturesadventure.scenes.game.monsters;

import android.graphics.Canvas;

public interface IMonster
{
	void update();
	void redraw(Canvas canvas);
	boolean allowRemove();
}
