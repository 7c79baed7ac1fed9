// Stand-in for the FL ad network SDK (com.fl.saas.adx, not served).
package com.fl.saas.adx.base.interfaces;

import android.view.ViewGroup;

public interface SpreadLoadListener {
    void onADLoaded(SpreadAd spreadAd);

    /** A loaded splash ad. */
    interface SpreadAd {
        int getEcpm();

        void setSkipCountDown(int seconds);

        void show(ViewGroup container);
    }
}
