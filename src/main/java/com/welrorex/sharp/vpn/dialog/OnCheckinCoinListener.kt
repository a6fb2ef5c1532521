/*
 * Callback through which CheckinDialog hands over the coins a check-in earns.
 */
package com.welrorex.sharp.vpn.dialog

interface OnCheckinCoinListener {
    fun onCoinReceive(coin: Int)
}
