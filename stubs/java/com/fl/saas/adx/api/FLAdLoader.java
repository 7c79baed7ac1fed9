// Stand-in for the FL ad network SDK (com.fl.saas.adx, not served). It asks the FL ad server for one
// ad: the stand-in ad server (stub.ads.AdServer), found through the setting -Dfl.adx.server. The
// request runs off the main thread and its answer comes on the main thread. It also shows an ad as
// a plain view (its title) and sends the ad's impression and click tracks.
package com.fl.saas.adx.api;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.fl.saas.adx.base.exception.FLError;

import org.json.JSONObject;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public final class FLAdLoader {
    public static final int NO_SERVER = 40001;
    public static final int NETWORK_ERROR = 40002;
    static final Handler MAIN = new Handler(Looper.getMainLooper());

    public interface Callback {
        void onAd(JSONObject ad);

        void onError(FLError error);
    }

    public static void load(String type, String posId, String linkId, Callback callback) {
        String server = System.getProperty("fl.adx.server");
        if (server == null) {
            MAIN.post(() -> callback.onError(new FLError(NO_SERVER, "no FL ad server set")));
            return;
        }
        new Thread(() -> {
            try {
                String url = server + "/fl/ad?type=" + type + "&pos=" + Uri.encode(posId)
                        + "&app=" + Uri.encode(FLConfig.getInstance().appId) + "&link=" + Uri.encode(linkId);
                JSONObject ad = new JSONObject(get(url));
                if (ad.optInt("code", -1) == 0) {
                    MAIN.post(() -> callback.onAd(ad));
                } else {
                    MAIN.post(() -> callback.onError(new FLError(ad.optInt("code"), ad.optString("msg"))));
                }
            } catch (Exception e) {
                MAIN.post(() -> callback.onError(new FLError(NETWORK_ERROR, String.valueOf(e.getMessage()))));
            }
        }, "fl-adx").start();
    }

    /** Sends a track (impression, click, win or loss notice) off the main thread. */
    public static void track(String url) {
        if (url == null || url.isEmpty()) {
            return;
        }
        new Thread(() -> {
            try {
                get(url);
            } catch (Exception ignored) {
                // a lost track is not retried
            }
        }, "fl-adx-track").start();
    }

    static String get(String url) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(5000);
        connection.setReadTimeout(5000);
        try (InputStream in = connection.getResponseCode() < 400 ? connection.getInputStream() : connection.getErrorStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } finally {
            connection.disconnect();
        }
    }

    /** The ad as a view: its title; a tap is a click, being attached is the impression. */
    public static View view(Context context, JSONObject ad, Runnable onImpression, Runnable onClick) {
        TextView view = new TextView(context);
        view.setText(ad.optString("title"));
        view.setTextColor(Color.BLACK);
        view.setBackgroundColor(Color.rgb(255, 248, 225));
        view.setGravity(Gravity.CENTER);
        view.setPadding(24, 24, 24, 24);
        view.setOnClickListener(v -> {
            track(ad.optString("click_url"));
            onClick.run();
        });
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            private boolean shown;

            @Override
            public void onViewAttachedToWindow(View v) {
                if (!shown) {
                    shown = true;
                    track(ad.optString("imp_url"));
                    onImpression.run();
                }
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
        return view;
    }

    static void bidResult(JSONObject ad, boolean win, int price) {
        if (ad != null) {
            track((win ? ad.optString("win_url") : ad.optString("loss_url")) + "&price=" + price);
        }
    }
}
