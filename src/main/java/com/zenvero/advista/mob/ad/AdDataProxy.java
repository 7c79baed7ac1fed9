/*
 * Wraps one bid response and answers questions about the ad it carries: flags such as whether it
 * has an image, video, logo or coupon, numbers read from the slot, coupon, render and
 * button-interaction data, and strings such as URLs, titles and ids. Each accessor walks from the
 * response down to one field, either directly or through AdDataUtil helpers, and substitutes a
 * default (false, 0, null or an empty string) when a level on the way is missing. Reads are
 * wrapped in nested catch-all Throwable handlers: field-read and outer failures go to
 * AdvistaCrashHandler.reportInstrumentedCatch, while most middle-level failures go to
 * LogUtils.reportException with a tag naming the accessor. The only state is the two final fields
 * set in the constructor, so accessors may be called in any order and as often as needed.
 */
package com.zenvero.advista.mob.ad;

import android.content.Context;
import android.text.TextUtils;

import com.zenvero.advista.AdvistaCrashHandler;
import com.zenvero.advista.R;
import com.zenvero.advista.entity.AdsTemplate;
import com.zenvero.advista.entity.BidRequestEntity;
import com.zenvero.advista.entity.BidResponseEntity;
import com.zenvero.advista.log.LogUtils;
import com.zenvero.advista.ut.Constant;

import java.util.List;
import java.util.Random;

/**
 * No result is cached; each accessor derives its answer from bidResponse again on every call, so
 * repeated calls return the same value except for getTitle's random fallback.
 */
public class AdDataProxy {
    /**
     * The application context when the given context supplies one, otherwise the given context
     * itself; null when the given context was null or the lookup failed. Only getTitle reads it,
     * to load fallback titles from resources.
     */
    public final Context context;
    /**
     * May be null; accessors either test it for null first or hand it to an AdDataUtil helper
     * inside a catch-all.
     */
    public final BidResponseEntity bidResponse;

    /**
     * A null context makes getApplicationContext throw a NullPointerException, which is reported
     * and leaves the context field null; the response is stored as given, null included.
     */
    public AdDataProxy(Context context, BidResponseEntity responseEntity) {
        // Starts as null so that a failure inside the try still leaves a value to assign; the
        // final field is assigned once, after the try, as Java's definite-assignment rule
        // requires.
        Context keptContext = null;
        try {
            Context applicationContext = context.getApplicationContext();
            if (applicationContext != null) {
                keptContext = applicationContext;
            } else {
                keptContext = context;
            }
        } catch (Throwable th) {
            AdvistaCrashHandler.reportInstrumentedCatch(th);
        }
        this.context = keptContext;
        this.bidResponse = responseEntity;
    }

    public final void checkTrackInterval() {
        try {
            BidResponseEntity responseEntity = this.bidResponse;
            try {
                if (responseEntity != null) {
                    BidResponseEntity.SlotDataBean slot = AdDataUtil.getSlotData(responseEntity);
                    long trackInterval = 0;
                    if (slot != null) {
                        try {
                            trackInterval = slot.trackInterval;
                        } catch (Throwable e) {
                            AdvistaCrashHandler.reportInstrumentedCatch(e);
                        }
                    }
                    if (trackInterval <= 0) {
                        String trackUrl = Constant.trackUrl;
                    }
                } else {
                    String trackUrl = Constant.trackUrl;
                }
            } catch (Throwable e) {
                LogUtils.reportException("AdDataUtil.getTrackInterval", e);
                String trackUrl = Constant.trackUrl;
            }
        } catch (Throwable e) {
            AdvistaCrashHandler.reportInstrumentedCatch(e);
        }
    }

    /**
     * Returns the slot's endTime when it is positive, otherwise Constant.oneDayMillis. For example
     * endTime 0 or -5 gives oneDayMillis, and endTime 30000 gives 30000. A null response or slot,
     * or a failure caught by the middle handler, also gives oneDayMillis, but a failure reaching
     * the outermost handler gives 0.
     */
    public final long getTrackMaxRetryTimeout() {
        try {
            BidResponseEntity responseEntity = this.bidResponse;
            // Stays 0 when the slot is missing or its read fails, and the <= 0 test below then
            // turns that into the default.
            long endTime = 0;
            try {
                if (responseEntity == null) {
                    return Constant.oneDayMillis;
                }
                BidResponseEntity.SlotDataBean slot = AdDataUtil.getSlotData(responseEntity);
                if (slot != null) {
                    try {
                        endTime = slot.endTime;
                    } catch (Throwable e) {
                        AdvistaCrashHandler.reportInstrumentedCatch(e);
                    }
                }
                if (endTime <= 0) {
                    return Constant.oneDayMillis;
                }
                return endTime;
            } catch (Throwable e) {
                LogUtils.reportException("AdDataUtil.getTrackMaxRetryTimeout", e);
                return Constant.oneDayMillis;
            }
        } catch (Throwable e) {
            AdvistaCrashHandler.reportInstrumentedCatch(e);
            return 0L;
        }
    }

    /**
     * Returns AdDataUtil.getVideoUrl for this response (the ad's video URL), or null on failure.
     */
    public final String getVideoUrl() {
        try {
            return AdDataUtil.getVideoUrl(this.bidResponse);
        } catch (Throwable th) {
            AdvistaCrashHandler.reportInstrumentedCatch(th);
            return null;
        }
    }

    /**
     * True exactly when AdDataUtil.hasAd says the response contains an ad; any throwable from the
     * helper gives false.
     */
    public final boolean isBidValid() {
        try {
            return AdDataUtil.hasAd(this.bidResponse);
        } catch (Throwable th) {
            AdvistaCrashHandler.reportInstrumentedCatch(th);
            return false;
        }
    }

    /**
     * True only when coupon info exists and its couponAmount is strictly positive, so an amount of
     * 0 or a negative amount counts as no coupon. This is the same field getCouponInfoType
     * returns, so the two agree when nothing fails.
     */
    public final boolean hasCouponInfo() {
        boolean hasCouponInfo = false;
        try {
            try {
                BidResponseEntity.AdsBean.CouponInfoBean couponInfo = AdDataUtil.getCouponInfo(this.bidResponse);
                if (couponInfo != null) {
                    try {
                        if (couponInfo.couponAmount > 0) {
                            hasCouponInfo = true;
                        }
                    } catch (Throwable e) {
                        AdvistaCrashHandler.reportInstrumentedCatch(e);
                    }
                }
            } catch (Throwable e) {
                // A failure fetching the coupon info is logged under this method's tag and leaves
                // the result false.
                LogUtils.reportException("AdDataUtil.hasCouponInfo", e);
            }
            return hasCouponInfo;
        } catch (Throwable e) {
            AdvistaCrashHandler.reportInstrumentedCatch(e);
            return false;
        }
    }

    /**
     * True only when the response has an ad, its slot data is present, the material type is not
     * VIDEO, and the first ad's material lists at least one image.
     */
    public final boolean hasImage() {
        boolean hasImage = false;
        try {
            try {
                BidResponseEntity bidResponse = this.bidResponse;
                // get(0) on the ad list below is reached only after hasAd passes; should the list
                // still be empty, the resulting exception lands in the catch underneath, which
                // logs it and leaves the result false.
                if (AdDataUtil.hasAd(bidResponse)) {
                    BidResponseEntity.SlotDataBean slotDataBean = null;
                    try {
                        // Slot data is read straight from the response field here instead of
                        // through AdDataUtil.getSlotData.
                        slotDataBean = bidResponse.slotData;
                    } catch (Throwable e) {
                        AdvistaCrashHandler.reportInstrumentedCatch(e);
                    }
                    if (slotDataBean != null) {
                        // Stays 0 when the read fails, and 0 is then compared with the VIDEO value
                        // like any other material type.
                        int materialType = 0;
                        try {
                            materialType = slotDataBean.materialType;
                        } catch (Throwable e) {
                            AdvistaCrashHandler.reportInstrumentedCatch(e);
                        }
                        // Video material never counts as having an image, even if the ad also
                        // lists images; only non-video slots go on to inspect the first ad's
                        // images.
                        if (materialType != AdsTemplate.MaterialType.VIDEO.getValue()) {
                            BidResponseEntity.AdsBean adItem = (BidResponseEntity.AdsBean) bidResponse.getAds().get(0);
                            BidResponseEntity.AdsBean.MaterialBean material = null;
                            try {
                                material = adItem.material;
                            } catch (Throwable e) {
                                AdvistaCrashHandler.reportInstrumentedCatch(e);
                            }
                            List<BidResponseEntity.AdsBean.MaterialBean.ImagesBean> images = null;
                            if (material != null) {
                                try {
                                    images = material.images;
                                } catch (Throwable e) {
                                    AdvistaCrashHandler.reportInstrumentedCatch(e);
                                }
                                if (images != null) {
                                    // A present but empty image list gives false, the same as a
                                    // missing one.
                                    hasImage = !images.isEmpty();
                                }
                            }
                        }
                    }
                }
            } catch (Throwable e) {
                LogUtils.reportException("AdDataUtil.hasImage", e);
            }
            return hasImage;
        } catch (Throwable e) {
            AdvistaCrashHandler.reportInstrumentedCatch(e);
            return false;
        }
    }

    /**
     * True when the first ad carries a non-null logoInfo object. Its contents are not checked, so
     * this can be true while getLogoImageUrl returns an empty string or getLogoTitle returns null.
     */
    public final boolean hasLogoInfo() {
        boolean hasLogoInfo = false;
        try {
            try {
                // The null test comes first so hasAd is never handed a null response here.
                if (this.bidResponse != null && AdDataUtil.hasAd(this.bidResponse)) {
                    BidResponseEntity.AdsBean adsItem = (BidResponseEntity.AdsBean) this.bidResponse.getAds().get(0);
                    BidResponseEntity.AdsBean.LogoInfoBean logoInfo = null;
                    try {
                        logoInfo = adsItem.logoInfo;
                    } catch (Throwable e) {
                        AdvistaCrashHandler.reportInstrumentedCatch(e);
                    }
                    hasLogoInfo = logoInfo != null;
                }
            } catch (Throwable e) {
                LogUtils.reportException("AdDataUtil.hasLogoInfo", e);
            }
            return hasLogoInfo;
        } catch (Throwable e) {
            AdvistaCrashHandler.reportInstrumentedCatch(e);
            return false;
        }
    }

    /**
     * Delegates to AdDataUtil.hasVideo; any throwable from the helper gives false.
     */
    public final boolean hasVideo() {
        try {
            return AdDataUtil.hasVideo(this.bidResponse);
        } catch (Throwable th) {
            AdvistaCrashHandler.reportInstrumentedCatch(th);
            return false;
        }
    }

    /**
     * Returns the slot data's skipEnabled flag; false when the response or slot data is missing or
     * any read fails.
     */
    public final boolean isCtrOptimization() {
        boolean skipEnabled = false;
        try {
            try {
                if (this.bidResponse == null) {
                    return false;
                }
                BidResponseEntity.SlotDataBean slotDataBean = AdDataUtil.getSlotData(this.bidResponse);
                if (slotDataBean == null) {
                    return false;
                }
                try {
                    skipEnabled = slotDataBean.skipEnabled;
                } catch (Throwable e) {
                    AdvistaCrashHandler.reportInstrumentedCatch(e);
                }
                return skipEnabled;
            } catch (Throwable e) {
                LogUtils.reportException("AdDataUtil.isCtrOptimization", e);
                return false;
            }
        } catch (Throwable e) {
            AdvistaCrashHandler.reportInstrumentedCatch(e);
            return false;
        }
    }

    /**
     * Reads the scene code through AdDataUtil.getSpaceScene; a failure returns false before the
     * comparison below is reached.
     */
    public final boolean isFeedsScene() {
        int type;
        try {
            type = AdDataUtil.getSpaceScene(this.bidResponse);
            BidRequestEntity.SpaceScene feeds = BidRequestEntity.SpaceScene.feeds;
        } catch (Throwable th) {
            AdvistaCrashHandler.reportInstrumentedCatch(th);
            return false;
        }
        // scene value 1 stands for the feeds scene
        return type == 1;
    }

    /**
     * Returns the slot data's slotType field unchanged. 0 stands in for a missing response,
     * missing slot data or a failed read, so callers cannot tell a stored 0 from an absent slot.
     */
    public final int getAutoCloseCountdown() {
        int slotType = 0;
        try {
            try {
                if (this.bidResponse == null) {
                    return 0;
                }
                BidResponseEntity.SlotDataBean slotDataBean = AdDataUtil.getSlotData(this.bidResponse);
                if (slotDataBean == null) {
                    return 0;
                }
                try {
                    slotType = slotDataBean.slotType;
                } catch (Throwable e) {
                    AdvistaCrashHandler.reportInstrumentedCatch(e);
                }
                return slotType;
            } catch (Throwable e) {
                LogUtils.reportException("AdDataUtil.getAutoCloseCountdown", e);
                return 0;
            }
        } catch (Throwable e) {
            AdvistaCrashHandler.reportInstrumentedCatch(e);
            return 0;
        }
    }

    /**
     * Returns the slot data's position field; 0 when the response or slot data is missing or any
     * read fails.
     */
    public final int getClickRegion() {
        int position = 0;
        try {
            try {
                if (this.bidResponse == null) {
                    return 0;
                }
                BidResponseEntity.SlotDataBean slotDataBean = AdDataUtil.getSlotData(this.bidResponse);
                if (slotDataBean == null) {
                    return 0;
                }
                try {
                    position = slotDataBean.position;
                } catch (Throwable e) {
                    AdvistaCrashHandler.reportInstrumentedCatch(e);
                }
                return position;
            } catch (Throwable e) {
                LogUtils.reportException("AdDataUtil.getClickRegion", e);
                return 0;
            }
        } catch (Throwable e) {
            AdvistaCrashHandler.reportInstrumentedCatch(e);
            return 0;
        }
    }

    /**
     * A null response or a failure gives null, while a response without material gives an empty
     * string; otherwise the material's desc is returned as stored, which may itself be null.
     */
    public final String getDescription() {
        String desc = null;
        try {
            try {
                if (this.bidResponse == null) {
                    return null;
                }
                BidResponseEntity.AdsBean.MaterialBean material = AdDataUtil.getMaterial(this.bidResponse);
                if (material == null) {
                    return "";
                }
                try {
                    desc = material.desc;
                } catch (Throwable e) {
                    AdvistaCrashHandler.reportInstrumentedCatch(e);
                }
                return desc;
            } catch (Throwable e) {
                LogUtils.reportException("AdDataUtil.getDescription", e);
                return null;
            }
        } catch (Throwable e) {
            AdvistaCrashHandler.reportInstrumentedCatch(e);
            return null;
        }
    }

    /**
     * Returns the slot data's exposureTimes field; 0 when the response or slot data is missing or
     * any read fails.
     */
    public final int getHideIcon() {
        int exposureTimes = 0;
        try {
            try {
                if (this.bidResponse == null) {
                    return 0;
                }
                BidResponseEntity.SlotDataBean slotDataBean = AdDataUtil.getSlotData(this.bidResponse);
                if (slotDataBean == null) {
                    return 0;
                }
                try {
                    exposureTimes = slotDataBean.exposureTimes;
                } catch (Throwable e) {
                    AdvistaCrashHandler.reportInstrumentedCatch(e);
                }
                return exposureTimes;
            } catch (Throwable e) {
                LogUtils.reportException("AdDataUtil.getHideIcon", e);
                return 0;
            }
        } catch (Throwable e) {
            AdvistaCrashHandler.reportInstrumentedCatch(e);
            return 0;
        }
    }

    /**
     * Returns the URL of the first image in the ad's material. A null response or a failure gives
     * null; missing material or a null or empty image list gives an empty string. For example
     * images [a, b] gives a's url, which may itself be null if a has none.
     */
    public final String getAdImageUrl() {
        String url = null;
        try {
            try {
                if (this.bidResponse == null) {
                    return null;
                }
                BidResponseEntity.AdsBean.MaterialBean material = AdDataUtil.getMaterial(this.bidResponse);
                if (material == null) {
                    return "";
                }
                List<BidResponseEntity.AdsBean.MaterialBean.ImagesBean> imageList = null;
                try {
                    imageList = material.images;
                } catch (Throwable e) {
                    AdvistaCrashHandler.reportInstrumentedCatch(e);
                }
                // Only the first image is used; any further entries are ignored.
                if (imageList != null && !imageList.isEmpty()) {
                    BidResponseEntity.AdsBean.MaterialBean.ImagesBean imagesBean = imageList.get(0);
                    try {
                        url = imagesBean.url;
                    } catch (Throwable e) {
                        AdvistaCrashHandler.reportInstrumentedCatch(e);
                    }
                    return url;
                }
                return "";
            } catch (Throwable e) {
                LogUtils.reportException("AdDataUtil.getAdImageUrl", e);
                return null;
            }
        } catch (Throwable e) {
            AdvistaCrashHandler.reportInstrumentedCatch(e);
            return null;
        }
    }

    /**
     * Returns the slot data's fullScreen flag; false when the response or slot data is missing or
     * any read fails.
     */
    public final boolean isInterstitialAdAutoClose() {
        boolean fullScreen = false;
        try {
            try {
                if (this.bidResponse == null) {
                    return false;
                }
                BidResponseEntity.SlotDataBean slot = AdDataUtil.getSlotData(this.bidResponse);
                if (slot == null) {
                    return false;
                }
                try {
                    fullScreen = slot.fullScreen;
                } catch (Throwable e) {
                    AdvistaCrashHandler.reportInstrumentedCatch(e);
                }
                return fullScreen;
            } catch (Throwable e) {
                LogUtils.reportException("AdDataUtil.isInterstitialAdAutoClose", e);
                return false;
            }
        } catch (Throwable e) {
            AdvistaCrashHandler.reportInstrumentedCatch(e);
            return false;
        }
    }

    /**
     * Walks ads bean, logoInfo, logoImage, url. A null response or an escaping failure gives null;
     * any missing step between them gives an empty string; otherwise the url is returned as
     * stored.
     */
    public final String getLogoImageUrl() {
        String url = null;
        try {
            BidResponseEntity responseEntity = this.bidResponse;
            if (responseEntity == null) {
                return null;
            }
            try {
                BidResponseEntity.AdsBean.LogoInfoBean logoInfo = null;
                try {
                    BidResponseEntity.AdsBean adsBean = AdDataUtil.getAdsBean(responseEntity);
                    if (adsBean != null) {
                        try {
                            logoInfo = adsBean.logoInfo;
                        } catch (Throwable e) {
                            AdvistaCrashHandler.reportInstrumentedCatch(e);
                        }
                    }
                } catch (Throwable e) {
                    // A failure inside AdDataUtil.getAdsBean is reported here and leaves logoInfo
                    // null, so it produces an empty string rather than the null a logged failure
                    // would give.
                    AdvistaCrashHandler.reportInstrumentedCatch(e);
                }
                if (logoInfo != null) {
                    BidResponseEntity.AdsBean.LogoInfoBean.LogoImageBean logoImage = null;
                    try {
                        logoImage = logoInfo.logoImage;
                    } catch (Throwable e) {
                        AdvistaCrashHandler.reportInstrumentedCatch(e);
                    }
                    // logoInfo present but without logoImage also gives an empty string.
                    if (logoImage != null) {
                        try {
                            url = logoImage.url;
                        } catch (Throwable e) {
                            AdvistaCrashHandler.reportInstrumentedCatch(e);
                        }
                        return url;
                    }
                    return "";
                }
                return "";
            } catch (Throwable e) {
                LogUtils.reportException("AdDataUtil.getLogoImageUrl", e);
                return null;
            }
        } catch (Throwable e) {
            AdvistaCrashHandler.reportInstrumentedCatch(e);
            return null;
        }
    }

    /**
     * Same walk as getLogoImageUrl but ends at logoInfo.title: a missing logo info gives an empty
     * string, otherwise the title is returned as stored, which may be null.
     */
    public final String getLogoTitle() {
        String url = null;
        try {
            BidResponseEntity responseEntity = this.bidResponse;
            if (responseEntity == null) {
                return null;
            }
            try {
                BidResponseEntity.AdsBean.LogoInfoBean logoInfo = null;
                try {
                    BidResponseEntity.AdsBean adsBean = AdDataUtil.getAdsBean(responseEntity);
                    if (adsBean != null) {
                        try {
                            logoInfo = adsBean.logoInfo;
                        } catch (Throwable e) {
                            AdvistaCrashHandler.reportInstrumentedCatch(e);
                        }
                    }
                } catch (Throwable e) {
                    AdvistaCrashHandler.reportInstrumentedCatch(e);
                }
                try {
                    if (logoInfo != null) {
                        url = logoInfo.title;
                    } else {
                        url = "";
                    }
                } catch (Throwable e) {
                    AdvistaCrashHandler.reportInstrumentedCatch(e);
                }
                return url;
            } catch (Throwable e) {
                LogUtils.reportException("AdDataUtil.getLogoTitle", e);
                return null;
            }
        } catch (Throwable e) {
            AdvistaCrashHandler.reportInstrumentedCatch(e);
            return null;
        }
    }

    /**
     * Returns the slot data's graduallyEnabled flag; false when the response or slot data is
     * missing or any read fails.
     */
    public final boolean isResetSensitivityAfterResponse() {
        boolean graduallyEnabled = false;
        try {
            try {
                if (this.bidResponse == null) {
                    return false;
                }
                BidResponseEntity.SlotDataBean slotDataBean = AdDataUtil.getSlotData(this.bidResponse);
                if (slotDataBean == null) {
                    return false;
                }
                try {
                    graduallyEnabled = slotDataBean.graduallyEnabled;
                } catch (Throwable e) {
                    AdvistaCrashHandler.reportInstrumentedCatch(e);
                }
                return graduallyEnabled;
            } catch (Throwable e) {
                LogUtils.reportException("AdDataUtil.isResetSensitivityAfterResponse", e);
                return false;
            }
        } catch (Throwable e) {
            AdvistaCrashHandler.reportInstrumentedCatch(e);
            return false;
        }
    }

    /**
     * Returns the slot data's threshold field; 0 when the response or slot data is missing or any
     * read fails.
     */
    public final int getSettingCrType() {
        int threshold = 0;
        try {
            try {
                if (this.bidResponse == null) {
                    return 0;
                }
                BidResponseEntity.SlotDataBean slotDataBean = AdDataUtil.getSlotData(this.bidResponse);
                if (slotDataBean == null) {
                    return 0;
                }
                try {
                    threshold = slotDataBean.threshold;
                } catch (Throwable e) {
                    AdvistaCrashHandler.reportInstrumentedCatch(e);
                }
                return threshold;
            } catch (Throwable e) {
                LogUtils.reportException("AdDataUtil.getSettingCrType", e);
                return 0;
            }
        } catch (Throwable e) {
            AdvistaCrashHandler.reportInstrumentedCatch(e);
            return 0;
        }
    }

    /**
     * A null response or failure gives null. Missing slot data gives the
     * FeedsTemplate.LEFT_AND_RIGHT value, while present slot data gives its templateId as stored,
     * even when that is null, with no fallback to the default.
     */
    public final String getTemplateType() {
        String templateId = null;
        try {
            try {
                if (this.bidResponse == null) {
                    return null;
                }
                // Computed before the slot lookup but returned only when slot data is missing.
                String mTopAndBottom = AdsTemplate.FeedsTemplate.LEFT_AND_RIGHT.getValue();
                BidResponseEntity.SlotDataBean slotDataBean = AdDataUtil.getSlotData(this.bidResponse);
                if (slotDataBean == null) {
                    return mTopAndBottom;
                }
                try {
                    templateId = slotDataBean.templateId;
                } catch (Throwable e) {
                    AdvistaCrashHandler.reportInstrumentedCatch(e);
                }
                return templateId;
            } catch (Throwable e) {
                LogUtils.reportException("AdDataUtil.getTemplateType", e);
                return null;
            }
        } catch (Throwable e) {
            AdvistaCrashHandler.reportInstrumentedCatch(e);
            return null;
        }
    }

    /**
     * Delegates to AdDataUtil.getBidPrice; any throwable from the helper gives 0.
     */
    public final int getBidPrice() {
        try {
            return AdDataUtil.getBidPrice(this.bidResponse);
        } catch (Throwable th) {
            AdvistaCrashHandler.reportInstrumentedCatch(th);
            return 0;
        }
    }

    /**
     * Returns the interactionType of the ad's button interaction info; 0 when the response or that
     * info is missing or any read fails.
     */
    public final int getBtnInteractionType() {
        int interactionType = 0;
        try {
            try {
                if (this.bidResponse == null) {
                    return 0;
                }
                BidResponseEntity.AdsBean.BtnInteractionInfoBean btnInteract = AdDataUtil.getBtnInteractionInfo(this.bidResponse);
                if (btnInteract == null) {
                    return 0;
                }
                try {
                    interactionType = btnInteract.interactionType;
                } catch (Throwable e) {
                    AdvistaCrashHandler.reportInstrumentedCatch(e);
                }
                return interactionType;
            } catch (Throwable e) {
                LogUtils.reportException("AdDataUtil.getBtnInteractionType", e);
                return 0;
            }
        } catch (Throwable e) {
            AdvistaCrashHandler.reportInstrumentedCatch(e);
            return 0;
        }
    }

    /**
     * Reads renderData straight from the response rather than through AdDataUtil and returns its
     * renderType; 0 when the response or render data is missing or any read fails.
     */
    public final int getCloseSize() {
        int renderType = 0;
        try {
            BidResponseEntity responseEntity = this.bidResponse;
            if (responseEntity == null) {
                return 0;
            }
            try {
                BidResponseEntity.RenderDataBean renderData = null;
                try {
                    renderData = responseEntity.renderData;
                } catch (Throwable e) {
                    AdvistaCrashHandler.reportInstrumentedCatch(e);
                }
                if (renderData == null) {
                    return 0;
                }
                try {
                    renderType = renderData.renderType;
                } catch (Throwable e) {
                    AdvistaCrashHandler.reportInstrumentedCatch(e);
                }
                return renderType;
            } catch (Throwable e) {
                LogUtils.reportException("AdDataUtil.getCloseSize", e);
                return 0;
            }
        } catch (Throwable e) {
            AdvistaCrashHandler.reportInstrumentedCatch(e);
            return 0;
        }
    }

    /**
     * Returns the coupon's couponCount. There is no null test on the response here; a null
     * response is handed to AdDataUtil.getCouponInfo, and anything it throws is logged and gives
     * 0.
     */
    public final int getCouponInfoThreshold() {
        int couponCount = 0;
        try {
            try {
                BidResponseEntity.AdsBean.CouponInfoBean coupon = AdDataUtil.getCouponInfo(this.bidResponse);
                if (coupon == null) {
                    return 0;
                }
                try {
                    couponCount = coupon.couponCount;
                } catch (Throwable e) {
                    AdvistaCrashHandler.reportInstrumentedCatch(e);
                }
                return couponCount;
            } catch (Throwable e) {
                LogUtils.reportException("AdDataUtil.getCouponInfoThreshold", e);
                return 0;
            }
        } catch (Throwable e) {
            AdvistaCrashHandler.reportInstrumentedCatch(e);
            return 0;
        }
    }

    /**
     * Returns the coupon's couponAmount, the field hasCouponInfo tests for being positive; 0 when
     * there is no coupon info or a read fails.
     */
    public final int getCouponInfoType() {
        int couponAmount = 0;
        try {
            try {
                BidResponseEntity.AdsBean.CouponInfoBean coupon = AdDataUtil.getCouponInfo(this.bidResponse);
                if (coupon == null) {
                    return 0;
                }
                try {
                    couponAmount = coupon.couponAmount;
                } catch (Throwable e) {
                    AdvistaCrashHandler.reportInstrumentedCatch(e);
                }
                return couponAmount;
            } catch (Throwable e) {
                LogUtils.reportException("AdDataUtil.getCouponInfoType", e);
                return 0;
            }
        } catch (Throwable e) {
            AdvistaCrashHandler.reportInstrumentedCatch(e);
            return 0;
        }
    }

    /**
     * Returns the coupon's couponThreshold; 0 when there is no coupon info or a read fails.
     */
    public final int getCouponInfoValue() {
        int couponThreshold = 0;
        try {
            try {
                BidResponseEntity.AdsBean.CouponInfoBean coupon = AdDataUtil.getCouponInfo(this.bidResponse);
                if (coupon == null) {
                    return 0;
                }
                try {
                    couponThreshold = coupon.couponThreshold;
                } catch (Throwable e) {
                    AdvistaCrashHandler.reportInstrumentedCatch(e);
                }
                return couponThreshold;
            } catch (Throwable e) {
                LogUtils.reportException("AdDataUtil.getCouponInfoValue", e);
                return 0;
            }
        } catch (Throwable e) {
            AdvistaCrashHandler.reportInstrumentedCatch(e);
            return 0;
        }
    }

    /**
     * Returns the slot data's duration field; 0 when the response or slot data is missing or any
     * read fails.
     */
    public final int getRenderMode() {
        int duration = 0;
        try {
            try {
                if (this.bidResponse == null) {
                    return 0;
                }
                BidResponseEntity.SlotDataBean slotDataBean = AdDataUtil.getSlotData(this.bidResponse);
                if (slotDataBean == null) {
                    return 0;
                }
                try {
                    duration = slotDataBean.duration;
                } catch (Throwable e) {
                    AdvistaCrashHandler.reportInstrumentedCatch(e);
                }
                return duration;
            } catch (Throwable e) {
                // Unlike its neighbours, this middle handler reports through AdvistaCrashHandler,
                // so no entry tagged with the method name goes to LogUtils.
                AdvistaCrashHandler.reportInstrumentedCatch(e);
                return 0;
            }
        } catch (Throwable e) {
            AdvistaCrashHandler.reportInstrumentedCatch(e);
            return 0;
        }
    }

    /**
     * Returns the deeplink from the button interaction info. A null response or failure gives
     * null, missing interaction info gives an empty string, and a present deeplink is returned as
     * stored, possibly null.
     */
    public final String getDeepLinkUrl() {
        String deeplink = null;
        try {
            try {
                if (this.bidResponse == null) {
                    return null;
                }
                BidResponseEntity.AdsBean.BtnInteractionInfoBean btnInteract = AdDataUtil.getBtnInteractionInfo(this.bidResponse);
                if (btnInteract == null) {
                    return "";
                }
                try {
                    deeplink = btnInteract.deeplink;
                } catch (Throwable e) {
                    AdvistaCrashHandler.reportInstrumentedCatch(e);
                }
                return deeplink;
            } catch (Throwable e) {
                LogUtils.reportException("AdDataUtil.getDeepLinkUrl", e);
                return null;
            }
        } catch (Throwable e) {
            AdvistaCrashHandler.reportInstrumentedCatch(e);
            return null;
        }
    }

    /**
     * Returns the slot data's width field; 0 when the response or slot data is missing or any read
     * fails.
     */
    public final int getDrawType() {
        int width = 0;
        try {
            try {
                if (this.bidResponse == null) {
                    return 0;
                }
                BidResponseEntity.SlotDataBean slotDataBean = AdDataUtil.getSlotData(this.bidResponse);
                if (slotDataBean == null) {
                    return 0;
                }
                try {
                    width = slotDataBean.width;
                } catch (Throwable e) {
                    AdvistaCrashHandler.reportInstrumentedCatch(e);
                }
                return width;
            } catch (Throwable e) {
                LogUtils.reportException("AdDataUtil.getDrawType", e);
                return 0;
            }
        } catch (Throwable e) {
            AdvistaCrashHandler.reportInstrumentedCatch(e);
            return 0;
        }
    }

    /**
     * Returns -1 for a missing response, 0 when the read fails, otherwise the stored status; -1
     * therefore marks an absent response, while a stored status of 0 looks the same as a failed
     * read.
     */
    public final int getBidStatus() {
        try {
            if (this.bidResponse == null) {
                return -1;
            }
            try {
                return this.bidResponse.status;
            } catch (Throwable t) {
                AdvistaCrashHandler.reportInstrumentedCatch(t);
                return 0;
            }
        } catch (Throwable t2) {
            AdvistaCrashHandler.reportInstrumentedCatch(t2);
            return 0;
        }
    }

    /**
     * Returns the ad title, or, when it is null or empty and a context is held, a random entry
     * from the advista_ad_title_lost string array. The result is never null: every path that would
     * give null ends in an empty string.
     */
    public final String getTitle() {
        String title;
        try {
            title = AdDataUtil.getAdTitle(this.bidResponse);
            if (TextUtils.isEmpty(title) && this.context != null) {
                String[] titleArray = this.context.getResources().getStringArray(R.array.advista_ad_title_lost);
                if (titleArray != null && titleArray.length > 0) {
                    // A new Random is made on each call, so repeated calls on the same proxy can
                    // return different fallback titles; an array of 3 entries gives nextInt(3), an
                    // index from 0 to 2.
                    title = titleArray[new Random().nextInt(titleArray.length)];
                }
            }
        } catch (Throwable e) {
            // A failure in the title lookup or the resource load gives an empty string rather than
            // a fallback title.
            LogUtils.reportException("AdDataProxy", e);
            return "";
        }
        // title can still be null here when AdDataUtil.getAdTitle returned null and either no
        // context is held or the array is empty.
        if (title == null) {
            return "";
        }
        return title;
    }

    /**
     * Returns the url from the button interaction info, the same object getDeepLinkUrl reads. A
     * null response or failure gives null, missing interaction info gives an empty string, and a
     * present url is returned as stored, possibly null.
     */
    public final String getLandingUrl() {
        String landingUrl = null;
        try {
            try {
                if (this.bidResponse == null) {
                    return null;
                }
                BidResponseEntity.AdsBean.BtnInteractionInfoBean btnInteract = AdDataUtil.getBtnInteractionInfo(this.bidResponse);
                if (btnInteract == null) {
                    return "";
                }
                try {
                    landingUrl = btnInteract.url;
                } catch (Throwable e) {
                    AdvistaCrashHandler.reportInstrumentedCatch(e);
                }
                return landingUrl;
            } catch (Throwable e) {
                LogUtils.reportException("AdDataUtil.getLandingUrl", e);
                return null;
            }
        } catch (Throwable e) {
            AdvistaCrashHandler.reportInstrumentedCatch(e);
            return null;
        }
    }

    /**
     * Delegates to AdDataUtil.getRequestId; any throwable from the helper gives null.
     */
    public final String getRequestId() {
        try {
            return AdDataUtil.getRequestId(this.bidResponse);
        } catch (Throwable e) {
            AdvistaCrashHandler.reportInstrumentedCatch(e);
            return null;
        }
    }

    /**
     * Unlike the other string accessors, a null response gives an empty string here, as does
     * missing slot data; only a failure gives null, and a present slotId is returned as stored,
     * possibly null.
     */
    public final String getSlotId() {
        String slotId = null;
        try {
            try {
                if (this.bidResponse == null) {
                    return "";
                }
                BidResponseEntity.SlotDataBean slotDataBean = AdDataUtil.getSlotData(this.bidResponse);
                if (slotDataBean == null) {
                    return "";
                }
                try {
                    slotId = slotDataBean.slotId;
                } catch (Throwable e) {
                    AdvistaCrashHandler.reportInstrumentedCatch(e);
                }
                return slotId;
            } catch (Throwable e) {
                LogUtils.reportException("AdDataUtil.getSlotId", e);
                return null;
            }
        } catch (Throwable e) {
            AdvistaCrashHandler.reportInstrumentedCatch(e);
            return null;
        }
    }
}
