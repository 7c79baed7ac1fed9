package com.zenvero.advista.mob.ad.self;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.zenvero.advista.AdvistaCrashHandler;
import com.zenvero.advista.R;
import com.zenvero.advista.log.LogUtils;
import com.zenvero.advista.ut.Constant;
import com.zenvero.advista.util.AnimatorUtil;

/**
 * Layout task: adds the shake overlay over the container, or tells the ad the container is too
 * small for it.
 */
class SelfRenderView$1 implements Runnable {
    public final SelfRenderView renderView;

    public SelfRenderView$1(SelfRenderView view) {
        this.renderView = view;
    }

    @Override
    public final void run() {
        try {
            if (!SelfRenderView.isReleased(this.renderView) && SelfRenderView.getContainerView(this.renderView) != null && SelfRenderView.getShakeView(this.renderView) != null) {
                double target = (double) SelfRenderView.getContainerView(this.renderView).getWidth();
                int standard;
                Context context = SelfRenderView.getContainerView(this.renderView).getContext();

                try {
                    // If the metrics can't be read, standard is 0 and the size check always
                    // passes, so the overlay is added.
                    standard = context.getResources().getDisplayMetrics().widthPixels;
                } catch (Throwable e) {
                    AdvistaCrashHandler.reportInstrumentedCatch(e);
                    standard = 0;
                }

                // For example, on a 1080 px wide screen the container needs at least 1080 ×
                // fallbackRate px.
                if (target < standard * Constant.fallbackRate) {
                    if (this.renderView.ad != null) {
                        this.renderView.ad.onContainerSmall();
                    }
                } else {
                    if (!(SelfRenderView.getContainerView(this.renderView) instanceof ViewGroup)) {
                        return;
                    }

                    ImageView ivShake = SelfRenderView.getShakeView(this.renderView).findViewById(R.id.advista_iv_shake);
                    if (ivShake != null) {
                        AnimatorUtil.startShakeAnimation(ivShake);
                    }
                    // -1 is MATCH_PARENT for both sides, so the overlay covers the whole
                    // container.
                    ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(-1, -1);
                    ((ViewGroup) SelfRenderView.getContainerView(this.renderView)).addView(SelfRenderView.getShakeView(this.renderView), layoutParams);
                }
            }
        } catch (Throwable ex) {
            LogUtils.reportException("SelfRenderView", ex);
        }

    }
}
