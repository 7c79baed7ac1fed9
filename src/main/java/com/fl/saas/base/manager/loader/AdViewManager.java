/*
 * Runs one ad request for a placement through to a single fill or failure callback. It combines a
 * tiered waterfall, client-side (c2s) bidding, API and SDK bids, fallback "bottom" sources and
 * cached adapters. requestSdkAd (or preloadSdkAd) sends requests through the AdapterGenerator and
 * schedules timeouts on a main-looper Handler. Adapters report back through the set*Ads setters,
 * the public counters, selectAdShow and cyclicQueryController. selectAdShow waits until each
 * started bid kind and the waterfall are marked finished, then picks a winner, and callBackLoadAd
 * shows it, sends win/loss notices, caches the leftovers and updates impression counters. All of
 * these paths share the flags and maps below; requestSdkAd calls init itself, and
 * changeReRequestCount calls resetData to prepare a repeat request.
 */
package com.fl.saas.base.manager.loader;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.fl.saas.api.mixNative.NativeAd;
import com.fl.saas.base.adapter.AdViewSpreadAdapter;
import com.fl.saas.base.base.AdapterAPI;
import com.fl.saas.base.bidding.BiddingResult;
import com.fl.saas.base.bidding.SupportBidHelper;
import com.fl.saas.base.cache.AdCacheBean;
import com.fl.saas.base.cache.AdCacheManager;
import com.fl.saas.base.cache.AdCacheRepository;
import com.fl.saas.base.cache.PreloadHelper;
import com.fl.saas.base.inner.spread.InnerNativeSpreadAdapter;
import com.fl.saas.base.interfaces.AdChangeCacheData;
import com.fl.saas.base.interfaces.MixNativeCycleDataListener;
import com.fl.saas.base.interfaces.PreloadDoneCallback;
import com.fl.saas.base.manager.WaterfallHierarchyController;
import com.fl.saas.base.manager.api.AdapterGenerator;
import com.fl.saas.base.rest.ConfigHelper;
import com.fl.saas.base.rest.ReportHelper;
import com.fl.saas.base.widget.ErrorInfo;
import com.fl.saas.common.report.AdFlowReporter;
import com.fl.saas.common.saas.bean.AdPlace;
import com.fl.saas.common.saas.bean.AdSource;
import com.fl.saas.common.util.RandomUtils;
import com.fl.saas.common.util.feature.Function;
import com.fl.saas.common.util.feature.Optional;
import com.fl.saas.config.exception.YdError;
import com.fl.saas.config.utils.DeviceUtil;
import com.fl.saas.config.utils.LogcatUtil;
import com.fl.saas.config.utils.SPUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;

public class AdViewManager {
    private static final String TAG = "YdSDK-Manager";
    /**
     * Message "what" codes handled by timeHandle. REPORT_MSG_COUNT_DOWN and the S2S/A2S bid
     * timeouts are public, so other classes can post or cancel them through sendMessageDelayed and
     * removeMessages.
     */
    public static final int REPORT_MSG_COUNT_DOWN = 8;
    public static final int REQ_A2S_BID_TIME_OUT = 7;
    private static final int REQ_NEXT = 5;
    public static final int REQ_S2S_BID_TIME_OUT = 6;
    private static final int REQ_TIME_OUT = 0;
    private static final int REQ_ALL_TIME_OUT = 1;
    private static final int REQ_BOTTOM_TIME_OUT = 2;
    private static final int REQ_C2S_BID_TIME_OUT = 3;
    private static final int REQ_QUICK_DONE = 4;
    /**
     * Used as the tagid of the synthetic API-bid source built in reqAPIBid and of the
     * cached-response source built in getAdxCache.
     */
    public String key;
    //瀑布流是否完成
    public boolean isWaterfallDone = false;
    //当前第几层级别
    public int nowNum = 0;
    //层级数量
    public int sumHierarchyNum;
    //竞价返回结果
    public int c2sBidFailNum, c2sBidFinishNum;
    //兜底广告返回结果
    public int bottomFailNum, bottomFinishNum;
    //竞价第二名价格
    private int c2sSecondPrice = 0;
    /**
     * Second-highest price and its adv_id, passed as the "second price" in every biddingResult
     * notice. It is raised in c2sBidResult, selectAdShow and applySupportBidAndCallback, and
     * capped to the winner's price before c2s and cache notices.
     */
    private int c2sSecondAdvId = 0;
    //sdk广告位信息
    public AdPlace adSaasPlace;
    //使用广告源回调
    public AdapterAPI adViewAdapter;
    //请求开始时间
    public long reqTime;
    //瀑布流广告
    public Map<AdSource, AdapterAPI> successAds = new ConcurrentHashMap<>();
    /**
     * Rebuilt in setCacheAd as the union of waterfall, per-level and c2s successes, then filtered
     * down to the adapters worth caching.
     */
    public Map<AdSource, AdapterAPI> allSuccessAds = new ConcurrentHashMap<>();
    /**
     * Filled by setBottomSuccessAds and read by showBottomAd, checkExpendSpreadAd and destroy.
     */
    public Map<AdSource, AdapterAPI> bottomSuccessAds = new ConcurrentHashMap<>();
    //竞价广告
    public Map<AdSource, AdapterAPI> c2sSuccessAds = new ConcurrentHashMap<>();
    //竞价失败广告
    public Map<AdSource, AdapterAPI> c2sFailAds = new ConcurrentHashMap<>();
    //各层级状态
    public Map<Integer, WaterfallHierarchyController> adStatus = new ConcurrentHashMap<>();
    //竞价填充结果
    public List<AdSource> c2sResultAds = new ArrayList<>();
    /**
     * The placement passed to requestSdkAd. Its ad_sources list is consumed level by level by
     * getRation, and it can be replaced by price-filtered copies.
     */
    protected AdPlace originalAdPlace;
    /**
     * Per-source failures, request timings and response timings. They are flushed and cleared by
     * mergeReportMsg.
     */
    private final List<ErrorInfo> errInfos = new ArrayList<>();
    private final List<AdSource> listResponseInfo = new ArrayList<>();
    private final List<AdSource> listRequestInfo = new ArrayList<>();
    //是否已经执行过回调
    public boolean isCallback = false;
    //是否使用老策略
    private boolean oldStrategy = true;
    //是否已开始请求瀑布流
    private boolean haveStartWaterFall = false;
    //是否最后一层
    private boolean isLastHierarchy = false;
    //兜底广告是否执行完成
    public boolean isBottomAdDone = false;
    //是否需要展示兜底广告
    public boolean isShowBottomAd = false;
    //是否已经执行过兜底广告填充回调
    public boolean isBottomAdCallback = false;
    //是否有竞价广告
    public boolean has_c2s_bid = false;
    //竞价广告是否执行完成
    public boolean isC2SAdDone = false;
    //是否有API竞价广告
    public boolean has_api_bid = false;
    //API竞价广告是否返回
    public boolean apiBidRetrun = false;
    //是否有SDK竞价广告
    public boolean has_sdk_bid = false;
    //sdk竞价广告是否返回
    public boolean sdkBidRetrun = false;
    //是否只有竞价广告
    public boolean isOnlySdkBid = false;
    //是否有兜底广告
    public boolean has_bottom_ad = false;
    //是否已经设置置顶广告
    private boolean isSetTop = false;
    //是否是缓存模式
    private boolean isCacheMode = false;
    //广告流停止哪一层
    private int waterfallFlowStop = -1;
    //是否是预加载广告模式
    public boolean isPreloadMode = false;
    /**
     * One-shot guard so that selectBottomAdapter forces selection a single time per request.
     */
    private boolean isSelectBottomAdapter = false;
    /**
     * Remaining repeat requests, taken from refresh_num the first time requestSdkAd runs. While it
     * is positive, caching is forced on, and changeReRequestCount counts it down.
     */
    private int needReRequestCount = 0;
    /**
     * Ensures refresh_num is read one time per manager instance. resetData does not restore it.
     */
    private boolean refreshRequestCount = true;
    //是否要走第二次请求
    private boolean isReRequest = false;
    //SDK的价格下限策略
    private int currentPriceFloor;
    /**
     * Built as place_id + group_id + test_id by string concatenation. It keys the generic response
     * cache used in getAdxCache and callBackLoadAd.
     */
    private String cacheKey;
    //是否需要请求预加载广告
    private boolean isNeedRequestPreloadAdPlace = false;
    /**
     * Guard so that getPreLoadAdPlace triggers preloading a single time per request. resetData
     * clears it.
     */
    private boolean hasLoadCacheAd = false;
    //缓存广告最高价格
    private int cachePrice = 0;
    /**
     * Set by the first callBackLoadAd that passes its checks. Later calls return early, so at most
     * one fill is delivered per request.
     */
    public boolean hasCallBackLoadAd = false;
    /**
     * Notified in preload mode when selection finishes, when the overall timeout fires, or when
     * the waterfall ends with no fill.
     */
    private PreloadDoneCallback preloadDoneCallback;
    /**
     * Ad format code. It selects the post-fill extras in callBackLoadAd and the cache pool queried
     * in AdCacheManager.
     */
    private final int adType;

    /**
     * Timer dispatcher bound to the main looper, so timeout handling runs on the UI thread and
     * interleaves with the synchronized callbacks. destroy sets it to null, and every sender
     * checks for null first.
     */
    Handler timeHandle = new Handler(Looper.getMainLooper()) {
        public void handleMessage(Message msg) {
            // On c2s timeout, treat bidding as finished even if some bidders never answered, then
            // let selectAdShow re-evaluate.
            if (AdViewManager.REQ_C2S_BID_TIME_OUT == msg.what) {
                LogcatUtil.d(TAG, "C2S竞价广告时间结束");
                isC2SAdDone = true;
                selectAdShow();
            }
            if (AdViewManager.REQ_S2S_BID_TIME_OUT == msg.what) {
                // 竞价广告超时处理
                LogcatUtil.d("YdSDK-Adapter", "sdkBidTimeHandler");
                // Only the first of the real SDK bid return and this timeout proceeds. A late
                // return after the flag is set does not run selection again.
                if (!sdkBidRetrun) {
                    sdkBidRetrun = true;
                    selectAdShow();
                }
            }
            if (AdViewManager.REQ_A2S_BID_TIME_OUT == msg.what) {
                LogcatUtil.d("YdSDK-Adapter", "apiBidTimeHandler");
                // Ignored unless an API bid was actually started in reqAPIBid.
                if (has_api_bid) {
                    if (!apiBidRetrun) {
                        apiBidRetrun = true;
                        selectAdShow();
                    }
                }
            }
            // Marks bottom bidding finished. Bottom ads are shown only if the waterfall has
            // already asked for them via isShowBottomAd; otherwise disposeBottomAd runs later,
            // from waterfallFlowDone or selectAdShow.
            if (AdViewManager.REQ_BOTTOM_TIME_OUT == msg.what) {
                LogcatUtil.d(TAG, "兜底广告时间结束:" + isShowBottomAd);
                isBottomAdDone = true;
                if (isShowBottomAd) {
                    disposeBottomAd();
                }
            }
            if (AdViewManager.REQ_NEXT == msg.what) {
                // arg1 is the level scheduled with this message. If that level has not already
                // advanced and the waterfall is still open, its request interval is up, so the
                // next level starts even though some sources there have not answered.
                if (!adStatus.get(msg.arg1).isReqNext() && !isWaterfallDone) {
                    LogcatUtil.d(TAG, msg.arg1 + "层到达请求间隔时间,未完全全部回调。");
                    adStatus.get(msg.arg1).setReqNext(true);
                    nextRequestSdkAd();
                }
            }
            // Per-level timeout. arg1 carries the level number captured when the message was
            // built.
            if (msg.what == REQ_TIME_OUT) {
                LogcatUtil.d(TAG, "单层超时统计" + ",超时层为:" + msg.arg1);
                if (!isCallback) {
                    LogcatUtil.d(TAG, msg.arg1 + "层超时，判断广告选择逻辑");
                    if (adStatus.get(msg.arg1) != null) {
                        adStatus.get(msg.arg1).setTimeOut(true);
                        // A timed-out last level with no ad ends the waterfall. Any other level
                        // goes to cyclicQueryController, which checks the levels up to this one in
                        // order.
                        if ((!adStatus.get(msg.arg1).isHasAd()) && msg.arg1 == (sumHierarchyNum - 1)) {
                            // 最后一层请求
                            waterfallFlowDone();
                        } else {
                            cyclicQueryController(msg.arg1);
                        }
                    }
                } else {
                    LogcatUtil.d(TAG, msg.arg1 + "层超时，已经给过回调不再处理");
                }
            }
            // Quick completion can be posted through sendMessageDelayed. With any waterfall fill
            // it selects right away; with none it goes down the no-fill path.
            if (msg.what == REQ_QUICK_DONE) {
                if (successAds != null && successAds.size() > 0) {
                    isWaterfallDone = true;
                    selectAdShow();
                } else {
                    waterfallFlowDone();
                }
            }
            // Overall deadline. When anything has filled, every pending flag is forced to done so
            // that selectAdShow passes its gates. With no fill at all, failure is reported with
            // code 20408 and preloading is started.
            if (REQ_ALL_TIME_OUT == msg.what) {
                if (isPreloadMode && preloadDoneCallback != null) {
                    preloadDoneCallback.preloadDone();
                }
                if ((successAds != null && successAds.size() > 0) || (c2sSuccessAds != null && !c2sSuccessAds.isEmpty())) {
                    LogcatUtil.d(TAG, "request time out,AD fill");
                    // 瀑布流已经完成并有填充回调
                    isWaterfallDone = true;
                    // 竞价广告己经返回
                    isC2SAdDone = true;
                    // SDK竞价广告己经返回
                    sdkBidRetrun = true;
                    // API竞价广告己经返回
                    apiBidRetrun = true;
                    selectAdShow();
                } else {
                    // 总超时已经返回，但没有广告填充
                    mAdapterGenerator.onLoadFailed(new YdError(20408, "request time out"));
                    getPreLoadAdPlace();
                    LogcatUtil.d(TAG, "request time out");
                }
            }
            // Periodic flush of the collected request, response and error reports.
            if (REPORT_MSG_COUNT_DOWN == msg.what) {
                mergeReportMsg();
            }
        }
    };
    private final AdapterGenerator mAdapterGenerator;

    /**
     * The generator performs the actual ad requests, caching and the fill/fail callbacks. adType
     * is fixed for the manager's lifetime.
     */
    public AdViewManager(AdapterGenerator generator, int adType) {
        this.mAdapterGenerator = generator;
        this.adType = adType;
    }

    /**
     * 填充下发后进行赢价漏传和回传操作
     *
     * @param adSource   最终竞胜广告
     * @param chargePirce 实际计费价格
     */
    private void applySupportBidAndCallback(AdSource adSource, int chargePirce) {
        // Applies the support-bid check to the chosen winner, resolves its adapter and hands off
        // to callBackLoadAd. A null winner produces no callback at all.
        if (adSource == null) {
            return;
        }
        // Charge prices on the winner and on every waterfall and c2s candidate are reset first, so
        // that a value set during an earlier selection cannot leak into this one.
        adSource.clearMediaChargePrice();
        try {
            List<AdSource> saasSources = new ArrayList<>();
            if (successAds != null) {
                saasSources.addAll(successAds.keySet());
            }
            if (c2sSuccessAds != null) {
                saasSources.addAll(c2sSuccessAds.keySet());
            }
            for (AdSource source : saasSources) {
                if (source != null) {
                    source.clearMediaChargePrice();
                }
            }
            // 有任一策略广告时，不走赢价漏传
            boolean priorityStrategyAd = hasPriorityStrategyAd(saasSources);
            if (!priorityStrategyAd) {
                // SupportBidHelper may choose another candidate. When it reports overturned, that
                // candidate gets the computed charge price and isSupportWin = 1, and the original
                // charge becomes the second price if it is higher. Any exception here is logged
                // and the original winner is kept.
                SupportBidHelper.Result result = SupportBidHelper.apply(adSource, chargePirce, saasSources);
                if (result != null) {
                    AdSource highAdSource = result.winner;
                    if (highAdSource != null) {
                        if (result.overturned) {
                            highAdSource.setMediaChargePrice(result.chargePrice);
                            highAdSource.isSupportWin = 1;
                            if (chargePirce > c2sSecondPrice) {
                                c2sSecondPrice = chargePirce;
                                c2sSecondAdvId = adSource.adv_id;
                            }
                        }
                        adSource = highAdSource;
                    }
                }
            }
        } catch (Throwable throwable) {
            LogcatUtil.debug(throwable);
        }

        // A c2s adapter takes precedence over a waterfall one for the same source. If neither map
        // holds the source, adViewAdapter ends up as whatever successAds.get returns for it.
        if (c2sSuccessAds != null && c2sSuccessAds.get(adSource) != null) {
            adViewAdapter = c2sSuccessAds.get(adSource);
        } else if (successAds != null) {
            adViewAdapter = successAds.get(adSource);
        }
        callBackLoadAd(adSource);
    }

    /**
     * Win notices go to the adapter itself unless the placement's bid_notice_type is 1. A missing
     * placement also counts as self-return.
     */
    private boolean bidResultSelfReturn() {
        return originalAdPlace == null || originalAdPlace.bid_notice_type != 1;
    }

    /**
     * Reports the SDK-bid outcome when an SDK bid was flagged. If the winner is an SDK-bid ad,
     * flag 1 is sent with its own urls; otherwise the last SDK-bid source found in successAds gets
     * flag 0 with the winner's price. The price is sent as price when positive, else bidfloor, and
     * elapsed time is measured from reqTime.
     */
    private void biddingReq(AdSource as) {
        if (has_sdk_bid) {
            if (as.isSDKBidAd) {
                ReportHelper.getInstance().reportSDKBidding(ReportHelper.getInstance().reqBidJson(as.adv_id, 1, "" + ((as.price > 0) ? as.price : as.bidfloor), "" + c2sSecondPrice, "" + as.adv_id, as.nurl, as.lurl, as.tagid, (DeviceUtil.getBootTime() - reqTime)));
            } else {
                AdSource tmp = null;
                for (AdSource adSource : successAds.keySet()) {
                    if (adSource.isSDKBidAd) {
                        tmp = adSource;
                    }
                }
                if (tmp != null) {
                    // An SDK-bid source already used as an expand ad gets no loss report.
                    if (tmp.is_expand) return;
                    ReportHelper.getInstance().reportSDKBidding(ReportHelper.getInstance().reqBidJson(tmp.adv_id, 0, "" + ((as.price > 0) ? as.price : as.bidfloor), "" + c2sSecondPrice, "" + as.adv_id, tmp.nurl, tmp.lurl, tmp.tagid, (DeviceUtil.getBootTime() - reqTime)));
                }
            }
        }
    }

    /**
     * Delivers the fill. It shows the ad (unless in cache or preload mode), rewrites the price by
     * priority strategy, runs format-specific extras, adjusts the second price, caches the
     * leftovers, sends API, c2s and cache win/loss notices, and reports the fill.
     */
    private void callBackLoadAd(AdSource saas) {
        AdSource ds = saas;

        LogcatUtil.d(TAG, "填充回调执行:" + saas.adv_id);
        // Once a failure has been delivered, a late fill is dropped, except in cache mode where
        // the cached ad was already shown and this call only does the caching and notices.
        if (mAdapterGenerator.isFailedCallBack() && !isCacheMode) {
            LogcatUtil.d(TAG, "已经执行过失败回调,不进行填充");
            return;
        }
        // One-shot guard: the first caller wins, and later calls return before touching any state.
        if (!hasCallBackLoadAd) {
            hasCallBackLoadAd = true;
        } else {
            LogcatUtil.d(TAG, "已经执行过填充回调");
            return;
        }

        //胜出广告操作
        if (!isCacheMode && !isPreloadMode) {
            // 赢价是否有修改
            Function<Integer, Integer> resultIntegerFunction = ds.getPriorityStrategy();
            // If the winner has no priority strategy, the first successAds entry that has one is
            // displayed instead, and adViewAdapter is switched to that entry's adapter.
            AdSource shownSource = ds;
            if (resultIntegerFunction == null) {
                // 赢价没有优先策略，则从所有可填充广告中遍历，拿有优先策略的广告
                for (Map.Entry<AdSource, AdapterAPI> item : successAds.entrySet()) {
                    AdSource source = item.getKey();
                    resultIntegerFunction = source.getPriorityStrategy();
                    if (resultIntegerFunction != null) {
                        shownSource = source;
                        this.adViewAdapter = item.getValue();
                        break;
                    }
                }
            }
            LogcatUtil.d(TAG, "Ad show:" + (adViewAdapter == null ? "null" : adViewAdapter.getAdSource()));

            // The strategy function receives the original winner's price, and its result becomes
            // the displayed source's price.
            if (resultIntegerFunction != null) {
                shownSource.price = resultIntegerFunction.apply(ds.getPrice());
            }

            // Stamps the shown adapter with the current placement ids and track_id before display,
            // so that reports are attributed to this placement even for a cached adapter.
            if (adViewAdapter != null && originalAdPlace != null) {
                updateCacheMessage(adViewAdapter, originalAdPlace.track_id);
            }
            //测试用保存广告源信息
            testSaveShowAdMsg();
            //开发者使用的广告源
            setDataToAdSource(adViewAdapter);
            // Format-specific extras run before showAd: carousel ads for adType 10, the
            // interstitial refresh candidate for adType 3, and expand spread ads for adType 1.
            if (adType == 10) {
                checkCycleAd(shownSource.getAdvPrice());
            } else if (adType == 3) {
                checkRefreshInterstitialAd();
            } else if (adType == 1) {
                checkExpendSpreadAd();
            }

            // Display is posted to the UI thread, and adViewAdapter is read when the post runs, so
            // it must not be reassigned in between.
            DeviceUtil.postUI(() -> Optional.ofNullable(adViewAdapter).ifPresent(AdapterAPI::showAd));
            updateImpressFreq();
            // From here on, ds is the displayed source, which may differ from the selected winner
            // after the strategy swap above.
            ds = shownSource;
        }
        // A source built from a cached response has its cache record deleted so it cannot be
        // served again.
        if (ds.getAdCacheBean() != null) {
            AdCacheRepository.getInstance().deleteAdCache(ds.getAdCacheBean().getId());
        }
        //竞价广告返回设置
        int RandomFloat = new Random().nextInt(10) + 86;
        // A floatingRatio that is not above 1 (including NaN) is treated as 1, so loss notices
        // never report less than the winner's price times 1.
        double floatingRatio = originalAdPlace.floatingRatio;
        if (!(floatingRatio > 1)) {
            floatingRatio = 1D;
        }
        // The second price is raised only when the winner is more than 100 above it. Example:
        // price 1000, second 200, factor 90 gives 200 + 800*90/100 = 920. When price is not
        // positive, bidfloor is used the same way.
        if ((ds.price > 0) && (ds.price > c2sSecondPrice)) {
            if ((ds.price - c2sSecondPrice) > 100) {
                c2sSecondPrice = c2sSecondPrice + (((ds.price - c2sSecondPrice) * RandomFloat) / 100);
                c2sSecondAdvId = ds.adv_id;
            }
        } else if ((ds.bidfloor > 0) && (ds.bidfloor > c2sSecondPrice)) {
            if ((ds.bidfloor - c2sSecondPrice) > 100) {
                c2sSecondPrice = c2sSecondPrice + (((ds.bidfloor - c2sSecondPrice) * RandomFloat) / 100);
                c2sSecondAdvId = ds.adv_id;
            }
        }
        // In preload mode every success is a cache candidate. Otherwise caching runs only when the
        // placement enables it, and the shown ad is excluded unless it came from cache mode.
        if (isPreloadMode) {
            // 预加载广告模式
            setCacheAd(null);
        } else {
            if (originalAdPlace.isOpenCache) {
                if (!isCacheMode) {
                    setCacheAd(ds);
                } else {
                    setCacheAd(null);
                }
            }
        }
        // API竞价广告处理（bid)
        if (has_api_bid) {
            // Sends win/loss to API-bid sources in successAds, skipping cache-origin and expand
            // ads.
            for (AdSource source : successAds.keySet()) {
                if (source.isCacheAd) continue;
                if (source.is_expand) continue;
                if (source.isApiBidAd) {
                    AdapterAPI adapter = successAds.get(source);
                    // The winner is recognised by equal hashCode, not by equals or identity.
                    if (adapter instanceof BiddingResult)
                        // 判断胜出的广告源是否是当前源
                        if (ds.hashCode() == source.hashCode()) {
                            if (bidResultSelfReturn()) {
                                // 胜出
                                ((BiddingResult) adapter).biddingResult(true, ds.getPrice(), c2sSecondPrice, c2sSecondAdvId);
                            }
                        } else {
                            // When the winner was marked as a carousel ad, losers are told they
                            // won at the winner's bidfloor, with a randomly lowered second price
                            // that is clamped to 0 along with its adv_id.
                            if (ds.is_cycle) {
                                int secondPrice = ds.bidfloor - RandomUtils.getRandomInt(200);
                                int secondAdvId = c2sSecondAdvId;
                                if (secondPrice < 0) {
                                    secondPrice = 0;
                                    secondAdvId = 0;
                                }
                                ((BiddingResult) adapter).biddingResult(true, ds.bidfloor, secondPrice, secondAdvId);
                            } else {
                                // With the cache switch set to 1, a losing API-bid response is
                                // stored in the response cache under cacheKey instead of receiving
                                // a loss notice; a source that came from cache is not stored
                                // again.
                                if (ConfigHelper.getInstance().getCacheSwitch() == 1) {
                                    //泛缓存
                                    if (source.getAdCacheBean() == null) {
                                        // Example of the loss price sent in the else branch:
                                        // winner price 500 with floatingRatio 1.2 reports 600.
                                        AdCacheBean adCacheBean = new AdCacheBean();
                                        adCacheBean.setPrice(source.getPrice());
                                        adCacheBean.setTime(System.currentTimeMillis());
                                        adCacheBean.setKey(cacheKey);
                                        adCacheBean.setValue(source.responseStr);
                                        AdCacheRepository.getInstance().addAdCache(adCacheBean);
                                    }
                                } else {
                                    // 未胜出
                                    ((BiddingResult) adapter).biddingResult(false, (int) (floatingRatio * ds.getPrice()), c2sSecondPrice, ds.adv_id);
                                }
                            }
                        }
                }
            }
        }
        // SDK竞价广告处理(price,bidfloor比较)
        if (has_c2s_bid && !c2sSuccessAds.isEmpty()) {
            // The second price is capped at the winner's price, so a winner never reports a second
            // price above its own.
            int success = ds.getPrice();
            if (success < c2sSecondPrice) {
                c2sSecondPrice = success;
                c2sSecondAdvId = ds.adv_id;
            }
            // Win/loss to each c2s responder except cache-origin and expand ads. The winner is
            // matched by hashCode as above.
            for (AdSource source : c2sSuccessAds.keySet()) {
                if (source.isCacheAd) continue;
                if (source.is_expand) continue;
                AdapterAPI adapter = c2sSuccessAds.get(source);
                if (adapter instanceof BiddingResult) {
                    //判断胜出的广告源是否是当前源
                    if (ds.hashCode() == source.hashCode()) {
                        //竞胜的广告
                        if (bidResultSelfReturn()) {
                            ((BiddingResult) adapter).biddingResult(true, success, c2sSecondPrice, c2sSecondAdvId);
                        }
                    } else {
                        //竞价失败的广告
                        if (ds.is_cycle) {
                            // The carousel case mirrors the API branch but uses a smaller random
                            // reduction.
                            int secondPrice = ds.bidfloor - RandomUtils.getRandomInt(20);
                            int secondAdvId = c2sSecondAdvId;
                            if (secondPrice < 0) {
                                secondPrice = 0;
                                secondAdvId = 0;
                            }
                            ((BiddingResult) adapter).biddingResult(true, ds.bidfloor, secondPrice, secondAdvId);
                        } else {
                            // The reported winning price is scaled by floatingRatio and, if still
                            // below this loser's own price, raised by its floating_value percent.
                            // Example: success 500, ratio 1, loser price 600, floating_value 10
                            // gives 550.
                            int winnerPrice = (int) (success * floatingRatio);
                            AdSource s = adapter.getAdSource();
                            if (winnerPrice < s.price) {
                                winnerPrice = (int) (winnerPrice * (100D + s.floating_value) / 100D);
                            }
                            ((BiddingResult) adapter).biddingResult(false, winnerPrice, c2sSecondPrice, ds.adv_id);
                        }
                    }
                }
            }
            // c2s bidders that failed also get a loss notice computed the same way. Their map is
            // only read when at least one c2s bidder succeeded.
            for (AdSource source : c2sFailAds.keySet()) {
                AdapterAPI adapter = c2sFailAds.get(source);
                if (adapter instanceof BiddingResult) {
                    int winnerPrice = (int) (success * floatingRatio);
                    AdSource s = adapter.getAdSource();
                    if (winnerPrice < s.price) {
                        winnerPrice = (int) (winnerPrice * (100D + s.floating_value) / 100D);
                    }
                    ((BiddingResult) adapter).biddingResult(false, winnerPrice, c2sSecondPrice, ds.adv_id);
                }
            }
        }

        // Under the cached-ECPM-first mode, ads popped from cache (isPopCacheAd) get the same
        // win/loss handling. Their stored bid state is reused.
        if (originalAdPlace.isCachedECPMFirst()) {
            // 比较ecpm
            int success = ds.getPrice();
            if (success < c2sSecondPrice) {
                c2sSecondPrice = success;
                c2sSecondAdvId = ds.adv_id;
            }

            // Expand ads and ads that did not come from a cache pop are skipped.
            for (AdSource source : successAds.keySet()) {
                if (source.is_expand || !source.isPopCacheAd) continue;
                LogcatUtil.d(TAG, "缓存模式2,竞价广告回传");
                AdapterAPI adapter = successAds.get(source);
                if (adapter instanceof BiddingResult) {
                    //判断胜出的广告源是否是当前源
                    if (ds.hashCode() == source.hashCode()) {
                        //竞胜的广告
                        if (bidResultSelfReturn()) {
                            ((BiddingResult) adapter).biddingResult(true, success, c2sSecondPrice, c2sSecondAdvId);
                        }
                    } else {
                        //竞价失败的广告
                        if (ds.is_cycle) {
                            int secondPrice = ds.bidfloor - RandomUtils.getRandomInt(20);
                            int secondAdvId = c2sSecondAdvId;
                            if (secondPrice < 0) {
                                secondPrice = 0;
                                secondAdvId = 0;
                            }
                            ((BiddingResult) adapter).biddingResult(true, ds.bidfloor, secondPrice, secondAdvId);
                        } else {
                            int winnerPrice = (int) (success * floatingRatio);
                            AdSource s = adapter.getAdSource();
                            if (winnerPrice < s.price) {
                                winnerPrice = (int) (winnerPrice * (100D + s.floating_value) / 100D);
                            }
                            ((BiddingResult) adapter).biddingResult(false, winnerPrice, c2sSecondPrice, ds.adv_id);
                        }
                    }
                }
            }

        }
        //上报填充
        if (!isCacheMode) {
            // The fill is reported here unless the cached ad was already reported in requestSdkAd.
            if (adViewAdapter != null) {
                mAdapterGenerator.reportFullAd(adViewAdapter.getAdSource());
            }
        }
        // The SDK-bid report comes last, using the final second price.
        biddingReq(ds);
    }

    /**
     * For a carousel-capable adapter, collects other filled ads whose price is within
     * highest_bid_difference of the shown price and hands up to lbsx-1 of them, at interval lbjg,
     * to the shown adapter.
     */
    private void checkCycleAd(int price) {
        if (!checkOpenCycle()) {
            return;
        }
        if (adViewAdapter instanceof MixNativeCycleDataListener) {
            Map<AdSource, AdapterAPI> allAdapters = new HashMap<>();
            // Candidates come from waterfall successes, every level that has an ad, and c2s
            // successes; later puts overwrite earlier ones for the same source.
            allAdapters.putAll(successAds);
            for (int hierarchy : adStatus.keySet()) {
                WaterfallHierarchyController controller = adStatus.get(hierarchy);
                if (controller.isHasAd()) {
                    allAdapters.putAll(controller.successAds);
                }
            }
            allAdapters.putAll(c2sSuccessAds);
            if (allAdapters.isEmpty()) {
                return;
            }

            // ECPM排序
            List<AdSource> list = new ArrayList<>(allAdapters.keySet());
            // Highest price first, so the carousel is filled from the top down.
            Collections.sort(list, (o1, o2) -> Integer.compare(o2.getPrice(), o1.getPrice()));

            if (originalAdPlace != null) {
                // Example: shown price 1000, highest_bid_difference 300 and lbsx 4 keep up to 3
                // ads priced at least 700. With lbsx of 1 or less, one ad is still added before
                // the size check breaks the loop.
                int count = originalAdPlace.lbsx - 1;
                int hbd = originalAdPlace.highest_bid_difference;
                int min = price - hbd;
                List<NativeAd> cycleAdList = new ArrayList<>();
                for (int i = 0; i < list.size(); i++) {
                    AdSource source = list.get(i);
                    // The shown ad is excluded by reference identity.
                    if (adViewAdapter.getAdSource() == source) {
                        continue;
                    }
                    if (source.getAdvPrice() < min) {
                        continue;
                    }
                    AdapterAPI adapter = allAdapters.get(source);
                    if (adapter instanceof MixNativeCycleDataListener) {
                        // is_black ads are placed at the front of the carousel list, the others
                        // appended in price order.
                        if (source.is_black == 1) {
                            // 黑名单广告
                            cycleAdList.add(0, ((MixNativeCycleDataListener) adapter).getCycleNativeAd());
                        } else {
                            cycleAdList.add(((MixNativeCycleDataListener) adapter).getCycleNativeAd());
                        }
                        // Marking is_cycle excludes the ad from caching and changes its bid notice
                        // in callBackLoadAd.
                        adapter.getAdSource().is_cycle = true;

                        // A carousel ad that came from a cached response loses its cache record.
                        if (adapter.getAdSource().getAdCacheBean() != null) {
                            AdCacheRepository.getInstance().deleteAdCache(adapter.getAdSource().getAdCacheBean().getId());
                        }

                        if (cycleAdList.size() >= count) {
                            break;
                        }
                    }
                }
                // No carousel is set when no candidate passed the filters.
                if (!cycleAdList.isEmpty()) {
                    ((MixNativeCycleDataListener) adViewAdapter).setCycleNativeAd(cycleAdList, originalAdPlace.lbjg);
                }
            }
        }
    }

    /**
     * When the placement enables expand ads and the shown adapter fits expandShowMode, finds the
     * highest-priced eligible expand adapter among all result sets and attaches it to the shown
     * spread adapter.
     */
    private void checkExpendSpreadAd() {
        try {
            if (originalAdPlace == null || adViewAdapter == null) {
                return;
            }
            if (originalAdPlace.isOpenExpandAd()) {
                // 已开启扩量功能
                AdSource source = adViewAdapter.getAdSource();
                // 其他展示模式不做拦截
                boolean interceptor = true;
                // Mode 2 needs the shown adapter to be an AdViewSpreadAdapter; mode 1 needs an
                // InnerNativeSpreadAdapter or adv_id 22. Other modes are not filtered.
                if (originalAdPlace.expandShowMode == 2) {
                    interceptor = adViewAdapter instanceof AdViewSpreadAdapter;
                } else if (originalAdPlace.expandShowMode == 1) {
                    // 解耦型
                    interceptor = adViewAdapter instanceof InnerNativeSpreadAdapter || source.adv_id == 22;
                }
                if (!interceptor) {
                    return;
                }
                // Scan order matters: waterfall, c2s, bottom, then each level. A later scan
                // replaces the current best only at an equal or higher price.
                AdapterAPI adapterAPI = null;
                // 1.筛选瀑布流胜出广告
                adapterAPI = scanExpandAdapter(successAds, source, null);
                // 2.筛选竞胜广告
                adapterAPI = scanExpandAdapter(c2sSuccessAds, source, adapterAPI);
                // 3.筛选兜底广告
                adapterAPI = scanExpandAdapter(bottomSuccessAds, source, adapterAPI);
                // 4.筛选各层瀑布流广告
                for (WaterfallHierarchyController controller : adStatus.values()) {
                    // Per-level controllers may hold successes not yet merged into successAds.
                    if (controller != null) {
                        adapterAPI = scanExpandAdapter(controller.successAds, source, adapterAPI);
                    }
                }
                // The pick is used only if it is a spread adapter, because setExpandSpreadAd takes
                // that type.
                if (adapterAPI instanceof AdViewSpreadAdapter && adapterAPI.getAdSource() != null) {
                    AdSource trans = adapterAPI.getAdSource();
                    // is_expand keeps the ad out of caching and out of bid notices.
                    trans.is_expand = true;
                    int trafficType = originalAdPlace.getExpandTrafficType();
                    trans.trafficType = trafficType;
                    if (adapterAPI instanceof InnerNativeSpreadAdapter) {
                        ((InnerNativeSpreadAdapter) adapterAPI).setTrafficType(trafficType);
                    }
                    if (trans.getAdCacheBean() != null) {
                        AdCacheRepository.getInstance().deleteAdCache(trans.getAdCacheBean().getId());
                    }
                    // 设置扩量广告
                    ((AdViewSpreadAdapter) adViewAdapter).setExpandSpreadAd((AdViewSpreadAdapter) adapterAPI, originalAdPlace.expandShowMode, originalAdPlace.dataShare, originalAdPlace.showAt);
                }
            }
        } catch (Throwable t) {
            LogcatUtil.debug(t);
        }
    }

    /**
     * Carousel needs adType 10 and the placement's cycle switch.
     */
    private boolean checkOpenCycle() {
        if (adType == 10) {
            if (originalAdPlace != null && originalAdPlace.isOpenCycle()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Interstitial refresh needs adType 3 and verify_ad_refresh equal to 1.
     */
    private boolean checkOpenInterstitialRefresh() {
        if (adType == 3) {
            if (originalAdPlace != null && originalAdPlace.verify_ad_refresh == 1) {
                return true;
            }
        }
        return false;
    }

    /**
     * Picks a follow-up interstitial of the opposite is_black kind to the shown ad: the highest
     * bidfloor among waterfall, then c2s, successes. It registers that ad with the shown price and
     * second price.
     */
    private void checkRefreshInterstitialAd() {
        if (!checkOpenInterstitialRefresh() || adViewAdapter == null) {
            return;
        }
        // Starting at 0 means a candidate needs a bidfloor above 0, and a c2s candidate must beat
        // the best waterfall floor to replace it.
        int priceFloor = 0;
        AdapterAPI cycleAdapter = null;
        // A shown is_black ad looks for a non-black follow-up; a shown non-black ad looks for an
        // is_black one.
        if (adViewAdapter.getAdSource().is_black == 1) {
            // 黑名单广告，猜测优质广告
            for (AdSource source : successAds.keySet()) {
                if (source.is_black != 1 && adViewAdapter.getAdSource() != source) {
                    if (source.bidfloor > priceFloor) {
                        priceFloor = source.bidfloor;
                        cycleAdapter = successAds.get(source);
                    }
                }
            }

            for (AdSource source : c2sSuccessAds.keySet()) {
                if (source.is_black != 1 && adViewAdapter.getAdSource() != source) {
                    if (source.bidfloor > priceFloor) {
                        priceFloor = source.bidfloor;
                        cycleAdapter = c2sSuccessAds.get(source);
                    }
                }
            }
        } else {
            // 优质广告，猜测黑名单广告
            for (AdSource source : successAds.keySet()) {
                if (source.is_black == 1 && adViewAdapter.getAdSource() != source) {
                    if (source.bidfloor > priceFloor) {
                        priceFloor = source.bidfloor;
                        cycleAdapter = successAds.get(source);
                    }
                }
            }

            for (AdSource source : c2sSuccessAds.keySet()) {
                if (source.is_black == 1 && adViewAdapter.getAdSource() != source) {
                    if (source.bidfloor > priceFloor) {
                        priceFloor = source.bidfloor;
                        cycleAdapter = c2sSuccessAds.get(source);
                    }
                }
            }
        }

        if (cycleAdapter != null) {
            // The refresh candidate is marked as a carousel ad, and its cache record is removed so
            // it cannot also be served from cache.
            AdCacheManager.getInstance().setInterstitialAdapter(cycleAdapter, adViewAdapter.getAdSource().getPrice(), c2sSecondPrice, adViewAdapter.getAdSource().adv_id);
            cycleAdapter.getAdSource().is_cycle = true;

            cycleAdapter.getAdSource();

            if (cycleAdapter.getAdSource().getAdCacheBean() != null) {
                AdCacheRepository.getInstance().deleteAdCache(cycleAdapter.getAdSource().getAdCacheBean().getId());
            }
        }
    }

    /**
     * New-strategy step, reached from selectAdShow once bidding is over: drops waterfall sources
     * not priced above the best bid or waterfall price already in hand, then starts the first
     * level or ends the waterfall if none remain.
     */
    private void checkWaterFallData() {
        // 标准新版本请求逻辑
        //如果使用老策略，或者已经开始走瀑布流，都不在走的该逻辑
        if (oldStrategy || haveStartWaterFall) {
            return;
        }
        // Without a placement there is nothing to request, so the waterfall is closed and
        // selection runs.
        if (originalAdPlace == null) {
            isWaterfallDone = true;
            selectAdShow();
            return;
        }
        // -1 means no result yet; the max is taken over c2s and waterfall successes by
        // getAdvPrice.
        int maxPrice = -1; // 需要过滤的最大价格
        //c2s中最大的价格
        if (c2sSuccessAds != null && !c2sSuccessAds.isEmpty()) {
            for (AdSource source : c2sSuccessAds.keySet()) {
                if (maxPrice == -1 || source.getAdvPrice() > maxPrice) {
                    maxPrice = source.getAdvPrice();
                }
            }
        }
        //非竞价中最大的价格
        if (successAds != null && !successAds.isEmpty()) {
            for (AdSource source : successAds.keySet()) {
                if (maxPrice == -1 || source.getAdvPrice() > maxPrice) {
                    maxPrice = source.getAdvPrice();
                }
            }
        }
        //最大生效
        if (maxPrice > 0) {
            // Example: best result 800 keeps only sources priced above 800. When no result has a
            // positive price, the list is left unchanged.
            if (originalAdPlace.ad_sources != null && !originalAdPlace.ad_sources.isEmpty()) {
                List<AdSource> newSources = new ArrayList<>();
                for (AdSource source : originalAdPlace.ad_sources) {
                    if (source.getAdvPrice() > maxPrice) {
                        newSources.add(source);
                    }
                }
                originalAdPlace.ad_sources = newSources;
            }
        }
        //有数据
        if (originalAdPlace.ad_sources != null && !originalAdPlace.ad_sources.isEmpty()) {
            // Level nowNum (0 here) starts with its own timeout and request-interval messages, the
            // same as in the old strategy.
            startRequestWaterFall();
            if (timeHandle != null) {
                Message msg1 = new Message();// 通知超时
                msg1.what = REQ_TIME_OUT;
                msg1.arg1 = nowNum;
                timeHandle.sendMessageDelayed(msg1, originalAdPlace.timeout);

                Message msg2 = new Message();
                msg2.what = REQ_NEXT;
                msg2.arg1 = nowNum;
                timeHandle.sendMessageDelayed(msg2, originalAdPlace.requestInterval);
            }
        } else {
            //无数据，瀑布流广告结束
            isWaterfallDone = true;
            selectAdShow();
        }
    }

    /**
     * Starts preloading, then shows a bottom ad if one has filled. Failure is reported only after
     * bottom bidding has finished with nothing; before that, an empty map just waits for
     * retrunBottomResult or the bottom timeout.
     */
    private void disposeBottomAd() {
        getPreLoadAdPlace();
        if (!isBottomAdDone) {
            if (bottomSuccessAds.size() > 0) {
                showBottomAd();
            }
        } else {
            if (bottomSuccessAds.size() > 0) {
                showBottomAd();
            } else {
                mAdapterGenerator.onLoadFailed(new YdError(20401, "bottom ad list is null"));
            }
        }
    }

    /**
     * With the cache switch at 1 and not preloading, a stored response under cacheKey is replayed
     * as an API-bid source, so it competes through the normal request path.
     */
    private void getAdxCache(AdPlace AdPlace) {
        if (!isPreloadMode && ConfigHelper.getInstance().getCacheSwitch() == 1) {
            //泛缓存
            AdCacheBean adCacheBean = AdCacheRepository.getInstance().getCacheAdContent(cacheKey);
            if (adCacheBean != null) {
                AdSource adCacheSource = new AdSource();
                adCacheSource.tagid = key;
                adCacheSource.isApiBidAd = true;
                adCacheSource.group_id = AdPlace.group_id;
                adCacheSource.test_id = AdPlace.test_id;
                adCacheSource.place_id = AdPlace.place_id;
                adCacheSource.req_id = AdPlace.req_id;
                adCacheSource.track_id = AdPlace.track_id;
                adCacheSource.setAdCacheBean(adCacheBean);
                requestAdBySource(adCacheSource);
            }
        }
    }

    /**
     * Runs once per request: asks PreloadHelper to preload and, if ECPM-first cache mode asked for
     * it, refills this ad type's cache.
     */
    private void getPreLoadAdPlace() {
        if (!hasLoadCacheAd) {
            hasLoadCacheAd = true;
            PreloadHelper.getInstance().requestPreloadAd();
            if (isNeedRequestPreloadAdPlace) {
                isNeedRequestPreloadAdPlace = false;
                AdCacheManager.getInstance().loadCacheAd(adType);
            }
        }
    }

    /**
     * True as soon as one non-null source has a priority strategy; null or empty input gives
     * false.
     */
    private boolean hasPriorityStrategyAd(List<AdSource> sourceList) {
        if (sourceList == null || sourceList.isEmpty()) {
            return false;
        }
        for (AdSource item : sourceList) {
            if (item != null) {
                Function<Integer, Integer> function = item.getPriorityStrategy();
                if (function != null) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Light reset used at the start of requestSdkAd. It clears the level counter, top marker,
     * completion flags and result maps, but leaves bid flags, counters, adStatus and pending
     * messages as they were; resetData clears those.
     */
    private void init() {
        nowNum = 0;
        isSetTop = false;
        isWaterfallDone = false;
        isCallback = false;
        successAds.clear();
        allSuccessAds.clear();
        bottomSuccessAds.clear();
        c2sFailAds.clear();
        c2sSuccessAds.clear();
    }

    /**
     * Sends the collected fill failures with elapsed time since reqTime, then the response and
     * request lists, clearing each after sending. The failure report is skipped when no placement
     * is set, but the other two are still sent.
     */
    private void mergeReportMsg() {
        LogcatUtil.d(TAG, "mergeReportMessage" + "listResponseInfo:" + listResponseInfo.size() + "listRequestInfo:" + listRequestInfo.size());
        if (originalAdPlace != null) {
            long time = DeviceUtil.getBootTime() - reqTime;
            ReportHelper.getInstance().reportFillFail(originalAdPlace.req_id, originalAdPlace.place_id, originalAdPlace.group_id, originalAdPlace.test_id, errInfos, originalAdPlace.track_id, time);

            errInfos.clear();
        }
        ReportHelper.getInstance().reportResponseList(listResponseInfo, originalAdPlace);
        listResponseInfo.clear();
        ReportHelper.getInstance().reportRequestList(listRequestInfo, originalAdPlace);
        listRequestInfo.clear();
    }

    /**
     * Returns the highest-priced eligible expand adapter in the map, starting from the given
     * result and threshold. The shown source itself is skipped by identity.
     */
    private AdapterAPI pickExpandAdapter(Map<AdSource, AdapterAPI> targetList, AdSource source, AdapterAPI result, int maxPrice) {
        if (targetList != null && !targetList.isEmpty() && originalAdPlace != null) {
            for (Map.Entry<AdSource, AdapterAPI> item : targetList.entrySet()) {
                AdSource value = item.getKey();
                AdapterAPI adapter = item.getValue();
                if (value != null && adapter != null && value != source) {
                    // 可扩量广告
                    if (value.isExpendAd()) {
                        // 仅支持解耦扩量广告及原生浮层广告(adv_id == 22)
                        boolean interceptor = adapter instanceof InnerNativeSpreadAdapter || value.adv_id == 22;
                        // Eligible means an expand ad that is an InnerNativeSpreadAdapter or
                        // adv_id 22; in mode 2, adv_id 22 is excluded.
                        if (interceptor && originalAdPlace.expandShowMode == 2) {
                            // 非解耦式不处理原生浮层广告
                            interceptor = value.adv_id != 22;
                        }
                        if (interceptor) {
                            int s2sEPCM = value.getPrice();
                            // A candidate must reach both expandAdMinPrice and the running
                            // maximum. Ties replace the earlier pick.
                            if (s2sEPCM >= originalAdPlace.expandAdMinPrice && s2sEPCM >= maxPrice) {
                                maxPrice = s2sEPCM;
                                result = adapter;
                            }
                        }
                    }
                }
            }
        }
        return result;
    }

    /**
     * Builds a synthetic API-bid source carrying the placement's ids and support settings,
     * requests it, and schedules the API bid timeout using api_timeout.
     */
    private void reqAPIBid(AdPlace AdPlace) {
        has_api_bid = AdPlace.has_api_bid;
        if (has_api_bid) {
            // adSaasPlace is set here so the timeout delay can be read from it.
            adSaasPlace = AdPlace;
            AdSource adSourcea2s = new AdSource();
            adSourcea2s.tagid = key;
            adSourcea2s.isApiBidAd = true;
            adSourcea2s.group_id = AdPlace.group_id;
            adSourcea2s.test_id = AdPlace.test_id;
            adSourcea2s.place_id = AdPlace.place_id;
            adSourcea2s.req_id = AdPlace.req_id;
            adSourcea2s.track_id = AdPlace.track_id;
            adSourcea2s.is_need_header = AdPlace.is_need_header;
            adSourcea2s.isSupport = AdPlace.isSupport();
            adSourcea2s.isExempt = AdPlace.isExempt();
            adSourcea2s.supportRatio = AdPlace.getSupportRatio();
            adSourcea2s.supportId = AdPlace.getSupportId();
            // Any outcome is picked up by the REQ_A2S_BID_TIME_OUT handler or by the adapter
            // setting apiBidRetrun.
            requestAdBySource(adSourcea2s);
            if (timeHandle != null) {
                timeHandle.sendEmptyMessageDelayed(AdViewManager.REQ_A2S_BID_TIME_OUT, adSaasPlace.api_timeout);
            }
        }
    }

    private void requestAdBySource(AdSource source) {
        // Copies placement-level settings onto the source before it is reported and requested.
        if (originalAdPlace != null && source != null) {
            source.post_click_strategy = originalAdPlace.post_click_strategy;
            source.bdt = originalAdPlace.bdt;
            source.group_id = originalAdPlace.group_id;
            source.test_id = originalAdPlace.test_id;
            source.is_contrast = originalAdPlace.is_contrast;
            source.isHot = originalAdPlace.isHot;
            source.adType = adType;
        }

        // The request is reported to the flow reporter first, then issued through the generator.
        AdFlowReporter.reportAdReq(source);
        mAdapterGenerator.requestAd(source);
    }

    /**
     * Requests every bottom source at once, tagging each with isBottomAd and the total count used
     * by retrunBottomResult. The bottom timeout is read from adSaasPlace, which callers set
     * beforehand.
     */
    private void requestBottomAd(List<AdSource> bottom_list) {
        LogcatUtil.d(TAG, "requestBottomAd");
        for (AdSource adSourceBottom : bottom_list) {
            adSourceBottom.isBottomAd = true;
            adSourceBottom.sumNum = bottom_list.size();
            requestAdBySource(adSourceBottom);
        }
        if (timeHandle != null) {
            timeHandle.sendEmptyMessageDelayed(AdViewManager.REQ_BOTTOM_TIME_OUT, adSaasPlace.timeout);
        }
    }

    /**
     * Full reset for a repeat request: every flag, counter, price, map and report list returns to
     * its initial value, and all pending Handler messages are dropped. needReRequestCount,
     * refreshRequestCount, oldStrategy and adViewAdapter are not touched.
     */
    private void resetData() {
        isWaterfallDone = false;
        isCallback = false;
        isLastHierarchy = false;
        haveStartWaterFall = false;
        isBottomAdDone = false;
        isShowBottomAd = false;
        isBottomAdCallback = false;
        has_c2s_bid = false;
        isC2SAdDone = false;
        has_api_bid = false;
        apiBidRetrun = false;
        has_sdk_bid = false;
        sdkBidRetrun = false;
        isOnlySdkBid = false;
        has_bottom_ad = false;
        isSetTop = false;
        isCacheMode = false;
        isPreloadMode = false;
        isSelectBottomAdapter = false;
        isNeedRequestPreloadAdPlace = false;
        hasLoadCacheAd = false;
        hasCallBackLoadAd = false;
        cachePrice = 0;
        c2sBidFailNum = 0;
        c2sBidFinishNum = 0;
        bottomFailNum = 0;
        bottomFinishNum = 0;
        nowNum = 0;
        sumHierarchyNum = 0;
        c2sSecondPrice = 0;
        currentPriceFloor = 0;
        waterfallFlowStop = -1;
        successAds.clear();
        allSuccessAds.clear();
        bottomSuccessAds.clear();
        c2sSuccessAds.clear();
        c2sFailAds.clear();
        adStatus.clear();
        c2sResultAds.clear();
        errInfos.clear();
        listResponseInfo.clear();
        listRequestInfo.clear();
        // 停止回调的超时消息
        if (timeHandle == null) {
            return;
        }
        // Removing with a null token clears every message of this Handler, so stale timeouts
        // cannot fire into the next request.
        timeHandle.removeCallbacksAndMessages(null);
    }

    /**
     * The threshold for the next scan is the current best adapter's price if one exists, otherwise
     * expandAdMinPrice.
     */
    private AdapterAPI scanExpandAdapter(Map<AdSource, AdapterAPI> sourceList, AdSource oldSource, AdapterAPI result) {
        int maxPrice = originalAdPlace.expandAdMinPrice;
        if (result != null && result.getAdSource() != null) {
            // 与历史最高价比较
            maxPrice = result.getAdSource().getPrice();
        }
        return pickExpandAdapter(sourceList, oldSource, result, maxPrice);
    }

    /**
     * Collects every success into allSuccessAds, filters out what must not be cached, and pushes
     * the top cache_queue_length adapters by price to the place or share cache. In preload mode it
     * then destroys this manager.
     */
    private void setCacheAd(AdSource source) {
        try {
            allSuccessAds.putAll(successAds);
            // Levels with an ad are included even when their successes were not merged into
            // successAds.
            for (int hierarchy : adStatus.keySet()) {
                WaterfallHierarchyController controller = adStatus.get(hierarchy);
                if (controller.isHasAd()) {
                    allSuccessAds.putAll(controller.successAds);
                }
            }
            allSuccessAds.putAll(c2sSuccessAds);
            LogcatUtil.d("YdSDK-Cache", "本次请求成功的广告数量:" + allSuccessAds.size());
            //滤除不需要缓存的广告
            for (AdSource temp : allSuccessAds.keySet()) {
                //轮播、扩量及本次展示的广告不缓存
                if (!temp.is_cycle && !temp.is_expand && temp != source) {
                    //非竞价广告保留
                    if (!temp.isSDKBidAd) {
                        // Non-SDK-bid ads are kept. SDK-bid ads are kept only when their adv_id is
                        // listed in advCacheabledList.
                        continue;
                    }
                    //竞价广告判断
                    if (originalAdPlace != null && originalAdPlace.advCacheabledList != null && originalAdPlace.advCacheabledList.size() > 0) {
                        // Removing from the concurrent map while iterating its key set is allowed
                        // and does not throw.
                        boolean isMatch = false;
                        for (int id : originalAdPlace.advCacheabledList) {
                            if (temp.adv_id == id) {
                                isMatch = true;
                                LogcatUtil.d("YdSDK-Cache", "匹配到服务端配置，不移除竞价广告:" + temp.adv_id);
                                break;
                            }
                        }
                        if (isMatch) {
                            continue;
                        }
                    }
                }
                // Carousel ads, expand ads, the ad just shown, and unlisted SDK-bid ads are
                // removed here.
                allSuccessAds.remove(temp);
            }
            LogcatUtil.d("YdSDK-Cache", "可用于缓存的广告数量:" + allSuccessAds.size());
            if (!allSuccessAds.isEmpty()) {
                // ECPM排序
                List<AdSource> list = new ArrayList<>(allSuccessAds.keySet());
                Collections.sort(list, (o1, o2) -> Integer.compare(o2.getPrice(), o1.getPrice()));

                // A missing placement means a queue length of 1, but originalAdPlace is read again
                // below.
                int count = 1;
                if (originalAdPlace != null) {
                    count = originalAdPlace.cache_queue_length;
                }
                List<AdapterAPI> cacheAdapter = new ArrayList<>();
                // Example: 5 candidates with cache_queue_length 3 look at the top 3 by price;
                // skipped API-bid entries still use up a slot.
                for (int i = 0; i < Math.min(list.size(), count); i++) {
                    AdSource source1 = list.get(i);
                    // With the cache switch at 1, API-bid responses go to the response cache in
                    // callBackLoadAd instead of the adapter cache.
                    if (source1.isApiBidAd && ConfigHelper.getInstance().getCacheSwitch() == 1) {
                        //泛缓存
                        continue;
                    }
                    AdapterAPI temp = allSuccessAds.get(source1);
                    if (temp != null) {
                        // A c2s ad that won a price stores that price as its bidfloor, so it ranks
                        // by it when popped later.
                        if (source1.isC2SBidAd) {
                            if (source1.price > 0) {
                                //竞胜取出价进行缓存
                                source1.bidfloor = source1.price;
                            }
                        }
                        LogcatUtil.d("YdSDK-Cache", "保存缓存广告:" + temp.getAdSource());
                        // The second price is saved with the cached source so that a later
                        // cache-mode win notice in requestSdkAd can reuse it.
                        temp.getAdSource().c2sSecondPrice = c2sSecondPrice;
                        temp.getAdSource().c2sSecondAdvId = c2sSecondAdvId;
                        temp.getAdSource().isPopCacheAd = false;
                        cacheAdapter.add(temp);
                    }
                }
                // Preload mode and global-cache ad types use the shared pool; otherwise the
                // placement's own pool is used.
                AdCacheManager.CacheType cacheType = AdCacheManager.CacheType.PLACE_CACHE;
                if (isPreloadMode || AdCacheManager.getInstance().isGlobalCache(adType)) {
                    cacheType = AdCacheManager.CacheType.SHARE_CACHE;
                }
                mAdapterGenerator.pushCacheAdapter(cacheType, originalAdPlace.place_id, originalAdPlace.cacheValidTime, cacheAdapter);

            }

            // Preload managers are one-shot: once their ads are cached, adapters and timers are
            // released.
            if (isPreloadMode) {
                destroy();
            }
        } catch (Throwable t) {
            LogcatUtil.d("YdSDK-Cache", "存放缓存异常" + t.getMessage());
        }
    }

    /**
     * Keeps the lowest positive floor seen: 500 then 300 gives 300; 300 then 500 stays 300. A
     * floor of 0 replaces the current value, after which the next floor is taken as given.
     */
    private void setCurrentPriceFloor(int priceFloor) {
        if (currentPriceFloor > 0 && currentPriceFloor <= priceFloor) {
            return;
        }
        currentPriceFloor = priceFloor;
    }

    /**
     * Passes the placement's refresh settings to the adapter's source.
     */
    private void setDataToAdSource(AdapterAPI adapter) {
        if (adapter != null && originalAdPlace != null) {
            adapter.getAdSource().refresh = originalAdPlace.refresh;
            adapter.getAdSource().refresh_time = originalAdPlace.refresh_time;
        }
    }

    /**
     * Chooses among filled bottom ads: the highest bidfloor group, with API bids at the front of
     * ties, then the lowest sequence. It runs once per request and cancels the bottom and overall
     * timeouts.
     */
    private void showBottomAd() {
        if (isBottomAdCallback) {
            LogcatUtil.d(TAG, "showBottomAd 2");
            return;
        }
        isBottomAdCallback = true;
        if (timeHandle != null) {
            timeHandle.removeMessages(AdViewManager.REQ_BOTTOM_TIME_OUT);
            timeHandle.removeMessages(AdViewManager.REQ_ALL_TIME_OUT);
        }
        List<AdSource> bottomList = new ArrayList<>();
        // Example: floors 300, 500, 500 in map order: 300 is added, 500 clears the list and is
        // added, the second 500 is appended, so two candidates remain.
        int bottomPrice = -1;//底价
        for (AdSource source : bottomSuccessAds.keySet()) {
            if (bottomPrice == -1) {
                bottomPrice = source.bidfloor;
            } else if (bottomPrice != source.bidfloor) {
                // A higher floor restarts the list with this source alone; a lower floor is
                // skipped.
                if (source.bidfloor > bottomPrice) {
                    bottomPrice = source.bidfloor;
                    bottomList.clear();
                    bottomList.add(source);
                }
                continue;
            } else {
                // Equal-floor API bids go to the front, others to the end.
                if (source.isApiBidAd) {
                    bottomList.add(0, source);
                    continue;
                }
            }
            bottomList.add(source);
        }
        LogcatUtil.d(TAG, "Bottom Ads广告数量:" + bottomList.size());
        if (bottomList.size() == 1) {
            adViewAdapter = bottomSuccessAds.get(bottomList.get(0));
            callBackLoadAd(bottomList.get(0));
        } else if (bottomList.size() > 1) {
            //多个底价广告均填充
            int sequence = 10000;
            // The lowest sequence wins, and it must be below 10000 or no ad is chosen and failure
            // is reported.
            AdSource adSource = null;
            for (AdSource value : bottomList) {
                if (sequence > value.sequence) {
                    sequence = value.sequence;
                    adSource = value;
                }
            }

            if (adSource != null) {
                adViewAdapter = bottomSuccessAds.get(adSource);
                callBackLoadAd(adSource);
            } else {
                mAdapterGenerator.onLoadFailed(new YdError(20401, "No available ads found in bottom ad"));
            }
        } else {
            mAdapterGenerator.onLoadFailed(new YdError(20401, "bottom ad list is null"));
        }
    }

    /**
     * Starts level 0 (or the current nowNum) from the placement's source list. It records a
     * controller for the level so timeouts and cyclicQueryController can track it, and requests
     * each source tagged with its level.
     */
    private void startRequestWaterFall() {
        if (originalAdPlace == null) {
            isWaterfallDone = true;
            return;
        }
        // Marks the waterfall as started so checkWaterFallData cannot start it twice.
        haveStartWaterFall = true;
        // getRation also sets adSaasPlace to this placement and sets isLastHierarchy when every
        // remaining source fits in one level.
        List<AdSource> currentList = getRation(originalAdPlace);
        WaterfallHierarchyController adHierarchy = new WaterfallHierarchyController();
        adHierarchy.hierarchy = nowNum;
        adHierarchy.adNum = currentList.size();
        adStatus.put(nowNum, adHierarchy);
        for (AdSource temp : currentList) {
            temp.adHierarchy = nowNum;
            requestAdBySource(temp);
        }
        // Bottom ads are requested together with the last waterfall level, so they are ready if
        // that level fails.
        if (isLastHierarchy && adSaasPlace != null && adSaasPlace.bottom_ad_sources != null && !adSaasPlace.bottom_ad_sources.isEmpty()) {
            has_bottom_ad = true;
            requestBottomAd(originalAdPlace.bottom_ad_sources);
        }
    }

    /**
     * 测试验证页广告信息保存
     */
    private void testSaveShowAdMsg() {
        // Stores the shown source on ConfigHelper for the test page.
        if (adViewAdapter != null) {
            ConfigHelper.getInstance().adSource = adViewAdapter.getAdSource();
        }
    }

    /**
     * Keeps the adapter's original group, place and test ids in the global_* fields, then
     * overwrites them with this placement's ids and track_id, so a cached adapter reports against
     * the placement that shows it.
     */
    private void updateCacheMessage(AdapterAPI adapter, String track_id) {
        if (adapter != null) {
            AdSource adSource = adapter.getAdSource();
            adSource.global_group_id = adSource.group_id;
            adSource.global_place_id = adSource.place_id;
            adSource.global_test_id = adSource.test_id;

            adSource.track_id = track_id;

            if (originalAdPlace != null) {
                adSource.group_id = originalAdPlace.group_id;
                adSource.place_id = originalAdPlace.place_id;
                adSource.test_id = originalAdPlace.test_id;
            }

            // Adapters that implement AdChangeCacheData receive the new track_id and source as
            // well.
            if (adapter instanceof AdChangeCacheData) {
                ((AdChangeCacheData) adapter).setCacheData(track_id, adSource);
            }
        }
    }

    /**
     * Records this show in preferences keyed by place_id: last show second, an hourly window
     * count, a daily count by date string, and the placement's frequency limits.
     */
    private void updateImpressFreq() {
        if (originalAdPlace == null) {
            return;
        }
        LogcatUtil.d(TAG, "updateImpressFreq");
        // 更新此广告位的本次展示时间
        String strShowDayConst = "lastShowDay";
        String showDayKey = originalAdPlace.place_id + strShowDayConst;

        String lastDayShowNumberConst = "lastDayShowNumber";
        String dayShowNumberKey = originalAdPlace.place_id + lastDayShowNumberConst;

        String strShowHourConst = "lastShowHour";
        String showHourKey = originalAdPlace.place_id + strShowHourConst;

        String lastHourShowNumberConst = "lastHourShowNumber";
        String hourShowNumberKey = originalAdPlace.place_id + lastHourShowNumberConst;

        String strSecConst = "lastShowSec";
        String secKey = originalAdPlace.place_id + strSecConst;

        String impressFreqDayConst = "impressFreqDay";
        String impressFreqDayKey = originalAdPlace.place_id + impressFreqDayConst;

        String impressFreqHourConst = "impressFreqHour";
        String impressFreqHourKey = originalAdPlace.place_id + impressFreqHourConst;

        String impressFloorConst = "impressFreqInterval";
        String impressFloorKey = originalAdPlace.place_id + impressFloorConst;

        String lastDay = SPUtil.getInstance().getString(showDayKey);
        int lastDayIntValue = SPUtil.getInstance().getInt(dayShowNumberKey);
        long lastHour = SPUtil.getInstance().getLong(showHourKey);
        int lastHourIntValue = SPUtil.getInstance().getInt(hourShowNumberKey);

        // Times are stored in epoch seconds.
        long last = System.currentTimeMillis();
        long sec = last / 1000;
        String curDay = DeviceUtil.getDate();

        SPUtil.getInstance().putLong(secKey, sec);

        // 以一小时为准
        if ((sec - lastHour) > 3600) {
            // A new hourly window starts when more than 3600 seconds have passed since the stored
            // window start. Example: a window started at 10000 and a show at 13700 resets the
            // count to 1; a show at 13500 increments it.
            SPUtil.getInstance().putLong(showHourKey, sec);
            SPUtil.getInstance().putInt(hourShowNumberKey, 1);
        } else {
            SPUtil.getInstance().putInt(hourShowNumberKey, ++lastHourIntValue);
        }

        // Daily counting compares DeviceUtil.getDate strings, so the count restarts when the
        // string changes.
        if (!curDay.equals(lastDay)) {
            SPUtil.getInstance().putString(showDayKey, curDay);
            SPUtil.getInstance().putInt(dayShowNumberKey, 1);
        } else {
            SPUtil.getInstance().putInt(dayShowNumberKey, ++lastDayIntValue);
        }

        // 更新展示频次数据
        SPUtil.getInstance().putInt(impressFreqDayKey, originalAdPlace.impress_freq_day);
        // The limits are copied from the placement on every show, for later frequency checks.
        SPUtil.getInstance().putInt(impressFreqHourKey, originalAdPlace.impress_freq_hour);
        SPUtil.getInstance().putInt(impressFloorKey, originalAdPlace.impress_interval);
    }

    /**
     * Public placement sharing needs both rela_public_adplace and use_public_adplace set to 1.
     */
    private boolean usePublic() {
        return originalAdPlace != null && originalAdPlace.rela_public_adplace == 1 && originalAdPlace.use_public_adplace == 1;
    }

    /**
     * Ends the waterfall. With any bid kind pending it defers to selectAdShow; otherwise it falls
     * back to bottom ads, and with none of those it reports no fill and cancels level and overall
     * timeouts.
     */
    private void waterfallFlowDone() {
        if (has_api_bid || has_sdk_bid || has_c2s_bid) {
            isWaterfallDone = true;
            selectAdShow();
        } else {
            if (has_bottom_ad) {
                isShowBottomAd = true;
                disposeBottomAd();
            } else {
                LogcatUtil.d(TAG, "ad no fill");
                if (timeHandle != null) {
                    timeHandle.removeMessages(REQ_TIME_OUT);
                    timeHandle.removeMessages(AdViewManager.REQ_ALL_TIME_OUT);
                }
                if (isPreloadMode && preloadDoneCallback != null) {
                    preloadDoneCallback.preloadDone();
                }
                // Error code 20401 with "ad no fill", followed by preloading and a report flush.
                mAdapterGenerator.onLoadFailed(new YdError(20401, "ad no fill"));
                getPreLoadAdPlace();
                mergeReportMsg();
            }
        }
    }

    //竞价结果回传
    public void biddingResultUpload(boolean isWin, int winnerPrice, int secondPirce) {
        // Lets outside code send a bid result to the selected adapter, with second adv_id 0; it
        // does nothing before an adapter is chosen or when it cannot take bid results.
        if (adViewAdapter != null) {
            if (adViewAdapter instanceof BiddingResult) {
                ((BiddingResult) adViewAdapter).biddingResult(isWin, winnerPrice, secondPirce, 0);
            }
        }
    }

    /**
     * Returns the highest c2s bid price (getBidPriceTemp) and fills c2sResultAds with the sources
     * at that price, or returns -1 when there is no c2s success. Under carousel mode, is_black ads
     * are left out.
     */
    public int c2sBidResult() {
        // 计算胜利价格
        if (has_c2s_bid && c2sSuccessAds.size() > 0) {
            // Example in map order 300, 500, 400: 300 is taken, then 500 beats it so 300 becomes
            // the second price and the list restarts with 500, and 400 is skipped. The result is
            // 500 with second price 300.
            int tempPrice = -1;
            for (AdSource temp : c2sSuccessAds.keySet()) {
                if (checkOpenCycle() && temp.is_black == 1) {
                    //卖方盖层内过滤黑名单广告
                    continue;
                }
                // 获取竞胜广告源列表和第二名的价格
                if (tempPrice == -1) {
                    tempPrice = temp.getBidPriceTemp();
                } else {
                    // Equal prices fall through and are appended, so ties all stay in
                    // c2sResultAds. The list is cleared here only when a higher price appears;
                    // resetData also clears it.
                    if (tempPrice != temp.getBidPriceTemp()) {
                        if (temp.getBidPriceTemp() > tempPrice) {
                            c2sSecondPrice = tempPrice;
                            c2sSecondAdvId = temp.adv_id;
                            tempPrice = temp.getBidPriceTemp();
                            c2sResultAds.clear();
                        } else {
                            continue;
                        }
                    }
                }
                c2sResultAds.add(temp);
            }
            // The first listed source's price is returned; callers pick c2sResultAds.get(0) as the
            // c2s winner.
            if (c2sResultAds.size() > 0) {
                return c2sResultAds.get(0).getBidPriceTemp();
            }
        }
        return -1;
    }

    /**
     * Consumes one repeat request, if any remain, by resetting all state and flagging isReRequest;
     * otherwise it clears both and returns false.
     */
    public boolean changeReRequestCount() {
        if (needReRequestCount > 0) {
            needReRequestCount--;
            resetData();
            isReRequest = true;
            return true;
        }
        needReRequestCount = 0;
        isReRequest = false;
        return false;
    }

    /**
     * Checks levels from 0 up to the given level in order and stops at the first level that is
     * missing or not done. The first finished level with an ad supplies the waterfall result, so
     * earlier levels take priority over later ones.
     */
    public synchronized void cyclicQueryController(int hierarchy) {
        LogcatUtil.d(TAG, "cyclicQueryController:" + hierarchy);
        for (int i = 0; i <= hierarchy; i++) {
            WaterfallHierarchyController controller = adStatus.get(i);
            if (controller != null && controller.isDone()) {
                // The winning level's successes are merged into successAds, the candidate set
                // selectAdShow chooses from.
                if (controller.isDone() && controller.isHasAd()) {
                    LogcatUtil.d(TAG, "轮询到第" + i + "层广告完成");
                    isWaterfallDone = true;
                    successAds.putAll(controller.successAds);
                    selectAdShow();
                    break;
                } else {
                    // A finished level without an ad closes the waterfall if it is the level where
                    // nextRequestSdkAd stopped because a higher-priced ad had already filled.
                    if (i == hierarchy) {
                        if (waterfallFlowStop != -1 && waterfallFlowStop == hierarchy) {
                            LogcatUtil.d(TAG, "轮询到第" + i + "层广告,瀑布流有高价填充");
                            isWaterfallDone = true;
                            selectAdShow();
                        }
                    }
                    // With a single level, or at the last level, a finished level without an ad
                    // also closes the waterfall, and selectAdShow picks from bids or bottom ads.
                    if (sumHierarchyNum == 1) {
                        isWaterfallDone = true;
                        selectAdShow();
                    }
                    if (sumHierarchyNum - 1 == hierarchy) {
                        isWaterfallDone = true;
                        selectAdShow();
                    }
                }
            } else {
                // An unfinished lower level blocks checking higher ones, even if those have
                // already filled.
                break;
            }
        }
    }

    /**
     * Releases the expand spread, destroys every adapter in the waterfall, c2s and bottom maps,
     * cancels and drops the timer, and flushes reports. Errors are logged and not rethrown.
     */
    public void destroy() {
        try {
            if (adViewAdapter instanceof AdViewSpreadAdapter) {
                ((AdViewSpreadAdapter) adViewAdapter).releaseExpandSpread();
            }
            for (Map.Entry<AdSource, AdapterAPI> item : successAds.entrySet()) {
                item.getValue().destroy();
            }
            for (Map.Entry<AdSource, AdapterAPI> item : c2sSuccessAds.entrySet()) {
                item.getValue().destroy();
            }
            for (Map.Entry<AdSource, AdapterAPI> item : bottomSuccessAds.entrySet()) {
                item.getValue().destroy();
            }
            // With the Handler set to null, later sendMessageDelayed and removeMessages calls do
            // nothing.
            if (timeHandle != null) {
                timeHandle.removeCallbacksAndMessages(null);
                timeHandle = null;
            }
            mergeReportMsg();
        } catch (Throwable throwable) {
            LogcatUtil.debug(throwable);
        }
    }

    public AdPlace getOriginalAdPlace() {
        return originalAdPlace;
    }

    /**
     * 取出当前层需要请求的广告源
     */
    public synchronized List<AdSource> getRation(AdPlace adSaasPlace) {
        // Takes the next level's sources from the front of ad_sources and removes them from that
        // list. When request_num or fewer remain, it takes them all, clears the list and marks the
        // level as last. Example: 7 sources with request_num 3 give levels of 3, 3 and 1.
        if (adSaasPlace == null) {
            return new ArrayList<>();
        }

        // 剩余数量不超过request_num时作为最后一层全部请求
        if (adSaasPlace.ad_sources.size() <= adSaasPlace.request_num) {
            // A placement with no sources at all also lands here, returning an empty list and
            // marking the last level.
            isLastHierarchy = true;
            List<AdSource> source = new ArrayList<>();
            for (int i = 0; i < adSaasPlace.ad_sources.size(); i++) {
                // The first source of the first level taken is marked isTop; isSetTop stops later
                // levels from marking another.
                if (i == 0 && !isSetTop) {
                    adSaasPlace.ad_sources.get(i).isTop = true;
                    isSetTop = true;
                }
                adSaasPlace.ad_sources.get(i).sumNum = adSaasPlace.ad_sources.size();
                setCurrentPriceFloor(adSaasPlace.ad_sources.get(i).bidfloor);
                source.add(adSaasPlace.ad_sources.get(i));
            }
            // Emptying ad_sources makes later calls return empty lists, so nextRequestSdkAd stops
            // adding levels.
            adSaasPlace.ad_sources.clear();
            this.adSaasPlace = adSaasPlace;
            return source;
        }
        List<AdSource> source = new ArrayList<>();
        // The loop reads and removes index 0 each time, taking request_num sources in list order.
        for (int i = 0; i < adSaasPlace.request_num; i++) {
            if (i == 0 && !isSetTop) {
                adSaasPlace.ad_sources.get(i).isTop = true;
                isSetTop = true;
            }
            // Each requested source's floor feeds currentPriceFloor, which nextRequestSdkAd
            // compares against filled prices.
            setCurrentPriceFloor( adSaasPlace.ad_sources.get(0).bidfloor);
            adSaasPlace.ad_sources.get(0).sumNum = adSaasPlace.request_num;
            source.add(adSaasPlace.ad_sources.get(0));
            adSaasPlace.ad_sources.remove(0);
        }
        this.adSaasPlace = adSaasPlace;
        return source;
    }

    /**
     * 获取填充广告
     */
    public AdapterAPI getValidAdapter() {
        return adViewAdapter;
    }

    /**
     * Marks an SDK bid as pending, so selectAdShow waits for sdkBidRetrun.
     */
    public void hasSdkBid() {
        has_sdk_bid = true;
    }

    /**
     * Deduplicates error reports by adv_id and tagid. Any exception while comparing, such as a
     * null field, makes it return false.
     */
    public synchronized boolean isHasAdErrInfo(ErrorInfo info) {
        try {
            for (ErrorInfo tempInfo : errInfos) {
                if (tempInfo.adv_id.equals(info.adv_id)
                        && tempInfo.tagid.equals(info.tagid)) {
                    return true;
                }
            }
        } catch (Throwable throwable) {
        }
        return false;
    }

    public boolean isReRequest() {
        return isReRequest;
    }

    /**
     * 请求下一层广告
     */
    public synchronized void nextRequestSdkAd() {
        // Advances the waterfall to the next level, unless every started bid kind has finished and
        // some c2s or waterfall success already reaches the lowest requested floor, in which case
        // the waterfall stops at the current level.
        LogcatUtil.d(TAG, "nextRequestSdkAd，下一层开始请求");

        boolean adOk = false;
        // A bid kind that was never started counts as finished.
        boolean c2sOver = !has_c2s_bid || (has_c2s_bid && isC2SAdDone);
        boolean sdkOver = !has_sdk_bid || (has_sdk_bid && sdkBidRetrun);
        boolean apiOver = !has_api_bid || (has_api_bid && apiBidRetrun);

        // Example: currentPriceFloor 400 and a c2s success priced 450 stop the flow; with only
        // waterfall successes priced 300, the next level is requested.
        if (currentPriceFloor > 0 && c2sOver && sdkOver && apiOver) {

            boolean c2sMax = false;
            if (c2sSuccessAds.size() > 0) {
                for (AdSource adSource : c2sSuccessAds.keySet()) {
                    if (adSource.price >= currentPriceFloor) {
                        c2sMax = true;
                        break;
                    }
                }
            }

            boolean apidateMax = false;
            if (successAds.size() > 0) {
                for (AdSource adSource : successAds.keySet()) {
                    if (adSource.price >= currentPriceFloor) {
                        apidateMax = true;
                        break;
                    }
                }
            }

            adOk = c2sMax || apidateMax;
        }

        if (adOk) {
            LogcatUtil.d(TAG, "有高价格广告填充,瀑布流停止请求");
            // Remembering the stop level lets cyclicQueryController close the waterfall when that
            // level finishes without an ad.
            waterfallFlowStop = nowNum;
            cyclicQueryController(nowNum);
        } else {
            // The counter advances even if getRation returns no sources, in which case no
            // controller or timers are created for the new level.
            nowNum++;
            List<AdSource> currentList = getRation(adSaasPlace);
            if (currentList != null && currentList.size() > 0) {
                WaterfallHierarchyController controller = new WaterfallHierarchyController();
                controller.hierarchy = nowNum;
                controller.adNum = currentList.size();
                adStatus.put(nowNum, controller);
                for (AdSource source : currentList) {
                    source.adHierarchy = nowNum;
                    requestAdBySource(source);
                }
                // Bottom ads start together with the last level, as in startRequestWaterFall.
                if (isLastHierarchy && adSaasPlace != null && adSaasPlace.bottom_ad_sources != null && adSaasPlace.bottom_ad_sources.size() > 0) {
                    has_bottom_ad = true;
                    requestBottomAd(adSaasPlace.bottom_ad_sources);
                }
                // The new level gets its own timeout and request-interval messages, tagged with
                // its level number in arg1.
                if (timeHandle != null) {
                    Message flowMsg1 = new Message();// 通知超时
                    flowMsg1.what = REQ_TIME_OUT;
                    flowMsg1.arg1 = nowNum;
                    timeHandle.sendMessageDelayed(flowMsg1, adSaasPlace.timeout);
                    Message flowMsg2 = new Message();// 通知时间结束
                    flowMsg2.arg1 = nowNum;
                    flowMsg2.what = REQ_NEXT;
                    timeHandle.sendMessageDelayed(flowMsg2, adSaasPlace.requestInterval);
                }
            }
        }
    }

    /**
     * Passes an error straight through to the generator's failure callback.
     */
    public void onAdFailed(YdError error) {
        mAdapterGenerator.onLoadFailed(error);
    }

    /**
     * A failed SDK bid is marked returned and no longer pending, and selection is retried. When
     * SDK bidding was the only bid kind and the waterfall is already closed, the failure is
     * reported to the caller.
     */
    public void onSDKBidFailed(YdError error) {
        LogcatUtil.d(TAG, "reqSDKBid onFailed:" + error);
        // With SDK bidding alone, a failure makes bottom ads eligible for display.
        if (isOnlySdkBid) {
            isShowBottomAd = true;
        }
        sdkBidRetrun = true;
        has_sdk_bid = false;
        selectAdShow();
        if (isWaterfallDone) {
            if (isOnlySdkBid) {
                mAdapterGenerator.onLoadFailed(error);
                getPreLoadAdPlace();
            }
        }
    }

    /**
     * Runs a normal request in preload mode: fills go to the shared cache instead of being shown,
     * and the callback fires when the request ends.
     */
    public void preloadSdkAd(AdPlace sdkPlace, PreloadDoneCallback callback) {
        isPreloadMode = true;
        this.preloadDoneCallback = callback;
        requestSdkAd(sdkPlace);
    }

    /**
     * Cancels pending messages of the given code; it does nothing after destroy.
     */
    public void removeMessages(int msgID) {
        if (timeHandle == null) {
            return;
        }
        timeHandle.removeMessages(msgID);
    }

    /**
     * Starts a request. It resets state, computes the level count, optionally serves or seeds from
     * cache, starts API and c2s bids, starts the waterfall (old strategy) or waits for bids (new
     * strategy), or handles a placement with no waterfall sources. Any exception becomes an
     * onLoadFailed with code 20400.
     */
    public void requestSdkAd(AdPlace place) {
        try {
            //广告请求
            cacheKey = place.place_id + place.group_id + place.test_id;
            // Global-cache ad types read from and refill the shared pool.
            boolean isGlobalCache = AdCacheManager.getInstance().isGlobalCache(adType);

            //30秒后合并上报数据
            if (timeHandle != null) {
                // A report flush is scheduled 30 seconds after the request starts.
                timeHandle.sendEmptyMessageDelayed(AdViewManager.REPORT_MSG_COUNT_DOWN, 30000);
            }
            // reqTime anchors every elapsed-time report for this request.
            reqTime = DeviceUtil.getBootTime();
            //初始化数据
            init();
            originalAdPlace = place;
            // request_logic 0 selects the old strategy: waterfall and bids start together.
            oldStrategy = place.request_logic == 0;//0老
            // refresh_num is read only on this instance's first request, so repeats triggered
            // through changeReRequestCount do not reload it.
            if (refreshRequestCount) {
                refreshRequestCount = false;
                //重新请求次数控制
                needReRequestCount = place.refresh_num;
            }

            // While repeats remain, caching is forced on so each run's leftovers are kept.
            if (needReRequestCount > 0) {
                //需要进行二次请求的情况
                place.isOpenCache = true;
                place.enhanceTarget = 2;
            }
            // A request_num of 0 makes the modulo below throw ArithmeticException, which the outer
            // catch turns into onLoadFailed.
            int adSize = place.ad_sources.size();
            int adCusSize = place.request_num;

            // Ceiling division: 7 sources with request_num 3 give 2 + 1 = 3 levels, and 6 give
            // exactly 2.
            if (adSize % adCusSize == 0) {
                sumHierarchyNum = (adSize - (adSize % adCusSize)) / adCusSize;
            } else {
                sumHierarchyNum = ((adSize - (adSize % adCusSize)) / adCusSize) + 1;
            }
            // Speed-first cache: a cached adapter, if found, is shown right away and isCacheMode
            // is set. The live request below still runs, and its results only go to the cache.
            if (!isPreloadMode && originalAdPlace.isCachedSpeedFirst()) {
                AdCacheManager.CacheType cacheType;
                String from = "0";
                AdapterAPI adapterAPI = null;
                // adPool records the source pool: "2" for the global share pool, "1" for the
                // public share pool, "0" for the placement pool.
                if (isGlobalCache) {
                    cacheType = AdCacheManager.CacheType.SHARE_CACHE;
                    adapterAPI = mAdapterGenerator.popCacheAdapter(cacheType, originalAdPlace.place_id, originalAdPlace.cacheValidTime);
                    from = "2";
                    AdCacheManager.getInstance().loadCacheAd(adType);
                } else {
                    // The placement pool is checked first.
                    if (place.isOpenPlaceCache()) {
                        cacheType = AdCacheManager.CacheType.PLACE_CACHE;
                        adapterAPI = mAdapterGenerator.popCacheAdapter(cacheType, originalAdPlace.place_id, originalAdPlace.cacheValidTime);
                    }
                    // When public sharing applies, the share pool is also popped and refilled, and
                    // its adapter replaces the placement one only if its price is strictly higher.
                    if (AdCacheManager.getInstance().isHasPublicCache(adType) && usePublic()) {
                        // 公共缓存生效，需要预加载
                        cacheType = AdCacheManager.CacheType.SHARE_CACHE;
                        AdapterAPI tempAdapter = mAdapterGenerator.popCacheAdapter(cacheType, originalAdPlace.place_id, originalAdPlace.cacheValidTime);
                        AdCacheManager.getInstance().loadCacheAd(adType);
                        if (adapterAPI == null) {
                            adapterAPI = tempAdapter;
                            from = "1";
                        } else {
                            if (tempAdapter != null && (tempAdapter.getAdSource().getAdvPrice() > adapterAPI.getAdSource().getAdvPrice())) {
                                adapterAPI = tempAdapter;
                                from = "1";
                            }
                        }
                    }
                }

                if (adapterAPI != null) {
                    adapterAPI.getAdSource().adPool = from;
                    LogcatUtil.d("YdSDK-Cache", "开启缓存广告功能,且缓存有效,缓存模式:" + 1);
                    // No cached fill is shown once a failure has been delivered.
                    if (mAdapterGenerator.isFailedCallBack()) {
                        LogcatUtil.d(TAG, "已经执行过失败回调,不进行填充");
                        return;
                    }
                    // The cached adapter is re-attributed to this placement and track_id before it
                    // is reported and shown.
                    updateCacheMessage(adapterAPI, place.track_id);
                    adViewAdapter = adapterAPI;
                    AdSource cachedSource = adapterAPI.getAdSource();
                    // A priority strategy rewrites the cached ad's price from its own price.
                    Function<Integer, Integer> resultIntegerFunction = cachedSource.getPriorityStrategy();
                    if (resultIntegerFunction != null) {
                        adViewAdapter.getAdSource().price = resultIntegerFunction.apply(cachedSource.getPrice());
                    }
                    LogcatUtil.d(TAG, "填充回调执行:" + cachedSource.adv_id);
                    mAdapterGenerator.reportFullAd(cachedSource);
                    // Cache mode makes callBackLoadAd skip display and fill reporting, and only
                    // cache the live results.
                    isCacheMode = true;
                    //测试用保存广告源信息
                    testSaveShowAdMsg();
                    //开发者使用的广告源
                    setDataToAdSource(adViewAdapter);
                    adViewAdapter.showAd();
                    updateImpressFreq();
                    LogcatUtil.d(TAG, "Ad show cache:" + cachedSource);
                    //竞价广告返回设置
                    if (cachedSource.isC2SBidAd || cachedSource.isApiBidAd) {
                        // A cached bid ad gets its win notice with the second price and adv_id
                        // stored when it was cached.
                        if (adapterAPI instanceof BiddingResult) {
                            LogcatUtil.d(TAG, "缓存模式1,竞价广告回传");
                            if (bidResultSelfReturn()) {
                                int price = cachedSource.getPrice();
                                ((BiddingResult) adapterAPI).biddingResult(true, price, cachedSource.c2sSecondPrice, cachedSource.c2sSecondAdvId);
                            }
                        }
                    }
                }
            }
            // ECPM-first cache: cached adapters are added to successAds as ordinary candidates,
            // and waterfall sources that cannot beat the best cached price are removed.
            if (!isPreloadMode && originalAdPlace.isCachedECPMFirst()) {
                AdapterAPI shareAdapter = null, placeAdapter = null;
                // Share-pool ads are popped for global-cache types or when public sharing applies.
                // Preloading is then flagged for getPreLoadAdPlace.
                if (isGlobalCache || (AdCacheManager.getInstance().isHasPublicCache(adType) && usePublic())) {
                    // 公共缓存
                    AdCacheManager.CacheType cacheType = AdCacheManager.CacheType.SHARE_CACHE;
                    shareAdapter = mAdapterGenerator.popCacheAdapter(cacheType, originalAdPlace.place_id, originalAdPlace.cacheValidTime);
                    isNeedRequestPreloadAdPlace = true;
                    if (shareAdapter != null) {
                        cachePrice = shareAdapter.getAdSource().getAdvPrice();
                        shareAdapter.getAdSource().adPool = isGlobalCache ? "2" : "1";
                        // Adding the cached ad to successAds lets it compete in selectAdShow and
                        // take part in the cache-mode bid notices in callBackLoadAd.
                        setSuccessAds(shareAdapter.getAdSource(), shareAdapter);
                        shareAdapter.getAdSource();
                    }
                }
                // The placement pool's ad is added too, and cachePrice keeps the higher of the two
                // prices.
                if (place.isOpenPlaceCache()) {
                    placeAdapter = mAdapterGenerator.popCacheAdapter(AdCacheManager.CacheType.PLACE_CACHE, originalAdPlace.place_id, originalAdPlace.cacheValidTime);
                    if (placeAdapter != null) {
                        int tempPrice = placeAdapter.getAdSource().getAdvPrice();
                        if (tempPrice > cachePrice) {
                            cachePrice = tempPrice;
                        }
                        placeAdapter.getAdSource().adPool = "0";
                        setSuccessAds(placeAdapter.getAdSource(), placeAdapter);
                        placeAdapter.getAdSource();
                    }
                }

                // Example: cachePrice 600 and sources priced 800, 700, 500, 400 keep 800 and 700;
                // with request_num 3, that is (2 + 3 - 1) / 3 = 1 level.
                if (cachePrice > 0 && originalAdPlace != null && originalAdPlace.ad_sources != null && !originalAdPlace.ad_sources.isEmpty()) {
                    List<AdSource> newSources = new ArrayList<>();
                    for (AdSource source : originalAdPlace.ad_sources) {
                        if (source.getAdvPrice() > cachePrice) {
                            newSources.add(source);
                        }
                    }
                    originalAdPlace.ad_sources = newSources;
                    adSize = newSources.size();
                    // Same ceiling division as above, recomputed for the filtered list.
                    sumHierarchyNum = (adSize + adCusSize - 1) / adCusSize;
                }
            }

            // A stored API-bid response, if any, is replayed before live requests start.
            getAdxCache(place);

            //有数据
            if (originalAdPlace.ad_sources != null && !originalAdPlace.ad_sources.isEmpty()) {
                //开启竞价逻辑
                reqAPIBid(place);
                //开启竞价逻辑
                if (originalAdPlace.c2s_bid_ad_sources != null && originalAdPlace.c2s_bid_ad_sources.size() > 0) {
                    // c2s bidders are requested alongside the waterfall, each tagged with the
                    // total c2s count.
                    has_c2s_bid = true;
                    for (AdSource source : originalAdPlace.c2s_bid_ad_sources) {
                        source.isC2SBidAd = true;
                        source.c2sSumNum = originalAdPlace.c2s_bid_ad_sources.size();
                        requestAdBySource(source);
                    }
                }
                // Old strategy: level 0, its timers, the c2s timeout and the overall timeout are
                // all started at once.
                if (oldStrategy) {
                    startRequestWaterFall();
                    if (timeHandle != null) {
                        Message msg1 = new Message();// 通知超时
                        msg1.what = REQ_TIME_OUT;
                        msg1.arg1 = nowNum;
                        timeHandle.sendMessageDelayed(msg1, originalAdPlace.timeout);

                        Message msg2 = new Message();
                        msg2.what = REQ_NEXT;
                        msg2.arg1 = nowNum;
                        timeHandle.sendMessageDelayed(msg2, originalAdPlace.requestInterval);
                        // The overall deadline uses adSaasPlace, which startRequestWaterFall has
                        // just set through getRation.
                        if (has_c2s_bid) {
                            timeHandle.sendEmptyMessageDelayed(REQ_C2S_BID_TIME_OUT, originalAdPlace.client_timeout);
                        }
                        //总超时时间
                        timeHandle.sendEmptyMessageDelayed(AdViewManager.REQ_ALL_TIME_OUT, adSaasPlace.all_time);
                    }
                } else {
                    //有竞价逻辑，先等待竞价结果，瀑布流暂不请求
                    if (has_c2s_bid || has_api_bid) {
                        // New strategy with bids: only the bid and overall timeouts are set.
                        // selectAdShow later calls checkWaterFallData to start a price-filtered
                        // waterfall.
                        if (timeHandle != null) {
                            if (has_c2s_bid) {
                                timeHandle.sendEmptyMessageDelayed(REQ_C2S_BID_TIME_OUT, originalAdPlace.client_timeout);
                            }
                            timeHandle.sendEmptyMessageDelayed(AdViewManager.REQ_ALL_TIME_OUT, originalAdPlace.all_time);
                        }
                    } else {
                        //无竞价逻辑，直接按老策略请求瀑布流
                        oldStrategy = true;
                        // New strategy without bids has nothing to wait for, so it switches to the
                        // old strategy and starts the waterfall now.
                        startRequestWaterFall();
                        if (timeHandle != null) {
                            Message msg1 = new Message();// 通知超时
                            msg1.what = REQ_TIME_OUT;
                            msg1.arg1 = nowNum;
                            timeHandle.sendMessageDelayed(msg1, originalAdPlace.timeout);

                            Message msg2 = new Message();
                            msg2.what = REQ_NEXT;
                            msg2.arg1 = nowNum;
                            timeHandle.sendMessageDelayed(msg2, originalAdPlace.requestInterval);
                            if (has_c2s_bid) {
                                timeHandle.sendEmptyMessageDelayed(REQ_C2S_BID_TIME_OUT, originalAdPlace.client_timeout);
                            }
                            //总超时时间
                            timeHandle.sendEmptyMessageDelayed(AdViewManager.REQ_ALL_TIME_OUT, adSaasPlace.all_time);
                        }
                    }
                }
            } else {//无数据
                // No waterfall sources: the waterfall counts as done, and c2s, bottom, SDK and API
                // bids decide the outcome.
                isWaterfallDone = true;//瀑布流广告结束
                //竞价广告处理
                if (originalAdPlace.c2s_bid_ad_sources != null && originalAdPlace.c2s_bid_ad_sources.size() > 0) {
                    // Same c2s setup as in the branch with waterfall sources.
                    has_c2s_bid = true;
                    for (AdSource source : originalAdPlace.c2s_bid_ad_sources) {
                        source.isC2SBidAd = true;
                        source.c2sSumNum = originalAdPlace.c2s_bid_ad_sources.size();
                        requestAdBySource(source);
                    }
                }
                //兜底广告处理
                if (originalAdPlace.bottom_ad_sources != null && originalAdPlace.bottom_ad_sources.size() > 0) {
                    // Bottom ads are requested right away, since no waterfall level will trigger
                    // them.
                    has_bottom_ad = true;
                    adSaasPlace = originalAdPlace;
                    requestBottomAd(originalAdPlace.bottom_ad_sources);
                }

                // For a bidding placement, SDK bidding is the only bid kind when there is neither
                // an API bid nor a c2s bid.
                if (originalAdPlace.isBidding()) {
                    adSaasPlace = originalAdPlace;
                    //没有API竞价和C2S竞价时只有SDK竞价
                    isOnlySdkBid = !originalAdPlace.has_api_bid && !has_c2s_bid;
                }

                reqAPIBid(place);
                // The bid and overall deadlines still run so pending bids end in selectAdShow or a
                // failure.
                if (timeHandle != null) {
                    if (has_c2s_bid) {
                        timeHandle.sendEmptyMessageDelayed(REQ_C2S_BID_TIME_OUT, originalAdPlace.client_timeout);
                    }
                    //总超时时间
                    timeHandle.sendEmptyMessageDelayed(AdViewManager.REQ_ALL_TIME_OUT, originalAdPlace.all_time);
                }

                // If any bid or bottom request is pending, the outcome is left to their callbacks
                // and timers.
                if (has_c2s_bid || has_bottom_ad || has_api_bid
                        || (originalAdPlace.bid_ad_sources != null && originalAdPlace.bid_ad_sources.size() > 0)) {
                    return;
                }
                // Cached ads added under ECPM-first mode can fill the request on their own.
                if (successAds != null && !successAds.isEmpty()) {
                    selectAdShow();
                    return;
                }
                // Nothing to request and nothing cached: preloading starts and failure 20400 is
                // reported.
                getPreLoadAdPlace();
                mAdapterGenerator.onLoadFailed(new YdError(20400, "ad list is null"));
            }
            // Reports gathered during setup are flushed now, apart from the 30-second flush.
            mergeReportMsg();
        } catch (Throwable e) {
            // Any exception during setup ends the request with failure 20400.
            LogcatUtil.debug(e);
            if (mAdapterGenerator != null) {
                mAdapterGenerator.onLoadFailed(new YdError(20400, "ad list is null"));
            }
        }
    }

    /**
     * Called as bottom results arrive. Once fail plus finish counts equal the bottom source count,
     * bottom bidding is done, and the ads are shown if the waterfall already fell back to them.
     */
    public void retrunBottomResult() {
        if (adSaasPlace != null && has_bottom_ad) {
            // The counters are incremented by the adapters; this check compares them with the size
            // of the bottom source list.
            if (bottomFailNum + bottomFinishNum == adSaasPlace.bottom_ad_sources.size()) {
                LogcatUtil.d(TAG, "兜底广告全部返回结果," + isShowBottomAd);
                isBottomAdDone = true;
                if (isShowBottomAd) {
                    disposeBottomAd();
                }
            }
        }
    }

    /**
     * Central decision point. It returns early while c2s, SDK or API bids or the waterfall are
     * pending, then runs once per request to pick the winner among waterfall groups, c2s results,
     * bottom ads and carousel fallbacks.
     */
    public synchronized void selectAdShow() {
        try {
            LogcatUtil.d(TAG, "selectAdShow");
            // Order of the gates: c2s, SDK, API, then the waterfall. Each caller that finishes a
            // part calls back here.
            if (has_c2s_bid && !isC2SAdDone) {
                LogcatUtil.d(TAG, "Wait for c2s bidding results");
                return;
            }
            if (has_sdk_bid && !sdkBidRetrun) {
                LogcatUtil.d(TAG, "Wait for s2s bidding results");
                return;
            }
            if (has_api_bid && !apiBidRetrun) {
                LogcatUtil.d(TAG, "Wait for api bidding results");
                return;
            }
            // While the waterfall is open, this also starts it under the new strategy once the
            // bids are in.
            if (!isWaterfallDone) {
                LogcatUtil.d(TAG, "Wait for waterfall flow results");
                checkWaterFallData();
                return;
            }
            //一定是执行完所有并请求完才能执行下面代码
            if (isCallback) {
                LogcatUtil.d(TAG, "It's already been called back");
                return;
            }
            // Set before any work, so a second caller returns above even if this run throws.
            isCallback = true;
            //竞胜广告操作
            int adPrice;
            AdSource adSource = null;

            // Reports are flushed and preloading starts before the choice is made.
            mergeReportMsg();
            getPreLoadAdPlace();

            // Level, c2s and overall timeouts are cancelled so they cannot fire after the
            // decision.
            if (timeHandle != null) {
                timeHandle.removeMessages(REQ_TIME_OUT);
                timeHandle.removeMessages(AdViewManager.REQ_C2S_BID_TIME_OUT);
                timeHandle.removeMessages(AdViewManager.REQ_ALL_TIME_OUT);
            }
            // Groups waterfall successes by bidfloor, keeping only the highest floor, with API
            // bids at the front of ties, in the same way as showBottomAd.
            List<AdSource> listAds = new ArrayList<>();
            int index = -1;
            int temp = -1;
            for (AdSource source : successAds.keySet()) {
                // In carousel mode, is_black ads cannot win the main slot.
                if (checkOpenCycle() && source.is_black == 1) {
                    // 卖方盖层内过滤黑名单广告
                    continue;
                }
                // Example: floors 200, 400, 400 in map order leave both 400 ads as candidates; the
                // 200 ad is dropped when the list is restarted.
                index = source.bidfloor;
                if (temp == -1) {
                    temp = index;
                } else {
                    if (temp != index) {
                        if (index > temp) {
                            temp = index;
                            listAds.clear();
                            listAds.add(source);
                        }
                        continue;
                    } else {
                        if (source.isApiBidAd) {
                            listAds.add(0, source);
                            continue;
                        }
                    }
                }
                listAds.add(source);
            }
            LogcatUtil.d(TAG, "Ads广告数量:" + listAds.size());
            // The c2s winning price, or -1; this call also fills c2sResultAds and may raise the
            // second price.
            int c2sPrice = c2sBidResult();//当前c2s竞价价格
            if (listAds.size() == 1) {
                // With one waterfall candidate, a floor equal to or above the c2s price keeps the
                // waterfall ad. Otherwise the c2s winner takes it, and the waterfall floor can
                // become the second price.
                if (listAds.get(0).bidfloor >= c2sPrice) {
                    adSource = listAds.get(0);
                    adPrice = adSource.bidfloor;
                } else {
                    if (listAds.get(0).bidfloor > c2sSecondPrice) {
                        c2sSecondPrice = listAds.get(0).bidfloor;
                        c2sSecondAdvId = listAds.get(0).adv_id;
                    }
                    adSource = c2sResultAds.get(0);
                    adPrice = c2sPrice;
                }
            } else if (listAds.size() > 1) {
                //多个底价广告均填充
                adPrice = -1;
                // With several tied candidates, the lowest sequence below 10000 is chosen, and it
                // still loses to a higher c2s price.
                int sequence = 10000;
                for (AdSource value : listAds) {
                    if (sequence > value.sequence) {
                        adPrice = value.bidfloor;
                        sequence = value.sequence;
                        adSource = value;
                    }
                }

                if (adSource == null) {
                    mAdapterGenerator.onLoadFailed(new YdError(20401, "No available ads found"));
                } else {
                    //底价低于竞价价格时选竞价广告
                    if (adSource.bidfloor < c2sPrice) {
                        // Example: chosen floor 300 against c2s price 500 and second price 250
                        // makes the c2s source the winner and raises the second price to 300.
                        if (adSource.bidfloor > c2sSecondPrice) {
                            c2sSecondPrice = adSource.bidfloor;
                            c2sSecondAdvId = adSource.adv_id;
                        }

                        adPrice = c2sPrice;
                        adSource = c2sResultAds.get(0);
                    }
                }
            } else {
                // With no waterfall candidate, a positive c2s price wins outright.
                if (c2sPrice > 0) {
                    adPrice = c2sPrice;
                    adSource = c2sResultAds.get(0);
                } else {
                    // Otherwise bottom ads are tried, and the selection ends here; disposeBottomAd
                    // reports the failure if none fill.
                    if (has_bottom_ad) {
                        isShowBottomAd = true;
                        disposeBottomAd();
                        return;
                    } else {
                        // In carousel mode, the is_black ads excluded above become the fallback:
                        // the highest bidfloor one not already shown.
                        if (checkOpenCycle()) {
                            AdSource newSource = null;
                            AdapterAPI adapterAPI = null;
                            double bidfloor = 0;
                            for (AdSource source : successAds.keySet()) {
                                if (source.is_black == 1) {
                                    if (adViewAdapter != null && adViewAdapter.getAdSource() == source) {
                                        continue;
                                    }
                                    //取最优质的黑名单广告
                                    if (source.bidfloor > bidfloor) {
                                        bidfloor = source.bidfloor;
                                        adapterAPI = successAds.get(source);
                                        newSource = source;
                                    }
                                }
                            }
                            for (AdSource source : c2sSuccessAds.keySet()) {
                                if (source.is_black == 1) {
                                    if (adViewAdapter != null && adViewAdapter.getAdSource() == source) {
                                        continue;
                                    }
                                    //取最优质的黑名单广告
                                    if (source.bidfloor > bidfloor) {
                                        bidfloor = source.bidfloor;
                                        adapterAPI = c2sSuccessAds.get(source);
                                        newSource = source;
                                    }
                                }
                            }
                            if (adapterAPI != null) {
                                adViewAdapter = adapterAPI;
                                callBackLoadAd(newSource);
                                return;
                            }
                        }

                        // No candidate at all: adPrice -1 with a null adSource leads to the
                        // failure below.
                        adPrice = -1;
                    }
                }
                // This return also notifies a preload callback, since the common notify at the end
                // is not reached from here.
                if (adSource != null) {
                    applySupportBidAndCallback(adSource, adPrice);
                    if (isPreloadMode && preloadDoneCallback != null) {
                        preloadDoneCallback.preloadDone();
                    }
                    return;
                }
                // In cache or preload mode, failing to find a live winner is not reported, because
                // the cached ad was already shown or nothing is to be shown.
                if (!isCacheMode && !isPreloadMode) {
                    mAdapterGenerator.onLoadFailed(new YdError(20401, "load ad list is null"));
                }
            }

            // Waterfall or c2s winners from the branches above are delivered here.
            if (adSource != null) {
                applySupportBidAndCallback(adSource, adPrice);
            }

            //预加载模式通知加载完成
            if (isPreloadMode && preloadDoneCallback != null) {
                preloadDoneCallback.preloadDone();
            }
        } catch (Throwable throwable) {
            // Any exception during selection becomes failure 20401.
            LogcatUtil.debug(throwable);
            mAdapterGenerator.onLoadFailed(new YdError(20401, "load ad list is null"));
        }
    }

    /**
     * 结束所有等待并选择广告展示
     */
    public synchronized void selectBottomAdapter() {
        // Forces every pending part to count as finished so selection runs now with whatever has
        // filled. Repeat calls are ignored until resetData.
        LogcatUtil.d("YdSDK-Adapter", "selectBottomAdapter");
        // 如果已经执行过，则不执行
        if (isSelectBottomAdapter) {
            return;
        }
        isSelectBottomAdapter = true;
        isWaterfallDone = true;
        isC2SAdDone = true;
        sdkBidRetrun = true;
        apiBidRetrun = true;
        selectAdShow();
    }

    /**
     * Posts a bare message of the given code after the delay. Handled codes are listed at the top
     * of the class; it does nothing after destroy.
     */
    public void sendMessageDelayed(int what, long delayed) {
        if (timeHandle == null) {
            return;
        }
        Message msg = new Message();
        msg.what = what;
        timeHandle.sendMessageDelayed(msg, delayed);
    }

    /**
     * Bottom-ad fills, read by showBottomAd.
     */
    public synchronized void setBottomSuccessAds(AdSource source, AdapterAPI ad) {
        bottomSuccessAds.put(source, ad);
    }

    /**
     * Appends without deduplication; callers can check isHasAdErrInfo first.
     */
    public synchronized void setErrInfo(ErrorInfo info) {
        errInfos.add(info);
    }

    /**
     * Must be set before requestSdkAd so the API-bid and cache sources carry the right tagid.
     */
    public void setKey(String key) {
        this.key = key;
    }

    /**
     * Records the elapsed time since the source's own reqTime and queues it for the request
     * report. API-bid sources are not recorded here or in the response list.
     */
    public synchronized void setRequestInfo(final AdSource source) {
        if (source.isApiBidAd) {
            return;
        }
        source.cost_time = DeviceUtil.getBootTime() - source.reqTime;
        listRequestInfo.add(source);
    }

    /**
     * Same timing as setRequestInfo, queued for the response report.
     */
    public synchronized void setResponseInfo(final AdSource source) {
        if (source.isApiBidAd) {
            return;
        }
        source.cost_time = DeviceUtil.getBootTime() - source.reqTime;
        listResponseInfo.add(source);
    }

    /**
     * Failed c2s bidders, kept so they receive loss notices in callBackLoadAd.
     */
    public synchronized void setS2SFailAds(AdSource source, AdapterAPI ad) {
        c2sFailAds.put(source, ad);
    }

    /**
     * Successful c2s bidders, the pool that c2sBidResult picks from.
     */
    public synchronized void setS2SSuccessAds(AdSource source, AdapterAPI ad) {
        c2sSuccessAds.put(source, ad);
    }

    /**
     * Waterfall and cached fills added directly, the candidates selectAdShow groups by bidfloor.
     */
    public synchronized void setSuccessAds(AdSource source, AdapterAPI ad) {
        successAds.put(source, ad);
    }

}
