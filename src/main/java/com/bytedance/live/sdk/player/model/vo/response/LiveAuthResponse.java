/*
 * Response whose Result is a LiveUser object, plus metadata from BaseResponse.
 */
package com.bytedance.live.sdk.player.model.vo.response;

import com.bytedance.live.sdk.player.model.vo.generate.LiveUser;

public class LiveAuthResponse extends BaseResponse{
    private LiveUser Result;

    public LiveUser getResult() {
        return Result;
    }

    public void setResult(LiveUser result) {
        Result = result;
    }
}
