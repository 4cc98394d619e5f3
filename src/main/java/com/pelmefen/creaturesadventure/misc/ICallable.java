/*
 * Single-method callback, invoked by GameRunnable through update.
 */
package com.pelmefen.creaturesadventure.misc;

public interface ICallable {
    void update();
}
