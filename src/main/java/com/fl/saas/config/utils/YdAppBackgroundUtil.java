/*
 * Tracks whether the app is in the foreground by counting started activities that are not dialogs
 * or translucent, and requests hot-start splash and interstitial ads when the app returns after a
 * long enough absence. The application registers the lifecycle callbacks once. When the counter
 * drops to zero, the code records the background time and reports recently shown ads. When it
 * rises back to one, onAppForeground reports the click result for a clicked ad and asks
 * YdStateUtil for a one-second check. Only if no notification arrived does checkSpread run: the
 * splash comes first, and the interstitial follows once the splash closes, fails or is not
 * configured. Ad callbacks call beginRequest and endRequest on YdStateUtil to mark loading and
 * five-second display windows.
 */
package com.fl.saas.config.utils;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.WindowManager;

import com.fl.saas.base.inner.YdAdTempHelper;
import com.fl.saas.base.inner.spread.YdSpreadActivity;
import com.fl.saas.base.interfaces.AdViewInterstitialListener;
import com.fl.saas.base.interfaces.AdViewSpreadListener;
import com.fl.saas.base.rest.ReportHelper;
import com.fl.saas.common.saas.bean.AdSource;
import com.fl.saas.config.exception.YdError;
import com.fl.saas.ydsdk.YdInterstitial;
import com.fl.saas.ydsdk.YdSpread;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 应用前后台工具
 */
public class YdAppBackgroundUtil {
    /** 热启动广告展示超时自动清理时间 */
    private static final long HOT_AD_DISPLAY_END_TIMEOUT_MS = 5000L;

    /** 唤醒参数 */
    private WParams wParamsInterstitial;
    /**
     * Splash wake-up parameters; if null, a wake-up time of zero or less, or an empty place id, no
     * hot splash is requested.
     */
    private WParams wParamsSpread;

    /**
     * Activity that brought the app back to the foreground, held weakly so the singleton does not
     * keep it alive; every ad callback re-checks it before use.
     */
    private WeakReference<Activity> activityRef;
    /** 热启动插屏广告展示所在的 activity 类名 */
    private String showActivityName = "";
    /**
     * Class name of the last known top activity, compared with showActivityName before an
     * interstitial is shown.
     */
    private String foregroundName = "";
    /**
     * Wall-clock milliseconds when the started-activity count last reached zero; stays 0 until the
     * first trip to the background.
     */
    private long backgroundTime = 0;
    /**
     * Non-null while a hot splash is loading or showing, which stops checkSpread from requesting a
     * second one.
     */
    private YdSpread ydSpread;
    private YdInterstitial ydInterstitial;

    /** 是否开启监听 */
    private boolean hasInit = false;
    /**
     * Number of started activities, leaving out any that isDialogOrTranslucentTheme accepts; 0
     * means the app is in the background.
     */
    private final AtomicInteger mActivityCounter = new AtomicInteger(0);
    /** 应用是否处于后台 */
    private boolean mIsAppInBackground = false;

    /** 点击广告对象, 用于后续数据上报 */
    private boolean reportBackground = false;
    /**
     * Ad whose click is awaiting a result report; cleared once "0" or "1" has been reported.
     */
    private AdSource clickAdSource;

    /**
     * Window in seconds for reporting shown ads on going to the background; zero or less turns
     * reporting off.
     */
    private int reportSecondsLimit = 0;

    /**
     * Pending five-second display-end runnables, one per ad kind, kept so they can be removed when
     * the ad closes first.
     */
    private Runnable spreadDisplayEndTimeout;
    private Runnable interstitialDisplayEndTimeout;

    /**
     * Clears the field before removing the runnable, so a later schedule cannot be cancelled by a
     * stale reference.
     */
    private void cancelHotAdDisplayEndTimeout(boolean isSpread) {
        Runnable runnable;
        if (isSpread) {
            runnable = spreadDisplayEndTimeout;
            spreadDisplayEndTimeout = null;
        } else {
            runnable = interstitialDisplayEndTimeout;
            interstitialDisplayEndTimeout = null;
        }
        if (runnable != null) {
            DeviceUtil.removePostUI(runnable);
        }
    }

    /**
     * Reads windowIsFloating from the activity theme, defaulting to false; the TypedArray must be
     * recycled after reading.
     */
    private boolean checkDialogTheme(Activity activity) {
        final TypedArray ta = activity.getTheme().obtainStyledAttributes(
                new int[] { android.R.attr.windowIsFloating });
        boolean isFloating = ta.getBoolean(0, false);
        ta.recycle();
        return isFloating;
    }

    /**
     * Requests an interstitial only when the foreground activity is alive, the wake-up conditions
     * hold, and its class equals showActivityName.
     */
    private void checkInterstitial() {
        if (activityRef != null && activityRef.get() != null && !activityRef.get().isFinishing()) {
            if (needWakeUpInterstitialAd() && System.currentTimeMillis() - backgroundTime > wParamsInterstitial.getWakeUpTime()) {
                if (showActivityName.equals(activityRef.get().getComponentName().getClassName())) {
                    // A hot interstitial is loaded asynchronously, so onAdReady checks the
                    // activity and the top activity again before showing.
                    ydInterstitial = new YdInterstitial.Builder(activityRef.get())
                            .setKey(wParamsInterstitial.getPlaceId()).setIsHot(true)
                            .setInterstitialListener(new AdViewInterstitialListener() {
                                @Override
                                public void onAdReady() {
                                    // Balances the beginRequest made right after
                                    // requestInterstitial.
                                    YdStateUtil.getInstance().endRequest();
                                    boolean needShow = true;
                                    if (activityRef == null || activityRef.get() == null || activityRef.get().isFinishing()) {
                                        needShow = false;
                                    } else {
                                        // If there is no top activity, the previous foregroundName
                                        // is kept for the comparison.
                                        Activity topActivity = DeviceUtil.getTopActivity();
                                        if (topActivity != null) {
                                            foregroundName = topActivity.getComponentName().getClassName();
                                        }
                                        if (ydInterstitial == null || !showActivityName.equals(foregroundName)) {
                                            needShow = false;
                                        }
                                    }
                                    if (needShow) {
                                        ydInterstitial.show(activityRef.get());
                                    } else if (ydInterstitial != null) {
                                        ydInterstitial.destroy();
                                        ydInterstitial = null;
                                    }
                                }

                                @Override
                                public void onAdClick(String adId) {
                                }

                                @Override
                                public void onAdDisplay() {
                                    // The display opens a counted window that a close or the
                                    // five-second timeout ends.
                                    startHotAdOnDisplay(false);
                                }

                                @Override
                                public void onAdClosed() {
                                    // Ends the display window, or on failure ends the load request
                                    // still counted from requestInterstitial.
                                    endHotAdAndCancelTimeout(false);
                                    if (ydInterstitial != null) {
                                        ydInterstitial.destroy();
                                        ydInterstitial = null;
                                    }
                                }

                                @Override
                                public void onAdFailed(YdError error) {
                                    endHotAdAndCancelTimeout(false);
                                    if (ydInterstitial != null) {
                                        ydInterstitial.destroy();
                                        ydInterstitial = null;
                                    }
                                }
                            }).build();
                    ydInterstitial.requestInterstitial();
                    // Marks loading; onAdReady or a failure ends it.
                    YdStateUtil.getInstance().beginRequest();
                }
            }
        }
    }

    private void checkSpread(Activity activity) {
        if (needWakeUpSpreadAd()) {
            // 已初始化
            if (ydSpread != null) {
                checkInterstitial();
                return;
            }
            ydSpread = new YdSpread.Builder(activity).setIsHot(true)
                    .setKey(wParamsSpread.getPlaceId()).setSpreadLoadListener(adSource -> {
                        YdStateUtil.getInstance().endRequest();
                        if (ydSpread != null && activityRef != null && activityRef.get() != null && !activityRef.get().isFinishing()) {
                            YdAdTempHelper.getInstance().setSpreadAd(adSource);
                            Intent intent = new Intent(activityRef.get(), YdSpreadActivity.class);
                            intent.putExtra("id", ydSpread.getReqId());
                            activityRef.get().startActivity(intent);
                        }
                    }).setSpreadListener(new AdViewSpreadListener() {
                        @Override
                        public void onAdClick(String adId) {
                        }

                        @Override
                        public void onAdDisplay() {
                            startHotAdOnDisplay(true);
                        }

                        @Override
                        public void onAdClose() {
                            endHotAdAndCancelTimeout(true);
                            if (ydSpread != null) {
                                // After the splash is released, checkInterstitial runs so an
                                // interstitial can follow the splash on the same return.
                                YdAdTempHelper.getInstance().closeSpreadSpread(ydSpread.getReqId());
                                ydSpread.destroy();
                                ydSpread = null;
                                checkInterstitial();
                            }
                        }

                        @Override
                        public void onAdFailed(YdError error) {
                            // On failure this also ends the load request counted since
                            // requestSpread.
                            endHotAdAndCancelTimeout(true);
                            if (ydSpread != null) {
                                YdAdTempHelper.getInstance().closeSpreadSpread(ydSpread.getReqId());
                                ydSpread.destroy();
                                ydSpread = null;
                                checkInterstitial();
                            }
                        }
                    }).build();
            ydSpread.requestSpread();
            YdStateUtil.getInstance().beginRequest();
        } else {
            checkInterstitial();
        }
    }

    /**
     * Reads windowIsTranslucent from the theme, defaulting to false.
     */
    private boolean checkTranslucentTheme(Activity activity) {
        final TypedArray ta = activity.getTheme().obtainStyledAttributes(new int[]{android.R.attr.windowIsTranslucent});
        boolean isTranslucentOrFloating = ta.getBoolean(0, false);
        ta.recycle();
        return isTranslucentOrFloating;
    }

    /**
     * Shared by close and failure paths; errors are logged so an ad callback never throws.
     */
    private void endHotAdAndCancelTimeout(boolean isSpread) {
        try {
            cancelHotAdDisplayEndTimeout(isSpread);
            YdStateUtil.getInstance().endRequest();
        } catch (Throwable t) {
            LogcatUtil.debug(t);
        }
    }

    public static YdAppBackgroundUtil getInstance() {
        return Holder.INSTANCE;
    }

    /**
     * Times are in milliseconds. Example: wakeUpTime 30000 and backgroundTime 100000 gives true at
     * 140000 (40000 > 30000) and false at 120000.
     */
    private boolean needWakeUpInterstitialAd() {
        return wParamsInterstitial != null && wParamsInterstitial.getWakeUpTime() > 0
                && !TextUtils.isEmpty(wParamsInterstitial.getPlaceId())
                && !TextUtils.isEmpty(showActivityName)
                && System.currentTimeMillis() - backgroundTime > wParamsInterstitial.getWakeUpTime();
    }

    private boolean needWakeUpSpreadAd() {
        return wParamsSpread != null && wParamsSpread.getWakeUpTime() > 0
                && !TextUtils.isEmpty(wParamsSpread.getPlaceId())
                && System.currentTimeMillis() - backgroundTime > wParamsSpread.getWakeUpTime();
    }

    /**
     * Cancelling the pending state check means an ad from a quick earlier return does not fire
     * after leaving again.
     */
    private void onAppBackground() {
        Log.d("YdSDK-API", "onAppBackground");
        YdStateUtil.getInstance().cancelPendingCheck();
        // Stops the five-second click timer from reporting "0", so the return from the background
        // reports "1" instead.
        reportBackground = false;
        backgroundTime = System.currentTimeMillis();
        reportShowAd();
    }

    private void onAppForeground(Activity activity) {
        foregroundName = activity.getComponentName().getClassName();
        Log.d("YdSDK-API", "onAppForeground"+ foregroundName + showActivityName);
        activityRef = new WeakReference<>(activity);
        if (clickAdSource != null) {
            reportBackground = false;
            ReportHelper.getInstance().
                    reportDpEffect(clickAdSource, "1", System.currentTimeMillis()-backgroundTime);
            clickAdSource = null;
        }
        // After one second, a false result means markNotified was not called since this request,
        // so ads are checked; force notify gives true at once and skips them.
        YdStateUtil.getInstance().requestStateCheck(notified -> {
            if (!notified) {
                // Read again because the activity may have finished or been collected during the
                // one-second delay.
                Activity topActivity = activityRef == null ? null : activityRef.get();
                if (topActivity != null && !topActivity.isFinishing()) {
                    checkSpread(topActivity);
                }
            }
        });
    }

    /**
     * Example: with a limit of 30, an ad shown 12000 ms ago is reported with distance 12000, and
     * one shown 45000 ms ago is dropped.
     */
    private void reportShowAd() {
        try {
            if (reportSecondsLimit > 0) {
                List<AdSource> showAd = ReportHelper.getInstance().getShowAd();
                if (showAd != null && !showAd.isEmpty()) {
                    List<AdSource> reportShowAd = new ArrayList<>();
                    long currentTime = System.currentTimeMillis();
                    Iterator<AdSource> iterator = showAd.iterator();
                    while (iterator.hasNext()) {
                        AdSource item = iterator.next();
                        if (item != null) {
                            long distanceFromShowTime = currentTime - item.showTime;
                            if (distanceFromShowTime < reportSecondsLimit * 1000L) {
                                item.distanceFromShowTime = distanceFromShowTime;
                                reportShowAd.add(item);
                            }
                            // Each non-null item is removed whether it is reported or not, so
                            // every shown ad is looked at only once.
                            iterator.remove();
                            ReportHelper.getInstance().removeShowAd(item);
                        }
                    }
                    // Called even when every item was too old and the list is empty.
                    ReportHelper.getInstance().reportShowAd(reportShowAd);
                }
            }
        } catch (Throwable throwable) {
            LogcatUtil.debug(throwable);
        }
    }

    /**
     * Cancels first, so at most one end runnable per ad kind is pending.
     */
    private void scheduleHotAdDisplayEndTimeout(boolean isSpread) {
        cancelHotAdDisplayEndTimeout(isSpread);
        Runnable r = () -> {
            try {
                if (isSpread) {
                    // The runnable clears its own field before ending the window, so a later
                    // cancel does nothing.
                    spreadDisplayEndTimeout = null;
                } else {
                    interstitialDisplayEndTimeout = null;
                }
                YdStateUtil.getInstance().endRequest();
            } catch (Throwable t) {
                LogcatUtil.debug(t);
            }
        };
        if (isSpread) {
            spreadDisplayEndTimeout = r;
        } else {
            interstitialDisplayEndTimeout = r;
        }
        DeviceUtil.postUIDelayed(HOT_AD_DISPLAY_END_TIMEOUT_MS, r);
    }

    private void startHotAdOnDisplay(boolean isSpread) {
        try {
            // Paired with the endRequest in the timeout runnable or in endHotAdAndCancelTimeout,
            // whichever runs first.
            YdStateUtil.getInstance().beginRequest();
            scheduleHotAdDisplayEndTimeout(isSpread);
        } catch (Throwable t) {
            LogcatUtil.debug(t);
        }
    }

    public boolean checkInterstitialPlaceId(String key) {
        // True only for a non-empty key equal to the interstitial place id; false when no
        // interstitial parameters are set.
        return wParamsInterstitial != null && !TextUtils.isEmpty(key) && key.equals(wParamsInterstitial.getPlaceId());
    }

    /**
     * 是否为弹窗主题或透明主题
     */
    public boolean isDialogOrTranslucentTheme(Activity activity) {
        try {
            WindowManager.LayoutParams attr = activity.getWindow().getAttributes();
            boolean isWrapWidth = attr.width == WindowManager.LayoutParams.WRAP_CONTENT;
            boolean isWrapHeight = attr.height == WindowManager.LayoutParams.WRAP_CONTENT;
            boolean hasDimFlag = (attr.flags & WindowManager.LayoutParams.FLAG_DIM_BEHIND) != 0;

            boolean isTranslucentOrFloating = checkTranslucentTheme(activity);
            boolean isFloating = checkDialogTheme(activity);
            // Any single sign is enough: wrap-content width or height, dim behind, a translucent
            // theme or a floating theme.
            return isWrapWidth || isWrapHeight || hasDimFlag || isTranslucentOrFloating || isFloating;
        } catch (Throwable t) {
            // On error the activity is treated as a dialog and left out of the count.
            return true;
        }
    }

    /**
     * 需要在application进行注册
     */
    public void registerActivityLifecycleCallbacks(Context context) {
        try {
            // hasInit stops a second registration; if the cast to Application throws, the error is
            // logged and hasInit stays false.
            if (context != null && !hasInit) {
                ((Application) context.getApplicationContext()).registerActivityLifecycleCallbacks(new AppLifecycleTracker());
                hasInit = true;
            }
        } catch (Throwable throwable) {
            LogcatUtil.debug(throwable);
        }
    }

    /**
     * Seconds window used by reportShowAd.
     */
    public void setBrtr(int secondsLimit) {
        reportSecondsLimit = secondsLimit;
    }

    public void setClickAdSource(AdSource adSource) {
        this.clickAdSource = adSource;
        if (this.clickAdSource != null) {
            reportBackground = true;
            // If the app is still in the foreground after five seconds, "0" is reported with no
            // duration and the ad is cleared.
            DeviceUtil.postUIDelayed(5 * 1000, () -> {
                if (reportBackground && clickAdSource != null) {
                    ReportHelper.getInstance().reportDpEffect(clickAdSource, "0", 0);
                    clickAdSource = null;
                }
            });
        }
    }

    public void setShowActivityName(String showActivityName) {
        this.showActivityName = showActivityName;
    }

    public void setWakeUpParamsInterstitial(WParams wParamsInterstitial) {
        this.wParamsInterstitial = wParamsInterstitial;
    }

    public void setWakeUpParamsSpread(WParams wParamsSpread) {
        this.wParamsSpread = wParamsSpread;
    }

    /**
     * 内部类实现 ActivityLifecycleCallbacks
     */
    private class AppLifecycleTracker implements Application.ActivityLifecycleCallbacks {

        /**
         * Only the started and stopped callbacks change state; the rest do nothing.
         */
        @Override
        public void onActivityCreated(Activity activity, Bundle bundle) { }

        @Override
        public void onActivityPaused(Activity activity) { }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle bundle) { }

        @Override
        public void onActivityResumed(Activity activity) { }

        @Override
        public void onActivityDestroyed(Activity activity) { }

        @Override
        public void onActivityStarted(Activity activity) {
            try {
                if (isDialogOrTranslucentTheme(activity)) {
                    return;
                }
                int newCount = mActivityCounter.incrementAndGet();
                // Only the step from 0 to 1 after a recorded background counts; mIsAppInBackground
                // starts false, so the first launch never triggers ads.
                if (newCount == 1) {
                    if (mIsAppInBackground) {
                        mIsAppInBackground = false;
                        onAppForeground(activity);
                    }
                }
            } catch (Throwable throwable) {
                LogcatUtil.debug(throwable);
            }
        }

        @Override
        public void onActivityStopped(Activity activity) {
            try {
                // The same skip rule as in onActivityStarted, which keeps increments and
                // decrements paired for each activity.
                if (isDialogOrTranslucentTheme(activity)) {
                    return;
                }
                int newCount = mActivityCounter.decrementAndGet();
                if (newCount == 0) {
                    mIsAppInBackground = true;
                    onAppBackground();
                }
            } catch (Throwable throwable) {
                LogcatUtil.debug(throwable);
            }
        }
    }

    /**
     * The instance is created when getInstance first loads the Holder class.
     */
    private static final class Holder {
        private static final YdAppBackgroundUtil INSTANCE = new YdAppBackgroundUtil();
    }

    private YdAppBackgroundUtil() { }
}
