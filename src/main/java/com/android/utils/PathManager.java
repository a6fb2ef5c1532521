package com.android.utils;

/**
 * The backend's addresses. The system property "backend.url" points them elsewhere (a local
 * server for runs and tests); without it they go to the production backend.
 */
public class PathManager {
    private static final String DEFAULT_BACKEND = "https://203.0.113.10";

    /**
     * Moves an address of the production backend onto the backend in use.
     */
    public static String onBackend(String url) {
        return url.replace(DEFAULT_BACKEND, System.getProperty("backend.url", DEFAULT_BACKEND));
    }

    private static String method(String name) {
        return onBackend(DEFAULT_BACKEND + "/vpn/back_end/index.php?side=android&method=" + name);
    }

    public static String getServerList() {
        return method("GetVPS");
    }

    public static String getServerForm() {
        return method("GetForm");
    }

    public static String getServerProfile() {
        return method("GetProfile");
    }

    public static String getServerProfileNew() {
        return method("GetProfileNew");
    }
}
