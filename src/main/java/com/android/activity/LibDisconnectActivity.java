/*
 * Supplies the confirm layout and wires its two buttons. Both buttons close the screen, and only
 * Yes first calls VpnManager.disconnect, which also refreshes the status notification.
 */
package com.android.activity;

import com.vpn.vpnlib.R;
import com.vpn.vpnlib.VpnManager;

/**
 * Asks before disconnecting: Yes stops the tunnel, No goes back.
 */
public abstract class LibDisconnectActivity extends LibBaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.lib_activity_disconnect;
    }

    @Override
    protected void initView() {
        findViewById(R.id.btnYes).setOnClickListener(v -> {
            VpnManager.disconnect(this);
            finish();
        });
        findViewById(R.id.btnNo).setOnClickListener(v -> finish());
    }
}
