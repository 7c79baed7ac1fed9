/*
 * Wraps a single int status code in a BaseResult; values are stored unchecked and default to 0.
 */
package com.bytedance.live.sdk.player.model.vo.server;

public class StatusResult extends BaseResult {

    private int Status;     //状态码

    public int getStatus() {
        return Status;
    }

    public void setStatus(int status) {
        Status = status;
    }
}
