/*
 * Runs a GET request for the URL a subclass supplies and hands the resulting HTTPResponse to the
 * subclass's onResponse. execute picks a route: when isRetryEnabled is true the request is wrapped
 * in a task for HttpThreadPoolManager, otherwise an inner AsyncTask runs it on
 * AsyncTask.THREAD_POOL_EXECUTOR and delivers the result from onPostExecute. Both routes call
 * fetchResponse, which opens the connection with openConnection, sets the User-Agent and timeouts
 * in configureConnection, rejects bodies over 50 MiB both by header and while reading in
 * readStream, and closes the stream and disconnects in a finally block. Errors are caught and
 * logged or reported rather than thrown to the caller.
 */
package com.zenvero.advista.net;

import android.os.AsyncTask;
import android.os.Build;

import com.zenvero.advista.AdvistaCrashHandler;
import com.zenvero.advista.log.ALog;
import com.zenvero.advista.util.PreferenceUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;

import javax.net.ssl.HttpsURLConnection;

/**
 * HTTP GET request implementation using HttpURLConnection.
 */
public abstract class HTTPGet {
    /**
     * Get the URL for GET request
     */
    public abstract String getUrl();


    /**
     * Notify the listener callback of the response
     */
    public abstract void onResponse(HTTPResponse result);

    /**
     * Whether the request runs on the HTTP thread pool with retries
     */
    protected abstract boolean isRetryEnabled();

    /**
     * Execute the request
     */
    public final void execute() {
        try {
            boolean retryEnabled;
            try {
                // If isRetryEnabled throws, the request falls back to the AsyncTask route.
                retryEnabled = isRetryEnabled();
            } catch (Throwable t) {
                AdvistaCrashHandler.reportInstrumentedCatch(t);
                retryEnabled = false;
            }

            if (retryEnabled) {
                // Run on the HTTP thread pool with retries
                try {
                    getUrl();
                    HttpThreadPoolManager.HttpTaskCallback callback = new HttpThreadPoolManager.HttpTaskCallback() {
                        @Override
                        public final void onFailure(Exception e) {
                            // A fresh unsuccessful HTTPResponse with no body, headers or status is
                            // delivered, so on this route the subclass sees only the failure flag.
                            try {
                                ALog.error("ADVISTA", "HTTP GET failed after retries: " + HTTPGet.this.getUrl(), e);
                                HTTPResponse result = new HTTPResponse();
                                result.setSuccess(false);
                                HTTPGet.this.onResponse(result);
                            } catch (Throwable t) {
                                AdvistaCrashHandler.reportInstrumentedCatch(t);
                            }
                        }

                        @Override
                        public final void onRetry(int attempt, int maxRetries) {
                        }
                    };
                    HttpThreadPoolManager.AbstractHttpTask task = new HttpThreadPoolManager.AbstractHttpTask(callback) {
                        @Override
                        public final boolean execute() {
                            // This method calls onResponse only for a successful result and
                            // otherwise just returns false to the pool; the callback's onFailure
                            // is where a failed result is delivered.
                            try {
                                HTTPResponse result = HTTPGet.this.fetchResponse();
                                if (result.isSuccess()) {
                                    HTTPGet.this.onResponse(result);
                                }
                                return result.isSuccess();
                            } catch (Throwable t) {
                                AdvistaCrashHandler.reportInstrumentedCatch(t);
                                return false;
                            }
                        }
                    };
                    HttpThreadPoolManager.getInstance().submit(task, 0);
                } catch (Throwable t) {
                    AdvistaCrashHandler.reportInstrumentedCatch(t);
                }
                // Returning here keeps the retry route from also starting the AsyncTask below.
                return;
            }

            // Execute GET request with AsyncTask on the thread pool executor
            try {
                // On this route onResponse receives every result, successful or not, through
                // onPostExecute on the UI thread.
                HTTPGetAsync asyncTask = new HTTPGetAsync();
                Executor executor = null;
                try {
                    executor = AsyncTask.THREAD_POOL_EXECUTOR;
                } catch (Throwable t) {
                    AdvistaCrashHandler.reportInstrumentedCatch(t);
                }
                asyncTask.executeOnExecutor(executor);
            } catch (Throwable asyncException) {
                AdvistaCrashHandler.reportInstrumentedCatch(asyncException);
            }
        } catch (Throwable unexpectedException) {
            // 最终捕获所有未预期的异常，防止应用崩溃
            ALog.error("ADVISTA", "Error executing HTTP GET request", unexpectedException);
        }
    }


    /**
     * Execute GET request and process response
     */
    public final HTTPResponse fetchResponse() {
        HTTPResponse config = new HTTPResponse();

        InputStream is = null;

        HttpURLConnection conn = null;
        try {
            // The subclass URL passes through HttpUtil.serverUrl before parsing; a result that
            // cannot be parsed ends in the MalformedURLException catch.
            URL url = new URL(HttpUtil.serverUrl(getUrl()));

            // Validate URL
            if (url.getHost() == null) {
                ALog.error("ADVISTA", "Invalid URL: " + getUrl());
                config.setSuccess(false);
                return config;
            }


            // openConnection returns null on failure; configureConnection then throws on the null
            // connection, and the Throwable catch below marks the response unsuccessful.
            conn = openConnection(url);

            configureConnection(conn);

            conn.connect();

            // Check response size limit (Content-Length header)
            long contentLength;
            // getContentLengthLong returns -1 when the header is absent, and a failure here is
            // treated as 0; both skip the early size check and leave the limit to readStream.
            try {
                contentLength = conn.getContentLengthLong();
            } catch (Throwable t) {
                AdvistaCrashHandler.reportInstrumentedCatch(t);
                contentLength = 0;
            }
            // 52428800 bytes is 50 MiB (50 × 1024 × 1024), the same cap readStream enforces while
            // reading.
            if (contentLength > 0 && contentLength > 52428800L) {
                ALog.error("ADVISTA", "Response too large: " + contentLength + " bytes (max: 52428800)");
                config.setSuccess(false);
                try {
                    config.body = "Response size exceeds limit";
                } catch (Throwable t) {
                    AdvistaCrashHandler.reportInstrumentedCatch(t);
                }
                return config;
            }


            is = conn.getInputStream();

            // readStream returns null for an over-limit or unreadable body; headers are still
            // stored, but the null body forces success to false.
            String body = readStream(is);
            Map<String, List<String>> headers = conn.getHeaderFields();
            try {
                config.headers = headers;
            } catch (Throwable t) {
                AdvistaCrashHandler.reportInstrumentedCatch(t);
            }
            try {
                config.body = body;
            } catch (Throwable t) {
                AdvistaCrashHandler.reportInstrumentedCatch(t);
            }

            // Mark as success only if the body was read and status code indicates success
            boolean success = body != null && conn.getResponseCode() == HttpURLConnection.HTTP_OK;
            config.setSuccess(success);
            // Only statuses that give a readable stream get this far, since getInputStream throws
            // for 400 and above; a 204, for example, is stored with its code but with success
            // false.
            int statusCode = conn.getResponseCode();
            try {
                config.statusCode = statusCode;
            } catch (Throwable t) {
                AdvistaCrashHandler.reportInstrumentedCatch(t);
            }
        } catch (MalformedURLException e) {
            // In each catch the response keeps whatever fields were already set, and success is
            // forced to false.
            ALog.error("Malformed URL: " + getUrl(), e);
            config.setSuccess(false);
        } catch (IOException e) {
            ALog.error("IO error during HTTP GET request to: " + getUrl(), e);
            config.setSuccess(false);
        } catch (Throwable e) {
            ALog.error("Unexpected error during HTTP GET request to: " + getUrl(), e);
            config.setSuccess(false);
        } finally {
            // Ensure input stream is closed
            if (is != null) {
                try {
                    is.close();
                } catch (Throwable e) {
                    ALog.error("ADVISTA", "Error closing InputStream", e);
                }
            }
            // Ensure HttpURLConnection is properly disconnected
            if (conn != null) {
                try {
                    // The finally block also runs after the early returns for a bad host or an
                    // oversized Content-Length, so those connections are disconnected too.
                    conn.disconnect();
                } catch (Throwable e) {
                    ALog.error("ADVISTA", "Error disconnecting HttpURLConnection", e);
                }
            }
        }

        return config;
    }



    /**
     * Open HTTP connection with proper TLS configuration for Android 7.0 and below
     */
    public static HttpURLConnection openConnection(URL url) {
        try {
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();

            // For Android 7.0 (Nougat, API 24) and below, use the custom TLS socket factory
            if (conn instanceof HttpsURLConnection) {
                // API 24 is Android 7.0; at that level and below, HTTPS connections get the socket
                // factory from TLSSocketFactory, while plain HTTP connections are left as opened.
                if (Build.VERSION.SDK_INT <= 24) {
                    ((HttpsURLConnection) conn).setSSLSocketFactory(TLSSocketFactory.createSocketFactory());
                }
            }

            // Configure as GET request
            conn.setDoOutput(false); // GET doesn't need output stream
            conn.setDoInput(true);
            conn.setUseCaches(false);

            conn.setRequestMethod("GET");

            return conn;
        } catch (Throwable e) {
            AdvistaCrashHandler.reportInstrumentedCatch(e);
        }

        // Null signals failure; fetchResponse copes with it only through its Throwable catch.
        return null;
    }

    /**
     * Set basic connection parameters:
     * 1. User-Agent
     * 2. Connection timeout
     * 3. Read timeout
     */
    public static void configureConnection(HttpURLConnection conn) {
        try {
            // The stored "ua" preference becomes the User-Agent; a missing or null value sends an
            // empty header.
            Object userAgent = PreferenceUtils.getPreference("ua", "");
            conn.setRequestProperty("User-Agent", userAgent != null ? userAgent.toString() : "");

            // Connecting and reading each time out after 5000 ms, and a timeout surfaces as an
            // IOException in fetchResponse.
            conn.setConnectTimeout(5000);
            conn.setReadTimeout(5000);
        } catch (Throwable e) {
            ALog.error("ADVISTA", "Error setting connection parameters", e);
            // Rethrowing makes fetchResponse treat a connection it could not configure as a failed
            // request rather than connecting with default settings.
            throw e;
        }
    }

    /**
     * Read content from input stream to string with size limit validation
     */
    public static String readStream(InputStream is) {
        try {
            ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int bytesRead;
            long totalBytesRead = 0;

            // Reads in 8 KiB chunks and checks the running total before copying each chunk, so at
            // most 52428800 bytes are buffered; with that many already read, one more byte gives
            // 52428801 and throws before it is written.
            while ((bytesRead = is.read(buffer, 0, buffer.length)) != -1) {
                totalBytesRead += bytesRead;

                // Check if response size exceeds maximum limit during reading
                if (totalBytesRead > 52428800L) {
                    ALog.error("ADVISTA", "Response size exceeded during reading: " + totalBytesRead + " bytes");
                    throw new IOException("Response size exceeds limit: " + totalBytesRead + " bytes");
                }

                outputStream.write(buffer, 0, bytesRead);
            }
            // Bytes are decoded as UTF-8 whatever charset the response headers declare.
            return outputStream.toString("UTF-8");
        } catch (Throwable t) {
            AdvistaCrashHandler.reportInstrumentedCatch(t);
        }

        // Both an over-limit body and a read error end here as null, which fetchResponse turns
        // into an unsuccessful response.
        return null;
    }

    /**
     * AsyncTask to execute HTTP GET request in background thread
     */
    public class HTTPGetAsync extends AsyncTask<Void, Void, HTTPResponse> {

        @Override
        public final HTTPResponse doInBackground(Void... params) {
            try {
                // fetchResponse catches its own errors, and onPostExecute passes whatever comes
                // back here, null included, to onResponse.
                return fetchResponse();
            } catch (Throwable t) {
                AdvistaCrashHandler.reportInstrumentedCatch(t);
            }
            return null;
        }

        @Override
        public final void onPostExecute(HTTPResponse result) {
            try {
                onResponse(result);
            } catch (Throwable t) {
                ALog.error("ADVISTA", "Error in onPostExecute callback", t);
            }
        }

        @Override
        public final void onCancelled(HTTPResponse result) {
            try {
                // A cancelled task passes null to the superclass, and its result never reaches
                // onResponse because onPostExecute is not called after cancellation.
                super.onCancelled(null);
            } catch (Throwable t) {
                ALog.error("ADVISTA", "Error in onCancelled callback", t);
            }
        }
    }
}
