package com.fl.saas.base.interfaces;

import android.view.ViewGroup;

/** A splash ad is loaded; the app shows it where it likes. */
public interface SpreadLoadListener {
    void onADLoaded(SpreadAd spreadAd);

    interface SpreadAd {
        void show(ViewGroup container);
    }
}
