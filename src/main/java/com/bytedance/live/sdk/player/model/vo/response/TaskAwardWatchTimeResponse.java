/*
 * Response whose Result holds a TaskAwardWatchTimeResult; it stays null until setResult is called.
 */
package com.bytedance.live.sdk.player.model.vo.response;

import com.bytedance.live.sdk.player.model.vo.server.TaskAwardWatchTimeResult;

public class TaskAwardWatchTimeResponse extends BaseResponse {
    private TaskAwardWatchTimeResult Result;

    public TaskAwardWatchTimeResult getResult() {
        return Result;
    }

    public void setResult(TaskAwardWatchTimeResult result) {
        Result = result;
    }
}
