/*
 * Registers the VPN notification settings and the notification target activity before calling
 * super.onCreate, so both are already in place when the base splash logic runs. The remaining
 * overrides give the base class the introduction and main activity classes, the splash animation
 * resource and a version string.
 */
package com.welrorex.sharp.vpn

import android.os.Bundle
import android.util.Log

import com.android.activity.LibSplashScreenActivity
import com.google.gson.Gson
import com.vpn.vpnlib.R
import com.vpn.vpnlib.Saver
import com.vpn.vpnlib.VpnManager
import com.vpn.vpnlib.VpnNotifyConfig

import de.blinkt.openvpn.core.OpenVPNService

class SplashScreenActivity : LibSplashScreenActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        setMinMaxFrame(65, 117)
        VpnManager.setConfig(object : VpnNotifyConfig {
            override fun getActivity(): Class<*> {
                return MainActivity::class.java
            }

            // Rebuilt on every call from the saved notSelectedApp value; for example, a stored
            // ["a.b","c.d"] yields a two-element array.
            override fun getDisableAppList(): Array<String> {
                // Stored as a JSON list of package names; empty string means none
                val str =
                    Saver.readString(applicationContext, "notSelectedApp", "")
                var list: MutableList<String> = ArrayList()
                when (str) {
                    "" -> list = ArrayList()
                    else -> {
                        // Gson fills an ArrayList with no declared element type, and JSON strings
                        // come back as String; malformed JSON makes fromJson throw, and nothing
                        // here catches it.
                        list = Gson().fromJson(
                            str,
                            ArrayList<String>().javaClass
                        )

                    }
                }
                val arr = list.toTypedArray()
                Log.d(
                    "ICT",
                    "listDisabled: $arr"
                )

                return arr
            }

            // The connected and not-connected states use the same icon.
            override fun getConnectedIcon(): Int {
                return R.drawable.ic_list_de
            }

            override fun getNotConnectedIcon(): Int {
                return R.drawable.ic_list_de
            }
        })
        // Points the OpenVPN service's notification at MainActivity, matching the activity named
        // in the config above.
        OpenVPNService.setNotificationActivityClass(MainActivity::class.java)
        super.onCreate(savedInstanceState)
    }

    override fun getIntroductionActivity(): Class<*> {
        return IntroductionActivity::class.java
    }

    override fun getMainActivity(): Class<*> {
        return MainActivity::class.java
    }

    override fun getRawResAnimation(): Int {
        return com.kmykhan.sharpvpn.R.raw.splash
    }

    override fun getVersionCode(): String {
        return 48.toString()
    }
}
