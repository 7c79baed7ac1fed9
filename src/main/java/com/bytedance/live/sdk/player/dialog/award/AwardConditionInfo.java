/*
 * Plain data row for AwardConditionAdapter: a description, a state of NO_FINISH or FINISH, and a
 * state hint text.
 */
package com.bytedance.live.sdk.player.dialog.award;

public class AwardConditionInfo {
    //未参与
    public static final int NO_FINISH = 0;
    //已参与
    public static final int FINISH = 1;

    //参与条件描述
    public String conditionDesc;
    //是否完成参与
    public int conditionState;
    //参与之前-轮次提示 ex.参与时间12:00
    public String conditionStateDesc;
}
