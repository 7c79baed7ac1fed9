package com.zenvero.advista;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.zenvero.advista.log.ALog;
import com.zenvero.advista.net.HTTPResponse;
import com.zenvero.advista.net.LogPost;
import com.zenvero.advista.ut.Constant;
import com.zenvero.advista.util.DeviceUtils;
import com.zenvero.advista.util.Utils;

import java.text.SimpleDateFormat;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

/**
 * Captures uncaught exceptions and uploads those that originate in the SDK
 * ({@code com.zenvero.advista}) to the log endpoint.
 *
 * <ul>
 *   <li>A throwable counts as an SDK fault when its summary contains
 *       {@code com.zenvero.advista}, or when it or one of its causes has a
 *       stack frame whose class name starts with that package.</li>
 *   <li>For an SDK fault the upload is awaited for at most one second. On a
 *       background thread the throwable is then swallowed and the process
 *       keeps running; on the main thread it is forwarded to the
 *       previously-installed {@link Thread.UncaughtExceptionHandler}.</li>
 *   <li>Other throwables are forwarded to the previous handler unchanged.</li>
 * </ul>
 */
public class AdvistaCrashHandler implements Thread.UncaughtExceptionHandler {
    private static AdvistaCrashHandler mInstance = new AdvistaCrashHandler();

    private Thread.UncaughtExceptionHandler mDefaultCrashHandler;
    private Context mContext;
    private SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    public static AdvistaCrashHandler getInstance() {
        return mInstance;
    }

    public synchronized void init(Context context) {
        if(context == null)
            return;
        // Checking first keeps a second init from recording this handler as its own predecessor. A
        // repeated call only refreshes the context.
        if(Thread.getDefaultUncaughtExceptionHandler() != this) {
            mDefaultCrashHandler = Thread.getDefaultUncaughtExceptionHandler();
            Thread.setDefaultUncaughtExceptionHandler(this);
        }
        mContext = context.getApplicationContext();
    }

    public synchronized void disable() {
        // The previous handler is restored only while this one is still the default. A handler
        // installed later by someone else is left in place, and with no recorded predecessor this
        // one stays installed.
        if(Thread.getDefaultUncaughtExceptionHandler() == this) {
            if(mDefaultCrashHandler != null)
                Thread.setDefaultUncaughtExceptionHandler(mDefaultCrashHandler);
        }
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        String message;
        try {
            // Summarizing can itself throw inside the crash path, so the class name is the
            // fallback and the handler never fails here.
            message = Utils.summarizeThrowable(ex);
        } catch (Throwable e) {
            message = ex.getClass().getName();
        }

        // The latch is released by any server response or by a failure while building or sending.
        // The one-second cap bounds how long a dying thread waits on the network, and a timeout is
        // simply ignored.
        CountDownLatch uploadDone = new CountDownLatch(1);
        if (isSdkThrowable(ex, message) && mContext != null) {
            postErrorUpload(uploadDone, message);
            try {
                uploadDone.await(1, TimeUnit.SECONDS);
            } catch (InterruptedException ingest) {
                // The interrupt flag is restored so the thread's state is not lost.
                Thread.currentThread().interrupt();
            }
            // Only background threads are swallowed. A main-thread throwable has already left the
            // looper, so the crash is always passed on.
            if (!isMainThread(thread)) {
                // SDK crash on a background thread: swallow it so the
                // process keeps running.
                ALog.log("AdvistaCrashHandler", "Swallowed SDK crash on background thread: " + thread.getName()
                        + ", process continues");
                return;
            }
        }

        // Main thread, or non-SDK throwable: hand back to the host policy.
        if(mDefaultCrashHandler != null && mDefaultCrashHandler != this) {
            mDefaultCrashHandler.uncaughtException(thread, ex);
        } else {
            // With no other handler to defer to, the process is ended rather than left running
            // without the failed thread.
            android.os.Process.killProcess(android.os.Process.myPid());
        }
    }

    /**
     * Uploads a caught throwable if it originates in the SDK and the handler
     * has been initialized.
     */
    public static void reportInstrumentedCatch(Throwable ex) {
        try {
            if (ex == null) return;
            AdvistaCrashHandler h = mInstance;
            // A null context means init was never called, so there is nothing to report with.
            if (h == null || h.mContext == null) return;
            String message;
            try {
                message = Utils.summarizeThrowable(ex);
            } catch (Throwable e) {
                message = ex.getClass().getName();
            }
            if (!isSdkThrowable(ex, message)) return;
            h.postErrorUpload(ex, message);
        } catch (Throwable ignore) {
            // Reporting failures are ignored.
        }
    }

    private static boolean isMainThread(Thread thread) {
        return thread == Looper.getMainLooper().getThread();
    }

    /**
     * Whether the summary mentions the SDK package or the throwable carries
     * any stack frame from it. Walks the cause chain so wrapped causes also
     * qualify.
     */
    private static boolean isSdkThrowable(Throwable ex, String message) {
        try {
            // Causes are checked with a null message, so they qualify only through their stack
            // frames.
            if (message != null && message.contains("com.zenvero.advista"))
                return true;
            StackTraceElement[] frames = ex.getStackTrace();
            for (StackTraceElement f : frames) {
                if (f == null) continue;
                String cls = f.getClassName();
                if (cls != null && cls.startsWith("com.zenvero.advista"))
                    return true;
            }
            Throwable cause = ex.getCause();
            // The walk ends at the last cause and never re-enters the same throwable.
            if (cause != null && cause != ex)
                return isSdkThrowable(cause, null);
            return false;
        } catch (Throwable ignore) {
            // Any failure while inspecting counts as non-SDK, so the crash goes to the previous
            // handler.
            return false;
        }
    }

    /**
     * QA helper that deliberately throws an exception from inside this class,
     * either on the main thread ({@code onMainThread}) or on a new background
     * thread.
     */
    private static void triggerTestUncaughtCrashForQa(final boolean onMainThread) {
        final Runnable boom = () -> {
            throw new RuntimeException("AdvistaCrashHandler QA test");
        };
        if (onMainThread) {
            new Handler(Looper.getMainLooper()).post(boom);
        } else {
            new Thread(boom, "advista-crash-qa").start();
        }
    }

    private void postErrorUpload(CountDownLatch latchOnDone, String message) {
        if(mContext == null)
            return;

        try {
            final JSONObject jsonObject = new JSONObject();
            jsonObject.put("appid", DeviceUtils.getAppId());
            jsonObject.put("androidId", DeviceUtils.getAndroidId(mContext));
            jsonObject.put("apppackage", mContext.getPackageName());
            jsonObject.put("sdkver", "1.9.8");
            jsonObject.put("ver", ""+DeviceUtils.getAppVersion(mContext));
            jsonObject.put("make", DeviceUtils.getMake());
            jsonObject.put("model", DeviceUtils.getModel());
            jsonObject.put("brand", DeviceUtils.getBrand());
            jsonObject.put("osv", DeviceUtils.getOsVersion());
            jsonObject.put("stage", "10");
            jsonObject.put("status", "0");
            jsonObject.put("ecode", "0");
            jsonObject.put("errMsg", message);

        new LogPost() {
            @Override
            public void onResponse(HTTPResponse res) {
                latchOnDone.countDown();
            }

            @Override
            public String getUrl() {
                return Constant.trackUrl;
            }

            @Override
            public String getBody() {
                ALog.log("AdvistaCrashHandler", "insert log json = " + Utils.buildLogJson(jsonObject.toString()));
                return Utils.buildLogJson(jsonObject.toString());
            }
        }.send();
        } catch (Throwable e) {
            // Releasing the latch here means the waiting thread continues at once instead of after
            // the full second.
            latchOnDone.countDown();
        }
    }

    private void postErrorUpload(Throwable ex, String message) {
        // A latch with zero count has nothing waiting on it, so the upload is fire-and-forget.
        postErrorUpload(new CountDownLatch(0), message);
    }

}
