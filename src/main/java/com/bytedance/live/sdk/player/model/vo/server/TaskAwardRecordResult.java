/*
 * Holds a server result, extending BaseResult, that carries a list of TaskAwardRecordItem entries
 * through a plain getter and setter; the list is stored as given, with no copy or null check.
 */
package com.bytedance.live.sdk.player.model.vo.server;

import com.bytedance.live.sdk.player.model.vo.generate.TaskAwardRecordItem;

import java.util.List;

public class TaskAwardRecordResult extends BaseResult{
    private List<TaskAwardRecordItem> TaskAwardItemRecord;

    public List<TaskAwardRecordItem> getTaskAwardItemRecord() {
        return TaskAwardItemRecord;
    }

    public void setTaskAwardItemRecord(List<TaskAwardRecordItem> taskAwardItemRecord) {
        TaskAwardItemRecord = taskAwardItemRecord;
    }
}
