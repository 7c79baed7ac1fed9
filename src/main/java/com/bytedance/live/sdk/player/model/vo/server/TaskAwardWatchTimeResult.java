/*
 * Server result extending BaseResult that carries one long PersonalWatchTime value through plain
 * accessors, with no validation.
 */
package com.bytedance.live.sdk.player.model.vo.server;

public class TaskAwardWatchTimeResult extends BaseResult{

    private long PersonalWatchTime;

    public long getPersonalWatchTime() {
        return PersonalWatchTime;
    }

    public void setPersonalWatchTime(long personalWatchTime) {
        PersonalWatchTime = personalWatchTime;
    }
}
