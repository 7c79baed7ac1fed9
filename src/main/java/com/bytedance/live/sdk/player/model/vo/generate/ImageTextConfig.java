/*
 * Holds display settings for inserted image-text messages: a show-type code and an enable flag.
 */
package com.bytedance.live.sdk.player.model.vo.generate;

public class ImageTextConfig {
    /**
     * 插播展示类型(1-横幅/2-浮层)
     */
    private int ShowType;
    /**
     * 是否允许插播信息窗口展示(0-不允许/1-允许)
     */
    private int DisplayEnable;

    public void setShowType(int ShowType) {
        this.ShowType = ShowType;
    }
    public int getShowType() {
        return this.ShowType;
    }
    /**
     * An unset field reads 0, the not-allowed value, so display stays off until 1 is set.
     */
    public void setDisplayEnable(int DisplayEnable) {
        this.DisplayEnable = DisplayEnable;
    }
    public int getDisplayEnable() {
        return this.DisplayEnable;
    }


}
