/*
 * Bundles a ticket URL with a task award rule and an item result. Its fields are public and
 * mutable, so any RedirectInfo holding this object sees later changes.
 */
package com.bytedance.live.sdk.player.model.vo;

import com.bytedance.live.sdk.player.model.vo.generate.TaskAwardItemResult;
import com.bytedance.live.sdk.player.model.vo.generate.TaskAwardRule;

public class TaskAwardTicketInfo {
    public String ticketUrl;
    public TaskAwardRule taskAwardRule;
    public TaskAwardItemResult taskAwardItemResult;

    public TaskAwardTicketInfo(String ticketUrl, TaskAwardRule taskAwardRule, TaskAwardItemResult taskAwardItemResult) {
        this.ticketUrl = ticketUrl;
        this.taskAwardRule = taskAwardRule;
        this.taskAwardItemResult = taskAwardItemResult;
    }
}
