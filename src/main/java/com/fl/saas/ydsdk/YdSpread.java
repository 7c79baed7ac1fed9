package com.fl.saas.ydsdk;

import android.content.Context;

import com.fl.saas.base.base.builder.InnerSpreadBuilder;
import com.fl.saas.base.manager.AdViewSpreadManager;
import com.fl.saas.config.utils.DeviceUtil;

/** A splash ad request: the loaded splash goes to the SpreadLoadListener, its events to the AdViewSpreadListener. */
public class YdSpread {
    private final Builder builder;
    private final String reqId;
    private AdViewSpreadManager manager;

    private YdSpread(Builder builder) {
        this.builder = builder;
        this.reqId = DeviceUtil.getReqID(builder.key);
    }

    public void requestSpread() {
        manager = new AdViewSpreadManager();
        manager.load(builder.context, builder, builder.key, builder.isHot);
    }

    /** This request's id, as the splash Activity knows it. */
    public String getReqId() {
        return reqId;
    }

    public void destroy() {
        if (manager != null) {
            manager.destroy();
            manager = null;
        }
    }

    public static class Builder extends InnerSpreadBuilder<Builder> {
        public Builder(Context context) {
            super(context);
        }

        public YdSpread build() {
            return new YdSpread(this);
        }
    }
}
