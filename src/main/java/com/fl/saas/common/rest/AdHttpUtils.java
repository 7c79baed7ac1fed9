package com.fl.saas.common.rest;

import android.text.TextUtils;

import com.fl.saas.config.http.HttpCallbackStringListener;
import com.fl.saas.config.utils.DeviceUtil;
import com.fl.saas.config.utils.net.ThreadPoolManager;
import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * The SDK's HTTP POSTs. Its servers are a setting: with the system property ydsdk.server (for
 * example http://127.0.0.1:8080) every request goes to that server, with the same path and query.
 */
public final class AdHttpUtils {
    private static final AdHttpUtils INSTANCE = new AdHttpUtils();

    public static AdHttpUtils getInstance() {
        return INSTANCE;
    }

    public static String reqObjToStr(Object obj) {
        return new Gson().toJson(obj);
    }

    static String serverUrl(String url) throws IOException {
        String server = System.getProperty("ydsdk.server");
        return server == null ? url : server + new URL(url).getFile();
    }

    /** Posts off the main thread; the answer comes on the main thread. A null body fails at once. */
    public void doPost(String url, String body, HttpCallbackStringListener listener) {
        ThreadPoolManager.getInstance().addTask(() -> {
            try {
                String response = post(url, null, body);
                DeviceUtil.postUI(() -> listener.onSuccess(response));
            } catch (Exception e) {
                DeviceUtil.postUI(() -> listener.onError(e));
            }
        });
    }

    /** Posts on the calling thread; null when it failed. */
    public String doPostSync(String url, Map<String, String> headers, String body) {
        try {
            return post(url, headers, body);
        } catch (Exception e) {
            return null;
        }
    }

    private static String post(String url, Map<String, String> headers, String body) throws IOException {
        if (TextUtils.isEmpty(body)) {
            throw new IOException("no request body");
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(serverUrl(url)).openConnection();
        try {
            connection.setConnectTimeout(5000);
            connection.setReadTimeout(5000);
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json");
            if (headers != null) {
                for (Map.Entry<String, String> header : headers.entrySet()) {
                    connection.setRequestProperty(header.getKey(), header.getValue());
                }
            }
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + connection.getResponseCode());
            }
            try (InputStream in = connection.getInputStream()) {
                return new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
        } finally {
            connection.disconnect();
        }
    }
}
