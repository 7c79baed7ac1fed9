package com.fl.saas.base.bean;

import com.fl.saas.base.interfaces.AdMaterial;
import com.fl.saas.common.saas.bean.AdSource;

/** A shown ad's creative, as reported to the creative collector. */
public class MaterialBean {
    public final String req_id;
    public final String place_id;
    public final int adv_id;
    public final String tagid;
    public final String material;

    public MaterialBean(AdSource source, AdMaterial.AdMaterialData data) {
        req_id = source.req_id;
        place_id = source.place_id;
        adv_id = source.adv_id;
        tagid = source.tagid;
        material = data.getData();
    }
}
