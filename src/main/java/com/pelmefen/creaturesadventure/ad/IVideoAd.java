/*
 * Contract for a full-screen video ad: preload, query load and open state, show it, and pause or
 * resume.
 */
package com.pelmefen.creaturesadventure.ad;

public interface IVideoAd {
    void pause();

    void resume();

    void preloadVideoAd();

    boolean isVideoLoaded();

    boolean isVideoOpened();

    void showVideo();
}
