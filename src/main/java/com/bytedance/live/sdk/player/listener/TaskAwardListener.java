package com.bytedance.live.sdk.player.listener;

/** The watch-time task award's progress. */
public interface TaskAwardListener {
    void onTaskAwardStartRunning(String taskAwardItemId);

    void onTaskAwardStopRunning(String taskAwardItemId);

    void onTaskCountDownToMax(String taskAwardItemId);

    void onChildTaskCountDown(String taskAwardItemId, int countDownSecs);

    void onChildTaskAwardStatusChanged(String taskAwardItemId, int awardStatus);

    void onWatchedTimeChanged(long watchedSecs);

    void onServerCreatedTimeChanged();

    void onWinAwardUsersUpdate();
}
