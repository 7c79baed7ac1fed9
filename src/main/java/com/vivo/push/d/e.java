/*
 * The delayed twin of c: it runs the same checks with the same codes, but builds g with the delay
 * first and hands the request's outcome to f instead of d.
 */
package com.vivo.push.d;

import android.app.Activity;
import android.view.View;

import com.vivo.push.IPushActionListener;
import com.vivo.push.util.v;
import com.vivo.push.util.w;

final class e implements Runnable {

    final b manager;

    final Activity activity;

    final IPushActionListener callback;

    /**
     * The delay comes unchanged from b; this task never waits on it and only forwards it into g.
     */
    final long delayMillis;

    e(b manager, Activity activity,
                             IPushActionListener callback, long delayMillis) {
        this.manager = manager;
        this.activity = activity;
        this.callback = callback;
        this.delayMillis = delayMillis;
    }

    @Override
    public final void run() {
        // The null test comes first, so isFinishing and getWindow are only called on a real
        // activity; an activity that fails several checks reports only the earliest code.
        int errorCode = 0;
        // 校验activity是否有效
        if (activity == null || activity.isFinishing() ||
                activity.getWindow() == null ||
                activity.getWindow().getDecorView() == null ||
                activity.getWindow().getDecorView().getVisibility() != View.VISIBLE) {
            errorCode = 8105;
        } else if (!com.vivo.push.restructure.a_2.a().g().a(0x4000)) {
            // 校验功能标志位
            errorCode = 8106;
        } else if (com.vivo.push.restructure.a_2.a().f().b(activity)) {
            // 校验activity当前状态
            errorCode = 8107;
        }
        // An error ends the task here without a request, leaving the callback with a single code.
        if (errorCode != 0) {
            callback.onStateChanged(errorCode);
            return;
        }

        boolean actValid = w.a(activity);
        // delayMillis goes in as g's first argument, ahead of v.a() and the w.a result, which is
        // the only difference from the body c builds.
        a_2 requestBody = new a_2(
                new g(delayMillis, v.a(), actValid));
        f requestCallback = new f(this);
        com.vivo.push.restructure.request.b timedRequest =
                new com.vivo.push.restructure.request.b<>(requestBody, requestCallback, 3000L);
        com.vivo.push.restructure.request.d.a().a(timedRequest);
    }
}
