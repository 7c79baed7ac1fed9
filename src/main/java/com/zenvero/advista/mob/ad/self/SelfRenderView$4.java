package com.zenvero.advista.mob.ad.self;

import com.zenvero.advista.log.LogUtils;
import com.zenvero.advista.util.NoDoubleClickListener;

/**
 * Click listener for the click views. It forwards a click to the ad unless the view is released or
 * the ad was cleared.
 */
class SelfRenderView$4 extends NoDoubleClickListener {
    public final SelfRenderView renderView;

    public SelfRenderView$4(SelfRenderView view) {
        super();
        renderView = view;
    }

    @Override
    public final void onNoDoubleClick() {
        try {
            if (!SelfRenderView.isReleased(this.renderView) && this.renderView.ad != null) {
                this.renderView.ad.onClicked();
            }
        } catch (Throwable ex) {
            LogUtils.reportException("SelfRenderView", ex);
        }

    }
}
