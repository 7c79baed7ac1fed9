/*
 * Tracks the check-ins of a live room and turns them into observer updates and a queue of detail
 * dialogs. onNewCheckIn accepts only contexts whose status is "Export". It sets their local
 * deadline, starts their countdown and may ask the server whether the user already checked in,
 * then hands off to onNewCheckInIng. That method keeps the newest context as current, notifies the
 * CheckInObserver and queues a dialog if the user has not checked in. WebSocket messages update
 * the stored contexts in place, and both a WebSocket connect and the user-registered event report
 * the device id to the server. destroy has to run to stop the countdowns and detach from the
 * WebSocket and the event bus.
 */
package com.bytedance.live.sdk.player.logic;

import com.bytedance.common.wschannel.model.WsChannelMsg;
import com.bytedance.live.common.utils.JSONUtil;
import com.bytedance.live.common.utils.ServerUtil;
import com.bytedance.live.common.utils.StringUtils;
import com.bytedance.live.common.ws.WSConnector;
import com.bytedance.live.common.ws.WSListener;
import com.bytedance.live.sdk.player.CustomSettings;
import com.bytedance.live.sdk.player.ServiceApi;
import com.bytedance.live.sdk.player.TVULiveRoomServer;
import com.bytedance.live.sdk.player.dialog.checkIn.CheckInDetailDialog;
import com.bytedance.live.sdk.player.listener.CheckInListener;
import com.bytedance.live.sdk.player.listener.CheckInObserver;
import com.bytedance.live.sdk.player.logic.data.MessageWrapper;
import com.bytedance.live.sdk.player.model.vo.BDLForceOfflineReason;
import com.bytedance.live.sdk.player.model.vo.generate.CheckInContext;
import com.bytedance.live.sdk.player.model.vo.generate.CheckInNotifyResult;
import com.bytedance.live.sdk.player.model.vo.generate.CheckInStatusChangeResult;
import com.bytedance.live.sdk.player.model.vo.response.CheckInMessageResponse;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Description:签到管理
 */

public class CheckInManager {


    /**
     * True while a queued CheckInDetailDialog is on screen, which stops addShowDialogTask from
     * opening a second one. It is reset when the queue runs empty or a dialog cannot be shown.
     */
    boolean isShowing = false;
    /**
     * Pending dialogs, shown one at a time in arrival order; each dismissal polls the next one.
     */
    LinkedBlockingQueue<CheckInContext> checkInDialogTaskQueue = new LinkedBlockingQueue<>();
    TVULiveRoomServer roomServer;
    ServiceApi serviceApi;
    /**
     * The current check-in, which is the one with the latest server create timestamp seen so far.
     * It becomes null after it is deleted or after destroy.
     */
    CheckInContext mCheckInContext;
    /**
     * Every accepted context, kept so WebSocket messages can update them and destroy can stop
     * their countdowns; nothing here ever removes entries.
     */
    List<CheckInContext> allCheckInContext;
    WSConnector wsConnector;
    UserManager userManager;

    CheckInObserver checkInObserver;
    EventBus eventBus;

    /**
     * Subscribes to the WebSocket, the check-in observer and the event bus, and destroy undoes
     * each of these.
     */
    public CheckInManager(TVULiveRoomServer roomServer) {
        this.roomServer = roomServer;
        this.serviceApi = roomServer.getServiceApi();
        this.userManager = roomServer.getUserManager();
        allCheckInContext = new ArrayList<>();
        wsConnector = roomServer.getWsConnector();
        wsConnector.addListener(wsListener);
        checkInObserver = new CheckInObserver();
        checkInObserver.addListener(checkInListener);

        eventBus = roomServer.getEventBus();
        BusHelper.register(eventBus, this);
    }

    /**
     * Sends the same device id update as onConnected, so the server gets it both when the user
     * registers and whenever the socket connects.
     */
    @Subscribe
    public void onEvent(MessageWrapper msgWrapper) {
        if (msgWrapper.mCode == MessageWrapper.Code.USER_REGISTERED) {
            serviceApi.postDidUpdate(ServerUtil.castStr2Long(wsConnector.getRealDeviceId()));
        }
    }

    WSListener wsListener = new WSListener() {
        @Override
        public void onConnected(long conId) {
            serviceApi.postDidUpdate(ServerUtil.castStr2Long(wsConnector.getRealDeviceId()));
        }

        @Override
        public void onReceiveMsg(WsChannelMsg msg) {
            String body = new String(msg.getPayload());
            // 27: check-in status changed, 97: check-in notification
            if (msg.getMethod() == 27) {
                // Marks the matching check-in as ended by zeroing its remaining time and copying
                // the new status. Only the first match is updated, and an unknown id is ignored.
                CheckInStatusChangeResult statusChangeRsp = JSONUtil.parse(body, CheckInStatusChangeResult.class);
                for (CheckInContext ctx : allCheckInContext) {
                    if (StringUtils.equals(ctx.getCheckInId(), statusChangeRsp.getCheckInID())) {
                        ctx.setLeftTimeToDeadLine(0);
                        ctx.setStatus(statusChangeRsp.getCheckInStatus());
                        return;
                    }
                }
            } else if (msg.getMethod() == 97) {
                // A notification for a known check-in sets its checked flag to 1 with true as the
                // second argument, whereas the server lookup in onNewCheckIn passes false.
                CheckInNotifyResult checkInNotify = JSONUtil.parse(body, CheckInNotifyResult.class);
                for (CheckInContext ctx : allCheckInContext) {
                    if (StringUtils.equals(ctx.getCheckInId(), checkInNotify.getCheckInId())) {
                        ctx.setIsChecked(1, true);
                        return;
                    }
                }
            }
        }

        @Override
        public void onConnectFailed(String traceId, String logId) {

        }
    };

    /**
     * onNewCheckIn does nothing here; only the offline callback acts.
     */
    CheckInListener checkInListener = new CheckInListener() {
        @Override
        public void onNewCheckIn(CheckInContext checkInContext) {
        }

        @Override
        public void onCheckInOffline(BDLForceOfflineReason reason) {
            offline();
        }
    };

    /**
     * Reports a forced offline with the un-check-in reason to the host's live room status
     * listener, if one is set. The reason passed in by the observer is not used.
     */
    private void offline() {
        if (CustomSettings.Holder.mSettings.getLiveRoomStatusListener() != null) {
            CustomSettings.Holder.mSettings.getLiveRoomStatusListener()
                    .onUserForceOffline(serviceApi.getActivityId(), BDLForceOfflineReason.BDLiveForceOfflineReasonUnCheckIn);
        }
    }


    public CheckInObserver getCheckInObserver() {
        return checkInObserver;
    }

    /**
     * Contexts whose status is not exactly "Export" are dropped with no notification and no
     * countdown.
     */
    public void onNewCheckIn(final CheckInContext checkInContext) {
        if (StringUtils.equals(checkInContext.getStatus(), "Export")) {
            allCheckInContext.add(checkInContext);
        }
        else {
            return;
        }
        // Deadline in milliseconds: start seconds, plus deadline minutes, plus extra seconds. For
        // example, start 1000, deadline 2 and seconds 30 give 1000000 + 120000 + 30000 = 1150000.
        checkInContext.setLocalDeadlineTime(checkInContext.getStartTime() * 1000L
                + checkInContext.getDeadLine() * 60 * 1000L
                + checkInContext.getDeadlineSecond() * 1000L);
        checkInContext.startCountDown();
        // Only a registered user whose IsChecked is -1 triggers a server lookup. onNewCheckInIng
        // runs exactly once either way: after the reply, after a failure (keeping the old flag),
        // or right away.
        if (userManager.isRegistered() && checkInContext.getIsChecked() == -1) {
            serviceApi.getCheckInMessage(checkInContext.getCheckInId(), new ServiceApi.ResultCallback<CheckInMessageResponse>() {
                @Override
                public void onSuccess(CheckInMessageResponse response) {
                    checkInContext.setIsChecked(response.getResult().getIsChecked(), false);
                    onNewCheckInIng(checkInContext);
                }

                @Override
                public void onFailed(int errCode, String errMsg) {
                    onNewCheckInIng(checkInContext);
                }
            });
        } else {
            onNewCheckInIng(checkInContext);
        }
    }

    /**
     * Replaces the current check-in only if the new one is at least as new by server create
     * timestamp. With equal timestamps the later call wins, and an older context arriving late is
     * neither published nor shown.
     */
    private void onNewCheckInIng(CheckInContext checkInContext) {
        if (mCheckInContext == null || mCheckInContext.getServerCreateTimeStamp() <= checkInContext.getServerCreateTimeStamp()) {
            mCheckInContext = checkInContext;
            notifyUpdate();
            if (checkInContext.getIsChecked()!=1){
                // 没有签到才弹出
                addShowDialogTask(checkInContext);
            }

        }
    }

    /**
     * Clears and publishes null only when the ids match. The context stays in allCheckInContext,
     * and any dialog already queued for it still shows.
     */
    public void onDeleteCheckIn(CheckInContext checkInContext) {
        if (mCheckInContext != null && StringUtils.equals(mCheckInContext.getCheckInId(), checkInContext.getCheckInId())) {
            mCheckInContext = null;
            notifyUpdate();
        }
    }

    /**
     * put on this unbounded queue does not block. A dialog opens at once only when none is
     * showing; otherwise it waits for the dismiss chain, and an interrupt just prints the stack
     * trace.
     */
    public void addShowDialogTask(CheckInContext checkInContext) {
        try {
            checkInDialogTaskQueue.put(checkInContext);
            if (!isShowing) {
                pollDialogTask();
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    /**
     * Each dismissal re-enters this method, draining the queue one dialog at a time. If showDialog
     * returns null the chain stops with isShowing false, and the remaining entries wait for the
     * next addShowDialogTask.
     */
    private void pollDialogTask() {
        CheckInContext checkvoteContent = checkInDialogTaskQueue.poll();
        if (checkvoteContent == null) {
            isShowing = false;
            return;
        }
        CheckInDetailDialog dialog = CheckInDetailDialog.showDialog(roomServer.getContext(), checkvoteContent);
        if (dialog == null) {
            isShowing = false;
            return;
        }
        isShowing = true;
        dialog.setOnDismissListener(dialog1 -> pollDialogTask());
    }

    /**
     * Publishes the current check-in to the observer's listeners, possibly null.
     */
    private void notifyUpdate() {
        checkInObserver.onNewCheckIn(mCheckInContext);
    }

    /**
     * Stops every countdown, drops queued dialogs and detaches all listeners and the bus
     * subscription. The contexts themselves remain in allCheckInContext.
     */
    public void destroy() {
        for (CheckInContext ctx : allCheckInContext) {
            ctx.stopCountDown();
        }
        checkInDialogTaskQueue.clear();
        checkInObserver.clearListeners();
        wsConnector.removeListener(wsListener);
        mCheckInContext = null;
        BusHelper.unRegister(eventBus, this);
    }
}
