// Stand-in for the FL ad network SDK (com.fl.saas.adx, not served). The host's views of a native ad: which take clicks and which closes it.
package com.fl.saas.adx.api.mixNative;

import android.app.Activity;
import android.view.View;

public class NativePrepareInfo {
    Activity activity;
    View closeView;
    View[] ctaViews = new View[0];
    View[] clickViews = new View[0];

    public void setActivity(Activity activity) { this.activity = activity; }
    public void setCloseView(View closeView) { this.closeView = closeView; }
    public void setCtaView(View[] views) { this.ctaViews = views; }
    public void setClickView(View[] views) { this.clickViews = views; }
}
