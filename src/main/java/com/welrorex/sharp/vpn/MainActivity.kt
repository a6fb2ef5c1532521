/*
 * Supplies the app-specific pieces that LibMainActivity asks for through overridden getters: the
 * layout, endpoint strings, the activity classes to open for the country, disconnect, coin and
 * app-selection screens, and the drawables used for coin and ad prompts. onCreate fills the
 * lateinit drawable fields after super.onCreate, so a getter that reads one of them before that
 * point throws UninitializedPropertyAccessException. A check-in dialog can also be shown, and any
 * coins it reports are credited through addCoins.
 */
package com.welrorex.sharp.vpn

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.widget.LinearLayout

import com.android.activity.LibCoinsActivity
import com.android.activity.LibDisconnectActivity
import com.android.activity.LibMainActivity
import com.android.activity.LibSelectAppActivity
import com.android.activity.LibSelectCountryActivity
import com.android.utils.CheckinManager
import com.welrorex.sharp.vpn.dialog.CheckinDialog
import com.welrorex.sharp.vpn.dialog.OnCheckinCoinListener
import com.kmykhan.sharpvpn.R

class MainActivity : LibMainActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Each Lottie drawable is returned empty and gets its animation later, when the raw
        // resource finishes loading, so it can draw nothing at first.
        lottieDrawable = createLottieDrawable(R.raw.more_coin, 1f)

        drawableGift1 = createLottieDrawable(R.raw.giftbox_loadads1, 1f)
        // Passing false sets the repeat count to 0, so this animation plays once while the other
        // Lottie drawables loop.
        drawableGift2 = createLottieDrawable(R.raw.giftbox_loadads2, 1f, false)

        drawableGift3 = createLottieDrawable(R.raw.congratulation, 1f)


        // getDrawable can return null, so each static icon falls back to a plain white
        // ColorDrawable to keep the non-null fields filled.
        drawablePvAlertAds = getDrawable(R.drawable.ic_watch) ?: ColorDrawable(Color.WHITE)
        drawableNvAlertAds = getDrawable(R.drawable.ic_cancle) ?: ColorDrawable(Color.WHITE)


        drawableGifbox = getDrawable(R.drawable.giftbox) ?: ColorDrawable(Color.WHITE)
    }


    override fun getPackageAppName(): String {
        return packageName
    }

    override fun getServer(): String {
        return "https://203.0.113.10/vpn/back_end/index.php?side=android&method=GetVPS"
    }

    override fun getPolicyLink(): String {
        return "https://docs.google.com/document/d/policy-document-id"
    }


    override fun getSelectCountryClass(): Class<out LibSelectCountryActivity> {
        return SelectCountry::class.java
    }

    override fun getDisconnectClass(): Class<out LibDisconnectActivity> {
        return Disconnect::class.java
    }

    override fun getCoinClass(): Class<out LibCoinsActivity> {
        return CoinActivity::class.java
    }

    override fun getSelectApp(): Class<out LibSelectAppActivity> {
        return SearchAppActivity::class.java
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_main
    }

    /**
     * Returns the more_coin animation, not drawableGifbox; the static giftbox image is served by
     * getDrawableGiftBox instead.
     */
    override fun getDrawableGifBox(): Drawable {
        return lottieDrawable
    }

    override fun getDrawableGetCoin1(): Drawable {
        return drawableGift1
    }

    override fun getDrawableGetCoin2(): Drawable {
        return drawableGift2
    }

    override fun getDrawableGetCoin3(): Drawable {
        return drawableGift3
    }

    override fun getDrawablePositiveAlertAds(): Drawable {
        return drawablePvAlertAds
    }

    override fun getDrawableNegativeAlertAds(): Drawable {
        return drawableNvAlertAds
    }

    override fun getEmail(): String {
        return ""
    }

    lateinit var lottieDrawable: Drawable

    lateinit var drawableGift1: Drawable
    lateinit var drawableGift2: Drawable
    lateinit var drawableGift3: Drawable

    lateinit var drawablePvAlertAds: Drawable
    lateinit var drawableNvAlertAds: Drawable

    lateinit var drawableGifbox: Drawable

    override fun getDrawableGiftBox(): Drawable {
        return drawableGifbox
    }

    override fun getLinearAds(): LinearLayout {
        return findViewById(R.id.adView)
    }


    /**
     * The dialog opens only when CheckinManager.checkTime returns false for the preferences file
     * named after the package, and coins reported by the dialog go to addCoins.
     */
    override fun showCheckInDialogFirstTime() {
        val manager = CheckinManager(this)
        val preferences = getSharedPreferences(packageName, MODE_PRIVATE)
        if (!manager.checkTime(preferences)) {
            CheckinDialog(this, object : OnCheckinCoinListener {
                override fun onCoinReceive(coin: Int) {
                    addCoins(coin)
                }
            }).show()
        }
    }

}
