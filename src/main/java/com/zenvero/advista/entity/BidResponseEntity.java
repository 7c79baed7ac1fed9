/*
 * Mutable data holder for one bid response: a status, message and request id, a raw list of ads,
 * and nested beans for slot, budget and render settings, with AdsBean and its nested types
 * modelling one ad's material, button action, tracking lists, logo and coupon. There is no logic
 * beyond getAds; every field is public and keeps its Java default until assigned, so an absent
 * value reads as 0, 0.0, false or null.
 */
package com.zenvero.advista.entity;

import com.zenvero.advista.AdvistaCrashHandler;

import java.util.ArrayList;
import java.util.List;

public class BidResponseEntity {

    public int status;
    public String message;
    public String requestId;
    /**
     * Raw list with no element type, so readers cast each element themselves and a wrong cast
     * fails only at that read, not when the list is filled.
     */
    public ArrayList ads;
    public SlotDataBean slotData;
    public BudgetDataBean budgetData;
    public RenderDataBean renderData;

    /**
     * Returns the ads field itself, not a copy, so changes made through the result change this
     * object; null when ads was never set.
     */
    public final List getAds() {
        try {
            return ads;
        } catch (Throwable t) {
            AdvistaCrashHandler.reportInstrumentedCatch(t);
            return null;
        }
    }

    /**
     * Slot-level settings; nothing here checks ranges, so a 0 in, say, width or maxShowCount
     * cannot be told apart from a value that was never set.
     */
    public static class SlotDataBean {

        public String slotId;
        public int width;
        public int height;
        public long startTime;
        public long endTime;
        public double basePrice;
        public int refreshInterval;
        public int slotType;
        public String templateId;
        public int priority;
        public int layoutType;
        public int duration;
        public double weight;
        public double rebate;
        public double floorPrice;
        public double bidPrice;
        public int maxShowCount;
        public int maxClickCount;
        public int retryCount;
        public int orientation;
        public double score;
        public String title;
        public int position;
        public boolean fullScreen;
        public int sortIndex;
        public boolean preload;
        /**
         * Raw list like ads; it is independent of the int ctrClickCountUpperLimit, and setting one
         * does not fill the other.
         */
        public ArrayList ctrClickCountUpperLimitItems;

        public boolean ctrEnabled;
        public boolean ctrClickEnabled;
        public boolean ctrShowEnabled;
        public double ctrMinRate;
        public double ctrMaxRate;
        public double ctrBaseRate;
        public double ctrClickRate;
        public double ctrShowRate;
        public double ctrFactor;
        public double ctrOffset;
        public boolean ctrLimitEnabled;
        public double ctrThreshold;
        public int ctrClickCountUpperLimit;
        public boolean ctrResetDaily;
        public int materialType;
        public boolean skipEnabled;
        public int exposureTimes;
        public boolean graduallyEnabled;
        public int threshold;
        public long trackInterval;
        public boolean trackSampleEnabled;
        public double trackSampleRate;
        public boolean edpEnabled;
        public int shakeAutoInvalid;
        public double shakeInvalidTime;
        public int interstitialRedirectBehavior;
        /**
         * These three shortened shake fields are separate from shakeAccelerationThreshold,
         * shakeOperationTime and shakeRotationAngleThreshold below; each of the six is read and
         * written on its own.
         */
        public double ctrShkAccelThr;
        public double ctrShkOpTime;
        public double ctrShkRotThr;
        public double shakeAccelerationThreshold;
        public double shakeOperationTime;
        public double shakeRotationAngleThreshold;

        public static class CtrClickCountUpperLimitItem {
            public int limit;
            public ArrayList limitList;

        }
    }

    public static class BudgetDataBean {
        public int dailyBudget;
    }

    public static class RenderDataBean {
        public int renderType;
    }

    public static class AdsBean {

        public MaterialBean material;
        public BtnInteractionInfoBean btnInteractionInfo;
        public int adType;
        public TracksBean tracks;
        public double price;
        public LogoInfoBean logoInfo;
        public CouponInfoBean couponInfo;
        public int bidType;

        /**
         * materialType here belongs to the ad's material and is a different field from
         * SlotDataBean.materialType.
         */
        public static class MaterialBean {
            public int materialType;
            public ArrayList images;
            public String title;
            public ArrayList videos;
            public String desc;
            public String coverUrl;
            public String crid;

            public static class ImagesBean {
                public int width;
                public int height;
                public String url;
            }

            public static class VideosBean {
                public String videoUrl;
                /**
                 * A video's cover sits in its own bean, apart from the material-level coverUrl
                 * string.
                 */
                public CoverImageBean coverImage;

                public static class CoverImageBean {
                    public String url;
                }
            }
        }

        /**
         * url, deeplink and marketDeeplinkUrl are independent strings; nothing in this class
         * chooses between them or relates them to interactionType.
         */
        public static class BtnInteractionInfoBean {
            public String buttonText;
            public int interactionType;
            public String url;
            public String deeplink;
            public String marketDeeplinkUrl;
        }

        /**
         * One raw list per ad event; each is null until assigned, so code iterating a list must
         * check it first.
         */
        public static class TracksBean {
            public ArrayList impressTracks;
            public ArrayList clickTracks;
            public ArrayList startTracks;
            public ArrayList finishTracks;
            public ArrayList closeTracks;
            public ArrayList deepFailTracks;
            public ArrayList deepSuccessTracks;
            public ArrayList timedTracks;
        }

        public static class AppInfoBean {
        }

        public static class LogoInfoBean {
            public String url;
            public String title;
            public LogoImageBean logoImage;

            public static class LogoImageBean {
                public String url;
            }
        }

        public static class CouponInfoBean {

            public int couponCount;
            public int couponAmount;
            public int couponThreshold;
        }
    }
}
