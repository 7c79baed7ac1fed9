package com.zenvero.advista.mob.ad.self;

import android.content.Context;

import com.zenvero.advista.log.LogUtils;
import com.zenvero.advista.util.DensityUtil;

/**
 * Scales the overlay uniformly against a 120×65 dp reference graphic, using pivotX and pivotY as a
 * size in dp. A value of zero or less counts as not given.
 */
class SelfRenderView$2 implements Runnable {
    public final SelfRenderView renderView;

    public SelfRenderView$2(SelfRenderView view) {
        renderView = view;
    }

    @Override
    public final void run() {
        try {
            if (!SelfRenderView.isReleased(this.renderView) && SelfRenderView.getShakeView(this.renderView) != null && SelfRenderView.getContainerView(this.renderView) != null) {
                int logoWidth = DensityUtil.dpToPx(SelfRenderView.getContainerView(this.renderView).getContext(), 120.0F);
                int logoHeight = DensityUtil.dpToPx(SelfRenderView.getContainerView(this.renderView).getContext(), 65.0F);
                if (this.renderView.pivotX <= 0) {
                    if (this.renderView.pivotY <= 0) {
                        // No size given: fall back to half of the container's measured size in pixels
                        this.renderView.pivotX = SelfRenderView.getContainerView(this.renderView).getWidth() / 2;
                        this.renderView.pivotY = SelfRenderView.getContainerView(this.renderView).getHeight() / 2;
                        // Writes the measured pixel halves back into pivotX and pivotY. If the
                        // container has no size yet, scale is 0 and the overlay keeps scale 1.
                        float preH = (float) this.renderView.pivotY / (float) logoHeight;
                        float scale = Math.min((float) this.renderView.pivotX / (float) logoWidth, preH);
                        if (scale > 0.0F) {
                            SelfRenderView.getShakeView(this.renderView).setScaleX(scale);
                            SelfRenderView.getShakeView(this.renderView).setScaleY(scale);
                        }
                    } else {
                        Context context = SelfRenderView.getContainerView(this.renderView).getContext();
                        // Only pivotY given: for example, 130 dp gives 130 / 65 = 2.0.
                        float preH = (float) DensityUtil.dpToPx(context, this.renderView.pivotY) / (float) logoHeight;
                        if (preH > 0.0F) {
                            SelfRenderView.getShakeView(this.renderView).setScaleX(preH);
                            SelfRenderView.getShakeView(this.renderView).setScaleY(preH);
                        }
                    }
                } else if (this.renderView.pivotY <= 0) {
                    Context context = SelfRenderView.getContainerView(this.renderView).getContext();
                    // Only pivotX given: for example, 240 dp gives 240 / 120 = 2.0.
                    float preW = (float) DensityUtil.dpToPx(context, this.renderView.pivotX) / (float) logoWidth;
                    if (preW > 0.0F) {
                        SelfRenderView.getShakeView(this.renderView).setScaleX(preW);
                        SelfRenderView.getShakeView(this.renderView).setScaleY(preW);
                    }
                } else {
                    Context context = SelfRenderView.getContainerView(this.renderView).getContext();
                    float preW = (float) DensityUtil.dpToPx(context, this.renderView.pivotX) / (float) logoWidth;
                    Context heightContext = SelfRenderView.getContainerView(this.renderView).getContext();
                    float preH = (float) DensityUtil.dpToPx(heightContext, this.renderView.pivotY) / (float) logoHeight;
                    // The smaller ratio keeps the overlay inside both sides. For 240×65 dp this is
                    // min(2.0, 1.0) = 1.0.
                    float scale = Math.min(preW, preH);
                    if (scale > 0.0F) {
                        SelfRenderView.getShakeView(this.renderView).setScaleX(scale);
                        SelfRenderView.getShakeView(this.renderView).setScaleY(scale);
                    }
                }
            }
        } catch (Throwable ex) {
            LogUtils.reportException("SelfRenderView", ex);
        }
    }
}
