package com.fl.saas.api.mixNative;

import android.content.Context;

import com.fl.saas.common.widget.VisibilityLayout;

/** The container the app gives a native ad to render in. */
public class NativeAdView extends VisibilityLayout {
    public NativeAdView(Context context) {
        super(context);
    }

    /** The ad is done with the view: it no longer follows its window. */
    public void detachedView() {
        setOnViewWindowChangedListener(null);
    }
}
