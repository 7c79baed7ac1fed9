/*
 * Ties one ad load to an AdLoadRequestController, built with a scene-specific timeout, and to the
 * log data, which takes its start time from the controller. onLoadFinished reports the elapsed
 * duration and runs the completion callback when the controller reports the load finished in time.
 * On a timeout with logging on, it instead reports a single timeout event. runIfInTime runs an
 * action only in the in-time case, recording the duration first, and exceptions thrown by
 * callbacks are swallowed.
 */
package com.zenvero.advista.mob.ad;

import android.content.Context;

import com.zenvero.advista.AdvistaCrashHandler;
import com.zenvero.advista.entity.BidRequestEntity;
import com.zenvero.advista.log.LogUtils;
import com.zenvero.advista.sdk.AdLoadParams;
import com.zenvero.advista.ut.Constant;

import org.json.JSONObject;

public final class AdLoadSession {
    public final AdLoadRequestController requestController;
    /**
     * Volatile, and each method reads it once into a local, so every report in a call uses the
     * same object even if the field is replaced concurrently.
     */
    public volatile LogDataProxy logData;

    public AdLoadSession(final AdLoadRequestController requestController, final LogDataProxy logData) {
        this.requestController = requestController;
        this.logData = logData;
    }

    /**
     * Timeout comes from the scene and loadParams.loadTimeOut, or 0 when params are null; a null
     * onTimeout becomes a no-op. Returns null on any failure, so callers must check.
     */
    public static AdLoadSession create(final BidRequestEntity.SpaceScene spaceType, final AdLoadParams loadParams, final LogDataProxy logData, final Runnable onTimeout) {
        try {
            AdLoadRequestController controller = AdLoadRequestController.newController(Constant.getTimeoutForScene(spaceType, loadParams != null ? loadParams.loadTimeOut : 0), onTimeout != null ? onTimeout : () -> {
            });
            AdLoadSession session = new AdLoadSession(controller, logData);
            if (logData != null) {
                // Copying the controller's start time makes the logged duration and the
                // controller's timing measure from the same instant.
                long time = controller.startTime;

                try {
                    logData.startTime = time;
                } catch (Throwable t) {
                    AdvistaCrashHandler.reportInstrumentedCatch(t);
                }
            }

            return session;
        } catch (Throwable t) {
            AdvistaCrashHandler.reportInstrumentedCatch(t);
            return null;
        }
    }

    /**
     * Completions other than IN_TIME and TIMED_OUT do nothing. isLog only gates the timeout
     * report; the in-time report and callback always run.
     */
    public final void onLoadFinished(final boolean isLog, final Runnable onComplete) {
        AdLoadRequestController.Completion completion = this.requestController.getCompletion();
        if (completion == AdLoadRequestController.Completion.IN_TIME) {
            LogDataProxy proxy = this.logData;
            if (proxy != null) {
                long elapsed = this.requestController.getElapsedTime();

                try {
                    proxy.cachedDuration = Math.max(0L, elapsed);
                } catch (Throwable t) {
                    AdvistaCrashHandler.reportInstrumentedCatch(t);
                }

                try {
                    Context ctx = proxy.context;

                    try {
                        LogUtils.reportWithObject(ctx, 6, 1, 0, proxy.buildParamJson());
                    } catch (Throwable ignored) {
                    }
                } catch (Throwable t) {
                    AdvistaCrashHandler.reportInstrumentedCatch(t);
                }
            }

            if (onComplete != null) {
                try {
                    onComplete.run();
                } catch (Throwable ignored) {
                }
            }
        } else if (completion == AdLoadRequestController.Completion.TIMED_OUT && isLog) {
            AdLoadRequestController controller = this.requestController;
            try {
                // The controller state must also be TIMED_OUT, not just the completion, before a
                // report is sent.
                if (controller.state.get() != AdLoadRequestController.State.TIMED_OUT) {
                    return;
                }

                // only the first caller reports the timeout
                if (!controller.timeoutReported.compareAndSet(false, true)) {
                    return;
                }
            } catch (Throwable t) {
                AdvistaCrashHandler.reportInstrumentedCatch(t);
                return;
            }

            LogDataProxy proxy = this.logData;
            if (proxy != null) {
                long elapsed = this.requestController.getElapsedTime();

                try {
                    proxy.cachedDuration = Math.max(0L, elapsed);
                } catch (Throwable t) {
                    AdvistaCrashHandler.reportInstrumentedCatch(t);
                }

                try {
                    Context ctx = proxy.context;

                    try {
                        // The timeout report is the normal parameter JSON plus an errMsg field,
                        // sent with the same 6/1/0 codes as the in-time report.
                        JSONObject jsonObject = proxy.buildParamJson();

                        try {
                            jsonObject.put("errMsg", "加载超时");
                        } catch (Throwable t) {
                            LogUtils.reportException("LogDataProxy", t);
                        }

                        LogUtils.reportWithObject(ctx, 6, 1, 0, jsonObject);
                    } catch (Throwable ignored) {
                    }
                } catch (Throwable t) {
                    AdvistaCrashHandler.reportInstrumentedCatch(t);
                }
            }
        }

    }

    /**
     * Returns false without running the action unless the completion is IN_TIME. Otherwise it
     * records the elapsed duration, runs the action with its exceptions swallowed, and returns
     * true even if the action threw.
     */
    public final boolean runIfInTime(final Runnable action) {
        if (this.requestController.getCompletion() != AdLoadRequestController.Completion.IN_TIME) {
            return false;
        } else {
            LogDataProxy proxy = this.logData;
            if (proxy != null) {
                long elapsed = this.requestController.getElapsedTime();

                try {
                    proxy.cachedDuration = Math.max(0L, elapsed);
                } catch (Throwable t) {
                    AdvistaCrashHandler.reportInstrumentedCatch(t);
                }
            }

            if (action != null) {
                try {
                    action.run();
                } catch (Throwable ignored) {
                }
            }

            return true;
        }
    }
}
