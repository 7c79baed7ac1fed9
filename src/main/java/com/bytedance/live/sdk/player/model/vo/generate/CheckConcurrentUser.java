/*
 * Wraps one flag, read through getIsPeak. It is false until setIsPeak stores a value.
 */
package com.bytedance.live.sdk.player.model.vo.generate;

/**
 * Description:
 * 同时在线人数到达限额时，false-允许进入，true-不允许进入
 */
public class CheckConcurrentUser {
    private boolean IsPeak;

    public void setIsPeak(boolean IsPeak) {
        this.IsPeak = IsPeak;
    }

    public boolean getIsPeak() {
        return this.IsPeak;
    }
}
