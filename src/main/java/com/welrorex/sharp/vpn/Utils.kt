/*
 * Provides two extension helpers. One returns a LottieDrawable right away and fills it in once its
 * raw animation loads, while the other switches a TextView background between the checked and
 * unchecked check-in images.
 */
package com.welrorex.sharp.vpn

import android.content.Context
import android.widget.TextView
import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.LottieCompositionFactory
import com.airbnb.lottie.LottieDrawable
import com.airbnb.lottie.LottieListener
import com.vpn.vpnlib.R

fun Context.createLottieDrawable(
    id: Int,
    speed: Float,
    isLoop: Boolean = true
): LottieDrawable {
    val mDrawable = LottieDrawable()
    // Loading runs asynchronously, and only the success listener is attached, so if loading fails
    // the drawable stays without a composition.
    LottieCompositionFactory.fromRawRes(this, id)
        .addListener(object : LottieListener<LottieComposition> {
            override fun onResult(composition: LottieComposition) {
                mDrawable.composition = composition
                // INFINITE repeats the animation endlessly, while 0 plays it a single time.
                mDrawable.repeatCount = if (isLoop) LottieDrawable.INFINITE else 0
                mDrawable.speed = speed
            }
        })
    return mDrawable
}

fun TextView.setBackGroundCheckin(isCheckin:Boolean){
    if(isCheckin) {
        setBackgroundResource(R.drawable.ic_check_in_checked)
    }else{
        setBackgroundResource(R.drawable.ic_check_in_none)
    }
}
