/*
 * Wraps a single int minimum-time rule, set by the constructor or the setter; it defaults to 0.
 */
package com.bytedance.live.sdk.player.model.vo.generate;

public class DetectionRule {

    private int MinTime;   //检测规则（最小时间）

    public DetectionRule() {
    }

    public DetectionRule(int minTime) {
        MinTime = minTime;
    }

    public int getMinTime() {
        return MinTime;
    }

    public void setMinTime(int minTime) {
        MinTime = minTime;
    }
}
