/*
 * Periodic task that advances a stored watch counter by one on each run and pushes the new count,
 * with the award id, to the service API. Each run reads the value stored under the preference key,
 * adds one, reports it and writes it back. Any code sharing that key therefore sees the same
 * running count.
 */
package com.bytedance.live.sdk.player.logic.taskaward;

import android.util.Log;

import com.bytedance.live.common.utils.AppContextUtil;
import com.bytedance.live.common.utils.StringUtils;
import com.bytedance.live.sdk.player.ServiceApi;
import com.bytedance.live.sdk.player.listener.IntervalRunnable;
import com.bytedance.live.sdk.util.PrefUtil;

public class FloatingCountTask implements IntervalRunnable {
    private ServiceApi serviceApi;
    private String taskAwardPrefKey;
    private String taskAwardId;

    public FloatingCountTask(ServiceApi serviceApi, String taskAwardPrefKey, String taskAwardId) {
        this.serviceApi = serviceApi;
        this.taskAwardPrefKey = taskAwardPrefKey;
        this.taskAwardId = taskAwardId;
    }

    @Override
    public void run() {
        int localTime = getLocalWatchTime() + 1;
        serviceApi.setTaskAwardItemId(taskAwardId);
        serviceApi.setTaskAwardWatchedTime(localTime);
        saveLocalWatchTime(localTime);
        Log.d("FloatingCountTask", "save watch time:" + localTime);
    }

    private int getLocalWatchTime() {
        String timeStr = PrefUtil.getPermanentValue(AppContextUtil.getAppContext(), taskAwardPrefKey);
        // A missing or empty stored value counts as zero, so the first run reports and stores 1.
        return StringUtils.isEmpty(timeStr) ? 0 : Integer.parseInt(timeStr);
    }

    private void saveLocalWatchTime(int time) {
        PrefUtil.setPermanentValue(AppContextUtil.getAppContext(), taskAwardPrefKey, String.valueOf(time));
    }

    @Override
    public int getIntervalSeconds() {
        return 1;
    }
}
