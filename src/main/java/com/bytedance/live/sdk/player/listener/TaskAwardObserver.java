package com.bytedance.live.sdk.player.listener;

import com.bytedance.live.common.interfaces.BaseObserver;

public class TaskAwardObserver extends BaseObserver<TaskAwardListener> implements TaskAwardListener {
    @Override
    public void onTaskAwardStartRunning(String taskAwardItemId) {
        traverseListener(l -> l.onTaskAwardStartRunning(taskAwardItemId));
    }

    @Override
    public void onTaskAwardStopRunning(String taskAwardItemId) {
        traverseListener(l -> l.onTaskAwardStopRunning(taskAwardItemId));
    }

    @Override
    public void onTaskCountDownToMax(String taskAwardItemId) {
        traverseListener(l -> l.onTaskCountDownToMax(taskAwardItemId));
    }

    @Override
    public void onChildTaskCountDown(String taskAwardItemId, int countDownSecs) {
        traverseListener(l -> l.onChildTaskCountDown(taskAwardItemId, countDownSecs));
    }

    @Override
    public void onChildTaskAwardStatusChanged(String taskAwardItemId, int awardStatus) {
        traverseListener(l -> l.onChildTaskAwardStatusChanged(taskAwardItemId, awardStatus));
    }

    @Override
    public void onWatchedTimeChanged(long watchedSecs) {
        traverseListener(l -> l.onWatchedTimeChanged(watchedSecs));
    }

    @Override
    public void onServerCreatedTimeChanged() {
        traverseListener(TaskAwardListener::onServerCreatedTimeChanged);
    }

    @Override
    public void onWinAwardUsersUpdate() {
        traverseListener(TaskAwardListener::onWinAwardUsersUpdate);
    }
}
