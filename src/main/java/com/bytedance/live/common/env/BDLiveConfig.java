/*
 * Holds the settings that BDLiveEnv.init reads: the application context, app identity fields, the
 * VOD and live license URIs, an optional license callback and a secure-info-collect flag.
 * Instances come only from Builder.build, which checks the required fields and then copies every
 * builder field through the private constructor. The public setters change an instance after that
 * without re-running the checks.
 */
package com.bytedance.live.common.env;

import android.content.Context;
import android.text.TextUtils;

import com.prirovio.ttlicense2.LicenseManager;

public class BDLiveConfig {

    private Context applicationContext;
    private String  appId;
    private String  appName;
    private String  appVersion;
    private String  appChannel;
    private String  appRegion;
    private String  vodLicenseUri;
    private String  liveLicenseUri;
    /**
     * The constructor always overwrites this with the builder's value, which also defaults to
     * true.
     */
    private boolean useSecureInfoCollect = true;

    /**
     * Optional and may stay null; BDLiveEnv hands it to LicenseCallback, which forwards license
     * events to it only when it is non-null.
     */
    private LicenseManager.Callback licenseCallback;

    /**
     * Private, so Builder.build is the only way to create a config; it runs only after build's
     * checks pass, so a new instance starts with a non-null context, a non-empty app ID and at
     * least one non-empty license URI.
     */
    private BDLiveConfig(Builder builder) {
        this.applicationContext = builder.applicationContext;
        this.appId              = builder.appId;
        this.appName            = builder.appName;
        this.appVersion         = builder.appVersion;
        this.appChannel         = builder.appChannel;
        this.appRegion          = builder.appRegion;
        this.vodLicenseUri      = builder.vodLicenseUri;
        this.liveLicenseUri     = builder.liveLicenseUri;
        this.licenseCallback    = builder.licenseCallback;
        this.useSecureInfoCollect = builder.useSecureInfoCollect;
    }

    public Context getApplicationContext() {
        return applicationContext;
    }

    public void setApplicationContext(Context applicationContext) {
        this.applicationContext = applicationContext;
    }

    public String getAppRegion() {
        return appRegion;
    }

    public void setAppRegion(String appRegion) {
        this.appRegion = appRegion;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public String getAppChannel() {
        return appChannel;
    }

    public void setAppChannel(String appChannel) {
        this.appChannel = appChannel;
    }

    public String getVodLicenseUri() {
        return vodLicenseUri;
    }

    public void setVodLicenseUri(String vodLicenseUri) {
        this.vodLicenseUri = vodLicenseUri;
    }

    public String getLiveLicenseUri() {
        return liveLicenseUri;
    }

    public void setLiveLicenseUri(String liveLicenseUri) {
        this.liveLicenseUri = liveLicenseUri;
    }

    public LicenseManager.Callback getLicenseCallback() {
        return licenseCallback;
    }

    public void setLicenseCallback(LicenseManager.Callback licenseCallback) {
        this.licenseCallback = licenseCallback;
    }

    public boolean isUseSecureInfoCollect() {
        return useSecureInfoCollect;
    }

    public void setUseSecureInfoCollect(boolean useSecureInfoCollect) {
        this.useSecureInfoCollect = useSecureInfoCollect;
    }

    /**
     * Collects settings through chained setters that each return this, then validates them in
     * build. Fields never set stay null, except appChannel and useSecureInfoCollect, which have
     * defaults.
     */
    public static class Builder {
        private Context                  applicationContext;
        private String                   appId;
        private String                   appName;
        private String                   appVersion;
        /**
         * Used when setAppChannel is never called; calling setAppChannel(null) replaces it with
         * null.
         */
        private String                   appChannel      = "BdLive-pull";
        private String                   appRegion;
        private String                   vodLicenseUri;
        private String                   liveLicenseUri;
        private boolean                  useSecureInfoCollect = true;
        private LicenseManager.Callback  licenseCallback;

        /**
         * The checks run in order, and each failure throws NullPointerException, including for an
         * empty string. The license check fails only when both URIs are null or empty. For
         * example, vodLicenseUri "a" with liveLicenseUri null passes, and BDLiveEnv.init then
         * registers only the VOD license.
         */
        public BDLiveConfig build() {
            if (applicationContext == null) {
                throw new NullPointerException("applicationContext is null");
            }
            if (TextUtils.isEmpty(appId)) {
                throw new NullPointerException("appID is null");
            }
            if (TextUtils.isEmpty(vodLicenseUri) && TextUtils.isEmpty(liveLicenseUri)) {
                throw new NullPointerException("vodLicenseUri is null or liveLicenseUri is null");
            }

            return new BDLiveConfig(this);
        }

        public Builder setApplicationContext(Context applicationContext) {
            this.applicationContext = applicationContext;
            return this;
        }

        public Builder setAppId(String appId) {
            this.appId = appId;
            return this;
        }

        public Builder setAppName(String appName) {
            this.appName = appName;
            return this;
        }

        public Builder setAppVersion(String appVersion) {
            this.appVersion = appVersion;
            return this;
        }

        public Builder setAppChannel(String appChannel) {
            this.appChannel = appChannel;
            return this;
        }

        public Builder setAppRegion(String appRegion) {
            this.appRegion = appRegion;
            return this;
        }

        public Builder setVodLicenseUri(String vodLicenseUri) {
            this.vodLicenseUri = vodLicenseUri;
            return this;
        }

        public Builder setLiveLicenseUri(String liveLicenseUri) {
            this.liveLicenseUri = liveLicenseUri;
            return this;
        }

        public Builder setLicenseCallback(LicenseManager.Callback licenseCallback) {
            this.licenseCallback = licenseCallback;
            return this;
        }

        public Builder setUseSecureInfoCollect(boolean useSecureInfoCollect) {
            this.useSecureInfoCollect = useSecureInfoCollect;
            return this;
        }

    }
}
