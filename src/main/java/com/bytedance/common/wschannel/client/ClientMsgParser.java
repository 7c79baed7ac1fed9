/*
 * Turns broadcast Intents from the WebSocket channel service into calls on a ParserListener,
 * choosing the path by the Intent action. A connection Intent maps the service's integer state to
 * a ConnectionState, pushes it through syncState, raises a ConnectEvent and then reports link
 * progress; the sync action only pushes states for a list of sockets. Link-progress Intents go to
 * the listener held by WsConstants. Payload and send-result Intents are packed into a Message with
 * what 40 or 41, which handleWsChannelMsg unpacks into onReceive or onSendResult. Errors are
 * caught and printed or dropped, so parse returns normally.
 */
package com.bytedance.common.wschannel.client;

import android.content.Intent;
import android.os.Message;
import android.os.Parcelable;
import android.text.TextUtils;

import com.bytedance.common.utility.Logger;
import com.bytedance.common.wschannel.WsConstants;
import com.bytedance.common.wschannel.event.ConnectEvent;
import com.bytedance.common.wschannel.event.ConnectionState;
import com.bytedance.common.wschannel.model.SocketState;
import com.bytedance.common.wschannel.model.WsChannelMsg;

import java.util.List;

import org.json.JSONObject;

public class ClientMsgParser {
    /**
     * Receives each parsed result; it is not null-checked, so a null listener makes every callback
     * throw, and the catch blocks swallow that.
     */
    private final ParserListener mListener;

    public ClientMsgParser(final ParserListener listener) {
        mListener = listener;
    }

    public interface ParserListener {
        void syncState(int channelId, ConnectionState state);

        void onReceive(WsChannelMsg wsChannelMsg);

        void replySendMsgResult(WsChannelMsg msg, boolean isSucc);

        void onSendResult(String payloadMd5, boolean sendResult);

        void onReceiveConnectEvent(ConnectEvent connectEvent, JSONObject jsonObject);
    }

    public void parse(Intent intent) {
        try {
            final String action = intent.getAction();

            if ("com.bytedance.article.wschannel.receive.connection".equals(action)) {
                // Set before reading the extra so the Parcelable can be unmarshalled into
                // SocketState.
                intent.setExtrasClassLoader(SocketState.class.getClassLoader());
                final SocketState connectionState = intent.getParcelableExtra("connection");

                try {
                    // A missing connection extra makes getChannelId throw; the inner catch prints
                    // it and skips the event and the progress report.
                    ConnectionState state = syncConnectState(connectionState.getChannelId(), connectionState.getConnectionState());

                    mListener.onReceiveConnectEvent(new ConnectEvent(state, connectionState.getChannelType(), connectionState.getChannelId()), connectionState.toJson());

                    // Runs after onReceiveConnectEvent, so the listener sees the event before link
                    // progress is reported.
                    reportLinkProgressOnConnection(state);
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            } else if ("com.bytedance.article.wschannel.syncconnectstate".equals(action)) {
                Logger.d("AbsWsClientService", "sync socket state");

                intent.setExtrasClassLoader(SocketState.class.getClassLoader());
                // A null list or null entries are skipped; each entry only updates state, with no
                // ConnectEvent and no progress report.
                final List<SocketState> items = intent.getParcelableArrayListExtra("connection");
                if (items != null) {
                    for (SocketState socketState : items) {
                        if (socketState != null) {
                            syncConnectState(socketState.getChannelId(), socketState.getConnectionState());
                        }
                    }
                }
            } else if ("com.bytedance.article.wschannel.receive.progress".equals(action)) {
                Logger.d("AbsWsClientService", "link process");
                String linkProgressJsonStr = intent.getStringExtra("link_progress");
                try {
                    JSONObject linkProgressMsg = new JSONObject(linkProgressJsonStr);
                    // remove both reads the event type and strips it, so the listener gets only
                    // the remaining fields: {link_progress: X, a: 1} yields type X with {a: 1}. A
                    // missing or empty type skips the call, and parse errors are dropped silently.
                    String eventType = (String) linkProgressMsg.remove("link_progress");
                    if (!TextUtils.isEmpty(eventType) && WsConstants.getLinkProgressChangeListener() != null) {
                        WsConstants.getLinkProgressChangeListener().onLinkProgressChange(eventType, linkProgressMsg);
                    }
                } catch (Exception e) {
                }
            } else {
                // Lets the payload extra be unparcelled as WsChannelMsg.
                intent.setExtrasClassLoader(WsChannelMsg.class.getClassLoader());

                if ("com.bytedance.article.wschannel.receive.payload".equals(action)) {
                    final WsChannelMsg wsChannelMsg = intent.getParcelableExtra("payload");

                    // 40: received payload
                    Message msg = new Message();
                    // The what code is the contract with handleWsChannelMsg: 40 leads to onReceive
                    // and 41 to onSendResult.
                    msg.what = 40;

                    msg.getData().putParcelable("payload", wsChannelMsg);
                    handleWsChannelMsg(msg);
                } else if ("com.bytedance.article.wschannel.send.payload".equals(action)) {
                    String payloadMd5 = intent.getStringExtra("payload_md5");
                    // An absent extra counts as a successful send.
                    boolean isSucc = intent.getBooleanExtra("send_result", true);

                    // 41: send result
                    Message msg = new Message();
                    msg.what = 41;

                    msg.getData().putString("payload_md5", payloadMd5);
                    msg.getData().putBoolean("send_result", isSucc);
                    handleWsChannelMsg(msg);
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        if (Logger.debug()) {
            // Outside the try, so it runs even after a caught error; -1 means the Intent carried
            // no msg_count.
            Logger.d("AbsWsClientService", "count = " + intent.getIntExtra("msg_count", -1));
        }
    }

    /**
     * Maps 0 to 4 onto UNKNOWN, CONNECTING, CONNECT_FAILED, CONNECT_CLOSED and CONNECTED; any
     * other value, such as 7, stays CONNECTION_UNKNOWN. It also notifies the listener before
     * returning, so every caller syncs state as a side effect.
     */
    private ConnectionState syncConnectState(int channelId, int state) {
        ConnectionState connectionState = ConnectionState.CONNECTION_UNKNOWN;

        if (state == 0) {
            connectionState = ConnectionState.CONNECTION_UNKNOWN;
        } else if (state == 1) {
            connectionState = ConnectionState.CONNECTING;
        } else if (state == 2) {
            connectionState = ConnectionState.CONNECT_FAILED;
        } else if (state == 3) {
            connectionState = ConnectionState.CONNECT_CLOSED;
        } else if (state == 4) {
            connectionState = ConnectionState.CONNECTED;
        }

        if (Logger.debug()) {
            Logger.d("AbsWsClientService", "state = " + state + " connectionState = " + connectionState);
        }

        mListener.syncState(channelId, connectionState);

        return connectionState;
    }

    /**
     * Unpacks the Message built in parse; what values other than 40 and 41 are ignored.
     */
    private void handleWsChannelMsg(Message msg) {
        if (msg == null) {
            return;
        }

        try {
            // Lets the Bundle unparcel WsChannelMsg; the instanceof check below also drops a null
            // payload.
            msg.getData().setClassLoader(WsChannelMsg.class.getClassLoader());
            if (msg.what == 40) {
                Parcelable payload = msg.getData().getParcelable("payload");
                if (payload instanceof WsChannelMsg) {
                    final WsChannelMsg wsChannelMsg = (WsChannelMsg) payload;
                    if (Logger.debug()) {
                        Logger.d("AbsWsClientService", "get wsChannelMsg = " + wsChannelMsg.toString());
                    }

                    mListener.onReceive(wsChannelMsg);
                }

            } else if (msg.what == 41) {
                String payloadMd5 = msg.getData().getString("payload_md5");
                boolean sendResult = msg.getData().getBoolean("send_result");
                if (Logger.debug()) {
                    Logger.d("AbsWsClientService", "get payloadMd5 = " + payloadMd5 + " sendResult = " + sendResult);
                }

                mListener.onSendResult(payloadMd5, sendResult);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Only CONNECTED (lp_status 0) and CONNECT_FAILED (lp_status 1) are reported, under the event
     * CMP_RECEIVE_CONNECTION; a CONNECTING state, for example, leaves 99 and sends nothing.
     * Nothing is sent without a registered listener, and JSON or listener errors are swallowed.
     */
    private void reportLinkProgressOnConnection(ConnectionState state) {
        // 99 means the state is not reported
        int reportRet = 99;
        switch (state) {
            case CONNECTED:
                reportRet = 0;
                break;
            case CONNECT_FAILED:
                reportRet = 1;
                break;
        }
        if (reportRet != 99 && WsConstants.getLinkProgressChangeListener() != null) {
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("lp_status", reportRet);

                WsConstants.getLinkProgressChangeListener().onLinkProgressChange("CMP_RECEIVE_CONNECTION", jsonObject);
            } catch (Exception e) {
            }
        }
    }
}
