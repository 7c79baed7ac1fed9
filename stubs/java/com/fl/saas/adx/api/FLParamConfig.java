// Stand-in for the FL ad network SDK (com.fl.saas.adx, not served). The host's privacy switches and handed-in values.
package com.fl.saas.adx.api;

import com.fl.saas.adx.base.bean.CustomLocation;

public class FLParamConfig {
    CustomLocation customLocation;
    boolean canUseAndroid, canUseMac, canUseIMEI, canUseIMSI, canUseBootID, canUseLocation, canUseSensor;
    String customAndroidId, customMac, customIMEI;

    public static class Builder {
        private final FLParamConfig config = new FLParamConfig();

        public Builder setCustomLocation(CustomLocation location) { config.customLocation = location; return this; }
        public Builder setCanUseAndroid(boolean b) { config.canUseAndroid = b; return this; }
        public Builder setCustomAndroidId(String s) { config.customAndroidId = s; return this; }
        public Builder setCanUseMac(boolean b) { config.canUseMac = b; return this; }
        public Builder setCustomMac(String s) { config.customMac = s; return this; }
        public Builder setCanUseIMEI(boolean b) { config.canUseIMEI = b; return this; }
        public Builder setCustomIMEI(String s) { config.customIMEI = s; return this; }
        public Builder setCanUseIMSI(boolean b) { config.canUseIMSI = b; return this; }
        public Builder setCanUseBootID(boolean b) { config.canUseBootID = b; return this; }
        public Builder setCanUseLocation(boolean b) { config.canUseLocation = b; return this; }
        public Builder setCanUseSensor(boolean b) { config.canUseSensor = b; return this; }

        public FLParamConfig build() {
            return config;
        }
    }
}
