/*
 * Server result that adds one boolean Status flag to the fields of BaseResult.
 */
package com.bytedance.live.sdk.player.model.vo;

import com.bytedance.live.sdk.player.model.vo.server.BaseResult;

public class BooleanStatusResult extends BaseResult{
    private boolean Status;
    public boolean isStatus() {
        return Status;
    }

    public void setStatus(boolean status) {
        Status = status;
    }
}
