package com.zenvero.advista.entity;

import java.util.ArrayList;

/** The init reply: status code, tracking and config sections (AdResponse.parseBaseEntity). */
public class BaseEntity {
    public int code;
    public String trackUrl;
    public String ip;
    public AdConfigurationBean adConfig;
    public ArrayList events;
    public PipeDataBean pipeData;

    public final PipeDataBean getPipeData() {
        return pipeData;
    }

    public static class PipeDataBean {
        public String appId;
        public String appName;
        public String appPackage;
        public String appVersion;
        public String localAppName;
        public String localAppPackage;
        public boolean enabled;
        public Boolean testMode;
        public int maxEvents;
        public long flushDelayMs;
        public String timeouts;
        public boolean debugMode;
        public boolean optOut;
        public boolean featureFlagU;
        public String logo1x;
        public String logo2x;
        public String logo3x;
        public String sdkFilterJson;
        public String deviceFilterJson;
    }

    public static class AdConfigurationBean {
        public int flushIntervalMs;
        public int maxQueueSize;
        public int minDelayMs;
        public boolean featureFlagL;
        public int retryCount;
        public String promptTextA;
        public String promptTextB;
        public String linkTextA;
        public String linkTextB;
        public double sampleRate;
        public double fallbackRate;
        public long reserved;
        public long oneDayMillis;
    }
}
