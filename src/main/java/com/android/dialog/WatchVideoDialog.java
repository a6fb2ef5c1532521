/*
 * Takes the user through a fixed run of art and text. First the gift box is shown with both
 * buttons; then GetCoin1 and a loading message while the ad loads, GetCoin2 when it loads, and
 * GetCoin3 with a done message once it closes. The Host supplies every drawable, including both
 * button backgrounds. The ad is loaded and shown through the AdsHelper singleton under the
 * video_full slot, using the ids given.
 */
package com.android.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.ad.AdListenner;
import com.android.ad.AdsHelper;
import com.android.ad.id.AdmobFullAdId;
import com.android.ad.id.AppNextFullAdId;
import com.android.ad.id.BaseAdId;
import com.android.ad.id.BaseFullAdId;
import com.android.utils.AdsIdManager;
import com.vpn.vpnlib.R;

/**
 * Offers coins for watching a video ad. Watch loads a full ad, shows it once loaded, and grants the
 * reward after it closes; a failed load says so and grants nothing.
 */
public class WatchVideoDialog extends Dialog {

    /**
     * The screen that opens the dialog gives its art.
     */
    public interface Host {
        Drawable getDrawableGiftBox();

        Drawable getDrawableGetCoin1();

        Drawable getDrawableGetCoin2();

        Drawable getDrawableGetCoin3();

        Drawable getDrawablePositiveAlertAds();

        Drawable getDrawableNegativeAlertAds();
    }

    /**
     * Loads the reward video from the app's reward ids.
     */
    public WatchVideoDialog(Activity activity, Host host, Runnable onReward) {
        this(activity, host, onReward, new AdmobFullAdId(activity, AdsIdManager.getAdmobReward()),
                new AppNextFullAdId(activity, AdsIdManager.getAppnextFullId()));
    }

    /**
     * The adIds are passed unchanged to loadFull; the shorter constructor passes an Admob reward
     * id and an Appnext full id.
     */
    public WatchVideoDialog(Activity activity, Host host, Runnable onReward, BaseFullAdId... adIds) {
        super(activity);
        setContentView(R.layout.lib_dialog_watch_video);
        ImageView ivGift = findViewById(R.id.ivGift);
        TextView tvMessage = findViewById(R.id.tvMessage);
        Button btnPositive = findViewById(R.id.btnPositive);
        Button btnNegative = findViewById(R.id.btnNegative);
        ivGift.setImageDrawable(host.getDrawableGiftBox());
        btnPositive.setBackground(host.getDrawablePositiveAlertAds());
        btnNegative.setBackground(host.getDrawableNegativeAlertAds());
        btnNegative.setOnClickListener(v -> dismiss());
        btnPositive.setOnClickListener(v -> {
            // Hiding both buttons stops Watch from starting a second load while one is pending;
            // Cancel returns only after an error or after the ad closes.
            btnPositive.setVisibility(View.GONE);
            btnNegative.setVisibility(View.GONE);
            ivGift.setImageDrawable(host.getDrawableGetCoin1());
            tvMessage.setText(R.string.watch_video_loading);
            AdsHelper.getInstance().loadFull(activity.getApplicationContext(), "video_full", new AdListenner() {
                @Override
                public void onLoaded(Context context, String adType, BaseAdId baseAdId) {
                    ivGift.setImageDrawable(host.getDrawableGetCoin2());
                    // The ad is shown as soon as it loads, with no further tap.
                    AdsHelper.getInstance().show();
                }

                @Override
                public void onError(Context context, String adType, BaseAdId baseAdId) {
                    tvMessage.setText(R.string.watch_video_error);
                    // Only Cancel comes back, so the user can close the dialog but cannot retry
                    // from it.
                    btnNegative.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAdClose(Context context, String adType, BaseAdId baseAdId) {
                    ivGift.setImageDrawable(host.getDrawableGetCoin3());
                    tvMessage.setText(R.string.watch_video_done);
                    btnNegative.setVisibility(View.VISIBLE);
                    // The reward runs after the art and text change, and only from onAdClose; a
                    // failed load never reaches it.
                    onReward.run();
                }
            }, adIds);
        });
    }
}
