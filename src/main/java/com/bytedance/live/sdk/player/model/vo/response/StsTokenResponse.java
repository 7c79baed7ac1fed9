/*
 * Response whose Result is an StsToken object, plus inherited metadata.
 */
package com.bytedance.live.sdk.player.model.vo.response;

import com.bytedance.live.sdk.player.model.vo.generate.StsToken;

public class StsTokenResponse extends BaseResponse {
    private StsToken Result;

    public StsToken getResult() {
        return Result;
    }

    public void setResult(StsToken result) {
        Result = result;
    }
}
