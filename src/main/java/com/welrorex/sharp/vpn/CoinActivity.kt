/*
 * Supplies LibCoinsActivity with the coin screen's images, layout and menu rows, and credits coins
 * when an earning action succeeds. onCreate builds the drawables that the overridden getters
 * return, so those getters must not be called before onCreate assigns them, or the lateinit access
 * throws. Tapping a row starts check-in, sharing or a rewarded video, chosen by its position, and
 * logs a "GetCoinEvent". The base class's success callbacks, or the check-in dialog's listener,
 * then add coins and refresh the balance.
 */
package com.welrorex.sharp.vpn

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle

import com.android.activity.LibCoinsActivity
import com.android.model.CoinMenuItem
import com.google.firebase.analytics.FirebaseAnalytics
import com.welrorex.sharp.vpn.dialog.CheckinDialog
import com.welrorex.sharp.vpn.dialog.OnCheckinCoinListener
import com.kmykhan.sharpvpn.R

class CoinActivity : LibCoinsActivity() {

    lateinit var drawableGift1 : Drawable
    lateinit var drawableGift2 : Drawable
    lateinit var drawableGift3 : Drawable
    lateinit var drawablePvAlertAds : Drawable
    lateinit var drawableNvAlertAds :Drawable
    lateinit var drawableGifbox:Drawable
    private lateinit var firebaseAnalytics: FirebaseAnalytics
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        firebaseAnalytics = FirebaseAnalytics.getInstance(this)
        drawableGift1 = createLottieDrawable(R.raw.giftbox_loadads1,1f)
        drawableGift2= createLottieDrawable(R.raw.giftbox_loadads2,1f, false)
        drawableGift3 = createLottieDrawable(R.raw.congratulation,1f)
        // getDrawable may return null, so a white ColorDrawable keeps each non-null lateinit field
        // filled.
        drawablePvAlertAds = getDrawable(R.drawable.ic_watch) ?: ColorDrawable(Color.WHITE)
        drawableNvAlertAds = getDrawable(R.drawable.ic_cancle) ?: ColorDrawable(Color.WHITE)
        drawableGifbox = getDrawable(R.drawable.giftbox) ?: ColorDrawable(Color.WHITE)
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

    override fun getDrawableGiftBox(): Drawable {
        return drawableGifbox
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_coin
    }

    override fun initView() {
        super.initView()
        val list = mutableListOf<CoinMenuItem>()
        // Row order matters: onItemClick maps positions 0, 1 and 2 to these rows, so reordering
        // them changes which action each row starts.
        list.add(CoinMenuItem(R.drawable.ic_daily_checkin,"Daily Check-in","Check-in",R.drawable.ic_check_in))
        list.add(CoinMenuItem(R.drawable.ic_invite_friend,"Invite Friend","+80 Coins",R.drawable.ic_80coin))
        list.add(CoinMenuItem(R.drawable.ic_watch_video,"Watch video to get coins","+150 Coins",R.drawable.ic_150coin))
        setData(list)
    }

    override fun onItemClick(position: Int, coinMenuItem: CoinMenuItem?) {
        super.onItemClick(position, coinMenuItem)
        val bundle = Bundle()
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, position.toString())
        // A position outside 0 to 2 starts no action, but the event is still logged with only
        // ITEM_ID set.
        when (position) {
            0 -> {
                showCheckin()
                bundle.putString("Type", "Checkin")
            }

            1 -> {

                // The shared link points to the store page for this app's own package name.
                shareLink("https://play.google.com/store/apps/details?id=$packageName")

                bundle.putString("Type", "Share")
            }

            2 -> {
                watchVideoGetCoin()
                bundle.putString("Type", "Watch video")
            }
        }

        firebaseAnalytics.logEvent("GetCoinEvent", bundle)

    }


    /**
     * The amount goes to coinManager first, then updateCoins refreshes the shown balance, so the
     * screen reflects the new total.
     */
    private fun addCoins(coin: Int) {
        coinManager.addCoins(coin)
        updateCoins()
    }

    override fun onShareSuccess() {
        // 80 and 150 match the "+80 Coins" and "+150 Coins" labels on rows 1 and 2.
        addCoins(80)
    }

    override fun onWatchVideoGetCoinSuccess() {
        addCoins(150)
    }

    override fun showCheckin() {
        // The dialog decides the amount, and whatever it reports goes straight to addCoins.
        CheckinDialog(this, object : OnCheckinCoinListener {
            override fun onCoinReceive(coin: Int) {
                addCoins(coin)
            }
        }).show()
    }
}
