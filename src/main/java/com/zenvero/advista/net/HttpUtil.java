/*
 * Wraps the SDK's HTTP calls in three builders: a POST, a GET and a log POST. Each one subclasses
 * a request type (HttpPost, HTTPGet or LogPost), serves it the URL from its own fields, and routes
 * the HTTPResponse to the caller's callbacks. POST responses are posted to the shared main handler
 * and then sorted by dispatchResponse. Log POST responses go to dispatchResponse on whatever
 * thread calls onResponse. GET responses use their own handler, which passes the whole failed
 * response on. Callback fields are read from the builder only when a response arrives, and builder
 * and dispatch steps catch Throwable and report it instead of letting it escape.
 */
package com.zenvero.advista.net;

import static com.zenvero.advista.AdvistaCrashHandler.reportInstrumentedCatch;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.Nullable;

import com.zenvero.advista.log.ALog;
import com.zenvero.advista.util.RunnableGuard;

/**
 * Static HTTP helpers. All failures are swallowed —
 * these never throw on the calling thread.
 */
public abstract class HttpUtil {

    /**
     * Created once when the class loads and shared by the POST and GET builders to move callback
     * delivery onto the main looper.
     */
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * The SDK's servers are a setting: with the system property advista.server (for example
     * http://127.0.0.1:8080) every request goes to that server, with the same path and query.
     */
    public static String serverUrl(final String url) {
        final String server = System.getProperty("advista.server");
        // With no property set, or with a null url, the url passes through unchanged, so the
        // override is off by default.
        if (server == null || url == null) return url;
        try {
            // getFile() keeps the path and query but drops the scheme, host, port and fragment.
            // For example, a url with path /v1/ad and query id=7 becomes the server string
            // followed by /v1/ad?id=7.
            return server + new java.net.URL(url).getFile();
        } catch (final java.net.MalformedURLException e) {
            // An unparsable url is returned as given rather than rerouted.
            return url;
        }
    }

    /**
     * Returns null only if constructing the builder throws, so callers must null-check before
     * calling setBody or send.
     */
    @Nullable
    public static PostRequestBuilder postRequest(@Nullable final String url) {
        try {
            return new PostRequestBuilder(url);
        } catch (final Throwable t) {
            reportInstrumentedCatch(t);
            return null;
        }
    }

    /**
     * Receives the response body on success; the body may be null if reading it threw.
     */
    public interface SuccessCallback {
        void onSuccess(final String response);
    }

    /**
     * For POST failures, a status of -1 with an empty string means no response arrived. Otherwise
     * it gets the server's status code (0 if that could not be read) and the body.
     */
    public interface FailureCallback {
        void onFailure(final int statusCode, final String response);
    }

    /**
     * For GET failures, it gets the whole response, or null when there was no response.
     */
    public interface FailureResponseCallback {
        void onFailureResponse(final HTTPResponse response);
    }

    /** Builder for a POST; the body defaults to an empty JSON object. */
    public static class PostRequestBuilder {
        public final String url;
        /**
         * May be set through setBody or assigned directly; send replaces a null value with "{}".
         */
        public String body;
        /**
         * Both callbacks are read from the builder when the response is delivered, not copied at
         * send.
         */
        public SuccessCallback successCallback;
        public FailureCallback failureCallback;

        public PostRequestBuilder(@Nullable final String url) {
            this.url = url;
        }

        /**
         * A null body becomes "{}". Returns this for chaining, or null if the assignment throws.
         */
        @Nullable
        public final PostRequestBuilder setBody(@Nullable final String body) {
            try {
                this.body = body == null ? "{}" : body;
                return this;
            } catch (final Throwable t) {
                reportInstrumentedCatch(t);
                return null;
            }
        }

        public final void send() {
            // Never throws on the calling thread.
            try {
                // Defaults the body here as well, since callers may assign body directly or skip
                // setBody.
                if (body == null) body = "{}";

                new HttpPost() {
                    private final PostRequestBuilder builder = PostRequestBuilder.this;

                    @Override
                    public final String getUrl() {
                        try {
                            return builder.url;
                        } catch (final Throwable t) {
                            reportInstrumentedCatch(t);
                            return null;
                        }
                    }

                    @Override
                    public final String getBody() {
                        try {
                            // Reads builder.body on each call, unlike LogPostRequestBuilder, which
                            // takes a copy of the body at send.
                            return builder.body;
                        } catch (final Throwable t) {
                            reportInstrumentedCatch(t);
                            return null;
                        }
                    }

                    @Override
                    public final void onResponse(final HTTPResponse response) {
                        try {
                            // Deliver the callbacks on the main thread.
                            final Runnable deliver = () -> {
                                try {
                                    SuccessCallback success;
                                    // Each callback field is read in its own try, so a failed read
                                    // turns only that callback into null and leaves the other
                                    // usable.
                                    try {
                                        success = builder.successCallback;
                                    } catch (final Throwable t) {
                                        reportInstrumentedCatch(t);
                                        success = null;
                                    }
                                    FailureCallback failure = null;
                                    try {
                                        failure = builder.failureCallback;
                                    } catch (final Throwable t) {
                                        reportInstrumentedCatch(t);
                                    }
                                    // dispatchResponse picks success or failure from the response,
                                    // and turns a null response into onFailure(-1, "").
                                    HttpUtil.dispatchResponse(response, success, failure);
                                } catch (final Throwable t) {
                                    reportInstrumentedCatch(t);
                                }
                            };
                            // The whole runnable, including the reads of the callback fields, is
                            // handed to mainHandler through RunnableGuard.
                            RunnableGuard.postSafely(mainHandler, "HttpUtil", deliver);
                        } catch (final Throwable t) {
                            reportInstrumentedCatch(t);
                        }
                    }
                }.execute();
            } catch (final Throwable t) {
                reportInstrumentedCatch(t);
            }
        }
    }

    /**
     * Builder for a GET. Callbacks are delivered on the main thread unless
     * runOnMainThread is false.
     */
    public static class GetRequestBuilder {
        public final String url;
        public SuccessCallback successCallback;
        public FailureResponseCallback failureResponseCallback;
        /** true: deliver on the main thread; false: on the thread that received the response. */
        public boolean runOnMainThread = true;

        public GetRequestBuilder(@Nullable final String url) {
            this.url = url;
        }

        /** Sends the request; never throws on the calling thread. */
        public final void send() {
            try {
                new HTTPGet() {
                    private final GetRequestBuilder builder = GetRequestBuilder.this;

                    // The track queues that send GETs retry on their own.
                    @Override
                    protected final boolean isRetryEnabled() {
                        return false;
                    }

                    @Override
                    public final String getUrl() {
                        try {
                            return builder.url;
                        } catch (final Throwable t) {
                            reportInstrumentedCatch(t);
                            return null;
                        }
                    }

                    @Override
                    public final void onResponse(final HTTPResponse response) {
                        try {
                            // Built before the thread is chosen, so both delivery paths run the
                            // same handleResponse.
                            final Runnable deliver = () -> handleResponse(response);
                            boolean mainThread;
                            try {
                                mainThread = builder.runOnMainThread;
                            } catch (final Throwable t) {
                                reportInstrumentedCatch(t);
                                // If the flag cannot be read, delivery falls back to the current
                                // thread rather than posting.
                                mainThread = false;
                            }
                            if (!mainThread) {
                                deliver.run();
                            } else {
                                RunnableGuard.postSafely(mainHandler, "HttpUtil", deliver);
                            }
                        } catch (final Throwable t) {
                            reportInstrumentedCatch(t);
                        }
                    }

                    public final void handleResponse(final HTTPResponse response) {
                        SuccessCallback success;
                        try {
                            success = builder.successCallback;
                        } catch (final Throwable t) {
                            reportInstrumentedCatch(t);
                            success = null;
                        }
                        FailureResponseCallback failureResponse;
                        try {
                            failureResponse = builder.failureResponseCallback;
                        } catch (final Throwable t) {
                            reportInstrumentedCatch(t);
                            failureResponse = null;
                        }
                        final Handler main = mainHandler;
                        try {
                            // Unlike the POST path, a missing response reaches the failure
                            // callback as null rather than as status -1.
                            if (response == null) {
                                if (failureResponse != null) failureResponse.onFailureResponse(null);
                                return;
                            }
                            // A successful response with no successCallback is dropped, and a
                            // failed one with no failureResponseCallback is ignored the same way.
                            if (response.isSuccess()) {
                                if (success != null) {
                                    String body = null;
                                    try {
                                        body = response.body;
                                    } catch (final Throwable t) {
                                        reportInstrumentedCatch(t);
                                    }
                                    success.onSuccess(body);
                                }
                            } else if (failureResponse != null) {
                                failureResponse.onFailureResponse(response);
                            }
                        } catch (final Throwable t) {
                            // Exceptions thrown by either callback end here and are logged; if
                            // logging itself fails, that failure is reported instead.
                            try {
                                ALog.error("HttpUtil", "Http GET callback error", t);
                            } catch (final Throwable logFailure) {
                                reportInstrumentedCatch(logFailure);
                            }
                        }
                    }
                }.execute();
            } catch (final Throwable t) {
                reportInstrumentedCatch(t);
            }
        }
    }

    /**
     * Delivers a POST response to the success or failure callback. A missing
     * response is reported as a failure with status -1; callback errors are logged.
     */
    public static void dispatchResponse(
            final HTTPResponse response,
            @Nullable final SuccessCallback success,
            @Nullable final FailureCallback failure
    ) {
        try {
            if (response == null) {
                if (failure != null) {
                    failure.onFailure(-1, "");
                }
                return;
            }
            // isSuccess alone picks the branch. For example, if it returns false for a response
            // with status 500 and body "err", the call is failure.onFailure(500, "err").
            if (response.isSuccess()) {
                if (success != null) {
                    String body = null;
                    try {
                        body = response.body;
                    } catch (final Throwable t) {
                        reportInstrumentedCatch(t);
                    }
                    success.onSuccess(body);
                }
            } else if (failure != null) {
                // Starts at 0 so a failed read of statusCode still delivers a call, and 0 keeps it
                // apart from the -1 used for a missing response.
                int statusCode = 0;
                try {
                    statusCode = response.statusCode;
                } catch (final Throwable t) {
                    reportInstrumentedCatch(t);
                }
                String body = null;
                try {
                    body = response.body;
                } catch (final Throwable t) {
                    reportInstrumentedCatch(t);
                }
                failure.onFailure(statusCode, body);
            }
        } catch (final Throwable t) {
            // Exceptions from the callbacks are logged rather than propagated to the thread that
            // delivered the response.
            try {
                ALog.error("HttpUtil", "Http POST callback error", t);
            } catch (final Throwable logFailure) {
                reportInstrumentedCatch(logFailure);
            }
        }
    }

    /** Builder for a log POST; the body is fixed when the request is sent. */
    public static class LogPostRequestBuilder {
        public final String url;
        /**
         * Copied when send runs, so changing it afterwards does not alter that request.
         */
        public String body;
        public SuccessCallback successCallback;
        public FailureCallback failureCallback;

        public LogPostRequestBuilder(@Nullable final String url) {
            this.url = url;
        }

        public final void send() {
            try {
                if (body == null) body = "{}";
                // The copy is taken after defaulting, so getBody returns exactly what send saw.
                final String requestBody = body;

                new LogPost() {
                    private final LogPostRequestBuilder builder = LogPostRequestBuilder.this;

                    @Override
                    public final String getUrl() {
                        try {
                            return builder.url;
                        } catch (final Throwable t) {
                            reportInstrumentedCatch(t);
                            return null;
                        }
                    }

                    @Override
                    public final String getBody() {
                        try {
                            return requestBody;
                        } catch (final Throwable t) {
                            reportInstrumentedCatch(t);
                            return null;
                        }
                    }

                    @Override
                    public final boolean isEnabled() {
                        try {
                            // Requests built here are always reported as enabled.
                            return true;
                        } catch (final Throwable t) {
                            reportInstrumentedCatch(t);
                            return false;
                        }
                    }

                    @Override
                    public final int getRetryCount() {
                        try {
                            // Tells LogPost the retry count is zero for requests built here.
                            return 0;
                        } catch (final Throwable t) {
                            reportInstrumentedCatch(t);
                            return 0;
                        }
                    }

                    @Override
                    public final void onResponse(final HTTPResponse response) {
                        // Runs on whichever thread calls onResponse. There is no post to
                        // mainHandler here, unlike in PostRequestBuilder.
                        try {
                            SuccessCallback success;
                            try {
                                success = builder.successCallback;
                            } catch (final Throwable t) {
                                reportInstrumentedCatch(t);
                                success = null;
                            }
                            FailureCallback failure = null;
                            try {
                                failure = builder.failureCallback;
                            } catch (final Throwable t) {
                                reportInstrumentedCatch(t);
                            }
                            // Same outcome rules as the POST path: a null response becomes
                            // onFailure(-1, ""), and callback errors are logged.
                            HttpUtil.dispatchResponse(response, success, failure);
                        } catch (final Throwable t) {
                            reportInstrumentedCatch(t);
                        }
                    }
                }.sendAsync();
            } catch (final Throwable t) {
                reportInstrumentedCatch(t);
            }
        }
    }
}
