/*
 * Response to opening a task award; Result holds a TaskAwardItemResult, plus inherited metadata.
 */
package com.bytedance.live.sdk.player.model.vo.response;

import com.bytedance.live.sdk.player.model.vo.generate.TaskAwardItemResult;

public class TaskAwardOpenResponse extends BaseResponse {
    private TaskAwardItemResult Result;

    public TaskAwardItemResult getResult() {
        return Result;
    }

    public void setResult(TaskAwardItemResult result) {
        Result = result;
    }
}
