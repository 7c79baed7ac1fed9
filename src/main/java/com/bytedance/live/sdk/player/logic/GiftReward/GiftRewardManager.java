package com.bytedance.live.sdk.player.logic.GiftReward;

import com.bytedance.live.common.interfaces.BaseObserver;
import com.bytedance.live.sdk.player.ServiceApi;
import com.bytedance.live.sdk.player.TVULiveRoomServer;
import com.bytedance.live.sdk.player.dialog.GiftRewardDialog;
import com.bytedance.live.sdk.player.listener.CommentDataListener;
import com.bytedance.live.sdk.player.listener.CommentDataListenerAdapter;
import com.bytedance.live.sdk.player.logic.UserManager;
import com.bytedance.live.sdk.player.logic.noticeManager.NoticeListener;
import com.bytedance.live.sdk.player.model.GiftRewardModel;
import com.bytedance.live.sdk.player.model.vo.GiftExtraInfo;
import com.bytedance.live.sdk.player.model.vo.GiftPollingResponse;
import com.bytedance.live.sdk.player.model.vo.GiftRewardInfo;
import com.bytedance.live.sdk.player.model.vo.GiftRewardMessage;
import com.bytedance.live.sdk.player.model.vo.GiftUserInfo;
import com.bytedance.live.sdk.player.model.vo.server.GiftRewardPoint;
import com.bytedance.live.sdk.player.model.vo.server.GiftRewardResult;
import com.bytedance.live.sdk.player.model.vo.request.SendGiftRequest;

import java.util.ArrayList;
import java.util.Collections;

/**
 * The room's gifts: their config and the viewer's points from the server, sending one, and the
 * gift notices the notice views play (gifts from the comment polling, and the viewer's own at once).
 */
public class GiftRewardManager {

    private final TVULiveRoomServer server;
    private final BaseObserver<NoticeListener> noticeObserver = new BaseObserver<NoticeListener>() {
    };
    private final CommentDataListener commentDataListener = new CommentDataListenerAdapter() {
        @Override
        public void onNewGiftReward(GiftPollingResponse response) {
            noticeObserver.traverseListener(l -> l.onGiftNotice(response));
        }
    };
    private GiftRewardModel giftRewardModel;
    private boolean showOtherGifts = true;

    public GiftRewardManager(TVULiveRoomServer server) {
        this.server = server;
        if (server.getCommentDataManager() != null) {
            server.getCommentDataManager().getCommentDataObserver().addListener(commentDataListener);
        }
    }

    public GiftRewardModel getGiftRewardModel() {
        return giftRewardModel;
    }

    public void setGiftRewardModel(GiftRewardModel giftRewardModel) {
        this.giftRewardModel = giftRewardModel;
    }

    /** Whether other viewers' gifts are played too (the viewer's own always are). */
    public boolean isShowOtherGifts() {
        return showOtherGifts;
    }

    public void setShowOtherGifts(boolean showOtherGifts) {
        this.showOtherGifts = showOtherGifts;
    }

    public void addListener(NoticeListener listener) {
        noticeObserver.addListener(listener);
    }

    public void removeListener(NoticeListener listener) {
        noticeObserver.removeListener(listener);
    }

    public void requestGiftsConfig(ServiceApi.ResultCallback<GiftRewardResult> callback) {
        server.getServiceApi().getGiftConfig(callback);
    }

    public void requestGiftsPoint(ServiceApi.ResultCallback<GiftRewardPoint> callback) {
        server.getServiceApi().getGiftPoint(callback);
    }

    public void sendGift(long giftId, int giftCount, ServiceApi.ResultCallback<GiftRewardResult> callback) {
        SendGiftRequest request = new SendGiftRequest();
        request.giftId = giftId;
        request.giftCount = giftCount;
        server.getServiceApi().sendGift(request, callback);
    }

    /** Opens the gift panel, after a login when the room wants one. */
    public void checkLoginAndShowGiftRewardDialog() {
        UserManager userManager = server.getUserManager();
        if (userManager == null) return;
        if (userManager.isRegistered()) {
            new GiftRewardDialog(server.getContext(), server).show();
        } else {
            userManager.doJobAfterLogin(result -> {
                if (result) new GiftRewardDialog(server.getContext(), server).show();
            });
        }
    }

    /** Plays the viewer's own sent gift at once, without waiting for the next poll. */
    public void startTrayFakeDataAnimation(String giftImage, String giftName, String giftShowMode) {
        GiftRewardInfo info = new GiftRewardInfo();
        info.setGiftImage(giftImage);
        info.setGiftName(giftName);
        info.setGiftCount(1);
        info.setGiftShowMode(giftShowMode);
        GiftUserInfo user = new GiftUserInfo();
        if (server.getUserManager() != null && server.getUserManager().getLiveUser() != null) {
            user.setNickname(server.getUserManager().getLiveUser().getNickname());
            user.setUserId(server.getUserManager().getLiveUser().getUserId());
        }
        GiftExtraInfo extra = new GiftExtraInfo();
        extra.setUser(user);
        extra.setGiftRewardInfo(info);
        GiftRewardMessage message = new GiftRewardMessage();
        message.setExtra(extra);
        GiftPollingResponse response = new GiftPollingResponse();
        response.setGiftRewardData(new ArrayList<>(Collections.singletonList(message)));
        response.setSelf(true);
        noticeObserver.traverseListener(l -> l.onGiftNotice(response));
    }

    public void destroy() {
        noticeObserver.clearListeners();
        if (server.getCommentDataManager() != null) {
            server.getCommentDataManager().getCommentDataObserver().removeListener(commentDataListener);
        }
    }
}
