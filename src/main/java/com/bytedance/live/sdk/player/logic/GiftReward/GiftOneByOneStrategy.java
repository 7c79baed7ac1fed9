package com.bytedance.live.sdk.player.logic.GiftReward;

import com.bytedance.live.common.utils.SizeUtils;
import com.bytedance.live.sdk.player.model.vo.GiftPollingResponse;
import com.bytedance.live.sdk.player.model.vo.GiftRewardMessage;
import com.bytedance.live.sdk.player.view.noticeViews.AnimData;
import com.bytedance.live.sdk.player.view.noticeViews.AnimNoticeView;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Properties;

/**
 * Plays each gift of a poll in turn: a queued gift takes the first free tray view, and a view that
 * finishes takes the next one. The outer listener hears how many gifts are playing or waiting.
 */
public class GiftOneByOneStrategy implements GiftAnimStrategy, AnimNoticeView.NoticeViewAnimListener {

    private static final int GIFT_STAY_MS = 2000;

    private final List<AnimNoticeView> trayViews = new ArrayList<>();
    private final LinkedList<AnimData> queue = new LinkedList<>();
    private AnimNoticeView.NoticeViewAnimListener outerListener;

    @Override
    public void init(List<AnimNoticeView> views) {
        trayViews.clear();
        trayViews.addAll(views);
        for (AnimNoticeView view : trayViews) {
            view.addNoticeViewAnimListener(this);
        }
    }

    @Override
    public void addNoticeViewAnimListener(AnimNoticeView.NoticeViewAnimListener listener) {
        outerListener = listener;
    }

    @Override
    public synchronized void startAnimation(GiftPollingResponse response, Properties properties) {
        if (response == null || response.getGiftRewardData() == null) return;
        for (GiftRewardMessage message : response.getGiftRewardData()) {
            AnimData data = new AnimData(AnimData.TYPE_GIFT_NOTICE);
            data.giftRewardMessage = message;
            data.properties = properties;
            data.animDistanceFrom = -SizeUtils.dp2px(200);
            data.animDistanceEnd = 0;
            data.stayAnimTime = GIFT_STAY_MS;
            queue.add(data);
        }
        playNext();
    }

    @Override
    public synchronized boolean isRunning() {
        if (!queue.isEmpty()) return true;
        for (AnimNoticeView view : trayViews) {
            if (view.isRunning.get()) return true;
        }
        return false;
    }

    @Override
    public void onAnimationStart(AnimData animData, AnimNoticeView animNoticeView) {
        if (outerListener != null) outerListener.onAnimationStart(animData, animNoticeView);
    }

    @Override
    public void onAnimationEnd(AnimData animData, AnimNoticeView animNoticeView) {
        if (outerListener != null) outerListener.onAnimationEnd(animData, animNoticeView);
        playNext();
    }

    private synchronized void playNext() {
        for (AnimNoticeView view : trayViews) {
            if (queue.isEmpty()) break;
            if (!view.isRunning.get()) {
                view.isRunning.set(true);
                AnimData data = queue.removeFirst();
                view.handler.post(view.getAnimWork(data));
            }
        }
        if (outerListener != null) outerListener.onAnimationState(AnimData.TYPE_GIFT_NOTICE, queue.size() + runningCount());
    }

    private int runningCount() {
        int count = 0;
        for (AnimNoticeView view : trayViews) {
            if (view.isRunning.get()) count++;
        }
        return count;
    }
}
