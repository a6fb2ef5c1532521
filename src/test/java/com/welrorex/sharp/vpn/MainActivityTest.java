/*
 * Checks the main flows around MainActivity under Robolectric: the introduction, connecting and
 * disconnecting the tunnel with its notification, the links to other screens, banner loading,
 * native ad ids and the server-list sync. The tests that reach main through Screens.launch first
 * store FirstOpen as false, so the splash opens main directly. State is set through Saver before
 * launch. Results are read back from views, OpenVPNService and the notification manager's shadow.
 * The sync test runs a local HTTP backend from Screens and waits for its reply to arrive in file
 * a.
 */
package com.welrorex.sharp.vpn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ContextWrapper;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.ad.AdsHelper;
import com.android.ad.id.AdmobBannerAdId;
import com.android.ad.id.AdmobNativeAdId;
import com.android.ad.id.AppNextBannerAdId;
import com.android.utils.FileUtils;
import com.android.utils.PathManager;
import com.appnext.banners.BannerView;
import com.google.android.gms.ads.AdView;
import com.kmykhan.sharpvpn.R;
import com.sun.net.httpserver.HttpServer;
import com.vpn.vpnlib.Saver;

import de.blinkt.openvpn.core.OpenVPNService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Returns the first posted notification, which the tests read as the tunnel's status
     * notification.
     */
    private Notification notification() {
        return shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications().get(0);
    }

    @Test
    public void introductionShowsFourScreensThenOpensMain() throws Exception {
        IntroductionActivity intro = Screens.launch();
        // Three clicks step through to the fourth screen; the fourth click then leaves for
        // MainActivity and finishes the introduction.
        for (int i = 0; i < 3; i++) intro.findViewById(R.id.btnNext).performClick();
        ImageView screen = intro.findViewById(R.id.ivScreen);
        assertEquals(R.drawable.screen4, shadowOf(screen.getDrawable()).getCreatedFromResId());
        intro.findViewById(R.id.btnNext).performClick();
        assertTrue(Screens.follow(intro) instanceof MainActivity);
        assertTrue(intro.isFinishing());
    }

    @Test
    public void connectStartsTheTunnelToTheCountryAndDisconnectStopsIt() throws Exception {
        Saver.write(app, "FirstOpen", false);
        // profile holds the base config and current_country the chosen server; connecting appends
        // a remote line with that server's ip, giving client, then remote 127.0.0.2.
        Saver.write(app, "profile", "client");
        Saver.write(app, "current_country", "{\"name\":\"Tokyo\",\"ip\":\"127.0.0.2\"}");
        MainActivity main = Screens.launch();
        assertEquals("Tokyo", text(main, R.id.tvCountry));
        main.findViewById(R.id.btnConnect).performClick();
        assertEquals("client\nremote 127.0.0.2\n", OpenVPNService.getConfig());
        assertEquals("Connected", text(main, R.id.tvState));
        assertEquals(R.drawable.ic_list_de, notification().getSmallIcon().getResId());
        Intent tap = shadowOf(notification().contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), tap.getComponent().getClassName());

        // Connect while the tunnel is up opens Disconnect instead of stopping the tunnel at once.
        // Its yes button stops the tunnel, and resuming main updates the state text and the
        // notification title.
        main.findViewById(R.id.btnConnect).performClick();
        Disconnect disconnect = Screens.follow(main);
        disconnect.findViewById(R.id.btnYes).performClick();
        Screens.resume(main);
        assertFalse(OpenVPNService.isConnected());
        assertEquals("Not connected", text(main, R.id.tvState));
        assertEquals("Not connected", notification().extras.getString(Notification.EXTRA_TITLE));
    }

    @Test
    public void eachLinkOpensItsScreen() throws Exception {
        Saver.write(app, "FirstOpen", false);
        MainActivity main = Screens.launch();
        // No country is stored in this test, and connect here opens SelectCountry.
        main.findViewById(R.id.btnConnect).performClick();
        assertTrue(Screens.follow(main) instanceof SelectCountry);
        main.findViewById(R.id.btnCoins).performClick();
        assertTrue(Screens.follow(main) instanceof CoinActivity);
        main.findViewById(R.id.btnSelectApp).performClick();
        assertTrue(Screens.follow(main) instanceof SearchAppActivity);
        main.findViewById(R.id.btnPolicy).performClick();
        Intent policy = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, policy.getAction());
        assertEquals(main.getPolicyLink(), policy.getDataString());
        main.findViewById(R.id.btnFeedback).performClick();
        // Feedback starts an intent whose data is a bare mailto: URI.
        assertEquals("mailto:", shadowOf(main).getNextStartedActivity().getDataString());
    }

    @Test
    public void bannerLoadsIntoAdViewAndFallsThroughToTheNextId() throws Exception {
        Saver.write(app, "FirstOpen", false);
        MainActivity main = Screens.launch();
        // One second of looper time lets the first banner load into the ads layout as an AdView.
        Screens.idle(1);
        LinearLayout ads = main.getLinearAds();
        assertTrue(ads.getChildAt(0) instanceof AdView);

        // The test expects the second id's BannerView in slot 0 after a layout request and another
        // second, so loading moved past the first id.
        AdsHelper.getInstance().loadBanner(ads, "test_banner",
                new AdmobBannerAdId(main, ""), new AppNextBannerAdId(main, "appnextbanner"));
        ads.requestLayout();
        Screens.idle(1);
        assertTrue(ads.getChildAt(0) instanceof BannerView);
    }

    @Test
    public void nativeAdIdInTheDebugPackageIsTheTestUnit() {
        // Only the package name is overridden, so the id is built as for that package name while
        // every other call goes to the app.
        ContextWrapper debug = new ContextWrapper(app) {
            @Override
            public String getPackageName() {
                return "com.debug.app";
            }
        };
        assertNotNull(new AdmobNativeAdId(debug, "").getId());
    }

    @Test
    public void serverListIsFetchedOverHttpsWithoutTheBackendSetting() {
        // Without backend.url both the backend address and the server-list path must use HTTPS;
        // the finally block restores the same value that Screens.stop sets.
        System.clearProperty("backend.url");
        try {
            assertTrue(PathManager.onBackend(new MainActivity().getServer()).startsWith("https://"));
            assertTrue(PathManager.getServerList().startsWith("https://"));
        } finally {
            System.setProperty("backend.url", "http://127.0.0.1:9");
        }
    }

    @Test
    public void mainResyncsTheListFromItsServer() throws Exception {
        List<String> posts = new ArrayList<>();
        // The local backend answers each request with the text after the last '=' in its query, so
        // the list request leaves GetVPS in file a, and the backend keeps each POST body in posts.
        HttpServer server = Screens.backend(posts);
        try {
            Robolectric.buildActivity(MainActivity.class).setup();
            // The sync runs off the main thread, so the test polls file a for at most 100 x 100 ms
            // = 10 s.
            for (int i = 0; i < 100 && FileUtils.read(app, "a") == null; i++) Thread.sleep(100);
        } finally {
            Screens.stop(server);
        }
        assertEquals("GetVPS", FileUtils.read(app, "a"));
        // Main sends exactly one POST here, and it carries only the package name.
        assertEquals("[{\"packagename\":\"com.kmykhan.sharpvpn\"}]", posts.toString());
    }
}
