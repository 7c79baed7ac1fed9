package com.fl.saas.base.inner.spread;

import com.fl.saas.base.adapter.AdViewSpreadAdapter;

/** The base of splash adapters that draw a native ad as the splash; it knows how it was sold. */
public abstract class InnerNativeSpreadAdapter extends AdViewSpreadAdapter {
    protected int trafficType;

    public void setTrafficType(int trafficType) {
        this.trafficType = trafficType;
    }
}
