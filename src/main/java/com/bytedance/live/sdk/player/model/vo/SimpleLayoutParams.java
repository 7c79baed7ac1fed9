/*
 * Stores a gravity value, four margins, and a width and height for placing a view. It only keeps
 * these numbers and neither converts nor applies any of them.
 */
package com.bytedance.live.sdk.player.model.vo;

public class SimpleLayoutParams {

    private int gravity;

    private int marginLeftDp;

    private int marginRightDp;

    private int marginTopDp;

    private int marginBottomDp;

    /**
     * Width and height are not set by the constructor and read 0 until their setters are called.
     */
    private int width;
    private int height;

    /**
     * The argument order is left, right, top, bottom, unlike the left, top, right, bottom order
     * common on Android, so check the positions when calling.
     */
    public SimpleLayoutParams(int gravity, int marginLeftDp, int marginRightDp, int marginTopDp, int marginBottomDp) {
        this.gravity = gravity;
        this.marginLeftDp = marginLeftDp;
        this.marginRightDp = marginRightDp;
        this.marginTopDp = marginTopDp;
        this.marginBottomDp = marginBottomDp;
    }


    public int getGravity() {
        return gravity;
    }

    public void setGravity(int gravity) {
        this.gravity = gravity;
    }

    public int getMarginLeftDp() {
        return marginLeftDp;
    }

    public void setMarginLeftDp(int marginLeftDp) {
        this.marginLeftDp = marginLeftDp;
    }

    public int getMarginRightDp() {
        return marginRightDp;
    }

    public void setMarginRightDp(int marginRightDp) {
        this.marginRightDp = marginRightDp;
    }

    public int getMarginTopDp() {
        return marginTopDp;
    }

    public void setMarginTopDp(int marginTopDp) {
        this.marginTopDp = marginTopDp;
    }

    public int getMarginBottomDp() {
        return marginBottomDp;
    }

    public void setMarginBottomDp(int marginBottomDp) {
        this.marginBottomDp = marginBottomDp;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }
}
