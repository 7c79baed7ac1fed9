package com.bytedance.live.sdk.player.model.vo;

/** A size in dp. */
public class CustomSize {

    private final int widthDp;
    private final int heightDp;

    public CustomSize(int widthDp, int heightDp) {
        this.widthDp = widthDp;
        this.heightDp = heightDp;
    }

    public int getWidthDp() {
        return widthDp;
    }

    public int getHeightDp() {
        return heightDp;
    }
}
