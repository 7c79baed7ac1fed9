/*
 * Implements the player's network client on OkHttp with blocking calls. It offers a GET that
 * carries an explicit host header and a POST with a JSON body. Each call fills an
 * INetworkClient.Result: the parsed JSON and raw body on success, the raw text with the exception
 * when parsing fails, and only the exception on other errors.
 */
package com.bytedance.live.sdk.player.logic;

import com.ss.videoarch.liveplayer.INetworkClient;

import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class ByteLiveHttpClient implements LivePlayerNetworkClient {

    private final OkHttpClient mClient;

    public ByteLiveHttpClient() {
        // Connect, read and write each time out after 10 seconds.
        mClient = new OkHttpClient().newBuilder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(10, TimeUnit.SECONDS)
                .build();
    }

    @Override
    public INetworkClient.Result doRequest(String url, String hostStr) {
        Response response;
        String body = null;
        String header = null;
        JSONObject jsonObject = null;
        INetworkClient.Result.Builder builder = INetworkClient.Result.newBuilder();

        try {
            Request request = new Request.Builder()
                    .url(url)
                    .addHeader("host", hostStr)
                    .build();

            // execute() blocks the calling thread, so on Android this must run off the main
            // thread.
            response = mClient.newCall(request).execute();

            // A non-2xx response leaves body, header and JSON null. The result then carries
            // neither a response nor an exception.
            if (response.isSuccessful()) {
                body = response.body().string();
                header = response.headers().toString();
                jsonObject = new JSONObject(body);
            }
        } catch (JSONException e) {
            // When the body is not valid JSON, the raw body and headers are returned with the
            // parse exception.
            return builder.setBody(body).setHeader(header).setException(e).build();
        } catch (Exception e) {
            // Network and I/O errors return only the exception.
            return builder.setException(e).build();
        }
        return builder.setResponse(jsonObject).setBody(body).build();
    }

    @Override
    public INetworkClient.Result doPost(String url, String jsonData) {
        Response response;
        String body = null;
        String header = null;
        JSONObject jsonObject = null;
        INetworkClient.Result.Builder builder = INetworkClient.Result.newBuilder();
        try {
            // The body is sent as application/json in UTF-8, with jsonData as the raw text.
            Request request = new Request.Builder().post(RequestBody.create(MediaType.parse("application/json;charset=utf-8"), jsonData)).url(url).build();
            response = mClient.newCall(request).execute();
            // Failures are handled the same way as in doRequest.
            if (response.isSuccessful()) {
                body = response.body().string();
                header = response.headers().toString();
                jsonObject = new JSONObject(body);
            }
        } catch (JSONException e) {
            return builder.setBody(body).setHeader(header).setException(e).build();
        } catch (Exception e) {
            return builder.setException(e).build();
        }

        return builder.setResponse(jsonObject).setBody(body).build();
    }
}
