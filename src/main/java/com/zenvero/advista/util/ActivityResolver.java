/*
 * Tracks the most recently resumed Activity through lifecycle callbacks registered once on the
 * Application. getTopActivity registers them on demand, using the SDK's application context when
 * no Application is passed. It returns the remembered Activity only while SdkGuard reports it
 * alive. The reference is weak, so this class does not keep the Activity reachable, and it is
 * cleared when that same Activity is destroyed.
 */
package com.zenvero.advista.util;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.content.Context;

import com.zenvero.advista.AdvistaCrashHandler;
import com.zenvero.advista.log.ALog;
import com.zenvero.advista.log.LogUtils;
import com.zenvero.advista.sdk.AdvistaSdk;

import java.lang.ref.WeakReference;

public abstract class ActivityResolver {

    /**
     * Volatile so that getTopActivity on any thread sees the latest reference written by the
     * lifecycle callbacks.
     */
    public static volatile WeakReference<Activity> topActivityRef;
    /**
     * Set only after registerActivityLifecycleCallbacks succeeds, so a failed attempt is retried
     * by the next register call.
     */
    public static volatile boolean resolverRegistered;
    public static final Object lock = new Object();

    public static Activity getTopActivity() {
        Activity activity = null;
        try {
            // This method returns null until registration happens and some Activity resumes
            // afterwards. An Activity that was already resumed before registration is not seen.
            register((Application) null);
            WeakReference<Activity> reference = topActivityRef;
            if (reference != null) {
                activity = reference.get();
            }
        } catch (Throwable e) {
            logError("getTopActivity", e);
            return null;
        }
        boolean alive = false;
        try {
            // Any failure in the liveness check counts as not alive, so the result is null.
            alive = SdkGuard.isAlive(activity);
        } catch (Throwable e) {
        }
        return alive ? activity : null;
    }

    public static void register(Application application) {
        try {
            Application app;
            // Unlocked fast path. The flag is checked again under the lock, so two racing callers
            // register the callbacks only once.
            if (resolverRegistered) {
                return;
            }
            if (application != null) {
                app = application;
            } else {
                app = resolveApplication();
            }
            if (app == null) {
                return;
            }
            synchronized (lock) {
                if (resolverRegistered) {
                    return;
                }
                Application.ActivityLifecycleCallbacks callbacks = new Application.ActivityLifecycleCallbacks() {
                    @Override
                    public void onActivityResumed(Activity activity) {
                        try {
                            if (activity != null) {
                                topActivityRef = new WeakReference<>(activity);
                            }
                        } catch (Throwable e) {
                            AdvistaCrashHandler.reportInstrumentedCatch(e);
                        }
                    }

                    @Override
                    public void onActivityPaused(Activity activity) {
                    }

                    @Override
                    public void onActivityDestroyed(Activity activity) {
                        try {
                            WeakReference<Activity> weakReference = topActivityRef;
                            Activity activity2 = null;
                            if (weakReference != null) {
                                activity2 = weakReference.get();
                            }
                            // Clearing only when the destroyed Activity is the stored one keeps a
                            // newer resumed Activity from being lost when an older one is
                            // destroyed later.
                            if (activity2 == activity) {
                                topActivityRef = null;
                            }
                        } catch (Throwable e) {
                            AdvistaCrashHandler.reportInstrumentedCatch(e);
                        }
                    }

                    @Override
                    public void onActivityStarted(Activity activity) {
                    }

                    @Override
                    public void onActivityStopped(Activity activity) {
                    }

                    @Override
                    public void onActivityCreated(Activity activity, Bundle bundle) {
                    }

                    @Override
                    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
                    }

                };
                try {
                    app.registerActivityLifecycleCallbacks(callbacks);
                    resolverRegistered = true;
                } catch (Throwable e) {
                    logError("registerActivityLifecycleCallbacks", e);
                }
            }
        } catch (Throwable e) {
            logError("ensureRegistered", e);
        }
    }

    /**
     * Prefers the SDK context if it is itself an Application, otherwise its application context.
     * It returns null when neither is an Application or the SDK context is unavailable, which
     * makes register a no-op.
     */
    private static Application resolveApplication() {
        try {
            Context context = AdvistaSdk.getInstance().getAppContext();
            if (context instanceof Application) {
                return (Application) context;
            }
            if (context != null) {
                Context applicationContext = context.getApplicationContext();
                if (applicationContext instanceof Application) {
                    return (Application) applicationContext;
                }
            }
            return null;
        } catch (Throwable e) {
            logError("resolveApplication", e);
            return null;
        }
    }

    /**
     * Swallows its own failures so that error reporting never throws back into the caller.
     */
    public static void logError(String str, Throwable th) {
        try {
            LogUtils.reportException("ActivityResolver", th);
            ALog.logError("ADVISTA", "ActivityResolver " + str, th);
        } catch (Throwable e) {
        }
    }
}
