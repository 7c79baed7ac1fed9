package com.fl.saas.common.listener;

import com.fl.saas.common.saas.bean.AdPlace;

/** The answer of a placement config request. */
public interface ApiSaaSListener {
    void onSuccess(AdPlace adPlace);

    void onFailed(String msg);
}
