/*
 * Posts log payloads over HTTP as an LZ4-compressed body and hands the result to subclass hooks.
 * Subclasses supply the body, the endpoint and a response handler, and may override isEnabled and
 * getRetryCount. send either queues a task on HttpThreadPoolManager with the retry count or falls
 * back to sendAsync, which runs one attempt on TasksManager's background thread. Both paths go
 * through postPayload, which opens the connection with openConnection and setHeaders and returns
 * an HTTPResponse instead of throwing.
 */
package com.zenvero.advista.net;

import android.os.Build;

import com.zenvero.advista.AdvistaCrashHandler;
import com.zenvero.advista.log.ALog;
import com.zenvero.advista.tasksmanager.TasksManager;
import com.zenvero.advista.util.lz4.LZ4JavaSafeCompressor;
import com.zenvero.advista.util.lz4.LZ4Utils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;

public abstract class LogPost {

    public abstract String getBody();

    public abstract String getUrl();

    /**
     * Picks the route in send: true uses the retrying thread-pool task, false uses the single
     * background attempt in sendAsync.
     */
    public boolean isEnabled() {
        return true;
    }

    public abstract void onResponse(HTTPResponse response);

    /**
     * Passed to HttpThreadPoolManager.submit as the retry budget; the default of zero is passed
     * unchanged.
     */
    public int getRetryCount() {
        return 0;
    }

    /**
     * Every failure here is caught and logged or reported, so callers never see an exception from
     * sending.
     */
    public final void send() {
        try {
            if (isEnabled()) {
                try {
                    getUrl();
                    // onFailure builds an unsuccessful HTTPResponse so the subclass still gets
                    // exactly one onResponse call on the failure side; onRetry only logs the
                    // attempt.
                    HttpThreadPoolManager.HttpTaskCallback callback = new HttpThreadPoolManager.HttpTaskCallback() {
                        @Override
                        public void onFailure(Exception e) {
                            try {
                                ALog.log("ADVISTA",
                                    "LOG POST failed after retries: " + getUrl(), e);
                                HTTPResponse res = new HTTPResponse();
                                res.setSuccess(false);
                                onResponse(res);
                            } catch (Throwable t) {
                                AdvistaCrashHandler.reportInstrumentedCatch(t);
                            }
                        }

                        @Override
                        public void onRetry(int attempt, int maxAttempts) {
                            try {
                                ALog.log(
                                    "Retrying LOG POST: " + getUrl() + " (" + attempt + "/" + maxAttempts + ")");
                            } catch (Throwable t) {
                                AdvistaCrashHandler.reportInstrumentedCatch(t);
                            }
                        }
                    };

                    HttpThreadPoolManager.AbstractHttpTask task = new HttpThreadPoolManager.AbstractHttpTask(
                        callback) {
                        @Override
                        public boolean execute() {
                            try {
                                HTTPResponse response = postPayload(getBody());
                                if (response.isSuccess()) {
                                    LogPost.this.onResponse(response);
                                }
                                return response.isSuccess();
                            } catch (Throwable t) {
                                AdvistaCrashHandler.reportInstrumentedCatch(t);
                                return false;
                            }
                        }
                    };

                    // Submission is asynchronous, so send returns before any request is made.
                    HttpThreadPoolManager.getInstance().submit(task, getRetryCount());
                } catch (Throwable t) {
                    AdvistaCrashHandler.reportInstrumentedCatch(t);
                }
            } else {
                sendAsync();
            }
        } catch (Throwable t) {
            ALog.log("ADVISTA", "Error executing LOG POST request", t);
        }
    }

    /**
     * Unlike the pooled task, this path makes one attempt and passes any response, successful or
     * not, to onResponse.
     */
    public final void sendAsync() {
        try {
            TasksManager.getInstance().runInBackground(() -> {
                try {
                    HTTPResponse response = postPayload(getBody());
                    onResponse(response);
                } catch (Throwable t) {
                    AdvistaCrashHandler.reportInstrumentedCatch(t);
                }
            });
        } catch (Throwable t) {
            AdvistaCrashHandler.reportInstrumentedCatch(t);
        }
    }

    @SuppressWarnings({"resource", "unused"})
    public final HTTPResponse postPayload(String payload) {
        HTTPResponse httpResponse = new HTTPResponse();
        HttpURLConnection connection = null;
        BufferedReader reader = null;
        InputStream inputStream = null;
        try {
            URL url = new URL(HttpUtil.serverUrl(getUrl()));
            // A URL without a host is rejected before any connection is opened.
            if (url.getHost() == null) {
                httpResponse.setSuccess(false);
                return httpResponse;
            }
            // set up the connection for writing data, reading results, and posting
            connection = openConnection(url);
            // setup connection headers
            setHeaders(connection);

            // getBytes uses the platform default charset, and the raw-size header below counts
            // these bytes. For example, the payload "abc" gives 3 bytes and x-log-bodyrawsize "3".
            byte[] srcBytes = payload.getBytes();
            // The buffer is sized to the compressor's worst case so compress cannot run out of
            // room. The result is then copied into an array of exactly compressedLength bytes, so
            // only real compressed data is written.
            int maxCompressedLength = LZ4Utils.maxCompressedLength(srcBytes.length);
            byte[] lz4Compressed = new byte[maxCompressedLength];
            int compressedLength = LZ4JavaSafeCompressor.compress(srcBytes,
                srcBytes.length, lz4Compressed, maxCompressedLength);
            byte[] destPayload = new byte[compressedLength];
            System.arraycopy(lz4Compressed, 0, destPayload, 0, compressedLength);

            connection.setRequestProperty("x-log-apiversion", "0.6.0");
            connection.setRequestProperty("x-log-bodyrawsize", String.valueOf(srcBytes.length));
            connection.setRequestProperty("x-log-compresstype", "lz4");
            // Content-Length is the compressed size, not the raw size given in x-log-bodyrawsize.
            connection.setRequestProperty("Content-Length", String.valueOf(compressedLength));

            connection.connect();
            OutputStream os = connection.getOutputStream();
            os.write(destPayload);

            // read response body
            StringBuilder responseText = new StringBuilder();
            // The error stream is non-null only when the server answered with an error status, so
            // it is checked first and the normal input stream is the fallback.
            inputStream = connection.getErrorStream();
            if (inputStream == null) {
                inputStream = connection.getInputStream();
            }

            reader = new BufferedReader(
                new InputStreamReader(inputStream, StandardCharsets.UTF_8));
            String line;
            // readLine drops line terminators, so a multi-line response body is stored joined with
            // no separators.
            while ((line = reader.readLine()) != null) {
                responseText.append(line);
            }

            // store result
            Map<String, List<String>> headers = connection.getHeaderFields();
            String responseBody = responseText.toString();
            try {
                httpResponse.headers = headers;
            } catch (Throwable t) {
                AdvistaCrashHandler.reportInstrumentedCatch(t);
            }
            try {
                httpResponse.body = responseBody;
            } catch (Throwable t) {
                AdvistaCrashHandler.reportInstrumentedCatch(t);
            }
            // Only status 200 counts as success; any other code, such as 204 or 201, is recorded
            // as a failure even though headers, body and status code are still stored.
            httpResponse.setSuccess(connection.getResponseCode() == HttpURLConnection.HTTP_OK);
            int responseCode = connection.getResponseCode();
            try {
                httpResponse.statusCode = responseCode;
            } catch (Throwable t) {
                AdvistaCrashHandler.reportInstrumentedCatch(t);
            }

            return httpResponse;
        } catch (MalformedURLException e) {
            httpResponse.setSuccess(false);
            ALog.log(ALog.TAG, "HTTP POST: failed, url was malformed..");
            e.printStackTrace();
            return httpResponse;
        } catch (IOException e) {
            httpResponse.setSuccess(false);
            ALog.log(ALog.TAG, "HTTP POST: failed due to io error, probably http related.");
            e.printStackTrace();
            return httpResponse;
        } catch (Throwable e) {
            httpResponse.setSuccess(false);
            ALog.log(ALog.TAG, "HTTP POST: failed due to unknown exception, see above trace.", e);
            return httpResponse;
        } finally {
            // make sure to disconnect connection by finally block
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    ALog.log(ALog.TAG, "Error closing BufferedReader", e);
                }
            }
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    ALog.log(ALog.TAG, "Error closing InputStream", e);
                }
            }
            if (connection != null) {
                try {
                    connection.disconnect();
                } catch (Throwable e) {
                    ALog.log(ALog.TAG, "Error disconnecting connection", e);
                }
            }
        }
    }

    /**
     * Returns null instead of throwing when setup fails, reporting the error through
     * AdvistaCrashHandler.
     */
    public static HttpURLConnection openConnection(URL url) {
        try {
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            if (connection instanceof HttpsURLConnection) {
                HttpsURLConnection httpsConnection = (HttpsURLConnection) connection;
                // On SDK 24 and below, HTTPS connections get the socket factory from
                // TLSSocketFactory.createSocketFactory instead of the platform default.
                if (Build.VERSION.SDK_INT <= 24) {
                    httpsConnection.setSSLSocketFactory(TLSSocketFactory.createSocketFactory());
                }
            }
            connection.setDoInput(true);
            connection.setUseCaches(false);
            // Connect and read timeouts are 5000 ms each, so one attempt can block for about ten
            // seconds in the worst case.
            connection.setConnectTimeout(5000);
            connection.setReadTimeout(5000);
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            return connection;
        } catch (Throwable t) {
            AdvistaCrashHandler.reportInstrumentedCatch(t);
            return null;
        }
    }

    /**
     * @param connection http connection to set header on.
     */
    public static void setHeaders(HttpURLConnection connection) {
        try {
            // These headers are set before postPayload adds its compression and length headers.
            connection.setRequestProperty("Content-Type", "application/x-protobuf");
            connection.setRequestProperty("Connection", "Keep-Alive");
        } catch (Throwable t) {
            AdvistaCrashHandler.reportInstrumentedCatch(t);
        }
    }
}
