package com.bytedance.live.common.utils;

import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

public class ViewUtils {
    /**
     *
     * @param view  设置带圆角的背景
     * @param target 背景颜色
     * @param radius 需要的圆角大小
     */
    public static void setViewBackground(View view, int target , int radius){
        setViewBackground(view, target, radius, true);
    }

    /**
     *
     * @param view  设置带圆角的背景
     * @param target 背景颜色
     * @param radius 需要的圆角大小
     * @param bottom 圆角是否在底部
     */
    public static void setViewBackground(View view, int target , int radius, boolean bottom){
        view.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                // Without bottom rounding the outline extends one radius below the view, so the
                // bottom corners are clipped off and only the top ones stay rounded.
                int height = bottom?view.getHeight():view.getHeight() + radius;
                outline.setRoundRect(0, 0, view.getWidth(), height, radius);
            }
        });
        // Clipping is what applies the rounded outline to the drawn background and children.
        view.setClipToOutline(true);
        // setting view color
        view.setBackgroundColor(target);
    }
}
