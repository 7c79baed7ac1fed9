/*
 * Loads one ad for an AdSource and turns the ad network's callbacks into reports and load, show or
 * fail outcomes. A caller sets the source, context, manager and listener through fluent setters.
 * load() then checks the context, stamps the request time, sends the AdViewAdapter's request
 * message once and calls the subclass's handle(). Subclasses fire the loaded, show and click
 * events; for bid ads the loaded event is checked against price and floor before success goes to
 * the AdViewAdapter. Failures pass through disposeError, which calls onAdFailed at most once after
 * the ad was selected for showing, and the cache flag stops setAdSource and destroy from touching
 * a cached adapter.
 */
package com.fl.saas.base.adapter.base;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.fl.saas.base.adapter.AdViewAdapter;
import com.fl.saas.base.base.AdapterAPI;
import com.fl.saas.base.bean.MaterialBean;
import com.fl.saas.base.bidding.BiddingResult;
import com.fl.saas.base.interfaces.AdMaterial;
import com.fl.saas.base.interfaces.AdViewListener;
import com.fl.saas.base.manager.loader.AdViewManager;
import com.fl.saas.base.rest.ConfigHelper;
import com.fl.saas.base.rest.ReportHelper;
import com.fl.saas.base.widget.ErrorInfo;
import com.fl.saas.base.widget.WinAdInfo;
import com.fl.saas.common.report.AdFlowReporter;
import com.fl.saas.common.rest.AdHttpUtils;
import com.fl.saas.common.saas.bean.AdSource;
import com.fl.saas.common.util.CommConstant;
import com.fl.saas.common.util.feature.Optional;
import com.fl.saas.common.util.feature.Supplier;
import com.fl.saas.common.widget.h5.QuickAppHelper;
import com.fl.saas.config.exception.YdError;
import com.fl.saas.config.http.HttpCallbackStringListener;
import com.fl.saas.config.utils.DeviceUtil;
import com.fl.saas.config.utils.LogcatUtil;

import java.lang.ref.WeakReference;
import java.util.List;

import org.json.JSONObject;

/**
 * S is the listener type; the class serves the AdapterAPI calls and also handles the
 * ReportEventListener events its subclasses fire.
 */
public abstract class BaseAdAdapter<S extends AdViewListener> implements AdapterAPI, ReportEventListener {

    private final String TAG = CommConstant.getObjTag(this);

    /**
     * Set only by destroy() on an uncached adapter and read through isHasDestroy().
     */
    private boolean hasDestroy = false;
    /**
     * Set by setCache and cleared by clearCache or a successful showAd; while true, setAdSource
     * and destroy leave the adapter's state alone.
     */
    private boolean isCache = false;
    /**
     * Holds the application context when an Activity was passed to setContext; weak references
     * keep the adapter from holding contexts alive.
     */
    private WeakReference<Context> mContextRef;
    private WeakReference<Activity> activityRef;
    protected AdSource mAdSource;
    /**
     * Boot time of the last load(), used to compute responseTime when the ad loads.
     */
    private long reqTime;
    /**
     * Filled lazily by getMaterialData and reused afterwards.
     */
    private AdMaterial.AdMaterialData mAdMaterialData;
    /**
     * Created in the constructor and set to null by setCache, after which the delegating methods
     * return defaults until createAdapter runs again.
     */
    private AdViewAdapter mAdAdapter;

    public boolean isSelect = false; //表示在匹配集合中选中对应源
    /**
     * Shared by both disposeError overloads so the failure callback fires once.
     */
    private boolean isFailedCallBack = false; //失败只回调一次
    protected abstract void handle(Activity mActivity);

    /**
     * Never reset, so repeated load() calls send the request message only once.
     */
    private boolean hasRequest = false;
    /** Where this adapter's ad events go: the loading manager's listener of this ad kind. */
    protected S listener;

    public BaseAdAdapter<S> setListener(S listener) {
        this.listener = listener;
        return this;
    }

    /**
     * No source is set yet here, so only the AdViewAdapter is created.
     */
    public BaseAdAdapter() {
        createAdapter();
    }

    /**
     * Idempotent; it recreates the AdViewAdapter after setCache cleared it and passes the current
     * source to it each time a source is set.
     */
    private void createAdapter() {
        if (mAdAdapter == null) {
            mAdAdapter = new AdViewAdapter();
        }
        if (mAdSource != null) {
            mAdAdapter.biddingRestAdSource(mAdSource);
        }
    }

    public abstract String getKey();

    @Override
    public void clearCache() {
        isCache = false;
    }

    @Override
    public boolean isCache() {
        return isCache;
    }

    @Override
    public void setCache() {
        isCache = true;
        activityRef = null;
        mAdAdapter = null;
    }

    /**
     * Makes onShowEvent report exposure once per adapter.
     */
    private boolean isReportExposure = false;

    @Override
    public void onShowEvent() {
        if (isReportExposure) {
            return;
        }
        isReportExposure = true;
        LogcatUtil.d(TAG, "onShowEvent");
        // API-bid ads skip the flow exposure report; a null source is still passed to it.
        if (mAdSource == null || !mAdSource.isApiBidAd) {
            AdFlowReporter.reportAdExp(mAdSource, 0, null, null);
        }
        ReportHelper.getInstance().reportDisplay(mAdSource);
        ReportHelper.getInstance().addShowAd(mAdSource);

        reportMaterial();

        //广告展示时计数
        ConfigHelper.getInstance().addShowCount();
    }

    /**
     * Runs only for adv_id values that DeviceUtil.isContainMaterial accepts: it posts the source
     * with its material and stores the returned creative_id on the source. A response that cannot
     * be parsed is only logged.
     */
    private void reportMaterial() {
        boolean isContain  = DeviceUtil.isContainMaterial(getAdSource().adv_id);
        if (!isContain) {
            return;
        }
        AdMaterial.AdMaterialData materialData = getMaterialData();
        if (materialData != null) {
            MaterialBean bean = new MaterialBean(getAdSource(), materialData);
            AdHttpUtils.getInstance().doPost("https://adtracker.example/log/creative_collect", AdHttpUtils.reqObjToStr(bean), new HttpCallbackStringListener() {
                @Override
                public void onError(Exception e) {

                }

                @Override
                public void onSuccess(String data) {
                    try {
                        JSONObject jsonObject = new JSONObject(data);
                        mAdSource.creative_id = jsonObject.optString("creative_id");
                    } catch (Throwable throwable) {
                        LogcatUtil.debug(throwable);
                    }
                }

                @Override
                public void onJump(String url) {

                }
            });
        }
    }


    @Override
    public void onClickedEvent() {
        LogcatUtil.d(TAG, "onClickedEvent");
        QuickAppHelper.getInstance().setAdSource(this.mAdSource);
        if (mAdSource == null || !mAdSource.isApiBidAd) {
            AdFlowReporter.reportAdClk(mAdSource, "", null, null, 0);
        }
        ReportHelper.getInstance().reportClick(mAdSource);
        //标记点击事件已回调
        if (mAdSource != null) {
            // Marks on the source that a click callback has happened.
            mAdSource.hasClickCallBack = true;
        }
    }

    /**
     * The price gate applies only to C2S or SDK bid ads: price 0 goes to priceLow; price 80 with
     * bidfloor 100 and floor filtering on goes to priceLow; price 120 succeeds. Other ads go
     * straight to success, and a null source is ignored.
     */
    @Override
    public void onLoadedEvent() {
        if (mAdSource == null) return;
        if (mAdSource.isC2SBidAd || mAdSource.isSDKBidAd) {
            if (mAdSource.price <= 0) {
                priceLow();
                return;
            }
            if (mAdSource.isFilterBidFloor() && mAdSource.price < mAdSource.bidfloor) {
                priceLow();
                return;
            }
        }
        loadSuccessEvent();
    }

    private void loadSuccessEvent() {
        LogcatUtil.d(TAG, "onLoadedEvent");
        //成功
        mAdSource.responseTime = DeviceUtil.getBootTime() - reqTime;
        if (mAdAdapter != null) {
            mAdAdapter.onSuccess(this);
        }
    }

    /**
     * Bidding adapters are first told they lost, with the floor as the price; the loss then
     * becomes error 11000 through disposeError.
     */
    private void priceLow() {
        //低于底价
        if (this instanceof BiddingResult) {
            //竞价结果回调
            ((BiddingResult) this).biddingResult(false, mAdSource.bidfloor, 0, 0);
        }
        disposeError(new YdError(11000, "Bid below reserve price"));
    }

    /**
     * Defaults to true when there is no AdViewAdapter, for example after setCache.
     */
    public boolean canUseEcpm() {
        if (mAdAdapter != null) {
            return mAdAdapter.canUseEcpm();
        }
        return true;
    }

    public WinAdInfo getWinInfo() {
        if (mAdAdapter != null) {
            return mAdAdapter.getWinInfo();
        }
        return null;
    }


    protected void onRequest() {
        if (mAdAdapter != null && !hasRequest) {
            hasRequest = true;
            mAdAdapter.sendRequestMsg();
        }
    }

    /**
     * Ignores a second show on an already selected adapter and refreshes the context from the
     * remembered or top Activity. With no context it calls onAdFailed directly, which does not set
     * isFailedCallBack. On success it marks the adapter selected and uncached.
     */
    @Override
    public void showAd() {
        if (isSelect) {
            LogcatUtil.d(TAG, "multiple show");
            return;
        }
        Activity activity = getActivityOrNull();
        if (activity == null) {
            activity = DeviceUtil.getTopActivity();
        }
        if (activity != null) {
            setContext(activity);
        }

        Context context = null;
        if (mContextRef != null) {
            context = mContextRef.get();
        }
        if (context == null) {
            onAdFailed(YdError.create(20404, "context is null, context exception"));
            return;
        }
        // Once selected, disposeError(YdError) sends errors only to onAdFailed instead of the
        // AdViewAdapter.
        isSelect = true;
        isCache = false;
    }

    @Override
    public void reportRequestShow() {
        ReportHelper.getInstance().reportRequestShow(mAdSource);
    }


    /**
     * The request time is stamped before onRequest and handle, so responseTime covers the network
     * call. Any throw, including one from handle, becomes error 20410.
     */
    @Override
    public void load() {
        try {
            Activity activity = getActivityOrNull();
            if (activity == null) {
                activity = DeviceUtil.getTopActivity();
            }
            Context context = null;
            if (mContextRef != null) {
                context = mContextRef.get();
            }
            // Subclasses that override isCheckActivity to false can load with only a Context.
            if (context == null || (isCheckActivity() && activity == null)) {
                disposeError(YdError.create(20404, "adapter is not ready, context exception"));
                return;
            }

            reqTime = DeviceUtil.getBootTime();
            if (mAdSource != null) {
                mAdSource.reqTime = reqTime;
            }
            onRequest();
            handle(activity);
        } catch (Throwable e) {
            LogcatUtil.debug(e);
            disposeError(YdError.create(20410, "adapter is not ready, context exception"));
        }
    }

    protected boolean isCheckActivity() {
        return true;
    }

    @Override
    public void destroy() {
        /*缓存中的广告源不释放*/
        if (!isCache()) {
            this.hasDestroy = true;
            this.mContextRef = null;
            this.activityRef = null;
        }
    }

    @Override
    public BaseAdAdapter<S> setAdSource(AdSource adSource) {
        // A cached ad keeps the source it was loaded with.
        if (isCache) {
            return this;
        }
        this.mAdSource = adSource;
        createAdapter();
        return this;
    }

    /*C2S上报和数据获取*/
    protected void bindC2SBidECPM(Supplier<Integer> ecpmSupplier) {
        if (getAdSource().isC2SBidAd && ecpmSupplier != null) {
            int ecpm;
            try {
                ecpm = ecpmSupplier.get();
            } catch (Throwable e) {
                LogcatUtil.debug(e);
                LogcatUtil.e(TAG, "bindC2SBidECPM is exception, " + getAdSource());
                ecpm = 0;
            }
            setECPM(ecpm);
        }
    }

    @Override
    public BaseAdAdapter<S> setAdAdapter(AdViewManager adViewManager) {
        // createAdapter runs first, so a manager can be attached even after setCache cleared the
        // AdViewAdapter.
        createAdapter();
        if (mAdAdapter != null) {
            mAdAdapter.setAdViewManager(adViewManager);
        }
        return this;
    }

    @Override
    public AdSource getAdSource() {
        return mAdSource;
    }

    public boolean isHasDestroy() {
        return hasDestroy;
    }

    @Override
    public BaseAdAdapter<S> setContext(Context context) {
        WeakReference<Context> contextRef;
        if (context instanceof Activity) {
            /*Activity单独保存，Context使用Application*/
            activityRef = new WeakReference<>((Activity) context);
            contextRef = new WeakReference<>(context.getApplicationContext());
        } else {
            /*否则直接使用传入的Context*/
            contextRef = new WeakReference<>(context);
        }
        this.mContextRef = contextRef;
        return this;
    }

    /**
     * Only adapters that implement AdMaterial supply data; a null result is not kept, so it is
     * requested again on the next call.
     */
    protected AdMaterial.AdMaterialData getMaterialData() {
        if (mAdMaterialData != null) {
            return mAdMaterialData;
        }
        if (this instanceof AdMaterial) {
            mAdMaterialData = ((AdMaterial) this).getAdMaterialData();
        }
        return mAdMaterialData;
    }

    /**
     * Delegates to the AdViewAdapter and returns false when there is none.
     */
    public boolean isReRequest() {
        if (mAdAdapter != null) {
            return mAdAdapter.isReRequest();
        }
        return false;
    }

    public boolean changeReRequestCount() {
        if (mAdAdapter != null) {
            return mAdAdapter.changeReRequestCount();
        }
        return false;
    }


    /**
     * When the adapter is selected, onAdFailed is called once and the AdViewAdapter is not told.
     * Otherwise the error is turned into an ErrorInfo with the source's ids and forwarded. Any
     * exception, including one from the listener, is only logged.
     */
    protected void disposeError(YdError ydError) {
        try {
            LogcatUtil.d(TAG, "disposeError: " + ydError);
            if (isSelect) {
                if (!isFailedCallBack) {
                    isFailedCallBack = true;
                    onAdFailed(ydError);
                }
                return;
            }
            ErrorInfo errorInfo = new ErrorInfo();
            errorInfo.adv_id = mAdSource.adv_id + "";
            errorInfo.tagid = mAdSource.tagid;
            errorInfo.code = ydError.getCode();
            errorInfo.errorType = ydError.getErrorType();
            errorInfo.msg = ydError.getMsg();
            disposeError(errorInfo);
        } catch (Throwable throwable) {
            LogcatUtil.debug(throwable);
        }
    }

    public abstract void onAdFailed(YdError ydError);

    /**
     * Unlike the YdError overload, this one forwards to the AdViewAdapter even when the adapter is
     * selected; subclasses may call it directly.
     */
    protected void disposeError(ErrorInfo errorInfo) {
        LogcatUtil.d(TAG, "disposeError:" + errorInfo);
        if (isSelect && !isFailedCallBack) {
            isFailedCallBack = true;
            onAdFailed(YdError.create(errorInfo.code, errorInfo.errorType, errorInfo.msg));
        }
        if (mAdAdapter != null) {
            mAdAdapter.onFailed(this, errorInfo);
        }
    }


    /**
     * Returns the remembered Activity, otherwise the top Activity, and null only when both are
     * absent.
     */
    protected Activity getActivityOrNull() {
        Activity activity = null;
        if (activityRef != null) {
            activity = activityRef.get();
        }
        if (activity == null) {
            activity = DeviceUtil.getTopActivity();
        }
        return activity;
    }

    /**
     * Unlike getActivityOrNull, it has no top-Activity fallback; it is empty when no Activity was
     * remembered, it was collected, or it is finishing.
     */
    protected Optional<Activity> getActivityValid() {
        return Optional.ofNullable(activityRef)
                .map(s -> s.get())
                .filter(activity -> !activity.isFinishing());
    }

    /**
     * Falls back from the stored context to the top Activity and then to DeviceUtil's context.
     */
    public Context getContext() {
        Context context = null;
        if (mContextRef != null) {
            context = mContextRef.get();
        }
        if (context == null) {
            context = DeviceUtil.getTopActivity();
        }
        if (context == null) {
            context = DeviceUtil.getContext();
        }
        return context;
    }

    protected boolean isFullScreenInterstitial() {
        return getAdSource().isFullScreenInterstitial();
    }

    protected String getAppId() {
        return getAdSource().app_id;
    }

    protected String getPosId() {
        return getAdSource().tagid;
    }

    protected String getExt() {
        return mAdSource.getExt();
    }

    /*uqf service*/

    protected void setECPM(int ecpm) {
        ReportHelper.Ucf ucf = ReportHelper.getInstance().getUcf("" + mAdSource.adv_id);
        // There is no ubx list for this adv_id, so only the price is set.
        if (ucf == null || ucf.getListUbx() == null || ucf.getListUbx().isEmpty()) {
            mAdSource.price = Math.max(ecpm, 0);
            return;
        }
        AdMaterial.AdMaterialData materialData = getMaterialData();
        // There is no material text to match against, so the uqf fields stay unset.
        if (materialData == null || TextUtils.isEmpty(materialData.getData())) {
            mAdSource.price = Math.max(ecpm, 0);
            return;
        }
        boolean matchSuccess = false;
        List<String> ubxList = ucf.getListUbx();
        for (String ubx : ubxList) {
            if (materialData.getData().contains(ubx)) {
                matchSuccess = true;
                break;
            }
        }
        if (matchSuccess) {
            int newPrice = ecpm * (100 - ucf.getUvr()) / 100;
            mAdSource.price = Math.max(ecpm, 0);
            mAdSource.uqfPrice = Math.max(newPrice, 0);
            mAdSource.uqf = 1;
        } else {
            mAdSource.price = Math.max(ecpm, 0);
        }
    }
}
