package com.fl.saas.base.interfaces;

import com.fl.saas.config.exception.YdError;

/** What every kind of ad tells the app: at least its failure. */
public interface AdViewListener {
    void onAdFailed(YdError error);
}
