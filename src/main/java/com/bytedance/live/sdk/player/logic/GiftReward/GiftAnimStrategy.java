package com.bytedance.live.sdk.player.logic.GiftReward;

import com.bytedance.live.sdk.player.model.vo.GiftPollingResponse;
import com.bytedance.live.sdk.player.view.noticeViews.AnimNoticeView;

import java.util.List;
import java.util.Properties;

/** How gift notices are played on the room's gift tray views. */
public interface GiftAnimStrategy {

    void init(List<AnimNoticeView> trayViews);

    void addNoticeViewAnimListener(AnimNoticeView.NoticeViewAnimListener listener);

    void startAnimation(GiftPollingResponse response, Properties properties);

    boolean isRunning();
}
