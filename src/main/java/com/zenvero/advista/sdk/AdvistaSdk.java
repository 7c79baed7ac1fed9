package com.zenvero.advista.sdk;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.zenvero.advista.AdvistaCrashHandler;
import com.zenvero.advista.entity.ErrorMsg;
import com.zenvero.advista.sdk.init.InitPhase;
import com.zenvero.advista.sdk.init.LocalInit;
import com.zenvero.advista.sdk.init.OaidInit;
import com.zenvero.advista.sdk.init.ServerInit;

/**
 * The SDK's entry: init runs the crash handler, the local setup, the OAID step and the server
 * config request in that order, then tells the callback on the main thread. A second init is
 * refused with 10002; ads load only after init (10003 otherwise).
 */
public final class AdvistaSdk {
    public static boolean isDebug;

    private static final AdvistaSdk INSTANCE = new AdvistaSdk();
    private volatile Context appContext;

    public static AdvistaSdk getInstance() {
        return INSTANCE;
    }

    public Context getAppContext() {
        return appContext;
    }

    public boolean isInitialized() {
        return appContext != null;
    }

    public synchronized void init(final Application application, final String appId, boolean debug, final InitCallback callback) {
        final Handler main = new Handler(Looper.getMainLooper());
        if (appContext != null) {
            main.post(() -> callback.onInitFailed(ErrorMsg.INIT_ERROR_ALREADY_INIT,
                    ErrorMsg.getErrMsgByMediaCode(ErrorMsg.INIT_ERROR_ALREADY_INIT)));
            return;
        }
        isDebug = debug;
        appContext = application.getApplicationContext();
        final long startTime = System.currentTimeMillis();
        AdvistaCrashHandler.getInstance().init(application);
        LocalInit.init(application, appId);
        InitPhase[] phase = new InitPhase[1];
        phase[0] = new InitPhase(
                () -> new ServerInit().start(appId, application, phase[0], startTime),
                () -> main.post(callback::onInitComplete));
        OaidInit.init(application, phase[0]);
    }

    public interface InitCallback {
        /** Init ran; the server config is applied when the server answered. */
        void onInitComplete();

        void onInitFailed(int code, String msg);
    }
}
