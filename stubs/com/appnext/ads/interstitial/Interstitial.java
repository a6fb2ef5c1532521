// Stand-in for Appnext (an ad service, not rebuilt here). A load with a non-empty placement id
// succeeds, an empty or null one fails; callbacks are posted to the main looper; showAd() reports
// opened, then closed.
package com.appnext.ads.interstitial;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.appnext.core.AdCallbacks;

public class Interstitial {
    private final Handler main = new Handler(Looper.getMainLooper());
    private final String placementId;
    private AdCallbacks.OnAdLoaded onAdLoaded;
    private AdCallbacks.OnAdError onAdError;
    private AdCallbacks.OnAdClicked onAdClicked;
    private AdCallbacks.OnAdOpened onAdOpened;
    private AdCallbacks.OnAdClosed onAdClosed;
    private boolean loaded;

    public Interstitial(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void setOnAdLoadedCallback(AdCallbacks.OnAdLoaded callback) {
        onAdLoaded = callback;
    }

    public void setOnAdErrorCallback(AdCallbacks.OnAdError callback) {
        onAdError = callback;
    }

    public void setOnAdClickedCallback(AdCallbacks.OnAdClicked callback) {
        onAdClicked = callback;
    }

    public void setOnAdOpenedCallback(AdCallbacks.OnAdOpened callback) {
        onAdOpened = callback;
    }

    public void setOnAdClosedCallback(AdCallbacks.OnAdClosed callback) {
        onAdClosed = callback;
    }

    public void loadAd() {
        main.post(() -> {
            loaded = placementId != null && !placementId.isEmpty();
            if (loaded) onAdLoaded.adLoaded(placementId, "static");
            else onAdError.adError("No Ads");
        });
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    public void showAd() {
        loaded = false;
        main.post(onAdOpened::adOpened);
        main.post(onAdClosed::onAdClosed);
    }
}
