/*
 * Polls the service for comments, deletions, image-text items and gift rewards on the main-thread
 * Handler, re-posting its request every getTTL() seconds and sending each response to the EventBus
 * as MessageWrapper events. The newest comment, image-text and gift ids taken from each response
 * are sent as cursors in the next request. After the first result, each batch of comments is
 * released in slices 500 ms apart across the TTL window. Deleted ids and already shown ids are
 * kept here and used by the static parse helpers to filter and deduplicate. setEventBus must be
 * called before polling starts or a socket is attached, since events are posted without a null
 * check.
 */
package com.bytedance.live.sdk.player.logic;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.bytedance.common.wschannel.model.WsChannelMsg;
import com.bytedance.live.common.utils.JSONUtil;
import com.bytedance.live.common.utils.ServerUtil;
import com.bytedance.live.common.ws.WSConnector;
import com.bytedance.live.common.ws.WSListener;
import com.bytedance.live.sdk.player.CustomSettings;
import com.bytedance.live.sdk.player.ServiceApi;
import com.bytedance.live.sdk.player.logic.data.MessageWrapper;
import com.bytedance.live.sdk.player.model.SingleCommentModel;
import com.bytedance.live.sdk.player.model.SingleHotCommentModel;
import com.bytedance.live.sdk.player.model.vo.GiftRewardMessage;
import com.bytedance.live.sdk.player.model.vo.generate.CommentCommon;
import com.bytedance.live.sdk.player.model.vo.generate.CommentData;
import com.bytedance.live.sdk.player.model.vo.generate.CommentResult;
import com.bytedance.live.sdk.player.model.vo.generate.ImageTextData;
import com.bytedance.live.sdk.player.model.vo.response.CommentPollingResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import org.greenrobot.eventbus.EventBus;

@SuppressWarnings("unused")
public class CommentLooper {
    private static final String TAG = "CommentLooper";
    private final ServiceApi mServiceApi;
    private final Handler mHandler;
    private final int mPullCommentCount;
    private long mNewestCommentId;  // 记录最新一次拉评论的 id
    private long mNewestGiftRewardId; // 记录最新一次拉大额打赏礼物的 id
    private long mNewestImageTextId; // 记录最新一次拉对应的图文信息
    private volatile boolean mStopPolling;
    private EventBus mEventBus;
    /**
     * Sent with every request; neither value changes anywhere in this class.
     */
    private boolean mNeedGiftReward = true;
    private int mGiftRewardCount = 20;
    // 尚未收到评论时为 -1
    private long mOldestCommentId = -1;
    /**
     * Used as a set: each key maps to itself, and entries persist across polls so later parses
     * still drop deleted comments.
     */
    private HashMap<Long, Long> deletedIdMap = new HashMap<>();
    // 记录评论 id，用于去除重复评论
    private TreeSet<Long> msgIdSet = new TreeSet<>();
    private boolean mIsFirstCommentResult = true;
    /**
     * Delay between slices in splitCommentResult, and the divisor that turns the TTL into a slice
     * count.
     */
    private final int SPLIT_INTERVAL_MS = 500;
    /**
     * Runs for each poll response; cursors and deletions are updated even after stopPolling, but
     * comment and gift events are only posted while polling is active.
     */
    private final ServiceApi.ResultCallback<CommentPollingResponse> mPollCallback = new ServiceApi.ResultCallback<CommentPollingResponse>() {
        @Override
        public void onSuccess(CommentPollingResponse response) {
            CommentResult result = response.getResult();
            List<String> deleteData = result.getDeleteData();

            // delete comments
            Set<Long> deleteIdList = new HashSet<>();
            if (ServerUtil.isCollectionNotEmpty(deleteData)) {
                for (int i = 0; i < deleteData.size(); ++i) {
                    // A non-numeric id string throws NumberFormatException here, ending onSuccess
                    // before any event is posted.
                    Long deleteMsgId = Long.valueOf(deleteData.get(i));
                    deleteIdList.add(deleteMsgId);
                    deletedIdMap.put(deleteMsgId, deleteMsgId);
                }
            }

            List<CommentData> data = result.getData();
            if (ServerUtil.isCollectionNotEmpty(data)) {
                // The last element's msgId becomes the cursor for the next request; the first
                // element's msgId is stored only while mOldestCommentId is still -1, so only the
                // first non-empty batch sets it unless setOldestCommentId resets it.
                CommentCommon newCommon = data.get(0).getCommon();
                CommentCommon oldCommon = data.get(data.size() - 1).getCommon();
                long newMsgId = newCommon.getMsgId();
                mNewestCommentId = oldCommon.getMsgId();
                if (mOldestCommentId == -1) {
                    mOldestCommentId = newMsgId;
                }
            }

            List<ImageTextData> imageTexts = result.getImageTexts();
            if (ServerUtil.isCollectionNotEmpty(imageTexts)) {
                // Walks backwards so the cursor is the last non-deleted item; if every item is
                // deleted, mNewestImageTextId stays unchanged.
                for (int i = imageTexts.size() - 1; i >= 0; i--) {
                    ImageTextData newImageTextData = imageTexts.get(i);
                    if (!newImageTextData.getIsDelete()) {
                        mNewestImageTextId = newImageTextData.getImageTextId();
                        break;
                    }
                }
            }

            // Posted even after polling stops, so the UI still removes comments deleted in a
            // response already in flight.
            if (!ServerUtil.isCollectionEmpty(deleteIdList)) {
                mEventBus.post(new MessageWrapper(MessageWrapper.Code.DELETE_COMMENT, deleteIdList));
            }

            if (!mStopPolling) {
                // 无论有没有评论，都要事件通知
                mEventBus.post(new MessageWrapper(MessageWrapper.Code.POLLING_INTERACT_TOOLS, result));
                onNewCommentResult(result);

                List<GiftRewardMessage> giftRewardData = result.getGiftRewardData();
                if (ServerUtil.isCollectionNotEmpty(giftRewardData)) {
                    // The last gift message's msgId is the gift cursor for the next request.
                    GiftRewardMessage newGiftMsg = giftRewardData.get(giftRewardData.size() - 1);
                    mNewestGiftRewardId = newGiftMsg.getCommon().getMsgId();
                }
                onNewGiftResult(result);
            }
        }

        @Override
        public void onFailed(int errCode, String errMsg) {
            Log.d(TAG, "pull comment fail: errCode: " + errCode + ", errMsg: " + errMsg);
        }
    };
    private Runnable pollCommentRunnable = new Runnable() {
        @Override
        public void run() {
            // The request is asynchronous; its cursors are read now, so a response still pending
            // when the next run fires will not have moved them yet.
            mServiceApi.requestCommentsV1(
                    mNewestCommentId,
                    mPullCommentCount,
                    mNewestImageTextId,
                    mNewestGiftRewardId,
                    mNeedGiftReward,
                    mGiftRewardCount,
                    mPollCallback);

            // The TTL is re-read each cycle, so a changed server value takes effect on the next
            // run; a TTL of 0 re-posts with no delay.
            int pollingInterval = mServiceApi.getTTL();
            mHandler.postDelayed(this, pollingInterval * 1000);
        }
    };


    public CommentLooper(ServiceApi serviceApi) {
        mServiceApi = serviceApi;
        int pullCommentCount = CustomSettings.Holder.mSettings.getPullCommentCount();
        // A configured count of 0 falls back to 20 comments per request.
        mPullCommentCount = pullCommentCount != 0 ? pullCommentCount : 20;
        mHandler = new Handler(Looper.getMainLooper());
    }

    public void startPollingComment() {
        mStopPolling = false;
        // Reset so the first result after a restart is posted whole rather than split.
        mIsFirstCommentResult = true;
        // Removing any queued run first keeps repeated starts from running two polling chains.
        mHandler.removeCallbacks(pollCommentRunnable);
        mHandler.post(pollCommentRunnable);
    }

    public void stopPolling() {
        mStopPolling = true;
        if (pollCommentRunnable != null) {
            // Queued split slices are not removed here; they end through the mStopPolling check in
            // splitCommentResult.
            mHandler.removeCallbacks(pollCommentRunnable);
        }
    }

    public void attachWsConnector(WSConnector wsmConnector) {
        wsmConnector.addListener(new WSListener() {
            @Override
            public void onReceiveMsg(WsChannelMsg wsChannelMsg) {
                // 21: 清屏通知
                if (wsChannelMsg.getMethod() == 21) {
                    mEventBus.post(new MessageWrapper(MessageWrapper.Code.CLEAR_COMMENT, null));
                // 25: 新图文消息
                } else if (wsChannelMsg.getMethod() == 25) {
                    // The payload bytes are decoded with the platform default charset; a parse
                    // that yields null or a deleted item is ignored.
                    ImageTextData imageTextData = JSONUtil.parse(new String(wsChannelMsg.getPayload()), ImageTextData.class);
                    if (imageTextData != null
                            && !imageTextData.getIsDelete()) {
                        // The item is wrapped in a fresh CommentResult so subscribers handle
                        // pushed and polled image-texts through the same event; mNewestImageTextId
                        // is not advanced by pushed items.
                        CommentResult imageTextResult = new CommentResult();
                        imageTextResult.setImageTexts(new ArrayList<ImageTextData>());
                        imageTextResult.getImageTexts().add(imageTextData);
                        mEventBus.post(new MessageWrapper(MessageWrapper.Code.POLLING_INTERACT_TOOLS, imageTextResult));
                    }
                }
            }

            @Override
            public void onConnected(long currentMs) {
            }

            @Override
            public void onConnectFailed(String msg, String extra) {
            }
        });
    }

    private void onNewCommentResult(CommentResult result) {
        if (mIsFirstCommentResult) {
            mIsFirstCommentResult = false;
            mEventBus.post(new MessageWrapper(MessageWrapper.Code.POLLING_COMMENT, result));
        } else {
            int ttl = mServiceApi.getTTL();
            // Slice count spreads a batch over one polling interval, e.g. a TTL of 3 s gives
            // floor(3000 / 500) = 6 slices; a TTL of 0 gives 0, which posts everything at once.
            int splitTimes = (int) Math.floor(ttl * 1000.0 / SPLIT_INTERVAL_MS);
            splitCommentResult(result, splitTimes);
        }
    }

    private void onNewGiftResult(CommentResult result) {
        mEventBus.post(new MessageWrapper(MessageWrapper.Code.POLLING_GIFT, result));
    }

    /**
     * Posts ceil(size / times) comments now, then reschedules itself 500 ms later for the rest
     * with one fewer slice; the last slice takes whatever remains. For 10 comments and 6 slices
     * the posts are 2, 2, 2, 2, 1, 1. An empty list gives elementCount 0, so the result is posted
     * once unchanged and the chain ends.
     */
    private void splitCommentResult(final CommentResult commentResult, final int times) {
        if (mStopPolling) {
            // 停止拉评论的时候，不再执行splitCommentResult()，否则会重复展示
            return;
        }
        // 分批显示评论
        final List<CommentData> data = commentResult.getData();

        int dataSize = data.size();
        double dElementCount = dataSize * 1.0 / times;
        int elementCount = Math.min((int) Math.ceil(dElementCount), dataSize);
        // When times is 0 or 1 this is not positive, which forces all remaining comments into this
        // slice.
        final int finalTimesLeft = times - 1;
        if (finalTimesLeft <= 0) {
            elementCount = dataSize;
        }

        if (elementCount > 0) {
            // The same CommentResult instance is reused for every slice with its data replaced, so
            // a subscriber keeping the object will see later slices' data.
            List<CommentData> tempList = data.subList(0, elementCount);
            commentResult.setData(tempList);
        }

        mEventBus.post(new MessageWrapper(MessageWrapper.Code.POLLING_COMMENT, commentResult));
        if (elementCount == dataSize) {
            return;
        }

        final List<CommentData> leftComments = data.subList(elementCount, dataSize);
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                commentResult.setData(leftComments);
                splitCommentResult(commentResult, finalTimesLeft);
            }
        }, SPLIT_INTERVAL_MS);
    }

    /**
     * Returns -1 until a non-empty batch arrives or setOldestCommentId is called.
     */
    public long firstCommentId() {
        return mOldestCommentId;
    }

    public void setOldestCommentId(long id) {
        mOldestCommentId = id;
    }

    /**
     * Returns the live map, so callers' changes affect later filtering.
     */
    public HashMap<Long, Long> getDeletedIdMap() {
        return deletedIdMap;
    }

    public void addDeleteMsgId(long msgId) {
        deletedIdMap.put(msgId, msgId);
    }

    public boolean isMsgIdDeleted(long msgId) {
        return deletedIdMap.containsKey(msgId);
    }

    public void addMsgId(long msgId) {
        msgIdSet.add(msgId);
    }

    public boolean isMsgExist(long msgId) {
        // Ids of 0 or below are never recorded as seen, so such comments always pass
        // deduplication.
        if (msgId <= 0) { // msgId小于等于0，直接返回false，不去重复
            return false;
        }
        return msgIdSet.contains(msgId);
    }

    public ServiceApi getServiceApi() {
        return mServiceApi;
    }

    public void setEventBus(EventBus eventBus) {
        mEventBus = eventBus;
    }

    /**
     * 评论数据解析
     */
    public static List<SingleCommentModel> parseCommonCommentModel(List<CommentData> data, CommentLooper commentLooper) {
        // A comment is kept only if it is not flagged deleted, not in the deleted-id map and not
        // seen before; its id is recorded after the checks so the same comment arriving in a later
        // poll or slice is dropped.
        List<SingleCommentModel> list = new ArrayList<>();
        if (ServerUtil.isCollectionEmpty(data)) {
            return list;
        }

        for (int i = 0; i < data.size(); i++) {
            CommentData commentData = data.get(i);
            SingleCommentModel model = new SingleCommentModel();
            model.setData(commentData);

            if (!model.isDeleted()
                    && !commentLooper.isMsgIdDeleted(model.getMsgId())
                    && !commentLooper.isMsgExist(model.getMsgId())) {
                commentLooper.addMsgId(model.getMsgId());
                list.add(model);
            }
        }
        return list;
    }

    /**
     * 热门评论数据解析
     */
    public static List<SingleHotCommentModel> parseHotCommentModel(List<CommentData> data, CommentLooper commentLooper) {
        List<SingleHotCommentModel> list = new ArrayList<>();
        if (ServerUtil.isCollectionEmpty(data)) {
            return list;
        }

        for (int i = 0; i < data.size(); i++) {
            CommentData commentData = data.get(i);
            SingleHotCommentModel model = new SingleHotCommentModel();
            model.setData(commentData);

            if (!model.isDeleted()
                    && !commentLooper.isMsgIdDeleted(model.getMsgId())) {
                // Rank is the position in the input list, so filtered entries leave gaps: with the
                // second of three entries deleted, the ranks are 1 and 3. Hot comments are not
                // checked or recorded for duplicates.
                model.setRank(i + 1);
                list.add(model);
            }
        }
        return list;
    }

    public static SingleCommentModel parseTopComment(CommentResult result, CommentLooper commentLooper) {
        List<CommentData> topData = result.getTopData();
        if (ServerUtil.isCollectionEmpty(topData)) {
            return null;
        }

        // Only the first top entry is considered; null is returned when the list is empty, the
        // entry is null, or it is deleted.
        CommentData commentData = topData.get(0);
        if (commentData == null) {
            return null;
        }

        SingleCommentModel model = new SingleCommentModel();
        model.setData(commentData);
        if (!model.isDeleted()
                && !commentLooper.isMsgIdDeleted(model.getMsgId())) {
            return model;
        }

        return null;
    }
}
