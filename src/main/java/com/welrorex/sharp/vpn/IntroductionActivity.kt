/*
 * Gives LibIntroductionActivity four intro screen images and returns MainActivity from
 * getMainClass as the class for the base activity to use.
 */
package com.welrorex.sharp.vpn

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable

import com.android.activity.LibIntroductionActivity
import com.kmykhan.sharpvpn.R

class IntroductionActivity : LibIntroductionActivity() {
    override fun getMainClass(): Class<*> {
        return MainActivity::class.java
    }

    override fun initView() {
        super.initView()
        val list = mutableListOf<Drawable>()
        // A black ColorDrawable takes the place of any image getDrawable returns as null, so the
        // list always holds four entries.
        list.add(getDrawable(R.drawable.screen1) ?: ColorDrawable(Color.BLACK))
        list.add(getDrawable(R.drawable.screen2) ?: ColorDrawable(Color.BLACK))
        list.add(getDrawable(R.drawable.screen3) ?: ColorDrawable(Color.BLACK))
        list.add(getDrawable(R.drawable.screen4) ?: ColorDrawable(Color.BLACK))
        setListDrawable(list)
    }
}
