/*
 * Response whose Result holds a TaskAwardJoinResult, next to the metadata inherited from
 * BaseResponse.
 */
package com.bytedance.live.sdk.player.model.vo.response;

import com.bytedance.live.sdk.player.model.vo.server.TaskAwardJoinResult;

public class TaskAwardJoinResponse extends BaseResponse {
    private TaskAwardJoinResult Result;

    public TaskAwardJoinResult getResult() {
        return Result;
    }

    public void setResult(TaskAwardJoinResult result) {
        Result = result;
    }
}
