/*
 * Keeps a live room's lottery awards in a map keyed by award id, and opens the join, draw
 * animation, result and member-list dialogs for them. Award data comes in three ways: full list
 * fetches, pushed WebSocket messages and the interact tool. A full fetch runs at start, five
 * seconds after a socket connect, and on a timer while the socket cannot connect. Every path feeds
 * the synchronized add, status, count and delete methods, which notify the registered listeners. A
 * change to the drawn status shows the animation and queues a randomly delayed result-page attempt
 * on a main-thread handler. Most methods depend on the fields that init sets.
 */
package com.bytedance.live.sdk.player.logic;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.bytedance.common.wschannel.model.WsChannelMsg;
import com.bytedance.live.common.interfaces.Consumer;
import com.bytedance.live.common.utils.JSONUtil;
import com.bytedance.live.common.utils.NetUtil;
import com.bytedance.live.common.utils.StringUtils;
import com.bytedance.live.common.ws.WSConnector;
import com.bytedance.live.common.ws.WSListener;
import com.bytedance.live.sdk.player.ServiceApi;
import com.bytedance.live.sdk.player.TVULiveRoom;
import com.bytedance.live.sdk.player.TVULiveRoomServer;
import com.bytedance.live.sdk.player.dialog.lottery.LotteryAnimationDialog;
import com.bytedance.live.sdk.player.dialog.lottery.LotteryJoinDialogV2;
import com.bytedance.live.sdk.player.dialog.lottery.LotteryMembersDialogV2;
import com.bytedance.live.sdk.player.dialog.lottery.LotteryResultDialogV2;
import com.bytedance.live.sdk.player.logic.data.MessageWrapper;
import com.bytedance.live.sdk.player.model.ImageTextItemModel;
import com.bytedance.live.sdk.player.model.vo.Award;
import com.bytedance.live.sdk.player.model.vo.AwardResultInfo;
import com.bytedance.live.sdk.player.model.vo.generate.AwardContext;
import com.bytedance.live.sdk.player.model.vo.generate.ImageTextData;
import com.bytedance.live.sdk.player.model.vo.generate.LiveUser;
import com.bytedance.live.sdk.player.model.vo.response.AwardResultInfoResponse;
import com.bytedance.live.sdk.util.ClickUtil;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.CopyOnWriteArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class AwardManagerV2 implements AwardManager {

    public static String TAG = "AwardManager";

    private Context context;
    private ServiceApi serviceApi;
    private LanguageManager languageManager;
    private EventBus eventBus;
    private UserManager userManager;

    private WSConnector wsConnector;

    /**
     * While true, addAward only stores awards, with no listener call and no dialog. The first
     * successful fetch clears it and sends onFirstAwardData once.
     */
    private boolean isFirstGetData = true;//是否首次拉取所有数据
    /**
     * The timer and its task exist only while polling is on, after a failed socket connect. Each
     * tick runs getAllAwards on the Timer's own thread.
     */
    private Timer loopTimer;//轮询timer
    private TimerTask loopTimerTask;//轮询task

    /**
     * The dialog fields are kept so that showing one dialog can dismiss the others. Each field is
     * replaced whenever a new dialog of that kind is created.
     */
    private LotteryResultDialogV2 lotteryResultDialogV2;//抽奖结果页
    private LotteryAnimationDialog lotteryAnimationDialog;//抽奖动画页
    private LotteryJoinDialogV2 lotteryJoinDialogV2;//参与页
    private LotteryMembersDialogV2 lotteryMembersDialogV2;//人员列表页

    private WSListener wsListener = new WSListener() {
        @Override
        public void onConnected(long connectTime) {
            //连接则停止服务器轮询
            stopLoopingGetData();
            //并延迟五秒全量刷新一次列表，进行纠正
            mainHandler.postDelayed(() -> getAllAwards(), 5000);
        }

        @Override
        public void onConnectFailed(String code, String msg) {
            //连接失败则启用服务器轮询
            startLoopingGetData();
        }

        @Override
        public void onReceiveMsg(WsChannelMsg msg) {
            // Payloads that are not JSON are ignored.
            if (!msg.getPayloadType().equals("json")) {
                return;
            }

            byte[] bytes = msg.getPayload();
            if (bytes == null) return;
            int method = msg.getMethod();

            if (25 == method) {//段落消息
                ImageTextData itData = JSONUtil.parse(new String(bytes), ImageTextData.class);
                if (itData == null) return;
                long imageTextId = itData.getImageTextId();
                ImageTextItemModel model = new ImageTextItemModel(imageTextId);
                model.fillInfo(itData);
                if (model.isDelete()) //被强制删除
                    return;
                // Cards that were force-deleted, or whose award has no name, never reach the map.
                if (model.getAward() == null || StringUtils.isEmpty(model.getAward().getName()))//空卡片,不做展示
                    return;
                Award award = model.getAward();
                // The deadline is elapsedRealtime plus stayTime, so wall-clock changes do not move
                // it. For example, 100000 + 30000 gives 130000.
                award.setLocalDeadLineTime(SystemClock.elapsedRealtime() + award.getStayTime());
                addAward(award);
            } else if (27 == method) {//抽奖消息
                AwardContext awardContext = JSONUtil.parse(new String(bytes), AwardContext.class);
                if (awardContext == null) return;
                Award award = new Award();
                award.fillInfo(awardContext);
                // For lottery pushes the status field has several meanings: -1 carries only a new
                // participant count, 7 removes the award, and any other value replaces the stored
                // status.
                if (award.getStatus() == -1) {//更新参与人数
                    updateAwardJoinCount(award.getId(), award.getTotalCount());
                } else if (award.getStatus() == 7) {//删除
                    deleteAward(award.getId());
                } else {
                    updateAwardStatus(award.getId(), award.getStatus());
                }
            }
        }
    };

    /**
     * CopyOnWriteArrayList lets the dispatch loops iterate while listeners are added or removed,
     * with no ConcurrentModificationException.
     */
    private List<AwardManager.Listener> listenerList = new CopyOnWriteArrayList<>();
    private SecureRandom random = new SecureRandom();
    /**
     * Holds at most one pending auto-show job per award id, so a job can be rescheduled or
     * cancelled.
     */
    private HashMap<Long, AutoShowDialogJob> jobMap = new HashMap<>();//task map key:抽奖id,定时展示开奖动画
    private HashMap<Long, Award> awardMap = new HashMap<>();

    /**
     * Posted jobs and delayed refreshes run on the UI thread, where the dialogs are created.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Results that arrive while the animation or result dialog is visible wait here in FIFO order.
     * showQueuedAwardResultDialog takes them out one at a time.
     */
    private ConcurrentLinkedQueue<AwardResultInfo> resultInfoQueue = new ConcurrentLinkedQueue<>();//中奖信息队列

    @Subscribe
    public void onEvent(final MessageWrapper messageWrapper) {
        //自定义页面中用户失效，重新登录拉取抽奖消息
        if (messageWrapper.mCode == MessageWrapper.Code.USER_REGISTERED) {
            // The cast relies on USER_REGISTERED messages carrying a LiveUser. Only the custom
            // auth mode triggers the join-status recheck.
            LiveUser user = (LiveUser) messageWrapper.mData;
            if (user.getAuthMode() == TVULiveRoom.TVURoomAuthMode.CUSTOM) {
                onUserInfoChanged();
            }
        }

    }

    @Override
    public void init(TVULiveRoomServer server) {
        this.context = server.getContext();
        this.serviceApi = server.getServiceApi();
        this.languageManager = server.getLanguageManager();
        this.userManager = server.getUserManager();
        this.eventBus = server.getEventBus();
        BusHelper.register(eventBus, this);
        this.wsConnector = server.getWsConnector();
        // Awards are tracked only when the user is logged in to custom mode or can log in.
        // Otherwise no socket listener is added and nothing is fetched.
        if (isAwardEnable()) {
            this.start();
        }
    }

    private void start() {
        //如果当前WS是连接的
        if (wsConnector.isConnected()) {
            //延迟五秒全量刷新一次列表，进行纠正缺失
            mainHandler.postDelayed(() -> getAllAwards(), 5000);
        }
        wsConnector.addListener(wsListener);
        getAllAwards();
    }

    //获取所有的抽奖信息
    private void getAllAwards() {
        // On success the list is merged first and the flag is cleared after. Awards from the first
        // list therefore stay silent and reach listeners only through onFirstAwardData. A failed
        // fetch changes nothing, and isFirstGetData stays true.
        serviceApi.getAwardList(serviceApi.getActivityId(), new ServiceApi.ResultCallback<List<Award>>() {
            @Override
            public void onSuccess(List<Award> awardList) {
                fullUpdateAwards(awardList);
                if (isFirstGetData) {
                    isFirstGetData = false;
                    dispatchFirstAwardDataListener(getAwardList());
                }
            }

            @Override
            public void onFailed(int code, String msg) {

            }
        });
    }

    @Override
    public void addAwardFromInteractTool(Award award) {
        // Uses the same deadline rule as pushed cards.
        award.setLocalDeadLineTime(SystemClock.elapsedRealtime() + award.getStayTime());
        addAward(award);
    }

    //新增加一条抽奖信息，非首次拉取时立刻尝试展示抽奖页
    private synchronized void addAward(Award award) {
        // A known id is ignored, so a stored award is never overwritten here. Changes to existing
        // awards go through the update methods.
        if (findAwardById(award.getId()) != null) return;
        awardMap.put(award.getId(), award);
        if (!isFirstGetData) {
            dispatchNewAwardListener(award);
            showAwardDialog(award.getId(), false);
        }
        // For a joinable award (status 2), the user's own join result is fetched, so
        // joinAwardStatus is filled in.
        if (award.getStatus() == 2) {
            updateAwardJoinStatus(award.getId());
        }
    }

    //更新抽奖状态，状态为已开奖则加入开奖动画展示队列
    private synchronized void updateAwardStatus(long id, int status) {
        Award award = findAwardById(id);
        if (award == null) return;
        int localStatus = award.getStatus();
        // Listeners hear nothing if the id is unknown or the status is the same.
        if (localStatus != status) {
            award.setStatus(status);
            dispatchStatusChangedListener(award);

            // Only a change from 2 or 8 to 4 (drawn) starts the draw flow. Other dialogs are
            // dismissed and the animation is shown only if no animation is already visible and the
            // user is logged in to custom mode.
            if ((localStatus == 2 || localStatus == 8) && status == 4) {
                if (!isShowingDialog(lotteryAnimationDialog)) {
                    if (isShowingDialog(lotteryJoinDialogV2)) {
                        lotteryJoinDialogV2.dismiss();
                    }
                    if (isShowingDialog(lotteryResultDialogV2)) {
                        lotteryResultDialogV2.dismiss();
                    }
                    if (isShowingDialog(lotteryMembersDialogV2)) {
                        lotteryMembersDialogV2.dismissDialog();
                    }
                    if (isUserInCustom()) {
                        lotteryAnimationDialog = new LotteryAnimationDialog(context, award);
                        lotteryAnimationDialog.show();
                    }
                }

                //加入展示开奖动画队列
                addAutoShowJob(id, random.nextInt(5001));
            }
        }
    }

    public boolean isShowingDialog(Dialog dialog) {
        if (dialog == null) return false;
        return (dialog != null && dialog.isShowing());
    }

    //更新抽奖参与人数
    private synchronized void updateAwardJoinCount(long id, int totalCount) {
        Award award = findAwardById(id);
        if (award == null) return;
        // Listeners are told only when the count really changes.
        if (award.getTotalCount() != totalCount) {
            award.setTotalCount(totalCount);
            dispatchJoinCountChangedListener(award);
        }
    }

    //删除抽奖
    private synchronized void deleteAward(long id) {
        if (awardMap.containsKey(id)) {
            Award award = awardMap.get(id);
            awardMap.remove(id);
            // Listeners receive the award object that was removed.
            dispatchAwardDeletedListener(award);
        }
    }

    //根据服务器返回的列表全量更新抽奖列表
    private synchronized void fullUpdateAwards(final List<Award> awardList) {
        List<Award> addAwards = new ArrayList<>();
        List<Award> updateAwards = new ArrayList<>();
        List<Long> awardIds = new ArrayList<>();
        List<Long> deleteIds = new ArrayList<>();
        for (Award award : awardList) {
            if (findAwardById(award.getId()) != null) {//existing
                updateAwards.add(award);
            } else {//add
                addAwards.add(award);
            }
            awardIds.add(award.getId());
        }

        // Ids to delete are only collected here. deleteAward removes them from awardMap, and doing
        // that while iterating keySet would throw ConcurrentModificationException.
        for (long awardId : awardMap.keySet()) {//delete
            if (!awardIds.contains(awardId)) {
                deleteIds.add(awardId);
            }
        }

        for (Award award : addAwards) {
            addAward(award);
        }

        for (Award award : updateAwards) {
            // Only status and totalCount are taken from the server's copy. The stored Award keeps
            // all its other fields.
            updateAwardStatus(award.getId(), award.getStatus());
            updateAwardJoinCount(award.getId(), award.getTotalCount());
        }

        for (long awardId : deleteIds) {
            deleteAward(awardId);
        }
    }

    @Override
    public boolean isAwardEnable() {
        if (userManager == null) return false;
        return userManager.isCustomLogined() || userManager.canCustomLogin();
    }

    private boolean isUserInCustom() {
        if (userManager == null) return false;
        return userManager.isCustomLogined();
    }

    //拉取自己是否中奖
    @Override
    public void updateAwardJoinStatus(long awardId) {
        // The result is dropped here. The only effect is the stored join status and its listener
        // call.
        checkAwardJoinResult(awardId, result -> {

        });
    }

    private void checkAwardJoinResult(final long awardId, final Consumer<AwardResultInfo> consumer) {
        //拉取结果页数据，失败时回调null
        serviceApi.checkAwardResult(serviceApi.getActivityId(), awardId, new ServiceApi.ResultCallback<AwardResultInfoResponse>() {
            @Override
            public void onSuccess(AwardResultInfoResponse response) {
                AwardResultInfo resultInfo = response.getResult();
                updateLocalAwardJoinStatus(awardId, resultInfo.getAwardResult());
                consumer.accept(resultInfo);
            }

            @Override
            public void onFailed(int code, String msg) {
                consumer.accept(null);
            }
        });
    }

    //更新本地用户是否中奖
    private void updateLocalAwardJoinStatus(long awardId, int joinAwardStatus) {
        Award award = awardMap.get(awardId);
        if (award == null) {
            return;
        }
        // Listeners are told only when the value really changes.
        if (award.getJoinAwardStatus() != joinAwardStatus) {
            award.setJoinAwardStatus(joinAwardStatus);
            dispatchJoinStatusChangedListener(award);
        }
    }

    //手动点击奖品，防止快速重复点击
    @Override
    public void manualShowAwardDialog(long awardId) {
        if (!isAwardEnable()) return;
        // A second call within 1000 ms of the last click is ignored.
        if (ClickUtil.isFastClick(1000)) return;
        checkLoginAndShowAwardDialog(awardId);
    }

    @Override
    public void checkLoginAndShowAwardDialog(long awardId) {
        Award award = awardMap.get(awardId);
        // Awards that are unknown or in status 8 do nothing.
        if (award == null || award.getStatus() == 8) { //状态为8时不执行操作
            return;
        }

        if (isUserInCustom()) {
            showAwardDialog(awardId, true);
        } else {
            if (userManager == null || !userManager.canCustomLogin()) {
                return;
            }
            // A user who is not logged in but can log in goes through login first. The dialog
            // opens only if the login callback reports true.
            userManager.doJobAfterLogin(result -> {
                if (result) {
                    showAwardDialog(awardId, true);
                }
            });
        }
    }

    //展示抽奖页
    @Override
    public void showAwardDialog(long awardId, boolean displayResultPage) {
        if (!isUserInCustom()) return; //只有在自定义模式下展示抽奖
        // Any pending auto-show for this award is cancelled first, so its timed job will not open
        // the same dialog again.
        removeAutoShowJob(awardId);
        Award award = findAwardById(awardId);
        // In landscape no dialog is shown.
        if (award == null || !isPortrait()) {
            return;
        }
        if (award.getStatus() == 2) {//可以参与
            // A new join dialog is created only if none is visible. If one is visible, the code
            // falls through, and status 2 matches nothing else.
            if (lotteryJoinDialogV2 == null || (lotteryJoinDialogV2 != null && !lotteryJoinDialogV2.isShowing())) {
                if (isShowingDialog(lotteryResultDialogV2)) {
                    lotteryResultDialogV2.dismiss();
                }
                if (isShowingDialog(lotteryMembersDialogV2)) {
                    lotteryMembersDialogV2.dismissDialog();
                }
                lotteryJoinDialogV2 = new LotteryJoinDialogV2(context, award);
                lotteryJoinDialogV2.show();
                return;
            }
        }

        if (award.getStatus() == 4) {//已开奖,展示结果页
            checkAwardJoinResult(awardId, result -> {
                //异步回调会有生命周期问题，activity可能已经被销毁了
                if (TVULiveRoomServer.Holder.getServer() == null) {
                    return;
                }
                if (result != null) {
                    //动画或结果页正在展示时放入队列，否则直接显示结果页
                    if (isShowingDialog(lotteryAnimationDialog) || isShowingDialog(lotteryResultDialogV2)) {
                        result.setLocalAwardId(awardId);
                        resultInfoQueue.offer(result);
                        if (lotteryAnimationDialog != null) {
                            lotteryAnimationDialog.notifyDismissDialog();
                        }
                    } else {
                        lotteryResultDialogV2 = new LotteryResultDialogV2(context, award, result);
                        lotteryResultDialogV2.show();
                    }
                } else {
                    //未拉取到数据，且当前没网络 则直接显示 自定义参与失败样式
                    if (!NetUtil.isConnected(context) && displayResultPage) {
                        lotteryResultDialogV2 = new LotteryResultDialogV2(context, award);
                        lotteryResultDialogV2.show();
                    }
                }
            });
        }
    }

    //展示队列中抽奖的结果页
    @Override
    public void showQueuedAwardResultDialog() {
        if (resultInfoQueue.size() > 0) {
            AwardResultInfo result = resultInfoQueue.poll();
            // Shows the oldest queued result, using the award id that was stored with it.
            lotteryResultDialogV2 = new LotteryResultDialogV2(context, awardMap.get(result.getLocalAwardId()), result);
            lotteryResultDialogV2.show();
        }
    }

    @Override
    public void showLotteryMembersDialog(Award award, AwardResultInfo resultInfo, LotteryResultDialogV2 lotteryResultDialog) {
        lotteryMembersDialogV2 = new LotteryMembersDialogV2(context, award, resultInfo, lotteryResultDialog);
        lotteryMembersDialogV2.show();
    }

    public boolean isPortrait() {
        return (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT);
    }

    public void onUserInfoChanged() {
        // After a custom re-login, the join result of each joinable award is fetched again.
        Collection<Award> awards = awardMap.values();
        for (Award award : awards) {
            if (award.getStatus() == 2) {
                updateAwardJoinStatus(award.getId());
            }
        }
    }

    @Override
    public Award findAwardById(long id) {
        return awardMap.get(id);
    }

    public List<Award> getAwardList() {
        // Returns a new list, so callers cannot change the map. The Award objects inside are
        // shared.
        return new ArrayList(awardMap.values());
    }

    @Override
    public Award getLastAwardByStatus(int status) {
        // Returns the matching award with the largest sendTime, or null if none match. For
        // sendTimes 10, 30 and 20 it returns 30. On equal times the first one met is kept, because
        // the comparison is strict.
        Award foundAward = null;
        Collection<Award> awards = awardMap.values();
        for (Award award : awards) {
            if (award.getStatus() == status) {
                if (foundAward == null) {
                    foundAward = award;
                } else {
                    if (foundAward.getSendTime() < award.getSendTime()) { //last one
                        foundAward = award;
                    }
                }
            }
        }
        return foundAward;
    }

    //开始轮询获取数据
    public void startLoopingGetData() {
        // Any existing timer is stopped first, so only one polls at a time. The first run is
        // immediate. The period is getTTL() seconds in ms, so a TTL of 5 gives 5000 ms. Timer
        // rejects a period that is not positive.
        stopLoopingGetData();
        loopTimerTask = new TimerTask() {
            @Override
            public void run() {
                getAllAwards();
            }
        };
        loopTimer = new Timer();
        loopTimer.schedule(loopTimerTask, 0, serviceApi.getTTL() * 1000L);
    }

    /**
     * Can be called when polling is off. Both references are cancelled and then cleared.
     */
    public void stopLoopingGetData() {
        if (loopTimerTask != null) {
            loopTimerTask.cancel();
            loopTimerTask = null;
        }
        if (loopTimer != null) {
            loopTimer.cancel();
            loopTimer = null;
        }
    }

    //加入开奖动画队列
    public void addAutoShowJob(long awardId, long delay) {
        AutoShowDialogJob job = null;
        // An existing job for the award is reused and its pending post removed before reposting.
        // At most one stays pending, and the latest delay wins.
        if (jobMap.get(awardId) != null) {
            job = jobMap.get(awardId);
            mainHandler.removeCallbacks(job);
        } else {
            job = new AutoShowDialogJob(this, awardId);
        }
        jobMap.put(awardId, job);
        mainHandler.postDelayed(job, delay);
    }

    public void removeAutoShowJob(long awardId) {
        AutoShowDialogJob job = jobMap.get(awardId);
        if (job != null) {
            mainHandler.removeCallbacks(job);
            jobMap.remove(awardId);
        }
    }

    /**
     * Runs on the main handler and always passes displayResultPage false. An offline fetch failure
     * therefore shows nothing.
     */
    static class AutoShowDialogJob implements Runnable {

        AwardManager awardManager;
        long awardId;

        public AutoShowDialogJob(AwardManager awardManager, long awardId) {
            this.awardManager = awardManager;
            this.awardId = awardId;
        }

        public long getAwardId() {
            return awardId;
        }

        @Override
        public void run() {
            awardManager.showAwardDialog(awardId, false);
        }
    }

    /**
     * Dispatch runs on the calling thread, which may be a network or timer thread rather than the
     * UI thread.
     */
    private void dispatchJoinStatusChangedListener(Award award) {
        for (Listener listener : listenerList) {
            listener.awardJoinStatusChanged(award);
        }
    }

    private void dispatchJoinCountChangedListener(Award award) {
        for (Listener listener : listenerList) {
            listener.awardJoinCountChanged(award);
        }
    }

    private void dispatchStatusChangedListener(Award award) {
        for (Listener listener : listenerList) {

            listener.awardStatusChanged(award);
        }
    }

    private void dispatchNewAwardListener(Award award) {
        for (Listener listener : listenerList) {

            listener.onNewAward(award);
        }
    }

    private void dispatchFirstAwardDataListener(List<Award> awardList) {
        for (Listener listener : listenerList) {

            listener.onFirstAwardData(awardList);
        }
    }

    private void dispatchAwardDeletedListener(Award award) {
        for (Listener listener : listenerList) {
            listener.onAwardDeleted(award);
        }
    }

    public Context getContext() {
        return context;
    }

    @Override
    public ServiceApi getServiceApi() {
        return serviceApi;
    }

    @Override
    public LanguageManager getLanguageManager() {
        return languageManager;
    }

    public EventBus getEventBus() {
        return eventBus;
    }

    /**
     * Returns the live list, not a copy.
     */
    public List<Listener> getListenerList() {
        return listenerList;
    }

    @Override
    public void addListener(Listener listener) {
        // A listener that is already registered (by equals) is not added twice.
        if (listenerList.contains(listener)) {
            return;
        }
        listenerList.add(listener);
    }

    @Override
    public void removeListener(Listener listener) {
        listenerList.remove(listener);
    }

    @Override
    public void destroy() {
        stopLoopingGetData();
        if (wsConnector != null)
            wsConnector.removeListener(wsListener);
        listenerList.clear();
        // The null token removes every pending callback on this handler, including auto-show jobs
        // and delayed refreshes.
        mainHandler.removeCallbacksAndMessages(null);
        BusHelper.unRegister(eventBus, this);
    }

}
