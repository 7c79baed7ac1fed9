/*
 * Wraps a platform-specific native ad object of type T and adds shared behaviour on top of it:
 * event forwarding, exposure and click reporting, container binding, timed refresh, timed rotation
 * through extra ads, and factories for shake, slide and incline interaction views. Subclasses
 * supply init, render and createNativeMaterial. Callers must call renderAdContainer before
 * prepare; prepare then records the activity, reports the show request, renders through the
 * subclass and may add a guide label. Subclasses call onAdImpressedEvent on impression. That call
 * starts either a refresh timer, which swaps in a newly loaded express ad, or a cycle timer, which
 * fades between the container and sibling cycle views. Both timers stop on close, on window detach
 * and on destroy.
 */
package com.fl.saas.base.innterNative;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.fl.saas.api.AdParams;
import com.fl.saas.api.mixNative.NativeAd;
import com.fl.saas.api.mixNative.NativeAdView;
import com.fl.saas.api.mixNative.NativeClickCallbackListener;
import com.fl.saas.api.mixNative.NativeEventListener;
import com.fl.saas.api.mixNative.NativeLoadListener;
import com.fl.saas.api.mixNative.NativeMaterial;
import com.fl.saas.api.mixNative.NativePrepareInfo;
import com.fl.saas.base.adapter.base.ReportEventListener;
import com.fl.saas.base.bidding.BiddingResult;
import com.fl.saas.base.interfaces.MixNativeCycleDataListener;
import com.fl.saas.base.manager.MixNativeManager;
import com.fl.saas.base.widget.AdInfo;
import com.fl.saas.base.widget.FingerSlidingAndTwistingView;
import com.fl.saas.base.widget.FingerSlidingView;
import com.fl.saas.base.widget.InclineView;
import com.fl.saas.base.widget.ShakeView;
import com.fl.saas.base.widget.WinAdInfo;
import com.fl.saas.common.saas.bean.AdSource;
import com.fl.saas.common.util.CommConstant;
import com.fl.saas.common.util.ViewHelper;
import com.fl.saas.common.util.YdImageLoader;
import com.fl.saas.common.util.feature.Optional;
import com.fl.saas.common.widget.VisibilityLayout;
import com.fl.saas.config.exception.YdError;
import com.fl.saas.config.utils.DeviceUtil;
import com.fl.saas.config.utils.LogcatUtil;
import com.fl.saas.s2s.R;
import com.fl.saas.ydsdk.api.YdSDK;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public abstract class BaseNativeAd<T> implements NativeAd, MixNativeCycleDataListener {
    /**
     * Log tag built by CommConstant.getObjTag from "Native" and this instance, so log lines can be
     * told apart per ad object.
     */
    private final String TAG = CommConstant.getObjTag("Native", this);
    /**
     * Guards the exposure report and the onAdImpressed callback so each fires once per instance,
     * even though onAdImpressedEvent can be called many times.
     */
    private boolean isReportExposure = false;
    /**
     * Set by prepare. Both timer tasks replace it with DeviceUtil.getTopActivity() when the
     * referenced activity is gone or finishing.
     */
    private WeakReference<Activity> showActivityRef;
    /**
     * Latest ad loaded by the refresh timer. The previous one has its listener cleared and is
     * released when replaced, and destroy releases the last one.
     */
    private NativeAd refreshNativeAD;
    private List<NativeAd> mCycleNativeAds;
    private AdParams requestParams;
    /**
     * Non-null while the matching timer is scheduled. checkRefreshAd and checkCycleAd return early
     * on a non-null timer, so at most one of each is running.
     */
    private Timer mTimer, mCycleTimer;
    /**
     * Cleared through setCanRefresh; ads loaded by the refresh timer get false so they never start
     * a refresh chain of their own. It also gates the detach listener in onAdImpressedEvent, the
     * refresh-versus-cycle choice and view teardown in destroy.
     */
    private boolean mCanRefresh = true;
    /**
     * Seconds between cycle switches; zero or less means cycling is never scheduled, and
     * onAdCloseEvent resets it to zero.
     */
    private int mCycleNativeTime;
    /**
     * Reset to true by prepare and by the cycle timer when it returns to the container;
     * showNextCycleView sets it to false.
     */
    private boolean isShowOriginalView = true;// 是否正在显示原始视图

    /**
     * The visible share of the container must be strictly greater than this percentage for a
     * refresh tick to load a new ad.
     */
    private static final int REFRESH_MIN_VISIBLE_PERCENT = 70;
    private static final int GUIDE_TEXT_SIZE_SP = 10;  // 文字大小（sp）
    private static final int GUIDE_PADDING_HORIZONTAL_DP = 4;  // 水平内边距（dp）
    private static final int GUIDE_PADDING_VERTICAL_DP = 2;   // 垂直内边距（dp）
    private static final int GUIDE_MARGIN_DP = 4;  // 外边距（dp）

    /**
     * Supplies ad info and the AdSource lazily; the source drives refresh settings, the request
     * id, the cycle/refresh choice and the guide label check.
     */
    public interface AdInfoMapper {
        AdInfo getAdInfo();

        AdSource getSource();
    }

    /**
     * Optional price source; getECPM falls back to 0 when none is set.
     */
    public interface EcpmMapper {
        int getECPM();
    }

    private EcpmMapper mEcpmMapper;

    public interface WinAdInfoMapper {
        WinAdInfo getAdInfo();
    }

    private WinAdInfoMapper mWinAdInfoMapper;
    private AdInfoMapper mAdInfoMapper;

    private NativeAdView mNativeAdView;
    private View selfRenderView;

    /**
     * Wraps the possibly null listener so callbacks are skipped silently when none was set or
     * destroy cleared it.
     */
    private Optional<NativeEventListener> getEventListener() {
        return Optional.ofNullable(mEventListener);
    }

    /**
     * Used by each refresh tick. It requires window focus, a VISIBLE window, a non-empty global
     * visible rectangle and the area check below; any exception counts as not visible.
     */
    private boolean isNativeAdViewReallyVisible() {
        try {
            if (mNativeAdView == null) return false;
            // 确保视图已显示、可见且未被回收（如滚动列表中的已回收视图）
            if (!mNativeAdView.hasWindowFocus() || mNativeAdView.getWindowVisibility() != View.VISIBLE) {
                return false;
            }
            Rect visibleRect = new Rect();
            if (!mNativeAdView.getGlobalVisibleRect(visibleRect)) {
                return false; // 不可见（完全滑出屏幕）
            }
            // 核心判断：可见面积是否达到总面积的指定比例
            return isNativeAdViewAreaEffective(visibleRect);
        } catch (Throwable e) {
            LogcatUtil.debug(e);
        }
        return false;
    }

    /**
     * Worked example: a 1000x500 container has area 500000, and a visible rect of 1000x360 gives
     * 360000. Then 36,000,000 > 35,000,000, so the check passes; at 1000x350 both sides equal
     * 35,000,000 and it fails.
     */
    private boolean isNativeAdViewAreaEffective(Rect visibleRect) {
        try {
            if (mNativeAdView == null) return false;
            // 1. 总面积
            int totalWidth = mNativeAdView.getWidth();
            int totalHeight = mNativeAdView.getHeight();
            // An unlaid-out view has zero size and is treated as not visible, which also avoids a
            // zero denominator.
            if (totalWidth <= 0 || totalHeight <= 0) return false; // 视图未布局（面积为0）

            // Products are taken in long so large views cannot overflow int before the comparison.
            long totalArea = (long) totalWidth * totalHeight;

            // 2. 可见面积
            long visibleArea = (long) visibleRect.width() * visibleRect.height();

            // 3. 有效面积比例：可见面积 / 总面积 > 指定比例
            return visibleArea * 100 > totalArea * REFRESH_MIN_VISIBLE_PERCENT;

        } catch (Throwable e) {
            LogcatUtil.debug(e);
        }
        return false;
    }

    /**
     * Starts the periodic refresh timer at most once, and only for express ads that still allow
     * refresh and whose source has refresh equal to 1 with a positive refresh_time in seconds.
     */
    private void checkRefreshAd() {
        if (mTimer != null) return;
        boolean mCanRefresh = this.mCanRefresh;
        // The field is copied into a local of the same name, so this check reads the instance
        // value as it was at entry.
        if (!isNativeExpress() || !mCanRefresh) return;
        AdSource source = null;
        if (mAdInfoMapper != null && mAdInfoMapper.getSource() != null) {
            source = mAdInfoMapper.getSource();
        }
        // The first run happens one full period after scheduling, then every period; refresh_time
        // is multiplied by 1000 to get milliseconds.
        if (source == null || source.refresh != 1 || source.refresh_time <= 0) return;
        mTimer = new Timer();
        mTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                try {
                    // An off-screen or mostly covered container skips this tick only; the timer
                    // keeps running and checks again next period.
                    if (!isNativeAdViewReallyVisible()) return;
                    // When the activity from prepare is gone, the top activity is tried; if that
                    // is also missing or finishing, the tick does nothing.
                    if (showActivityRef == null || showActivityRef.get() == null || showActivityRef.get().isFinishing()) {
                        showActivityRef = new WeakReference<>(DeviceUtil.getTopActivity());
                    }
                    if (showActivityRef == null || showActivityRef.get() == null || showActivityRef.get().isFinishing())
                        return;
                    // Reloads with the same AdParams given to setNativeAdParams, so the
                    // replacement ad is requested like the original one.
                    YdSDK.loadMixNative(showActivityRef.get(), requestParams, new NativeLoadListener() {
                        @Override
                        public void onNativeAdLoaded(NativeAd nativeAd) {
                            // View changes are handed to DeviceUtil.postUI. hasDestroy is checked
                            // again inside because destroy may run while the load is in flight; a
                            // late ad is released in the else branch.
                            DeviceUtil.postUI(() -> {
                                if (!hasDestroy && mNativeAdView != null) {
                                    // Only express results are swapped in; a non-express result is
                                    // neither stored nor released here.
                                    if (nativeAd != null && nativeAd.isNativeExpress()) {
                                        // The listener is cleared before release so the outgoing
                                        // ad cannot forward more events to this object's listener.
                                        if (refreshNativeAD != null) {
                                            refreshNativeAD.setNativeEventListener(null);
                                            refreshNativeAD.release();
                                        }
                                        refreshNativeAD = nativeAd;
                                        refreshNativeAD.setCanRefresh(false);
                                        // Forwards the refreshed ad's events with the outer
                                        // mNativeAdView, so the caller keeps seeing one view.
                                        // Failures are ignored, and a close stops both timers.
                                        refreshNativeAD.setNativeEventListener(new NativeEventListener() {
                                            @Override
                                            public void onAdClicked(NativeAdView adView) {
                                                getEventListener().ifPresent((NativeEventListener nativeEventListener) -> nativeEventListener.onAdClicked(mNativeAdView));
                                            }

                                            @Override
                                            public void onAdFailed(NativeAdView adView, YdError ydError) {
                                            }

                                            @Override
                                            public void onAdImpressed(NativeAdView adView) {
                                                getEventListener().ifPresent((NativeEventListener nativeEventListener) -> nativeEventListener.onAdImpressed(mNativeAdView));
                                            }

                                            @Override
                                            public void onAdClose(NativeAdView adView) {
                                                getEventListener().ifPresent((NativeEventListener nativeEventListener) -> nativeEventListener.onAdClose(mNativeAdView));
                                                stopRefresh();
                                                stopCycle();
                                            }

                                            @Override
                                            public void onAdVideoStart(NativeAdView adView) {
                                                getEventListener().ifPresent((NativeEventListener nativeEventListener) -> nativeEventListener.onAdVideoStart(mNativeAdView));
                                            }

                                            @Override
                                            public void onAdVideoEnd(NativeAdView adView) {
                                                getEventListener().ifPresent((NativeEventListener nativeEventListener) -> nativeEventListener.onAdVideoEnd(mNativeAdView));
                                            }

                                            @Override
                                            public void onAdVideoProgress(NativeAdView adView, long current) {
                                                getEventListener().ifPresent((NativeEventListener nativeEventListener) -> nativeEventListener.onAdVideoProgress(mNativeAdView, current));
                                            }
                                        });
                                        // Without a media view the new ad is still stored as
                                        // refreshNativeAD, but the container keeps its current
                                        // content.
                                        if (nativeAd.getAdMaterial() != null && nativeAd.getAdMaterial().getAdMediaView() != null) {
                                            View mediaView = nativeAd.getAdMaterial().getAdMediaView();
                                            if (mediaView != null && mNativeAdView != null) {
                                                // A view can have only one parent, so the media view
                                                // is detached first and the container emptied before
                                                // it is added at full size.
                                                ViewHelper.removeParent(mediaView);
                                                mNativeAdView.removeAllViews();
                                                mNativeAdView.addView(mediaView, ViewHelper.getMatchParent());
                                                // The new ad is bound to the same container with no
                                                // self-render view, then prepared with the current
                                                // activity.
                                                nativeAd.renderAdContainer(mNativeAdView, null);
                                                NativePrepareInfo prepareInfo = new NativePrepareInfo();
                                                prepareInfo.setActivity(showActivityRef.get());
                                                nativeAd.prepare(prepareInfo);
                                            }
                                        }
                                    }
                                } else {
                                    if (nativeAd != null) nativeAd.release();
                                }
                            });
                        }

                        // Load failures are dropped; the next tick simply tries again.
                        @Override
                        public void onAdFailed(YdError ydError) {
                        }
                    });
                } catch (Throwable e) {
                    LogcatUtil.debug(e);
                }
            }
        }, source.refresh_time * 1000L, source.refresh_time * 1000L);
    }

    /**
     * Index of the next cycle ad to build; showNextCycleView increments it after each switch, and
     * the click handling moves it back when it removes an entry.
     */
    private int cycleIndex;
    /**
     * Cycle view currently added next to the container in parentViewGroup, or null while none is
     * shown.
     */
    private NativeAdView cycleNativeAdView;
    /**
     * Parent of mNativeAdView captured on a cycle switch; cycle views are added there as siblings
     * of the container.
     */
    private ViewGroup parentViewGroup;

    /**
     * Cycling and refresh exclude each other: when the source enables refresh and mCanRefresh is
     * true, no cycle timer starts. Cycling also needs no running cycle timer, a positive period
     * and a non-empty list from setCycleNativeAd.
     */
    private void checkCycleAd() {
        AdSource source = null;
        if (mAdInfoMapper != null && mAdInfoMapper.getSource() != null) {
            source = mAdInfoMapper.getSource();
        }
        if (source != null && mCanRefresh) {
            if (source.refresh == 1 && source.refresh_time > 0) return;
        }
        if (mCycleTimer != null) return;
        if (mCycleNativeTime <= 0) return;
        if (mCycleNativeAds == null || mCycleNativeAds.isEmpty()) return;
        mCycleTimer = new Timer();
        // Trace with two cycle ads: tick 1 shows ad 0 (index becomes 1), tick 2 shows ad 1 (index
        // 2), tick 3 finds 2 ≥ size and fades back to the container, and tick 4 starts over from
        // ad 0.
        mCycleTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                try {
                    if (showActivityRef == null || showActivityRef.get() == null || showActivityRef.get().isFinishing()) {
                        showActivityRef = new WeakReference<>(DeviceUtil.getTopActivity());
                    }
                    if (showActivityRef == null || showActivityRef.get() == null || showActivityRef.get().isFinishing())
                        return;
                    DeviceUtil.postUI(() -> {
                        if (mCycleNativeAds != null) {
                            // Leaving the container always restarts the rotation from the first
                            // cycle ad.
                            if (isShowOriginalView) {
                                cycleIndex = 0;
                                showNextCycleView();
                            } else {
                                if (cycleIndex < mCycleNativeAds.size()) {
                                    showNextCycleView();
                                } else {
                                    isShowOriginalView = true;
                                    cycleIndex = 0;
                                    // cycleAnimal shows its first argument and hides the second,
                                    // so this fades the container back in over the current cycle
                                    // view.
                                    if (cycleNativeAdView != null) {
                                        cycleAnimal(mNativeAdView, cycleNativeAdView);
                                    }
                                }
                            }
                        }
                    });
                } catch (Throwable e) {
                    LogcatUtil.debug(e);
                }
            }
        }, mCycleNativeTime * 1000L, mCycleNativeTime * 1000L);// 每 mCycleNativeTime 秒切换一次
    }

    /**
     * Builds and shows the cycle ad at cycleIndex: it attaches a listener, asks CycleNativeAdUtil
     * for its view, hides the container, adds the view to the parent, fades it in, prepares the ad
     * and then detaches the previous cycle view.
     */
    private void loadCycleView() {
        if (mCycleNativeAds == null || cycleIndex < 0) return;
        // An index past the end of the list leaves the current view unchanged.
        if (mCycleNativeAds.size() < cycleIndex + 1) {
            return;
        }
        // The listener is set before the view is built, so the cycle ad's events are reported
        // through this instance's event methods.
        mCycleNativeAds.get(cycleIndex).setNativeEventListener(new NativeEventListener() {
            @Override
            public void onAdClicked(NativeAdView adView) {
                // A click on a cycle ad is reported as this ad's click. The cycle view is then
                // removed, the container shown again, and the ad dropped from the rotation.
                onAdClickedEvent();
                if (mCycleNativeAds == null) return;
                // With only one cycle ad, the click empties the list and stops cycling for good.
                if (mCycleNativeAds.size() == 1) {
                    if (parentViewGroup != null && cycleNativeAdView != null) {
                        parentViewGroup.removeView(cycleNativeAdView);
                        cycleNativeAdView = null;
                        mNativeAdView.setVisibility(View.VISIBLE);
                        mCycleNativeAds.clear();
                        stopCycle();
                    }
                } else if (mCycleNativeAds.size() > 1) {
                    if (parentViewGroup != null && cycleNativeAdView != null) {
                        parentViewGroup.removeView(cycleNativeAdView);
                        mNativeAdView.setVisibility(View.VISIBLE);
                        cycleNativeAdView = null;
                        // showNextCycleView has already advanced cycleIndex, so index cycleIndex-1
                        // is the ad last shown. Example: list [A,B,C] with B shown leaves
                        // cycleIndex at 2; B at index 1 is removed and cycleIndex becomes 1, so
                        // the next tick shows C.
                        if (cycleIndex > 0) {
                            if (mCycleNativeAds != null && mCycleNativeAds.size() >= cycleIndex) {
                                mCycleNativeAds.remove(cycleIndex - 1);
                                cycleIndex--;
                            }
                        } else if (cycleIndex == 0) {
                            mCycleNativeAds.clear();
                            stopCycle();
                        } else {
                            stopCycle();
                        }
                    }
                } else {
                    if (parentViewGroup != null && cycleNativeAdView != null) {
                        parentViewGroup.removeView(cycleNativeAdView);
                        mNativeAdView.setVisibility(View.VISIBLE);
                        cycleNativeAdView = null;
                        stopCycle();
                    }
                }
            }

            @Override
            public void onAdImpressed(NativeAdView adView) {

            }

            @Override
            public void onAdClose(NativeAdView adView) {
                // Closing a cycle ad empties the whole parent, including the container, before the
                // close is reported as this ad's close.
                if (parentViewGroup != null) {
                    parentViewGroup.removeAllViews();
                }
                onAdCloseEvent();
            }

            // Failure and video start/end events of the cycle ad are reported as this ad's own
            // events; impression and progress are ignored.
            @Override
            public void onAdFailed(NativeAdView adView, YdError ydError) {
                onAdFailedEvent(ydError);
            }

            @Override
            public void onAdVideoStart(NativeAdView adView) {
                onAdVideoStartEvent();
            }

            @Override
            public void onAdVideoEnd(NativeAdView adView) {
                onAdVideoEndEvent();
            }

            @Override
            public void onAdVideoProgress(NativeAdView adView, long l) {

            }
        });
        NativePrepareInfo prepareInfo = new NativePrepareInfo();
        // prepareInfo is handed to getCycleView and gets the activity only afterwards, before
        // prepare. A null view returns before the container is hidden, so nothing changes on
        // screen.
        NativeAdView nativeAdView = CycleNativeAdUtil.getCycleView(showActivityRef.get(), mCycleNativeAds.get(cycleIndex), requestParams, prepareInfo);
        if (nativeAdView == null) return;
        mNativeAdView.setVisibility(View.GONE);
        parentViewGroup.addView(nativeAdView);
        // For the first cycle view, cycleNativeAdView is still null, so cycleAnimal returns at
        // once and the new view appears without a fade.
        cycleAnimal(nativeAdView, cycleNativeAdView);
        prepareInfo.setActivity(showActivityRef.get());
        mCycleNativeAds.get(cycleIndex).prepare(prepareInfo);
        // The old cycle view is detached only after the new one is in place, and is then replaced
        // as the current reference.
        ViewHelper.removeParent(cycleNativeAdView);
        cycleNativeAdView = nativeAdView;
    }

    /**
     * Does nothing unless both views exist. Otherwise it hides removeView at once and fades view
     * in from transparent to opaque over 600 ms with a decelerating curve.
     */
    private void cycleAnimal(View view, View removeView) {
        if (view == null || removeView == null) return;
        removeView.setVisibility(View.GONE);
        view.setVisibility(View.VISIBLE);
        AlphaAnimation alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
        alphaAnimation.setDuration(600);
        alphaAnimation.setInterpolator(new DecelerateInterpolator());
        view.startAnimation(alphaAnimation);
    }

    /**
     * Acts only when the container sits in a ViewGroup parent. With exactly one cycle ad and its
     * view already built, that view is faded back in instead of being rebuilt; otherwise
     * loadCycleView builds the view for cycleIndex.
     */
    private void showNextCycleView() {
        try {
            if (mNativeAdView != null && mNativeAdView.getParent() != null && mNativeAdView.getParent() instanceof ViewGroup) {
                isShowOriginalView = false;
                parentViewGroup = (ViewGroup) mNativeAdView.getParent();
                if (cycleNativeAdView != null && mCycleNativeAds.size() == 1) {
                    cycleAnimal(cycleNativeAdView, mNativeAdView);
                } else {
                    loadCycleView();
                }
                cycleIndex++;
            }
        } catch (Throwable e) {
            LogcatUtil.debug(e);
        }
    }

    /**
     * Cancels the cycle timer, takes the current cycle view out of the parent and makes the
     * container visible. The cycle list and parentViewGroup are kept.
     */
    private void stopCycle() {
        if (mCycleTimer != null) {
            mCycleTimer.cancel();
            mCycleTimer = null;
        }
        if (parentViewGroup != null) {
            if (cycleNativeAdView != null) {
                parentViewGroup.removeView(cycleNativeAdView);
                cycleNativeAdView = null;
            }
        }
        if (mNativeAdView != null) {
            mNativeAdView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Cancels the refresh timer and nulls it so a later checkRefreshAd can schedule a new one.
     */
    private void stopRefresh() {
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
    }

    /**
     * Notified once by release and then cleared.
     */
    private MixNativeManager.OnNativeReleaseListener onNativeReleaseListener;
    private NativeMaterial mNativeMaterial;
    private NativeEventListener mEventListener;
    private ReportEventListener mReportEventListener;
    private NativeClickCallbackListener mClickCallBackListener;
    private WeakReference<Context> mContext;

    /**
     * Make destroy and release run their bodies once. hasDestroy is also checked by the refresh
     * load callback and by onAdCloseEvent.
     */
    private boolean hasDestroy = false;
    private boolean hasRelease = false;


    /**
     * Platform ad object. It stays null with the context-only constructor until bindNativeAd is
     * called.
     */
    private T mNativeAd;

    protected T getNativeAd() {
        return mNativeAd;
    }

    public Optional<T> getNativeAdOpt() {
        return Optional.ofNullable(mNativeAd);
    }

    protected abstract void init(T nativeAd);

    protected abstract void render(T nativeAd, NativePrepareInfo renderInfo);

    protected abstract NativeMaterial createNativeMaterial(T nativeAd);


    private Optional<ReportEventListener> getReportEventListener() {
        return Optional.ofNullable(mReportEventListener);
    }

    /**
     * Does not call init; the subclass is expected to supply the ad later through bindNativeAd.
     */
    protected BaseNativeAd(Context context) {
        mContext = new WeakReference<>(context);
    }

    /**
     * init runs inside this constructor, before the subclass's own field initializers and
     * constructor body. Any exception from init is logged and not thrown.
     */
    protected BaseNativeAd(Context context, T nativeAd) {
        try {
            mNativeAd = nativeAd;
            mContext = new WeakReference<>(context);
            init(mNativeAd);
        } catch (Throwable e) {
            LogcatUtil.debug(e);
        }
    }

    /**
     * Replaces the wrapped ad and runs init on it; errors are logged only.
     */
    protected void bindNativeAd(T nativeAd) {
        try {
            mNativeAd = nativeAd;
            init(mNativeAd);
        } catch (Throwable e) {
            LogcatUtil.debug(e);
        }
    }

    public void setAdInfoMapper(AdInfoMapper adInfoMapper) {
        mAdInfoMapper = adInfoMapper;
    }

    @Override
    public AdInfo getAdInfo() {
        if (mAdInfoMapper != null) {
            return mAdInfoMapper.getAdInfo();
        }
        return null;
    }

    public void setWinAdInfoMapper(WinAdInfoMapper adInfoMapper) {
        mWinAdInfoMapper = adInfoMapper;
    }

    public WinAdInfo getWinAdInfo() {
        if (mWinAdInfoMapper != null) {
            return mWinAdInfoMapper.getAdInfo();
        }
        return null;
    }

    public void setEcpmMapper(EcpmMapper ecpmMapper) {
        mEcpmMapper = ecpmMapper;
    }

    @Override
    public int getECPM() {
        // Returns the mapper's value, or 0 when no EcpmMapper was set.
        return Optional.ofNullable(mEcpmMapper).map(EcpmMapper::getECPM).orElse(0);
    }

    /**
     * Takes effect only when the concrete subclass also implements BiddingResult, passing 0 as the
     * fourth argument. Errors are logged and swallowed.
     */
    @Override
    public void biddingResultUpload(boolean isWin, int price, int reason) {
        LogcatUtil.d(TAG, "biddingResultUpload");
        try {
            if (this instanceof BiddingResult) {
                ((BiddingResult) this).biddingResult(isWin, price, reason, 0);
            }
        } catch (Throwable e) {
            LogcatUtil.d(TAG, "biddingResultUploadError:" + e.getMessage());
            LogcatUtil.debug(e);
        }
    }

    @Override
    public void setCanRefresh(boolean isCanRefresh) {
        mCanRefresh = isCanRefresh;
    }

    @Override
    public void setOnNativeReleaseListener(MixNativeManager.OnNativeReleaseListener listener) {
        onNativeReleaseListener = listener;
    }

    @Override
    public void setNativeAdParams(AdParams adParams) {
        this.requestParams = adParams;
    }

    public void setReportEventListener(ReportEventListener reportEventListener) {
        mReportEventListener = reportEventListener;
    }

    @Override
    public String getReqId() {
        if (mAdInfoMapper != null && mAdInfoMapper.getSource() != null) {
            return mAdInfoMapper.getSource().req_id;
        }
        return "";
    }

    /**
     * Tries the constructor context, then the activity from prepare, then the current top
     * activity. It can still return null, and the view factories below pass that value on as is.
     */
    protected Context getContext() {
        Context context = null;
        if (mContext != null) {
            context = mContext.get();
        }
        if (context == null && showActivityRef != null) {
            context = showActivityRef.get();
        }
        if (context == null) {
            context = DeviceUtil.getTopActivity();
        }
        return context;
    }

    protected NativeAdView getNativeAdView() {
        return mNativeAdView;
    }

    /**
     * The material is created once from the wrapped ad and cached. While the ad is null or
     * createNativeMaterial returns null, nothing is cached and each call tries again.
     */
    @Override
    public NativeMaterial getAdMaterial() {
        mNativeMaterial = Optional.ofNullable(mNativeMaterial)
                .orElseGet(() -> getNativeAdOpt().map(this::createNativeMaterial).orElse(null));
        return mNativeMaterial;
    }

    @Override
    public boolean isShakeType() {
        return false;
    }

    @Override
    public void setClickCallBackListener(NativeClickCallbackListener nativeClickCallbackListener) {
        this.mClickCallBackListener = nativeClickCallbackListener;
    }

    @Override
    public void renderAdContainer(NativeAdView nativeAdView, View selfRenderView) {
        mNativeAdView = nativeAdView;
        this.selfRenderView = selfRenderView;
    }

    protected View getSelfRenderView() {
        return selfRenderView;
    }

    /**
     * Builds the tree container, then nativeAdView, then selfRenderView. nativeAdView takes the
     * self-render view's layout params or match-parent, and the self-render view fills it. Fails
     * with error 20405 when either stored view is missing.
     */
    protected void bindContainer(ViewGroup nativeAdView) {
        if (mNativeAdView == null || this.selfRenderView == null) {
            onAdFailedEvent(YdError.create(20405, "NativeAdView is null"));
            return;
        }
        LogcatUtil.d(TAG, "bindContainer");
        ViewGroup.LayoutParams layoutParams = this.selfRenderView.getLayoutParams();
        if (layoutParams == null) {
            layoutParams = ViewHelper.getMatchParent();
        }
        // Both views are detached from old parents first, since a view can have only one parent;
        // the container is emptied so it holds only nativeAdView.
        ViewHelper.removeParent(nativeAdView);
        mNativeAdView.removeAllViews();
        mNativeAdView.addView(nativeAdView, layoutParams);
        ViewHelper.removeParent(this.selfRenderView);
        nativeAdView.addView(this.selfRenderView, ViewHelper.getMatchParent());
    }

    @Override
    public void prepare(NativePrepareInfo renderInfo) {
        isShowOriginalView = true;
        if (mNativeAdView == null) {
            onAdFailedEvent(YdError.create(20405, "Please execute the renderAdContainer() method first."));
            return;
        }
        if (renderInfo == null || renderInfo.getActivity() == null) {
            onAdFailedEvent(YdError.create(20404, "prepareInfo or activity is null Please setActivity."));
            return;
        }
        showActivityRef = new WeakReference<>(renderInfo.getActivity());
        getReportEventListener().ifPresent(ReportEventListener::reportRequestShow);
        getNativeAdOpt().ifPresent((T t) -> render(t, renderInfo));
        // The guide label is added only when both DeviceUtil flags are true.
        if (DeviceUtil.showPersonalization && DeviceUtil.personalizedState) {
            addPersonalizationGuideView(); // 添加广告标识
        }
    }

    /**
     * 添加广告标识
     * 仅在广告源类型为 10（adType = 10）时生效，且同一视图只添加一次
     */
    private void addPersonalizationGuideView() {
        try {
            if (mAdInfoMapper != null
                    && mAdInfoMapper.getSource() != null
                    && mAdInfoMapper.getSource().adType == 10) {
                // 在广告视图右下角添加广告标识文字
                View targetView = mNativeAdView;
                // The lookup by yd_tv_guide makes repeated prepare calls add at most one label to
                // the container.
                if (targetView == null || targetView.findViewById(R.id.yd_tv_guide) != null) {
                    // 避免重复添加
                    return;
                }
                Context context = getContext();
                if (context == null) return;

                TextView guideTextView = new TextView(context);
                guideTextView.setId(R.id.yd_tv_guide);
                guideTextView.setText(R.string.yd_saas_guide);
                guideTextView.setTextColor(android.graphics.Color.WHITE);
                guideTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, GUIDE_TEXT_SIZE_SP);
                guideTextView.setBackgroundResource(R.drawable.yd_saas_round_icon_bg);

                int horizontalPadding = DeviceUtil.dip2px(GUIDE_PADDING_HORIZONTAL_DP);
                int verticalPadding = DeviceUtil.dip2px(GUIDE_PADDING_VERTICAL_DP);
                guideTextView.setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);

                int margin = DeviceUtil.dip2px(GUIDE_MARGIN_DP);
                FrameLayout.LayoutParams paramsTv = new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                );
                // The label sits in the bottom-end corner with a 4 dp margin; FrameLayout params
                // are used for it.
                paramsTv.gravity = android.view.Gravity.BOTTOM | android.view.Gravity.END;
                paramsTv.bottomMargin = margin;
                paramsTv.setMarginEnd(margin);

                mNativeAdView.addView(guideTextView, paramsTv);
            }
        } catch (Throwable e) {
            LogcatUtil.debug(e);
        }
    }

    /**
     * Called by subclasses on impression. The timer checks are safe to repeat because each returns
     * early while its timer runs; exposure is reported and forwarded only on the first call.
     */
    protected void onAdImpressedEvent() {
        LogcatUtil.d(TAG, "onAdImpressedEvent");
        try {
            // Ads with refresh disabled, such as those loaded by the refresh timer, get no detach
            // listener.
            if (this.mCanRefresh) {
                checkDataUpdate();
            }
            checkRefreshAd();
            checkCycleAd();
            if (!isReportExposure) {
                isReportExposure = true;
                getReportEventListener().ifPresent(ReportEventListener::onShowEvent);
                getEventListener().ifPresent(nativeEventListener -> nativeEventListener.onAdImpressed(mNativeAdView));
            }
        } catch (Throwable e) {
            LogcatUtil.debug(e);
        }

    }

    /**
     * Registers a window listener on the container so both timers stop when it detaches from its
     * window, for example when a list recycles it. The visibility callback does nothing.
     */
    private void checkDataUpdate() {
        try {
            if (mNativeAdView == null) return;
            mNativeAdView.setOnViewWindowChangedListener(new VisibilityLayout.OnViewWindowChangedListener() {
                @Override
                public void onViewWindowVisibility(boolean isShow) {
                }

                @Override
                public void onDetachedFromWindow() {
                    stopRefresh();
                    stopCycle();
                }
            });
        } catch (Throwable e) {
            LogcatUtil.debug(e);
        }
    }

    protected void onAdVideoStartEvent() {
        LogcatUtil.d(TAG, "onAdVideoStartEvent");
        getEventListener().ifPresent(nativeEventListener -> nativeEventListener.onAdVideoStart(mNativeAdView));
    }

    protected void onAdVideoEndEvent() {
        LogcatUtil.d(TAG, "onAdVideoEndEvent");
        getEventListener().ifPresent(nativeEventListener -> nativeEventListener.onAdVideoEnd(mNativeAdView));
    }

    protected void onAdVideoProgress(long position) {
        LogcatUtil.d(TAG, "onAdVideoProgress");
        getEventListener().ifPresent(nativeEventListener -> nativeEventListener.onAdVideoProgress(mNativeAdView, position));
    }

    /**
     * Every click is reported, but only viewClickType 1 is forwarded to the event listener.
     */
    protected void onAdClickedEvent(int viewClickType) {
        LogcatUtil.d(TAG, "onAdClickedEvent");
        getReportEventListener().ifPresent(ReportEventListener::onClickedEvent);
        if (viewClickType == 1) {
            getEventListener().ifPresent(nativeEventListener -> nativeEventListener.onAdClicked(mNativeAdView));
        }
    }

    protected void onAdClickedEvent() {
        LogcatUtil.d(TAG, "onAdClickedEvent");
        getReportEventListener().ifPresent(ReportEventListener::onClickedEvent);
        getEventListener().ifPresent(nativeEventListener -> nativeEventListener.onAdClicked(mNativeAdView));
    }

    /**
     * Reports the click and passes the event string to the click callback listener instead of the
     * event listener.
     */
    protected void onAdClickedCallBackEvent(String event) {
        LogcatUtil.d(TAG, "onAdClickedCallBackEvent");
        getReportEventListener().ifPresent(ReportEventListener::onClickedEvent);
        if (mClickCallBackListener != null) {
            mClickCallBackListener.onAdClicked(event);
        }
    }

    /**
     * The listener is always told about the close. Unless already destroyed, the container is
     * emptied and the cycle list and period are dropped so checkCycleAd cannot start again; then
     * both timers stop.
     */
    protected void onAdCloseEvent() {
        LogcatUtil.d(TAG, "onAdCloseEvent");
        getEventListener().ifPresent(nativeEventListener -> nativeEventListener.onAdClose(mNativeAdView));
        if (hasDestroy) {
            return;
        }
        if (mNativeAdView != null) {
            mNativeAdView.removeAllViews();
        }
        mCycleNativeAds = null;
        mCycleNativeTime = 0;
        stopRefresh();
        stopCycle();
    }

    protected void onAdFailedEvent(YdError error) {
        // Forwards the error together with the container, which may still be null when a check in
        // prepare or bindContainer fails.
        LogcatUtil.d(TAG, "onAdFailed:" + error);
        getEventListener().ifPresent(nativeEventListener -> nativeEventListener.onAdFailed(mNativeAdView, error));
    }

    @Override
    public void release() {
        if (!hasRelease) {
            hasRelease = true;
            if (onNativeReleaseListener != null) {
                onNativeReleaseListener.release();
                onNativeReleaseListener = null;
            }
        }
    }

    @Override
    public void onDetachedVideo() {

    }

    @Override
    public void destroy() {
        if (hasDestroy) {
            return;
        }
        hasDestroy = true;
        LogcatUtil.d(TAG, "destroy");
        if (refreshNativeAD != null) {
            refreshNativeAD.setNativeEventListener(null);
            refreshNativeAD.release();
            refreshNativeAD = null;
        }
        stopRefresh();
        stopCycle();
        if (mNativeAdView != null && this.mCanRefresh) {
            mNativeAdView.removeAllViews();
            ViewHelper.removeParent(mNativeAdView);
            mNativeAdView.detachedView();
        }
        mEventListener = null;
        mClickCallBackListener = null;
    }

    @Override
    public void onResume() {

    }

    @Override
    public void onPause() {
    }

    @Override
    public void setNativeEventListener(NativeEventListener eventListener) {
        this.mEventListener = eventListener;
    }

    /**
     * The view factories below inflate or build their views with getContext(), so they depend on
     * its fallback chain.
     */
    public View getInterstitalShakesView() {
        return ViewHelper.inflate(getContext(), R.layout.yd_saas_view_shake_interstital);
    }

    /**
     * The sliding view is configured in order: scale type, then listener with show duration, then
     * createView.
     */
    public View getSpreadSlidingView(int scaleType, int showSeconds, FingerSlidingView.SlidingListener listener) {
        FingerSlidingView slidingView = new FingerSlidingView(getContext());
        slidingView.setScale_type(scaleType);
        slidingView.setSlidingListener(showSeconds, listener);
        slidingView.createView();
        return slidingView;
    }

    public View getSpreadSlidingTwistingView(int scaleType, boolean clockwiseTwist, int showSeconds, FingerSlidingAndTwistingView.SlidingListener listener) {
        FingerSlidingAndTwistingView fingerSlidingAndTwistingView = new FingerSlidingAndTwistingView(getContext());
        fingerSlidingAndTwistingView.setScale_type(scaleType);
        fingerSlidingAndTwistingView.setSlidingListener(showSeconds, listener);
        fingerSlidingAndTwistingView.createView(clockwiseTwist);
        return fingerSlidingAndTwistingView;
    }

    public View getSpreadShakesView() {
        return ViewHelper.inflate(getContext(), R.layout.yd_saas_view_shake_spread);
    }

    public View getSpreadInlineView() {
        return ViewHelper.inflate(getContext(), R.layout.yd_saas_view_incline_spread);
    }

    /**
     * Finds the InclineView by yd_incline_view inside the given view and returns silently if it is
     * absent. On each incline the listener runs first; then the whole view is detached unless the
     * type is Spread.
     */
    public void listenInclineView(View inclineView, boolean callback, ActionView.Type type, int shakeCount, InclineView.InclineListener listener) {
        if (inclineView == null) {
            return;
        }
        InclineView incline_view = inclineView.findViewById(R.id.yd_incline_view);
        if (incline_view == null) {
            return;
        }
        incline_view.setCallback(callback);
        incline_view.setInclineListener(shakeCount, (height, x, y) -> {
            if (listener != null) {
                listener.onIncline(height, x, y);
            }
            if (type != ActionView.Type.Spread) {
                ViewHelper.removeParent(inclineView);
            }
        });
    }

    /**
     * Same flow as listenInclineView, for the yd_shake_view child and shake events.
     */
    public void listenShakeView(View shakeView, boolean callback, ActionView.Type type, int shakeCount, ShakeView.ShakeListener listener) {
        if (shakeView == null) {
            return;
        }
        ShakeView shake_view = shakeView.findViewById(R.id.yd_shake_view);
        if (shake_view == null) {
            return;
        }
        shake_view.setCallback(callback);
        shake_view.setShakeListener(shakeCount, (height, x, y) -> {
            if (listener != null) {
                listener.onShake(height, x, y);
            }
            if (type != ActionView.Type.Spread) {
                ViewHelper.removeParent(shakeView);
            }
        });
    }

    public View getShakeTipsView() {
        return ViewHelper.inflate(getContext(), R.layout.yd_saas_view_shake_template);
    }


    /**
     * isClick picks one of two area-shake layouts, and a fixed remote image is loaded into iv_bg.
     * Any failure is logged and null is returned.
     */
    public View getAreaShakesView(boolean isClick) {
        try {
            View view = ViewHelper.inflate(getContext(), isClick ? R.layout.yd_saas_view_area_shake_spread : R.layout.yd_saas_view_area_shake2_spread);
            ImageView iv_bg = view.findViewById(R.id.iv_bg);
            YdImageLoader.getInstance(getContext()).loadImage(iv_bg, "https://creative.example/imgs/944e91c4ed73a3267d43f9b9eee5bea.png");
            return view;
        } catch (Throwable e) {
            LogcatUtil.debug(e);
        }
        return null;
    }


    /**
     * Same as getAreaShakesView(true), but with no try block, so inflate or lookup errors reach
     * the caller.
     */
    public View getAreaShakesView() {
        View view = ViewHelper.inflate(getContext(), R.layout.yd_saas_view_area_shake_spread);
        ImageView iv_bg = view.findViewById(R.id.iv_bg);
        YdImageLoader.getInstance(getContext()).loadImage(iv_bg, "https://creative.example/imgs/944e91c4ed73a3267d43f9b9eee5bea.png");
        return view;
    }

    /**
     * isAreaShake picks one of two spread shake layouts; null is returned on error.
     */
    public View getSpreadShakesView(boolean isAreaShake) {
        try {
            return ViewHelper.inflate(getContext(), isAreaShake ? R.layout.yd_saas_view_shake_spread : R.layout.yd_saas_view_shake_type_spread);
        } catch (Throwable e) {
            LogcatUtil.debug(e);
        }
        return null;
    }

    public View getTemplateShakesView() {
        return ViewHelper.inflate(getContext(), R.layout.yd_saas_view_shake_template);
    }

    /**
     * Size depends on shakeCount: 1 gives 300x90 dp, 2 gives 320x100 dp and any other value 280x80
     * dp. The view is centred at the bottom with a 30 dp margin and shows 16 sp white text on a
     * drawable background.
     */
    public View getTipsView(int shakeCount) {
        TextView tipTextView = new TextView(getContext());
        int width = DeviceUtil.dip2px(280);
        int height = DeviceUtil.dip2px(80);
        if (shakeCount == 1) {
            width = DeviceUtil.dip2px(300);
            height = DeviceUtil.dip2px(90);
        } else if (shakeCount == 2) {
            width = DeviceUtil.dip2px(320);
            height = DeviceUtil.dip2px(100);
        }
        FrameLayout.LayoutParams textParams = new FrameLayout.LayoutParams(width, height);
        textParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
        textParams.bottomMargin = DeviceUtil.dip2px(30);
        tipTextView.setTextSize(16);
        tipTextView.setLayoutParams(textParams);
        tipTextView.setGravity(Gravity.CENTER);
        tipTextView.setBackgroundResource(R.drawable.yd_saas_shake_bg_template);
        tipTextView.setText("点击跳转详情页面或第三方应用>");
        tipTextView.setTextColor(Color.parseColor("#ffffff"));
        return tipTextView;
    }

    @Override
    public void setCycleNativeAd(List<NativeAd> nativeAds, int renderCycle) {
        if (nativeAds != null && !nativeAds.isEmpty() && renderCycle > 0) {
            this.mCycleNativeAds = nativeAds;
            this.mCycleNativeTime = renderCycle;
        }
    }

    @Override
    public NativeAd getCycleNativeAd() {
        return null;
    }
}
