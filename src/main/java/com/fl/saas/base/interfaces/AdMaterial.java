package com.fl.saas.base.interfaces;

/** An adapter whose creative can be reported (BaseAdAdapter.reportMaterial). */
public interface AdMaterial {
    AdMaterialData getAdMaterialData();

    interface AdMaterialData {
        /** The creative as text (JSON). */
        String getData();
    }
}
