/*
 * Holds the co-host layout for the main canvas: aspect ratio, a layout mode named by the four
 * constants, the participants shown, a last-update time, and a needRedraw flag set apart from the
 * other fields. copy builds a fresh instance that carries only the mode and the aspect ratio.
 */
package com.bytedance.live.sdk.player.model.vo.server;

import java.util.List;

public class LinkLayoutResult extends BaseResult {

    /**
     * 布局模式：单人全屏
     */
    public static final int LAYOUT_SINGLE_FULL = 1;
    /**
     * 布局模式：多人两列布局模式（一行两人模式）
     */
    public static final int LAYOUT_MULTI = 2;
    /**
     * 布局模式：主持人模式，除指定用户外，其它参与者会缩在底部
     */
    public static final int LAYOUT_PRESENTER = 3;
    /**
     * 布局模式：焦点模式，观众看到的窗口只有焦点用户
     */
    public static final int LAYOUT_FOCUS = 4;

    private double AspectRatio;                                     //长宽比
    /**
     * Pairs with the LAYOUT_* constants above; the setter stores any int without checking.
     */
    private int Layout;                                             //画面布局
    private List<LayoutUser> LayoutUsers;                           //主画布上显示的参与者信息
    private long UpdateTime;                                        //最后一次更新时间
    private boolean needRedraw;                                      // 内部字段

    public double getAspectRatio() {
        return AspectRatio;
    }

    public void setAspectRatio(double aspectRatio) {
        AspectRatio = aspectRatio;
    }

    public int getLayout() {
        return Layout;
    }

    public void setLayout(int layout) {
        Layout = layout;
    }

    public List<LayoutUser> getLayoutUsers() {
        return LayoutUsers;
    }

    public void setLayoutUsers(List<LayoutUser> layoutUsers) {
        LayoutUsers = layoutUsers;
    }

    public long getUpdateTime() {
        return UpdateTime;
    }

    public void setUpdateTime(long updateTime) {
        UpdateTime = updateTime;
    }

    public boolean isNeedRedraw() {
        return needRedraw;
    }

    public void setNeedRedraw(boolean needRedraw) {
        this.needRedraw = needRedraw;
    }

    /**
     * Copies only Layout and AspectRatio, leaving the copy with null LayoutUsers, UpdateTime 0 and
     * needRedraw false. E.g. Layout 3 with ratio 1.78 and two users yields Layout 3, ratio 1.78
     * and no users.
     */
    public LinkLayoutResult copy() {
        LinkLayoutResult layoutResult = new LinkLayoutResult();
        layoutResult.setLayout(getLayout());
        layoutResult.setAspectRatio(getAspectRatio());
        return layoutResult;
    }

}
