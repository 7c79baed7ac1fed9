/*
 * Runs one live-room viewing session from token exchange to teardown. The constructor builds an
 * EventBus, a ServiceApi and a UserManager. Landscape and portrait rooms also get a comment
 * looper, a websocket connector and a set of feature managers, each built with this server as its
 * context. start() exchanges the start token for a user through changeJWTToken, then fetches room
 * data; on success, setActivityResponse and initByRoomData wire up the player view, the user,
 * polling and auto-registration, and the listener is told the result. Later room data arrives as
 * POLLING_DATA on the EventBus and refreshes ads, menus and share state; closeRoom or
 * closeRoomKeepFloat end the session through the shared destroy step.
 */
package com.bytedance.live.sdk.player;

import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.ViewGroup;

import com.bytedance.common.wschannel.model.WsChannelMsg;
import com.bytedance.live.common.data.JSONObjectWrapper;
import com.bytedance.live.common.env.BDLiveEnv;
import com.bytedance.live.common.env.BDLiveStorage;
import com.bytedance.live.common.log.CustomLogger;
import com.bytedance.live.common.utils.AppContextUtil;
import com.bytedance.live.common.utils.HourMeter;
import com.bytedance.live.common.utils.JSONUtil;
import com.bytedance.live.common.utils.ServerTimeClock;
import com.bytedance.live.common.utils.ServerUtil;
import com.bytedance.live.common.utils.StringUtils;
import com.bytedance.live.common.utils.ToastUtil;
import com.bytedance.live.common.ws.WSConnector;
import com.bytedance.live.common.ws.WSListener;
import com.bytedance.live.sdk.log.Logger;
import com.bytedance.live.sdk.player.listener.CheckInListener;
import com.bytedance.live.sdk.player.listener.ITVULiveRoomServerListener;
import com.bytedance.live.sdk.player.listener.PublicNickNameRegisterListener;
import com.bytedance.live.sdk.player.listener.SinglePlayerListener;
import com.bytedance.live.sdk.player.listener.SinglePlayerListenerAdapter;
import com.bytedance.live.sdk.player.logic.ActivityBasicInfoManager;
import com.bytedance.live.sdk.player.logic.AnnouncementManager;
import com.bytedance.live.sdk.player.logic.AttentionManager;
import com.bytedance.live.sdk.player.logic.AwardManager;
import com.bytedance.live.sdk.player.logic.AwardManagerV1;
import com.bytedance.live.sdk.player.logic.AwardManagerV2;
import com.bytedance.live.sdk.player.logic.BusHelper;
import com.bytedance.live.sdk.player.logic.CheckInManager;
import com.bytedance.live.sdk.player.logic.CommentDataManager;
import com.bytedance.live.sdk.player.logic.CommentLooper;
import com.bytedance.live.sdk.player.logic.FloatManager;
import com.bytedance.live.sdk.player.logic.GiftReward.GiftRewardManager;
import com.bytedance.live.sdk.player.logic.InteractToolDataManager;
import com.bytedance.live.sdk.player.logic.LanguageManager;
import com.bytedance.live.sdk.player.logic.MenuDataManager;
import com.bytedance.live.sdk.player.logic.PrivateChatManager;
import com.bytedance.live.sdk.player.logic.QuestionnaireManager;
import com.bytedance.live.sdk.player.logic.QuizManager;
import com.bytedance.live.sdk.player.logic.RiskHelper;
import com.bytedance.live.sdk.player.logic.RoomViewUIManager;
import com.bytedance.live.sdk.player.logic.SendImageCommentManager;
import com.bytedance.live.sdk.player.logic.UIConfigManager;
import com.bytedance.live.sdk.player.logic.UserManager;
import com.bytedance.live.sdk.player.logic.VoteManager;
import com.bytedance.live.sdk.player.logic.data.MessageWrapper;
import com.bytedance.live.sdk.player.logic.link.AudienceLinkManagerImpl;
import com.bytedance.live.sdk.player.logic.link.IAudienceLinkManager;
import com.bytedance.live.sdk.player.logic.noticeManager.NoticeManager;
import com.bytedance.live.sdk.player.logic.taskaward.TaskAwardManager;
import com.bytedance.live.sdk.player.logic.thumb.ThumbManager;
import com.bytedance.live.sdk.player.model.AccountBannerModel;
import com.bytedance.live.sdk.player.model.DynamicCustomSettings;
import com.bytedance.live.sdk.player.model.FusionPlayerModel;
import com.bytedance.live.sdk.player.model.GiftRewardModel;
import com.bytedance.live.sdk.player.model.LanguageModel;
import com.bytedance.live.sdk.player.model.PageCenterAdModel;
import com.bytedance.live.sdk.player.model.PageHeaderAdModel;
import com.bytedance.live.sdk.player.model.ShareModel;
import com.bytedance.live.sdk.player.model.SingleAdModel;
import com.bytedance.live.sdk.player.model.vo.BDLForceOfflineReason;
import com.bytedance.live.sdk.player.model.vo.generate.AccountFeatureAuth;
import com.bytedance.live.sdk.player.model.vo.generate.ActivityResponse;
import com.bytedance.live.sdk.player.model.vo.generate.ActivityResult;
import com.bytedance.live.sdk.player.model.vo.generate.Basic;
import com.bytedance.live.sdk.player.model.vo.generate.CheckInContext;
import com.bytedance.live.sdk.player.model.vo.generate.LiveUser;
import com.bytedance.live.sdk.player.model.vo.generate.Menus;
import com.bytedance.live.sdk.player.model.vo.response.LiveAuthResponse;
import com.bytedance.live.sdk.player.net.NetBroadcastReceiver;
import com.bytedance.live.sdk.player.net.NetEvent;
import com.bytedance.live.sdk.player.net.NetUtil;
import com.bytedance.live.sdk.player.view.LiveAnnouncementView;
import com.bytedance.live.sdk.player.view.PlayerView;
import com.bytedance.live.sdk.player.view.PortraitCenterAdPageView;
import com.bytedance.live.sdk.player.view.floatViews.FloatingAdView;
import com.bytedance.live.sdk.player.view.floatViews.FloatingShoppingCardView;
import com.bytedance.live.sdk.util.ClickUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Also receives connectivity changes as the NetEvent handed to the NetBroadcastReceiver that
 * startNetworkListen registers.
 */
public class TVULiveRoomServer implements NetEvent {
    protected static final String TAG = "RoomService";
    /**
     * Types 1 and 2 are complete rooms that build every feature manager; type 3 builds only the
     * ServiceApi, UserManager and EventBus. The constructor maps them to usage modes "landscape",
     * "portrait" and "custom".
     */
    public static final int SERVER_TYPE_LIVEROOM = 1;
    public static final int SERVER_TYPE_PORTRAIT_LIVEROOM = 2;
    public static final int SERVER_TYPE_SINGLE = 3;
    /**
     * Defaults to PUBLIC in the constructor; setRoomAuthMode also pushes the value into
     * ServiceApi, and start() sends PUBLIC if this is null.
     */
    public TVULiveRoom.TVURoomAuthMode mRoomAuthMode;
    /**
     * Static, so it is shared by every server instance; it is emptied each time a complete room is
     * constructed.
     */
    public static List<Boolean> forbidAutoPlayList = new ArrayList<>();
    /**
     * If this is already set when start() runs, the token exchange and fetch are skipped and the
     * room initialises straight from it; setActivityResponse keeps activityResult in step with it.
     */
    protected ActivityResponse activityResponse;
    protected ActivityResult activityResult;
    protected FusionPlayer mPlayer;
    protected ITVULiveRoomServerListener mListener;
    protected AccountBannerModel mAccountBannerModel;
    protected int serverType;
    protected Context mContext;
    protected long mActivityId;
    protected String mStartToken;
    protected Handler mHandler;
    protected EventBus mEventBus;
    protected ServiceApi mServiceApi;
    protected boolean mIsCloseRoom;
    protected NetBroadcastReceiver mNetBroadcastReceiver;
    protected PlayerView mPlayerView;
    protected FloatingShoppingCardView mFloatingShoppingCardView;
    protected PageHeaderAdModel pageHeaderAdModel;
    private PageCenterAdModel mPageCenterAdModel;
    protected FloatingAdView mFloatingAdView;
    protected LiveAnnouncementView mLiveAnnouncementView;
    private PortraitCenterAdPageView mPortraitCenterAdPageView;
    protected LiveUser startLiveUser;
    protected String mExchangedToken;
    /**
     * Becomes true once the auth exchange returns a non-empty token; nothing in this class resets
     * it.
     */
    protected boolean firstChangedToken;
    protected ShareModel mShareModel;
    protected String usageMode;
    /**
     * Key from HourMeter.startOnce in start(). It is stopped on success in getRoomData or in
     * invokeRoomDataFail, and both log the measured enter-room duration.
     */
    private String startHourMeterKey;

    protected LanguageManager mLanguageManager;
    protected LanguageModel mLanguageModel;

    /**
     * Defaults to a full landscape room.
     */
    public TVULiveRoomServer(Context context, long activityId, String startToken) {
        this(context, activityId, startToken, SERVER_TYPE_LIVEROOM);
    }

    /**
     * BDLiveEnv must be initialised before this runs, or a RuntimeException is thrown. The handler
     * is always bound to the main looper, whatever thread constructs the server.
     */
    public TVULiveRoomServer(Context context, long activityId, String startToken, int serverType) {
        mRoomAuthMode = TVULiveRoom.TVURoomAuthMode.PUBLIC;
        mHandler = new Handler(Looper.getMainLooper());
        if (!BDLiveEnv.hasInit()) {
            throw new RuntimeException("BDLiveEnv.init() must be invoked first");
        }
        AppContextUtil.init(context);
        // Any serverType other than 1, 2 or 3 keeps "landscape", but isCompleteLiveRoom is then
        // false, so no feature managers are built. For example, type 5 logs as landscape but
        // behaves like a bare single room.
        usageMode = "landscape";
        if (serverType == SERVER_TYPE_LIVEROOM) {
            usageMode = "landscape";
        } else if (serverType == SERVER_TYPE_PORTRAIT_LIVEROOM) {
            usageMode = "portrait";
        } else if (serverType == SERVER_TYPE_SINGLE) {
            usageMode = "custom";
        }
        Logger.init(activityId, usageMode);
        this.serverType = serverType;
        if (isCompleteLiveRoom()) {
            // Holder keeps only the newest complete room; an older instance's destroy will not
            // clear it because Holder.destroy checks identity.
            Holder.init(this);
            forbidAutoPlayList.clear();
        }
        mContext = context;
        mActivityId = activityId;
        mStartToken = startToken;
        // The field is declared near the end of the class; it is created before any manager so
        // getDynamicSettings never returns null after construction.
        dynamicCustomSettings = new DynamicCustomSettings();
        mEventBus = new EventBus();

        mLanguageManager = LanguageManager.getInstance();
        mLanguageModel = new LanguageModel(mLanguageManager);
        mLanguageManager.addListener(mLanguageModel);
        // ServiceApi posts to this room's own EventBus, so its messages reach the same subscribers
        // as the managers' posts.
        mServiceApi = new ServiceApi(this);
        mServiceApi.setEventBus(mEventBus);
        userManager = new UserManager(this);
        // Subscribes this object to mEventBus so onReceiveMessage gets MessageWrapper posts; both
        // close paths unregister it before tearing down.
        BusHelper.register(mEventBus, this);

        if (isCompleteLiveRoom()) {
            mCommentLooper = new CommentLooper(mServiceApi);
            mCommentLooper.setEventBus(mEventBus);
            // The connector flag is true only when ServiceApi reports env type 2.
            wsConnector = new WSConnector(ServiceApi.getEnvType() == 2);
            wsConnector.addListener(wsListener);
            // The connector is set up with the activity id and the stored cookie before any
            // manager that depends on it is created.
            wsConnector.init(mContext, mActivityId, BDLiveStorage.getCookie());

            uiConfigManager = new UIConfigManager(this);
            roomViewUIManager = new RoomViewUIManager(this);
            activityBasicInfoManager = new ActivityBasicInfoManager(this);
            menuDataManager = new MenuDataManager(this);
            commentDataManager = new CommentDataManager(this);
            giftRewardManager = new GiftRewardManager(this);
            giftRewardManager.setGiftRewardModel(new GiftRewardModel());
            // Oversea rooms use AwardManagerV1 and all others use AwardManagerV2; both go through
            // the common AwardManager type.
            if (CustomSettings.Holder.mSettings.isOverseaLiveRoom()) {
                awardManager = new AwardManagerV1();
            } else {
                awardManager = new AwardManagerV2();
            }
            questionnaireManager = new QuestionnaireManager();
            audienceLinkManager = new AudienceLinkManagerImpl(this);
            noticeManager = new NoticeManager();
            // Notices are bound to the same websocket connector the comment looper attaches to
            // later in initByRoomData.
            noticeManager.init(wsConnector);
            mThumbManager = new ThumbManager(mContext);
            sendImageCommentManager = new SendImageCommentManager(this);
            privateChatManager = new PrivateChatManager(this);
            mShareModel = new ShareModel();
            attentionManager = new AttentionManager(this);
            announcementManager = new AnnouncementManager(this);
            voteManager = new VoteManager(this);
            quizManager = new QuizManager(this);
            taskAwardManager = new TaskAwardManager(this);
            checkInManager = new CheckInManager(this);
            // Check-in offline events go to checkInListener, which forces the room closed through
            // liveRoomOffline.
            checkInManager.getCheckInObserver().addListener(checkInListener);
            interactToolDataManager = new InteractToolDataManager(this);
        }

        Log.d(TAG, "SDK = 1.54.0");
    }

    /**
     * Two entry paths: preset room data goes straight to initByRoomData; otherwise the start token
     * is exchanged for a user, and that callback chains into getRoomData.
     */
    public void start() {
        CustomLogger.apiCallLog(getClass(), "start");
        if (activityResponse != null) {
            initByRoomData();
        } else {
            if (mPlayerView!=null){
                // Shows buffering until removeAndHideLoading clears it on success or on exchange
                // failure.
                mPlayerView.getPlayerModel().setBuffering(true);
            }
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("activity_id", mActivityId);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Only portrait rooms log the portrait event; single rooms log under the landscape
            // event name.
            if (isPortraitLiveRoom()) {
                Logger.onEvent("sdk_player_create_portrait", jsonObject);
            } else {
                Logger.onEvent("sdk_player_create_landscape", jsonObject);
            }

            startHourMeterKey = HourMeter.startOnce();
            ServiceApi.ResultCallback<LiveAuthResponse> resultCallback = new ServiceApi.ResultCallback<LiveAuthResponse>() {
                @Override
                public void onSuccess(LiveAuthResponse liveAuthResponse) {
                    LiveUser liveUser = liveAuthResponse.getResult();
                    // A false status and an empty token both fail with code 0 and the response
                    // metadata as the message.
                    if (liveUser.getStatus()) {
                        String token = liveUser.getToken();
                        if (!TextUtils.isEmpty(token)) {
                            firstChangedToken = true;
                            startLiveUser = liveUser;
                            // In CUSTOM mode the user is marked registered, and registerIfNeed
                            // only auto-registers in PUBLIC mode anyway.
                            if (mRoomAuthMode == TVULiveRoom.TVURoomAuthMode.CUSTOM) {
                                startLiveUser.setRegistered(true);
                            }
                            Log.d(TAG, "onSuccess: custom mode mExternalUserId："+liveUser.getExternalUserId()+" mUserName: "+liveUser.getNickname()+" UserId："+liveUser.getUserId());
                            // The exchanged token, not mStartToken, authorises the room-data
                            // request.
                            getRoomData(token);
                        } else {
                            invokeRoomDataFail(0, liveAuthResponse.getResponseMetadata().toString());
                        }
                    } else {
                        invokeRoomDataFail(0, liveAuthResponse.getResponseMetadata().toString());
                    }
                }

                @Override
                public void onFailed(int errorCode, String errorMessage) {
                    // Only this path clears buffering before reporting; the status and token
                    // failures above leave the loading state as it was.
                    Log.i(TAG, "onFailed: ");
                    removeAndHideLoading();
                    invokeRoomDataFail(errorCode, errorMessage);
                }
            };

            // authMode.value is sent to the token exchange, so setRoomAuthMode has to be called
            // before start() to take effect here.
            TVULiveRoom.TVURoomAuthMode authMode = mRoomAuthMode == null ? TVULiveRoom.TVURoomAuthMode.PUBLIC : mRoomAuthMode;
            mServiceApi.changeJWTToken(mActivityId, mStartToken, authMode.value, resultCallback);
        }
    }

    /**
     * Fetches room data with the exchanged token, validates it, stores it and initialises the
     * room; every failure ends in invokeRoomDataFail with code 1, code 0 or the ServiceApi code.
     */
    public void getRoomData(String token) {
        // Captured at request time; the success log reads this copy rather than the field.
        final String startToken = mStartToken;
        // A room closed while the token exchange was running does not fetch data.
        if (mIsCloseRoom) {
            return;
        }
        // Paired with recordServerHttpEnd below, which takes the server system time from the
        // response metadata; this happens only on the success path.
        ServerTimeClock.Instance.serverTimeClock.recordServerHttpStart(true);
        mServiceApi.getRoomData(mActivityId, token, true, true, new ServiceApi.ResultCallback<String>() {
            @Override
            public void onSuccess(String response) {
                final ActivityResponse activityResponse = JSONUtil.parse(response, ActivityResponse.class);
                // Unparseable JSON, a missing result or a missing basic section all fail with code
                // 1 and the raw response text.
                if (activityResponse == null || activityResponse.getResult() == null || activityResponse.getResult().getBasic() == null) {
                    Log.e(TAG, "error: get room data failed!,response:" + response);
                    invokeRoomDataFail(1, "response:" + response);
                } else if (activityResponse.getResult().getBasic().getIsPageLimitEnable() == 1 && "pc".equals(activityResponse.getResult().getBasic().getPageLimitType())) {
                    invokeRoomDataFail(1, "room limit only pc!");
                } else { // 判断账号是否支持
                    AccountFeatureAuth accountFeatureAuth;
                    accountFeatureAuth = activityResponse.getResult().getAccountFeatureAuth();
                    // A missing feature-auth record counts as allowed; when one is present, its
                    // native-SDK watch flag must pass ServerUtil.is.
                    if (accountFeatureAuth == null || ServerUtil.is(accountFeatureAuth.getIsSeniorWatchNativeSDK())) {
                        Log.e(TAG, "get room data success!");
                        long duration = HourMeter.stopOnce(startHourMeterKey);
                        ServerTimeClock.Instance.serverTimeClock.recordServerHttpEnd(activityResponse.getResponseMetadata().getSystemTime());
                        // This must come before initByRoomData, which reads activityResult set
                        // here.
                        setActivityResponse(activityResponse);
                        initByRoomData();
                        Logger.onEvent("enter_room_result", new JSONObjectWrapper().put("status",1).put("duration",duration).put("api_duration",duration).put("token",StringUtils.stringObfuscation(startToken)).getJsonObject());
                    } else {
                        // Shows a toast and fails with code 0; the same text is sent as the error
                        // message.
                        ToastUtil.displayToast("当前账号版本不支持观播，请联系客服升级服务版本");
                        invokeRoomDataFail(0,"当前账号版本不支持观播，请联系客服升级服务版本");
                    }

                }


            }

            @Override
            public void onFailed(int errorCode, String errorMessage) {
                Log.e(TAG, "error: get room data failed!");
                invokeRoomDataFail(errorCode, errorMessage);
            }
        });
    }

    
    /**
     * 用户被强制下线
     */
    private void liveRoomOffline(BDLForceOfflineReason bdlForceOfflineReason) {
        if (null != mListener) {
            mListener.onUserForceOffline(bdlForceOfflineReason);
        }
        closeRoom();
    }

    /**
     * Stops the enter-room timer and logs status 2 with the error; the listener then gets the same
     * code and message. Codes seen in this class are 0 for auth or account refusals, 1 for bad or
     * limited room data, and codes passed through from ServiceApi.
     */
    private void invokeRoomDataFail(int errorCode, String errorMessage) {
        long duration = HourMeter.stopOnce(startHourMeterKey);
        Logger.onEvent("enter_room_result", new JSONObjectWrapper()
                .put("status", 2)
                .put("duration", duration)
                .put("error_code", errorCode)
                .put("error_message", errorMessage)
                .put("token", StringUtils.stringObfuscation(mStartToken))
                .put("api_duration", duration) // 填充和duration一样的值
                .getJsonObject());
        
        if (null != mListener) {
            mListener.onGetRoomDataFailed(errorCode, errorMessage);
        }
    }

    /**
     * Wires the fetched room data into every part of the room. activityResult must already be set,
     * and the player view must already be attached because initPlayer uses it directly. Both the
     * start() shortcut and the getRoomData success path lead here.
     */
    protected void initByRoomData() {
        if (mIsCloseRoom) {
            return;
        }

        if (mLanguageModel != null) {
            mLanguageModel.setData(activityResult.getBasic());
        }
        initServiceApi();
        if (isCompleteLiveRoom()) {
            // Gets mPlayerModel, which is non-null only if setPlayerView ran before room data
            // arrived.
            attentionManager.init(mPlayerModel, getActivityResult());
            /** 该直播间是否风险间 */
            RiskHelper.judgeRisk(this);
            questionnaireManager.init(this);
        }

        // The user comes from the token exchange, or from setStartLiveUser when the room was
        // started from preset data.
        userManager.initWithAuthUser(startLiveUser);
        requestRoomDataSuccess();

        if (mCommentLooper != null) {
            // Only complete rooms have a comment looper, and it is linked to the websocket
            // connector built in the constructor.
            mCommentLooper.attachWsConnector(wsConnector);
        }
        if (awardManager !=null){
            // Both award implementations receive this server only after the user and player are
            // initialised.
            awardManager.init(this);
        }
        // The first room data goes through the same POLLING_DATA handler as later polls, so menus,
        // ads, announcement and share state fill in from it.
        mEventBus.post(new MessageWrapper(MessageWrapper.Code.POLLING_DATA, activityResponse));
        // 如果自动注册失败了,甭管.
        registerIfNeed();

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("activity_id", mActivityId);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Logger.onEvent("sdk_player_ready", jsonObject);
    }

    /**
     * 根据设置尝试自动注册
     */
    private void registerIfNeed() {
        if (userManager.canCustomLogin()) {
            // 外部已经完成注册了,不需要自己注册了
            return;
        }
        String name = CustomSettings.Holder.mSettings.getPublicCommentNickName();
        Log.d(TAG, "registerIfNeed: " + name);
        if (!userManager.isRegistered() && mRoomAuthMode == TVULiveRoom.TVURoomAuthMode.PUBLIC && !(name==null||TextUtils.isEmpty(name.trim()))) {
            userManager.publicRegisterLogin(name.trim(), false, (success, error) -> {
                // The settings listener is looked up when the result arrives, so it may be null,
                // in which case the result is dropped.
                PublicNickNameRegisterListener listener = CustomSettings.Holder.mSettings.getPublicNickNameRegisterListener();
                if (listener != null) {
                    if (success) {
                        listener.onRegisterSuccess();
                    } else {
                        listener.onRegisterFail(error.getErrorCode(), error.getErrorMessage());
                    }
                }
            });
        }
    }

    

    /**
     * Safe to call before a player view exists; it does nothing then.
     */
    protected void removeAndHideLoading() {
        if (mPlayerView!=null){
            mPlayerView.getPlayerModel().setBuffering(false);
        }
    }

    /**
     * Order matters: the player is initialised from room data before listeners hear of success,
     * and loading is hidden last.
     */
    protected void requestRoomDataSuccess() {
        initPlayer();
        startNetworkListen();

        if (mListener != null) {
            mListener.onGetRoomDataSuccess(activityResult);
        }

        removeAndHideLoading();
    }

    protected void startNetworkListen() {
        // The null check stops a second registration when initByRoomData runs again; closeRoom
        // unregisters the receiver and destroy nulls it.
        if (mNetBroadcastReceiver == null) {
            mNetBroadcastReceiver = new NetBroadcastReceiver();
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
            mContext.registerReceiver(mNetBroadcastReceiver, intentFilter);
            // Connectivity broadcasts from this receiver are delivered to onNetChange.
            mNetBroadcastReceiver.setNetEvent(this);
        }
    }

    /**
     * Returns true as soon as any network reports CONNECTED; a missing service or network array
     * gives false.
     */
    protected boolean isNetworkAvailable() {
        boolean netState = false;
        ConnectivityManager connectivity = (ConnectivityManager) AppContextUtil.getAppContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivity != null) {
            NetworkInfo[] info = connectivity.getAllNetworkInfo();
            if (info != null) {
                for (int i = 0; i < info.length; i++) {
                    if (info[i].getState() == NetworkInfo.State.CONNECTED) {
                        netState = true;
                        break;
                    }
                }
            }
        }
        return netState;
    }

    /**
     * Updates both the field and ServiceApi so later requests and initServiceApi use the same
     * user.
     */
    public void setStartLiveUser(LiveUser liveUser) {
        startLiveUser = liveUser;
        mServiceApi.setLiveUser(liveUser);
    }

    /**
     * Runs at the start of initByRoomData so every later request carries the room config, activity
     * id and user.
     */
    protected void initServiceApi() {
        mServiceApi.setConfig(activityResult);
        mServiceApi.setActivityId(mActivityId);
        mServiceApi.setLiveUser(startLiveUser);
    }

    public ServiceApi getServiceApi() {
        return mServiceApi;
    }

    /**
     * Polling resumes for every room type, but only landscape rooms restart playback here.
     */
    public void onResume() {
        CustomLogger.apiCallLog(getClass(), "onResume");
        continuePollingData();
        if (isLandLiveRoom()) {
            play();
        }
    }

    /**
     * 有狀態： 暫停
     */
    public void onPause() {
        // Mirror of onResume: polling pauses for all types and playback pauses only in landscape
        // rooms.
        CustomLogger.apiCallLog(getClass(), "onPause");
        pausePollingData();
        if (isLandLiveRoom()) {
            pause();
        }
    }

    public void continuePollingData() {
        CustomLogger.apiCallLog(getClass(), "continuePollingData");
        if (mPlayerView != null && mPlayerView.getPlayerViewLogic() != null) {
            // The view logic owns the polling loop; without a player view this does nothing.
            mPlayerView.getPlayerViewLogic().continuePollingData();
        }
    }

    

    public void pausePollingData() {
        CustomLogger.apiCallLog(getClass(), "pausePollingData");
        if (mPlayerView != null && mPlayerView.getPlayerViewLogic() != null) {
            mPlayerView.getPlayerViewLogic().pausePollingData();
        }
    }

    public FusionPlayerModel getPlayerModel() {
        return mPlayerModel;
    }

    public PlayerView getPlayerView() {
        return mPlayerView;
    }

    public void setPlayerView(PlayerView mPlayerView) {
        CustomLogger.apiCallLog(getClass(), "setPlayerView", mPlayerView);
        // Portrait mode is set on the view before it is wired in, so installServerViews sees the
        // right mode.
        if (isPortraitLiveRoom()) {
            mPlayerView.setPortraitMode(true);
        }
        innerSetPlayerView(mPlayerView);
    }


    /**
     * Taken from the player in innerSetPlayerView; null until a player view is set, and cleared by
     * destroy when not floating.
     */
    protected FusionPlayerModel mPlayerModel;


    public EventBus getEventBus() {
        return mEventBus;
    }

    public LanguageModel getLanguageModel() {
        return mLanguageModel;
    }

    public boolean isFirstChangedToken() {
        return firstChangedToken;
    }

    public ITVULiveRoomServerListener getListener() {
        return mListener;
    }

    public void setListener(ITVULiveRoomServerListener mListener) {
        CustomLogger.apiCallLog(getClass(), "setListener", mListener);
        this.mListener = mListener;
    }

    /**
     * 只关闭直播间的业务,仅保留悬浮窗的业务逻辑
     */
    
    public void closeRoomKeepFloat() {
        // Unlike closeRoom, this keeps the listener, does not release the player view, does not
        // post CLOSE_ROOM and leaves the floating player alone. destroy then swaps mContext for
        // its application context.
        Log.d(TAG, "closeRoomKeepFloat: ");
        mIsCloseRoom = true;
        if (mEventBus != null && mEventBus.isRegistered(this)) {
            // Unregistered first so no bus message reaches this server while managers are being
            // destroyed.
            mEventBus.unregister(this);
        }

        if (mNetBroadcastReceiver != null) {
            mContext.unregisterReceiver(mNetBroadcastReceiver);
        }

        if (mCommentLooper != null) {
            mCommentLooper.stopPolling();
        }

        if (taskAwardManager!= null){
            // Hands a pending task to the floating view before destroy tears down the task
            // manager.
            taskAwardManager.tryAddFloatingTaskWhenDestroy(mPlayerView);
        }
        destroy();
    }


    
    public void closeRoom() {
        // Full shutdown, including the floating player, ending in the shared destroy step.
        CustomLogger.apiCallLog(getClass(), "closeRoom");
        // Because the listener is cleared first, callbacks made later on this path, including
        // onDestroyed in destroy, reach no listener.
        setListener(null);
        if (mPlayerView != null) {
            // Logged before teardown because sendEventLog returns early once destroy nulls
            // mServiceApi.
            sendEventLog("end_play");
            mPlayerView.release();
        }
        if (null != mEventBus) {
            // Unregistering before CLOSE_ROOM is posted means this server does not handle its own
            // close message; other subscribers still get it.
            if (mEventBus.isRegistered(this)) {
                mEventBus.unregister(this);
            }
        }

        if (mEventBus != null) {
            mEventBus.post(new MessageWrapper(MessageWrapper.Code.CLOSE_ROOM, null));
        }

        if (mNetBroadcastReceiver != null) {
            mContext.unregisterReceiver(mNetBroadcastReceiver);
        }

        if (mCommentLooper != null) {
            mCommentLooper.stopPolling();
        }
        // From here, getRoomData and initByRoomData return early, so a late network callback
        // cannot re-initialise the room.
        mIsCloseRoom = true;
        if (isCompleteLiveRoom() && FloatManager.getCurInstance() != null) {
            // The floating instance drops its context and player only for complete rooms.
            FloatManager.getCurInstance().setContextNull();
            FloatManager.getCurInstance().destroyPlayer();
        }
        // With mContext null, the application-context step in destroy is skipped on this path.
        mContext = null;
        ClickUtil.clearCache();
        destroy();
    }

    /**
     * Shared teardown for both close paths: it notifies the listener, clears bus subscribers,
     * detaches views and language hooks, cancels requests, destroys every manager and the socket,
     * and finally drops references.
     */
    private void destroy() {
        if (null != mListener) {
            mListener.onDestroyed();
        }

        // Removes every subscriber from this room's bus, not just this server.
        BusHelper.clearEventBusSubscribers(mEventBus);
        if (mPlayerView != null) {
            mPlayerView.unInstallServerViews();
        }
        if (mLanguageModel != null) {
            mLanguageModel.destroy();
        }
        if (mLanguageManager != null) {
            mLanguageManager.destroy();
        }
        if (mContext != null) {
            // Keeps only the application context so a retained context cannot hold the activity;
            // this applies on the keep-float path.
            mContext = mContext.getApplicationContext();
        }

        if (mServiceApi != null) {
            // Requests still in flight are cancelled so their callbacks do not act on a room being
            // torn down.
            mServiceApi.cancelAllCancelAbleRequest();
        }

        if (mPlayerView != null) {
            // Stops player status and offline events reaching this server once it is destroyed.
            mPlayerView.getListenerObserver().removeListener(playerListener);
        }
        if (awardManager != null) {
            awardManager.destroy();
        }
        if (questionnaireManager != null) {
            questionnaireManager.destroy();
        }
        if (uiConfigManager != null) {
            uiConfigManager.destroy();
        }
        if (roomViewUIManager != null) {
            roomViewUIManager.destroy();
        }
        if (activityBasicInfoManager != null) {
            activityBasicInfoManager.destroy();
        }
        if (menuDataManager != null) {
            menuDataManager.destroy();
        }
        if (commentDataManager != null) {
            commentDataManager.destroy();
        }
        if (giftRewardManager != null) {
            giftRewardManager.destroy();
        }
        if (sendImageCommentManager != null) {
            sendImageCommentManager.destroy();
        }
        if (privateChatManager != null) {
            privateChatManager.destroy();
        }
        if (audienceLinkManager != null) {
            audienceLinkManager.destroy();
        }
        if (wsConnector != null) {
            wsConnector.destroy();
        }
        if (noticeManager != null) {
            noticeManager.clearListeners();
        }
        if (mThumbManager != null) {
            mThumbManager.destroy();
        }
        if (attentionManager != null) {
            attentionManager.destroy();
        }
        if (announcementManager != null) {
            announcementManager.destroy();
        }
        if (voteManager != null) {
            voteManager.destroy();
        }
        if (quizManager != null) {
            quizManager.destroy();
        }
        if (taskAwardManager != null) {
            taskAwardManager.destroy();
        }
        if (interactToolDataManager != null) {
            interactToolDataManager.destroy();
        }
        if (checkInManager != null) {
            checkInManager.destroy();
        }

        if (isCompleteLiveRoom()) {
            // Clears the shared slot only if it still points at this server.
            Holder.destroy(this);
        }

        mNetBroadcastReceiver = null;
        // After this, sendEventLog returns early and setRoomAuthMode would fail on a null
        // ServiceApi.
        mServiceApi = null;
        mPortraitCenterAdPageView = null;
        mPageCenterAdModel = null;

        // While a floating window is showing, the bus, player, model and view are kept so the
        // floating player can keep using them.
        if (!FloatManager.sIsFloating) { // 只有不是悬浮状态时才置空
            mEventBus = null;
            Log.d(TAG, "destroy player: ");
            mPlayer = null;
            mPlayerModel = null;
            mPlayerView = null;
        }
    }


    
    public TVULiveRoom.TVURoomAuthMode getRoomAuthMode() {
        return mRoomAuthMode;
    }

    
    /**
     * Changes the mode for the next token exchange and for ServiceApi requests; it needs a live
     * ServiceApi, so it must be called before destroy.
     */
    public void setRoomAuthMode(TVULiveRoom.TVURoomAuthMode authMode) {
        CustomLogger.apiCallLog(getClass(), "setRoomAuthMode", authMode);
        this.mRoomAuthMode = authMode;
        mServiceApi.setAuthMode(authMode);
    }

    public ShareModel getShareModel() {
        return mShareModel;
    }

    public void setShareModel(ShareModel shareModel) {
        mShareModel = shareModel;
    }

    public void setPageHeaderAdModel(PageHeaderAdModel pageHeaderAdModel) {
        this.pageHeaderAdModel = pageHeaderAdModel;
        // Header ad clicks are logged through sendAdClickEventLog as "view_ad".
        pageHeaderAdModel.setClickListener(this::sendAdClickEventLog);
    }

    public void setAccountBannerModel(AccountBannerModel accountBannerModel) {
        this.mAccountBannerModel = accountBannerModel;
        // The banner model joins the language listeners; it is pushed into the player only if one
        // is already attached.
        mLanguageManager.addListener(accountBannerModel);
        // 反推一哈model
        if (mPlayer != null) {
            mPlayer.setAccountBannerModel(mAccountBannerModel);
        }
    }

    public LanguageManager getLanguageManager() {
        return mLanguageManager;
    }

    public void addLanguageManagerListener(LanguageManager.LanguageManagerListener listener) {
        mLanguageManager.addListener(listener);
    }

    public void notifyLanguageManagerListener(LanguageManager.LanguageManagerListener listener) {
        mLanguageManager.notifyListener(listener);
    }

    public Context getContext() {
        return mContext;
    }

    public Handler getHandler() {
        return mHandler;
    }


    public int getServerType() {
        return serverType;
    }

    public boolean isPortraitLiveRoom() {
        return serverType == SERVER_TYPE_PORTRAIT_LIVEROOM;
    }

    public boolean isLandLiveRoom() {
        return serverType == SERVER_TYPE_LIVEROOM;
    }

    /**
     * True for types 1 and 2; only these build feature managers, register with Holder and install
     * server views.
     */
    public boolean isCompleteLiveRoom() {
        return serverType == SERVER_TYPE_LIVEROOM || serverType == SERVER_TYPE_PORTRAIT_LIVEROOM;
    }
    public boolean isSingleLiveRoom() {
        return serverType == SERVER_TYPE_SINGLE;
    }

    public String getUsageMode() {
        return usageMode;
    }

    public long getActivityId() {
        return mActivityId;
    }


    public boolean isIsCloseRoom() {
        return mIsCloseRoom;
    }

    public String getExchangedToken() {
        return mExchangedToken;
    }

    public ThumbManager getThumbManager() {
        return mThumbManager;
    }

    public GiftRewardManager getGiftRewardManager() {
        return giftRewardManager;
    }

    public CommentLooper getCommentLooper() {
        return mCommentLooper;
    }

    public WSConnector getWsConnector() {
        CustomLogger.apiCallLog(getClass(), "getWsConnector");
        return wsConnector;
    }

    public NoticeManager getNoticeManager() {
        return noticeManager;
    }

    public IAudienceLinkManager getAudienceLinkManager() {
        return audienceLinkManager;
    }

    public AwardManager getAwardManager() {
        return awardManager;
    }

    public QuestionnaireManager getQuestionnaireManager() {
        return questionnaireManager;
    }

    public UIConfigManager getUiConfigManager() {
        return uiConfigManager;
    }

    public RoomViewUIManager getRoomViewUIManager() {
        return roomViewUIManager;
    }

    public ActivityBasicInfoManager getActivityBasicInfoManager() {
        return activityBasicInfoManager;
    }

    public MenuDataManager getMenuDataManager() {
        return menuDataManager;
    }

    public CommentDataManager getCommentDataManager() {
        CustomLogger.apiCallLog(getClass(), "getCommentDataManager");
        return commentDataManager;
    }

    public UserManager getUserManager() {
        return userManager;
    }

    public SendImageCommentManager getSendImageCommentManager() {
        return sendImageCommentManager;
    }

    public PrivateChatManager getPrivateChatManager() {
        return privateChatManager;
    }

    public AttentionManager getAttentionManager() {
        return attentionManager;
    }

    public AnnouncementManager getAnnouncementManager() {
        return announcementManager;
    }

    public VoteManager getVoteManager() {
        return voteManager;
    }

    public QuizManager getQuizManager() {
        return quizManager;
    }

    public TaskAwardManager getTaskAwardManager() {
        return taskAwardManager;
    }

    public CheckInManager getCheckInManager() {
        return checkInManager;
    }

    public InteractToolDataManager getInteractToolDataManager() {
        return interactToolDataManager;
    }

    public ActivityResponse getActivityResponse() {
        return activityResponse;
    }

    /**
     * The response must not be null; activityResult is always derived from it here.
     */
    public void setActivityResponse(ActivityResponse activityResponse) {
        this.activityResponse = activityResponse;
        activityResult = activityResponse.getResult();
    }

    public DynamicCustomSettings getDynamicSettings() {
        return dynamicCustomSettings;
    }

    public ActivityResult getActivityResult() {
        return activityResult;
    }

    /**
     * Static slot holding the most recently constructed complete room server, so code without a
     * reference can reach it.
     */
    public static class Holder {
        private static TVULiveRoomServer server;

        public static TVULiveRoomServer getServer() {
            return server;
        }

        public static void init(TVULiveRoomServer server) {
            Holder.server = server;
        }

        /**
         * The identity check stops an older server from clearing a newer one. For example, with A
         * built, then B built, then A closed, Holder still returns B.
         */
        public static void destroy(TVULiveRoomServer server) {
            if (Holder.server != server) {
                return;
            }
            Holder.server = null;
        }
    }

    public void setFloatingShoppingCardView(FloatingShoppingCardView floatingShoppingCardView) {
        this.mFloatingShoppingCardView = floatingShoppingCardView;
        mLanguageManager.addListener(floatingShoppingCardView);
    }

    public void setFloatingAdView(FloatingAdView floatingAdView) {
        this.mFloatingAdView = floatingAdView;
        mFloatingAdView.setListener(this::sendAdClickEventLog);
        mLanguageManager.addListener(mFloatingAdView);
    }

    public void setLiveAnnouncementView(LiveAnnouncementView liveAnnouncementView) {
        this.mLiveAnnouncementView = liveAnnouncementView;
        mLanguageManager.addListener(liveAnnouncementView);
    }

    public void setPortraitCenterAdPageView(PortraitCenterAdPageView portraitCenterAdPageView) {
        this.mPortraitCenterAdPageView = portraitCenterAdPageView;
        // Takes the current bus, so it must be called before destroy nulls mEventBus.
        this.mPortraitCenterAdPageView.setEventBus(mEventBus);
    }

    public void setPageCenterAdModel(PageCenterAdModel pageCenterAdModel) {
        this.mPageCenterAdModel = pageCenterAdModel;
    }

    /**
     * Builds the "view_ad" parameters: ad type, ad id and the link URL-encoded as UTF-8. For
     * example, "a b?c" is logged as "a+b%3Fc".
     */
    public void sendAdClickEventLog(SingleAdModel adModel) {
        HashMap<String, String> params = new HashMap<>();
        params.put("AdType", String.valueOf(adModel.getPageAdType()));
        params.put("AdId", String.valueOf(adModel.getAdId()));
        try {
            params.put("AdLink", URLEncoder.encode(adModel.getUrl(), "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        sendEventLog("view_ad", params);
    }

    public void sendEventLog(String event) {
        sendEventLog(event, null);
    }

    /**
     * Adds playback fields to any event and sends it through ServiceApi; after destroy it does
     * nothing. With no player view or model, the caught NullPointerException leaves IsPlay and
     * PlayStatus at 0.
     */
    public void sendEventLog(String event, HashMap<String, String> params) {
        if (mServiceApi == null) {
            return;
        }
        if (params == null) {
            params = new HashMap<>();
        }
        int playStatus = 0;
        int isPlay = 0;
        try {
            isPlay = this.getPlayerView().getPlayer().isPlaying() ? 1 : 0;
            playStatus = this.getPlayerModel().getStatus().value;
        } catch (NullPointerException e) {
        }
        String playCache = params.get("PlayStatus");
        // A PlayStatus supplied by the caller is kept. For example, {PlayStatus: "3"} stays "3",
        // while IsPlay is always overwritten with the live value.
        if (playCache == null) {
            playCache = String.valueOf(playStatus);
        }
        // put进去可以不被参数错乱
        params.put("IsPlay", String.valueOf(isPlay));
        params.put("PlayStatus", playCache);
        mServiceApi.eventLog(event, params);
    }

    /**
     * Only logs connection success with its duration, and failures with code and message; received
     * messages are ignored here.
     */
    private WSListener wsListener = new WSListener() {
        @Override
        public void onConnected(long duration) {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("duration", duration);
                Logger.onEvent("sdk_ws_connection_success", jsonObject);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onConnectFailed(String code, String message) {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("activity_id", mActivityId);
                jsonObject.put("error_message", message);
                jsonObject.put("error_code", code);
                Logger.onEvent("sdk_ws_connection_fail", jsonObject);
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }

        @Override
        public void onReceiveMsg(WsChannelMsg wsChannelMsg) {

        }
    };

    protected void initPlayer() {
        // Requires mPlayerView to be set; it is used without a null check.
        mPlayerView.initByRoomData(mServiceApi, activityResponse);
    }

    /**
     * onePlayer 新增的场景，可以将其它playerView的数据迁移过来
     */
    
    public void setPlayerViewFromFloatWindow(PlayerView mPlayerView) {
        // 防止出现重复追加到直播间视图的情况
        mPlayerView.getPlayerViewLogic().getFloatingAppendWorkList().clear();
        // 1/3 从一个playerView中将roomData取出来
        // 2/3 同步serviceApi相关
        // 根据目的去决定要不要匹配直播间数据
        updateDataByPlayerView(mPlayerView);
        // 3/3 设置一哈，属于常规操作
        innerSetPlayerView(mPlayerView);
    }

    /**
     * Shared wiring for both ways of attaching a view. It listens for player events, gives the
     * player the activity id and ServiceApi, and adds the player's models to the language
     * listeners. Server views are installed only in complete rooms.
     */
    private void innerSetPlayerView(PlayerView playerView) {
        mPlayerView = playerView;
        mPlayerView.getListenerObserver().addListener(playerListener);
        mPlayer = mPlayerView.getPlayer();
        mPlayer.setActivityId(mActivityId);
        mPlayerModel = mPlayer.getPlayerModel();
        mPlayerView.setServiceApi(getServiceApi());
        if (isCompleteLiveRoom()) {
            mPlayerView.installServerViews();
        }

        mLanguageManager.addListener(mPlayerModel);
        mLanguageManager.addListener(mPlayer.getSettingSpeedModel());
        mLanguageManager.addListener(mPlayer.getSettingResolutionModel());
        mPlayer.setLanguageModel(mLanguageModel);
    }

    /**
     * Does nothing if the source view holds no room data; otherwise the room data and user are
     * taken from that view and its ServiceApi.
     */
    private void updateDataByPlayerView(PlayerView playerView) {
        ServiceApi serviceApi = playerView.getServiceApi();
        FusionPlayerModel playerModel = playerView.getPlayerModel();
        ActivityResponse activityResponse = playerModel.getRoomData();
        if (activityResponse == null || activityResponse.getResult() == null) {
            return;
        }
        setActivityResponse(activityResponse);
        setStartLiveUser(serviceApi.getLiveUser());
    }

    public boolean isNetError() {
        // False when no player model is attached.
        return mPlayerModel != null && mPlayerModel.isNetworkError();
    }

    /**
     * 有状态： 播放
     */
    public void play() {
        CustomLogger.apiCallLog(getClass(), "play");
        if (mPlayerView != null) {
            mPlayerView.play();
        }
    }

    /**
     * 有状态： 暂停
     */
    public void pause() {
        CustomLogger.apiCallLog(getClass(), "pause");
        if (mPlayerView != null) {
            mPlayerView.pause();
        }
    }

    /**
     * Handles bus messages; codes not listed are ignored. POLLING_DATA reads the stored
     * activityResult rather than the message payload, so new data has to be stored before it is
     * posted.
     */
    protected void onEventBusMsgReceived(MessageWrapper msgWrapper) {
        switch (msgWrapper.mCode) {
            case FULL_SCREEN:
                onClickFullScreen();
                break;
            case SHOW_SPEED_DIALOG:
                onSpeedButtonDidTouch();
                break;
            case POLLING_DATA:
                // Room data not loaded yet means there is nothing to refresh.
                if (activityResult == null) {
                    break;
                }
                if (mServiceApi != null) {
                    mServiceApi.setConfig(activityResult);
                }

                if (mLanguageModel != null) {
                    mLanguageModel.setData(activityResult.getBasic());
                }
                updatePageByData(activityResult);
                break;
            case USER_REPLAY:
                onReplayButtonDidTouch();
                break;
        }

    }

    /**
     * Pushes room data to each attached view and model; any that are not set are skipped. Share is
     * enabled only when canShare equals 2.
     */
    private void updatePageByData(ActivityResult activityResult) {
        if (menuDataManager != null) {
            // Reads the field rather than the parameter; when called from onEventBusMsgReceived
            // they are the same object.
            menuDataManager.updateData(this.activityResult);
        }

        if (pageHeaderAdModel != null) {
            pageHeaderAdModel.setData(activityResult);
        }
        if (mPageCenterAdModel != null) {
            mPageCenterAdModel.updateAds(activityResult);
        }

        Basic basic = activityResult.getBasic();
        if (mLiveAnnouncementView != null) {
            mLiveAnnouncementView.setBasic(basic);
        }

        if (mShareModel != null) {
            mShareModel.setEnableShare(basic.getCanShare() == 2);
        }
        Menus menus = activityResult.getMenus();
        if (mAccountBannerModel != null) {
            mAccountBannerModel.setData(menus);
        }
        if (mFloatingAdView != null) {
            mFloatingAdView.setData(menus);
        }

        if (mPortraitCenterAdPageView != null) {
            mPortraitCenterAdPageView.setData(activityResult);
        }
    }

    public void onClickFullScreen() {
        // These three UI forwarders do nothing when no listener is set, for example after
        // closeRoom.
        if (null == mListener) {
            return;
        }
        mListener.onFullScreenChange();
    }

    public void onSpeedButtonDidTouch() {
        if (null == mListener) {
            return;
        }
        mListener.onSpeedButtonDidTouch();
    }

    public void onReplayButtonDidTouch() {
        if (null == mListener) {
            return;
        }
        mListener.onReplayButtonDidTouch();
    }

    /**
     * Sets the landscape flag and edits the view's existing layout params in place. It needs an
     * attached player view whose params are MarginLayoutParams, or a NullPointerException or
     * ClassCastException follows.
     */
    public void adjustPlayer(boolean isFullScreen, int marginLR, int height, int width) {
        CustomLogger.apiCallLog(getClass(), "adjustPlayer", isFullScreen, marginLR, height, width);
        mPlayerModel.setLandScape(isFullScreen);
        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) mPlayerView.getLayoutParams();
        marginLayoutParams.leftMargin = marginLR;
        marginLayoutParams.rightMargin = marginLR;

        marginLayoutParams.height = height;
        marginLayoutParams.width = width;
    }

    /**
     * Counts the status switch on the model, keyed by the current play status value, then logs
     * "status_switch" with the count. The listener is told only when a model exists.
     */
    private void liveRoomStatusChanged(int status) {
        FusionPlayerModel model = mPlayerModel;
        if (model != null) {
            int switchCount = model.addAndGetStatusSwitchCount(mPlayerModel.getPlayStatusValue());
            HashMap<String, String> params = new HashMap<>();
            params.put("switchCount", String.valueOf(switchCount));
            sendEventLog("status_switch", params);
            if (null != mListener) {
                mListener.liveRoomStatusChange(status);
            }
        }
    }

    private void playStatusChanged(int playStatus) {
        if (null != mListener) {
            mListener.playerStatusChange(playStatus);
        }
    }

    /**
     * Delivered on the main thread, so handlers touching views or models here need no extra
     * posting.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveMessage(MessageWrapper msgWrapper) {
        onEventBusMsgReceived(msgWrapper);
    }


    @Override
    public void onNetChange(NetUtil.NetType type) {
        if (mPlayerModel != null && mPlayerModel.isVideoEnd()) {
            // 已经结束直播，不要尝试播放。
            return;
        }
        
        if (mCurrentNetType == NetUtil.NetType.NETWORK_NONE) {
            if (type != mCurrentNetType) {
                Log.i(TAG, "net recovery");
                if (mPlayerModel != null && mPlayerModel.isNetworkError() && isNetworkAvailable()) {
                    mPlayerModel.setNetworkError(false);
                    mPlayer.play();
                }
            }
        }
        switch (type) {
            case NETWORK_MOBILE:
                if (mPlayerModel != null) {
                    if (mCurrentNetType != type) {
                        mPlayerModel.setNonWIFI(true);
                    }
                }
                break;
        }
        // Stored after the checks so each comparison above sees the previous type.
        mCurrentNetType = type;
    }

    /**
     * Starts null, so the first change reported is never treated as a recovery.
     */
    private NetUtil.NetType mCurrentNetType;

    // region userManager
    protected UserManager userManager;
    // endregion

    /**
     * SDK 弹幕逻辑区
     */
    protected CommentLooper mCommentLooper;
    /**
     * Created in the constructor for every server type and exposed through getDynamicSettings.
     */
    private DynamicCustomSettings dynamicCustomSettings;
    /**
     * wsConnector 用于连接ws的管理类
     */
    protected WSConnector wsConnector;

    /**
     * uiConfigManager自定义ui的管理类
     */
    protected UIConfigManager uiConfigManager;
    /**
     * RoomViewUIManager直播间页面ui管理
     */
    protected RoomViewUIManager roomViewUIManager;
    /**
     * ActivityBasicInfoManager用于管理basic信息介绍页面的管理,包括数据的监听和分发
     */
    protected ActivityBasicInfoManager activityBasicInfoManager;
    /**
     * menuDataManager用于菜单栏的数据管理,包括数据的监听和分发
     */
    protected MenuDataManager menuDataManager;
    /**
     * commentDataManager用于弹幕模块的数据管理,包括数据的监听和分发
     */
    protected CommentDataManager commentDataManager;
    /**
     * 虚拟礼物的管理类
     **/
    
    protected GiftRewardManager giftRewardManager;

    /**
     * 奖励单轮抽奖管理类
     **/
    protected AwardManager awardManager;

    /**
     * 调查问卷管理类
     **/
    protected QuestionnaireManager questionnaireManager;

    
    /**
     * Built for complete rooms only; destroy calls its destroy.
     */
    protected IAudienceLinkManager audienceLinkManager;
    
    /**
     * Bound to the websocket connector at construction; destroy only clears its listeners.
     */
    protected NoticeManager noticeManager;
    /**
     * 小心心管理
     **/
    private ThumbManager mThumbManager;
    /**
     * 发图评论管理类
     */
    protected SendImageCommentManager sendImageCommentManager;
    /**
     * 私信管理
     */
    protected PrivateChatManager privateChatManager;

    /**
     * 关注状态的管理
     */
    protected AttentionManager attentionManager;
    /**
     * 公告推送的管理类
     */
    protected AnnouncementManager announcementManager;
    /**
     * 投票管理类
     */
    protected VoteManager voteManager;
    /**
     * Built for complete rooms only and destroyed with the other managers.
     */
    protected QuizManager quizManager;
    /**
     * 任务管理类
     */
    protected TaskAwardManager taskAwardManager;
    /**
     * 签到管理类
     */
    protected CheckInManager checkInManager;
    /**
     * 互动工具管理类
     */
    protected InteractToolDataManager interactToolDataManager;

    /**
     * Added to the player view in innerSetPlayerView and removed in destroy; it routes status
     * changes and forced-offline events into this server.
     */
    private SinglePlayerListener playerListener = new SinglePlayerListenerAdapter() {
        @Override
        public void liveRoomStatusChanged(int status) {
            TVULiveRoomServer.this.liveRoomStatusChanged(status);
        }

        @Override
        public void playStatusChanged(int status) {
            TVULiveRoomServer.this.playStatusChanged(status);
        }

        @Override
        public void onUserForceOffline(BDLForceOfflineReason reason) {
            liveRoomOffline(reason);
        }
    };

    /**
     * New check-ins are ignored here; an offline event closes the room through liveRoomOffline.
     */
    private CheckInListener checkInListener = new CheckInListener() {
        @Override
        public void onNewCheckIn(CheckInContext checkInContext) {
        }

        @Override
        public void onCheckInOffline(BDLForceOfflineReason reason) {
            liveRoomOffline(reason);
        }
    };
}
