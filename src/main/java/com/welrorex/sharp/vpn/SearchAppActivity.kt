/*
 * Adapts the base app-picker screen with this app's layouts, select-all icons and a progress bar
 * that showLoading and hideLoading toggle. The row layout comes from the vpnlib resources rather
 * than this module's R.
 */
package com.welrorex.sharp.vpn

import android.view.View
import android.widget.ProgressBar

import com.android.activity.LibSelectAppActivity
import com.kmykhan.sharpvpn.R

class SearchAppActivity : LibSelectAppActivity() {

    override fun setStateSelectAll() {
        ivSelectAll.setImageResource(R.drawable.ic_check_all)

    }

    override fun setStateUnSelectAll() {
        ivSelectAll.setImageResource(R.drawable.ic_check_all_none)

    }

    override fun showLoading() {
        findViewById<ProgressBar>(R.id.progressBar).visibility = View.VISIBLE
    }

    /**
     * GONE rather than INVISIBLE, so the bar stops taking up layout space once loading ends.
     */
    override fun hideLoading() {
        findViewById<ProgressBar>(R.id.progressBar).visibility = View.GONE
    }

    override fun getItemSearchAppLayoutId(): Int {
        return com.vpn.vpnlib.R.layout.item_apps_search_layout
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_search_app
    }

    /**
     * Left empty, so this override adds no reaction to search text changes.
     */
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

    }
}
