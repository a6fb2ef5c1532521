/*
 * Plays a Lottie splash animation while deciding whether to open an introduction screen, show a
 * full-screen ad, or open the main screen. onCreate sends the package name and version code to
 * ServerData.syncData, initializes the ad SDKs and starts the animation. On the first launch it
 * records the first-open time and opens the introduction activity. On later launches handleShowAds
 * uses isLoadAds to choose a 7000 ms or 3000 ms fallback timer and, when allowed, requests an
 * interstitial. The timer, a late ad load or the ad closing then calls startMain, which acts only
 * once because of the isFinish flag.
 */
package com.android.activity;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieAnimationView;
import com.android.ad.AdListenner;
import com.android.ad.AdsHelper;
import com.android.ad.id.AdmobAppId;
import com.android.ad.id.AdmobFullAdId;
import com.android.ad.id.AppNextFullAdId;
import com.android.ad.id.BaseAdId;
import com.android.feature.ServerData;
import com.android.utils.PathManager;
import com.google.android.gms.ads.InterstitialAd;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.vpn.vpnlib.R;
import com.vpn.vpnlib.Saver;

public abstract class LibSplashScreenActivity extends Activity {

    /**
     * Set once the main screen has been started or the activity destroyed; startMain and the ad
     * load callback check it so navigation happens at most once.
     */
    private boolean isFinish = false;
    /**
     * True after an interstitial is shown, which stops the fallback timer from opening the main
     * screen over the ad; onAdClose opens it instead.
     */
    private boolean isAdShow = false;
    /**
     * Fallback delay in ms before startMain runs without an ad; handleShowAds resets it to 7000
     * when an ad is requested and to 3000 when not.
     */
    private int timeWaitAds = 7000;
    private Runnable rSplashCheck;
    private Handler handler = new Handler();
    private InterstitialAd mInterstitialAd;
    /**
     * minFrame defaults to 0 and maxFrame to -1, so onAnimationEnd restarts the whole animation
     * until setMinMaxFrame supplies both bounds.
     */
    private int minFrame;
    private int maxFrame = -1;
    LottieAnimationView splashView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        // The sync payload is a JSON object with packagename and versioncode keys, serialized with
        // Gson.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("packagename", getPackageName());
        jsonObject.addProperty("versioncode", getVersionCode());
        ServerData.syncData(getApplicationContext(),
                PathManager.getServerList(),
                PathManager.getServerForm(),
                PathManager.getServerProfile(),
                PathManager.getServerProfileNew(),
                new Gson().toJson(jsonObject));

        setContentView(R.layout.lib_activity_splash);
        // The ad SDKs are initialized with the Admob app id from resources before handleShowAds
        // can request an ad.
        AdsHelper.getInstance().init(getApplicationContext(), new AdmobAppId(getApplicationContext(), R.string.ca_app_id));
        splashView = findViewById(R.id.splashView);
        splashView.setAnimation(getRawResAnimation());

        splashView.addAnimatorListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                Log.d("ICT", "Animation End");
                // After each pass the animation is replayed, limited to the frame range when both
                // bounds differ from -1 and from the start otherwise.
                if (minFrame != -1 && maxFrame != -1) {
                    splashView.setMinAndMaxFrame(minFrame, maxFrame);
                    splashView.playAnimation();

                } else {
                    splashView.setRepeatMode(ValueAnimator.RESTART);
                    splashView.playAnimation();
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });

        // FirstOpen defaults to true, so only the first launch takes this branch; it also stores
        // firtTimeCheckSplash, the start of the 48-hour no-ad window checked in isLoadAds.
        if (Saver.readBoolean(this, "FirstOpen", true)) {
            Saver.write(this, "firtTimeCheckSplash", System.currentTimeMillis());
            Saver.write(this, "FirstOpen", false);
            startActivity(new Intent(this, getIntroductionActivity()));
            finish();
        } else {
            handleShowAds();
        }
    }

    /**
     * Returns true only when more than 5 minutes have passed since lastTimeSplash and more than 48
     * hours since firtTimeCheckSplash. Example: last splash 6 minutes ago and first open 3 days
     * ago give skipTime of about +60000 ms and a positive ftSkip, so an ad is requested.
     */
    private boolean isLoadAds() {
        long skipSplashTime = 1000 * 60 * 5;
        long firstTimeDuration = 1000 * 60 * 60 * 48;

        long lastSplash = Saver.readLong(this, "lastTimeSplash", System.currentTimeMillis());
        long firstTimeLong = Saver.readLong(this, "firtTimeCheckSplash", System.currentTimeMillis());

        // Both missing keys default to now, which makes skipTime and ftSkip negative, so no ad is
        // requested.
        long skipTime = System.currentTimeMillis() - (lastSplash + skipSplashTime);
        long ftSkip = System.currentTimeMillis() - (firstTimeLong + firstTimeDuration);

        Log.d("ICT", "onActivityCreated: skip splash shor time :" + skipTime);
        Log.d("ICT", "onActivityCreated: skip splash first time :" + ftSkip);

        long skipTimeAcc = System.currentTimeMillis() - (lastSplash + skipSplashTime + (1000 * 60 * 1));

        // waitTime works out to now - lastSplash - 60000, so a last splash less than about one
        // minute ago opens the main screen at once. A missing lastTimeSplash defaults to now and
        // also lands here.
        long waitTime = skipSplashTime + skipTimeAcc;
        if (waitTime < 1) {
            startMain();
            return false;
        }


        // only show once enough time has passed since the last splash
        if (skipTime > 0) {
            // only show ads 2 days after the first open
            if (ftSkip > 0) {
                Log.d("ICT", "onActivityCreated: show splash");
                return true;
            }
        }
        return false;
    }


    /**
     * Resets the flags, picks the fallback delay and posts rSplashCheck before starting the ad
     * load, so the main screen still opens if no ad arrives in time.
     */
    private void handleShowAds() {
        isFinish = false;
        isAdShow = false;
        boolean loadAd = isLoadAds();
        timeWaitAds = 7000;

        if (!loadAd) {
            timeWaitAds = 3000;
        }

        Log.d("ICT", "time wait splash: " + timeWaitAds);

        rSplashCheck = () -> {
            // Returns when startMain has already run and the activity is finishing, and while an
            // ad is on screen, where the close callback takes over.
            if (isFinish && isFinishing()) {
                return;
            }
            if (isAdShow) {
                return;
            }

            startMain();
        };


        handler.postDelayed(rSplashCheck, timeWaitAds);

        if (loadAd) {
            loadAds();
        }
    }

    /**
     * The Admob splash id is tried first and the Appnext id after it, in the order AdsHelper walks
     * the ids; "splash_full" is the type reported to tracking.
     */
    private void loadAds() {
        AdsHelper.getInstance().loadFull(getApplicationContext(), "splash_full", new AdListenner() {
            @Override
            public void onLoaded(Context context, String adType, BaseAdId baseAdId) {
                super.onLoaded(context, adType, baseAdId);
                // If the screen has already moved on, the ad is not shown, and startMain returns
                // at once because isFinish is set.
                if (!isFinish) {
                    isAdShow = true;
                    AdsHelper.getInstance().show();
                } else {
                    startMain();
                }
            }

            @Override
            public void onError(Context context, String adType, BaseAdId baseAdId) {
                // Nothing happens here on error; the posted fallback runnable still opens the main
                // screen.
                super.onError(context, adType, baseAdId);
            }

            @Override
            public void onAdClose(Context context, String adType, BaseAdId baseAdId) {
                super.onAdClose(context, adType, baseAdId);
                startMain();
            }
        }, new AdmobFullAdId(getApplicationContext(), R.string.ca_splash_id), new AppNextFullAdId(getApplicationContext(), R.string.an_full));
    }

    /**
     * Records lastTimeSplash, which isLoadAds reads on the next launch for its 5-minute gap, then
     * opens the main activity and finishes this one.
     */
    public void startMain() {
        if (isFinish) {
            return;
        }
        Log.d("ICT", "Start main");
        Saver.write(this, "lastTimeSplash", System.currentTimeMillis());
        Intent intent = new Intent(getApplicationContext(), getMainActivity());
        startActivity(intent);
        finish();
        isFinish = true;
    }

    protected int getTimeWaitAd() {
        return timeWaitAds;
    }

    /**
     * Subclasses supply the Lottie raw resource and the two destination activities.
     */
    public abstract int getRawResAnimation();

    protected abstract Class getMainActivity();

    protected abstract Class getIntroductionActivity();

    /**
     * The bounds are read only in onAnimationEnd, so a range set during the first pass applies
     * from the second pass on.
     */
    public void setMinMaxFrame(int min, int max) {
        minFrame = min;
        maxFrame = max;
    }

    @Override
    protected void onDestroy() {
        // Marking the screen finished and removing the pending runnable keeps the timer and any
        // later ad callback from starting the main screen after destruction.
        isFinish = true;
        if (rSplashCheck != null && handler != null) {
            handler.removeCallbacks(rSplashCheck);
        }
        super.onDestroy();
    }

    public static native String getTestString();

    /**
     * Sent as versioncode in the sync payload built in onCreate.
     */
    protected abstract String getVersionCode();
}
