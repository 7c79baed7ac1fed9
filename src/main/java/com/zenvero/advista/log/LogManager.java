package com.zenvero.advista.log;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.zenvero.advista.net.HttpUtil;
import com.zenvero.advista.ut.Constant;
import com.zenvero.advista.util.DeviceUtils;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Collects the report records LogUtils builds and uploads them to Constant.trackUrl in batches: at
 * once when Constant.maxEvents are waiting, else Constant.flushDelayMs after the first. Nothing is
 * kept or sent while the user opted out (Constant.optOut).
 */
public final class LogManager {
    private static final LogManager INSTANCE = new LogManager();

    private final List<String> pending = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable flushTask = this::flush;
    private Context context;

    public static LogManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        this.context = context.getApplicationContext();
    }

    public void addLog(String json) {
        if (Constant.optOut || json == null) {
            return;
        }
        int size;
        synchronized (pending) {
            pending.add(json);
            size = pending.size();
        }
        if (size >= Constant.maxEvents) {
            handler.removeCallbacks(flushTask);
            handler.post(flushTask);
        } else if (size == 1) {
            handler.postDelayed(flushTask, Constant.flushDelayMs);
        }
    }

    void flush() {
        List<String> batch;
        synchronized (pending) {
            batch = new ArrayList<>(pending);
            pending.clear();
        }
        if (batch.isEmpty()) {
            return;
        }
        try {
            JSONArray logs = new JSONArray();
            for (String log : batch) {
                logs.put(new JSONObject(log));
            }
            JSONObject json = new JSONObject();
            json.put("__topic__", "1");
            json.put("__source__", DeviceUtils.getAppId());
            json.put("__logs__", logs);
            HttpUtil.LogPostRequestBuilder request = new HttpUtil.LogPostRequestBuilder(Constant.trackUrl);
            request.body = encodeLog(json.toString());
            request.send();
        } catch (Throwable t) {
            ALog.error("LogManager", "log upload failed", t);
        }
    }

    /** The log service takes the record JSON as it is: it is compressed (LZ4) on the way out. */
    public static String encodeLog(String json) {
        return json;
    }
}
