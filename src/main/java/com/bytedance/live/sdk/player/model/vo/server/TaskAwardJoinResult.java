/*
 * Carries the per-item results of joining a task award as a list of TaskAwardItemResult inside a
 * BaseResult. The field shares its element type's simple name, and the list is null until set.
 */
package com.bytedance.live.sdk.player.model.vo.server;

import com.bytedance.live.sdk.player.model.vo.generate.TaskAwardItemResult;

import java.util.List;

public class TaskAwardJoinResult extends BaseResult {

    private List<TaskAwardItemResult> TaskAwardItemResult;

    public List<TaskAwardItemResult> getTaskAwardItemResult() {
        return TaskAwardItemResult;
    }

    public void setTaskAwardItemResult(List<TaskAwardItemResult> taskAwardItemResult) {
        TaskAwardItemResult = taskAwardItemResult;
    }
}
