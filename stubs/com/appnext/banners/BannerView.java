// Stand-in for the Appnext banner (an ad service, not rebuilt here): an empty view. A load with a
// non-empty placement id succeeds, an empty or null one fails; callbacks are posted to the main
// looper.
package com.appnext.banners;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.appnext.core.AdCallbacks;

public class BannerView extends View {
    private final Handler main = new Handler(Looper.getMainLooper());
    private final String placementId;
    private AdCallbacks.OnAdLoaded onAdLoaded;
    private AdCallbacks.OnAdError onAdError;

    public BannerView(Context context, String placementId) {
        super(context);
        this.placementId = placementId;
    }

    public void setOnAdLoadedCallback(AdCallbacks.OnAdLoaded callback) {
        onAdLoaded = callback;
    }

    public void setOnAdErrorCallback(AdCallbacks.OnAdError callback) {
        onAdError = callback;
    }

    public void loadAd() {
        main.post(() -> {
            if (onAdLoaded == null) return;
            if (placementId != null && !placementId.isEmpty()) onAdLoaded.adLoaded(placementId, "banner");
            else onAdError.adError("No Ads");
        });
    }

    public void destroy() {
        onAdLoaded = null;
    }
}
