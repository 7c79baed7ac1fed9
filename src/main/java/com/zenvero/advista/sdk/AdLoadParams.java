/*
 * Holds the options for one ad load request: slot id, size, mute and shake-button flags, load
 * timeout, developer user id and extra info. Callers fill a Builder through chained setters, each
 * storing one value and returning the same Builder, then call build(), which copies every Builder
 * field into a new AdLoadParams. Mute and shake button default to true in both classes, while the
 * other fields keep Java defaults (null or 0) unless set. Each method reports any Throwable to the
 * crash handler and returns null instead of its normal result.
 */
package com.zenvero.advista.sdk;

import com.zenvero.advista.AdvistaCrashHandler;

/**
 * Advista MobAd 加载广告 参数
 */
public class AdLoadParams {
    /**
     * Ad slot id; stays null unless setSposId was called on the Builder.
     */
    public String sposId;

    /**
     * Requested width and height stay 0 when not set; no range check is applied here.
     */
    public int width;
    public int height;
    public boolean isMute = true; //默认静音
    public boolean isShakeButton = true; // 摇一摇按钮
    /**
     * Stays 0 when not set; this class fixes no unit for the value.
     */
    public int loadTimeOut; //超时时间

    public String userId; //开发者用户id
    public String extraInfo; //个性化扩展，由开发者自定义

    /**
     * Mutable staging copy of the same fields. One Builder can be built more than once, and each
     * build gives an independent AdLoadParams that later setter calls on the Builder do not
     * change.
     */
    public static class Builder {
        public String sposId;

        public int width;
        public int height;
        /**
         * These defaults mirror the outer class, so a flag that is never set is still true after
         * build().
         */
        public boolean isMute = true;
        public boolean isShakeButton = true;
        public int loadTimeOut;

        public String userId;
        public String extraInfo;

        /**
         * 广告位ID
         */
        public Builder setSposId(String sposId) {
            try {
                this.sposId = sposId;
                return this;
            } catch (Throwable t) {
                // Reports the failure and returns null in place of the builder; every setter below
                // uses the same pattern.
                AdvistaCrashHandler.reportInstrumentedCatch(t);
                return null;
            }
        }

        public Builder setWidth(int width) {
            try {
                this.width = width;
                return this;
            } catch (Throwable t) {
                AdvistaCrashHandler.reportInstrumentedCatch(t);
                return null;
            }
        }

        public Builder setHeight(int height) {
            try {
                this.height = height;
                return this;
            } catch (Throwable t) {
                AdvistaCrashHandler.reportInstrumentedCatch(t);
                return null;
            }
        }

        /**
         * 设置是否静音 默认为静音
         */
        public Builder setMute(boolean isMute) {
            try {
                this.isMute = isMute;
                return this;
            } catch (Throwable t) {
                AdvistaCrashHandler.reportInstrumentedCatch(t);
                return null;
            }
        }

        /**
         * 是否启用摇一摇按钮 默认启用
         */
        public Builder setShakeButton(boolean isShakeButton) {
            try {
                this.isShakeButton = isShakeButton;
                return this;
            } catch (Throwable t) {
                AdvistaCrashHandler.reportInstrumentedCatch(t);
                return null;
            }
        }

        /**
         * 设置加载超时时间
         */
        public Builder setLoadTimeOut(int loadTimeOut) {
            try {
                this.loadTimeOut = loadTimeOut;
                return this;
            } catch (Throwable t) {
                AdvistaCrashHandler.reportInstrumentedCatch(t);
                return null;
            }
        }

        /**
         * 用户id
         */
        public Builder setUserId(String userId) {
            try {
                this.userId = userId;
                return this;
            } catch (Throwable t) {
                AdvistaCrashHandler.reportInstrumentedCatch(t);
                return null;
            }
        }

        /**
         * 个性化扩展，由开发者自定义
         */
        public Builder setExtraInfo(String extraInfo) {
            try {
                this.extraInfo = extraInfo;
                return this;
            } catch (Throwable t) {
                AdvistaCrashHandler.reportInstrumentedCatch(t);
                return null;
            }
        }

        public AdLoadParams build() {
            try {
                // Copies field by field, so a field added to both classes must also be copied here
                // or it stays at its default.
                AdLoadParams loadParams = new AdLoadParams();
                loadParams.sposId = sposId;
                loadParams.width = width;
                loadParams.height = height;
                loadParams.isMute = isMute;
                loadParams.isShakeButton = isShakeButton;
                loadParams.loadTimeOut = loadTimeOut;
                loadParams.userId = userId;
                loadParams.extraInfo = extraInfo;
                return loadParams;
            } catch (Throwable t) {
                AdvistaCrashHandler.reportInstrumentedCatch(t);
                return null;
            }
        }
    }
}
