/*
 * Sends an encrypted, gzip-compressed JSON POST and hands the decoded result to a subclass through
 * onResponse. Subclasses supply the target with getUrl, the plaintext with getBody, and receive an
 * HTTPResponse in onResponse. execute submits the work to HttpThreadPoolManager's shared pool,
 * which decides on retries. performRequest does one synchronous round trip: it opens the
 * connection, wraps the body, reads a size-capped reply and unwraps it. HttpPostAsync is a second
 * way to run the same request, as a single attempt on an AsyncTask.
 */
package com.zenvero.advista.net;

import android.os.AsyncTask;
import android.os.Build;

import com.zenvero.advista.AdvistaCrashHandler;
import com.zenvero.advista.log.ALog;
import com.zenvero.advista.log.LogUtils;
import com.zenvero.advista.util.AESGCM;
import com.zenvero.advista.util.SecretKeyGenerator;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.zip.Deflater;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import javax.net.ssl.HttpsURLConnection;

import org.json.JSONObject;

/**
 * Subclasses must make getUrl and getBody callable from a background thread, because both execute
 * and HttpPostAsync call them off the caller's thread.
 */
public abstract class HttpPost {
    /**
     * Both timeouts are in milliseconds and are applied to every connection in openConnection.
     */
    static final int CONNECTION_TIMEOUT = 5000;
    static final int READ_TIMEOUT = 5000;
    
    
    // Maximum accepted response size in bytes
    private static final long MAX_RESPONSE_SIZE = 50 * 1024 * 1024;

    /**
     * Any exception while building or submitting the task is logged and swallowed, so callers
     * never see an exception from here. In that case onResponse is not called at all.
     */
    public final void execute() {
        try {
            // The one-element array lets the task and the callback share the most recent attempt's
            // response, since locals captured by anonymous classes must be effectively final.
            final HTTPResponse[] responses = new HTTPResponse[1];
            getUrl();

            // Callback to handle failures after all retries
            HttpThreadPoolManager.HttpTaskCallback callback = new HttpThreadPoolManager.HttpTaskCallback() {
                @Override
                public final void onFailure(Exception e) {
                    ALog.e("ADVISTA", "HTTP POST failed after retries: " + HttpPost.this.getUrl(), e);
                    // Call onResponse with failure response
                    HTTPResponse failureResponse = new HTTPResponse();
                    failureResponse.setSuccess(false);
                    // The 60009 code is carried over only when the last attempt set it, which
                    // performRequest does for a SocketTimeoutException. Every other failure
                    // reaches onResponse as a bare unsuccessful response.
                    if (responses[0] != null && responses[0].statusCode == 60009) {
                        failureResponse.statusCode = 60009;
                    }
                    HttpPost.this.onResponse(failureResponse);
                }

                @Override
                public final void onRetry(int retryCount, int maxRetries) {
                }
            };

            // Create task that wraps the actual HTTP request
            HttpThreadPoolManager.AbstractHttpTask task = new HttpThreadPoolManager.AbstractHttpTask(callback) {
                @Override
                public final boolean execute() {
                    // This runs on the thread pool thread
                    responses[0] = performRequest(getBody());
                    // Only successful responses are delivered from here. The returned boolean
                    // tells the pool whether this attempt worked, and failures reach onResponse
                    // only through the callback's onFailure.
                    if (responses[0].isSuccess()) {
                        HttpPost.this.onResponse(responses[0]);
                    }
                    return responses[0].isSuccess();
                }
            };

            // Submit to the shared thread pool
            HttpThreadPoolManager relocated = HttpThreadPoolManager.getInstance();
            relocated.submit(task, 0);
        } catch (Throwable throwable) {
            ALog.e("ADVISTA", "Error executing HTTP POST request", throwable);
        }
    }

    /**
     * Always returns a non-null HTTPResponse: every exception is caught and turned into
     * success=false. The statusCode is set on a completed exchange, or to 60009 on a timeout.
     */
    public final HTTPResponse performRequest(String body) {
        HTTPResponse response = new HTTPResponse();
        HttpURLConnection urlConnection = null;
        OutputStream output = null;
        InputStream input = null;

        try {
            // HttpUtil.serverUrl builds the full address from getUrl. A URL with no host fails
            // here, before any connection is opened.
            URL url = new URL(HttpUtil.serverUrl(getUrl()));
            if (url.getHost() != null) {
                urlConnection = openConnection(url);
            } else {
                ALog.e("ADVISTA", "Invalid URL: " + getUrl());
                response.setSuccess(false);
                return response;
            }

            setConnectionParams(urlConnection);

            // setDoOutput must be set before connect so that getOutputStream is allowed
            // afterwards. The headers from setConnectionParams must also be in place before
            // connecting.
            urlConnection.setDoOutput(true);
            urlConnection.connect();

            JSONObject json = new JSONObject();

            // Request wire format: getBody text, then gzip, then AESGCM.encryptBytes with the key
            // from SecretKeyGenerator, then the resulting string put under "body". The sent text
            // is therefore of the form {"body":"..."} rather than the raw body.
            byte[] compressJson= null;
            try {
                // A compression failure is reported rather than thrown, leaving compressJson null.
                compressJson = gzipCompress(body);
            } catch (Throwable e) {
                AdvistaCrashHandler.reportInstrumentedCatch(e);
            }

            String base64 = AESGCM.encryptBytes(SecretKeyGenerator.generateKey(AESGCM.getSecretKey()), compressJson);
            json.put("body", base64);
            body = json.toString();

            output = urlConnection.getOutputStream();
            output.write(body.getBytes(StandardCharsets.UTF_8));

            String response_text = "";

            // getContentLengthLong gives -1 when the length is unknown, and the call is wrapped so
            // any failure leaves bodyBytes at 0. In either case the limit is enforced only while
            // reading. Example: an advertised 60 MB reply is rejected here without reading a byte.
            long bodyBytes = 0;
            try {
                bodyBytes = urlConnection.getContentLengthLong();
            } catch (Throwable e) {
                AdvistaCrashHandler.reportInstrumentedCatch(e);
            }
            if (bodyBytes > 0) {
                if (bodyBytes > MAX_RESPONSE_SIZE) {
                    ALog.e("ADVISTA", "Response too large: " + bodyBytes +
                            " bytes (max: " + MAX_RESPONSE_SIZE + ")");
                    response.setSuccess(false);
                    return response;
                }
            }

            // Get error stream or input stream
            input = urlConnection.getErrorStream();
            if (input == null) {
                input = urlConnection.getInputStream();
            }

            if (input != null) {
                response_text = readStream(input);
            }

            Map<String, List<String>> headerFields = urlConnection.getHeaderFields();
            try {
                response.headers = headerFields;
            } catch (Throwable e) {
                AdvistaCrashHandler.reportInstrumentedCatch(e);
            }
            // Decoding mirrors the request: parse JSON, take "body", decrypt, gunzip. A failed
            // decryption fails the whole response whatever the status. A failed gunzip falls back
            // to the decrypted bytes read as UTF-8. Unparsable JSON keeps the raw text as the
            // body, and JSON without "body" leaves the body unset.
            if (!response_text.isEmpty()) {
                try {
                    JSONObject json_response = new JSONObject(response_text);
                    if (json_response.has("body")) {
                        String responseBase64 = json_response.getString("body");
                        byte[] responseCompressJson;
                        try {
                            responseCompressJson = AESGCM.decryptBytes(SecretKeyGenerator.generateKey(AESGCM.getSecretKey()), responseBase64);
                        } catch (Throwable e) {
                            responseCompressJson = null;
                            ALog.e("ADVISTA", "Error decrypting response body", e);
                        }
                        if (responseCompressJson == null) {
                            response.setSuccess(false);
                            return response;
                        }
                        String responseString = null;
                        try {
                            responseString = gzipDecompress(responseCompressJson);
                        } catch (Throwable e) {
                            responseString = new String(responseCompressJson, StandardCharsets.UTF_8);
                        }
                        try {
                            response.body = responseString;
                        } catch (Throwable e) {
                            AdvistaCrashHandler.reportInstrumentedCatch(e);
                        }
                    }
                } catch (Throwable throwable) {
                    ALog.e("ADVISTA", "Error parsing response JSON", throwable);
                    try {
                        response.body = response_text;
                    } catch (Throwable e) {
                        AdvistaCrashHandler.reportInstrumentedCatch(e);
                    }
                }
            }

            // Only status 200 counts as success, so a 204 or 201 is reported as a failure. The
            // status code is still recorded for any completed exchange.
            response.setSuccess(urlConnection.getResponseCode() == HttpURLConnection.HTTP_OK);
            int responseCode = urlConnection.getResponseCode();
            try {
                response.statusCode = responseCode;
            } catch (Throwable e) {
                AdvistaCrashHandler.reportInstrumentedCatch(e);
            }
        } catch (MalformedURLException err) {
            ALog.e(ALog.TAG_ADVISTA, "HTTP POST: failed, url was malformed: " + getUrl(), err);
            response.setSuccess(false);
        } catch (IOException err) {
            ALog.e(ALog.TAG_ADVISTA, "HTTP POST: failed due to IO error to: " + getUrl(), err);
            response.setSuccess(false);

            Throwable cause = err;
            while (cause != null) {
                try {
                    if (cause instanceof SocketTimeoutException) {
                        response.statusCode = 60009;
                        break;
                    }
                    cause = cause.getCause();
                } catch (Throwable e) {
                    AdvistaCrashHandler.reportInstrumentedCatch(e);
                    break;
                }
            }
        } catch (Throwable throwable) {
            ALog.e(ALog.TAG_ADVISTA, "HTTP POST: failed due to unknown exception to: " + getUrl(), throwable);
            response.setSuccess(false);
        } finally {
            // Always clean up resources
            if (input != null) {
                try {
                    input.close();
                } catch (Throwable closeErr) {
                    LogUtils.reportException("HttpPost", closeErr);
                }
            }
            if (output != null) {
                try {
                    output.close();
                } catch (Throwable closeErr) {
                    LogUtils.reportException("HttpPost", closeErr);
                }
            }
            if (urlConnection != null) {
                try {
                    urlConnection.disconnect();
                } catch (Throwable closeErr) {
                    LogUtils.reportException("HttpPost", closeErr);
                }
            }
        }

        return response;
    }

    public abstract void onResponse(HTTPResponse response);

    public abstract String getBody();

    public abstract String getUrl();


    /**
     * Reads in 8 KB chunks and decodes UTF-8 only once at the end, so multi-byte characters split
     * across chunks still decode correctly. Exceeding the cap or any other error returns null
     * instead of throwing. Example: at 52,428,801 bytes read, the size check throws and the method
     * returns null.
     */
    public static String readStream(InputStream input) {
        try {
            java.io.ByteArrayOutputStream baos = new java.io.ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int bytesRead;
            long totalBytes = 0;

            while ((bytesRead = input.read(buffer, 0, buffer.length)) != -1) {
                totalBytes += bytesRead;

                // Check for memory limit
                if (totalBytes > MAX_RESPONSE_SIZE) {
                    ALog.e("ADVISTA", "Response size exceeded during reading: " + totalBytes + " bytes");
                    throw new IOException("Response size exceeds limit: " + totalBytes + " bytes");
                }

                baos.write(buffer, 0, bytesRead);
            }
            return baos.toString("UTF-8");
        } catch (Throwable e) {
            AdvistaCrashHandler.reportInstrumentedCatch(e);
            return null;
        }
    }

    /**
     * Null or empty input gives a zero-length array, not a gzip stream with only a header.
     */
    public static byte[] gzipCompress(String input) throws IOException {
        if (input == null || input.isEmpty()) {
            return new byte[0];
        }

        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        GZIPOutputStream gzipOutputStream = null;

        try {
            // The instance initializer of an anonymous subclass is the only way to reach the
            // protected Deflater field def, which raises the level to best compression.
            gzipOutputStream = new GZIPOutputStream(byteArrayOutputStream) {{
                def.setLevel(Deflater.BEST_COMPRESSION);
            }};

            gzipOutputStream.write(input.getBytes(StandardCharsets.UTF_8));
            // finish flushes the deflater and writes the gzip trailer. Reading the bytes before it
            // would yield a truncated stream.
            gzipOutputStream.finish();

            return byteArrayOutputStream.toByteArray();
        } finally {
            if (gzipOutputStream != null) {
                try {
                    gzipOutputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            try {
                byteArrayOutputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Empty input returns "". Input that is not gzip makes the GZIPInputStream constructor throw
     * IOException, which performRequest catches to fall back to plain text.
     */
    public static String gzipDecompress(byte[] input) throws IOException {
        if (input == null || input.length == 0) {
            return "";
        }

        ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(input);
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        GZIPInputStream gzipInputStream = null;

        try {
            gzipInputStream = new GZIPInputStream(byteArrayInputStream);

            byte[] buffer = new byte[1024];
            int len;
            // read returns -1 at end of stream. Any count above zero is appended in full.
            while ((len = gzipInputStream.read(buffer)) > 0) {
                byteArrayOutputStream.write(buffer, 0, len);
            }
            return byteArrayOutputStream.toString(StandardCharsets.UTF_8.name());
        } finally {
            if (gzipInputStream != null) {
                try {
                    gzipInputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            try {
                byteArrayInputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            try {
                byteArrayOutputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns null on any failure after reporting it. performRequest's catch-all then turns the
     * resulting exception into a failed response.
     */
    public final HttpURLConnection openConnection(URL url) {
        try {
            HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
            if (urlConnection instanceof HttpsURLConnection) {

                ((HttpsURLConnection)urlConnection).setHostnameVerifier(new CustomHostnameVerifier());

                // The TLSSocketFactory replacement applies only on API level 24 and below; newer
                // versions keep the platform's default socket factory.
                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.N) {
                    ((HttpsURLConnection)urlConnection).setSSLSocketFactory(TLSSocketFactory.createSocketFactory());
                }
            }
            urlConnection.setDoInput(true);
            urlConnection.setUseCaches(false);
            urlConnection.setConnectTimeout(CONNECTION_TIMEOUT);
            urlConnection.setReadTimeout(READ_TIMEOUT);
            urlConnection.setRequestMethod("POST");

            return urlConnection;
        } catch (Throwable e) {
            AdvistaCrashHandler.reportInstrumentedCatch(e);
            return null;
        }
    }

    /**
     * Failures are logged and then rethrown, so performRequest's handlers still mark the response
     * as failed.
     */
    public static void setConnectionParams(HttpURLConnection urlConnection) {
        try {
            urlConnection.setRequestProperty("Content-Type", "application/json");

            urlConnection.setRequestProperty("Connection", "Keep-Alive");
            urlConnection.setRequestProperty("Charset", "UTF-8");
        } catch (Throwable err) {
            ALog.e("ADVISTA", "Error in setConnectionParams", err);
            throw err;
        }
    }

    /**
     * Unlike execute, this runs exactly one attempt with no retry or 60009 carry-over.
     * doInBackground runs on a worker thread, and onPostExecute delivers every result to
     * onResponse, successful or not, on the main thread.
     */
    public class HttpPostAsync extends AsyncTask<Void, Void, HTTPResponse> {

        @Override
        public final HTTPResponse doInBackground(Void... voids) {
            try {
                // Anything that escapes performRequest or getBody becomes a failed response, so
                // onPostExecute always receives a non-null value.
                return performRequest(getBody());
            } catch (Throwable throwable) {
                ALog.e("ADVISTA", "Error in doInBackground", throwable);
                HTTPResponse response = new HTTPResponse();
                response.setSuccess(false);
                return response;
            }
        }

        @Override
        public final void onPostExecute(HTTPResponse response) {
            try {
                onResponse(response);
            } catch (Throwable throwable) {
                ALog.e("ADVISTA", "Error in onPostExecute", throwable);
            }

        }

        @Override
        public final void onCancelled(HTTPResponse response) {
            try {
                super.onCancelled(response);
            } catch (Throwable throwable) {
                ALog.e("ADVISTA", "Error in onCancelled", throwable);
            }

        }
    }
}
