// Stand-in for the FL ad network SDK (com.fl.saas.adx, not served). The container a native ad is rendered in.
package com.fl.saas.adx.api.mixNative;

import android.content.Context;
import android.widget.FrameLayout;

public class NativeAdView extends FrameLayout {
    public NativeAdView(Context context) {
        super(context);
    }
}
