/*
 * Builds the coins screen from a menu list that the subclass supplies, and passes each tap back to
 * the subclass with the row's position. The sharing flag set in shareLink stays set until the next
 * onResume, which then calls onShareSuccess. A video reward goes through WatchVideoDialog, with
 * this activity as both the Activity and the Host that supplies the art, and success is reported
 * to onWatchVideoGetCoinSuccess. The subclass's layout must contain tvCoins and llMenu.
 */
package com.android.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.dialog.WatchVideoDialog;
import com.android.model.CoinMenuItem;
import com.vpn.vpnlib.R;

import java.util.List;

/**
 * The coins screen: the balance and the ways to earn coins, one row each.
 */
public abstract class LibCoinsActivity extends LibBaseActivity implements WatchVideoDialog.Host {
    private TextView tvCoins;
    private boolean sharing = false;

    @Override
    protected void initView() {
        tvCoins = findViewById(R.id.tvCoins);
        updateCoins();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Coming back from the share sheet counts as a share.
        if (sharing) {
            sharing = false;
            onShareSuccess();
        }
    }

    protected void setData(List<CoinMenuItem> items) {
        LinearLayout llMenu = findViewById(R.id.llMenu);
        // Clearing first means a second call replaces the menu instead of adding rows below the
        // old ones.
        llMenu.removeAllViews();
        for (int i = 0; i < items.size(); i++) {
            CoinMenuItem item = items.get(i);
            View row = getLayoutInflater().inflate(R.layout.lib_item_coin_menu, llMenu, false);
            ((ImageView) row.findViewById(R.id.ivIcon)).setImageResource(item.getIcon());
            ((TextView) row.findViewById(R.id.tvTitle)).setText(item.getTitle());
            TextView tvAction = row.findViewById(R.id.tvAction);
            tvAction.setText(item.getAction());
            tvAction.setBackgroundResource(item.getActionBackground());
            // The loop index is copied into an effectively final local so the lambda can capture
            // it; the first item reports position 0.
            int position = i;
            row.setOnClickListener(v -> onItemClick(position, item));
            llMenu.addView(row);
        }
    }

    protected void onItemClick(int position, CoinMenuItem item) {
    }

    protected void shareLink(String url) {
        sharing = true;
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, url);
        // A null title gives the plain system share picker. This activity pauses here and resumes
        // when the user comes back, which is where the flag is read.
        startActivity(Intent.createChooser(send, null));
    }

    protected void watchVideoGetCoin() {
        new WatchVideoDialog(this, this, this::onWatchVideoGetCoinSuccess).show();
    }

    protected void updateCoins() {
        // The balance is read from storage on every call, so calling this after the coins change
        // shows the new total.
        tvCoins.setText(String.valueOf(coinManager.getCoins()));
    }

    protected abstract void showCheckin();

    protected abstract void onShareSuccess();

    protected abstract void onWatchVideoGetCoinSuccess();
}
