/*
 * Tests what SplashScreenActivity does at launch. On a first launch it syncs with a local backend
 * and opens the introduction. Later launches record the splash time and open main, or first show a
 * full-screen ad when the stored times put the launch past the ad gate. The backend's replies are
 * checked in file a and in the form, profile and profileNew keys, along with the POST bodies.
 */
package com.welrorex.sharp.vpn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;

import com.android.utils.FileUtils;
import com.sun.net.httpserver.HttpServer;
import com.vpn.vpnlib.Saver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SplashScreenActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void firstLaunchSyncsTheBackendAndOpensTheIntroduction() throws Exception {
        List<String> posts = new ArrayList<>();
        HttpServer server = Screens.backend(posts);
        try {
            assertTrue(Screens.launch() instanceof IntroductionActivity);
            // Waits at most 100 x 100 ms for profileNew, which the test treats as the sign that
            // the sync has finished.
            for (int i = 0; i < 100 && Saver.readString(app, "profileNew", "").isEmpty(); i++) Thread.sleep(100);
        } finally {
            Screens.stop(server);
        }
        assertEquals("GetVPS", FileUtils.read(app, "a"));
        assertEquals("GetForm", Saver.readString(app, "form", ""));
        assertEquals("GetProfile", Saver.readString(app, "profile", ""));
        assertEquals("GetProfileNew", Saver.readString(app, "profileNew", ""));
        // The first launch sends exactly one POST, carrying the package name and a version code.
        assertEquals("[{\"packagename\":\"com.kmykhan.sharpvpn\",\"versioncode\":\"48\"}]", posts.toString());
    }

    @Test
    public void laterLaunchRecordsTheSplashTimeAndOpensMain() throws Exception {
        Saver.write(app, "FirstOpen", false);
        long before = System.currentTimeMillis();
        assertTrue(Screens.launch() instanceof MainActivity);
        // The recorded splash time is at or after the moment just before launch.
        assertTrue(Saver.readLong(app, "lastTimeSplash", 0) >= before);
    }

    @Test
    public void launchPastTheAdGateShowsTheInterstitialAndOpensMainWhenItCloses() throws Exception {
        Screens.resetAds();
        long now = System.currentTimeMillis();
        Saver.write(app, "FirstOpen", false);
        // Last splash ten minutes ago and first check 49 hours ago put this launch past the ad
        // gate; the interstitial is then logged as "show: Admob" under ICT.
        Saver.write(app, "lastTimeSplash", now - 10 * 60 * 1000);
        Saver.write(app, "firtTimeCheckSplash", now - 49 * 60 * 60 * 1000);
        Activity next = Screens.launch();
        assertTrue(ShadowLog.getLogsForTag("ICT").stream().anyMatch(log -> log.msg.equals("show: Admob")));
        assertTrue(next instanceof MainActivity);
    }
}
