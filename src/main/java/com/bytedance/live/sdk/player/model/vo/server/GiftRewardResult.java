/*
 * Pairs response metadata with a GiftResult for a gift reward reply. It declares its own metadata
 * accessors rather than inheriting them, and both private fields are null until set.
 */
package com.bytedance.live.sdk.player.model.vo.server;

import com.bytedance.live.sdk.player.model.vo.generate.GiftResult;
import com.bytedance.live.sdk.player.model.vo.generate.ResponseMetadata;

public class GiftRewardResult {

    private ResponseMetadata ResponseMetadata;
    private GiftResult Result;

    public ResponseMetadata getResponseMetadata() {
        return ResponseMetadata;
    }

    public void setResponseMetadata(ResponseMetadata responseMetadata) {
        ResponseMetadata = responseMetadata;
    }

    /**
     * Null when no result was populated; check before dereferencing.
     */
    public GiftResult getResult() {
        return Result;
    }

    public void setResult(GiftResult result) {
        Result = result;
    }

}
