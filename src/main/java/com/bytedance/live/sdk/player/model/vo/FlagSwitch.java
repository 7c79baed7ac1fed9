package com.bytedance.live.sdk.player.model.vo;

/**
 * Int bit set; flags are bit masks and several may be combined in one call.
 */
public class FlagSwitch {
    ////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
    //////////////////////////////////////位运算赋值
    ////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////////


    private int mFlags = 0;

    /**
     * 增加标志位
     *
     * @param flag 标志位
     */
    public void addFlag(int flag) {
        mFlags |= flag;
    }


    /**
     * 直接赋值
     *
     * @param flags 标志状态
     */
    public void setFlags(int flags) {
        mFlags = flags;
    }

    /**
     * 获取标志状态
     *
     * @return 标志状态
     */
    public int getFlags() {
        return mFlags;
    }

    /**
     * 删除标志位
     *
     * @param flag 标志位
     */
    public void removeFlag(int flag) {
        mFlags &= ~flag;
    }

    /**
     * 判断是否正确加入标志位
     *
     * @param flag 标志位
     * @return 是否全部正确加入
     */
    public boolean hasFlag(int flag) {
        // With several bits in flag, every one must be present; a flag of 0 always matches.
        return (mFlags & flag) == flag;

    }
}
