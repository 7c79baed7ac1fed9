/*
 * Shows the host's business-account banner in the live room, with a follow/unfollow button for
 * that account. Construction inflates the bound layout, takes shared objects from the room-server
 * singleton, wires the click handlers and sets the first visibility. Follow state is kept in
 * isFollowed. It is read and changed either through a BDLUserFollowListener from the dynamic
 * settings or through ServiceApi, and both paths report back through handleFollow, which stores
 * the value and redraws the button. Property, language and event-bus listeners are added in
 * onAttachedToWindow and removed in onDetachedFromWindow, so those two methods must stay paired.
 */
package com.bytedance.live.sdk.player.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.Observable;

import com.bytedance.live.common.utils.ServerUtil;
import com.bytedance.live.common.utils.SizeUtils;
import com.bytedance.live.common.utils.StringUtils;
import com.bytedance.live.sdk.BR;
import com.bytedance.live.sdk.R;
import com.bytedance.live.sdk.databinding.TvuPortraitAccountBinding;
import com.bytedance.live.sdk.player.CustomSettings;
import com.bytedance.live.sdk.player.ServiceApi;
import com.bytedance.live.sdk.player.TVULiveRoomServer;
import com.bytedance.live.sdk.player.dialog.CommonConfirmDialog;
import com.bytedance.live.sdk.player.listener.BDLUserFollowListener;
import com.bytedance.live.sdk.player.logic.BusHelper;
import com.bytedance.live.sdk.player.logic.LanguageManager;
import com.bytedance.live.sdk.player.logic.UserManager;
import com.bytedance.live.sdk.player.logic.data.MessageWrapper;
import com.bytedance.live.sdk.player.model.AccountBannerModel;
import com.bytedance.live.sdk.player.model.BusinessAccountAndUserInfoModel;
import com.bytedance.live.sdk.player.model.DynamicCustomSettings;
import com.bytedance.live.sdk.player.model.vo.generate.LiveUser;
import com.bytedance.live.sdk.player.model.vo.response.FollowResultResponse;
import com.bytedance.live.sdk.util.ClickUtil;

import java.util.Properties;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BusinessAccountInfoView extends FrameLayout implements LanguageManager.LanguageManagerListener {

    /**
     * Besides naming the class, TAG plus the view id forms the key for the banner's double-click
     * guard.
     */
    final String TAG = getClass().getSimpleName();

    /**
     * Status codes used with the server. A response status of 1 means followed, and any other
     * value means not followed; 0 is sent when the user confirms the unfollow dialog.
     */
    private static final int FOLLOW_STATUS_FOLLOW = 0;
    private static final int FOLLOW_STATUS_FOLLOWED = 1;

    private TvuPortraitAccountBinding mBinding;
    private AccountBannerModel mAccountBannerModel;
    private TVULiveRoomServer mRoomServer;
    private EventBus mEventBus;
    private UserManager mUserManager;
    private ServiceApi mServiceApi;
    /**
     * Created on the first click while followed, then reused.
     */
    private CommonConfirmDialog mConfirmDialog;
    private DynamicCustomSettings mDynamicCustomSettings;
    private LanguageManager mLanguageManager;
    /**
     * Starts false, so the button shows the follow look until a fetch or update reports otherwise.
     */
    private boolean isFollowed;

    public BusinessAccountInfoView(Context context) {
        // Every constructor chains to the three-argument one, so init runs exactly once.
        this(context, null);
    }

    public BusinessAccountInfoView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public BusinessAccountInfoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    /**
     * The later methods read these fields, so init must run first from the constructor.
     */
    private void init() {
        mRoomServer = TVULiveRoomServer.Holder.getServer();
        // attachToRoot is true, so the inflated layout becomes this view's child.
        mBinding =  DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.tvu_portrait_account, this, true);
        mAccountBannerModel = mRoomServer.getActivityBasicInfoManager().getAccountBannerModel();
        mBinding.setAccountBannerModel(mAccountBannerModel);
        mBinding.setPlayerModel(mRoomServer.getPlayerModel());
        mBinding.setCustomSetting(CustomSettings.Holder.mSettings);
        mEventBus = mRoomServer.getEventBus();
        mUserManager = mRoomServer.getUserManager();
        mServiceApi = mRoomServer.getServiceApi();
        mDynamicCustomSettings = mRoomServer.getDynamicSettings();
        mLanguageManager = mRoomServer.getLanguageManager();
        // Tapping the banner opens the account page, but only when the context is an Activity;
        // repeat taps with the same view-id key are dropped.
        setOnClickListener((v) -> {
            if(ClickUtil.isFastDoubleClick(TAG + v.getId())) {
                return;
            }
            if (getContext() instanceof Activity) {
                Activity activity = (Activity) getContext();
                mAccountBannerModel.redirectPage(activity);
            }
        });
        // The follow button has its own throttle, which stops rapid taps from sending repeated
        // follow requests.
        mBinding.followTv.setOnClickListener(v -> {
            if(ClickUtil.isFastClick(1000)){
                return;
            }
            onClickFollow();
        });
        // This sets only visibility and the button look; the status fetch waits for
        // USER_REGISTERED or an account name or id change.
        updateViewAll();
    }

    private void addOnPropertyChangedCallback(){
        mDynamicCustomSettings.addOnPropertyChangedCallback(mOnPropertyChangedCallback);
        mAccountBannerModel.addOnPropertyChangedCallback(mOnPropertyChangedCallback);
    }

    private void removeOnPropertyChangedCallback(){
        mDynamicCustomSettings.removeOnPropertyChangedCallback(mOnPropertyChangedCallback);
        mAccountBannerModel.removeOnPropertyChangedCallback(mOnPropertyChangedCallback);
    }

    /**
     * Builds the payload for a custom follow listener. External id and name stay unset when there
     * is no LiveUser, and an empty or null nickname becomes "".
     */
    private BusinessAccountAndUserInfoModel getBusinessAccountAndUserInfoModel() {
        BusinessAccountAndUserInfoModel businessAccountAndUserInfoModel = new BusinessAccountAndUserInfoModel();
        businessAccountAndUserInfoModel.setHostAccountId(mAccountBannerModel.getHostAccountId());
        businessAccountAndUserInfoModel.setHostAccountName(mAccountBannerModel.getAccountName());
        LiveUser userInfo = mUserManager.getLiveUser();
        if (userInfo != null) {
            businessAccountAndUserInfoModel.setExternalId(String.valueOf(userInfo.getUserId()));
            businessAccountAndUserInfoModel.setExternalName(StringUtils.isEmpty(userInfo.getNickname()) ? "" : userInfo.getNickname());
        }
        businessAccountAndUserInfoModel.setActivityId(mRoomServer.getActivityId());
        return businessAccountAndUserInfoModel;
    }

    private void showConfirmDialog(){
        // The title and button texts are read only when the dialog is built, so a later language
        // change does not update them.
        if(mConfirmDialog == null){
            mConfirmDialog = new CommonConfirmDialog(getContext());
            mConfirmDialog.setTitle(mLanguageManager.getI18nString("tvu_cancel_follow_txt"));
            mConfirmDialog.setPositiveButton(mLanguageManager.getI18nString("confirm"), (dialog, which) -> {
                updateFollowData(FOLLOW_STATUS_FOLLOW);
                mConfirmDialog.dismiss();
            });
            mConfirmDialog.setNegativeButton(mLanguageManager.getI18nString("cancel"), (dialog, which) -> mConfirmDialog.dismiss());
        }
        mConfirmDialog.show();
    }

    /**
     * Fetches only in custom mode, with the server follow flag on and a positive host id;
     * otherwise it returns and isFollowed is unchanged.
     */
    private void getFollowData(){
        if(!mUserManager.isCustomModeEnable()){
            return;
        }
        if(!ServerUtil.is(mAccountBannerModel.isFollowEnable())){
            return;
        }
        if(mAccountBannerModel.getHostAccountId() <= 0){
            return;
        }
        BDLUserFollowListener bdlUserFollowListener = mDynamicCustomSettings.getBdlUserFollowListener();
        if (bdlUserFollowListener != null) {
            // A listener from the dynamic settings takes precedence over the server call.
            bdlUserFollowListener.onGetUserFollowStatus(getBusinessAccountAndUserInfoModel(), this::handleFollow);
        } else {
            mServiceApi.getFollowData(mAccountBannerModel.getHostAccountId(), mAccountBannerModel.getAccountName(), new ServiceApi.ResultCallback<FollowResultResponse>() {
                @Override
                public void onSuccess(FollowResultResponse response) {
                    // Example: a status of 1 gives followed, and 0 or any other value gives not
                    // followed. The empty onFailed leaves the button as it was.
                    boolean isFollowed = response.getResult().getStatus() == FOLLOW_STATUS_FOLLOWED;
                    handleFollow(isFollowed);
                }

                @Override
                public void onFailed(int code, String message) {

                }
            });
        }
    }

    /**
     * Both the listener path and the server path end here.
     */
    private void handleFollow(boolean isFollowed) {
        this.isFollowed = isFollowed;
        updateFollowBtn();
    }

    /**
     * When already followed, the click asks for confirmation first; otherwise it follows directly
     * with status 1.
     */
    private void onClickFollow(){
        if(isFollowed){
            showConfirmDialog();
            return;
        }
        updateFollowData(FOLLOW_STATUS_FOLLOWED);
    }

    private void updateFollowData(int status){
        if(!mUserManager.isCustomModeEnable()){
            return;
        }
        // The callback receives the login result, and nothing is sent when isLogin is false.
        mUserManager.doJobAfterLogin((isLogin) -> {
            if(isLogin){
                BDLUserFollowListener bdlUserFollowListener = mDynamicCustomSettings.getBdlUserFollowListener();
                if (bdlUserFollowListener != null) {
                    // A custom listener gets the button view and the payload but not the status
                    // argument, and it reports the new state through handleFollow.
                    bdlUserFollowListener.onUserFollowBtnClicked(mBinding.followTv, getBusinessAccountAndUserInfoModel(), this::handleFollow);
                } else {
                    mServiceApi.updateFollowData(mAccountBannerModel.getHostAccountId(), mAccountBannerModel.getAccountName(), status, new ServiceApi.ResultCallback<FollowResultResponse>() {
                        @Override
                        public void onSuccess(FollowResultResponse response) {
                            boolean isFollowed = response.getResult().getStatus() == FOLLOW_STATUS_FOLLOWED;
                            handleFollow(isFollowed);
                        }

                        @Override
                        public void onFailed(int code, String message) {

                        }
                    });
                }
            }
        });
    }

    /**
     * Landscape rooms also honour forceGone, and portrait rooms ignore it. When the banner is
     * hidden, the method returns before touching the follow button.
     */
    private void updateViewAll(){
        if(mRoomServer.isLandLiveRoom()
                && mAccountBannerModel.isBusinessAccountEnable()
                && !mAccountBannerModel.isForceGone()){
            setVisibility(VISIBLE);
        } else if(mRoomServer.isPortraitLiveRoom()
                && mAccountBannerModel.isBusinessAccountEnable()) {
            setVisibility(VISIBLE);
        } else {
            setVisibility(GONE);
            return;
        }
        updateFollowBtn();
    }

    /**
     * 更新 followView 相关
     */
    private void updateFollowBtn(){
        // The button shows only when the server follow flag and custom mode are both on; text and
        // background are refreshed only in that case.
        if(!ServerUtil.is(mAccountBannerModel.isFollowEnable()) || !mUserManager.isCustomModeEnable()){
            mBinding.followTv.setVisibility(GONE);
        } else {
            mBinding.followTv.setVisibility(VISIBLE);
            updateFollowTvText();
            updateFollowTvBg();
        }
    }

    private void updateFollowTvText(){
        String text;
        if(isFollowed){
            // Non-empty texts from the dynamic settings override the localized defaults.
            text = StringUtils.isEmpty(mDynamicCustomSettings.getFollowedText()) ? mLanguageManager.getI18nString("tvu_followed_txt") : mDynamicCustomSettings.getFollowedText();
        } else {
            text = StringUtils.isEmpty(mDynamicCustomSettings.getFollowText()) ? mLanguageManager.getI18nString("tvu_follow_txt") : mDynamicCustomSettings.getFollowText();
        }
        mBinding.followTv.setText(text);
    }


    private void updateFollowTvBg(){
        // The default red background with 12dp corners is built on each call and used when the
        // current state has no custom image.
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(getResources().getColor(R.color.tvu_common_theme_red_color));
        drawable.setCornerRadius(SizeUtils.dp2px(12));
        if(isFollowed){
            if(mDynamicCustomSettings.getFollowedBackgroundImage() != null){
                mBinding.followTv.setBackground(mDynamicCustomSettings.getFollowedBackgroundImage());
            } else {
                mBinding.followTv.setBackground(drawable);
            }
        } else {
            if(mDynamicCustomSettings.getFollowBackgroundImage() != null){
                mBinding.followTv.setBackground(mDynamicCustomSettings.getFollowBackgroundImage());
            } else {
                mBinding.followTv.setBackground(drawable);
            }
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        addOnPropertyChangedCallback();
        mLanguageManager.addListener(this);
        BusHelper.register(mEventBus, this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        removeOnPropertyChangedCallback();
        mLanguageManager.removeListener(this);
        BusHelper.unRegister(mEventBus, this);
    }

    /**
     * Delivered on the main thread, so the fetch and its UI updates start there.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveMessage(MessageWrapper payload) {
        switch (payload.mCode) {
            case USER_REGISTERED:
                getFollowData();
                break;
        }
    }

    private final Observable.OnPropertyChangedCallback mOnPropertyChangedCallback = new Observable.OnPropertyChangedCallback() {
        @Override
        public void onPropertyChanged(Observable sender, int propertyId) {
            // Text and background changes only redraw the button, and enable or forceGone changes
            // redo the visibility. A name or id change refetches only when the name is non-empty
            // and the id is non-zero.
            if (propertyId == BR.followText
                    || propertyId == BR.followedText
                    || propertyId == BR.followBackgroundImage
                    || propertyId == BR.followedBackgroundImage) {
                updateFollowBtn();
            } else if (propertyId == BR.businessAccountEnable
                    || propertyId == BR.forceGone) {
                updateViewAll();
            } else if (propertyId == BR.accountName
                    || propertyId == BR.hostAccountId){
                if(!StringUtils.isEmpty(mAccountBannerModel.getAccountName())
                    && mAccountBannerModel.getHostAccountId() != 0){
                    getFollowData();
                }
            }
        }
    };

    @Override
    public void onLanguageChanged(LanguageManager.LANGUAGE lang, int message, Properties extra) {
        updateFollowBtn();
    }
}
