/*
 * Finishes itself right after creation with the enter animation turned off, so launching it leaves
 * nothing on screen. A failure during creation is reported, and finish still runs.
 */
package com.zenvero.advista.web;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.zenvero.advista.log.LogUtils;

/**
 * 中转 Activity：创建后关闭进场动画并立即 finish。
 */
public class TrampolineActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        try {
            super.onCreate(savedInstanceState);
            // 关闭进场动画，避免可见的闪烁
            overridePendingTransition(0, 0);
        } catch (Throwable t) {
            LogUtils.reportException("TrampolineActivity", t);
        } finally {
            // finish 放 finally，防 super.onCreate 抛异常后 Trampoline 留在栈顶
            try { finish(); } catch (Throwable ignored) { }
        }
    }
}
