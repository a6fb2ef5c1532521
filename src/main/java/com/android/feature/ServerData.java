/*
 * Fetches remote data on a background thread, caches it, and parses the caches on demand.
 * syncData, limited to once per 30 seconds, POSTs a JSON body and GETs three URLs, saving the POST
 * result to file "a" and the GET results to Saver keys. getData and getListCountry read file "a"
 * back, each expecting a different JSON shape.
 */
package com.android.feature;

import android.content.Context;
import android.util.Log;

import com.android.model.Category;
import com.android.model.Country;
import com.android.model.ListCategoriesResponse;
import com.android.utils.FileUtils;
import com.google.gson.Gson;
import com.vpn.vpnlib.Saver;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONArray;

public class ServerData {

    /**
     * No method in this class assigns it.
     */
    public static List<Category> listCategories;

    public static synchronized void syncData(Context context, String listUrl, String formUrl, String profileUrl, String profileNewUrl, String body) {

        // skip if the last sync started less than 30 seconds ago
        long timeSync = Saver.readLong(context, "timeSync", 0);
        // The timeSync > 0 check lets the first call through, since the default read is 0; a sync
        // stored 10,000 ms ago gives 10,000 < 30,000, so the call returns.
        if (System.currentTimeMillis() - timeSync < 30 * 1000 && timeSync > 0) return;
        // Written before any request runs, so a sync that later fails still blocks retries for 30
        // seconds; the lock covers only this check and write.
        Saver.write(context, "timeSync", System.currentTimeMillis());
        Log.d("ICT", "sync data");

        // The four requests run in sequence, and any IOException skips every save below, leaving
        // all earlier caches untouched.
        new Thread(() -> {
            try {
                //get category
                String array = post(listUrl, body);

                //get list profile
                String form = get(formUrl);
                String profile = get(profileUrl);
                String profileNew = get(profileNewUrl);

                // A null or empty response keeps the previously cached value instead of
                // overwriting it.
                if (array != null && !array.isEmpty()) {
                    FileUtils.save(context, "a", array);
                }

                if (form != null && !form.isEmpty()) {
                    Saver.write(context, "form", form);
                }

                if (profile != null && !profile.isEmpty()) {
                    Saver.write(context, "profile", profile);
                }

                if (profileNew != null && !profileNew.isEmpty()) {
                    Saver.write(context, "profileNew", profileNew);
                }


                Log.d("ICT", "syncData: complete");

            } catch (IOException e) {
                e.printStackTrace();
            }

        }).start();
    }

    /**
     * The response is only logged and failures only printed, so callers get no result.
     */
    public static synchronized void sendTracking(String url, String body) {

        new Thread(() -> {
            try {
                String array = post(url, body);
                Log.d("ICT", "sendTracking: " + array);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }).start();
    }

    private static String post(String url, String json) throws IOException {
        MediaType JSON = MediaType.get("application/json; charset=utf-8");

        OkHttpClient client = new OkHttpClient();
        RequestBody body = RequestBody.create(JSON, json);
        Request request = new Request.Builder()
                .url(url)
                .post(body)
                .build();
        // Returns the body for any status code; only transport failures throw, and
        // try-with-resources closes the response.
        try (Response response = client.newCall(request).execute()) {
            return response.body().string();
        }
    }

    private static String get(String url) throws IOException {
        // Unlike post, which uses a default client, this sets 30-second connect, write and read
        // timeouts.
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .build();
        Request request = new Request.Builder()
                .url(url)
                .build();
        try (Response response = client.newCall(request).execute()) {
            return response.body().string();
        }
    }

    public static ListCategoriesResponse getData(Context context) {
        // Expects file "a" to hold one JSON object; missing, empty or unparsable content gives
        // null.
        String s = FileUtils.read(context, "a");
        if (s != null && !s.isEmpty()) {
            try {
                return new Gson().fromJson(s, ListCategoriesResponse.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return null;
    }


    public static List<Country> getListCountry(Context context) {
        String s = FileUtils.read(context, "a");
        if (s != null && !s.isEmpty()) {
            try {
                // Expects the same file as a JSON array; one failing element discards the list and
                // gives null, while an empty array gives an empty list.
                JSONArray c = new JSONArray(s);
                List<Country> countries = new ArrayList<>();
                for (int i = 0; i < c.length(); i++) {
                    countries.add(new Gson().fromJson(c.getString(i), Country.class));
                }

                Log.d("ICT", "getListCountry: sync data success");
                return countries;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return null;
    }

    public static Country getCountry(Context context) {
        try {
            String s = Saver.readString(context, "current_country", "");
            // This class never writes "current_country"; an empty or unparsable value gives null.
            if (s.isEmpty()) return null;
            return new Gson().fromJson(s, Country.class);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }


}
