/*
 * Keeps a local map of lottery awards for a live room in step with the server and shows lottery
 * dialogs to users in custom login. Award data comes in three ways: full-list fetches through
 * getAllAwards (at start, 5 seconds after a socket connect, and on a timer after a connect
 * failure), socket push messages that add awards or change their status or join count, and awards
 * passed to addAwardFromInteractTool. Each change is checked against awardMap and sent on to the
 * registered listeners. A move to the drawn status queues a main-thread job that shows the result
 * after a random delay. init must run first, since it supplies every collaborator, and destroy
 * detaches the timer, socket listener, pending handler posts and event bus registration.
 */
package com.bytedance.live.sdk.player.logic;

import android.content.Context;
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
import com.bytedance.live.sdk.player.dialog.lottery.LotteryJoinDialog;
import com.bytedance.live.sdk.player.dialog.lottery.LotteryMembersDialog;
import com.bytedance.live.sdk.player.dialog.lottery.LotteryResultDialog;
import com.bytedance.live.sdk.player.logic.data.MessageWrapper;
import com.bytedance.live.sdk.player.model.ImageTextItemModel;
import com.bytedance.live.sdk.player.model.vo.Award;
import com.bytedance.live.sdk.player.model.vo.AwardResultInfo;
import com.bytedance.live.sdk.player.model.vo.generate.AwardContext;
import com.bytedance.live.sdk.player.model.vo.generate.ImageTextData;
import com.bytedance.live.sdk.player.model.vo.generate.LiveUser;
import com.bytedance.live.sdk.util.ClickUtil;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class AwardManagerV1 implements AwardManager {

    public static String TAG = "AwardManager";
    private Context context;
    private ServiceApi serviceApi;
    private LanguageManager languageManager;
    private UserManager userManager;
    private EventBus eventBus;
    private WSConnector wsConnector;
    /**
     * Polling timer and its task exist only between startLoopingGetData and stopLoopingGetData;
     * both are nulled when stopped, so a null check tells whether polling is active.
     */
    private Timer loopTimer;
    private TimerTask loopTimerTask;
    /**
     * Stays true until the first successful full fetch; while true, addAward stores awards without
     * onNewAward or auto dialogs, so awards already running on entry do not pop up, and that first
     * result goes out once as onFirstAwardData.
     */
    private boolean isFirstGetData = true;
    private WSListener wsListener = new WSListener() {
        @Override
        public void onConnectFailed(String message, String desc) {
            // With no socket, falls back to fetching the full list every TTL seconds.
            startLoopingGetData();
        }

        @Override
        public void onConnected(long serverTime) {
            // A full fetch 5 seconds after connecting reconciles the local map with any pushes
            // missed while the socket was down.
            mainHandler.postDelayed(() -> getAllAwards(), 5000L);
        }

        @Override
        public void onReceiveMsg(WsChannelMsg message) {
            // Only JSON payloads are parsed; any other payload type is ignored.
            if (!message.getPayloadType().equals("json")) {
                return;
            }
            byte[] payload = message.getPayload();
            if (payload == null) {
                return;
            }
            int method = message.getMethod();
            // 25: image-text message carrying an award, 27: award context update
            if (25 == method) {
                ImageTextData imageTextData = JSONUtil.parse(new String(payload), ImageTextData.class);
                if (imageTextData == null) {
                    return;
                }
                long imageTextId = imageTextData.getImageTextId();
                // The award is read through an ImageTextItemModel; deleted items, items without an
                // award and awards with an empty name are dropped.
                ImageTextItemModel itemModel = new ImageTextItemModel(imageTextId);
                itemModel.fillInfo(imageTextData);
                if (itemModel.isDelete()){
                    return;
                }
                if (itemModel.getAward() == null) {
                    return;
                }
                if (StringUtils.isEmpty(itemModel.getAward().getName())){
                    return;
                }
                Award award = itemModel.getAward();
                // Deadline is on the monotonic clock, so wall-clock changes do not move it;
                // stayTime is added to milliseconds, e.g. elapsed 1,000,000 plus stayTime 60,000
                // gives 1,060,000.
                award.setLocalDeadLineTime(SystemClock.elapsedRealtime() + award.getStayTime());
                addAward(award);
            } else if (27 == method) {
                AwardContext awardContext = JSONUtil.parse(new String(payload), AwardContext.class);
                if (awardContext == null) {
                    return;
                }
                // This Award is only a carrier for id, status and count from the context; it is
                // never stored in awardMap.
                Award award = new Award();
                award.fillInfo(awardContext);
                // -1 only carries a new join count, 7 removes the award
                if (award.getStatus() == -1){
                    updateAwardJoinCount(award.getId(), award.getTotalCount());
                } else if (award.getStatus() == 7){
                    deleteAward(award.getId());
                } else {
                    // Any other status goes to updateAwardStatus, which ignores unknown ids and
                    // unchanged statuses.
                    updateAwardStatus(award.getId(), award.getStatus());
                }
            }
        }
    };
    /**
     * Listeners are notified in insertion order on whichever thread caused the change.
     */
    private List<Listener> listenerList = new ArrayList<>();
    private final SecureRandom random = new SecureRandom();
    /**
     * At most one pending auto-show job per award id; addAutoShowJob reuses and reposts the entry.
     */
    private HashMap<Long, AutoShowDialogJob> jobMap = new HashMap<>();
    /**
     * Award id to award; the mutating methods below are synchronized on the manager while they
     * change it.
     */
    private HashMap<Long, Award> awardMap = new HashMap<>();
    /**
     * Main-looper handler used for the delayed fetches and the auto-show dialog jobs.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    @Override
    public void init(TVULiveRoomServer server) {
        this.context = server.getContext();
        this.serviceApi = server.getServiceApi();
        this.languageManager = server.getLanguageManager();
        this.userManager = server.getUserManager();
        this.eventBus = server.getEventBus();
        // Registration is needed for onEvent to receive USER_REGISTERED messages.
        BusHelper.register(eventBus, this);
        this.wsConnector = server.getWsConnector();
        // Without a custom-capable user, no socket listener is added and nothing is fetched.
        if (isAwardEnable()) {
            start();
        }
    }

    private void start() {
        // A socket that is already connected will not fire onConnected for the listener added
        // below, so the delayed fetch is posted here instead; the immediate fetch on the next line
        // runs either way.
        if (wsConnector.isConnected()) {
            mainHandler.postDelayed(this::getAllAwards, 5000);
        }
        wsConnector.addListener(wsListener);
        getAllAwards();
    }

    private void getAllAwards() {
        // Errors are ignored; the next connect, timer tick or push is what brings the data back in
        // line.
        serviceApi.getAwardListV1(serviceApi.getActivityId(), new ServiceApi.ResultCallback<List<Award>>() {
            @Override
            public void onSuccess(List<Award> awards) {
                // 全量更新数据
                fullUpdateAwards(awards);
                // The flag flips only after fullUpdateAwards, so awards added by the first fetch
                // stay silent; listeners then get a copied snapshot.
                if (isFirstGetData) {
                    isFirstGetData = false;
                    dispatchFirstAwardDataListener(getAwardList());
                }
            }

            @Override
            public void onFailed(int errorCode, String errorMsg) {
            }
        });
    }

    @Override
    public void addAwardFromInteractTool(Award award) {
        // Same deadline rule as awards pushed over the socket.
        award.setLocalDeadLineTime(SystemClock.elapsedRealtime() + award.getStayTime());
        addAward(award);
    }

    /**
     * A known id is ignored, so the same award arriving through a push, the interact tool and a
     * fetch is added only once.
     */
    private synchronized void addAward(Award award) {
        if (findAwardById(award.getId()) != null) {
            return;
        }
        awardMap.put(award.getId(), award);
        if (!isFirstGetData) {
            dispatchNewAwardListener(award);
            // Outside custom login this returns at once; for status 2 it opens the join dialog,
            // and for status 4 it checks the result but hides the not-participated case.
            showAwardDialog(award.getId(), false);
        }
        // Status 2 is the open lottery; the join state is asked from the server so the user's
        // participation shows even during the first silent fetch.
        if (award.getStatus() == 2) {
            updateAwardJoinStatus(award.getId());
        }
    }

    /**
     * No-op for an unknown id or an unchanged status, so repeated pushes and fetches do not
     * re-dispatch.
     */
    private synchronized void updateAwardStatus(long id, int status) {
        Award m = findAwardById(id);
        if (m == null) {
            return;
        }

        int curStatus = m.getStatus();

        if (curStatus == status) {
            return;
        }

        m.setStatus(status);
        dispatchStatusChangedListener(m);

        // the award has just been drawn: show the result after a random delay of up to 10 s
        if ((curStatus == 2 && status == 4) ||
                (curStatus == 8 && status == 4)) {
            // nextFloat is in [0,1), giving 0 to just under 10,000 ms; e.g. 0.25 yields a 2,500 ms
            // delay.
            long delayTime = (long) (random.nextFloat() * 10 * 1000);
            addAutoShowJob(m.getId(), delayTime);
        }
    }

    /**
     * Only a changed count is stored and dispatched.
     */
    private synchronized void updateAwardJoinCount(long id, int totalCount) {
        Award m = findAwardById(id);
        if (m == null) {
            return;
        }
        if (m.getTotalCount() == totalCount) {
            return;
        }
        m.setTotalCount(totalCount);
        dispatchJoinCountChangedListener(m);
    }

    /**
     * Listeners receive the removed award object itself.
     */
    private synchronized void deleteAward(long awardId) {
        if (awardMap.containsKey(awardId)) {
            Award m = awardMap.get(awardId);
            awardMap.remove(awardId);
            dispatchAwardDeletedListener(m);
        }
    }

    /**
     * The server list is treated as complete: ids not on it are deleted locally. E.g. local {1,2}
     * and server {2,3} gives add 3, update 2, delete 1.
     */
    private synchronized void fullUpdateAwards(List<Award> awards) {
        List<Award> needAddAwards = new ArrayList<>();
        List<Award> needUpdateAwards = new ArrayList<>();
        List<Long> currentAwardIds = new ArrayList<>();
        List<Long> needDeleteAwardIds = new ArrayList<>();
        for (Award award : awards) {
            if (findAwardById(award.getId()) != null) {
                needUpdateAwards.add(award);
            } else {
                needAddAwards.add(award);
            }
            currentAwardIds.add(award.getId());
        }

        // Ids to delete are collected first and removed after the loop, because deleting while
        // iterating the live keySet would throw.
        Set<Long> localAwardIds = awardMap.keySet();
        for (Long id : localAwardIds) {
            if (currentAwardIds.contains(id)) {
                continue;
            }
            needDeleteAwardIds.add(id);
        }
        // 新增
        for (Award award : needAddAwards) {
            addAward(award);
        }
        // 更新
        for (Award award : needUpdateAwards) {
            // Only status and join count are taken from the server copy; the local award object
            // keeps its other fields.
            updateAwardStatus(award.getId(), award.getStatus());
            updateAwardJoinCount(award.getId(), award.getTotalCount());
        }
        // 删除
        for (Long id : needDeleteAwardIds) {
            deleteAward(id);
        }
    }

    @Override
    public boolean isAwardEnable() {
        if (userManager == null) {
            return false;
        }
        if (userManager.isCustomLogined() || userManager.canCustomLogin()) {
            return true;
        }
        return false;
    }

    private boolean isUserInCustom() {
        if (userManager == null) {
            return false;
        }
        return userManager.isCustomLogined();
    }

    @Override
    public void updateAwardJoinStatus(long awardId) {
        checkAwardJoinResult(awardId, new Consumer<Integer>() {
            @Override
            public void accept(Integer result) {

            }
        });
    }

    private void checkAwardJoinResult(long awardId, Consumer<Integer> consumer) {
        // On success the result is stored locally before the consumer sees it; on failure the
        // consumer gets null, which showAwardDialog treats as the error path.
        serviceApi.checkAwardResultV1(serviceApi.getActivityId(), awardId, new ServiceApi.ResultCallback<AwardResultInfo>() {
            @Override
            public void onSuccess(AwardResultInfo result) {
                updateLocalAwardJoinStatus(awardId, result.getAwardResult());
                consumer.accept(result.getAwardResult());
            }

            @Override
            public void onFailed(int errorCode, String errorMsg) {
                consumer.accept(null);
            }
        });

    }

    /**
     * Only a changed join status is stored and dispatched.
     */
    private void updateLocalAwardJoinStatus(long awardId, int joinStatus) {
        Award m = awardMap.get(awardId);
        if (m == null) {
            return;
        }
        if (m.getJoinAwardStatus() == joinStatus) {
            return;
        }
        m.setJoinAwardStatus(joinStatus);
        dispatchJoinStatusChangedListener(m);
    }

    @Override
    public void manualShowAwardDialog(long awardId) {
        if (!isAwardEnable()) {
            return;
        }
        // Taps within 1,000 ms of the last click are ignored.
        if (ClickUtil.isFastClick(1000)) {
            return;
        }
        checkLoginAndShowAwardDialog(awardId);
    }

    @Override
    public void checkLoginAndShowAwardDialog(long awardId) {
        // A user who is not logged in but can log in goes through the login flow; the dialog opens
        // only if login succeeds.
        if (isUserInCustom()) {
            showAwardDialog(awardId, true);
        } else {
            if (userManager == null) {
                return;
            }
            if (!userManager.canCustomLogin()) {
                return;
            }
            userManager.doJobAfterLogin(isSuccess -> {
                if (isSuccess) {
                    showAwardDialog(awardId, true);
                }
            });
        }
    }

    @Override
    public void showAwardDialog(long awardId, boolean isForce) {
        if (!isUserInCustom()) {
            return;
        }
        // Clears any pending auto-show job first, so the random-delay job cannot show the same
        // dialog again afterwards.
        removeAutoShowJob(awardId);

        final Award m = findAwardById(awardId);

        if (m == null) {
            return;
        }
        if (m.getStatus() == 2) { // 抽奖开始
            // 弹出参加抽奖的 dialog
            new LotteryJoinDialog(context, m).show();
        } else if (m.getStatus() == 4) { // 抽奖结束
            // 检测抽奖结果，弹出中奖的 dialog, 未中奖的 dialog
            checkAwardJoinResult(awardId, new Consumer<Integer>() {
                @Override
                public void accept(Integer result) {
                    // The network reply may arrive after the room server is gone; then nothing is
                    // shown.
                    if (TVULiveRoomServer.Holder.getServer() == null) {
                        return;
                    }

                    if (result != null) {
                        // Automatic displays skip the not-participated case; a forced display
                        // shows the members list instead.
                        if (result == AwardResultInfo.Status_Not_Participate && !isForce) {
                            return;
                        }

                        if (result == AwardResultInfo.Status_Not_Participate) {
                            new LotteryMembersDialog(context, m).show();
                        } else {
                            new LotteryResultDialog(context, m).show();
                        }
                    } else {
                        // On a failed check, only an offline forced call shows the members dialog;
                        // an online failure shows nothing.
                        boolean isNetworkConnected = NetUtil.isConnected(context);
                        if (!isNetworkConnected) {
                            if (isForce) {
                                new LotteryMembersDialog(context, m).show();
                            }
                            return;
                        }
                    }
                }
            });
        }
    }


    // ################### callback ###################
    public void onUserInfoChanged() {
        // After a custom user registers, the join state of every open (status 2) award is fetched
        // again for the new identity.
        Collection<Award> awards = awardMap.values();
        for (Award award : awards) {
            if (award.getStatus() == 2) {
                updateAwardJoinStatus(award.getId());
            }
        }
    }

    // ##################### event bus #####################
    @Subscribe
    public void onEvent(MessageWrapper messageWrapper) {
        if (messageWrapper.mCode == MessageWrapper.Code.USER_REGISTERED) {
            // The payload of USER_REGISTERED is cast to LiveUser.
            LiveUser user = (LiveUser) messageWrapper.mData;
            if (user.getAuthMode() == TVULiveRoom.TVURoomAuthMode.CUSTOM) {
                onUserInfoChanged();
            }
        }
    }

    // ################## logic method ##################
    @Override
    public Award findAwardById(long id) {
        return awardMap.get(id);
    }

    public List<Award> getAwardList() {
        // Returns a copy, so callers cannot change awardMap through it.
        return new ArrayList<>(awardMap.values());
    }

    @Override
    public Award getLastAwardByStatus(int status) {
        // 找到 status 相符，并且发送时间最晚的一个 award
        Award m = null;
        Collection<Award> awards = awardMap.values();
        for (Award award : awards) {
            if (award.getStatus() == status) {
                if (m == null) {
                    m = award;
                } else {
                    if (m.getSendTime() < award.getSendTime()) {
                        m = award;
                    }
                }
            }
        }
        return m;
    }

    public void startLoopingGetData() {
        // Stopping first keeps repeated connect failures from stacking timers.
        stopLoopingGetData();
        loopTimerTask = new TimerTask() {
            @Override
            public void run() {
                getAllAwards();
            }
        };
        loopTimer = new Timer();
        // First run is immediate, then every TTL seconds on the Timer thread; e.g. TTL 10 gives a
        // 10,000 ms period.
        loopTimer.schedule(loopTimerTask, 0, serviceApi.getTTL() * 1000L);
    }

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

    public void addAutoShowJob(long awardId, long delayTime) {
        // 看是否存在了，有旧的需要清理掉
        AutoShowDialogJob job = jobMap.get(awardId);
        if (job != null) {
            // Removing the earlier post means only the latest delay counts.
            mainHandler.removeCallbacks(job);
        } else {
            job = new AutoShowDialogJob(this, awardId);
        }
        jobMap.put(awardId, job);
        mainHandler.postDelayed(job, delayTime);
    }

    public void removeAutoShowJob(long awardId) {
        AutoShowDialogJob job = jobMap.get(awardId);
        if (job != null) {
            mainHandler.removeCallbacks(job);
            jobMap.remove(awardId);
        }
    }

    // ########## dispatch event ##########
    private void dispatchJoinStatusChangedListener(final Award m) {
        for (Listener listener : listenerList) {
            listener.awardJoinStatusChanged(m);
        }
    }

    private void dispatchJoinCountChangedListener(final Award m) {
        for (Listener listener : listenerList) {
            listener.awardJoinCountChanged(m);
        }
    }

    private void dispatchStatusChangedListener(final Award m) {
        for (Listener listener : listenerList) {
            listener.awardStatusChanged(m);
        }
    }

    private void dispatchNewAwardListener(final Award m) {
        for (Listener listener : listenerList) {
            listener.onNewAward(m);
        }
    }

    private void dispatchFirstAwardDataListener(final List<Award> list) {
        for (Listener listener : listenerList) {
            listener.onFirstAwardData(list);
        }
    }

    private void dispatchAwardDeletedListener(final Award m) {
        for (Listener listener : listenerList) {
            listener.onAwardDeleted(m);
        }
    }

    // ############## getter/setter ##############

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

    public List<Listener> getListenerList() {
        return listenerList;
    }

    @Override
    public void addListener(Listener listener) {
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
        if (wsConnector != null) {
            wsConnector.removeListener(wsListener);
        }
        listenerList.clear();
        // Passing null drops every pending post on the handler, both delayed fetches and auto-show
        // jobs.
        mainHandler.removeCallbacksAndMessages(null);
        BusHelper.unRegister(eventBus, this);
    }

    /**
     * Runnable kept in jobMap so the handler post can later be cancelled by identity; running it
     * shows the award dialog without forcing it.
     */
    static class AutoShowDialogJob implements Runnable {
        AwardManagerV1 awardManager;
        long awardId;

        public AutoShowDialogJob(AwardManagerV1 manager, long awardId) {
            this.awardManager = manager;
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

}
