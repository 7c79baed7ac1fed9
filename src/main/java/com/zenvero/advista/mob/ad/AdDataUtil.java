/*
 * Reads fields of a bid response for ad code, always taking the first entry of its ads list. hasAd
 * is the gate: a response counts as having an ad only when its status is 0 and its ads list is
 * non-null and non-empty. getAdsBean, and through it the material, tracks, coupon and button
 * getters, return null unless that check passes. Field reads go through private safe helpers, and
 * failures are caught and reported inside the class, so callers get null, an empty string, 0 or
 * false instead of an exception. Slot and budget data are read straight from the response, not
 * from an ad.
 */
package com.zenvero.advista.mob.ad;

import com.zenvero.advista.AdvistaCrashHandler;
import com.zenvero.advista.entity.AdsTemplate;
import com.zenvero.advista.entity.BidResponseEntity;
import com.zenvero.advista.log.LogUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 广告数据读取工具类
 */
public abstract class AdDataUtil {

    /**
     * 返回新的可变 ArrayList 副本；list 为 null 或空时返回空列表。
     */
    public static ArrayList copyToArrayList(List list) {
        try {
            return list == null || list.isEmpty() ? new ArrayList<>() : new ArrayList<>(list);
        } catch (Throwable t) {
            // On failure this returns null rather than an empty list, so callers cannot count on a
            // non-null result.
            AdvistaCrashHandler.reportInstrumentedCatch(t);
            return null;
        }
    }

    /**
     * Returns null for a null response or on failure, but an empty string when there is no ad or
     * no material. A material whose title is null yields that null title.
     */
    public static String getAdTitle(BidResponseEntity data) {
        try {
            if (data == null) {
                return null;
            }
            BidResponseEntity.AdsBean.MaterialBean material = getMaterial(data);
            return material == null ? "" : safeMaterialTitle(material);
        } catch (Throwable e) {
            LogUtils.reportException("AdDataUtil.getAdTitle", e);
            return null;
        }
    }

    public static BidResponseEntity.AdsBean getAdsBean(BidResponseEntity response) {
        try {
            // Only the first ad is ever returned. With a status other than 0 the ads are ignored
            // even when present.
            return response == null || !hasAd(response) ? null : ((BidResponseEntity.AdsBean) response.getAds().get(0));
        } catch (Throwable e) {
            LogUtils.reportException("AdDataUtil.getAdsBean", e);
            return null;
        }
    }

    /**
     * The int cast truncates the double price toward zero, so a price of 12.9 returns 12. No ad
     * returns 0.
     */
    public static int getBidPrice(BidResponseEntity response) {
        try {
            if (response == null || !hasAd(response) || response.getAds().isEmpty()) {
                return 0;
            }
            BidResponseEntity.AdsBean ad = (BidResponseEntity.AdsBean) response.getAds().get(0);
            return (int) safeAdsBeanPrice(ad);
        } catch (Throwable e) {
            LogUtils.reportException("AdDataUtil.getBidPrice", e);
            return 0;
        }
    }

    public static BidResponseEntity.AdsBean.BtnInteractionInfoBean getBtnInteractionInfo(BidResponseEntity response) {
        try {
            if (response == null) {
                return null;
            }
            BidResponseEntity.AdsBean ad = getAdsBean(response);
            return ad == null ? null : safeBtnInteractionInfo(ad);
        } catch (Throwable e) {
            AdvistaCrashHandler.reportInstrumentedCatch(e);
            return null;
        }
    }

    public static BidResponseEntity.AdsBean.CouponInfoBean getCouponInfo(BidResponseEntity response) {
        if (response == null) {
            return null;
        }
        try {
            BidResponseEntity.AdsBean ad = getAdsBean(response);
            return ad == null ? null : safeCouponInfo(ad);
        } catch (Throwable t) {
            AdvistaCrashHandler.reportInstrumentedCatch(t);
            return null;
        }
    }

    /**
     * Null covers both a response with no ad and a first ad that has no material.
     */
    public static BidResponseEntity.AdsBean.MaterialBean getMaterial(BidResponseEntity response) {
        if (response == null) {
            return null;
        }
        try {
            BidResponseEntity.AdsBean ad = getAdsBean(response);
            return ad == null ? null : safeMaterial(ad);
        } catch (Throwable t) {
            AdvistaCrashHandler.reportInstrumentedCatch(t);
            return null;
        }
    }

    public static String getRequestId(BidResponseEntity response) {
        if (response == null) {
            return null;
        }
        try {
            // The request id is taken from the response's message field. No ad check is made, so
            // it is returned even when status is not 0.
            return response.message;
        } catch (Throwable t) {
            try {
                AdvistaCrashHandler.reportInstrumentedCatch(t);
                return null;
            } catch (Throwable tt) {
                LogUtils.reportException("AdDataUtil.getRequestId", tt);
                return null;
            }
        }
    }

    public static BidResponseEntity.SlotDataBean getSlotData(BidResponseEntity response) {
        if (response == null) {
            return null;
        }
        try {
            // Slot data skips the hasAd check, so it is available for responses that carry no ad.
            return response.slotData == null ? null : safeSlotData(response);
        } catch (Throwable t) {
            try {
                AdvistaCrashHandler.reportInstrumentedCatch(t);
                return null;
            } catch (Throwable tt) {
                AdvistaCrashHandler.reportInstrumentedCatch(tt);
                return null;
            }
        }
    }

    /**
     * Reads the material's own materialType, not the slot's. A result of 0 means no ad, no
     * material or a failed read.
     */
    public static int getSpaceScene(BidResponseEntity response) {
        try {
            if (response == null) {
                return 0;
            }
            BidResponseEntity.AdsBean.MaterialBean material = getMaterial(response);
            return material == null ? 0 : safeMaterialType(material);
        } catch (Throwable e) {
            LogUtils.reportException("AdDataUtil.getSpaceScene", e);
            return 0;
        }
    }

    public static BidResponseEntity.AdsBean.TracksBean getTracks(BidResponseEntity response) {
        if (response == null) {
            return null;
        }
        try {
            BidResponseEntity.AdsBean ad = getAdsBean(response);
            // Null is returned both when the response has no ad and when the first ad has no
            // tracks.
            if (ad == null) {
                return null;
            }
            BidResponseEntity.AdsBean.TracksBean tracksBean = safeTracks(ad);
            if (tracksBean == null) {
                return null;
            }
            return tracksBean;
        } catch (Throwable t) {
            AdvistaCrashHandler.reportInstrumentedCatch(t);
            return null;
        }
    }

    /**
     * A null response or a failure gives null. A response without an ad, material, videos or cover
     * image gives an empty string. Only the first video's cover is used.
     */
    public static String getVideoCoverUrl(BidResponseEntity response) {
        if (response == null) {
            return null;
        }
        try {
            if (!hasAd(response)) {
                return "";
            }
            BidResponseEntity.AdsBean ads = (BidResponseEntity.AdsBean) response.getAds().get(0);
            BidResponseEntity.AdsBean.MaterialBean material = safeMaterial(ads);
            if (material == null) {
                return "";
            }
            List videos = safeMaterialVideos(material);
            if (videos == null || videos.isEmpty()) {
                return "";
            }
            BidResponseEntity.AdsBean.MaterialBean.VideosBean materialVideoBean = (BidResponseEntity.AdsBean.MaterialBean.VideosBean) videos.get(0);
            BidResponseEntity.AdsBean.MaterialBean.VideosBean.CoverImageBean coverImage = safeCoverImage(materialVideoBean);
            return coverImage != null ? safeCoverImageUrl(coverImage) : "";
        } catch (Throwable e) {
            LogUtils.reportException("AdDataUtil.getVideoCoverUrl", e);
            return null;
        }
    }

    /**
     * Follows the same path as getVideoCoverUrl but returns the first video's videoUrl. An empty
     * string means no ad, material or video; null means a null response, a failure or a null url
     * field.
     */
    public static String getVideoUrl(BidResponseEntity response) {
        if (response == null) {
            return null;
        }
        try {
            if (!hasAd(response)) {
                return "";
            }
            BidResponseEntity.AdsBean ads = (BidResponseEntity.AdsBean) response.getAds().get(0);
            BidResponseEntity.AdsBean.MaterialBean material = safeMaterial(ads);
            if (material == null) {
                return "";
            }
            List videos = safeMaterialVideos(material);
            if (videos == null || videos.isEmpty()) {
                return "";
            }
            BidResponseEntity.AdsBean.MaterialBean.VideosBean materialVideoBean = (BidResponseEntity.AdsBean.MaterialBean.VideosBean) videos.get(0);
            return safeVideoUrl(materialVideoBean);
        } catch (Throwable e) {
            LogUtils.reportException("AdDataUtil.getVideoUrl", e);
            return null;
        }
    }

    public static boolean hasAd(BidResponseEntity response) {
        try {
            // A non-zero status means no ad whatever the list holds. If getAds throws, the error
            // is reported and the list is treated as missing.
            if (response == null || response.status != 0) {
                return false;
            }
            List ads;
            try {
                ads = response.getAds();
            } catch (Throwable t) {
                AdvistaCrashHandler.reportInstrumentedCatch(t);
                ads = null;
            }
            return ads != null && !ads.isEmpty();
        } catch (Throwable e) {
            LogUtils.reportException("AdDataUtil.hasAd", e);
            return false;
        }
    }

    public static boolean hasVideo(BidResponseEntity response) {
        try {
            if (!hasAd(response)) {
                return false;
            }
            // Without slot data the material type cannot be checked, so the answer is false.
            if (safeSlotData(response) == null) {
                return false;
            }
            // The slot's material type must be VIDEO or IMAGE_AND_VIDEO. Any other value returns
            // false, even when the material has videos.
            if (safeSlotMaterialType(safeSlotData(response)) != AdsTemplate.MaterialType.VIDEO.getValue()) {
                if (safeSlotMaterialType(safeSlotData(response)) != AdsTemplate.MaterialType.IMAGE_AND_VIDEO.getValue()) {
                    return false;
                }
            }

            // Only the first ad's material is inspected, and its video list must be non-null and
            // non-empty.
            BidResponseEntity.AdsBean.MaterialBean material = safeMaterial((BidResponseEntity.AdsBean) response.getAds().get(0));
            return material != null && safeMaterialVideos(material) != null && !safeMaterialVideos(material).isEmpty();
        } catch (Throwable e) {
            LogUtils.reportException("AdDataUtil.hasVideo", e);
            return false;
        }
    }

    /**
     * The budget's dailyBudget is read as a number of hours; for example 2 gives 2 × 3,600,000 =
     * 7,200,000 ms. Zero, a negative value, missing budget data or any failure falls back to the
     * one-hour default of 3,600,000 ms.
     */
    public static long getAdExpireTimeout(BidResponseEntity response) {
        final long defaultTimeoutMs = 60 * 60 * 1000L; // 1小时

        if (response == null) {
            return defaultTimeoutMs;
        }

        try {
            int dailyBudgetHours = getBudgetDataBean(response) != null ? safeDailyBudget(getBudgetDataBean(response)) : 0;

            long timeoutMs = dailyBudgetHours * 3600 * 1000L;
            return timeoutMs > 0 ? timeoutMs : defaultTimeoutMs;

        } catch (Throwable t) {
            LogUtils.reportException("AdDataUtil.getAdExpireTimeout", t);
            return defaultTimeoutMs;
        }
    }

    /**
     * A response with no budget data also yields null, which getAdExpireTimeout treats as a 0-hour
     * budget and so as the default.
     */
    private static BidResponseEntity.BudgetDataBean getBudgetDataBean(BidResponseEntity response) {
        if (response == null) {
            return null;
        }
        try {
            return safeBudgetData(response);
        } catch (Throwable t) {
            LogUtils.reportException("AdDataUtil.getBudgetDataBean", t);
            return null;
        }
    }

    /**
     * Each safe helper reads one field and turns any Throwable, such as a NullPointerException
     * from a null bean, into a crash-handler report and a null or 0 result.
     */
    private static String safeMaterialTitle(final BidResponseEntity.AdsBean.MaterialBean bean) {
        try {
            return bean.title;
        } catch (Throwable t) {
            AdvistaCrashHandler.reportInstrumentedCatch(t);
            return null;
        }
    }

    private static double safeAdsBeanPrice(final BidResponseEntity.AdsBean bean) {
        try {
            return bean.price;
        } catch (Throwable t) {
            AdvistaCrashHandler.reportInstrumentedCatch(t);
            return 0.0;
        }
    }

    private static BidResponseEntity.AdsBean.BtnInteractionInfoBean safeBtnInteractionInfo(final BidResponseEntity.AdsBean bean) {
        try {
            return bean.btnInteractionInfo;
        } catch (Throwable t) {
            AdvistaCrashHandler.reportInstrumentedCatch(t);
            return null;
        }
    }

    private static BidResponseEntity.AdsBean.CouponInfoBean safeCouponInfo(final BidResponseEntity.AdsBean bean) {
        try {
            return bean.couponInfo;
        } catch (Throwable t) {
            AdvistaCrashHandler.reportInstrumentedCatch(t);
            return null;
        }
    }

    private static BidResponseEntity.AdsBean.MaterialBean safeMaterial(final BidResponseEntity.AdsBean bean) {
        try {
            return bean.material;
        } catch (Throwable t) {
            AdvistaCrashHandler.reportInstrumentedCatch(t);
            return null;
        }
    }

    private static BidResponseEntity.SlotDataBean safeSlotData(final BidResponseEntity response) {
        try {
            return response.slotData;
        } catch (Throwable t) {
            AdvistaCrashHandler.reportInstrumentedCatch(t);
            return null;
        }
    }

    private static int safeMaterialType(final BidResponseEntity.AdsBean.MaterialBean bean) {
        try {
            return bean.materialType;
        } catch (Throwable t) {
            AdvistaCrashHandler.reportInstrumentedCatch(t);
            return 0;
        }
    }

    private static BidResponseEntity.AdsBean.TracksBean safeTracks(final BidResponseEntity.AdsBean bean) {
        try {
            return bean.tracks;
        } catch (Throwable t) {
            AdvistaCrashHandler.reportInstrumentedCatch(t);
            return null;
        }
    }

    private static List safeMaterialVideos(final BidResponseEntity.AdsBean.MaterialBean bean) {
        try {
            return bean.videos;
        } catch (Throwable t) {
            AdvistaCrashHandler.reportInstrumentedCatch(t);
            return null;
        }
    }

    private static BidResponseEntity.AdsBean.MaterialBean.VideosBean.CoverImageBean safeCoverImage(final BidResponseEntity.AdsBean.MaterialBean.VideosBean bean) {
        try {
            return bean.coverImage;
        } catch (Throwable t) {
            AdvistaCrashHandler.reportInstrumentedCatch(t);
            return null;
        }
    }

    private static String safeCoverImageUrl(final BidResponseEntity.AdsBean.MaterialBean.VideosBean.CoverImageBean bean) {
        try {
            return bean.url;
        } catch (Throwable t) {
            AdvistaCrashHandler.reportInstrumentedCatch(t);
            return null;
        }
    }

    private static String safeVideoUrl(final BidResponseEntity.AdsBean.MaterialBean.VideosBean bean) {
        try {
            return bean.videoUrl;
        } catch (Throwable t) {
            AdvistaCrashHandler.reportInstrumentedCatch(t);
            return null;
        }
    }

    private static int safeSlotMaterialType(final BidResponseEntity.SlotDataBean bean) {
        try {
            return bean.materialType;
        } catch (Throwable t) {
            AdvistaCrashHandler.reportInstrumentedCatch(t);
            return 0;
        }
    }

    private static BidResponseEntity.BudgetDataBean safeBudgetData(final BidResponseEntity response) {
        try {
            return response.budgetData;
        } catch (Throwable t) {
            AdvistaCrashHandler.reportInstrumentedCatch(t);
            return null;
        }
    }

    private static int safeDailyBudget(final BidResponseEntity.BudgetDataBean bean) {
        try {
            return bean.dailyBudget;
        } catch (Throwable t) {
            AdvistaCrashHandler.reportInstrumentedCatch(t);
            return 0;
        }
    }
    /** The slot's shake settings for CTR ads: acceleration, operation time (s) and rotation. 0 when unset. */
    public static double getCtrShkAccelThr(BidResponseEntity response) {
        // getSlotData already returns null for a null response or missing slot data, so these
        // getters report 0 in both cases.
        BidResponseEntity.SlotDataBean slot = getSlotData(response);
        return slot == null ? 0 : slot.ctrShkAccelThr;
    }

    public static double getCtrShkOpTime(BidResponseEntity response) {
        BidResponseEntity.SlotDataBean slot = getSlotData(response);
        return slot == null ? 0 : slot.ctrShkOpTime;
    }

    public static double getCtrShkRotThr(BidResponseEntity response) {
        BidResponseEntity.SlotDataBean slot = getSlotData(response);
        return slot == null ? 0 : slot.ctrShkRotThr;
    }

    /** The slot's shake settings: acceleration, operation time (ms) and rotation. 0 when unset. */
    public static double getShakeAccelerationThreshold(BidResponseEntity response) {
        // These read the general shake fields, which are separate from the ctrShk fields above, so
        // the two sets are independent values for the same slot.
        BidResponseEntity.SlotDataBean slot = getSlotData(response);
        return slot == null ? 0 : slot.shakeAccelerationThreshold;
    }

    public static double getShakeOperationTime(BidResponseEntity response) {
        BidResponseEntity.SlotDataBean slot = getSlotData(response);
        return slot == null ? 0 : slot.shakeOperationTime;
    }

    public static double getShakeRotationAngleThreshold(BidResponseEntity response) {
        BidResponseEntity.SlotDataBean slot = getSlotData(response);
        return slot == null ? 0 : slot.shakeRotationAngleThreshold;
    }
}
