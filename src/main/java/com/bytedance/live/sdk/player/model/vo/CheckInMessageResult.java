/*
 * Server result carrying a single integer check-in flag on top of BaseResult.
 */
package com.bytedance.live.sdk.player.model.vo;

import com.bytedance.live.sdk.player.model.vo.server.BaseResult;

public class CheckInMessageResult extends BaseResult{

    private int IsChecked;//用户是否已经进入，0未进入，1已进入

    public int getIsChecked() {
        return IsChecked;
    }

    public void setIsChecked(int isChecked) {
        IsChecked = isChecked;
    }
}
