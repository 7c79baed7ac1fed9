package com.fl.saas.common.dynamic;

import android.content.Context;
import android.util.Log;

import com.fl.saas.common.report.Reporter;

import org.json.JSONObject;

/** The outcome of one plugin operation (load, clear), reported as an event when it ends. */
final class DynamicResultCollector {
    private String operation;
    private String result;
    private Throwable throwable;
    private long start;

    void begin(String operation) {
        this.operation = operation;
        this.result = null;
        this.throwable = null;
        this.start = System.currentTimeMillis();
    }

    void setResult(String result) {
        this.result = result;
    }

    void attachThrowable(Throwable throwable) {
        this.throwable = throwable;
    }

    void report(Context context) {
        try {
            JSONObject properties = new JSONObject();
            properties.put("op", operation);
            properties.put("result", result);
            properties.put("cost", System.currentTimeMillis() - start);
            if (throwable != null) {
                properties.put("error", Log.getStackTraceString(throwable));
            }
            Reporter.getInstance(context).reportEvent("event_dynamic", "track", properties, false);
        } catch (Throwable ignored) {
            // a lost report changes nothing
        }
    }
}
