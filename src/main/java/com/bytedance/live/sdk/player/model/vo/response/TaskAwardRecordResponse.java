/*
 * Response whose Result holds a TaskAwardRecordResult, alongside the metadata inherited from
 * BaseResponse.
 */
package com.bytedance.live.sdk.player.model.vo.response;

import com.bytedance.live.sdk.player.model.vo.server.TaskAwardRecordResult;

public class TaskAwardRecordResponse extends BaseResponse {
    private TaskAwardRecordResult Result;

    public TaskAwardRecordResult getResult() {
        return Result;
    }

    public void setResult(TaskAwardRecordResult result) {
        Result = result;
    }
}
