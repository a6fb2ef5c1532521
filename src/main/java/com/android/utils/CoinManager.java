package com.android.utils;

import android.content.Context;

import com.vpn.vpnlib.Saver;

/**
 * The user's coin balance, kept in Saver under "coins".
 */
public class CoinManager {
    private final Context context;

    public CoinManager(Context context) {
        this.context = context;
    }

    public int getCoins() {
        return Saver.readInt(context, "coins", 0);
    }

    public void addCoins(int coins) {
        Saver.write(context, "coins", getCoins() + coins);
    }
}
