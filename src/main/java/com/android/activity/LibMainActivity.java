/*
 * Runs the home screen. On create it re-syncs server data with the backend, wires every button,
 * loads a banner and lets the subclass show a first-time check-in. Each onResume refreshes the
 * gift art and calls updateView, which reads the chosen country from ServerData, the balance from
 * coinManager and the tunnel state from VpnManager. Connecting and addCoins also call updateView,
 * so the labels follow each change made on this screen. The subclass supplies the target screen
 * classes, the backend address, the links and the art.
 */
package com.android.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.android.ad.AdsHelper;
import com.android.ad.id.AdmobBannerAdId;
import com.android.ad.id.AppNextBannerAdId;
import com.android.dialog.WatchVideoDialog;
import com.android.feature.ServerData;
import com.android.model.Country;
import com.android.utils.AdsIdManager;
import com.android.utils.PathManager;
import com.google.gson.JsonObject;
import com.vpn.vpnlib.R;
import com.vpn.vpnlib.VpnManager;

/**
 * The main screen: the chosen country, the coins and the connection, with links to the other
 * screens. Gift box: watching a video adds 150 coins.
 */
public abstract class LibMainActivity extends LibBaseActivity implements WatchVideoDialog.Host {
    private TextView tvCountry;
    private TextView tvCoins;
    private TextView tvState;
    private TextView btnConnect;
    private ImageView ivGiftBox;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Re-syncs the server list for when main is opened without the splash.
        JsonObject body = new JsonObject();
        // The sync body is a JSON object whose only field, packagename, holds the subclass's
        // package name.
        body.addProperty("packagename", getPackageAppName());
        // onBackend moves the subclass's server address onto the backend chosen by the backend.url
        // property; PathManager has already moved the other three addresses.
        ServerData.syncData(getApplicationContext(), PathManager.onBackend(getServer()),
                PathManager.getServerForm(), PathManager.getServerProfile(),
                PathManager.getServerProfileNew(), body.toString());

        tvCountry = findViewById(R.id.tvCountry);
        tvCoins = findViewById(R.id.tvCoins);
        tvState = findViewById(R.id.tvState);
        btnConnect = findViewById(R.id.btnConnect);
        ivGiftBox = findViewById(R.id.ivGiftBox);
        tvCountry.setOnClickListener(v -> open(getSelectCountryClass()));
        btnConnect.setOnClickListener(v -> onConnectClick());
        // The reward runs only once the dialog's ad has closed, and it goes through addCoins so
        // the labels update.
        ivGiftBox.setOnClickListener(v -> new WatchVideoDialog(this, this, () -> addCoins(150)).show());
        findViewById(R.id.btnCoins).setOnClickListener(v -> open(getCoinClass()));
        findViewById(R.id.btnSelectApp).setOnClickListener(v -> open(getSelectApp()));
        findViewById(R.id.btnPolicy).setOnClickListener(v ->
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getPolicyLink()))));
        findViewById(R.id.btnFeedback).setOnClickListener(v ->
                startActivity(new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + getEmail()))));

        // Passes an Admob id and then an Appnext id for the main_banner slot, to be shown in the
        // subclass's container.
        AdsHelper.getInstance().loadBanner(getLinearAds(), "main_banner",
                new AdmobBannerAdId(this, AdsIdManager.getAdmobMainBanner()),
                new AppNextBannerAdId(this, AdsIdManager.getAppnextBannerId()));
        showCheckInDialogFirstTime();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The gift art is fetched from the subclass again on every resume, not only once at
        // create.
        ivGiftBox.setImageDrawable(getDrawableGifBox());
        updateView();
    }

    private void open(Class<?> activityClass) {
        startActivity(new Intent(this, activityClass));
    }

    /**
     * Connected: asks to disconnect. Otherwise connects to the chosen country, or opens the list
     * when none is chosen.
     */
    private void onConnectClick() {
        if (VpnManager.isConnected()) {
            open(getDisconnectClass());
            return;
        }
        Country country = ServerData.getCountry(this);
        if (country == null) {
            open(getSelectCountryClass());
            return;
        }
        VpnManager.connect(this, country);
        // Refreshes at once; isConnected is read again, so the labels show whatever state the
        // service reports right after start.
        updateView();
    }

    private void updateView() {
        Country country = ServerData.getCountry(this);
        // With no country chosen, the label shows choose_country; in the same case, Connect opens
        // the list.
        tvCountry.setText(country == null ? getString(R.string.choose_country) : country.getName());
        tvCoins.setText(String.valueOf(coinManager.getCoins()));
        boolean connected = VpnManager.isConnected();
        tvState.setText(connected ? R.string.connected : R.string.not_connected);
        btnConnect.setText(connected ? R.string.disconnect : R.string.connect);
    }

    public void addCoins(int coins) {
        // CoinManager reads the stored balance and writes the sum, so 40 stored plus 150 saves
        // 190.
        coinManager.addCoins(coins);
        updateView();
    }

    protected abstract void showCheckInDialogFirstTime();

    protected abstract String getPackageAppName();

    protected abstract String getServer();

    protected abstract String getPolicyLink();

    protected abstract String getEmail();

    protected abstract Class<? extends LibSelectCountryActivity> getSelectCountryClass();

    protected abstract Class<? extends LibDisconnectActivity> getDisconnectClass();

    protected abstract Class<? extends LibCoinsActivity> getCoinClass();

    protected abstract Class<? extends LibSelectAppActivity> getSelectApp();

    protected abstract Drawable getDrawableGifBox();

    protected abstract LinearLayout getLinearAds();
}
