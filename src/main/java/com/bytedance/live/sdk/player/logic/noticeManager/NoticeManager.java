/*
 * Listens on a WebSocket connection for system messages and turns them into NoticeListener
 * callbacks. init registers the inner WSListener with a WSConnector. Each received frame is
 * filtered by method and payload type and then decoded as a JSON list of SystemMessage. Each entry
 * is then routed by its send type to the matching NoticeObserver method. Listener registration
 * goes to the same observer, so listeners added before or after init receive the same notices.
 */
package com.bytedance.live.sdk.player.logic.noticeManager;

import android.util.Log;

import com.bytedance.common.wschannel.model.WsChannelMsg;
import com.bytedance.live.common.interfaces.MonitorAble;
import com.bytedance.live.common.utils.JSONUtil;
import com.bytedance.live.common.ws.WSConnector;
import com.bytedance.live.common.ws.WSListener;
import com.bytedance.live.sdk.player.model.vo.Award;
import com.bytedance.live.sdk.player.model.vo.CustomNotice;
import com.bytedance.live.sdk.player.model.vo.GiftCommentSendMsg;
import com.bytedance.live.sdk.player.model.vo.SystemMessage;
import com.bytedance.live.sdk.player.model.vo.generate.AwardContext;
import com.bytedance.live.sdk.player.model.vo.generate.LiveUser;

import java.util.List;

public class NoticeManager implements MonitorAble<NoticeListener> {
    private final String TAG = getClass().getSimpleName();
    /**
     * The single fan-out point: both the socket callback path and add, remove and clear act on
     * this one observer.
     */
    NoticeObserver noticeObserver = new NoticeObserver();

    WSListener wsListener = new WSListener() {
        @Override
        public void onConnected(long wsChannelId) {

        }

        @Override
        public void onReceiveMsg(WsChannelMsg wsChannelMsg) {

            if (wsChannelMsg.getMethod() != 34) {
                return;
            }

            // The filters run before any decoding, so the payload is read only for method-34
            // frames of type "json".
            if (!wsChannelMsg.getPayloadType().equals("json")) {
                return;
            }

            byte[] payload = wsChannelMsg.getPayload();
            if (payload == null) {
                return;
            }
            // new String(payload) uses the platform default charset, which is UTF-8 on Android.
            String json = new String(payload);
            Log.d(TAG, "onReceiveMsg: " + json);
            // If toList returns null the frame produces no callbacks at all. Otherwise the
            // messages are dispatched in list order, synchronously on the thread that called
            // onReceiveMsg.
            List<SystemMessage> list = JSONUtil.toList(json, SystemMessage.class);
            if (list != null) {
                for (SystemMessage systemMessage : list) {
                    dispatchSystemMessage(systemMessage);
                }
            }
        }

        @Override
        public void onConnectFailed(String wsChannelId, String json) {

        }
    };

    /**
     * Maps each send type to a payload class and a callback. Type 3 is first parsed as an
     * AwardContext and then wrapped in an Award. Any type not listed, such as 4 or 5, is dropped
     * silently.
     */
    private void dispatchSystemMessage(SystemMessage message) {
        switch (message.getSendType()) {
            // user joined
            case 1: {
                // The parsed value is forwarded as is; there is no null check at this point, and
                // the same holds for the other cases.
                LiveUser liveUser = JSONUtil.parse(message.getSendMsg(), LiveUser.class);
                noticeObserver.onUserJoinNotice(liveUser);
                break;
            }

            // gift comment
            case 2: {
                GiftCommentSendMsg sendMsg = JSONUtil.parse(message.getSendMsg(), GiftCommentSendMsg.class);
                noticeObserver.onGiftCommentNotice(sendMsg);
                break;
            }

            // award
            case 3: {
                AwardContext awardContext = JSONUtil.parse(message.getSendMsg(), AwardContext.class);
                // Listeners receive an Award built by fillInfo, never the raw AwardContext.
                Award award = new Award();
                award.fillInfo(awardContext);
                noticeObserver.onAwardNotice(award);
                break;
            }

            // custom notice
            case 6: {
                CustomNotice customNotice = JSONUtil.parse(message.getSendMsg(), CustomNotice.class);
                noticeObserver.onCustomNotice(customNotice);
                break;
            }
            default:
                break;
        }
    }

    /**
     * No frames reach wsListener until this runs, although listeners can already be added
     * beforehand.
     */
    public void init(WSConnector wsConnector) {
        wsConnector.addListener(wsListener);
    }

    /**
     * Listener management only touches the observer and does not depend on whether init has run.
     */
    @Override
    public void addListener(NoticeListener noticeListener) {
        noticeObserver.addListener(noticeListener);
    }

    @Override
    public void removeListener(NoticeListener noticeListener) {
        noticeObserver.removeListener(noticeListener);
    }

    @Override
    public void clearListeners() {
        noticeObserver.clearListeners();
    }

}
