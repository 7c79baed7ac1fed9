/*
 * Runs on b's executor: it validates the activity and feature state, then either reports one error
 * code to the callback or queues a guide request whose outcome goes to d.
 */
package com.vivo.push.d;

import android.app.Activity;
import android.view.View;

import com.vivo.push.IPushActionListener;
import com.vivo.push.util.v;
import com.vivo.push.util.w;

final class c implements Runnable {

    final b manager;
    final Activity activity;
    final IPushActionListener callback;

    c(b manager, Activity activity, IPushActionListener callback) {
        this.manager = manager;
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public final void run() {
        // Checks run in order and the first failure decides the code: 8105 for a null, finishing,
        // windowless or non-visible activity, 8106 when g().a(0x4000) is false, and 8107 when
        // f().b(activity) is true.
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
        // On any error no request is queued, so the callback receives exactly one code here.
        if (errorCode != 0) {
            callback.onStateChanged(errorCode);
            return;
        }

        // The body wraps g built from v.a() and this result for the activity, and the request gets
        // 3000L before it is queued on the shared request.d instance.
        boolean actValid = w.a(activity);
        a_2 requestBody = new a_2(new g(v.a(), actValid));
        d requestCallback = new d(this);
        com.vivo.push.restructure.request.b timedRequest =
                new com.vivo.push.restructure.request.b<>(requestBody, requestCallback, 3000L);
        com.vivo.push.restructure.request.d.a().a(timedRequest);
    }
}
