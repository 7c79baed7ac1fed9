/*
 * Scales ViewPager pages by their offset from the centre while swiping.
 */
package com.bytedance.live.sdk.player.dialog.taskaward;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

/**
 * 页面滑动时的缩放效果
 */
public class ZoomOutPageTransformer implements ViewPager.PageTransformer {

    final float SCALE_MAX = 0.727f;
    final float ALPHA_MAX = 0.5f;

    public ZoomOutPageTransformer() {

    }

    @Override
    public void transformPage(@NonNull View page, float position) {
        float alpha;
        float scale;

        // Scale falls linearly from 1 at the centre to 0.727 one page away; for example, position
        // -0.5 gives 0.8635. The floor below only takes effect past one page.
        if (position < 0) {
            alpha = 0.5f * position + 1;
            scale = 0.273f * position + 1;
        } else {
            alpha = -0.5f * position + 1;
            scale = -0.273f * position + 1;
        }

        scale = Math.max(scale, SCALE_MAX);
        alpha = Math.max(alpha, ALPHA_MAX);
        // 给滑动的view设置
        page.setScaleX(scale);
        page.setScaleY(scale);

    }
}
