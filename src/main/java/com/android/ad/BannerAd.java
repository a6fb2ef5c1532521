/*
 * Builds the SDK view that matches the id's subclass and starts loading it in the constructor; an
 * id of any other subclass builds nothing. Every SDK listener leads into two shared paths:
 * onLoaded puts the view in the container at adsHeight dp, logs the load and tells callback, while
 * onError logs the failure and calls next. Clicks go straight to callback.onClick. At most one of
 * the three view fields is set per instance, so onDestroy null-checks each of them.
 */
package com.android.ad;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import com.android.activity.LibBaseActivity;
import com.android.ad.id.AdmobBannerAdId;
import com.android.ad.id.AppNextBannerAdId;
import com.android.ad.id.BaseAdId;
import com.android.ad.id.BaseBannerAdId;
import com.android.ad.id.FbBannerAdId;
import com.android.utils.FirebaseHelper;
import com.appnext.banners.BannerView;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

/**
 * One banner from Admob, Audience Network or Appnext, chosen by the id's subclass. It fills the
 * container once loaded. Load failures go to next.onNext, so the owner tries its next id.
 */
public class BannerAd {
    private AdView mAdmobAd;
    private com.facebook.ads.AdView mFbAd;
    private BannerView mAppNextAd;
    /**
     * Shared by onLoaded and onDestroy; its Context identifies the activity that owns the banner.
     */
    private final LinearLayout container;
    /**
     * Height in dp, converted to pixels on each load.
     */
    private final float adsHeight;

    public interface Next {
        void onNext();
    }

    public BannerAd(Context context, LinearLayout container, String adType, float adsHeight,
                    BaseBannerAdId baseBannerAdId, AdListenner callback, Next next) {
        this.container = container;
        this.adsHeight = adsHeight;
        if (baseBannerAdId instanceof AdmobBannerAdId) {
            mAdmobAd = new AdView(context);
            mAdmobAd.setAdUnitId(baseBannerAdId.getId());
            mAdmobAd.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    onLoaded(context, adType, baseBannerAdId, mAdmobAd, callback);
                }

                @Override
                public void onAdFailedToLoad(int i) {
                    // Admob gives only an integer, so the message reads "error code:" followed by
                    // it, for example error code:3.
                    onError(context, adType, baseBannerAdId, "error code:" + i, next);
                }

                @Override
                public void onAdClicked() {
                    callback.onClick(context, adType, baseBannerAdId);
                }
            });
            mAdmobAd.loadAd(new AdRequest.Builder().build());
        } else if (baseBannerAdId instanceof FbBannerAdId) {
            mFbAd = new com.facebook.ads.AdView(context, baseBannerAdId.getId());
            mFbAd.setAdListener(new com.facebook.ads.AdListener() {
                @Override
                public void onError(Ad ad, AdError e) {
                    // Qualified with BannerAd.this because the listener's own onError has the same
                    // name and would hide the outer method.
                    BannerAd.this.onError(context, adType, baseBannerAdId, e.getErrorMessage(), next);
                }

                @Override
                public void onAdLoaded(Ad ad) {
                    onLoaded(context, adType, baseBannerAdId, mFbAd, callback);
                }

                @Override
                public void onAdClicked(Ad ad) {
                    callback.onClick(context, adType, baseBannerAdId);
                }

                @Override
                public void onLoggingImpression(Ad ad) {

                }
            });
            mFbAd.loadAd();
        } else if (baseBannerAdId instanceof AppNextBannerAdId) {
            mAppNextAd = new BannerView(context, baseBannerAdId.getId());
            mAppNextAd.setOnAdLoadedCallback((placement, creativeType) ->
                    onLoaded(context, adType, baseBannerAdId, mAppNextAd, callback));
            mAppNextAd.setOnAdErrorCallback(errorMessage ->
                    onError(context, adType, baseBannerAdId, errorMessage, next));
            mAppNextAd.loadAd();
        }
    }

    private void onLoaded(Context context, String adType, BaseAdId baseAdId, View adView, AdListenner callback) {
        // Clears the container first, so a later load replaces the banner instead of stacking a
        // second one.
        container.removeAllViews();
        float density = context.getResources().getDisplayMetrics().density;
        // Converts dp to pixels at full width: adsHeight 50 at density 2.0 gives a 100 px tall
        // banner.
        container.addView(adView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                Math.round(adsHeight * density)));
        FirebaseHelper.adsTracking(context, "BannerLoaded", adType);
        Log.d("ICT_", "onBannerLoaded: " + baseAdId.toString());
        callback.onLoaded(context, adType, baseAdId);
    }

    private void onError(Context context, String adType, BaseAdId baseAdId, String message, Next next) {
        FirebaseHelper.adsTracking(context, "BannerError", adType);
        Log.d("ICT_", "onBannerError: " + baseAdId.toString() + " - " + message);
        next.onNext();
    }

    /**
     * Destroys the banner when the activity that shows it goes away.
     */
    public void onDestroy(LibBaseActivity activity) {
        // Compares by identity, so a banner placed in another activity is left alone.
        if (container.getContext() != activity) return;
        if (mAdmobAd != null) mAdmobAd.destroy();
        if (mFbAd != null) mFbAd.destroy();
        if (mAppNextAd != null) mAppNextAd.destroy();
        // Emptying the container after destroy detaches the destroyed view.
        container.removeAllViews();
    }
}
