/*
 * Shows an existing PlayerView in a floating mini-player window over other apps, and decides what
 * tapping or closing that window does. A caller sets the player view and activity id first.
 * startFloatWindow then builds a FloatView on the application context, adds the tap overlay, exit
 * button and play icon, and subscribes to player events. stopFloatWindow undoes this. Public
 * static flags record whether the window is up and how it was closed. A weak reference to the
 * launching activity, plus its intent, decides whether a tap reopens that page and whether exit
 * only pauses playback or tears the player down.
 */
package com.bytedance.live.sdk.player.logic;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.provider.Settings;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bytedance.live.common.utils.ServerUtil;
import com.bytedance.live.common.utils.SizeUtils;
import com.bytedance.live.sdk.R;
import com.bytedance.live.sdk.log.Logger;
import com.bytedance.live.sdk.player.CustomSettings;
import com.bytedance.live.sdk.player.FusionPlayer;
import com.bytedance.live.sdk.player.ServiceApi;
import com.bytedance.live.sdk.player.listener.FloatViewActionListener;
import com.bytedance.live.sdk.player.listener.SinglePlayerListener;
import com.bytedance.live.sdk.player.listener.SinglePlayerListenerAdapter;
import com.bytedance.live.sdk.player.model.FusionPlayerModel;
import com.bytedance.live.sdk.player.model.vo.BDLForceOfflineReason;
import com.bytedance.live.sdk.player.view.FloatView;
import com.bytedance.live.sdk.player.view.PlayerView;
import com.bytedance.live.sdk.util.ClickUtil;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class FloatManager {

    private static final String TAG = "FloatManager";

    /**
     * Non-null only between startFloatWindow and stopFloatWindow.
     */
    private FloatView mFloatView;
    /**
     * Centered play icon, visible while playback is paused; it is nulled by stopFloatWindow, which
     * is why playStatusChanged checks it first.
     */
    private ImageView playIconView;
    /**
     * Attached to every log event and passed to each host listener callback.
     */
    private long mActivityId;

    /**
     * Application context taken from the player view when the window opens, so it does not tie the
     * window to one activity; destroyPlayer and setContextNull rely on it being cleared only at
     * final teardown.
     */
    private Context mContext;
    private PlayerView mPlayerView;

    /**
     * Transparent overlay covering the whole window that receives taps; manualClickWindow disables
     * it after a tap.
     */
    private View clickView;

    // 是否点击了小窗，主要用来判断是否只点击“第一次”小窗时上报“访问聊天室”日志
    private boolean isFloatViewClick;

    // 用于设置小窗点击事件处理的handler
    private final Handler mHandler = new Handler();

    /**
     * Volatile so the double-checked locking in createInstance publishes a fully built object;
     * onClickExit resets it to null when the launching page is gone, so the next createInstance
     * builds a fresh manager.
     */
    private static volatile FloatManager instance;

    public static FloatManager createInstance() {
        if (instance == null) {
            synchronized (FloatManager.class) {
                if (instance == null) {
                    instance = new FloatManager();
                }
            }
        }
        return instance;
    }

    /**
     * Returns null before createInstance or after onClickExit has dropped the singleton.
     */
    public static FloatManager getCurInstance() {
        return instance;
    }

    public PlayerView getPlayerView() {
        return mPlayerView;
    }

    /**
     * Settings.canDrawOverlays is the system check for the draw-over-other-apps permission that
     * the floating window needs.
     */
    public static boolean checkPermission(Activity activity) {
        if (Settings.canDrawOverlays(activity)) {
            Log.d(TAG, "checkFloatPermission:  true");
            return true;
        }
        Log.d(TAG, "checkFloatPermission:  false");
        return false;
    }

    /**
     * Returns true for any context without checking anything.
     */
    public static boolean checkPermissionBeforeM(Context context) {
        return true;
    }

    /**
     * Returns at once if a window is already floating, so a second call cannot add a second
     * window. setPlayerView must have been called, because mPlayerView is used without a null
     * check.
     */
    public void startFloatWindow(Activity activity, Intent intent) {
        if (sIsFloating) {
            return;
        }

        // 是否点击了小窗，主要用来判断是否只点击“第一次”小窗时上报“访问聊天室”日志
        isFloatViewClick = false;

        // 是否退出了SDK
        sIsProgramExit = false;

        // 获取启动房间的activity以及intent，目的是在点击小窗时打开对应的房间页面
        bindActivity = new WeakReference<>(activity);
        // Kept so a tap can relaunch the page; its flags are overwritten with
        // FLAG_ACTIVITY_NEW_TASK when it is used.
        bindActivityIntent = intent;
        loggerReport("sdk_player_create_floatview");
        if (CustomSettings.Holder.mSettings.getLiveRoomStatusListener() != null) {
            CustomSettings.Holder.mSettings.getLiveRoomStatusListener().onFloatViewWillAppear(mActivityId);
        }

        // 将播放器设为非后台状态
        mPlayerView.getPlayerModel().setInBackground(false);
        // The model is marked as not in background so playback keeps running inside the window.
        mPlayerView.setIsFloating(true);

        //创建并添加小窗
        mContext = mPlayerView.getContext().getApplicationContext();
        mFloatView = new FloatView(mContext, mPlayerView);
        // Stores the boolean returned by addToWindow as the view's added flag; stopFloatWindow
        // clears it again.
        mFloatView.setHasAddWindow(mFloatView.addToWindow());
        mFloatView.updateTargetParams();

        initFloatView(mPlayerView);
        // Registers for size, play-state and forced-offline events only while floating;
        // stopFloatWindow removes the same listener.
        mPlayerView.getListenerObserver().addListener(playViewListener);

        // Raised last, after the window and its controls exist.
        sIsFloating = true;
    }

    private void initFloatView(PlayerView playerView) {
        if (mFloatView == null) {
            return;
        }
        mFloatView.createFloatWindow(playerView);
        addFloatControlBar();
    }

    /**
     * Tolerates a null player or window, so it can run twice in a row or after the player was
     * released. It puts the player back into background mode and clears both the window flag and
     * sIsProgramExit.
     */
    public void stopFloatWindow() {

        // 将播放器设为后台状态
        if (mPlayerView != null) {
            mPlayerView.getPlayerModel().setInBackground(true);
            mPlayerView.getListenerObserver().removeListener(playViewListener);
        }

        if (mFloatView != null) {
            if (CustomSettings.Holder.mSettings.getLiveRoomStatusListener() != null) {
                CustomSettings.Holder.mSettings.getLiveRoomStatusListener().onFloatViewWillClose(mActivityId);
            }
            mFloatView.removeFromWindow();
            mFloatView.setHasAddWindow(false);
        }

        // 清空变量
        mFloatView = null;
        clickView = null;
        playIconView = null;

        sIsFloating = false ;
        sIsProgramExit = false;
    }

    /**
     * Requires both mFloatView and mPlayerView to be set, as they are when startFloatWindow calls
     * it.
     */
    public void addFloatControlBar() {
        //新建一个覆盖整个小窗的点击view
        clickView = new View(mFloatView.getContext());
        clickView.setClickable(true);
        mFloatView.getChildCard().addView(clickView);
        FrameLayout.LayoutParams clickParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        clickView.setLayoutParams(clickParams);

        // A host FloatViewActionListener can consume the tap by returning true; otherwise the
        // default reopen logic in manualClickWindow runs.
        final Runnable runnable = () -> {
            FloatViewActionListener actionListener = CustomSettings.Holder.mSettings.getFloatViewActionListener();
            if (actionListener != null && actionListener.onClickFloatView(mActivityId)) {
                return;
            }
            manualClickWindow();
        };

        FusionPlayerModel playerModel = mPlayerView.getPlayerModel();
        // For replay content that is playing, taps are told apart through the view tag. The first
        // tap stores the runnable in the tag and posts it 300 ms later. A second tap inside that
        // 300 ms finds the tag, cancels the pending runnable and pauses, so a double tap pauses
        // instead of opening the page.
        clickView.setOnClickListener(v -> {
            if (mPlayerView == null) {
                return;
            }
            FusionPlayer playerView = mPlayerView.getPlayer();

            // playerModel was captured when the controls were built, so this reads the live flag
            // of that same model.
            if (!playerModel.isLive() && playerView.isPlaying()) {
                // 如果不是直播且正在播放，增加300ms延迟，双击时暂停播放
                if (v.getTag() != null) {
                    v.removeCallbacks(runnable);
                    v.setTag(null);
                    pauseOrPlay(false);
                } else {
                    v.setTag(runnable);
                    v.postDelayed(runnable, 300);
                }
            } else {
                // 正在直播或停止播放状态，直接运行，不做延迟
                runnable.run();
            }
        });

        // Uses the host's custom exit drawable when one is set, otherwise the built-in icon.
        ImageView exitBtn = new ImageView(mFloatView.getContext());
        if (CustomSettings.Holder.mSettings.getFloatWindowExitBtn() != null) {
            exitBtn.setImageDrawable(CustomSettings.Holder.mSettings.getFloatWindowExitBtn());
        } else {
            exitBtn.setImageResource(R.mipmap.tvu_portrait_exit_btn);
        }
        mFloatView.getChildCard().addView(exitBtn);
        FrameLayout.LayoutParams exitParams = new FrameLayout.LayoutParams(dp30, dp30);
        // Inside the 30 dp box, the 14 dp left/bottom and 4 dp top/right padding leave a 12 dp
        // image pinned to the top-right corner, with a larger touch area around it.
        exitBtn.setPadding(dp14, dp4, dp4, dp14);
        exitParams.gravity = Gravity.END | Gravity.TOP;
        exitBtn.setLayoutParams(exitParams);
        exitBtn.setOnClickListener(v -> {
            // Clicks within 500 ms of the previous one are ignored.
            if (ClickUtil.isFastClick(500L)) {
                return;
            }
            FloatViewActionListener actionListener = CustomSettings.Holder.mSettings.getFloatViewActionListener();
            if (actionListener != null && actionListener.onClickFloatViewExitBtn(mActivityId)) {
                return;
            }
            onClickExit();
        });

        playIconView = new ImageView(mFloatView.getContext());
        playIconView.setImageResource(R.mipmap.tvu_big_play_icon);
        FrameLayout.LayoutParams playIconParams = new FrameLayout.LayoutParams(dp30, dp30);
        playIconParams.gravity = Gravity.CENTER;
        // Starts in sync with the current play state; playStatusChanged keeps it in sync
        // afterwards.
        playIconView.setVisibility(playerModel.isIsPlaying() ? View.GONE : View.VISIBLE);
        mFloatView.getChildCard().addView(playIconView, playIconParams);

        playIconView.setOnClickListener(v -> {
            pauseOrPlay(true);
        });
    }

    /**
     * Does nothing unless a window is floating. If the launching activity is still alive, it only
     * pauses and sets sIsFloatViewClose. Otherwise it releases the player, drops the context and
     * the singleton, and logs the close.
     */
    public void onClickExit() {
        if (!sIsFloating) {
            return;
        }

        // Runs before destroyPlayer because stopFloatWindow still needs mPlayerView, which
        // destroyPlayer sets to null.
        stopFloatWindow();

        if (isBindActivityAlive()) {
            // 如果房间Activity页面是打开状态，则聊天室退出到后台
            if (mPlayerView != null) {
                mPlayerView.pause();
            }
            sIsFloatViewClose = true;
        } else {
            // 若页面已经关闭，则彻底退出聊天室
            destroyPlayer();
            setContextNull();
            instance = null;

            loggerReport("sdk_player_floatview_close");
        }
    }

    private final SinglePlayerListener playViewListener = new SinglePlayerListenerAdapter() {

        @Override
        public void sizeChanged(int videoWidth,int videoHeight) {
            adjustFloatView();
        }

        @Override
        public void coverImageSizeChanged(int coverWidth, int coverHeight) {
            adjustFloatView();
        }

        @Override
        public void playStatusChanged(int status) {
            // 状态1表示正在播放
            boolean isPlaying = status == 1;
            // Skips updates when the icon is no longer attached to a window.
            if (playIconView != null && playIconView.isAttachedToWindow()) {
                playIconView.setVisibility(isPlaying ? View.GONE : View.VISIBLE);
            }
        }

        @Override
        public void onUserForceOffline(BDLForceOfflineReason reason) {
            // 用户被强制下线
            onClickExit();
        }
    };

    /**
     * No-op when no window is shown.
     */
    public void adjustFloatView() {
        if (mFloatView != null && sIsFloating) {
            mFloatView.adjustSize();
        }
    }

    private void pauseOrPlay(boolean isPlay) {
        if (mPlayerView == null) {
            return;
        }
        if (isPlay) {
            mPlayerView.play();
        } else {
            mPlayerView.pause();
        }
    }

    /**
     * 若页面还存在，则点击小窗打开页面；若页面不存在，则重走正常流程初始化聊天室
     */
    public void manualClickWindow() {
        // Taps within 1000 ms of a previous one under this key are dropped.
        if (ClickUtil.isFastDoubleClick("TVULiveRoom-joinLiveRoom", 1000L)) {
            return;
        }

        if (clickView != null) {
            // Blocks further taps on the overlay while the delayed reopen is pending.
            clickView.setEnabled(false);
        }

        // After 300 ms, it returns to the still-living page or relaunches it from the stored
        // intent.
        mHandler.postDelayed(() -> {
            if (isBindActivityAlive()) {
                clickFloatWindowBackUp();
            } else {
                clickFloatView();
            }
        }, 300);
    }

    /**
     * 当绑定的页面还在时，点击小窗，返回该页面。
     */
    private void clickFloatWindowBackUp() {
        //若Activity存在，点击小窗，则直接启动该页面
        if (mPlayerView == null || bindActivityIntent == null) {
            return;
        }
        Log.d(TAG, "clickFloatWindowBackUp: ");
        bindActivityIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The intent is started from the application context, which is why FLAG_ACTIVITY_NEW_TASK
        // is set just before.
        mContext.startActivity(bindActivityIntent);
        // If the app is in the background, its task is then moved to the front.
        setTopApp(mContext.getApplicationContext());
        loggerReport("sdk_player_floatview_openpage");
    }

    /**
     * 重新打开房间页面
     */
    private void clickFloatView() {
        Log.d(TAG, "clickFloatView: ");
        // Bails out once the program exit flag is raised or the window is gone.
        if (mPlayerView == null || mFloatView == null || sIsProgramExit) {
            return;
        }

        // 当滑动后 不要去打开Activity
        if (mFloatView.isTouch()) {
            return;
        }

        if (bindActivityIntent == null) {
            return;
        }
        setTopApp(mContext.getApplicationContext());
        bindActivityIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(bindActivityIntent);

        // Only the first tap since startFloatWindow reports the open-page event.
        if (!isFloatViewClick) {
            isFloatViewClick = true;
            loggerReport("sdk_player_floatview_openpage");
        }
    }

    /**
     * Each event carries the activity id as its only extra field.
     */
    private void loggerReport(String eventName) {
        JSONObject logExtras = new JSONObject();
        try {
            logExtras.put("activity_id", mActivityId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Logger.onEvent(eventName, logExtras);
    }

    public void setPlayerView(PlayerView playerView) {
        mPlayerView = playerView;
    }

    public void setActivityId(long activityId) {
        mActivityId = activityId;
    }

    public long getActivityId() {
        return mActivityId;
    }

    public LanguageManager.LANGUAGE getLastTimeLanguage() {
        return mLastTimeLanguage;
    }

    public void setLastTimeLanguage(LanguageManager.LANGUAGE lastTimeLanguage) {
        mLastTimeLanguage = lastTimeLanguage;
    }

    /**
     * The ServiceApi is fetched before release because mPlayerView is then nulled. The end_play
     * event is sent only while mContext is still set, so this must run before setContextNull, as
     * both callers do. It reports PlayStatus "0" and IsPlay "0".
     */
    public void destroyPlayer() {
        ServiceApi mServiceApi = null;
        if (mPlayerView != null) {
            mServiceApi = mPlayerView.getServiceApi();
            mPlayerView.release();
            mPlayerView = null;
        }

        if (mServiceApi != null && mContext != null) {
            String channelId = String.valueOf(0);
            HashMap<String, String> endPlayRoomInfo = new HashMap<>();
            endPlayRoomInfo.put("PlayStatus", channelId);
            endPlayRoomInfo.put("IsPlay", "0");
            mServiceApi.eventLog("end_play", endPlayRoomInfo);
        }
    }

    /**
     * 点击小窗时，应用置于前台
     */
    private void setTopApp(Context context) {
        // Skips everything when the app is already foreground. Otherwise it moves the first
        // running task whose top activity belongs to this package to the front.
        if (isRunningForeground(context)) {
            //如果已经在前台，直接结束
            return;
        }
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        /**ActivityManager.getRunningTasks()方法可以获取正在运行的Task列表， 列表中使用TaskInfo描述相应task的信息*/
        List<ActivityManager.RunningTaskInfo> runningTaskinfos = null;
        if (activityManager != null) {
            // Looks at up to 100 tasks; on recent Android versions getRunningTasks returns only
            // the caller's own tasks, which is all this search needs.
            runningTaskinfos = activityManager.getRunningTasks(100);
        }
        if (runningTaskinfos != null) {
            //遍历 runningTasks 查找需要启动得进程
            for (ActivityManager.RunningTaskInfo runningTaskInfo : runningTaskinfos) {
                /**比较包名信息*/
                if (runningTaskInfo.topActivity != null && runningTaskInfo.topActivity.getPackageName().equals(context.getPackageName())) {
                    /**把task切换到前台*/
                    activityManager.moveTaskToFront(runningTaskInfo.id, 0);
                    return;
                }
            }
        }
    }

    /**
     * * 当前APP是否在前台
     *
     * @param context
     * @return 是否在前台
     */
    public boolean isRunningForeground(Context context) {
        // Returns true only when a process whose name matches this app's main process name reports
        // IMPORTANCE_FOREGROUND.
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> runningAppProcesses = am.getRunningAppProcesses();
        if (!ServerUtil.isCollectionEmpty(runningAppProcesses)) {
            for (ActivityManager.RunningAppProcessInfo appProcess : runningAppProcesses) {
                // 该应用程序进程处于前台
                if (appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                    if (appProcess.processName.equals(context.getApplicationInfo().processName)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Full teardown, whatever the state of the launching activity. sIsProgramExit is raised first,
     * but stopFloatWindow clears it again before the player is released.
     */
    public void destroyFloatWindow() {
        sIsProgramExit = true;
        sIsFloatViewClose = false;
        stopFloatWindow();
        destroyPlayer();
        setContextNull();
    }

    /**
     * 检测启动聊天室的Activity是否被杀死
     */
    private boolean isBindActivityAlive(){
        // Returns false if no window was ever started, or if the activity was collected, is
        // finishing, or is destroyed.
        if (bindActivity == null) {
            return false;
        }
        Activity activity = bindActivity.get();
        if (activity == null) {
            return false;
        } else {
            return !(activity.isDestroyed() || activity.isFinishing());
        }
    }

    /**
     * True from the end of startFloatWindow until stopFloatWindow; it gates both starting and
     * exiting.
     */
    public static boolean sIsFloating = false;

    public static boolean sIsProgramExit = false;

    public static boolean sIsTransOtherPage = false;

    /**
     * Set when exit was tapped while the page was still alive; destroyFloatWindow clears it.
     */
    public static boolean sIsFloatViewClose = false;

    // 启动聊天室的activity，目的是在点击小窗时打开对应聊天室页面
    WeakReference<Activity> bindActivity;

    // 启动聊天室的intent，目的是在点击小窗时打开对应聊天室页面
    Intent bindActivityIntent;

    // 是否已经显示过权限弹窗
    public static boolean sHasShowPermissionDialog = false;

    public void setContextNull(){
        mContext = null;
    }

    private LanguageManager.LANGUAGE mLastTimeLanguage;

    /**
     * Pixel sizes for the control bar, computed once per manager.
     */
    private final int dp4 = SizeUtils.dp2px(4.0F);
    private final int dp14 = SizeUtils.dp2px(14.0F);
    private final int dp30 = SizeUtils.dp2px(30.0F);
}
