/*
 * Shows the current coin total on the country screen and fills the base class's country list from
 * the data that ServerData.getData returns.
 */
package com.welrorex.sharp.vpn

import android.os.Bundle
import android.util.Log
import android.widget.TextView

import com.android.activity.LibSelectCountryActivity
import com.android.feature.ServerData
import com.welrorex.sharp.vpn.model.toListCategories
import com.kmykhan.sharpvpn.R

class SelectCountry : LibSelectCountryActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val coins = coinManager.coins

        // Reads the coin total once in onCreate, so the label does not change while this screen
        // stays open.
        Log.d("Select Country",coins.toString())
        findViewById<TextView>(R.id.tvTotalCoinSelectCountry).text = coins.toString()
        Log.d("Select Country",findViewById<TextView>(R.id.tvTotalCoinSelectCountry).text.toString())
    }


    override fun initView() {
        var data = ServerData.getData(this)

        // With no server data, setCategories is never called and the list stays unfilled.
        if (data == null)
            return

        Log.d("ICT", "Country List setCategories")

        // The categories are built once and cached in the shared ServerData.listCategories field;
        // later visits reuse that list even if getData returns newer data.
        if (ServerData.listCategories == null) {
            ServerData.listCategories = data.toListCategories(this)
        }
        setCategories(ServerData.listCategories)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_select_country
    }

}
