/*
 * Hosts two notice channels in one view: award and custom notices share a single AnimNoticeView
 * fed from a queue, while gift notices go to a one-by-one strategy over up to two tray views.
 * Incoming messages are first filtered by the message switches and by the award or gift managers,
 * then queued or handed on. onFinishInflate must run first, since it finds the child views and
 * builds the gift strategy. The queue drains one item at a time: each finished award or custom
 * animation calls onAnimationEnd, which starts the next.
 */
package com.bytedance.live.sdk.player.view.noticeViews;

import android.content.Context;
import android.util.AttributeSet;

import com.bytedance.live.common.utils.ServerUtil;
import com.bytedance.live.sdk.R;
import com.bytedance.live.sdk.player.TVULiveRoomServer;
import com.bytedance.live.sdk.player.logic.AwardManager;
import com.bytedance.live.sdk.player.logic.GiftReward.GiftAnimStrategy;
import com.bytedance.live.sdk.player.logic.GiftReward.GiftOneByOneStrategy;
import com.bytedance.live.sdk.player.logic.GiftReward.GiftRewardManager;
import com.bytedance.live.sdk.player.logic.LanguageManager;
import com.bytedance.live.sdk.player.model.UIConfigModel;
import com.bytedance.live.sdk.player.model.vo.Award;
import com.bytedance.live.sdk.player.model.vo.CustomNotice;
import com.bytedance.live.sdk.player.model.vo.GiftPollingResponse;
import com.bytedance.live.sdk.player.model.vo.generate.MessageSwitch;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Properties;

/**
 * 通知视图容器：包括中奖、自定义通知和礼物通知
 */
public class AnimNoticeContainerView extends BaseNoticeView implements AnimNoticeView.NoticeViewAnimListener {
    AnimNoticeView animAwardOrCustomNoticeView;
    /**
     * Pending award and custom notices; awards form a block at the head, and custom notices join
     * at the tail in arrival order.
     */
    List<AnimData> animAwardOrCustomNoticeList = new LinkedList<>();
    List<AnimNoticeView> animTrayGiftNoticeViews = new ArrayList<>();
    /**
     * Set from the server message switches; when true, the matching notices are dropped before
     * queuing.
     */
    boolean forbidAwardMsg;
    boolean forbidCustomMsg;
    GiftAnimStrategy giftAnimStrategy;
    GiftRewardManager giftRewardManager;
    AnimNoticeView.NoticeViewAnimListener noticeViewAnimListener;

    public AnimNoticeContainerView(Context context) {
        this(context, null);
    }

    public AnimNoticeContainerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    protected void init() {
        super.init();
        giftRewardManager = TVULiveRoomServer.Holder.getServer().getGiftRewardManager();
    }

    @Override
    protected void onUpdateMessageSwitch(MessageSwitch messageSwitch) {
        // The flags hold the negation of whatever ServerUtil.is reports for each switch.
        forbidAwardMsg = !ServerUtil.is(messageSwitch.getIsLotteryMessageEnable());
        forbidCustomMsg = !ServerUtil.is(messageSwitch.getIsCustomMessageEnable());
    }

    @Override
    public void onDataChanged(UIConfigModel uiConfigModel, int type) {
        super.onDataChanged(uiConfigModel, type);
    }

    @Override
    public void onAwardNotice(final Award award) {
        super.onAwardNotice(award);

        if (forbidAwardMsg) {
            return;
        }
        AwardManager awardManager = TVULiveRoomServer.Holder.getServer().getAwardManager();
        if (awardManager == null || !awardManager.isAwardEnable()) {
            return;
        }

        AnimData ad = new AnimData(award);
        // Copies the container's current properties into the data so the view can fill its texts
        // when the animation later runs.
        ad.properties = properties;
        //插入到队列开头已有的中奖通知之后
        int position = 0;
        // Counts the awards already at the head. For a queue of award, award, custom, position
        // ends at 2, so the new award goes after earlier awards but before the custom notice.
        for (int i = 0; i < animAwardOrCustomNoticeList.size(); i++) {
            AnimData data = animAwardOrCustomNoticeList.get(i);
            if (data.type == AnimData.TYPE_AWARD_NOTICE) {
                position++;
            } else {
                break;
            }
        }
        animAwardOrCustomNoticeList.add(position, ad);
        notifyAwardOrCustomAnim();
    }

    /**
     * 执行动画
     */
    public synchronized void notifyAwardOrCustomAnim() {
        if (animAwardOrCustomNoticeView == null) {
            return;
        }
        //如果正在执行动画，不允许
        if (animAwardOrCustomNoticeView.isRunning.get()) {
            return;
        }
        //动画缓存队列中有数据，执行队列开始动画
        if (!animAwardOrCustomNoticeList.isEmpty()) {
            animAwardOrCustomNoticeView.isRunning.set(true);
            final AnimData animData = animAwardOrCustomNoticeList.remove(0);
            animAwardOrCustomNoticeView.handler.post(animAwardOrCustomNoticeView.getAnimWork(animData));
        }
    }


    @Override
    public void onCustomNotice(CustomNotice customNotice) {
        super.onCustomNotice(customNotice);
        if (forbidCustomMsg) {
            return;
        }
        AnimData ad = new AnimData(customNotice);
        ad.properties = properties;
        // Custom notices slide in over 300 ms instead of 200 and wait behind every queued award.
        ad.inAnimTime = 300;
        animAwardOrCustomNoticeList.add(ad);
        notifyAwardOrCustomAnim();
    }

    @Override
    public void onGiftNotice(GiftPollingResponse rewardMessage) {
        // Gift notices bypass the queue: the viewer's own gifts play whenever gift reward is
        // enabled, and other viewers' gifts play only when showing other gifts is on. With no tray
        // views there is no strategy, and the gift is dropped.
        if (!giftRewardManager.getGiftRewardModel().isEnableGiftReward()) {
            return;
        }
        if (rewardMessage.isSelf() || giftRewardManager.isShowOtherGifts()) {
            if (giftAnimStrategy != null) {
                giftAnimStrategy.startAnimation(rewardMessage, properties);
            }
        }
    }

    public void onLanguageChanged(LanguageManager.LANGUAGE language, int version, Properties properties) {
        super.onLanguageChanged(language, version, properties);

    }

    @Override
    public void onAnimationState(int type, int count) {
        // Only gift counts change visibility: the container shows while count is above zero and
        // hides at zero. Reports for other types leave it unchanged.
        if (type == AnimData.TYPE_GIFT_NOTICE) {
            if (count > 0) {
                setVisibility(VISIBLE);
            } else {
                setVisibility(GONE);
            }
        }
    }

    @Override
    public void onAnimationStart(final AnimData animData, AnimNoticeView animNoticeView) {

    }

    @Override
    public void onAnimationEnd(final AnimData animData, AnimNoticeView animNoticeView) {
        // Gift ends are left to the strategy; only award and custom ends pull the next item from
        // the shared queue.
        if (animData.type == AnimData.TYPE_AWARD_NOTICE || animData.type == AnimData.TYPE_CUSTOM_NOTICE) {
            notifyAwardOrCustomAnim();
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // If the layout lacks this id, the view stays null and notifyAwardOrCustomAnim returns at
        // once, so award and custom notices only accumulate in the queue.
        animAwardOrCustomNoticeView = (AnimNoticeView) findViewById(R.id.anim_award_or_customnotice_View);
        if (animAwardOrCustomNoticeView != null) {
            animAwardOrCustomNoticeView.addNoticeViewAnimListener(this);
        }

        // Zero, one or two tray views are collected in first, second order; the strategy is built
        // only when at least one exists.
        AnimNoticeView animGiftNoticeView = (AnimNoticeView) findViewById(R.id.anim_gift_View_first);
        if (animGiftNoticeView != null) {
            animTrayGiftNoticeViews.add(animGiftNoticeView);
        }
        animGiftNoticeView = (AnimNoticeView) findViewById(R.id.anim_gift_View_second);
        if (animGiftNoticeView != null) {
            animTrayGiftNoticeViews.add(animGiftNoticeView);
        }
        if (!animTrayGiftNoticeViews.isEmpty()) {
            //礼物动画逐个播放
            giftAnimStrategy = new GiftOneByOneStrategy();
            giftAnimStrategy.init(animTrayGiftNoticeViews);
            giftAnimStrategy.addNoticeViewAnimListener(this);
        }
    }

    public AnimNoticeView.NoticeViewAnimListener getNoticeViewAnimListener() {
        return noticeViewAnimListener;
    }

    /**
     * Only stored and returned here; the child views and the strategy report to the container
     * itself.
     */
    public void setNoticeViewAnimListener(AnimNoticeView.NoticeViewAnimListener noticeViewAnimListener) {
        this.noticeViewAnimListener = noticeViewAnimListener;
    }

    public void removeNoticeViewAnimListener() {
        this.noticeViewAnimListener = null;
    }

    /**
     * Requires the gift strategy, which onFinishInflate creates only after finding a tray view.
     */
    public boolean isRunning() {
        return giftAnimStrategy.isRunning();
    }

}
