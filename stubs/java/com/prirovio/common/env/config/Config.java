/* Stand-in for the TTSDK base (com.prirovio.common), a vendor library that is not served: only the members the live SDK calls. */
package com.prirovio.common.env.config;

import android.content.Context;

public class Config {

    private final Context applicationContext;
    private final String appID;
    private final String appName;
    private final String appVersion;
    private final String appChannel;

    private Config(Builder b) {
        applicationContext = b.applicationContext;
        appID = b.appID;
        appName = b.appName;
        appVersion = b.appVersion;
        appChannel = b.appChannel;
    }

    public Context getApplicationContext() {
        return applicationContext;
    }

    public String getAppID() {
        return appID;
    }

    public String getAppName() {
        return appName;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public String getAppChannel() {
        return appChannel;
    }

    public static class Builder {
        private Context applicationContext;
        private String appID;
        private String appName;
        private String appVersion;
        private String appChannel;

        public Builder setApplicationContext(Context context) {
            applicationContext = context;
            return this;
        }

        public Builder setAppID(String appID) {
            this.appID = appID;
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

        public Config build() {
            return new Config(this);
        }
    }
}
