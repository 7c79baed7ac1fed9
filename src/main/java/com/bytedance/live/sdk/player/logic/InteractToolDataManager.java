/*
 * Keeps the room's current interactive tools, keyed by image-text id, built from polling results
 * that arrive on the event bus. Each poll applies deletions first and then adds items not already
 * cached. Every add or delete is forwarded to the matching per-type manager from the live room
 * server, and to the data observer in one batch. Items already cached only get their vote status
 * refreshed. After each poll, a red-dot count of items newer than the last checkUpAllRedDot call
 * is recomputed and reported when it changes.
 */
package com.bytedance.live.sdk.player.logic;

import com.bytedance.live.common.utils.ServerUtil;
import com.bytedance.live.sdk.player.TVULiveRoomServer;
import com.bytedance.live.sdk.player.listener.InteractToolDataObserver;
import com.bytedance.live.sdk.player.logic.data.MessageWrapper;
import com.bytedance.live.sdk.player.logic.taskaward.TaskAwardManager;
import com.bytedance.live.sdk.player.model.ImageTextItemModel;
import com.bytedance.live.sdk.player.model.vo.generate.CommentResult;
import com.bytedance.live.sdk.player.model.vo.generate.ImageTextContextData;
import com.bytedance.live.sdk.player.model.vo.generate.ImageTextData;
import com.bytedance.live.sdk.player.model.vo.generate.VoteContext;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

public class InteractToolDataManager extends BaseServerManager {

    /**
     * Holds only valid, non-deleted items that passed the login check; getItemModelMap hands out
     * this live map itself.
     */
    HashMap<Long, ImageTextItemModel> itemModelMap = new HashMap<>();
    /**
     * Types that are dropped on arrival while the viewer is neither logged in nor allowed to log
     * in.
     */
    List<Integer> needCustomLoginTypes = Arrays.asList(
            ImageTextContextData.IMAGE_TEXT_TYPE_AWARD,
            ImageTextContextData.IMAGE_TEXT_TYPE_QUIZ,
            ImageTextContextData.IMAGE_TEXT_TYPE_TASK_AWARD
    );

    /**
     * Watermark for the red dot; it stays 0 until checkUpAllRedDot, so every item with a positive
     * create time counts as new.
     */
    private long newestCreateTime;

    /**
     * Last count sent to the observer.
     */
    private int redDotCount;

    InteractToolDataObserver dataObserver = new InteractToolDataObserver();

    AwardManager awardManager;
    QuestionnaireManager questionnaireManager;
    AnnouncementManager announcementManager;
    VoteManager voteManager;
    QuizManager quizManager;
    TaskAwardManager taskAwardManager;
    CheckInManager checkInManager;

    /**
     * Caches the per-type managers from the server, then registers on the event bus; destroy
     * unregisters.
     */
    public InteractToolDataManager(TVULiveRoomServer liveRoomServer) {
        super(liveRoomServer);
        awardManager = liveRoomServer.getAwardManager();
        questionnaireManager = liveRoomServer.getQuestionnaireManager();
        announcementManager = liveRoomServer.getAnnouncementManager();
        voteManager = liveRoomServer.getVoteManager();
        quizManager = liveRoomServer.getQuizManager();
        taskAwardManager = liveRoomServer.getTaskAwardManager();
        checkInManager = liveRoomServer.getCheckInManager();
        BusHelper.register(eventBus, this);
    }

    @Subscribe
    public void onEvent(MessageWrapper wrapper) {
        // Reacts only to polling results, whose payload is a CommentResult.
        if (wrapper.mCode == MessageWrapper.Code.POLLING_INTERACT_TOOLS) {
            CommentResult data = (CommentResult) wrapper.mData;
            setImageTextData(data);
        }
    }

    private void setImageTextData(CommentResult commentResult) {
        List<ImageTextData> imageTextDataList = commentResult.getImageTexts();
        List<String> deleteIds = commentResult.getDeleteImageTextIds();
        // A missing delete list is treated as empty.
        deleteIds = deleteIds != null ? deleteIds : new ArrayList<>();

        List<Long> deleteIdList = new ArrayList<>();
        for (String deleteId : deleteIds) {
            // A non-numeric id throws NumberFormatException here, which aborts the whole update
            // before anything is deleted.
            deleteIdList.add(Long.parseLong(deleteId));
        }

        // 先删除
        deleteImageTextModels(deleteIdList);

        List<ImageTextItemModel> addedModels = new ArrayList<>();
        // 再添加
        if (ServerUtil.isCollectionEmpty(imageTextDataList)) {
            // With no items in the poll, the method returns here, so a poll that only deletes does
            // not recompute the red-dot count.
            return;
        }
        // Walks from last to first, so the per-type managers and addedModels see new items in
        // reverse of the server's order.
        for (int i = imageTextDataList.size() - 1; i >= 0; i--) {
            ImageTextData imageTextData = imageTextDataList.get(i);
            boolean isDelete = imageTextData.getIsDelete();
            long imageTextId = imageTextData.getImageTextId();
            // Items flagged deleted are skipped but not removed from the cache; removal happens
            // only through the delete id list.
            if (isDelete) {
                continue;
            }
            ImageTextItemModel dataModel = new ImageTextItemModel(imageTextId);
            dataModel.fillInfo(imageTextData);
            // For an id already cached, only the viewer's vote status is copied from the fresh
            // data; the cached model is kept and no add is reported.
            ImageTextItemModel item = itemModelMap.get(imageTextId);
            if (item != null) {
                VoteContext newVoteContext = dataModel.getVoteContext();
                VoteContext voteContext = item.getVoteContext();
                if (newVoteContext != null && voteContext != null) {
                    voteContext.setUserVotedStatus(newVoteContext.getUserVotedStatus());
                }
                continue;
            }

            // Invalid items are neither cached nor reported.
            if (!dataModel.isValid()) {
                // 非法数据，不缓存
                continue;
            }
            int type = dataModel.getInteractToolType();
            if (!isCustomLoginEnable()) {
                // 增加一个c端是否已经登陆的判断，如果内容需要c端登陆则不添加
                if (needCustomLoginTypes.contains(type)) {
                    continue;
                }
            }
            // The per-type manager is told before the item is cached and before the observer gets
            // the batch.
            notifyAddNewInteractTool(dataModel);
            addedModels.add(dataModel);
            itemModelMap.put(imageTextId, dataModel);
        }
        // 回调addedModels
        if (!addedModels.isEmpty()) {
            dataObserver.onInteractToolDataAdd(addedModels);
        }
        // Runs only when the poll contained items, even if none of them were added.
        calculateRedDotCount();
    }

    /**
     * 删除部分业务逻辑、数据
     */
    public void deleteImageTextModels(List<Long> imageTextIds) {
        // Unknown ids are ignored; the observer is called once with all removed models, and only
        // if at least one was removed. The red-dot count is not recomputed here.
        List<ImageTextItemModel> deletedModels = new ArrayList<>();
        for (int i = 0; i < imageTextIds.size(); i ++) {
            Long imageTextId = imageTextIds.get(i);
            ImageTextItemModel model = itemModelMap.get(imageTextId);
            if (model != null) {
                itemModelMap.remove(imageTextId);
                notifyDeleteInteractTool(model);
                deletedModels.add(model);
            }
        }
        // 回调 deletedModels
        if (!deletedModels.isEmpty()) {
            dataObserver.onInteractToolDataDelete(deletedModels);
        }
    }

    /**
     * Counts cached items created strictly after the watermark: with a watermark of 100 and items
     * created at 90, 120 and 150, the count is 2. The observer is notified only when the count
     * differs from the last one sent.
     */
    private void calculateRedDotCount() {
        int count = 0;
        long newCreateTime = 0;
        for (Map.Entry<Long, ImageTextItemModel> entry : itemModelMap.entrySet()) {
            ImageTextItemModel model = entry.getValue();
            newCreateTime = Math.max(model.getCreateTimeNumber(), newCreateTime);
            if (model.getCreateTimeNumber() > newestCreateTime) {
                count += 1;
            }
        }

        if (count != redDotCount) {
            redDotCount = count;
            dataObserver.onRedDotCountChanged(redDotCount);
        }
    }

    public int getRedDotCount() {
        return redDotCount;
    }
    /**
     * Moves the watermark to the newest cached create time, so no item is strictly newer and the
     * count drops to 0; with an empty map the watermark becomes 0.
     */
    public void checkUpAllRedDot() {
        long newCreateTime = 0;
        for (Map.Entry<Long, ImageTextItemModel> entry : itemModelMap.entrySet()) {
            ImageTextItemModel model = entry.getValue();
            newCreateTime = Math.max(model.getCreateTimeNumber(), newCreateTime);
        }
        newestCreateTime = newCreateTime;
        calculateRedDotCount();
    }

    /**
     * 判断自定义登陆功能是否使能
     */
    private boolean isCustomLoginEnable() {
        // 只有在c端已登陆或者当前允许c端登陆时才算使能
        return userManager.isCustomLogined() || userManager.canCustomLogin();
    }

    /**
     * 根据不同的互动工具类型去通知对应的业务逻辑对象
     */
    private void notifyDeleteInteractTool(ImageTextItemModel dataModel) {
        // Only questionnaire, announcement, vote, quiz and check-in types are forwarded; other
        // types are removed from the cache without a per-type call.
        int type = dataModel.getInteractToolType();
        if (type == ImageTextContextData.IMAGE_TEXT_TYPE_QUESTIONNAIRE) {
            // 调查问卷
            questionnaireManager.removeManualQuestionnaire(dataModel.getImageTextId());
        } else if (type == ImageTextContextData.IMAGE_TEXT_TYPE_ANNOUNCEMENT) {
            // Assumes announcement items always carry an announcement context.
            announcementManager.deleteAnnouncement(dataModel.getAnnouncementContext().getAnnouncementId());
        } else if (type == ImageTextContextData.IMAGE_TEXT_TYPE_VOTE) {
            voteManager.onVoteDeleted(dataModel.getVoteContext());
        } else if (type == ImageTextContextData.IMAGE_TEXT_TYPE_QUIZ) {
            quizManager.onQuizDeleted(dataModel.getQuizContext());
        } else if (type == ImageTextContextData.IMAGE_TEXT_TYPE_CHECK_IN) {
            checkInManager.onDeleteCheckIn(dataModel.getCheckInContext());
        }
    }

    /**
     * 根据不同的互动工具类型去通知对应的业务逻辑对象
     */
    private void notifyAddNewInteractTool(ImageTextItemModel dataModel) {
        // Before a lottery is handed to its manager, its join status is first refreshed from that
        // manager.
        int type = dataModel.getInteractToolType();
        if (type == ImageTextContextData.IMAGE_TEXT_TYPE_AWARD) {
            // 抽奖
            dataModel.getAward().updateJoinStatus(awardManager);
            awardManager.addAwardFromInteractTool(dataModel.getAward());
        } else if (type == ImageTextContextData.IMAGE_TEXT_TYPE_QUESTIONNAIRE) {
            // 调查问卷
            questionnaireManager.addManualQuestionnaire(dataModel.getImageTextId(), dataModel);
        } else if (type == ImageTextContextData.IMAGE_TEXT_TYPE_ANNOUNCEMENT){
            announcementManager.newAnnouncement(dataModel.getAnnouncementContext());
        } else if (type == ImageTextContextData.IMAGE_TEXT_TYPE_VOTE) {
            voteManager.onNewVote(dataModel.getVoteContext(), dataModel.getCreateTimeNumber());
        } else if (type == ImageTextContextData.IMAGE_TEXT_TYPE_QUIZ) {
            quizManager.onNewQuiz(dataModel.getQuizContext());
        } else if (type == ImageTextContextData.IMAGE_TEXT_TYPE_TASK_AWARD) {
            taskAwardManager.onNewAwardConfig(dataModel.getTaskAward());
        } else if (type == ImageTextContextData.IMAGE_TEXT_TYPE_CHECK_IN) {
            checkInManager.onNewCheckIn(dataModel.getCheckInContext());
        }
    }

    public HashMap<Long, ImageTextItemModel> getItemModelMap() {
        return itemModelMap;
    }

    public InteractToolDataObserver getDataObserver() {
        return dataObserver;
    }

    /**
     * Clears the observer's listeners and leaves the bus; the cached map is kept.
     */
    @Override
    public void destroy() {
        dataObserver.clearListeners();
        BusHelper.unRegister(eventBus, this);
    }
}
