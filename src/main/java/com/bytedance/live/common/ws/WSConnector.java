package com.bytedance.live.common.ws;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;

import com.bytedance.common.wschannel.model.WsChannelMsg;
import com.bytedance.live.common.interfaces.BaseObserver;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

/**
 * The room's real-time channel: one WebSocket per room, to {live server}/ws. Each text frame is a
 * JSON object {"method": int, "payloadType": "json", "payload": string}; the first frame, method 0,
 * carries the device id the channel registered. Every other frame goes to the listeners, on the
 * main thread. The channel's address is the JVM system property galravik.livesdk.wsUrl, or else
 * {galravik.livesdk.baseUrl, the one ServiceApi reads}/ws; without either no channel is opened and
 * the listeners hear a failure.
 */
public class WSConnector {

    public static final String BASE_URL_PROPERTY = "galravik.livesdk.baseUrl";
    public static final String WS_URL_PROPERTY = "galravik.livesdk.wsUrl";
    /** Frame method that carries the registered device id, not handed to listeners. */
    public static final int METHOD_DEVICE_ID = 0;

    private final boolean mIsBoe;
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private final BaseObserver<WSListener> mListeners = new BaseObserver<WSListener>() {
    };
    private OkHttpClient mClient;
    private WebSocket mWebSocket;
    private volatile boolean mConnected;
    private volatile String mRealDeviceId;
    private boolean mDestroyed;

    public WSConnector(boolean isBoe) {
        mIsBoe = isBoe;
    }

    public void init(Context context, long activityId, String cookie) {
        final long start = SystemClock.elapsedRealtime();
        String wsUrl = System.getProperty(WS_URL_PROPERTY);
        String base = System.getProperty(BASE_URL_PROPERTY);
        if (TextUtils.isEmpty(wsUrl) && !TextUtils.isEmpty(base)) {
            wsUrl = base.replaceFirst("^http", "ws") + "/ws";
        }
        if (TextUtils.isEmpty(wsUrl)) {
            mMainHandler.post(() -> mListeners.traverseListener(l -> l.onConnectFailed("-1", "no channel address")));
            return;
        }
        String url = wsUrl + "?ActivityId=" + activityId + "&DeviceId=" + (cookie == null ? "" : cookie);
        mClient = new OkHttpClient.Builder().pingInterval(30, TimeUnit.SECONDS).build();
        mWebSocket = mClient.newWebSocket(new Request.Builder().url(url).build(), new WebSocketListener() {
            @Override
            public void onMessage(WebSocket webSocket, String text) {
                WsChannelMsg msg;
                try {
                    JSONObject json = new JSONObject(text);
                    msg = new WsChannelMsg(json.getInt("method"), json.optString("payloadType", "json"), json.optString("payload", ""));
                } catch (JSONException e) {
                    return;
                }
                if (msg.getMethod() == METHOD_DEVICE_ID) {
                    mRealDeviceId = new String(msg.getPayload());
                    mConnected = true;
                    long duration = SystemClock.elapsedRealtime() - start;
                    mMainHandler.post(() -> {
                        if (!mDestroyed) mListeners.traverseListener(l -> l.onConnected(duration));
                    });
                    return;
                }
                mMainHandler.post(() -> {
                    if (!mDestroyed) mListeners.traverseListener(l -> l.onReceiveMsg(msg));
                });
            }

            @Override
            public void onFailure(WebSocket webSocket, Throwable t, Response response) {
                mConnected = false;
                String code = response == null ? "-1" : String.valueOf(response.code());
                mMainHandler.post(() -> {
                    if (!mDestroyed) mListeners.traverseListener(l -> l.onConnectFailed(code, String.valueOf(t.getMessage())));
                });
            }

            @Override
            public void onClosed(WebSocket webSocket, int code, String reason) {
                mConnected = false;
            }
        });
    }

    public void addListener(WSListener listener) {
        mListeners.addListener(listener);
    }

    public void removeListener(WSListener listener) {
        mListeners.removeListener(listener);
    }

    public boolean isConnected() {
        return mConnected;
    }

    /** The device id the channel registered this connection under, or null before it connected. */
    public String getRealDeviceId() {
        return mRealDeviceId;
    }

    public void destroy() {
        mDestroyed = true;
        mConnected = false;
        mListeners.clearListeners();
        if (mWebSocket != null) mWebSocket.close(1000, "destroy");
        if (mClient != null) mClient.dispatcher().executorService().shutdown();
    }
}
