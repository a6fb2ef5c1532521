/*
 * Opens an activity that adds nothing to LibDisconnectActivity's behaviour.
 */
package com.welrorex.sharp.vpn

import com.android.activity.LibDisconnectActivity

class Disconnect : LibDisconnectActivity()
