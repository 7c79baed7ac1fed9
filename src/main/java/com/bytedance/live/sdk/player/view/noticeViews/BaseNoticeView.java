/*
 * Base banner for live-room notices: a LinearLayout that takes its notice, UI-config, event-bus,
 * gift-reward and language collaborators from the room server in init, and subscribes to them
 * while attached to a window. Every notice and config callback here is an empty hook for
 * subclasses to override. A POLLING_DATA message on the event bus, delivered on the main thread,
 * splits the server's current activity result into its message-switch and basic-info parts and
 * passes them to two more hooks. The latest language properties are kept in a field so subclasses
 * can read localized text from it.
 */
package com.bytedance.live.sdk.player.view.noticeViews;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.bytedance.live.sdk.player.TVULiveRoomServer;
import com.bytedance.live.sdk.player.listener.ObservableDataListener;
import com.bytedance.live.sdk.player.logic.BusHelper;
import com.bytedance.live.sdk.player.logic.GiftReward.GiftRewardManager;
import com.bytedance.live.sdk.player.logic.LanguageManager;
import com.bytedance.live.sdk.player.logic.UIConfigManager;
import com.bytedance.live.sdk.player.logic.data.MessageWrapper;
import com.bytedance.live.sdk.player.logic.noticeManager.NoticeListener;
import com.bytedance.live.sdk.player.logic.noticeManager.NoticeManager;
import com.bytedance.live.sdk.player.model.UIConfigModel;
import com.bytedance.live.sdk.player.model.vo.Award;
import com.bytedance.live.sdk.player.model.vo.CustomNotice;
import com.bytedance.live.sdk.player.model.vo.GiftCommentSendMsg;
import com.bytedance.live.sdk.player.model.vo.GiftPollingResponse;
import com.bytedance.live.sdk.player.model.vo.generate.ActivityResult;
import com.bytedance.live.sdk.player.model.vo.generate.Basic;
import com.bytedance.live.sdk.player.model.vo.generate.LiveUser;
import com.bytedance.live.sdk.player.model.vo.generate.MessageSwitch;

import java.util.Properties;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BaseNoticeView extends LinearLayout
        implements NoticeListener, LanguageManager.LanguageManagerListener, ObservableDataListener<UIConfigModel> {
    /**
     * Built from the runtime class, so each subclass gets its own simple name here.
     */
    protected final String TAG = getClass().getSimpleName();
    protected NoticeManager noticeManager;
    protected UIConfigManager uiConfigManager;
    protected EventBus eventBus;
    protected GiftRewardManager giftRewardManager;
    protected Properties properties;
    protected TVULiveRoomServer server;

    public BaseNoticeView(Context context) {
        this(context, null);
    }

    public BaseNoticeView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public BaseNoticeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // init runs inside this constructor, so a subclass override of init runs before that
        // subclass's own field initializers and constructor body.
        init();
    }

    /**
     * Dereferences the holder's server directly, so a server must already exist when any notice
     * view is constructed.
     */
    protected void init(){
        server = TVULiveRoomServer.Holder.getServer();
        noticeManager=server.getNoticeManager();
        uiConfigManager=server.getUiConfigManager();
        uiConfigManager.getDataObserver().addListener(this);
        eventBus = server.getEventBus();
        giftRewardManager=server.getGiftRewardManager();
        // Registered in init and again on attach, and removed on detach.
        server.getLanguageManager().addListener(this);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Each registration made here is undone one for one in onDetachedFromWindow, so a view
        // that is detached and attached again gets callbacks again.
        BusHelper.register(eventBus, this);
        noticeManager.addListener(this);
        giftRewardManager.addListener(this);
        uiConfigManager.getDataObserver().addListener(this);
        // Removing before adding stops the attach from stacking a second language registration on
        // top of the one made in init.
        server.getLanguageManager().removeListener(this);
        server.getLanguageManager().addListener(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        BusHelper.unRegister(eventBus, this);
        noticeManager.removeListener(this);
        giftRewardManager.removeListener(this);
        uiConfigManager.getDataObserver().removeListener(this);
        server.getLanguageManager().removeListener(this);
    }

    @Override
    public void onGiftNotice(GiftPollingResponse giftPollingResponse) {

    }

    @Override
    public void onGiftCommentNotice(GiftCommentSendMsg giftCommentSendMsg) {

    }

    @Override
    public void onAwardNotice(Award award) {
    }

    @Override
    public void onUserJoinNotice(LiveUser liveUser) {

    }

    @Override
    public void onCustomNotice(CustomNotice customNotice) {

    }

    @Override
    public void onDataChanged(UIConfigModel uiConfigModel, int bindId) {

    }

    @Override
    public void onLanguageChanged(LanguageManager.LANGUAGE language, int languageId, Properties properties) {
        // properties stays null until the first language callback arrives, so subclasses must cope
        // with a null value.
        this.properties = properties;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveMessage(MessageWrapper wrapper) {
        // Looks the server up again instead of using the field, and quietly ignores the message
        // when the holder has no server.
        TVULiveRoomServer server = TVULiveRoomServer.Holder.getServer();
        if (server == null) {
            return;
        }
        // Only POLLING_DATA is handled; every other message code falls through and does nothing.
        switch (wrapper.mCode) {
            case POLLING_DATA:
                // The hooks always receive parts of the server's latest activity result, not data
                // carried in the message wrapper itself.
                ActivityResult activityResult = server.getActivityResponse().getResult();
                onUpdateMessageSwitch(activityResult.getMessageSwitch());
                onUpdateBasicInfo(activityResult.getBasic());
                break;
        }
    }

    protected void onUpdateMessageSwitch(MessageSwitch result) {
    }

    protected void onUpdateBasicInfo(Basic basic) {
    }
}
