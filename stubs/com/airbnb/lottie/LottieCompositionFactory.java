// Stand-in for Lottie (a renderer, not rebuilt here): reads a raw JSON animation for its length.
package com.airbnb.lottie;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

public class LottieCompositionFactory {
    public static LottieTask<LottieComposition> fromRawRes(Context context, int rawRes) {
        try (InputStream in = context.getResources().openRawResource(rawRes)) {
            JSONObject json = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            return new LottieTask<>(new LottieComposition((float) json.getDouble("ip"),
                    (float) json.getDouble("op"), (float) json.getDouble("fr")));
        } catch (IOException | JSONException e) {
            // Throws here; real Lottie passes load failures to the task's failure listeners.
            throw new IllegalArgumentException("Unable to parse composition", e);
        }
    }
}
