/*
 * Pairs response metadata with a GiftPointResult to form the reward-point reply. It extends no
 * base class and keeps package-private fields, so both accessors are defined here; both fields
 * start null.
 */
package com.bytedance.live.sdk.player.model.vo.server;

import com.bytedance.live.sdk.player.model.vo.generate.ResponseMetadata;

public class GiftRewardPoint  {

    ResponseMetadata ResponseMetadata;
    GiftPointResult Result;

    public ResponseMetadata getResponseMetadata() {
        return ResponseMetadata;
    }

    public void setResponseMetadata(ResponseMetadata responseMetadata) {
        ResponseMetadata = responseMetadata;
    }

    public GiftPointResult getResult() {
        return Result;
    }

    public void setResult(GiftPointResult result) {
        Result = result;
    }
}
