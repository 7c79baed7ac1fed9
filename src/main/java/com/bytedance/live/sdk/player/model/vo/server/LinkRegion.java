/*
 * Describes where and how one stream is drawn on the main canvas: position from the top-left
 * origin, width and height as shares of the canvas, render mode, stacking order, opacity and a
 * custom cover image. equals and hashCode use only the position, the size proportions and the
 * cover image. Regions that differ in StreamIndex, RenderMode, ZOrder or Alpha therefore compare
 * equal.
 */
package com.bytedance.live.sdk.player.model.vo.server;

import com.bytedance.live.common.utils.StringUtils;
import com.bytedance.live.sdk.player.model.vo.BaseVO;

import java.util.Objects;

public class LinkRegion extends BaseVO {

    /**
     * 渲染模式:隐藏
     */
    public static final int RENDER_MODE_HIDDEN = 1;
    /**
     * 渲染模式:适应
     */
    public static final int RENDER_MODE_FIT = 2;
    /**
     * 渲染模式:填充
     */
    public static final int RENDER_MODE_FILL = 3;

    /**
     * 用户编号，在一场连麦中标识用户
     */
    private int StreamIndex;
    /**
     * 横坐标，左上角原点
     */
    private float LocationX;
    /**
     * 纵坐标，左上角原点
     */
    private float LocationY;
    /**
     * 在主画布中的宽度占比
     */
    private float WidthProportion;
    /**
     * 在主画布中的高度占比
     */
    private float HeightProportion;
    /**
     * 渲染模式，取值范围为【1，3】，1-3分别表示：【隐藏，适应，填充】
     */
    private int RenderMode;
    /**
     * 画面的层叠顺序，数字越大，显示越靠前
     */
    private int ZOrder;
    /**
     * 颜色范围【0，1】，1为不透明
     */
    private float Alpha;
    /**
     * 自定义显示图片
     */
    private String UserCoverImage;

    public int getStreamIndex() {
        return StreamIndex;
    }

    public void setStreamIndex(int streamIndex) {
        StreamIndex = streamIndex;
    }

    public float getLocationX() {
        return LocationX;
    }

    public void setLocationX(float locationX) {
        LocationX = locationX;
    }

    public float getLocationY() {
        return LocationY;
    }

    public void setLocationY(float locationY) {
        LocationY = locationY;
    }

    public float getWidthProportion() {
        return WidthProportion;
    }

    public void setWidthProportion(float widthProportion) {
        WidthProportion = widthProportion;
    }

    public float getHeightProportion() {
        return HeightProportion;
    }

    public void setHeightProportion(float heightProportion) {
        HeightProportion = heightProportion;
    }

    public int getRenderMode() {
        return RenderMode;
    }

    public void setRenderMode(int renderMode) {
        RenderMode = renderMode;
    }

    public int getZOrder() {
        return ZOrder;
    }

    public void setZOrder(int zOrder) {
        ZOrder = zOrder;
    }

    public float getAlpha() {
        return Alpha;
    }

    public void setAlpha(float alpha) {
        Alpha = alpha;
    }

    public String getUserCoverImage() {
        return UserCoverImage;
    }

    public void setUserCoverImage(String userCoverImage) {
        UserCoverImage = userCoverImage;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        LinkRegion that = (LinkRegion) o;
        // Float.compare is used instead of ==, so NaN matches NaN and 0.0f differs from -0.0f;
        // this matches how the boxed Float values hash below.
        return !(Float.compare(that.LocationX, LocationX) != 0
                || Float.compare(that.LocationY, LocationY) != 0
                || Float.compare(that.WidthProportion, WidthProportion) != 0
                || Float.compare(that.HeightProportion, HeightProportion) != 0
                || !StringUtils.equals(UserCoverImage, that.UserCoverImage));
    }

    /**
     * Hashes the same fields that equals compares.
     */
    @Override
    public int hashCode() {
        // Objects.hash boxes each float to Float, whose hash agrees with Float.compare equality,
        // so regions that compare equal here hash alike.
        return Objects.hash(LocationX, LocationY, WidthProportion, HeightProportion, UserCoverImage);
    }
}
