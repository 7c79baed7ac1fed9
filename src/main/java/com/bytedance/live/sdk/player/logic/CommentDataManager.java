/*
 * Keeps a live room's comment list, pinned top comment, hot comments and comment text config, and
 * forwards each change to a CommentDataObserver or a config observer. Input arrives as event-bus
 * MessageWrapper events. The first POLLING_DATA seeds welcome or announcement system messages and
 * starts the CommentLooper; POLLING_COMMENT appends comments and refreshes top and hot entries;
 * delete and clear events prune the list. Locally sent comments and system messages are posted
 * back onto the bus as fake POLLING_COMMENT results, so they follow the same path as polled ones.
 * The list is trimmed once it grows large, older history is prepended on request, and destroy
 * detaches every listener and stops polling.
 */
package com.bytedance.live.sdk.player.logic;

import android.app.Activity;
import android.util.Log;

import androidx.databinding.Observable;

import com.bytedance.live.common.interfaces.Consumer;
import com.bytedance.live.common.log.CustomLogger;
import com.bytedance.live.common.utils.ServerUtil;
import com.bytedance.live.common.utils.StringUtils;
import com.bytedance.live.common.utils.ToastUtil;
import com.bytedance.live.sdk.player.CustomSettings;
import com.bytedance.live.sdk.player.ServiceApi;
import com.bytedance.live.sdk.player.TVULiveRoomServer;
import com.bytedance.live.sdk.player.listener.CommentDataObserver;
import com.bytedance.live.sdk.player.listener.CommentEditingListener;
import com.bytedance.live.sdk.player.listener.ObservableDataObserver;
import com.bytedance.live.sdk.player.logic.data.MessageWrapper;
import com.bytedance.live.sdk.player.model.CommentConfigModel;
import com.bytedance.live.sdk.player.model.CommentUserModel;
import com.bytedance.live.sdk.player.model.DynamicCustomSettings;
import com.bytedance.live.sdk.player.model.SendCommentModel;
import com.bytedance.live.sdk.player.model.SingleCommentModel;
import com.bytedance.live.sdk.player.model.SingleHotCommentModel;
import com.bytedance.live.sdk.player.model.vo.GiftPollingResponse;
import com.bytedance.live.sdk.player.model.vo.generate.ActivityResult;
import com.bytedance.live.sdk.player.model.vo.generate.CommentConfig;
import com.bytedance.live.sdk.player.model.vo.generate.CommentData;
import com.bytedance.live.sdk.player.model.vo.generate.CommentResult;
import com.bytedance.live.sdk.player.model.vo.response.CommentPollingResponse;
import com.bytedance.live.sdk.player.model.vo.response.SendCommentResponse;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Properties;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class CommentDataManager implements LanguageManager.LanguageManagerListener {
    private final String TAG = getClass().getSimpleName();
    /**
     * Comments oldest first: history is inserted at the front and new comments are appended.
     * getCommentModels hands out this same list.
     */
    private List<SingleCommentModel> commentModels;
    //评论文案配置
    private CommentConfigModel commentConfigModel;
    /**
     * Current top comment, compared first by reference and then by msgId, so the observer fires
     * only on a real change.
     */
    private SingleCommentModel topCommentModel;
    private List<SingleHotCommentModel> hotCommentModels;
    private ObservableDataObserver<CommentConfigModel> commentConfigDataObserver;
    private CommentDataObserver commentDataObserver;
    private UserManager userManager;
    private TVULiveRoomServer server;
    private LanguageManager languageManager;
    private EventBus eventBus;
    private CommentLooper commentLooper;
    private ServiceApi serviceApi;
    private DynamicCustomSettings dynamicCustomSettings;
    /**
     * Set by initCommentPolling so that system messages and polling are started only on the first
     * POLLING_DATA.
     */
    private boolean isCommentPollingInit;

    /**
     * Reaching 1000 entries makes handleNewComment trim the list back toward RESERVE_MSG_COUNT.
     * That count also blocks requestOldComments once the list holds 600 or more.
     */
    private final int MAX_MSG_COUNT = 1000; //最大消息上限
    private final int RESERVE_MSG_COUNT = 600; //超过最大消息上限是，要筛掉一部分，保留这么多

    /**
     * Registers with the event bus and the language manager and hooks the config model's property
     * callback; destroy undoes all three.
     */
    public CommentDataManager(TVULiveRoomServer server) {
        commentModels = new ArrayList<>();
        hotCommentModels = new ArrayList<>();
        this.server = server;
        userManager = server.getUserManager();
        languageManager = server.getLanguageManager();
        eventBus = server.getEventBus();
        commentLooper = server.getCommentLooper();
        serviceApi = server.getServiceApi();
        dynamicCustomSettings = server.getDynamicSettings();
        BusHelper.register(eventBus, this);
        server.getLanguageManager().addListener(this);

        commentDataObserver = new CommentDataObserver();
        commentConfigModel = new CommentConfigModel(server);
        commentConfigDataObserver = new ObservableDataObserver<>();
        commentConfigModel.addOnPropertyChangedCallback(callback);
    }

    @Subscribe
    public void onEvent(MessageWrapper msgWrapper) {
        switch (msgWrapper.mCode) {
            case POLLING_DATA:
                // Every POLLING_DATA refreshes the comment config from the latest activity
                // response, but polling setup runs only once.
                CommentConfig commentConfig = server.getActivityResponse().getResult().getCommentConfig();
                commentConfigModel.updateByCommentConfig(commentConfig);
                if (!isCommentPollingInit) {
                    initCommentPolling(server.getActivityResult());
                }
                break;
            case POLLING_COMMENT:
                // An empty parsed list skips handleNewComment, but the top and hot comments are
                // still refreshed from the same result.
                CommentResult commentResult = ((CommentResult) msgWrapper.mData);
                List<SingleCommentModel> commentModelList = CommentLooper.parseCommonCommentModel(commentResult.getData(), commentLooper);
                if (!ServerUtil.isCollectionEmpty(commentModelList)) {
                    handleNewComment(commentModelList);
                }
                updateTopComment(commentResult);
                updateHotComment(commentResult);
                break;
            case POLLING_GIFT:
                CommentResult commentResult1 = ((CommentResult) msgWrapper.mData);
                GiftPollingResponse response = new GiftPollingResponse();
                response.setGiftRewardData(commentResult1.getGiftRewardData());
                response.setHotGiftRewardData(commentResult1.getHotGiftRewardData());
                // Observers are told only when the regular gift reward list is non-empty; hot gift
                // data alone never triggers a call.
                if (ServerUtil.isCollectionNotEmpty(response.getGiftRewardData())) {
                    commentDataObserver.onNewGiftReward(response);
                }
                break;
            case DELETE_COMMENT:
                // Walks backwards so removing by index does not skip the next element. Each msgId
                // is checked against the looper's deleted set, and the payload ids are only
                // forwarded.
                for (int i = commentModels.size() - 1; i >= 0; i--) {
                    if (commentLooper.isMsgIdDeleted(commentModels.get(i).getMsgId())) {
                        commentModels.remove(i);
                    }
                }
                Set<Long> deleteIds = ((Set<Long>) msgWrapper.mData);
                commentDataObserver.onCommentsDeleted(deleteIds);
                break;
            case CLEAR_COMMENT:
                // Each cleared id is recorded in the looper's deleted set before the list is
                // emptied. The top comment is cleared as well, while hot comments are left alone.
                for (SingleCommentModel commentModel : commentModels) {
                    commentLooper.addDeleteMsgId(commentModel.getMsgId());
                }
                commentModels.clear();
                commentDataObserver.onCommentClear();

                topCommentModel = null;
                commentDataObserver.onTopCommentChanged(null);
                break;
        }
    }

    /**
     * Shows a toast and stops if comments are disabled. Otherwise it logs in first, and only after
     * a successful login either lets the host's CommentEditingListener intercept or posts
     * SHOW_INPUT_COMMENT_DIALOG.
     */
    public void handleShowInputCommentDialog() {
        if (!serviceApi.isCommentEnabled()) {
            ToastUtil.displayToast(languageManager.getCurProperties().getProperty("send_comment_no_enable"));
            return;
        }
        userManager.doJobAfterLogin(isSuccess -> {
            if (!isSuccess) return;
            if (invokeCommentEditingListener()) return;
            eventBus.post(new MessageWrapper(MessageWrapper.Code.SHOW_INPUT_COMMENT_DIALOG, null));
        });
    }

    /**
     * Returns true only when the context is an Activity, a listener is set and the listener
     * chooses to intercept; the Activity is required as the listener's argument.
     */
    private boolean invokeCommentEditingListener() {
        if (!(server.getContext() instanceof Activity)) {
            return false;
        }
        CommentEditingListener listener = dynamicCustomSettings.getCommentEditingListener();
        if (listener == null) {
            return false;
        }
        CommentUserModel model = new CommentUserModel(server.getActivityId(),
                userManager.getLiveUser().getNickname(), userManager.getLiveUser().getExternalUserId(),
                userManager.getLiveUser().getUserId());
        return listener.commentShouldInterceptEditing((Activity) server.getContext(), model);
    }

    /**
     * The flag is set before anything else, so this setup runs at most once per manager.
     */
    private void initCommentPolling(ActivityResult activityResult) {
        isCommentPollingInit = true;
        CommentConfig commentConfig = activityResult.getCommentConfig();
        if (ServerUtil.is(commentConfig.getIsWelcomeMessageEnable())) {
            SingleCommentModel singleCommentModel = new SingleCommentModel();
            singleCommentModel.setMsgType(SingleCommentModel.MSG_TYPE_SYSTEM);
            String title = commentConfig.getWelcomeMessageTitle();
            String content = commentConfig.getWelcomeMessageContent();
            singleCommentModel.setNickname(title);
            singleCommentModel.setContent(content);
            //主动放到队列中
            eventBus.post(new MessageWrapper(MessageWrapper.Code.POLLING_COMMENT, singleCommentModel.generateFakeMsg()));
        }
        // The announcement is added only for server type 2, with the announcement flag on and
        // non-empty text, and shows the presenter name as sender.
        if (server.getServerType() == 2 && ServerUtil.is(activityResult.getBasic().getIsAnnouncementEnable())) {
            String content = activityResult.getBasic().getAnnouncement();
            if (!StringUtils.isEmpty(content)) {
                SingleCommentModel singleCommentModel = new SingleCommentModel();
                singleCommentModel.setMsgType(SingleCommentModel.MSG_TYPE_SYSTEM);
                singleCommentModel.setNickname(commentConfig.getPresenterName());
                singleCommentModel.setContent(content);
                //主动放到队列中
                eventBus.post(new MessageWrapper(MessageWrapper.Code.POLLING_COMMENT, singleCommentModel.generateFakeMsg()));
            }

        }
        // Polling starts only after the system messages have been posted.
        commentLooper.startPollingComment();
    }

    /**
     * Observers receive the new comments before any trimming, so a trim reaches them as a separate
     * deletion report.
     */
    private void handleNewComment(List<SingleCommentModel> newComments) {
        commentModels.addAll(newComments);
        int currentCommentSize = commentModels.size();
        //评论更新
        commentDataObserver.onNewComments(newComments);
        // Example: with 1000 comments, the oldest 400 (1000 − 600) form the trim range. Ids
        // greater than 0 in that range are collected and reported as deleted, together with their
        // count.
        if (currentCommentSize >= MAX_MSG_COUNT) {
            //评论超过一定数量时，要把很远的几条刷掉
            Set<Long> deleteIds = new HashSet<>();
            List<SingleCommentModel> moreSubList = commentModels.subList(0, currentCommentSize - RESERVE_MSG_COUNT);

            //有id的消息记入deleteIds，没id的消息记入noIdData
            List<SingleCommentModel> noIdData = new ArrayList<>();
            for (int i = 0; i < moreSubList.size(); i++) {
                long msgId = moreSubList.get(i).getMsgId();
                if (msgId > 0) {
                    deleteIds.add(msgId);
                } else {
                    noIdData.add(moreSubList.get(i));
                }
            }
            moreSubList.removeAll(noIdData);
            commentModels.removeAll(moreSubList);
            commentDataObserver.onCommentsDeleted(deleteIds);
            commentDataObserver.onDeleteBeyondCountLimitMessage(deleteIds.size());

            // Moves the looper's oldest comment id forward to the first positive msgId still in
            // the list; if none has an id, the looper keeps its old value.
            long oldestCommentId = 0;
            for (int i = 0; i < commentModels.size(); i++) {
                long msgId = commentModels.get(i).getMsgId();
                if (msgId > 0) {
                    oldestCommentId = msgId;
                    break;
                }
            }
            if (oldestCommentId > 0) {
                commentLooper.setOldestCommentId(oldestCommentId);
            }
        }
    }


    /**
     * Local fake results are skipped so that locally posted messages don't replace the top
     * comment. Two nulls, or two models with the same msgId, count as no change.
     */
    private void updateTopComment(CommentResult commentResult) {
        if (commentResult.isLocalFake()) {
            return;
        }
        SingleCommentModel newTopCommentModel = CommentLooper.parseTopComment(commentResult, commentLooper);
        if (topCommentModel == newTopCommentModel) {
            return;
        }
        if (topCommentModel != null && newTopCommentModel != null && topCommentModel.getMsgId() == newTopCommentModel.getMsgId()) {
            return;
        }
        topCommentModel = newTopCommentModel;
        commentDataObserver.onTopCommentChanged(topCommentModel);
    }

    /**
     * List.equals decides the change, so it depends on SingleHotCommentModel's equals; the
     * observer fires only when the parsed list differs.
     */
    private void updateHotComment(CommentResult commentResult) {
        if (commentResult.isLocalFake()) {
            return;
        }
        List<SingleHotCommentModel> newHotCommentModels = CommentLooper.parseHotCommentModel(commentResult.getHotData(), commentLooper);
        if (hotCommentModels.equals(newHotCommentModels)) {
            return;
        }
        hotCommentModels = newHotCommentModels;
        commentDataObserver.onHotCommentChanged(hotCommentModels);
    }

    //文案更新
    private Observable.OnPropertyChangedCallback callback = new Observable.OnPropertyChangedCallback() {
        // Relays every property change of the config model, with its property id, to the config
        // observer; destroy removes this callback.
        @Override
        public void onPropertyChanged(Observable sender, int propertyId) {
            commentConfigDataObserver.onDataChanged(commentConfigModel, propertyId);
        }
    };

    public CommentConfigModel getCommentConfigModel() {
        return commentConfigModel;
    }

    /**
     * Returns the live list rather than a copy, so callers see later changes, and edits made
     * through it change this manager's state.
     */
    public List<SingleCommentModel> getCommentModels() {
        return commentModels;
    }

    public List<SingleHotCommentModel> getHotCommentModels() {
        return hotCommentModels;
    }

    public ObservableDataObserver<CommentConfigModel> getCommentConfigObserver() {
        return commentConfigDataObserver;
    }

    public CommentDataObserver getCommentDataObserver() {
        return commentDataObserver;
    }

    /**
     * The consumer is called exactly once on every path: limit reached, empty page, success or
     * failure. A non-positive configured total means no limit.
     */
    public void requestOldComments(Consumer<List<SingleCommentModel>> consumer) {
        final List<SingleCommentModel> emptyComments = new ArrayList<>();
        CustomSettings settings = CustomSettings.Holder.mSettings;
        int maxTotalCount = settings.getPullHistoryCommentTotalCount() <= 0 ?
                Integer.MAX_VALUE : settings.getPullHistoryCommentTotalCount();
        int realReachCount = maxTotalCount - commentModels.size();
        // Example: a total of 100 with 90 local comments leaves 10, so a page size of 20 is cut to
        // 10. With 600 or more local comments the request is refused with a toast, whatever the
        // total.
        if (realReachCount <= 0 || commentModels.size() >= RESERVE_MSG_COUNT) {
            ToastUtil.displayToast(languageManager.getCurProperties().getProperty("pulling_historical_comments_limit"));
            consumer.accept(emptyComments);
            return;
        }
        // Page size defaults to 20 when the setting is zero or negative.
        int reachCount = settings.getPullCommentCount() <= 0 ? 20 :
                settings.getPullCommentCount();
        reachCount = Math.min(reachCount, realReachCount);
        long oldestLocalCommentId = commentLooper.firstCommentId();
        serviceApi.requestOldComments(oldestLocalCommentId, reachCount, new ServiceApi.ResultCallback<CommentPollingResponse>() {
            @Override
            public void onSuccess(CommentPollingResponse response) {
                List<CommentData> data = response.getResult().getData();
                if (ServerUtil.isCollectionEmpty(data)) {
                    consumer.accept(emptyComments);
                    return;
                }
                // The last element is the oldest one fetched, and its id goes to the looper before
                // parsing.
                CommentData oldestRemoteCommentData = data.get(data.size() - 1);
                long oldestRemoteCommentId = oldestRemoteCommentData.getCommon().getMsgId();
                commentLooper.setOldestCommentId(oldestRemoteCommentId);
                List<SingleCommentModel> commentModels = CommentLooper.parseCommonCommentModel(data, commentLooper);

                //返回的是时间从最新到最旧，这里逻辑需要全排列，所以这里要反转一次
                Collections.reverse(commentModels);
                // After the reversal, prepending keeps the list oldest first, and the consumer
                // gets this same reversed page.
                CommentDataManager.this.commentModels.addAll(0, commentModels);
                consumer.accept(commentModels);
            }

            @Override
            public void onFailed(int errCode, String errMsg) {
                consumer.accept(emptyComments);
                Log.d(TAG, "Load history comment fail, errCode: " + errCode + ", errMsg: " + errMsg);
            }
        });
    }

    public boolean checkSendCommentEnable() {
        if (!commentConfigModel.isCommentSendEnable()) {
            ToastUtil.displayToast(languageManager.getCurProperties().getProperty("send_comment_no_enable"));
            return false;
        }
        return true;
    }

    /**
     * Images need both the general send flag and the image flag, and show the same disabled toast
     * as text.
     */
    public boolean checkSendImageEnable() {
        if (!commentConfigModel.isCommentSendEnable() || !commentConfigModel.isCommentImageSendEnable()) {
            ToastUtil.displayToast(languageManager.getCurProperties().getProperty("send_comment_no_enable"));
            return false;
        }
        return true;
    }

    public void sendTextMessage(String content, final ServiceApi.ResultCallback<SendCommentResponse> callback) {
        CustomLogger.apiCallLog(getClass(), "sendTextMessage", content, callback);
        if (serviceApi == null) {
            callback.onFailed(-1, "serviceApi == null");
            return;
        }
        // For an unregistered user only a login is started. The text is not sent afterwards and
        // the callback is never invoked.
        if (!userManager.isRegistered()) {
            userManager.doJobAfterLogin(isSucceed -> {
            });
            return;
        }
        sendComment(new SendCommentModel(content), callback);
    }

    /**
     * On success the comment is echoed locally as a fake POLLING_COMMENT result, built from the
     * user's profile and the original content, before the caller's callback runs. The H5 msg id is
     * parsed with 0 as the fallback.
     */
    public void sendComment(SendCommentModel model, final ServiceApi.ResultCallback<SendCommentResponse> callback) {
        serviceApi.sendComment(model, new ServiceApi.ResultCallback<SendCommentResponse>() {
            @Override
            public void onSuccess(SendCommentResponse response) {
                long msgId = ServerUtil.castStr2Long(response.getResult().getH5MsgId(), 0L);
                SingleCommentModel newMsg = new SingleCommentModel();
                newMsg.setMsgId(msgId);
                newMsg.setNickname(serviceApi.getNickName());
                newMsg.setAvatarUrl(serviceApi.getAvatarUrl());
                newMsg.setContent(model.getOriginContent());
                newMsg.setExternalUserId(serviceApi.getExternalUserId());
                eventBus.post(new MessageWrapper(MessageWrapper.Code.POLLING_COMMENT, newMsg.generateFakeMsg()));
                if (callback != null) {
                    callback.onSuccess(response);
                }
            }

            @Override
            public void onFailed(int errCode, String errMsg) {
                if (callback != null) {
                    callback.onFailed(errCode, errMsg);
                }
            }
        });
    }

    /**
     * Detaches listeners and stops the looper's polling, but leaves the comment and hot comment
     * lists as they are.
     */
    public void destroy() {
        server.getLanguageManager().removeListener(this);
        BusHelper.unRegister(eventBus, this);
        commentConfigDataObserver.clearListeners();
        commentDataObserver.clearListeners();
        commentConfigModel.removeOnPropertyChangedCallback(callback);
        commentLooper.stopPolling();
    }

    /**
     * A language switch only makes the config model reload its text; the Properties argument is
     * ignored.
     */
    @Override
    public void onLanguageChanged(LanguageManager.LANGUAGE language, int type, Properties ignore) {
        commentConfigModel.onLanguageChanged();
    }
}
