/*
 * Drives the like feature of a live room. A local tap raises the shown count at once, plays a
 * flowing animation and builds a combo counter, and after a pause the batched increment goes out
 * through the service API. Polling messages from the event bus carry the server's count and
 * settings: the first one sets the baseline, and later ones animate any rise over the polling TTL.
 * A global layout listener on the like button keeps the flowing container placed above it. Count
 * changes reach listeners through a ThumbObserver, and destroy unhooks the bus, the listeners and
 * the layout listener.
 */
package com.bytedance.live.sdk.player.logic.thumb;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import com.bytedance.live.common.interfaces.MonitorAble;
import com.bytedance.live.common.utils.BarUtils;
import com.bytedance.live.common.utils.SizeUtils;
import com.bytedance.live.glide.ImageLoad;
import com.bytedance.live.sdk.R;
import com.bytedance.live.sdk.player.ServiceApi;
import com.bytedance.live.sdk.player.TVULiveRoomServer;
import com.bytedance.live.sdk.player.logic.BusHelper;
import com.bytedance.live.sdk.player.logic.data.MessageWrapper;
import com.bytedance.live.sdk.player.model.vo.generate.ActivityResult;
import com.bytedance.live.sdk.player.model.vo.generate.ThumbUpConfig;
import com.bytedance.live.sdk.util.UIUtil;

import java.util.Arrays;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Thumb Manager, including thumb animation, thumb click reporting, etc.
 */
public class ThumbManager implements MonitorAble<IThumbListener> {

    /**
     * Context instance.
     */
    private Context mContext;
    /**
     * Container that shows the flowing thumb animation.
     */
    private ThumbFlowingContainer mContainer;
    //thumb count
    private int mThumbCount;
    // 数据上传的like数
    private int mIncrementCount;
    // combo计数，用于展示
    private int mComboCount;
    /**
     * Like button view used to locate the flowing animation.
     */
    public View targetView;
    /**
     * Live room server providing the services below.
     */
    private TVULiveRoomServer mServer;
    /**
     * Used to do network request.
     */
    private ServiceApi mServiceApi;
    /**
     * Used to receive messages.
     */
    private EventBus mEventBus;
    /**
     * Used to post delayed tasks.
     */
    private Handler mHandler;

    /**
     * thumb 初始数量的标识
     */
    private boolean isInitThumbCount = true;
    /**
     * thumb observer
     */
    private ThumbObserver thumbObserver;

    /**
     * Number of seconds over which a server-side rise is animated; it starts at 3 and is replaced
     * by the TTL of each polling result.
     */
    private int ttl = 3;

    /**
     * Registers on the room's event bus here, so destroy must run later to unregister; every
     * delayed task and animation post goes through the handler taken here.
     */
    public ThumbManager(Context context) {
        mContext = context;
        mServer = TVULiveRoomServer.Holder.getServer();
        mServiceApi = mServer.getServiceApi();
        mEventBus = mServer.getEventBus();
        mHandler = mServer.getHandler();
        BusHelper.register(mEventBus, this);
        thumbObserver = new ThumbObserver();
    }

    /**
     * Sets like button as target view for the position of flying effect.
     */
    public void setTargetView(View v) {
        targetView = v;
        if (v != null) {
            // Placement is done by the layout listener, not here; it runs once the view is laid
            // out and again on each later layout pass.
            v.getViewTreeObserver().addOnGlobalLayoutListener(globalLayoutListener);
        }
    }

    /**
     * Sets the initial value of thumb count, always equals to the value fetched from server.
     */
    private void setThumbInitCount(int thumbCount) {
        mThumbCount = thumbCount;
        updateNativeThumbCount(mThumbCount);
    }

    /**
     * Starts animation for video thumb reaction.
     */
    public void startAnimation() {
        if (mContainer == null) {
            return;
        }
        mContainer.startAnimation(mContext);
    }

    /**
     * Updates its position according to the given bottom and right distances.
     */
    public void updateFlowingLocation(Activity activity, int bottom, int right) {
        // The container is built lazily on the first placement; if the activity has no thumb frame
        // layout it stays null and the call does nothing.
        if (mContainer == null) {
            setThumbContainer(activity);
        }
        updateFlowingViewByLocation(activity, bottom, right);
    }

    /**
     * Locates the flowing animation decided by right side of like button.
     */
    private void updateFlowingViewByLocation(Activity activity, int bottom, int right) {
        ThumbFlowingContainer container = mContainer;
        if (container == null || !container.isAttachedToWindow()) {
            return;
        }
        boolean isSupport = BarUtils.isNavBarVisible(activity);
        // Fixed 68x171 dp box anchored to the bottom-end corner of the thumb frame layout.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(SizeUtils.dp2px(68), SizeUtils.dp2px(171));
        params.gravity = Gravity.END | Gravity.BOTTOM;
        if (isSupport) {
            // bottom is measured from the real screen height, so the visible navigation bar's
            // height is taken off.
            params.bottomMargin = bottom - BarUtils.getNavBarHeight();
        } else {
            params.bottomMargin = bottom;
        }
        // Centers the box horizontally on the button's center: at 2x density the width is 136 px,
        // so right 150 gives a right margin of 82.
        params.rightMargin = right - params.width / 2;
        mContainer.setLayoutParams(params);
    }

    /**
     * Sets like animation window.
     */
    public void setThumbContainer(Activity activity) {
        // The new container is dropped, and mContainer left as it was, when the frame layout is
        // missing.
        ThumbFlowingContainer container = new ThumbFlowingContainer(activity);
        FrameLayout frameLayout = activity.findViewById(R.id.thumb_container_framelayout);
        if (frameLayout == null) {
            return;
        }
        mContainer = container;
        frameLayout.addView(container);
    }

    /**
     * Updates thumb data when user has clicked it.
     */
    public void clickThumb() {
        // The shown count and the unsent increment grow together, and listeners get the new count
        // immediately.
        mThumbCount++;
        mIncrementCount++;
        updateNativeThumbCount(mThumbCount);
        startAnimation();

        mComboCount++;
        updateComboCount();

        //防抖，只发送一次数据
        mHandler.removeCallbacks(postDataRunnable);
        mHandler.removeCallbacks(clearComboRunnable);
        // Each tap restarts both timers, so the combo clears 1 s and the report goes out 2 s after
        // the last tap; seven quick taps show combo 7 and send one request carrying 7.
        mHandler.postDelayed(clearComboRunnable, 1000);
        mHandler.postDelayed(postDataRunnable, 2000);
    }

    /**
     * Syncs the thumb count from server and plays thumb animations for the difference.
     */
    private void onUpdateThumbConfig(int thumbUpdateCount) {

        // thumbUpdateCount 与 mThumbCount 之间的差值
        int animateCount = thumbUpdateCount - mThumbCount;

        //如果当前thumb config中的thumbCount比现在的mThumbCount多，则直接动画显示，需要同步
        if (thumbUpdateCount > mThumbCount) {
            // Only a higher server count is applied; an equal or lower one leaves mThumbCount as
            // it is. Server 120 against local 100 sets 120 and animates 20.
            mThumbCount = thumbUpdateCount;
            updateNativeThumbCount(mThumbCount);
            startH5ThumbAnimation(animateCount);
        }
    }

    private void updateNativeThumbCount(int thumbCount) {
        thumbObserver.onGetThumbCount(thumbCount);
    }

    private void updateComboCount() {
        if (mContainer == null) {
            return;
        }
        // The combo badge shows only from the fifth tap of a streak; below that, including after
        // the reset to 0, it is hidden.
        if (mComboCount >= 5) {
            mContainer.updateComboCount(mComboCount);
            mContainer.setComboVisible();
        } else {
            mContainer.setComboInvisible();
        }
    }

    // thumb 仿webp动画概率动画
    private void startH5ThumbAnimation(int needAnimateCount) {
        // 没有需要播放的动画
        if (needAnimateCount <= 0) {
            return;
        }
        // ttl is read once, so the play count and the interval both come from the same value.
        final int ttlSeconds = ttl;
        //动画播放次数
        final int[] animateCount = {Math.min(needAnimateCount, ttlSeconds * 10)};
        // Reached when ttl is zero or negative, which also keeps the division below from dividing
        // by zero.
        if (animateCount[0] <= 0) {
            return;
        }
        //动画播放间隔
        final int delay = ttlSeconds * 1000 / animateCount[0];
        // Plays are capped at ten per TTL second and spread evenly, so the period is never under
        // 100 ms: 50 pending with ttl 3 gives 30 plays, one every 100 ms.
        Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                animateCount[0]--;
                // The timer is cancelled after the final decrement, but that run still posts its
                // animation, so exactly the capped number plays.
                if (animateCount[0] <= 0) {
                    timer.cancel();
                }
                // TimerTask runs on the timer's own thread, so the view animation is posted to the
                // handler.
                ThumbManager.this.mHandler.post(() -> startAnimation());
            }
        }, 0, delay);
    }

    public int getThumbCount() {
        return mThumbCount;
    }

    /**
     * Delivered on the main thread; only POLLING_DATA is handled.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveMessage(MessageWrapper event) {
        if (mServer == null) {
            return;
        }
        switch (event.mCode) {
            case POLLING_DATA: {
                ActivityResult activityResult = mServer.getActivityResponse().getResult();
                // The TTL is stored first so that any animation started below uses the new pacing.
                ttl = activityResult.getTTL();
                ThumbUpConfig thumbUpConfig = activityResult.getThumbUpConfig();
                boolean isThumbEnable = thumbUpConfig.getIsThumbUpEnable() == 1;
                String url = thumbUpConfig.getThumbUpUrl();
                // The container is visible only when the enable flag is 1 and a URL is present;
                // before the container exists, this setting is not applied.
                if (mContainer != null) {
                    if (isThumbEnable && url != null) {
                        mContainer.setVisibility(View.VISIBLE);
                    } else {
                        mContainer.setVisibility(View.GONE);
                    }
                }

                thumbIconUrlList = thumbUpConfig.getThumbUpEffectUrls();
                ImageLoad.preLoadRemoteImages(thumbIconUrlList);

                int value = thumbUpConfig.getShowThumbUpNumber();

                // The first poll only sets the baseline, with no animation; later polls go through
                // onUpdateThumbConfig.
                if (isInitThumbCount) {
                    isInitThumbCount = false;
                    setThumbInitCount(value);
                } else {
                    onUpdateThumbConfig(value);
                }
                break;
            }
        }
    }

    /**
     * Effect image URLs from the latest poll; null until the first polling message.
     */
    private List<String> thumbIconUrlList;

    public List<String> getThumbIconUrlList() {
        return thumbIconUrlList;
    }

    /**
     * Pairs with the constructor's bus registration, and through clearListeners also drops the
     * listeners and the button's layout listener.
     */
    public void destroy() {
        BusHelper.unRegister(mEventBus, this);
        clearListeners();
    }

    @Override
    public void addListener(IThumbListener listener) {
        thumbObserver.addListener(listener);
    }

    @Override
    public void removeListener(IThumbListener listener) {
        thumbObserver.removeListener(listener);
    }

    /**
     * Also detaches the layout listener and forgets the target view, so setTargetView is needed
     * again before placement can resume.
     */
    @Override
    public void clearListeners() {
        thumbObserver.clearListeners();
        if (targetView != null) {
            targetView.getViewTreeObserver().removeOnGlobalLayoutListener(globalLayoutListener);
            targetView = null;
        }
    }

    /**
     * The runnable to post local thumb count to server and reset local count to 0.
     */
    private final Runnable postDataRunnable = new Runnable() {
        @Override
        public void run() {
            // Sends all taps gathered since the last report; both callbacks ignore the outcome.
            mServiceApi.sendThumbCount(mIncrementCount, new ServiceApi.ResultCallback<String>() {
                @Override
                public void onFailed(int code, String msg) {
                }

                @Override
                public void onSuccess(String result) {
                }
            });
            // Reset as soon as the request is issued rather than in a callback, so taps after this
            // point start a new batch.
            mIncrementCount = 0;
        }
    };

    /**
     * The runnable to clear thumb combo count.
     */
    private final Runnable clearComboRunnable = new Runnable() {
        @Override
        public void run() {
            mComboCount = 0;
            updateComboCount();
        }
    };

    /**
     * Places the container only when the button's center moves; setLayoutParams causes another
     * layout pass, and the check stops each pass from repositioning again.
     */
    ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {

        // Null before the first pass, so Arrays.equals fails and the first pass with a target view
        // positions the container.
        private int[] lastThumbFrameLayoutCenterLocation;

        @Override
        public void onGlobalLayout() {

            int[] thumbFrameLayoutCenterLocation = new int[2];
            Rect rect = new Rect();
            if (targetView == null) {
                return;
            }
            targetView.getGlobalVisibleRect(rect);
            thumbFrameLayoutCenterLocation[0] = rect.centerX();
            thumbFrameLayoutCenterLocation[1] = rect.centerY();

            // 初始化位置
            int realScreenHeight = UIUtil.getRealScreenHeight();
            int realScreenWidth = UIUtil.getRealScreenWidth();

            // Distances from the real screen's bottom edge to the button's bottom, and from its
            // right edge to the button's center.
            int bottom = realScreenHeight - rect.bottom;
            int right = realScreenWidth - thumbFrameLayoutCenterLocation[0];

            if (!Arrays.equals(thumbFrameLayoutCenterLocation, lastThumbFrameLayoutCenterLocation)) {
                lastThumbFrameLayoutCenterLocation = thumbFrameLayoutCenterLocation;
                // Casts the context, so the manager must be built with an Activity for placement
                // to work.
                updateFlowingLocation((Activity) mContext, bottom, right);
            }
        }
    };


}
