/*
 * Wraps one interstitial request on the network chosen by the id's subclass and relays its events.
 * The constructor starts the load and wires listeners through setAdListener. Network callbacks
 * first update internal state through the private onLoaded, onError, onShow, onClick or onClose,
 * then notify the caller's AdListenner, except that load errors call Next.onNext so AdsHelper can
 * try another id. hasAd tells AdsHelper whether to hold off a new load, and show displays the
 * loaded ad and drops the network object, so an instance shows at most once.
 */
package com.android.ad;

import android.content.Context;
import android.util.Log;

import com.android.ad.id.AdmobFullAdId;
import com.android.ad.id.AppNextFullAdId;
import com.android.ad.id.BaseAdId;
import com.android.ad.id.BaseFullAdId;
import com.android.ad.id.FbFullAdId;
import com.android.utils.FirebaseHelper;
import com.appnext.ads.interstitial.Interstitial;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

/**
 * One interstitial from Admob, Audience Network or Appnext, chosen by the id's subclass. status
 * becomes LOADING on construction and LOADED on load. It becomes FREE on error, on show, or for an
 * unsupported id.
 */
public class FullAd {
    /**
     * Values for status; hasAd treats anything but FREE as a held ad.
     */
    private final int LOADING = 1;
    private final int LOADED = 2;
    private final int FREE = 3;
    /**
     * The constructor sets at most one of these three for a supported id, and show nulls it again.
     */
    private InterstitialAd mAdmobAd;
    private com.facebook.ads.InterstitialAd mFbAd;
    private Interstitial mAppNextAd;

    private BaseFullAdId adId;

    /**
     * Start of the request; the one-hour expiry in hasAd counts from here, not from when the load
     * finished.
     */
    private long timeLoad = 0;
    private int status = FREE;

    /**
     * True from a show event until the close event; AdsHelper's countdown reads it through
     * isAdShowing.
     */
    private boolean adShowing = false;

    public BaseFullAdId getAdId() {
        return adId;
    }

    /**
     * Retry hook called after a failed load; the implementation in AdsHelper picks the next id.
     */
    public interface Next {
        void onNext();
    }

    public boolean isAdShowing() {
        return adShowing;
    }

    /**
     * status and timeLoad are set before the request starts, so hasAd reports an ad while it
     * loads. The Admob ad is built with the context stored in the id, not the one passed in.
     */
    public FullAd(Context context, String adType, BaseFullAdId baseFullAdId, AdListenner callback, Next next) {
        adId = baseFullAdId;
        status = LOADING;
        timeLoad = System.currentTimeMillis();

        if (baseFullAdId instanceof AdmobFullAdId) {
            mAdmobAd = new InterstitialAd(baseFullAdId.getContext());
            mAdmobAd.setAdUnitId(baseFullAdId.getId());
            setAdListener(context, adType, baseFullAdId, callback, next);
            AdRequest adRequest = new AdRequest.Builder().build();
            mAdmobAd.loadAd(adRequest);
        } else if (baseFullAdId instanceof FbFullAdId) {
            mFbAd = new com.facebook.ads.InterstitialAd(context, baseFullAdId.getId());
            setAdListener(context, adType, baseFullAdId, callback, next);
            mFbAd.loadAd();
        } else if (baseFullAdId instanceof AppNextFullAdId) {
            mAppNextAd = new Interstitial(context, baseFullAdId.getId());
            setAdListener(context, adType, baseFullAdId, callback, next);
            mAppNextAd.loadAd();
        } else {
            // An id of any other subclass loads nothing and leaves status FREE; Next is not called
            // here, so no further id is tried in this pass.
            status = FREE;
        }
    }

    /**
     * Each branch uses the network object the constructor just created, so this must run after it.
     * Internal handlers run before the caller's, so a caller's onLoaded already sees status
     * LOADED.
     */
    public void setAdListener(Context context, String adType, BaseFullAdId baseFullAdId, AdListenner callback, Next next) {
        if (baseFullAdId instanceof AdmobFullAdId) {
            mAdmobAd.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    onLoaded(context, adType, baseFullAdId);
                    callback.onLoaded(context, adType, baseFullAdId);

                }

                @Override
                public void onAdFailedToLoad(int i) {
                    super.onAdFailedToLoad(i);
                    // A load failure ends with next.onNext rather than callback.onError; the
                    // caller hears of an error only when AdsHelper runs out of ids.
                    onError(context, adType, baseFullAdId, "error code:" + i);
                    next.onNext();
                }

                @Override
                public void onAdOpened() {
                    super.onAdOpened();
                    onShow(context, adType, baseFullAdId);
                    callback.onShow(context, adType, baseFullAdId);
                }

                @Override
                public void onAdClicked() {
                    super.onAdClicked();
                    onClick(context, adType, baseFullAdId);
                    callback.onClick(context, adType, baseFullAdId);
                }

                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                    onClose(context, adType, baseFullAdId);
                    callback.onAdClose(context, adType, baseFullAdId);
                }
            });
        } else if (baseFullAdId instanceof FbFullAdId) {
            mFbAd.setAdListener(new InterstitialAdListener() {
                @Override
                public void onInterstitialDisplayed(Ad ad) {
                    onShow(context, adType, baseFullAdId);
                    callback.onShow(context, adType, baseFullAdId);
                }

                @Override
                public void onInterstitialDismissed(Ad ad) {
                    onClose(context, adType, baseFullAdId);
                    callback.onAdClose(context, adType, baseFullAdId);
                }

                @Override
                public void onError(Ad ad, AdError e) {
                    // The qualified call reaches FullAd's private onError, which the listener's
                    // own onError would otherwise hide.
                    FullAd.this.onError(context, adType, baseFullAdId, e.getErrorMessage());
                    next.onNext();
                }

                @Override
                public void onAdLoaded(Ad ad) {
                    onLoaded(context, adType, baseFullAdId);
                    callback.onLoaded(context, adType, baseFullAdId);
                }

                @Override
                public void onAdClicked(Ad ad) {
                    onClick(context, adType, baseFullAdId);
                    callback.onClick(context, adType, baseFullAdId);
                }

                @Override
                public void onLoggingImpression(Ad ad) {

                }
            });
        } else if (baseFullAdId instanceof AppNextFullAdId) {
            // The Appnext callbacks keep the same order: internal handler first, then the caller's
            // callback or the retry hook.
            mAppNextAd.setOnAdErrorCallback(errorMessage -> {
                onError(context, adType, baseFullAdId, errorMessage);
                next.onNext();
            });
            mAppNextAd.setOnAdLoadedCallback((placement, appnextAdCreativeType) -> {
                onLoaded(context, adType, baseFullAdId);
                callback.onLoaded(context, adType, baseFullAdId);
            });
            mAppNextAd.setOnAdClickedCallback(() -> {
                onClick(context, adType, baseFullAdId);
                callback.onClick(context, adType, baseFullAdId);
            });
            mAppNextAd.setOnAdOpenedCallback(() -> {
                onShow(context, adType, baseFullAdId);
                callback.onShow(context, adType, baseFullAdId);
            });
            mAppNextAd.setOnAdClosedCallback(() -> {
                onClose(context, adType, baseFullAdId);
                callback.onAdClose(context, adType, baseFullAdId);
            });
        }
    }


    private void onLoaded(Context context, String adType, BaseAdId baseAdId) {
        status = LOADED;
        FirebaseHelper.adsTracking(context, "AdLoaded", adType);
        Log.d("ICT_", "onAdLoaded: " + baseAdId.toString());
    }

    private void onError(Context context, String adType, BaseAdId baseAdId, String message) {
        status = FREE;
        FirebaseHelper.adsTracking(context, "AdError", adType);
        Log.d("ICT_", "onAdError: " + baseAdId.toString() + " - " + message);
    }

    /**
     * Showing sets status back to FREE, so hasAd lets AdsHelper load the next ad while this one is
     * on screen; adShowing stays true until onClose.
     */
    private void onShow(Context context, String adType, BaseAdId baseAdId) {
        status = FREE;
        adShowing = true;
        FirebaseHelper.adsTracking(context, "AdShow", adType);
        Log.d("ICT_", "onAdShow: " + baseAdId.toString());
    }

    private void onClick(Context context, String adType, BaseAdId baseAdId) {
        FirebaseHelper.adsTracking(context, "AdClick", adType);
        Log.d("ICT_", "onAdClick: " + baseAdId.toString());
    }

    /**
     * Clears only the showing flag; status is already FREE from onShow or show.
     */
    private void onClose(Context context, String adType, BaseAdId baseAdId) {
        adShowing = false;
        Log.d("ICT_", "onAdClose: " + baseAdId.toString());
    }

    /**
     * Asks each network SDK directly rather than reading status, so it turns false once show nulls
     * the object.
     */
    public boolean isLoaded() {
        return ((mAdmobAd != null && mAdmobAd.isLoaded()) ||
                (mFbAd != null && mFbAd.isAdLoaded()) ||
                (mAppNextAd != null && mAppNextAd.isAdLoaded()));
    }

    /**
     * LOADING also counts as having an ad, so a pending request blocks new ones. Both states
     * expire 3600000 ms (one hour) after the load started.
     */
    public boolean hasAd() {
        Log.d("ICT", "hasAd: " + status + "  " + timeLoad + " " + System.currentTimeMillis());
        if (status == FREE) return false;
        // Example: a load started at t=0 counts until just before t=3600000 ms; at exactly that
        // time it has expired.
        if (timeLoad + 60 * 60 * 1000 > System.currentTimeMillis()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Tries Admob, then Audience Network, then Appnext, and nulls the shown object and frees
     * status, so a second call returns false.
     */
    public boolean show() {
        Log.d("ICT", "full ad show ");
        if (!isLoaded()) {
            Log.d("ICT", "full ad not loaded yet ");
            return false;
        }

        if (mAdmobAd != null && mAdmobAd.isLoaded()) {
            Log.d("ICT", "show: Admob");
            mAdmobAd.show();
            mAdmobAd = null;
            status = FREE;
            return true;
        }

        if (mFbAd != null && mFbAd.isAdLoaded()) {
            Log.d("ICT", "show: Fb");
            mFbAd.show();
            mFbAd = null;
            status = FREE;
            return true;
        }

        if (mAppNextAd != null && mAppNextAd.isAdLoaded()) {
            Log.d("ICT", "show: AppNext");
            mAppNextAd.showAd();
            mAppNextAd = null;
            status = FREE;
            return true;
        }
        return true;
    }
}
