/* Stand-in for the WebSocket channel SDK's message (com.bytedance.common.wschannel), which is not
 * served: one message of the room's real-time channel. Only the members the live SDK calls. */
package com.bytedance.common.wschannel.model;

import java.nio.charset.StandardCharsets;

public class WsChannelMsg {

    private final int method;
    private final String payloadType;
    private final byte[] payload;

    public WsChannelMsg(int method, String payloadType, byte[] payload) {
        this.method = method;
        this.payloadType = payloadType;
        this.payload = payload == null ? new byte[0] : payload;
    }

    public WsChannelMsg(int method, String payloadType, String payload) {
        this(method, payloadType, payload == null ? null : payload.getBytes(StandardCharsets.UTF_8));
    }

    /** What the message is about (e.g. 21 clear the comments, 25 a new image-text message). */
    public int getMethod() {
        return method;
    }

    /** "json" for JSON payloads. */
    public String getPayloadType() {
        return payloadType;
    }

    public byte[] getPayload() {
        return payload;
    }
}
