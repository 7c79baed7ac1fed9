/*
 * Hosts a live room screen inside a host activity and ties it to a TVULiveRoomServer. joinLiveRoom
 * stores the ActivityRoomViewBridge and registers activity callbacks and a local broadcast
 * receiver. It then builds and validates the server, lets the subclass build its UI, subscribes to
 * the server's EventBus and starts the server; destroy undoes those registrations. Lifecycle
 * events from the bound activity move the player between this view and a FloatManager floating
 * window, or pause playback when no window is opened. Exit requests lead to finishing the
 * activity, sometimes after a linking-quit or overlay-permission dialog, and join failures or
 * forced logouts are shown as full-size overlays.
 */
package com.bytedance.live.sdk.player.activity.roomview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.bytedance.live.common.interfaces.SimpleActivityLifeCycleCallback;
import com.bytedance.live.common.utils.AppContextUtil;
import com.bytedance.live.common.utils.BarUtils;
import com.bytedance.live.common.utils.IntentUtils;
import com.bytedance.live.common.utils.JSONUtil;
import com.bytedance.live.common.utils.StringUtils;
import com.bytedance.live.sdk.R;
import com.bytedance.live.sdk.databinding.TvuForceOfflineTipLayoutBinding;
import com.bytedance.live.sdk.player.CustomSettings;
import com.bytedance.live.sdk.player.TVULiveRoom;
import com.bytedance.live.sdk.player.TVULiveRoomServer;
import com.bytedance.live.sdk.player.brodecast.FullLiveRoomReceiver;
import com.bytedance.live.sdk.player.dialog.CommonWebViewDialog;
import com.bytedance.live.sdk.player.dialog.linking.LinkingQuitDialog;
import com.bytedance.live.sdk.player.listener.ITVULiveRoomServerListener;
import com.bytedance.live.sdk.player.listener.LiveRoomActionListener;
import com.bytedance.live.sdk.player.listener.RedirectPageListener;
import com.bytedance.live.sdk.player.listener.SinglePlayerListener;
import com.bytedance.live.sdk.player.logic.BusHelper;
import com.bytedance.live.sdk.player.logic.FloatManager;
import com.bytedance.live.sdk.player.logic.LanguageManager;
import com.bytedance.live.sdk.player.logic.data.MessageWrapper;
import com.bytedance.live.sdk.player.logic.link.AudienceLinkEventListenerAdapter;
import com.bytedance.live.sdk.player.logic.link.AudienceLinkState;
import com.bytedance.live.sdk.player.logic.link.IAudienceLinkManager;
import com.bytedance.live.sdk.player.model.FusionPlayerModel;
import com.bytedance.live.sdk.player.model.ShareModel;
import com.bytedance.live.sdk.player.model.SingleAdModel;
import com.bytedance.live.sdk.player.model.vo.BDLForceOfflineReason;
import com.bytedance.live.sdk.player.model.vo.generate.ActivityResult;
import com.bytedance.live.sdk.player.model.vo.generate.LiveUser;
import com.bytedance.live.sdk.player.net.NetUtil;
import com.bytedance.live.sdk.player.view.HeightProvider;
import com.bytedance.live.sdk.player.view.PlayerView;
import com.bytedance.live.sdk.player.view.Watermark;
import com.bytedance.live.sdk.player.view.dialog.OverlayPermissionDialog;
import com.bytedance.live.sdk.util.UIUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements FullLiveRoomReceiver.FullLiveRoomBroadcast so the receiver registered in joinLiveRoom
 * can call onForceClose, onCloseKeepFloat and showPermissionDialog on this view.
 */
public abstract class BaseLiveRoomView extends FrameLayout implements FullLiveRoomReceiver.FullLiveRoomBroadcast {
    /**
     * Uses the runtime class's simple name, so log lines show the concrete subclass rather than
     * this base class.
     */
    final String TAG = this.getClass().getSimpleName();
    /**
     * Error code passed to the join listener for failures detected here, before any server
     * request: a missing activity id or a missing token.
     */
    final int DEFAULT_ERR_CODE = -1;
    // 是否已经创建了LiveRoomServer
    protected boolean createServerSuccess;
    /**
     * Stays null until createRoomServer passes its checks, which is why most handlers test it for
     * null first.
     */
    protected TVULiveRoomServer mRoomServer;

    /**
     * Taken from the server once it exists; this view subscribes to it and posts keyboard-height
     * changes on it.
     */
    protected EventBus mEventBus;

    /**
     * Created only on USER_REGISTERED in CUSTOM auth mode, so the watermark toggle in
     * onReceiveMessage does nothing while it is null.
     */
    protected Watermark mWatermark;
    protected ShareModel mShareModel;
    protected FullLiveRoomReceiver fullLiveRoomReceiver;
    protected SinglePlayerListener playViewListener;
    protected FloatManager mFloatManager;
    protected PlayerView mPlayerView;
    /**
     * Set by onForceClose; onActivityStop then skips the floating window so a forced close does
     * not leave the player running.
     */
    protected boolean forceClose;

    /**
     * Set in joinLiveRoom; the lifecycle callback compares each activity against it by reference
     * and ignores events from any other activity.
     */
    protected Activity bindActivity;
    /**
     * Fixed in the constructor; it picks the screen-mode argument for the server and must match a
     * floating player's portrait mode for that player to be reused.
     */
    protected boolean isPortraitRoomActivity;
    /**
     * Set on every pause, so the next onActivityStart offers the overlay permission dialog;
     * confirming that dialog clears it after a short delay.
     */
    protected boolean mOnPauseForFloat;
    protected Handler mainHandler;
    /**
     * Becomes true once the room is finishing; canShowFloatWindow then allows a window only if the
     * exit-float setting is on.
     */
    protected boolean willCloseRoom = false;
    private boolean showRetryPageWhenJoinRoomFail = true;
    /**
     * Last keyboard height reported; the height listener posts an event only when a new value
     * differs from it.
     */
    protected int curInputHeight;
    /**
     * Recreated by initHeightProvider and released on pause, rotation and destroy, so at most one
     * instance listens at a time.
     */
    protected HeightProvider heightProvider;
    protected JoinRoomConfig joinRoomConfig;
    /**
     * Parsed from the launch intent in createRoomServer; a non-null value is one of the conditions
     * for reusing the floating player in getPlayerView.
     */
    protected LiveUser liveUser;
    /**
     * The bridge forwards these activity-level events here; each one goes to an overridable method
     * of this view.
     */
    protected final ActivityExtraActionListener extraActionListener = new ActivityExtraActionListener() {
        @Override
        public void onWindowFocusChanged(Activity activity, boolean hasFocus) {
            BaseLiveRoomView.this.onActivityWindowFocusChanged(hasFocus);
        }

        @Override
        public void onConfigurationChanged(Activity activity, Configuration newConfig) {
            BaseLiveRoomView.this.onActivityConfigurationChanged(newConfig);
        }

        @Override
        public boolean onKeyDown(int keyType, KeyEvent keyEvent) {
            return BaseLiveRoomView.this.onActionKeyDown(keyType, keyEvent);
        }
    };
    /**
     * Lifecycle events are raised for activities in general, so each method acts only when the
     * activity is the bound one.
     */
    protected SimpleActivityLifeCycleCallback activityLifecycleCallback = new SimpleActivityLifeCycleCallback() {
        @Override
        public void onActivityStarted(Activity activity) {
            if (activity == bindActivity) BaseLiveRoomView.this.onActivityStart();
        }

        @Override
        public void onActivityResumed(Activity activity) {
            if (activity == bindActivity) BaseLiveRoomView.this.onActivityResume();
        }

        @Override
        public void onActivityPaused(Activity activity) {
            if (activity == bindActivity) BaseLiveRoomView.this.onActivityPause();
        }

        @Override
        public void onActivityStopped(Activity activity) {
            if (activity == bindActivity) BaseLiveRoomView.this.onActivityStop();
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            if (activity == bindActivity) BaseLiveRoomView.this.onActivityDestroy();
        }
    };
    protected ActivityRoomViewBridge roomViewBridge;

    protected RoomViewEventObserver roomViewEventObserver;

    /**
     * Delegates to the two-argument constructor with no attributes.
     */
    public BaseLiveRoomView(Context context) {
        this(context, null);
    }

    /**
     * The offline tip layout is inflated once here without attaching it, so showOfflineView can
     * add or re-front the same view each time.
     */
    public BaseLiveRoomView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Initialises the shared application context before any helper that may rely on it runs.
        AppContextUtil.init(context);

        roomViewEventObserver = new RoomViewEventObserver();
        isPortraitRoomActivity = this instanceof PortraitLiveRoomView;
        forceOfflineTipLayoutBinding = DataBindingUtil.inflate(
                LayoutInflater.from(context),
                R.layout.tvu_force_offline_tip_layout,
                this,
                false
        );
    }

    /**
     * Call order matters: the bridge must be stored first because getBindActivity reads it when
     * registering the receiver and in createRoomServer, and the EventBus subscription is made
     * before mRoomServer.start so handlers are in place when the server begins.
     */
    public void joinLiveRoom(
            ActivityRoomViewBridge roomViewBridge,
            JoinRoomConfig joinRoomConfig) {
        this.roomViewBridge = roomViewBridge;
        this.joinRoomConfig = joinRoomConfig;
        this.bindActivity = roomViewBridge.getActivity();

        // These registrations are undone in destroy; without that the bridge would keep calling a
        // destroyed view.
        roomViewBridge.addExtraActionListener(extraActionListener);
        roomViewBridge.addActivityLifeCycleCallback(activityLifecycleCallback);

        mainHandler = new Handler(Looper.getMainLooper());
        mFloatManager = FloatManager.createInstance();

        fullLiveRoomReceiver = new FullLiveRoomReceiver();
        fullLiveRoomReceiver.setCloseLiveRoomListener(this);
        // Receiver is registered against the bound activity's context and unregistered with the
        // same context in destroy.
        LocalBroadcastManager.getInstance(getBindActivity()).registerReceiver(
                fullLiveRoomReceiver,
                FullLiveRoomReceiver.getIntentFilter()
        );

        // On failure the join listener and retry page have already been notified inside
        // createRoomServer, so nothing else is set up and the server is never started.
        createServerSuccess = createRoomServer();
        if (createServerSuccess) {
            roomViewEventObserver.onRoomServerCreated(mRoomServer);
            mEventBus = mRoomServer.getEventBus();

            initUIWithServer(mRoomServer);
            // The height provider looks up R.id.empty_full_view under this view, so it is created
            // only after the subclass has built its UI.
            initHeightProvider();
            BusHelper.register(mEventBus, this);
            mRoomServer.start();
        }
    }

    /**
     * The subclass hook runs first; teardown of the player listener, the room, the receiver and
     * the bus happens only if a server was created.
     */
    public void destroy() {
        onRoomDestroy();
        if (null != mRoomServer) {
            if (null != mPlayerView && null != playViewListener) {
                mPlayerView.getListenerObserver().removeListener(playViewListener);
            }

            // When the player is floating the room is closed without tearing down the floating
            // window, so playback continues outside the activity.
            if (FloatManager.sIsFloating) {
                mRoomServer.closeRoomKeepFloat();
            } else {
                mRoomServer.closeRoom();
            }

            destroyHeightProvider();
            fullLiveRoomReceiver.setCloseLiveRoomListener(null);
            LocalBroadcastManager.getInstance(getBindActivity()).unregisterReceiver(fullLiveRoomReceiver);
            BusHelper.unRegister(mEventBus, this);
        }

        // The bridge may be null if joinLiveRoom was never called, so its listeners are removed
        // only when it exists.
        if (roomViewBridge != null) {
            roomViewBridge.removeExtraActionListener(extraActionListener);
            roomViewBridge.removeActivityLifeCycleCallback(activityLifecycleCallback);
        }

        // Observers are told of the destroy before their list is cleared, so they receive this
        // last event.
        roomViewEventObserver.onRoomViewDestroy();
        roomViewEventObserver.clearListeners();
    }

    /**
     * Runs when the bound activity returns to the foreground: it may resume playback, takes the
     * player back from a floating window and may ask for overlay permission.
     */
    protected void onActivityStart() {
        if (mRoomServer != null && !mRoomServer.isIsCloseRoom()) {
            if (mPlayerView != null) {
                mPlayerView.setIsFloating(false);
                boolean netNormal = !mRoomServer.isNetError();

                FusionPlayerModel playerModel = mRoomServer.getPlayerModel();
                if (netNormal && playerModel != null) {
                    // Auto-play needs an unended video and an empty forbidAutoPlayList, and then
                    // the setting for the current status: e.g. status PLAYBACK with playback
                    // auto-play on calls play, while LIVE with live auto-play off does not.
                    if (!playerModel.isVideoEnd() && TVULiveRoomServer.forbidAutoPlayList.isEmpty()) {
                        FusionPlayerModel.PlayStatus status = playerModel.getStatus();
                        if ((status == FusionPlayerModel.PlayStatus.LIVE  // 直播
                                && CustomSettings.Holder.mSettings.isLiveAutoPlay())
                                || ((status == FusionPlayerModel.PlayStatus.PLAYBACK  // 回放
                                && CustomSettings.Holder.mSettings.isPlayBackAutoPlay()))
                                || ((status == FusionPlayerModel.PlayStatus.FORE_SHOW // 预展
                                        && CustomSettings.Holder.mSettings.isForceShowAutoPlay()))
                        ) {
                            mPlayerView.play();
                        }
                    }
                }

                // A floating window belonging to another activity id is destroyed first; then the
                // subclass re-adds this room's player to its layout.
                if (FloatManager.sIsFloating || FloatManager.sIsFloatViewClose) {
                    PlayerView playerView = mFloatManager.getPlayerView();
                    if (playerView != null && playerView.getServiceApi().getActivityId() != mPlayerView.getServiceApi().getActivityId()) {
                        mFloatManager.destroyFloatWindow();
                    }

                    addPlayerView();

                    // Closing the float view left the texture view hidden, so it is made visible
                    // again and the flag cleared to do this only once.
                    if (FloatManager.sIsFloatViewClose) {
                        FloatManager.sIsFloatViewClose = false;
                        mPlayerView.getTextureView().setVisibility(VISIBLE);
                    }
                }

                mFloatManager.stopFloatWindow();
                mPlayerView.getPlayerModel().setInBackground(false);

                IAudienceLinkManager linkManager = mRoomServer.getAudienceLinkManager();
                // After a pause, the overlay permission prompt is offered unless the audience is
                // linked, where no float window is allowed.
                if (mOnPauseForFloat) {
                    if (linkManager.getCurAudienceLinkState() != AudienceLinkState.LINKED) {
                        showOverlayPermissionDialog(false);
                    }
                }
            }
        }
    }

    protected void onActivityResume() {
        initHeightProvider();
    }

    /**
     * Passes the forwarded event to FrameLayout's handler; subclasses can override to react.
     */
    public void onActivityWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }

    public void onActivityConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    /**
     * Back is consumed (returns true) only while a server exists and the room is open: in
     * landscape it rotates to portrait, otherwise it runs the exit flow. Any other key, or a
     * closed room, returns false so the activity handles it.
     */
    public boolean onActionKeyDown(int keyCode, KeyEvent event) {
        if (mRoomServer != null && !mRoomServer.isIsCloseRoom()) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                if (getBindActivity().getRequestedOrientation() ==
                        ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                    rotateLandOrPortrait();
                } else {
                    onClickExitBtn();
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // 记录交互位置
        if (mRoomServer != null) {
            // Every touch is reported to the attention manager, even when this method later
            // swallows the event.
            mRoomServer.getAttentionManager().onTouchEventsDispatched();
        }

        // Only a press that starts while an EditText holds focus is checked; other actions go
        // straight to the children.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            View view = getBindActivity().getCurrentFocus();

            if (view instanceof EditText) {
                boolean isInEditText = false;

                // 如果 EditText 外面有个容器，点击落在容器范围内时，仍然认为焦点在当前的 EditText 中
                View parent = findEditTextContainerView(view, view);
                int[] leftTop = {0, 0};

                // getLocationOnScreen and getRawX/getRawY are both screen coordinates, so the hit
                // test works without converting. For a container at (0, 1000) sized 1080x120 the
                // rectangle is (0,1000)-(1080,1120); a press at raw y 900 falls outside.
                parent.getLocationOnScreen(leftTop);
                int left = leftTop[0],
                        top = leftTop[1],
                        right = left + parent.getMeasuredWidth(),
                        bottom = top + parent.getMeasuredHeight();

                if (new Rect(left, top, right, bottom).contains((int) event.getRawX(), (int) event.getRawY())) {
                    isInEditText = true;
                }

                if (!isInEditText) {
                    view.clearFocus();
                    InputMethodManager imm = (InputMethodManager) getBindActivity()
                            .getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                    // Returning false stops the press from reaching any child, so the tap that
                    // closes the keyboard does not also trigger whatever lies under it.
                    return false;
                }
            }
        }
        return super.dispatchTouchEvent(event);
    }

    /**
     * 在某些情况下，EditText 有个容器包裹着 2 个 TextView 和一个 ImageView，
     * 当 TextView 和 ImageView 获得焦点，此时焦点不在 EditText 上。
     */
    private View findEditTextContainerView(View container, View defaultView) {
        // Walks up the parent chain recursively until a ViewGroup tagged "EditText Container TAG"
        // is found; once the parent is not a ViewGroup, the focused view itself is returned.
        ViewParent parent = container.getParent();
        if (parent instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) parent;
            if (viewGroup == null) {
                return defaultView;
            }

            if ("EditText Container TAG".equals((String) viewGroup.getTag())) {
                return viewGroup;
            }
            return findEditTextContainerView(viewGroup, defaultView);
        }
        return defaultView;
    }

    protected void onActivityPause() {
        destroyHeightProvider();
        // Marks that the room went to the background, which onActivityStart uses to decide on the
        // overlay permission prompt.
        mOnPauseForFloat = true;
    }

    /**
     * Chooses between opening a floating window and pausing playback when the activity stops; the
     * window is tried only when the room is not force-closed, the network is fine, overlay
     * permission is granted and canShowFloatWindow allows it.
     */
    protected void onActivityStop() {
        boolean netNormal = true;
        boolean pausePlay = true;
        if (mRoomServer != null) {
            // Records the screen switch and flags the player model as in background; the net-error
            // state here defaults to fine when there is no server.
            mRoomServer.getAttentionManager().onShiftScreen();
            mPlayerView.getPlayerModel().setInBackground(true);
            netNormal = !mRoomServer.isNetError();
        }

        if (!forceClose && netNormal) {
            if (FloatManager.checkPermission(getBindActivity())
                    && canShowFloatWindow() && NetUtil.isNetworkAvailable()) {
                // When leaving for another page without the pre-M permission, playback pauses
                // instead of floating.
                if (FloatManager.sIsTransOtherPage && !FloatManager.checkPermissionBeforeM(getBindActivity())) {
                    pausePlay = true;
                } else {
                    startFloatWindow();
                    pausePlay = false;
                }
            }
        }
        if (pausePlay) {
            // Playback pauses only if the settings ask for it in background; otherwise it keeps
            // running even without a float window.
            if (CustomSettings.Holder.mSettings.isPauseBackGround() && mRoomServer != null) {
                mRoomServer.pause();
            }
        }

        // Cleared on every stop, so the other-page flag affects just one background transition.
        FloatManager.sIsTransOtherPage = false;
    }

    protected void onActivityDestroy() {
        // Marked as closing before destroy, so any float check during teardown applies the
        // exit-float setting.
        willCloseRoom = true;
        destroy();
    }

    /**
     * A linked audience member is unlinked before the activity finishes, so the link does not
     * outlive the room.
     */
    @Override
    public void onForceClose() {
        forceClose = true;
        if (isInAudienceLinked()) {
            mRoomServer.getAudienceLinkManager().manualUnLink();
        }
        doFinish();
    }

    @Override
    public void onCloseKeepFloat() {
        onExit();
    }

    /**
     * Runs on the main thread; the base handles three codes and then passes every message, handled
     * or not, to the subclass.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveMessage(final MessageWrapper messageWrapper) {
        switch (messageWrapper.mCode) {
            case CLICK_AD:
                final SingleAdModel adModel = (SingleAdModel) messageWrapper.mData;
                final String url = adModel.getUrl();
                if (!TextUtils.isEmpty(url)) {
                    // The click is logged before any redirect, so it is counted even when a host
                    // listener takes over the navigation.
                    mRoomServer.sendAdClickEventLog(adModel);

                    boolean adFloatingEnable = isAdFloatingEnable(adModel.getPageAdType());

                    // A host RedirectPageListener that returns true has handled the link, and the
                    // built-in dialog or viewer is skipped.
                    if (RedirectPageListener.invokeListener(
                            bindActivity,
                            RedirectPageListener.Entrance.BANNER_ADVERTISEMENT.value,
                            url,
                            adFloatingEnable)) {
                        break;
                    }

                    // The subclass decides per ad type whether the page opens in an in-app bottom
                    // web dialog or in an external app via a view intent.
                    if (adFloatingEnable) {
                        new CommonWebViewDialog(getBindActivity(), url, R.style.TvuLiveBottomDialog).show();
                    } else {
                        IntentUtils.attemptViewUri(getBindActivity(), Uri.parse(url));
                    }
                }
                break;
            case USER_REGISTERED:
                // The user's nickname is used as watermark text only in CUSTOM auth mode; the
                // player model gets the same text.
                if (TVULiveRoom.TVURoomAuthMode.CUSTOM == mRoomServer.getRoomAuthMode()) {
                    LiveUser liveUser = (LiveUser) messageWrapper.mData;
                    mWatermark = new Watermark.Builder(liveUser.getNickname()).build();

                    // 播放页水印开启时显示水印
                    if (mRoomServer.getPlayerModel().isPlayPageWatermarkEnable()) {
                        mWatermark.show(this);
                    }
                    mPlayerView.getPlayerModel().setWatermarkText(liveUser.getNickname());
                }

                // Any stored invite token is cleared once a user registers, whatever the auth
                // mode.
                if (mShareModel != null) {
                    mShareModel.clearInviteToken();
                }
                break;
            case PLAY_PAGE_WATERMARK_ENABLE_CHANGED:
                // Toggles the watermark only if one was built earlier on USER_REGISTERED.
                if (TVULiveRoom.TVURoomAuthMode.CUSTOM == mRoomServer.getRoomAuthMode()
                        && mWatermark != null) {
                    if (mRoomServer.getPlayerModel().isPlayPageWatermarkEnable()) {
                        mWatermark.show(this);
                    } else {
                        mWatermark.hide(this);
                    }
                }
                break;
            default:
                break;
        }

        onReceiveEventbusMessage(messageWrapper);
    }

    /**
     * Validates the join parameters, builds the server, applies auth mode and user, and installs
     * listeners. Returns false, after notifying the join result, when the activity id is not
     * positive or when there is neither a start token nor a user token.
     */
    protected boolean createRoomServer() {
        Intent intent = getBindActivity().getIntent();
        long activityId = joinRoomConfig.activityId;
        String startToken = joinRoomConfig.token;
        // Reads the same extra startFloatWindow writes, so a room reopened from the floating
        // window gets its user back.
        liveUser = JSONUtil.parse(intent.getStringExtra("intent_bdlive_live_user"), LiveUser.class);
        int authMode = joinRoomConfig.authMode.value;

        if (activityId <= 0) {
            Log.d(TAG, "initLiveRoomServer:  activityId null");
            notifyJoinResult(false, DEFAULT_ERR_CODE, "activityId null");
            return false;
        }

        if (TextUtils.isEmpty(startToken)) {
            Log.d(TAG, "initLiveRoomServer:  startToken null");

            // Without a start token, joining still proceeds if the intent carried a user with its
            // own token.
            if (liveUser == null || StringUtils.isEmpty(liveUser.getToken())) {
                Log.d(TAG, "initLiveRoomServer:  exchangedToken null");
                notifyJoinResult(false, DEFAULT_ERR_CODE, "activityId null");
                return false;
            }
        }

        TVULiveRoom.TVURoomAuthMode roomAuthMode = joinRoomConfig.authMode;
        // 竖屏直播间传 2，横屏直播间传 1
        mRoomServer = new TVULiveRoomServer(
                getBindActivity(),
                activityId,
                startToken,
                isPortraitRoomActivity ? 2 : 1);
        if (roomAuthMode != null) {
            mRoomServer.setRoomAuthMode(roomAuthMode);
        }
        // A positive numeric mode overrides the enum: authMode 2 selects values()[1], the second
        // declared mode; 0 or less leaves the mode set from the config enum.
        if (authMode > 0) {
            TVULiveRoom.TVURoomAuthMode[] allModes = TVULiveRoom.TVURoomAuthMode.values();
            mRoomServer.setRoomAuthMode(allModes[authMode - 1]);
        }
        if (null != liveUser) {
            mRoomServer.setStartLiveUser(liveUser);
        }

        // Link listeners are added right after the server is built, before it starts, so no link
        // state change is missed.
        registerAudienceEvent();

        mRoomServer.setListener(new ITVULiveRoomServerListener() {
            @Override
            public void onGetRoomDataSuccess(ActivityResult activityResult) {
                // The subclass handles the room data before the join listener hears of success.
                BaseLiveRoomView.this.onGetRoomDataSuccess(activityResult);
                notifyJoinResult(true, 0, "");
            }

            @Override
            public void onGetRoomDataFailed(int code, String error) {
                notifyJoinResult(false, code, error);
            }

            @Override
            public void onFullScreenChange() {
            }

            @Override
            public void onReplayButtonDidTouch() {
            }

            @Override
            public void onSpeedButtonDidTouch() {
            }

            @Override
            public void playerStatusChange(int i) {
            }

            @Override
            public void liveRoomStatusChange(int i) {
                roomViewEventObserver.onLiveRoomStatusChanged(activityId, i);
            }

            @Override
            public void onUserForceOffline(BDLForceOfflineReason reason) {
                // The offline tip is laid out for portrait, so a landscape room is rotated first.
                if (getBindActivity().getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                    // 横屏时先切回竖屏
                    rotateLandOrPortrait();
                }
                showOfflineView(reason);
            }
        });

        return true;
    }

    /**
     * Hides the player model while the audience is linked and shows it again when the link ends.
     */
    private void registerAudienceEvent() {
        mRoomServer.getAudienceLinkManager().addListener(new AudienceLinkEventListenerAdapter() {
            @Override
            public void onAudienceLinkStateChanged(AudienceLinkState oldState, AudienceLinkState newState) {
                FusionPlayerModel playerModel = mRoomServer.getPlayerModel();
                // Only a change out of LINKED unhides; changes between other states leave it as
                // is.
                if (oldState == AudienceLinkState.LINKED && newState != AudienceLinkState.LINKED) {
                    playerModel.setHiding(false);
                }
            }

            @Override
            public void onFirstGetLayoutData() {
                FusionPlayerModel playerModel = mRoomServer.getPlayerModel();
                IAudienceLinkManager linkManager = mRoomServer.getAudienceLinkManager();
                // Layout data can arrive after the link is made, so the linked state is checked
                // again then.
                if (linkManager.getCurAudienceLinkState() == AudienceLinkState.LINKED) {
                    playerModel.setHiding(true);
                }
            }
        });
    }

    /**
     * 通知加入直播间的结果
     */
    private void notifyJoinResult(boolean isSuccess, int errCode, String errMsg) {
        // The retry page decides for itself whether to show, so it is called for success too.
        retryPageWhenJoinRoomFail(isSuccess);

        if (joinRoomConfig.joinResultListener != null) {
            if (isSuccess) {
                joinRoomConfig.joinResultListener.onJoinSuccess();
            } else {
                joinRoomConfig.joinResultListener.onJoinFailed(errCode, errMsg);
            }
        }
    }

    protected Activity getBindActivity() {
        // Returns null before joinLiveRoom has stored the bridge.
        return roomViewBridge != null ? roomViewBridge.getActivity() : null;
    }

    /**
     * Inflates a fresh player view, then reuses the floating window's player instead when it
     * belongs to the same activity id, has the same portrait mode and a live user is known.
     * Otherwise the floating player is destroyed and the fresh view goes to the server.
     */
    protected PlayerView getPlayerView() {
        // 初始化PlayerView
        mPlayerView = (PlayerView) getBindActivity().getLayoutInflater()
                .inflate(R.layout.tvu_player_layout, null, false);
        // 复用mPlayerView
        mFloatManager.stopFloatWindow();
        if (mRoomServer.getActivityId() == mFloatManager.getActivityId()
                && mFloatManager.getPlayerView() != null
                && mFloatManager.getPlayerView().isPortraitMode() == isPortraitRoomActivity
                && liveUser != null) {
            mPlayerView = mFloatManager.getPlayerView();
            mRoomServer.setPlayerViewFromFloatWindow(mPlayerView);
        } else {
            mFloatManager.destroyPlayer();
            mRoomServer.setPlayerView(mPlayerView);
        }
        return mPlayerView;
    }

    /**
     * Toggles between portrait and landscape: from portrait it goes landscape and hides the bars;
     * from any other requested orientation it goes portrait and shows them.
     */
    protected void rotateLandOrPortrait() {
        destroyHeightProvider();
        int curOrientation = getBindActivity().getRequestedOrientation();
        int targetOrientation;
        boolean hideState;

        if (ActivityInfo.SCREEN_ORIENTATION_PORTRAIT == curOrientation) {
            targetOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
            hideState = true;
        } else {
            targetOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
            hideState = false;
        }
        BarUtils.setStatusBarVisibility(getBindActivity(), !hideState);
        // The navigation bar is toggled only on API 30 and above; older devices keep it as it is.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            BarUtils.setNavBarVisibility(getBindActivity(), !hideState);
        }
        getBindActivity().setRequestedOrientation(targetOrientation);
        // The height provider is rebuilt for the new orientation and the subclass re-places the
        // player.
        initHeightProvider();
        addPlayerView();
    }

    protected abstract void onGetRoomDataSuccess(ActivityResult activityResult);

    protected abstract void onRoomDestroy();

    protected abstract void onReceiveEventbusMessage(MessageWrapper wrapper);

    protected abstract void onInputHeightChanged(int height);

    protected abstract void initUIWithServer(TVULiveRoomServer roomServer);

    protected abstract void addPlayerView();

    protected abstract boolean isAdFloatingEnable(int adType);

    /**
     * Any previous provider is destroyed first, so repeated calls from resume and rotation never
     * leave two listeners.
     */
    protected void initHeightProvider() {
        destroyHeightProvider();
        heightProvider = new HeightProvider(getBindActivity(), findViewById(R.id.empty_full_view));
        heightProvider.init();
        heightProvider.setHeightListener(height -> {
            Log.d("HeightProvider", "HeightListener: " + height);
            // Heights reported before the EventBus exists are dropped without updating
            // curInputHeight.
            if (mEventBus == null) return;
            // E.g. 0 then 820 calls onInputHeightChanged(820) and posts it; a second 820 is
            // ignored; a later 0 is posted as the keyboard closes.
            if (curInputHeight != height) {
                onInputHeightChanged(height);
                curInputHeight = height;
                mEventBus.post(new MessageWrapper(MessageWrapper.Code.INPUT_HEIGHT_CHANGED, curInputHeight));
            }
        });
    }

    protected void destroyHeightProvider() {
        if (heightProvider != null) {
            heightProvider.destroySelf();
            heightProvider = null;
        }
    }

    /**
     * Stores the room's activity id, user and auth mode on the activity's own intent so the
     * floating window can reopen the same room; the bridge may then adjust the intent before
     * FloatManager uses it.
     */
    public void startFloatWindow() {
        Log.d(TAG, "startFloatWindow: ");
        mFloatManager.setPlayerView(mPlayerView);

        // 启动FloatWindow
        Intent intent = bindActivity.getIntent();
        intent.putExtra("intent_bdlive_pull_activity_id", mRoomServer.getActivityId());
        LiveUser liveUser = mRoomServer.getUserManager().getLiveUser();
        if (liveUser != null) {
            intent.putExtra("intent_bdlive_live_user", JSONUtil.toJson(liveUser));
        }
        intent.putExtra("intent_bdlive_auth_mode", mRoomServer.getRoomAuthMode());
        Intent localIntent = roomViewBridge.processEnterRoomIntent(intent);

        mFloatManager.setActivityId(mRoomServer.getActivityId());
        mFloatManager.setLastTimeLanguage(mRoomServer.getLanguageManager().getCurrentLanguage());
        mFloatManager.startFloatWindow(bindActivity, localIntent);
    }

    /**
     * Returns true only if it actually shows the prompt: floating must be allowed, permission
     * missing, and the prompt not yet declined in this process.
     */
    private boolean showOverlayPermissionDialog(boolean finish) {
        boolean show = false;
        // 如果权限没被获取，弹窗告知原因
        if (canShowFloatWindow()) {
            if (!FloatManager.sHasShowPermissionDialog && !FloatManager.checkPermission(getBindActivity())) {
                show = true;
                showPermissionDialog(finish);
            }
        }
        return show;
    }


    /**
     * 权限弹窗
     */
    @Override
    public void showPermissionDialog(boolean exit) {

        final OverlayPermissionDialog dialog = new OverlayPermissionDialog(getBindActivity()) {

            /**
             * 不授予权限
             */
            @Override
            protected void onCancelRequestPermission() {
                FloatManager.sHasShowPermissionDialog = true;
                if (exit) {
                    doFinish();
                }
            }

            /**
             * 授予权限
             */
            @Override
            protected void onConfirmRequestPermission() {
                // 延时重置该变量，避免回到页面时在 onActivityStart 中再次弹窗
                mRoomServer.getHandler().postDelayed(() -> mOnPauseForFloat = false, 150);
            }
        };
        // The dialog's text model is filled with the current language before it is shown.
        mRoomServer.notifyLanguageManagerListener(dialog.getOverlayPermissionTextModel());
        dialog.show();
    }

    /*
     * 处理退出按钮事件
     */
    protected void onClickExitBtn() {
        boolean hasIntercept = false;
        LiveRoomActionListener liveRoomActionListener = CustomSettings.Holder.mSettings.getLiveRoomActionListener();
        if (liveRoomActionListener != null) {
            Activity activity = getBindActivity();
            hasIntercept = liveRoomActionListener.onClickExitLiveRoom(
                    activity,
                    joinRoomConfig == null ? 0 : joinRoomConfig.activityId);
        }
        if (!hasIntercept) {
            onExit();
        }
    }

    /**
     * A linked user must confirm in LinkingQuitDialog, which then force-closes and unlinks;
     * otherwise the normal exit work runs.
     */
    private void onExit() {
        if (isInAudienceLinked()) {
            LinkingQuitDialog dialog = new LinkingQuitDialog(getBindActivity());
            dialog.setListener(dialog1 -> {
                dialog1.dismiss();
                onForceClose();
            });
            dialog.show();
        } else {
            doExitWork();
        }
    }

    /**
     * If the permission prompt is shown, finishing waits for its cancel button; an exception while
     * checking is logged and the activity finishes anyway.
     */
    private void doExitWork() {
        try {
            if (showOverlayPermissionDialog(true)) {
                return;
            }
        } catch (Exception e) {
            Log.e(TAG, "onKeyDown: ", e);
        }
        doFinish();
    }

    private void doFinish() {
        // Set before finish so the following onActivityStop checks the exit-float setting.
        willCloseRoom = true;
        getBindActivity().finish();
    }

    /**
     * Checks in order: player model, server and an initialised user manager must exist; the player
     * must not be released, in live time-shift, linked, auto-play forbidden, or closing with
     * exit-float off, and playable status 0 blocks it. The result then comes from the live-float
     * setting for LIVE, the VOD setting otherwise.
     */
    private boolean canShowFloatWindow() {
        if (mPlayerView == null
                || mPlayerView.getPlayerModel() == null
                || mRoomServer == null
                || !mRoomServer.getUserManager().hasInit()) {
            return false;
        }

        if (mPlayerView.getPlayerModel().isReleased()) {
            return false;
        }

        if (mPlayerView.getPlayerModel().isInLiveTimeShift()) {
            return false;
        }

        if (isInAudienceLinked()) {
            return false;
        }

        if (!TVULiveRoomServer.forbidAutoPlayList.isEmpty()) {
            return false;
        }

        if (willCloseRoom && !CustomSettings.Holder.mSettings.isOpenFloatWindowWhenExit()) {
            return false;
        }
        FusionPlayerModel playerModel = mPlayerView.getPlayerModel();
        if (playerModel.getPlayableStatus() == 0) {
            return false;
        }

        if (playerModel.getStatus() == FusionPlayerModel.PlayStatus.LIVE) {
            return CustomSettings.Holder.mSettings.isOpenLiveFloatWindow();
        } else {
            return CustomSettings.Holder.mSettings.isOpenVodFloatWindow();
        }
    }

    /**
     * Without a server there can be no link, so false.
     */
    private boolean isInAudienceLinked() {
        if (mRoomServer == null) {
            return false;
        }
        IAudienceLinkManager linkManager = mRoomServer.getAudienceLinkManager();
        return linkManager.getCurAudienceLinkState() == AudienceLinkState.LINKED;
    }

    public RoomViewEventObserver getRoomViewEventObserver() {
        return roomViewEventObserver;
    }

    public TVULiveRoomServer getRoomServer() {
        return mRoomServer;
    }

    /**
     * With a server, the overlay offers a refresh button that restarts the server and removes the
     * overlay; without one, it shows a parameter error with the given activity id and token and
     * hides the button.
     */
    private void retryPageWhenJoinRoomFail(boolean isSuccess) {
        if (showRetryPageWhenJoinRoomFail && !isSuccess) {
            LanguageManager mLanguageManager = LanguageManager.getInstance();
            final View inflate = LayoutInflater.from(getContext()).inflate(R.layout.tvu_login_network_error_layout, null, false);
            TextView networkError = (TextView) inflate.findViewById(R.id.network_error);
            TextView networkRetryText = (TextView) inflate.findViewById(R.id.network_retry_text);
            Button retryRequest = (Button) inflate.findViewById(R.id.retry_pull_avstream);
            if (mRoomServer != null) {
                retryRequest.setVisibility(VISIBLE);
                networkError.setText(mLanguageManager.getI18nString("network_error"));
                networkRetryText.setText(mLanguageManager.getI18nString("retry_after_network_error"));
                retryRequest.setText(mLanguageManager.getI18nString("refresh_after_network_error"));
                retryRequest.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mRoomServer.start();
                        UIUtil.removeViewFromParent(inflate);
                    }
                });
            } else {
                networkError.setText(mLanguageManager.getI18nString("parameter_error"));
                networkRetryText.setText("activityId:" + joinRoomConfig.activityId + "\ntoken:" + joinRoomConfig.token);
                retryRequest.setVisibility(GONE);
            }
            // Added as a full-size child on top of the current content.
            addView(inflate, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
    }

    public boolean isShowRetryPageWhenJoinRoomFail() {
        return showRetryPageWhenJoinRoomFail;
    }

    /**
     * Must be set before joinLiveRoom to affect failures reported while joining.
     */
    public void setShowRetryPageWhenJoinRoomFail(boolean showRetryPageWhenJoinRoomFail) {
        this.showRetryPageWhenJoinRoomFail = showRetryPageWhenJoinRoomFail;
    }

    /**
     * 被迫下线相关逻辑
     */
    TvuForceOfflineTipLayoutBinding forceOfflineTipLayoutBinding;

    /**
     * Fills the reusable offline tip with texts for the reason; the close button leaves the live
     * room.
     */
    private void showOfflineView(BDLForceOfflineReason reason) {
        LanguageManager languageManager = LanguageManager.getInstance();

        View inflate = forceOfflineTipLayoutBinding.getRoot();

        forceOfflineTipLayoutBinding.closeBtn.setOnClickListener(v -> {
            // 被迫下线，离开直播间。
            TVULiveRoom.leaveLiveRoom(getBindActivity());
        });

        forceOfflineTipLayoutBinding.forceOfflineTitle.setText(languageManager.getI18nString("removed_from_activity"));

        // Multi-login hides the second tip container and the uncheck-in reason shows it; other
        // reasons keep only the title and whatever tips were set before.
        if (reason == BDLForceOfflineReason.BDLiveForceOfflineReasonMultiLogin) {
            // 账号在别处登录导致下线
            forceOfflineTipLayoutBinding.llForceOfflineTipContainer2.setVisibility(GONE);
            forceOfflineTipLayoutBinding.forceOfflineTip1.setText(languageManager.getI18nString("account_login_elsewhere"));
            forceOfflineTipLayoutBinding.forceOfflineTip2.setText(languageManager.getI18nString("reopen_offline_liveroom_tip"));
        } else if (reason == BDLForceOfflineReason.BDLiveForceOfflineReasonUnCheckIn) {
            // 未签到导致下线
            forceOfflineTipLayoutBinding.llForceOfflineTipContainer2.setVisibility(VISIBLE);
            forceOfflineTipLayoutBinding.forceOfflineTip1.setText(languageManager.getI18nString("live_room_offline_tip"));
            forceOfflineTipLayoutBinding.forceOfflineTip2.setText(languageManager.getI18nString("live_room_offline_reopen_failed"));
        }

        // If the tip is already a child it is brought to the front; otherwise it is detached from
        // any old parent and added full size.
        if (inflate.getParent() != null && inflate.getParent() == this) {
            bringChildToFront(inflate);
        } else {
            UIUtil.removeViewFromParent(inflate);
            addView(inflate, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
    }
}
