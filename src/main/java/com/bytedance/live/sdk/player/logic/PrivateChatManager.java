/*
 * Keeps a private chat session in step with the menu config that arrives through event bus
 * polling. When the menu id becomes non-zero and the user is registered, it closes any earlier
 * session, starts a new one on the server and then listens for websocket messages. Incoming
 * messages are accepted only when they continue the msgId sequence from lastMsgId. A gap instead
 * schedules a list fetch one second later on the main handler, and that fetch repeats until the
 * server's latest id is reached. New batches are appended to chatMsgList and older pages are
 * inserted at its front, with observers told of each change.
 */
package com.bytedance.live.sdk.player.logic;

import android.os.Handler;

import com.bytedance.common.wschannel.model.WsChannelMsg;
import com.bytedance.live.common.interfaces.Consumer;
import com.bytedance.live.common.utils.JSONUtil;
import com.bytedance.live.common.utils.ServerUtil;
import com.bytedance.live.common.ws.WSListener;
import com.bytedance.live.sdk.player.ServiceApi;
import com.bytedance.live.sdk.player.TVULiveRoomServer;
import com.bytedance.live.sdk.player.listener.PrivateChatObserver;
import com.bytedance.live.sdk.player.logic.data.MessageWrapper;
import com.bytedance.live.sdk.player.model.SingleCommentModel;
import com.bytedance.live.sdk.player.model.vo.generate.PrivateChatConfig;
import com.bytedance.live.sdk.player.model.vo.generate.PrivateChatMsg;
import com.bytedance.live.sdk.player.model.vo.response.PrivateMsgListResponse;
import com.bytedance.live.sdk.player.model.vo.response.StatusResponse;
import com.bytedance.live.sdk.player.model.vo.server.PrivateMsgListResult;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class PrivateChatManager extends BaseServerManager {

    Handler mainHandler;
    PrivateChatConfig privateChatConfig = new PrivateChatConfig();
    PrivateChatObserver observer;
    /**
     * getChatMsgList returns this same list object, so callers see every later addition and clear.
     */
    List<SingleCommentModel> chatMsgList = new ArrayList<>();
    /**
     * Holds the id (not the msgId) of the earliest message held, with 0 meaning none yet; it is
     * the cursor requestOldMsg pages back from.
     */
    long firstId;
    /**
     * Holds the msgId of the newest accepted message, with 0 meaning nothing has been received
     * since the session was reset, so the next batch is taken whole.
     */
    long lastMsgId;
    /**
     * Guards against repeating the start and close callbacks and against adding the websocket
     * listener twice when the server start succeeds more than once.
     */
    boolean privateChatStarted;
    boolean userRegistered;

    public PrivateChatManager(TVULiveRoomServer server) {
        super(server);

        // Registration is what routes MessageWrapper events to onEvent; destroy undoes it.
        BusHelper.register(eventBus, this);
        observer = new PrivateChatObserver();
        mainHandler = server.getHandler();

    }

    @Subscribe
    public void onEvent(MessageWrapper messageWrapper) {
        switch (messageWrapper.mCode) {
            case POLLING_DATA:
                // A null config, or one equal to the current config, is dropped so that observers
                // hear only real changes.
                PrivateChatConfig config = server.getActivityResult().getMenus().getPrivateChatConfig();
                if (config == null) {
                    return;
                }
                if (privateChatConfig.equals(config)) {
                    return;
                }
                updatePrivateChatConfig(config);
                break;
            case USER_REGISTERED:
                // Config may already have enabled the chat while the session waited for
                // registration, so the session starts here in that case.
                userRegistered = true;
                if (privateChatConfig.getMenuId() > 0) {
                    newPrivateChat();
                }
                break;
        }
    }

    private void updatePrivateChatConfig(PrivateChatConfig config) {
        // Only a change of menu id opens or closes the session, while any other field change just
        // notifies the observer. For example, 5 to 0 closes, 0 to 5 with a registered user starts
        // a new session, and 5 to 5 only notifies.
        long oldMenuId = privateChatConfig.getMenuId();
        privateChatConfig = config;
        observer.onPrivateChatConfigChanged(config);
        if (oldMenuId != config.getMenuId()) {
            if (config.getMenuId() == 0) {
                closePrivateChat();
            } else {
                if (userRegistered) {
                    newPrivateChat();
                }
            }
        }
    }

    private void newPrivateChat() {
        // Closing first resets the list and both ids, so the new session counts messages from
        // zero.
        closePrivateChat();
        startPrivateChat();
    }

    private void startPrivateChat() {
        serviceApi.startPrivateChat(ServerUtil.castStr2Long(wsConnector.getRealDeviceId()), new ServiceApi.ResultCallback<StatusResponse>() {
            @Override
            public void onSuccess(StatusResponse resp) {
                // Only the first success marks the session started and attaches the listener.
                // Every success schedules a list fetch to pick up messages sent while nothing was
                // listening. Failures are ignored.
                if (ServerUtil.is(resp.getResult().getStatus())) {
                    if (!privateChatStarted) {
                        privateChatStarted = true;
                        observer.onPrivateChatStart();
                        wsConnector.addListener(wsListener);
                    }
                    postGetPrivateChatMsg();
                }
            }

            @Override
            public void onFailed(int code, String msg) {}
        });
    }

    WSListener wsListener = new WSListener() {

        @Override
        public void onConnected(long seq) {
            // After a reconnect the server start is repeated, which also schedules a catch-up
            // fetch.
            if (privateChatConfig.getMenuId() > 0 && userRegistered) {
                startPrivateChat();
            }
        }

        @Override
        public void onReceiveMsg(WsChannelMsg msg) {
            handleWsMessage(msg);
        }

        @Override
        public void onConnectFailed(String code, String msg) {

        }
    };

    private void postGetPrivateChatMsg() {
        // Removing the pending runnable first means a burst of requests collapses into one fetch,
        // one second after the last request.
        mainHandler.removeCallbacks(getListRunnable);
        mainHandler.postDelayed(getListRunnable, 1000L);
    }

    Runnable getListRunnable = this::getPrivateChatList;

    private void closePrivateChat() {
        // The listener is detached and the state is reset before the close callback, so the
        // observer sees an empty list.
        wsConnector.removeListener(wsListener);
        chatMsgList.clear();
        firstId = 0;
        lastMsgId = 0;
        if (privateChatStarted) {
            privateChatStarted = false;
            observer.onPrivateChatClose();
        }
    }

    private void handleWsMessage(WsChannelMsg channelMsg) {
        // only channel method 80 carries private chat messages
        if (channelMsg.getMethod() != 80) {
            return;
        }
        String payloadType = channelMsg.getPayloadType();
        if (!payloadType.equals("json")) {
            return;
        }
        byte[] payload = channelMsg.getPayload();
        if (payload == null) {
            return;
        }
        PrivateChatMsg privateChatMsg = JSONUtil.parse(new String(payload), PrivateChatMsg.class);
        // With lastMsgId 10, msgId 11 is appended directly. msgId 13 means 11 and 12 are missing,
        // so a fetch is scheduled. msgId 10 or lower is a duplicate and is dropped.
        if (privateChatMsg.getMsgId() == lastMsgId + 1) {
            List<PrivateChatMsg> list = new ArrayList<>();
            list.add(privateChatMsg);
            addNewPrivateChatMsg(list);
        } else if (privateChatMsg.getMsgId() > lastMsgId) {
            postGetPrivateChatMsg();
        }
    }

    private void getPrivateChatList() {
        // Asks for up to 20 messages after lastMsgId and keeps asking while lastMsgId stays below
        // the latest id the server reports.
        serviceApi.getPrivateChatMsgList(20, lastMsgId, new ServiceApi.ResultCallback<PrivateMsgListResponse>() {
            @Override
            public void onSuccess(PrivateMsgListResponse resp) {
                PrivateMsgListResult result = resp.getResult();
                if (ServerUtil.is(result.getStatus())) {
                    addNewPrivateChatMsg(result.getMsgList());
                    if (lastMsgId < result.getLatestMsgId()) {
                        postGetPrivateChatMsg();
                    }
                }
            }
            @Override
            public void onFailed(int code, String msg) {}
        });
    }

    /**
     * Synchronized because both the websocket callback and the list fetch callback feed this
     * method.
     */
    private synchronized void addNewPrivateChatMsg(List<PrivateChatMsg> msgList) {
        if (ServerUtil.isCollectionEmpty(msgList)) {
            return;
        }
        // When lastMsgId is 0 the whole batch is accepted without trimming.
        if (lastMsgId != 0) {
            // keep only the messages following the last one received
            int index = msgList.size();
            for (int i = 0; i < msgList.size(); i++) {
                PrivateChatMsg msg = msgList.get(i);
                if (msg.getMsgId() == lastMsgId + 1) {
                    index = i;
                    break;
                }
            }
            msgList = msgList.subList(index, msgList.size());
        }
        if (ServerUtil.isCollectionEmpty(msgList)) {
            return;
        }
        // firstId is set only by the first batch of a session; after that, only requestOldMsg
        // moves it.
        if (firstId == 0) {
            firstId = msgList.get(0).getId();
        }
        lastMsgId = msgList.get(msgList.size() - 1).getMsgId();
        List<SingleCommentModel> list = convertList(msgList);
        chatMsgList.addAll(list);
        observer.onNewMessage(list);
    }

    /**
     * Adds a local echo of the user's text. No msgId is set and nothing is sent to the server
     * here, so lastMsgId and firstId stay unchanged.
     */
    public void sendFakeMsg(String text) {
        PrivateChatMsg myMsg = new PrivateChatMsg();
        myMsg.setTextContent(text);
        myMsg.setNickname(serviceApi.getNickName());
        myMsg.setFrom(serviceApi.getUserId());
        myMsg.setCreateTime(System.currentTimeMillis());
        List<SingleCommentModel> list = convertList(Collections.singletonList(myMsg));
        chatMsgList.addAll(list);
        observer.onNewMessage(list);
    }

    private List<SingleCommentModel> convertList(List<PrivateChatMsg> msgList) {
        List<SingleCommentModel> list = new ArrayList<>();
        for (PrivateChatMsg msg : msgList) {
            SingleCommentModel commentModel = new SingleCommentModel();
            commentModel.setPrivateChatData(msg);
            list.add(commentModel);
        }
        return list;
    }

    public List<SingleCommentModel> getChatMsgList() {
        return chatMsgList;
    }

    public PrivateChatConfig getPrivateChatConfig() {
        return privateChatConfig;
    }

    public boolean isPrivateChatStarted() {
        return privateChatStarted;
    }

    public boolean isPrivateChatEnable() {
        return privateChatConfig.getMenuId() > 0;
    }

    public PrivateChatObserver getObserver() {
        return observer;
    }

    public void requestOldMsg(Consumer<List<SingleCommentModel>> consumer) {
        List<SingleCommentModel> models = new ArrayList<>();
        // Each outcome calls the consumer, with an empty list on failure or on an empty page. The
        // page is reversed so that its first element supplies the new firstId and it is prepended
        // in the order kept by chatMsgList.
        serviceApi.searchOldPrivateChatMsg(20, firstId, new ServiceApi.ResultCallback<PrivateMsgListResponse>() {
            @Override
            public void onSuccess(PrivateMsgListResponse resp) {
                List<PrivateChatMsg> list = resp.getResult().getMsgList();
                if (ServerUtil.isCollectionEmpty(list)) {
                    consumer.accept(models);
                    return;
                }
                Collections.reverse(list);
                firstId = list.get(0).getId();
                List<SingleCommentModel> value = convertList(list);
                chatMsgList.addAll(0, value);
                consumer.accept(value);
            }

            @Override
            public void onFailed(int code, String msg) {
                consumer.accept(models);
            }
        });
    }

    public void destroy() {
        // Unregistering before closing stops polling events from restarting the session after it
        // is torn down.
        BusHelper.unRegister(eventBus, this);
        closePrivateChat();
    }
}
