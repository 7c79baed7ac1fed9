package com.zenvero.advista.net;

import com.zenvero.advista.AdvistaCrashHandler;

import java.util.List;
import java.util.Map;

/**
 * Represents an HTTP response.
 */
public class HTTPResponse {
    /**
     * Whether the response is successful
     */
    public boolean success;

    /**
     * Written directly by HTTPGet. Fields stay at their defaults (false, null, 0) when the request
     * fails before that point.
     */
    public Map<String, List<String>> headers;

    public String body; // Response body
    public int statusCode;

    /**
     * Check if the response is successful
     */
    public final boolean isSuccess() {
        try {
            return success;
        } catch (Throwable t) {
            AdvistaCrashHandler.reportInstrumentedCatch(t);
        }
        return false;
    }

    /**
     * Set whether the response is successful
     */
    public final void setSuccess(boolean success) {
        try {
            this.success = success;
        } catch (Throwable t) {
            AdvistaCrashHandler.reportInstrumentedCatch(t);
        }
    }
}
