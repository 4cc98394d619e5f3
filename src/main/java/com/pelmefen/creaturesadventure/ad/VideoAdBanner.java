/*
 * Loads and shows one interstitial ad at a time for a VideoAdManager, using the manager's activity
 * both to load and to show. preloadVideoAd starts an asynchronous load. The load callback stores
 * the ad, sets loaded, and attaches full-screen callbacks that track opened; on dismissal they
 * clear the ad and start the next load. A failed load or failed show sets failed, and the next
 * isVideoLoaded call turns that into a fresh load. The inherited AdListener callbacks update the
 * same flags, and their close handler forwards to the manager's reward and close methods.
 */
package com.pelmefen.creaturesadventure.ad;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public class VideoAdBanner extends AdListener implements IVideoAd {
    private final VideoAdManager videoAdManager;
    private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";

    private InterstitialAd mInterstitialAd;
    private boolean loaded;
    private  boolean opened;
    private  boolean failed;

    public VideoAdBanner(VideoAdManager videoAdManager) {
        this.videoAdManager = videoAdManager;
    }

    public void preloadVideoAd() {
        // Both flags are cleared before the request, so callers see not-loaded until a load
        // callback runs.
        loaded = false;
        failed = false;
        AdRequest adRequest = new AdRequest.Builder().build();

        InterstitialAd.load(videoAdManager.gameActivity, AD_UNIT_ID, adRequest,
            new InterstitialAdLoadCallback() {
                @Override
                public void onAdLoaded(InterstitialAd interstitialAd) {
                    mInterstitialAd = interstitialAd;
                    loaded = true;

                    interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                        @Override
                        public void onAdDismissedFullScreenContent() {
                            mInterstitialAd = null;
                            opened = false;
                            // Dismissal chains straight into the next load, so a new ad is
                            // requested without the caller asking.
                            preloadVideoAd();
                        }

                        @Override
                        public void onAdFailedToShowFullScreenContent(AdError adError) {
                            mInterstitialAd = null;
                            opened = false;
                            failed = true;
                        }

                        @Override
                        public void onAdShowedFullScreenContent() {
                            opened = true;
                        }
                    });
                }

                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    mInterstitialAd = null;
                    failed = true;
                }
            });
    }

    public boolean isVideoLoaded(){
        // A failure is retried lazily. Each poll after a failure restarts loading, and because
        // preload clears loaded, that poll returns false.
        if (failed) {
            preloadVideoAd();
        }

        return loaded;
    }

    public boolean isVideoOpened(){
        return opened;
    }

    public void pause() {
    }

    public void resume() {
    }

    public void showVideo() {
        // The field is copied to a local so the null check and the show call use the same
        // reference, even if a callback clears the field.
        InterstitialAd interstitialAd = mInterstitialAd;
        if (interstitialAd != null) {
            interstitialAd.show(videoAdManager.gameActivity);
        }
        else {
            // With no ad ready, the call only starts a load; nothing is shown this time.
            preloadVideoAd();
        }
    }

    @Override
    public void onAdLoaded() {
        loaded = true;
        videoAdManager.makeText("onAdLoaded");
    }


    @Override
    public void onAdOpened() {
        opened = true;
        videoAdManager.makeText("onAdOpened");
    }

    @Override
    public void onAdClosed() {
        opened = false;
        videoAdManager.makeText("onAdClosed");
	    // Closing counts as a reward: onRewarded runs before onClosed, and onClosed starts the
	    // next preload.
	    videoAdManager.onRewarded();
        videoAdManager.onClosed();
    }

    public void destroy() {

    }

}
