/*
 * Shows the notification-switch guide through one lazily created instance. Each request is handed
 * to the executor returned by com.vivo.push.util.g.a() as a c task, or as an e task for the
 * delayed overload. Only the delayed overload reads or writes lastRequestTime:
 * m.a(lastRequestTime) can reject it before any task runs.
 */
package com.vivo.push.d;

import android.app.Activity;
import android.os.SystemClock;

import com.vivo.push.IPushActionListener;
import com.vivo.push.m;
import com.vivo.push.util.t;

/**
 * 通知开关引导Dialog管理类
 */
public final class b {

    /**
     * 上次请求显示引导弹窗的时间
     */
    private long lastRequestTime = 0;

    /**
     * 获取单例
     *
     * @return 单例
     */
    public static b a() {
        // The Holder class is initialized on the first call here, so the instance is built once,
        // lazily, and JVM class initialization makes that thread-safe.
        return Holder.INSTANCE;
    }

    /**
     * 构造
     */
    private b() {

    }

    /**
     * 显示通知开关引导弹窗
     * @param activity   调起通知开关引导弹窗的Activity
     * @param callback   通知开关引导弹窗操作回调
     */
    public final void a(Activity activity, IPushActionListener callback) {
        // A null callback drops the request silently, since c reports its error codes only through
        // the callback.
        if (callback == null) {
            return;
        }
        com.vivo.push.util.g.a().execute(new c(this, activity, callback));
    }

    /**
     * 延迟显示通知开关引导弹窗
     *
     * @param activity    调起通知开关引导弹窗的Activity
     * @param callback    通知开关引导弹窗操作回调
     * @param delayMillis 延迟时间（ms）
     */
    public final void a(Activity activity, IPushActionListener callback, long delayMillis) {
        if (callback == null) {
            return;
        }

        m.a();
        // A rejection reports 1002 and leaves lastRequestTime unchanged, so only accepted calls
        // move the reference time that later calls are checked against.
        if (!m.a(lastRequestTime)) {
                t.c("NotifyGuideDialogManage", "tryShowGuideDialog: isCallingTooQuick, return");
                callback.onStateChanged(1002);
                return;
        }

        // The time is taken after the check passes, from elapsedRealtime, which keeps counting
        // through deep sleep and ignores wall-clock changes.
        lastRequestTime = SystemClock.elapsedRealtime();
        com.vivo.push.util.g.a().execute(new e(this, activity, callback, delayMillis));
    }

    /**
     * 持有单例
     */
    private static final class Holder {
        private static final b INSTANCE = new b();
    }
}
