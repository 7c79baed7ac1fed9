/*
 * Runs the OAID step of initialization and then hands control on by calling proceed() on the given
 * InitPhase. When neither a valid OAID nor a custom OAID is cached and Constant.canGetOaid allows
 * it, SysInfoUtils.getOaid runs and proceed() is called from its success or failure callback.
 * Otherwise proceed() is called at once.
 */
package com.zenvero.advista.sdk.init;

import android.app.Application;
import android.content.Context;

import com.zenvero.advista.AdvistaCrashHandler;
import com.zenvero.advista.log.ALog;
import com.zenvero.advista.log.LogUtils;
import com.zenvero.advista.ut.Constant;
import com.zenvero.advista.util.DeviceUtils;
import com.zenvero.advista.util.SysInfoUtils;

/**
 * OAID 相关初始化
 */
public final class OaidInit {

    /**
     * 初始化 OAID 相关功能，完成后进入下一阶段
     */
    public static void init(Application application, final InitPhase phase) {
        // Null arguments return without calling proceed(), so the next phase is not started from
        // here.
        if (application == null || phase == null) {
            return;
        }
        boolean proceeded = false;
        try {
            if (!hasOaid() && Constant.canGetOaid) {
                // Falls back to the application itself when it has no application context.
                Context appContext = application.getApplicationContext() != null ? application
                        .getApplicationContext() : application;
                SysInfoUtils.getOaid(appContext, new SysInfoUtils.OaidCallback() {
                    @Override
                    public void onSuccess() {
                        try {
                            phase.proceed();
                        } catch (Throwable t) {
                            AdvistaCrashHandler.reportInstrumentedCatch(t);
                        }
                    }

                    @Override
                    public void onFailure() {
                        try {
                            // 无论成功还是失败，都尝试继续下一阶段
                            ALog.error("ADVISTA", "OAID fetch failed");
                            // Proceeding on failure lets initialization continue without an OAID.
                            phase.proceed();
                        } catch (Throwable t) {
                            AdvistaCrashHandler.reportInstrumentedCatch(t);
                        }
                    }
                });
            } else {
                // OAID 已存在或未启用获取，直接进入下一阶段
                proceeded = true;
                phase.proceed();
            }
        } catch (Throwable t) {
            LogUtils.reportException("OaidInit", t);
            ALog.error("ADVISTA", "Error during OAID initialization", t);
            // 确保即使出错也继续下一步初始化
            if (!proceeded) {
                phase.proceed();
            }
        }
    }

    /**
     * 检查 OAID 是否已存在
     */
    public static boolean hasOaid() {
        try {
            // True if either the device OAID or the custom OAID passes isValidId; any exception is
            // reported and counts as no OAID.
            return SysInfoUtils.isValidId(DeviceUtils.getOaid()) || SysInfoUtils.isValidId(DeviceUtils.getCustomOaid());
        } catch (Throwable t) {
            AdvistaCrashHandler.reportInstrumentedCatch(t);
        }
        return false;
    }
}
