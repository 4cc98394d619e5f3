/*
 * Holds an ICallable and invokes its update each time run is called.
 */
package com.pelmefen.creaturesadventure.misc;

public class GameRunnable {
    private ICallable callBack;

    public GameRunnable(ICallable nCallBack) {
        callBack = nCallBack;
    }

    public void run() {
        callBack.update();
    }
}
