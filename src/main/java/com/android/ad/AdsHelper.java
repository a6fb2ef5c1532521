/*
 * Singleton that loads and shows one interstitial at a time and places banners into layouts. A
 * full-ad request walks the supplied ids in order: startLoadFull builds a FullAd for the first
 * untried id, and FullAd calls the Next hook after a failed load to move to the next id, nulling
 * entries of the caller's array as it goes. While a FullAd already exists, a request is deferred
 * by a countdown that polls every 500 ms for up to 60 s. show displays an ad only when its network
 * reports it loaded, and records it in currentFullAd.
 */
package com.android.ad;

import android.app.Application;
import android.content.Context;
import android.content.res.Resources;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

import com.android.activity.LibBaseActivity;
import com.android.ad.id.AdmobAppId;
import com.android.ad.id.BaseBannerAdId;
import com.android.ad.id.BaseFullAdId;
import com.android.utils.FirebaseHelper;
import com.appnext.base.Appnext;
import com.facebook.ads.AudienceNetworkAds;
import com.google.android.gms.ads.MobileAds;

public class AdsHelper {

    private static final AdsHelper ourInstance = new AdsHelper();
    private BannerAd bannerAd;

    /**
     * The ad shown most recently; the deferred-load countdown waits while it reports that it is
     * showing.
     */
    public static FullAd currentFullAd;

    public static AdsHelper getInstance() {
        return ourInstance;
    }

    /**
     * The latest FullAd created; startLoadFull skips loading while its hasAd returns true.
     */
    private FullAd fullAd;

    private AdsHelper() {
    }

    /**
     * The trailing null matches the varargs overload, so it becomes an extra empty slot that the
     * id loop skips.
     */
    public void loadFull(Context context, String adType, BaseFullAdId baseFullAdId) {
        loadFull(context, adType, baseFullAdId, null);
    }

    /**
     * With ids only, the listener is null and startLoadFull substitutes an empty AdListenner.
     */
    public void loadFull(Context context, String adType, BaseFullAdId... baseFullAdIds) {
        loadFull(context, adType, null, baseFullAdIds);
    }

    private CountDownTimer timer;
    /**
     * Set in show; the countdown does not load until 2000 ms after it.
     */
    private long lastShowAdTime = 0;
    /**
     * Keeps at most one deferred load pending; further requests are ignored while it is true.
     */
    private boolean countDownRunning = false;

    /**
     * Loads at once when no FullAd exists yet and defers otherwise. Example: an ad shown at t=0 is
     * still open at t=3000 ms, so ticks keep returning until it closes; if it never closes,
     * onFinish loads at 60 s anyway.
     */
    public void loadFull(final Context context, final String adType, AdListenner _callback, BaseFullAdId... baseFullAdIds) {
        if (fullAd == null) {
            startLoadFull(context, adType, _callback, baseFullAdIds);
        } else if (!countDownRunning) {
            Log.d("ICT", "loadFull: wait to load next ad");
            countDownRunning = true;
            new CountDownTimer(60000, 500) {
                @Override
                public void onTick(long millisUntilFinished) {
                    Log.d("ICT", "onTick: ");
                    if (lastShowAdTime + 2000 > System.currentTimeMillis()) {
                        return;
                    }
                    if (currentFullAd == null || !currentFullAd.isAdShowing()) {
                        countDownRunning = false;

                        startLoadFull(context, adType, _callback, baseFullAdIds);

                        // Cancelling after the load keeps onFinish from starting a second load.
                        cancel();
                    }
                }

                @Override
                public void onFinish() {
                    Log.d("ICT", "onFinish: ");
                    countDownRunning = false;
                    startLoadFull(context, adType, _callback, baseFullAdIds);
                }
            }.start();
        }
    }

    private void startLoadFull(final Context context, final String adType, AdListenner listenner, BaseFullAdId... baseFullAdIds) {
        Log.d("ICT", "loadFull: ");

        // An empty listener lets FullAd call the callback without null checks.
        final AdListenner callback = listenner == null ? new AdListenner() : listenner;

        // The Next object is both the first step and the retry hook: FullAd keeps it and calls
        // onNext after a failed load, so each call takes the next non-null id.
        new FullAd.Next() {
            @Override
            public void onNext() {
                // A FREE, expired or absent fullAd lets loading go on; one that is loaded or still
                // loading within the hour stops it.
                if (fullAd != null && fullAd.hasAd()) {
                    Log.d("ICT", "loadFull: no load ad");
                    return;
                }
                BaseFullAdId loadAdId = null;
                for (int i = 0; i < baseFullAdIds.length; i++) {
                    if (baseFullAdIds[i] != null) {
                        loadAdId = baseFullAdIds[i];
                        // Nulling the slot marks the id as tried, and later retries share the same
                        // array.
                        baseFullAdIds[i] = null;
                        break;
                    }
                }
                // Reached when every id has been tried or none was given; the failure is tracked
                // and reported once through onError with a null id.
                if (loadAdId == null) {
                    FirebaseHelper.adsTracking(context, "AdFail", adType);
                    Log.d("ICT", "loadFull: adid null");
                    callback.onError(context, adType, loadAdId);
                    return;
                }

                Log.d("ICT", "loadFull: id " + loadAdId.toString());

                fullAd = new FullAd(context, adType, loadAdId, callback, this);
            }
        }.onNext();
    }

    /**
     * Starts Appnext and the Mobile Ads SDK with the given app id; the splash screen calls it
     * before requesting ads.
     */
    public void init(Context context, AdmobAppId appId) {
        Appnext.init(context);
        MobileAds.initialize(context, appId.getAppId());
    }

    public boolean isLoaded() {
        return fullAd != null && fullAd.isLoaded();
    }

    /**
     * Records the show time that the deferred-load countdown waits on, then displays the ad;
     * returns false without side effects when nothing is loaded.
     */
    public boolean show() {
        if (isLoaded()) {
            currentFullAd = fullAd;
            lastShowAdTime = System.currentTimeMillis();
            currentFullAd.show();
            return true;
        } else {
            return false;
        }
    }


    public void loadBanner(LinearLayout container, String adType, BaseBannerAdId baseBannerAdId) {
        loadBanner(container, adType, baseBannerAdId, null);
    }

    public void loadBanner(LinearLayout container, String adType, BaseBannerAdId... baseBannerAdIds) {
        loadBanner(container, adType, null, baseBannerAdIds);
    }

    /**
     * Waits for the container's first layout with nonzero height, then removes the listener so the
     * load runs once, and passes the height in dp to BannerAd.
     */
    public void loadBanner(LinearLayout container, String adType, AdListenner _callback, BaseBannerAdId... baseBannerAdIds) {
        Log.d("ICT_AdsHelper", "loadBanner: ");
        container.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Example: 150 px at density 3.0 gives (150 + 1) / 3, about 50.3 dp.
                float adsHeight = (container.getHeight() + 1)
                        / container.getContext().getResources().getDisplayMetrics().density;
                Log.d("ICT_AdsHelper", "onGlobalLayout: " + adsHeight);
                if (container.getHeight() == 0) return;
                container.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                final Context context = container.getContext();

                AdListenner callback = _callback == null ? new AdListenner() : _callback;

                // Same id walk as for full ads, but when the ids run out only banner_fail is
                // tracked and the callback is not told.
                new BannerAd.Next() {
                    @Override
                    public void onNext() {
                        BaseBannerAdId loadAdId = null;
                        for (int i = 0; i < baseBannerAdIds.length; i++) {
                            if (baseBannerAdIds[i] != null) {
                                loadAdId = baseBannerAdIds[i];
                                baseBannerAdIds[i] = null;
                                break;
                            }
                        }
                        if (loadAdId == null) {
                            FirebaseHelper.adsTracking(context, "banner_fail", adType);
                            return;
                        }

                        bannerAd = new BannerAd(context, container, adType, adsHeight, loadAdId, callback, this);

                    }
                }.onNext();
            }
        });
    }

    /**
     * Initializes the Audience Network SDK, which needs the Application rather than a Context.
     */
    public static void onApplicationCreate(Application application) {
        AudienceNetworkAds.initialize(application);
    }

    /**
     * Forwards only to the most recently created banner.
     */
    public void onDestroy(LibBaseActivity libBaseActivity) {
        if (bannerAd != null) {
            bannerAd.onDestroy(libBaseActivity);
        }
    }

    /**
     * Uses the system display density and truncates; for example 151 px at density 2.0 gives 75.
     */
    private static int pxToDp(int px) {
        return (int) (px / Resources.getSystem().getDisplayMetrics().density);
    }
}
