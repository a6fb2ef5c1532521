package com.welrorex.sharp.vpn;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Instrumentation;
import android.content.Intent;
import android.os.Looper;

import com.android.ad.AdsHelper;
import com.sun.net.httpserver.HttpServer;

import de.blinkt.openvpn.core.OpenVPNService;

import org.robolectric.Robolectric;

import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.List;

/** The host's part, for the tests and AppLauncher: runs the looper and starts what the app starts. */
final class Screens {

    static void idle(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /** Builds the activity that the given one started last, or null when it started none. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T follow(Activity from) throws ClassNotFoundException {
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null) return null;
        Class<T> type = (Class<T>) Class.forName(next.getComponent().getClassName());
        return Robolectric.buildActivity(type, next).setup().get();
    }

    /** Launches the app at its launcher activity, with no tunnel up, and returns the screen that the splash opens. */
    static <T extends Activity> T launch() throws ClassNotFoundException {
        OpenVPNService.stop();
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        idle(1);
        return follow(splash);
    }

    /** The user comes back to the activity. */
    static void resume(Activity activity) {
        new Instrumentation().callActivityOnResume(activity);
    }

    /** A new process has no full ad yet. */
    static void resetAds() throws ReflectiveOperationException {
        Field fullAd = AdsHelper.class.getDeclaredField("fullAd");
        fullAd.setAccessible(true);
        fullAd.set(AdsHelper.getInstance(), null);
    }

    /** A local backend that answers each request with its method's name and keeps the POST bodies. */
    static HttpServer backend(List<String> posts) throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String query = exchange.getRequestURI().getQuery();
            if (exchange.getRequestMethod().equals("POST")) {
                posts.add(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            }
            byte[] reply = query.substring(query.lastIndexOf('=') + 1).getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, reply.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(reply);
            }
        });
        server.start();
        System.setProperty("backend.url", "http://127.0.0.1:" + server.getAddress().getPort());
        return server;
    }

    static void stop(HttpServer server) {
        System.setProperty("backend.url", "http://127.0.0.1:9");
        server.stop(0);
    }
}
