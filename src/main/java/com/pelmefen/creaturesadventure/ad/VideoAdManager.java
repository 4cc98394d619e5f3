/*
 * Wraps a single VideoAdBanner, runs preload and show on the activity's UI thread, and forwards
 * reward events to the ScenesManager. It also keeps a counter that gates banners. Showing a video
 * sets the counter to BANNERS_INTERVAL, each decBannerCounter call lowers it toward zero, and
 * showBannerAllowed is true only at zero.
 */
package com.pelmefen.creaturesadventure.ad;

import android.app.Activity;

import com.pelmefen.creaturesadventure.ScenesManager;

public class VideoAdManager {
    protected Activity gameActivity;
    protected ScenesManager scenesManager;

    private final VideoAdBanner videoAdActive;

    protected static final int BANNERS_INTERVAL = 1;
    private int bannerCounter;

    public VideoAdManager(Activity context, ScenesManager manager) {
        gameActivity = context;
        scenesManager = manager;

        videoAdActive = new VideoAdBanner(this);
        // The first load starts as soon as the manager is built.
        this.preloadVideoAd();
    }

    public void pause() {
        videoAdActive.pause();
    }

    public void resume() {
        videoAdActive.resume();
    }

    public void preloadVideoAd() {
        gameActivity.runOnUiThread(videoAdActive::preloadVideoAd);
    }

    public boolean isVideoLoaded() {
        return videoAdActive.isVideoLoaded();
    }

    public boolean isVideoOpened() {
        return videoAdActive.isVideoOpened();
    }

    public void showVideo() {
        // With an interval of 1, a single decBannerCounter call after a video allows banners
        // again.
        bannerCounter = BANNERS_INTERVAL;
        gameActivity.runOnUiThread(videoAdActive::showVideo);
    }

    public void onRewarded() {
        scenesManager.onRewarded();
    }

    public void onClosed() {
        preloadVideoAd();
    }

    public boolean showBannerAllowed() {
        return bannerCounter==0;
    }

    public void decBannerCounter() {
        if (bannerCounter>0){
            bannerCounter--;
        }
    }

    public void destroy() {
        videoAdActive.destroy();
    }

    public void makeText(final String s){}

}
