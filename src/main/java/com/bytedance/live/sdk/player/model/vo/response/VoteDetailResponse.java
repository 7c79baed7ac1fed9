/*
 * Adds a VoteContext result to BaseResponse; the result stays null until setResult is called.
 */
package com.bytedance.live.sdk.player.model.vo.response;

import com.bytedance.live.sdk.player.model.vo.generate.VoteContext;

public class VoteDetailResponse extends BaseResponse{

    private VoteContext Result;


    public VoteContext getResult() {
        return Result;
    }

    public void setResult(VoteContext result) {
        Result = result;
    }
}
