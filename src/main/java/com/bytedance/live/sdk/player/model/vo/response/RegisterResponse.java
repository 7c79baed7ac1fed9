/*
 * Response with a RegisterResult in Result, plus inherited metadata.
 */
package com.bytedance.live.sdk.player.model.vo.response;

import com.bytedance.live.sdk.player.model.vo.generate.RegisterResult;

public class RegisterResponse extends BaseResponse {
    /**
     * This field has package access rather than private, so other classes in this package can
     * reach it directly.
     */
    RegisterResult Result;

    public RegisterResult getResult() {
        return Result;
    }

    public void setResult(RegisterResult result) {
        Result = result;
    }
}
