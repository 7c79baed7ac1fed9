/*
 * Base of every response class here, holding the ResponseMetadata object; each subclass adds its
 * own Result field with its own type.
 */
package com.bytedance.live.sdk.player.model.vo.response;

import com.bytedance.live.sdk.player.model.vo.generate.ResponseMetadata;

public class BaseResponse {
    private ResponseMetadata ResponseMetadata;

    public ResponseMetadata getResponseMetadata() {
        return ResponseMetadata;
    }

    public void setResponseMetadata(ResponseMetadata responseMetadata) {
        ResponseMetadata = responseMetadata;
    }
}
