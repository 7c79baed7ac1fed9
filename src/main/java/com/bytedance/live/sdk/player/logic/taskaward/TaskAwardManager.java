/*
 * Runs a watch-time award campaign for a live room. Polled activity data arrives through the event
 * bus, and handleAwardConfig starts or stops a campaign by comparing award ids and opening state.
 * Once the user is logged in, a started campaign merges stored and remote watch time and then
 * starts a one-second timer. Each tick runs on the room handler, increments watchedTime, stores it
 * under a key built from the user and the award, and recomputes every child rule's local status,
 * telling the shared TaskAwardObserver about changes. Winner records from an HTTP fetch and from
 * websocket pushes go into one list, and destroy detaches from the bus and the socket.
 */
package com.bytedance.live.sdk.player.logic.taskaward;

import android.util.Log;

import com.bytedance.common.wschannel.model.WsChannelMsg;
import com.bytedance.live.common.utils.AppContextUtil;
import com.bytedance.live.common.utils.JSONUtil;
import com.bytedance.live.common.utils.ServerTimeClock;
import com.bytedance.live.common.utils.ServerUtil;
import com.bytedance.live.common.utils.StringUtils;
import com.bytedance.live.common.utils.ToastUtil;
import com.bytedance.live.common.ws.WSConnector;
import com.bytedance.live.common.ws.WSListener;
import com.bytedance.live.sdk.player.ServiceApi;
import com.bytedance.live.sdk.player.TVULiveRoomServer;
import com.bytedance.live.sdk.player.dialog.taskaward.TaskAwardDialog;
import com.bytedance.live.sdk.player.listener.TaskAwardObserver;
import com.bytedance.live.sdk.player.logic.BusHelper;
import com.bytedance.live.sdk.player.logic.InteractToolDataManager;
import com.bytedance.live.sdk.player.logic.LanguageManager;
import com.bytedance.live.sdk.player.logic.UserManager;
import com.bytedance.live.sdk.player.logic.data.MessageWrapper;
import com.bytedance.live.sdk.player.model.ImageTextItemModel;
import com.bytedance.live.sdk.player.model.vo.generate.ActivityResponse;
import com.bytedance.live.sdk.player.model.vo.generate.TaskAwardConfig;
import com.bytedance.live.sdk.player.model.vo.generate.TaskAwardItemResult;
import com.bytedance.live.sdk.player.model.vo.generate.TaskAwardRecordItem;
import com.bytedance.live.sdk.player.model.vo.generate.TaskAwardRule;
import com.bytedance.live.sdk.player.model.vo.response.TaskAwardJoinResponse;
import com.bytedance.live.sdk.player.model.vo.response.TaskAwardRecordResponse;
import com.bytedance.live.sdk.player.model.vo.response.TaskAwardWatchTimeResponse;
import com.bytedance.live.sdk.player.view.PlayerView;
import com.bytedance.live.sdk.util.PrefUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class TaskAwardManager {

    /**
     * Config of the current or most recent campaign; stop does not clear it, so stop paths can
     * still read its id.
     */
    private TaskAwardConfig taskAwardConfig;
    //当前是否在进行一个抽奖任务
    private boolean isTaskRunning;
    //当前是否已经累积观看时长到最大值能够抽取最大奖品
    private boolean isCountDownToMax;
    /**
     * Winner records for display; cleared on stop and filled by the record request and by
     * websocket pushes.
     */
    private List<TaskAwardRecordItem> taskAwardRecordItemList = new ArrayList<>();
    /**
     * Largest watch time any rule requires, taken from resolveMaxWatchTime; reaching it sets
     * isCountDownToMax.
     */
    private long maxRequiredWatchedTime;
    /**
     * Seconds watched in the current campaign; seeded by startWithWatchedTime and incremented once
     * per timer tick.
     */
    private long watchedTime;
    //timer to count the object watched time-length
    private TimerTask timerTask;
    /**
     * Non-null exactly while counting is active, which is what isTaskAwardCounting reports.
     */
    private Timer timer;

    private TaskAwardObserver taskAwardObserver;
    /**
     * Server creation timestamps keyed by award id, recorded by onNewAwardConfig and applied when
     * startTaskRunning begins that id.
     */
    private HashMap<String, Long> serviceTimeMap = new HashMap<>();
    /**
     * Last dialog opened, kept so ticks can check whether it is still showing before opening
     * another.
     */
    private TaskAwardDialog taskAwardDialog;
    TVULiveRoomServer roomServer;
    ServiceApi serviceApi;
    WSConnector wsConnector;
    UserManager userManager;
    EventBus eventBus;

    /**
     * Registers on the room event bus and the websocket at once, so each instance has to be paired
     * with destroy to detach from both.
     */
    public TaskAwardManager(TVULiveRoomServer roomServer) {
        this.roomServer = roomServer;
        this.serviceApi = roomServer.getServiceApi();
        this.wsConnector = roomServer.getWsConnector();
        taskAwardObserver = new TaskAwardObserver();
        this.userManager = roomServer.getUserManager();
        eventBus = roomServer.getEventBus();
        BusHelper.register(eventBus, this);
       wsConnector.addListener(wsListener);
    }

    @Subscribe
    public void onEvent(MessageWrapper message) {
        // POLLING_DATA passes the polled award config, which may be null, to handleAwardConfig.
        // USER_REGISTERED resumes watch-time sync for a campaign that is already running, because
        // startTaskRunning skips that step for users who are not logged in.
        switch (message.mCode) {
            case POLLING_DATA:
                ActivityResponse activityResponse = (ActivityResponse) message.mData;
                TaskAwardConfig config = activityResponse.getResult().getTaskAwardConfig();
                handleAwardConfig(config);
                break;
            case USER_REGISTERED:
                if (userManager.isCustomLogined() && isTaskRunning) {
                    initConfigWithLogin();
                }
                break;
            default:
                break;
        }
    }

    /**
     * For the running id with a changed timestamp, only the timestamp is updated and observers are
     * told. Every other config just stores its timestamp for a later start. Example: while A runs
     * with 100, a config for A with 120 updates it to 120, and a config for B with 50 stores B
     * mapped to 50.
     */
    public void onNewAwardConfig(TaskAwardConfig serverTaskAwardConfig) {
        //服务端返回了和正在进行的抽奖相同ID的配置参数,更新开奖时间
        if (taskAwardConfig != null && StringUtils.equals(taskAwardConfig.getTaskAwardId(),
                serverTaskAwardConfig.getTaskAwardId())
                && taskAwardConfig.getServerCreateTimeStamp() != serverTaskAwardConfig.getServerCreateTimeStamp()) {
            taskAwardConfig.setServerCreateTimeStamp(serverTaskAwardConfig.getServerCreateTimeStamp());
            taskAwardObserver.onServerCreatedTimeChanged();
            return;
        }

        //非最新的抽奖时间同步
        serviceTimeMap.put(serverTaskAwardConfig.getTaskAwardId(), serverTaskAwardConfig.getServerCreateTimeStamp());

    }

    /**
     * Custom mode off ignores the config, and a null config stops any campaign. When idle, an
     * opening config starts. When running, the same id stops only once it is no longer opening,
     * while a different id stops the current campaign and starts the new one if it is opening.
     */
    private void handleAwardConfig(TaskAwardConfig serverTaskAwardConfig) {
        if (!userManager.isCustomModeEnable()) {
            return;
        }
        if (serverTaskAwardConfig == null) {
            stopTaskRunning();
            return;
        }
        if (!isTaskRunning) {
            if (serverTaskAwardConfig.resolveIsOpening()) {
                startTaskRunning(serverTaskAwardConfig);
            }
        } else {

            if (StringUtils.equals(taskAwardConfig.getTaskAwardId(),
                    serverTaskAwardConfig.getTaskAwardId())) {
                if (!serverTaskAwardConfig.resolveIsOpening()) {
                    //服务器返回与当前抽奖ID相同且已结束,停止活动
                    stopTaskRunning();
                }
            } else {
                stopTaskRunning();
                if (serverTaskAwardConfig.resolveIsOpening()) {
                    startTaskRunning(serverTaskAwardConfig);
                }
            }

        }

    }

    private void startTaskRunning(TaskAwardConfig serverTaskAwardConfig) {
        taskAwardConfig = serverTaskAwardConfig;
        // A timestamp stored earlier by onNewAwardConfig takes priority over the current server
        // clock.
        if (serviceTimeMap.containsKey(taskAwardConfig.getTaskAwardId())) {
            taskAwardConfig.setServerCreateTimeStamp(serviceTimeMap.get(taskAwardConfig.getTaskAwardId()));
        } else {
            taskAwardConfig.setServerCreateTimeStamp(ServerTimeClock.Instance.serverTimeClock.getRealServerTimeInMills());
        }
        // The start callback fires only on the move from idle to running.
        if (!isTaskRunning) {
            isTaskRunning = true;
            taskAwardObserver.onTaskAwardStartRunning(taskAwardConfig.getTaskAwardId());
        }

        // Users who are not logged in get no watch-time sync and no timer here; the
        // USER_REGISTERED event resumes it later.
        if(!userManager.isCustomLogined()){
            return;
        }
        initConfigWithLogin();

    }

    private void stopTaskRunning() {
        // Observer callbacks and rule updates happen only if a campaign was running. The timer,
        // max flag, record list and service id are reset on every call, including when idle.
        if (isTaskRunning) {
            isTaskRunning = false;
            taskAwardObserver.onTaskAwardStopRunning(taskAwardConfig.getTaskAwardId());
            deleteToolDataMsg();
            //更新所有的任务状态
            for (TaskAwardRule taskAwardRule : taskAwardConfig.getTaskAwardRule()) {
                // Every rule is moved to local status 5 when the campaign ends, and each rule's
                // status is reported to observers.
                taskAwardRule.updateLocalAwardStatus(5);
                taskAwardObserver.onChildTaskAwardStatusChanged(taskAwardRule.getTaskAwardItemId(), taskAwardRule.getLocalAwardStatus());
            }
        }
        stopAwardTimeCountDown();
        isCountDownToMax = false;
        taskAwardRecordItemList.clear();
        serviceApi.setTaskAwardItemId(null);
    }

    /**
     * Removes the first interactive tool item whose task award id matches the campaign. Nothing
     * happens when the tool manager is absent or no item matches.
     */
    private void deleteToolDataMsg() {
        InteractToolDataManager interactToolDataManager = roomServer.getInteractToolDataManager();
        if (interactToolDataManager == null) {
            return;
        }
        ImageTextItemModel taskItemModel = null;
        for (ImageTextItemModel itemModel :
                interactToolDataManager.getItemModelMap().values()) {
            if (itemModel.getTaskAward() != null &&
                    StringUtils.equals(itemModel.getTaskAward().getTaskAwardId(), taskAwardConfig.getTaskAwardId())) {
                taskItemModel = itemModel;
                break;
            }
        }
        if (taskItemModel != null) {
            interactToolDataManager.deleteImageTextModels(
                    Collections.singletonList(taskItemModel.getImageTextId()));

        }
    }


    private void initConfigWithLogin() {
        // The stored time is read before the request. Success and failure both continue into
        // startWithWatchedTime, failure with no remote value so that the local count is used.
        long localWatchTime = getLocalWatchTime();
        Log.d("FloatingCountTask", "initConfigWithLogin time:" + localWatchTime);
        serviceApi.getTaskAwardWatchTime(taskAwardConfig.getTaskAwardId(), new ServiceApi.ResultCallback<TaskAwardWatchTimeResponse>() {
            @Override
            public void onSuccess(TaskAwardWatchTimeResponse response) {
                startWithWatchedTime(localWatchTime, response.getResult().getPersonalWatchTime());
            }

            @Override
            public void onFailed(int code, String errorMsg) {
                startWithWatchedTime(localWatchTime, null);
            }
        });

    }

    private void startWithWatchedTime(long localWatchTime, Long remoteWatchTime) {
        // The response may arrive after a stop, so nothing happens once the campaign is no longer
        // running.
        if (!isTaskRunning) {
            return;
        }
        // With more than one rule, the last rule is flagged as the big award; a single rule is
        // never flagged.
        if (taskAwardConfig.getTaskAwardRule().size() > 1) {
            taskAwardConfig.getTaskAwardRule().get(taskAwardConfig.getTaskAwardRule().size() - 1).setLocalIsBigAward(true);
        }
        watchedTime = localWatchTime;
        // The remote value replaces the local one only when they differ by more than 135. Example:
        // local 300 and remote 100 differ by 200, so 100 is used, while local 300 and remote 200
        // keep 300.
        if (remoteWatchTime != null) {
            long diff = Math.abs(localWatchTime - remoteWatchTime);
            if (diff > 135L) {
                watchedTime = remoteWatchTime;
            }
        }
        boolean counting = false;
        // Rules whose required seconds are met get status 1, the first unmet rule in list order
        // gets 2, and later unmet rules get 3. Example: with rules at 60, 120 and 300 and
        // watchedTime 90, they get 1, 2 and 3.
        for (TaskAwardRule taskAwardRule : taskAwardConfig.getTaskAwardRule()) {
            if (taskAwardRule.resolveWatchTimeSecs() <= watchedTime) {
                taskAwardRule.updateLocalAwardStatus(1);
            } else {
                if (!counting) {
                    taskAwardRule.updateLocalAwardStatus(2);
                    counting = true;
                } else {
                    taskAwardRule.updateLocalAwardStatus(3);
                }
            }
        }
        // Must be set before checkCountDownToMax, which compares against it.
        maxRequiredWatchedTime = taskAwardConfig.resolveMaxWatchTime();
        checkCountDownToMax();
        //更新用户的中奖状态
        updateUserAwardJoinStatus();

        // Fetched records are appended rather than replacing the list, and observers are notified
        // only for a non-empty result.
        serviceApi.getTaskAwardRecord(taskAwardConfig.getTaskAwardId(), new ServiceApi.ResultCallback<TaskAwardRecordResponse>() {
            @Override
            public void onSuccess(TaskAwardRecordResponse response) {
                List<TaskAwardRecordItem> taskAwardItemRecordList = response.getResult().getTaskAwardItemRecord();
                if (ServerUtil.isCollectionNotEmpty(taskAwardItemRecordList)) {
                    taskAwardRecordItemList.addAll(taskAwardItemRecordList);
                    taskAwardObserver.onWinAwardUsersUpdate();
                }
            }

            @Override
            public void onFailed(int code, String errorMsg) {

            }
        });
        // The timer starts straight away, without waiting for either request to answer.
        startAwardTimeCountDown();
    }

    private void checkCountDownToMax() {
        // The max flag is set only once per task and is cleared by stopTaskRunning.
        if (!isCountDownToMax && watchedTime >= maxRequiredWatchedTime) {
            isCountDownToMax = true;
            taskAwardObserver.onTaskCountDownToMax(taskAwardConfig.getTaskAwardId());
        }
    }

    public void updateUserAwardJoinStatus() {
        serviceApi.getTaskAwardJoinResult(taskAwardConfig.getTaskAwardId(), new ServiceApi.ResultCallback<TaskAwardJoinResponse>() {
            @Override
            public void onSuccess(TaskAwardJoinResponse response) {
                // The result is ignored if the campaign stopped before the response arrived.
                if (!isTaskRunning) {
                    return;
                }
                List<TaskAwardItemResult> taskAwardItemResultList = response.getResult().getTaskAwardItemResult();
                updateUserAwardJoinStatus(taskAwardItemResultList);
            }

            @Override
            public void onFailed(int code, String errorMsg) {

            }
        });

    }

    /**
     * Each result whose item id matches a rule moves that rule to status 4 and records whether it
     * won. Observers hear about it only when the status actually changed, while the win flag is
     * set either way, and results with unknown ids are skipped.
     */
    public void updateUserAwardJoinStatus(List<TaskAwardItemResult> taskAwardItemResultList) {
        for (TaskAwardItemResult item : taskAwardItemResultList) {
            TaskAwardRule childTaskRule = taskAwardConfig.
                    findTaskAwardRule(item.getTaskAwardItemId());
            if (childTaskRule != null) {
                boolean statusChanged = childTaskRule.updateLocalAwardStatus(4);
                childTaskRule.setLocalHasWon(item.resolveIsWinAward());
                if (statusChanged) {
                    taskAwardObserver.onChildTaskAwardStatusChanged(childTaskRule.getTaskAwardItemId(),
                            childTaskRule.getLocalAwardStatus());
                }
            }
        }
    }

    /**
     * Same update as the list form above, applied to a single rule and result.
     */
    public void updateTaskRuleWined(TaskAwardRule taskAwardRule, TaskAwardItemResult taskAwardItemResult) {
        boolean statusChanged = taskAwardRule.updateLocalAwardStatus(4);
        taskAwardRule.setLocalHasWon(taskAwardItemResult.resolveIsWinAward());
        if (statusChanged) {
            taskAwardObserver.onChildTaskAwardStatusChanged(taskAwardRule.getTaskAwardItemId(),
                    taskAwardRule.getLocalAwardStatus());
        }
    }

    public boolean isCountDownToMax() {
        return isCountDownToMax;
    }

    public boolean isTaskAwardCounting() {
        return timer != null;
    }

    public TaskAwardObserver getTaskAwardObserver() {
        return taskAwardObserver;
    }

    public long getWatchedTime() {
        return watchedTime;
    }

    public List<TaskAwardRecordItem> getTaskAwardRecordItemList() {
        return taskAwardRecordItemList;
    }

    private long getLocalWatchTime() {
        String timeStr = PrefUtil.getPermanentValue(AppContextUtil.getAppContext(), getTimeCacheKey());
        // A missing or empty stored value reads as zero.
        return StringUtils.isEmpty(timeStr) ? 0 : Long.parseLong(timeStr);
    }

    private void saveLocalWatchTime(long time) {
        PrefUtil.setPermanentValue(AppContextUtil.getAppContext(), getTimeCacheKey(), String.valueOf(time));
    }

    private String getTimeCacheKey(){
        // The key combines the live user id and the award id, so each user and campaign keeps a
        // separate count. It needs both taskAwardConfig and a live user to be set.
        return "key_task_watch_time" + userManager.getLiveUser().getUserId() + "-" + taskAwardConfig.getTaskAwardId();
    }

    public void startAwardTimeCountDown() {
        // Any earlier timer is cancelled first, so repeated calls leave a single one running.
        stopAwardTimeCountDown();

        timer = new Timer();
        timerTask = new TimerTask() {
            @Override
            public void run() {
                // Ticks are posted from the timer thread to the room handler, so counting and
                // observer calls run on the handler's thread. The isTaskRunning check drops ticks
                // that were queued before a stop.
                roomServer.getHandler().post(() -> {
                    if (!isTaskRunning) {
                        return;
                    }
                    watchedTime++;
                    saveLocalWatchTime(watchedTime);
                    taskAwardObserver.onWatchedTimeChanged(watchedTime);
                    serviceApi.setTaskAwardItemId(taskAwardConfig.getTaskAwardId());
                    serviceApi.setTaskAwardWatchedTime((int) watchedTime);

                    //更新所有子抽奖任务的状态
                    boolean counting = false;
                    for (TaskAwardRule taskAwardRule : taskAwardConfig.getTaskAwardRule()) {
                        boolean statusChanged;
                        if (taskAwardRule.resolveWatchTimeSecs() <= watchedTime) {
                            // The dialog opens on its own only when a rule has just become
                            // reached, no dialog is showing, and the config has no rule of type 1.
                            boolean hasRuleJoin = taskAwardConfig.resolveHasTaskRuleType(1);
                            statusChanged = taskAwardRule.updateLocalAwardStatus(1);
                            if (!isTaskAwardDialogShowing() && !hasRuleJoin && statusChanged) {
                                showTaskAwardDialog(taskAwardConfig);
                            }
                        } else {
                            if (!counting) {
                                statusChanged = taskAwardRule.updateLocalAwardStatus(2);
                                counting = true;
                                // Only the first unreached rule reports a countdown, equal to its
                                // required seconds minus watchedTime; for example, 120 required at
                                // 90 watched reports 30.
                                taskAwardObserver.onChildTaskCountDown(taskAwardRule.getTaskAwardItemId(),
                                        (int) (taskAwardRule.resolveWatchTimeSecs() - watchedTime));
                            } else {
                                statusChanged = taskAwardRule.updateLocalAwardStatus(3);
                            }
                        }
                        if (statusChanged) {
                            taskAwardObserver.onChildTaskAwardStatusChanged(taskAwardRule.getTaskAwardItemId(),
                                    taskAwardRule.getLocalAwardStatus());
                        }
                    }

                    // Re-checked after every increment, so the max callback fires on the first
                    // tick that reaches maxRequiredWatchedTime.
                    checkCountDownToMax();

                });

            }
        };
        // First tick after one second, then one tick every second.
        timer.schedule(timerTask, 1000, 1000);
    }

    private void stopAwardTimeCountDown() {
        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    public boolean isTaskRunning() {
        return isTaskRunning;
    }

    public TaskAwardConfig getTaskAwardConfig() {
        return taskAwardConfig;
    }

    public void showTaskAwardDialog(TaskAwardConfig taskAwardConfig) {
        // Does nothing when no campaign runs. The argument, not the field, decides whether a null
        // or non-opening config shows the localized ended toast instead.
        if (!isTaskRunning) {
            return;
        }
        if (taskAwardConfig == null || !taskAwardConfig.resolveIsOpening()) {
            ToastUtil.displayToast(LanguageManager.getInstance().getI18nString("ended"));
            return;
        }
        taskAwardDialog = new TaskAwardDialog(roomServer.getContext());
        taskAwardDialog.show();
    }

    private boolean isTaskAwardDialogShowing() {
        return taskAwardDialog != null && taskAwardDialog.isShowing();
    }

    public void tryAddFloatingTaskWhenDestroy(PlayerView playerView) {
        // The task is given this manager's preference key, so it increments the same stored count
        // under the same user and award.
        if (isTaskAwardCounting() && playerView != null) {
            FloatingCountTask floatingCountTask = new FloatingCountTask(serviceApi,
                    getTimeCacheKey(), taskAwardConfig.getTaskAwardId());
            playerView.getPlayerViewLogic().getFloatingAppendWorkList().add(floatingCountTask);
        }
    }

    public void destroy() {

        // Detaching comes first so that no new events arrive. The stop callbacks then still reach
        // observers before their listeners are cleared.
        BusHelper.unRegister(eventBus, this);
        wsConnector.removeListener(wsListener);
        stopTaskRunning();
        taskAwardObserver.clearListeners();
        serviceApi.setTaskAwardItemId(null);
        serviceTimeMap.clear();
    }

    private WSListener wsListener = new WSListener() {
        @Override
        public void onConnected(long ts) {

        }

        @Override
        public void onConnectFailed(String error, String ip) {

        }

        @Override
        public void onReceiveMsg(WsChannelMsg wsChannelMsg) {
            // Only messages with method 44 during a running campaign are handled. The payload
            // bytes are decoded with the platform default charset into a JSON list.
            if (wsChannelMsg.getMethod() == 44 && isTaskRunning) {
                String json = new String(wsChannelMsg.getPayload());
                List<TaskAwardRecordItem> taskAwardItemRecordList = JSONUtil.toList(json, TaskAwardRecordItem.class);
                // Pushes are appended only while fewer than 10 records are held, but a whole batch
                // is added at once; for example, 8 held plus 5 pushed gives 13.
                if (taskAwardRecordItemList.size() < 10 && ServerUtil.isCollectionNotEmpty(taskAwardItemRecordList)) {
                    taskAwardRecordItemList.addAll(taskAwardItemRecordList);
                    taskAwardObserver.onWinAwardUsersUpdate();
                }
            }
        }
    };

}
