/*
 * Defensive wrappers for Activity checks, Activity launches and caller-supplied code. Each method
 * catches Throwable and falls back to a fixed result (false, null or a default value) after
 * logging. isAlive gates startActivitySafely, and logError is the shared ALog path for the
 * Activity methods.
 */
package com.zenvero.advista.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenvero.advista.AdvistaCrashHandler;
import com.zenvero.advista.log.ALog;
import com.zenvero.advista.log.LogUtils;

/**
 * 收口 SDK 内易抛异常的安全调用：Activity 生命周期、Intent 启动、Runnable 执行与取值。
 * <p>
 * 这里的方法面向内部调用方，统一做防护并返回稳定结果。
 */
public abstract class SdkGuard {

    // region Activity guard

    public static boolean isAlive(@Nullable Activity activity) {
        if (activity == null) {
            return false;
        }
        try {
            // An Activity counts as alive only while it is neither finishing nor destroyed.
            return !activity.isFinishing() && !activity.isDestroyed();
        } catch (Throwable t) {
            logError("isAlive failed", t);
            return false;
        }
    }

    @Nullable
    public static Activity findActivity(@Nullable Context context) {
        if (context == null) {
            return null;
        }
        int depth = 0;
        try {
            // Unwraps via getBaseContext at most 32 times, stopping at a null base or one that
            // returns itself. Activity is itself a ContextWrapper, so it matches inside the loop;
            // for example, a ContextThemeWrapper around an Activity resolves on the second pass.
            while (depth < 32 && context instanceof ContextWrapper) {
                if (context instanceof Activity) {
                    return (Activity) context;
                }
                Context next = ((ContextWrapper) context).getBaseContext();
                if (next == null || next == context) {
                    break;
                }
                context = next;
                depth++;
            }
            return context instanceof Activity ? (Activity) context : null;
        } catch (Throwable t) {
            logError("findActivity failed", t);
            return null;
        }
    }

    public static boolean startActivitySafely(@Nullable Activity activity, @Nullable Intent intent) {
        if (intent == null) {
            return false;
        }
        try {
            // isAlive returns false for a null activity, so the call below never sees null.
            if (!isAlive(activity)) {
                return false;
            }
            activity.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            logError("startActivity ActivityNotFound", e);
        } catch (SecurityException e) {
            logError("startActivity SecurityException", e);
        } catch (IllegalArgumentException e) {
            logError("startActivity IllegalArgument", e);
        } catch (IllegalStateException e) {
            logError("startActivity IllegalState", e);
        } catch (Throwable t) {
            logError("startActivity failed", t);
        }
        // Every caught failure ends here; true means only that startActivity returned without
        // throwing.
        return false;
    }

    // endregion

    public interface SafeSupplier<T> {
        /**
         * May return null, which supplySafely replaces with its default.
         */
        T get();
    }

    public static void runSafely(@NonNull String tag, @Nullable Runnable runnable) {
        if (runnable == null) {
            return;
        }
        try {
            runnable.run();
        } catch (Throwable t) {
            // Reported to LogUtils and also logged to ALog under "ADVISTA", whereas
            // RunnableGuard.runSafely only reports.
            LogUtils.reportException(tag, t);
            ALog.e("ADVISTA", tag.concat(" runSafely"), t);
        }

    }

    @Nullable
    public static <T> T supplySafely(@Nullable SafeSupplier<T> getter, @Nullable T defaultValue) {
        if (getter == null) {
            return defaultValue;
        }
        try {
            T value = getter.get();
            // A null result and a thrown failure both yield defaultValue, so callers cannot tell
            // them apart; failures are reported under the fixed tag "AdControllerProxy".
            return value == null ? defaultValue : value;
        } catch (Throwable t) {
            LogUtils.reportException("AdControllerProxy", t);
            ALog.e("ADVISTA", "AdControllerProxy".concat(" runSafely"), t);
        }
        return defaultValue;
    }

    public static void logError(@NonNull String message, @Nullable Throwable t) {
        try {
            // Logging failures go to AdvistaCrashHandler instead of propagating to the caller.
            ALog.e("ADVISTA", message, t);
        } catch (Throwable ignored) {
            AdvistaCrashHandler.reportInstrumentedCatch(ignored);
        }
    }

}
