/*
 * Response whose Result is a list of AwardContext items; it stays null until setResult stores the
 * given list reference.
 */
package com.bytedance.live.sdk.player.model.vo.response;

import com.bytedance.live.sdk.player.model.vo.generate.AwardContext;

import java.util.List;

public class AwardListResponse extends BaseResponse {
    private List<AwardContext> Result;

    public List<AwardContext> getResult() {
        return Result;
    }

    public void setResult(List<AwardContext> result) {
        Result = result;
    }
}
