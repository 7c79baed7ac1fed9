/*
 * Handles a click on an ad by choosing between launching a deeplink and opening the landing page
 * in the in-app web view, then reporting success or failure tracks and log events. onTouch stores
 * the touch coordinates and dispatches on the button interaction type. handleClick tries a
 * converted deeplink first, then the trampoline path on Xiaomi-family devices or the chooser path
 * elsewhere, and each launch path falls back to openScheme or fallbackToWeb. fallbackToWeb and
 * reportDeeplink send the stored coordinates with a remaining-expiry value, and resolveActivity
 * looks up a live activity afresh on each call. Every method apart from the constructor catches
 * each Throwable, so no failure reaches the caller.
 */
package com.zenvero.advista.mob.ad;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import com.zenvero.advista.AdvistaCrashHandler;
import com.zenvero.advista.entity.BidResponseEntity;
import com.zenvero.advista.log.LogUtils;
import com.zenvero.advista.util.ActivityResolver;
import com.zenvero.advista.util.SdkGuard;
import com.zenvero.advista.util.UrlConvert;
import com.zenvero.advista.util.Utils;
import com.zenvero.advista.web.TrampolineActivity;
import com.zenvero.advista.web.WebActivity;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Locale;

import org.json.JSONObject;

public class AdDealProxy {
    /**
     * Held weakly so the proxy does not keep a finished activity alive; it stays null when
     * constructed without an activity, and resolveActivity then relies on the top activity.
     */
    public WeakReference activityRef;
    public AdDataProxy adData;
    public AdDataModel adModel;
    public LogDataProxy logData;
    /**
     * Touch coordinates from the last onTouch; fallbackToWeb and reportDeeplink pass them to the
     * track reports, so they stay 0 until onTouch has run.
     */
    public int downX;
    public int downY;
    public int upX;
    public int upY;

    public AdDealProxy(final Activity activity, final AdDataProxy adData, final AdDataModel adModel, final LogDataProxy logData) {
        if (activity != null) {
            this.activityRef = new WeakReference<>(activity);
        }

        this.adData = adData;
        this.adModel = adModel;
        this.logData = logData;
    }

    /**
     * Returns the held activity if SdkGuard reports it alive, otherwise the top activity from
     * ActivityResolver if that is alive, otherwise null; any exception also yields null.
     */
    public final Activity resolveActivity() {
        try {
            Activity activity = this.activityRef != null ? (Activity) this.activityRef.get() : null;
            if (!SdkGuard.isAlive(activity)) {
                activity = ActivityResolver.getTopActivity();
            }

            return SdkGuard.isAlive(activity) ? activity : null;
        } catch (Throwable t) {
            AdvistaCrashHandler.reportInstrumentedCatch(t);
            return null;
        }
    }

    /**
     * Launches through a system chooser only when some activity resolves the intent: a failed
     * chooser start drops to openScheme, no match goes to fallbackToWeb, and a null PackageManager
     * goes straight to openScheme; an empty URL or no live activity does nothing.
     */
    public final void openUrl(final String url) {
        try {
            Activity activity = this.resolveActivity();
            if (activity != null) {
                if (!TextUtils.isEmpty(url)) {
                    Intent it = new Intent("android.intent.action.VIEW", Uri.parse(url));
                    it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    it.putExtra("android.intent.extra.REFERRER", "");
                    // Package and component are cleared so the intent stays implicit and can match
                    // any installed handler.
                    it.setPackage(null);
                    it.setComponent(null);
                    PackageManager pm = activity.getPackageManager();
                    if (pm == null) {
                        this.openScheme(url);
                        return;
                    }

                    List<ResolveInfo> resolveInfos = pm.queryIntentActivities(it, 0);
                    if (resolveInfos != null && !resolveInfos.isEmpty()) {
                        // A successful chooser start counts as a deeplink success and sends the
                        // success tracks.
                        Intent chooser = Intent.createChooser(it, "");
                        if (SdkGuard.startActivitySafely(activity, chooser)) {
                            this.reportDeeplink();
                        } else {
                            this.openScheme(url);
                        }
                    } else {
                        this.fallbackToWeb();
                    }
                }

            }
        } catch (Throwable t) {
            // An exception anywhere above still tries the direct launch before the error is
            // logged.
            this.openScheme(url);
            this.reportError(t);
        }
    }

    /**
     * Last-resort direct launch used by the other paths; it does not query the PackageManager
     * first, and an empty URL or an exception sends the user to the landing page instead.
     */
    public final void openScheme(final String url) {
        try {
            Activity activity = this.resolveActivity();
            if (activity == null) {
                return;
            }

            if (TextUtils.isEmpty(url)) {
                this.fallbackToWeb();
            } else {
                Intent it = new Intent("android.intent.action.VIEW", Uri.parse(url));
                it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                SdkGuard.startActivitySafely(activity, it);
                this.reportDeeplink();
            }
        } catch (Throwable t) {
            this.fallbackToWeb();
            this.reportError(t);
        }
    }

    /**
     * Uses the same resolution check as openUrl, but startActivities launches a stack with
     * TrampolineActivity first and the deeplink intent last, so the deeplink target ends on top;
     * there is no chooser, and errors fall back to openScheme.
     */
    public final void openWithTrampoline(final String url) {
        try {
            Activity activity = this.resolveActivity();
            if (activity != null) {
                if (!TextUtils.isEmpty(url)) {
                    Intent it = new Intent("android.intent.action.VIEW", Uri.parse(url));
                    it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    PackageManager pm = activity.getPackageManager();
                    if (pm == null) {
                        this.openScheme(url);
                        return;
                    }

                    List<ResolveInfo> resolveInfos = pm.queryIntentActivities(it, 0);
                    if (resolveInfos != null && !resolveInfos.isEmpty()) {
                        Intent tramp = new Intent(activity, TrampolineActivity.class);
                        tramp.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        activity.startActivities(new Intent[]{tramp, it});
                        this.reportDeeplink();
                    } else {
                        this.fallbackToWeb();
                    }
                }

            }
        } catch (Throwable t) {
            this.openScheme(url);
            this.reportError(t);
        }
    }

    /**
     * Checks the manufacturer first, then the brand, each trimmed and lowercased with Locale.ROOT
     * so the device locale cannot change the letters; for example a manufacturer of " Redmi "
     * normalizes to "redmi" and matches.
     */
    public static boolean isXiaomiDevice() {
        try {
            String manufacturer = Build.MANUFACTURER;
            String brand = Build.BRAND;
            if (manufacturer != null) {
                String normalized = manufacturer.trim().toLowerCase(Locale.ROOT);
                if ("xiaomi".equals(normalized) || "redmi".equals(normalized) || "poco".equals(normalized) || "blackshark".equals(normalized)) {
                    return true;
                }
            }

            return brand != null ? "xiaomi".equals(brand.trim().toLowerCase(Locale.ROOT)) || "redmi".equals(brand.trim().toLowerCase(Locale.ROOT)) || "poco".equals(brand.trim().toLowerCase(Locale.ROOT)) || "blackshark".equals(brand.trim().toLowerCase(Locale.ROOT)) : false;
        } catch (Throwable t) {
            AdvistaCrashHandler.reportInstrumentedCatch(t);
            return false;
        }
    }

    /**
     * Logs code 4 after starting WebActivity; an empty URL or no live activity makes this a no-op.
     */
    public final void openWebPage(final String url) {
        try {
            Activity activity = this.resolveActivity();
            if (activity != null) {
                if (!TextUtils.isEmpty(url)) {
                    WebActivity.start(activity, url);
                    LogUtils.reportCode(4, 0, 0, activity);
                }

            }
        } catch (Throwable t) {
            AdvistaCrashHandler.reportInstrumentedCatch(t);
        }
    }

    /**
     * An empty deeplink goes straight to the landing page. Otherwise the original deeplink is
     * converted using the slot's edp flag and the button's market deeplink, and the converted URL
     * is tried first; if that does not end the click, the original deeplink goes through the
     * Xiaomi or the generic path.
     */
    public final void handleClick() {
        try {
            AdDataProxy proxy = this.adData;
            if (proxy == null) {
                return;
            }

            final String deeplinkUrl = proxy.getDeepLinkUrl();
            if (TextUtils.isEmpty(deeplinkUrl)) {
                this.fallbackToWeb();
                return;
            }

            Activity activity = this.resolveActivity();
            // Checked on the original deeplink, before any conversion, and possibly with a null
            // activity.
            boolean hadScheme = UrlConvert.canHandleUri(activity, deeplinkUrl);

            // Each bid-response lookup has its own guard, so a malformed response only costs that
            // one value, leaving edpEnabled false or the market URL empty.
            boolean edpEnabled = false;
            BidResponseEntity slotResponse = this.adData.bidResponse;
            if (slotResponse != null) {
                try {
                    BidResponseEntity.SlotDataBean slotData = AdDataUtil.getSlotData(slotResponse);
                    if (slotData != null) {
                        edpEnabled = slotData.edpEnabled;
                    }
                } catch (Throwable t) {
                    LogUtils.reportException("AdDataUtil.isEdpEnabled", t);
                }
            }

            String marketDeeplinkUrl = "";
            BidResponseEntity btnResponse = this.adData.bidResponse;
            if (btnResponse != null) {
                try {
                    BidResponseEntity.AdsBean.BtnInteractionInfoBean btnInfo = AdDataUtil.getBtnInteractionInfo(btnResponse);
                    if (btnInfo != null) {
                        marketDeeplinkUrl = btnInfo.marketDeeplinkUrl;
                    }
                } catch (Throwable t) {
                    LogUtils.reportException("AdDataUtil.getMarketDeeplinkUrl", t);
                }
            }

            final String os3Url = UrlConvert.toDeepLink(activity, deeplinkUrl, edpEnabled, marketDeeplinkUrl);
            // The converted URL is tried only when the original was handleable and conversion
            // changed it; a failed start or an exception falls through to the original deeplink
            // below.
            if (hadScheme && !TextUtils.equals(os3Url, deeplinkUrl)) {
                try {
                    Activity resolvedActivity = this.resolveActivity();
                    if (resolvedActivity != null && !TextUtils.isEmpty(os3Url)) {
                        Intent it = new Intent("android.intent.action.VIEW", Uri.parse(os3Url));
                        it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        if (SdkGuard.startActivitySafely(resolvedActivity, it)) {
                            this.reportDeeplink();
                            return;
                        }
                    }
                } catch (Throwable t) {
                    this.reportError(t);
                }
            }

            // On Xiaomi-family devices the deeplink is started behind a trampoline activity
            if (isXiaomiDevice()) {
                this.openWithTrampoline(deeplinkUrl);
            } else {
                this.openUrl(deeplinkUrl);
            }
        } catch (Throwable t) {
            LogUtils.reportException("AdDealProxy", t);
        }
    }

    /**
     * Coordinates are stored before dispatch so tracks sent later carry this touch. Interaction
     * type 3 opens the landing page directly; types 0 to 2 and any unknown type go through
     * handleClick. Nothing happens when adData is null.
     */
    public final void onTouch(final int downX, final int downY, final int upX, final int upY) {
        try {
            SdkGuard.runSafely("AdDealProxy", () -> {
                try {
                    AdDataProxy proxy = this.adData;
                    if (proxy != null) {
                        this.downX = downX;
                        this.downY = downY;
                        this.upX = upX;
                        this.upY = upY;
                        int type = proxy.getBtnInteractionType();
                        switch (type) {
                            case 0:
                            case 1:
                            case 2:
                                this.handleClick();
                                return;
                            case 3:
                                final String url = this.adData.getLandingUrl();
                                this.openWebPage(url);
                                return;
                            default:
                                this.handleClick();
                        }
                    }
                } catch (Throwable t) {
                    AdvistaCrashHandler.reportInstrumentedCatch(t);
                }

            });
        } catch (Throwable t) {
            AdvistaCrashHandler.reportInstrumentedCatch(t);
        }

    }

    /**
     * Sends deep-fail tracks when adModel has a dataProxy. When both adData and logData are
     * present, it logs event 8/2/2 with the deeplink scheme as msg and opens the landing page.
     * Code 4 is logged in all cases.
     */
    public final void fallbackToWeb() {
        try {
            AdDataModel model = this.adModel;
            if (model != null) {
                int touchDownX = this.downX;
                int touchDownY = this.downY;
                int touchUpX = this.upX;
                int touchUpY = this.upY;

                try {
                    if (model.dataProxy != null) {
                        long now = System.currentTimeMillis();
                        long expireTimeMs;
                        try {
                            // With a positive expireTime the value is at least now and at least
                            // expireTime + 500 ms; otherwise the model's next request time is
                            // used. For example, now=10000 and expireTime=12000 give 12500, so
                            // expTime is 2500.
                            expireTimeMs = model.expireTime > 0L ? Math.max(now, model.expireTime + 500L) : model.getNextRequestTime(now);
                        } catch (Throwable e) {
                            AdvistaCrashHandler.reportInstrumentedCatch(e);
                            expireTimeMs = 0L;
                        }

                        // Clamped so a past expiry or the 0 from a failed lookup reports 0 rather
                        // than a negative time.
                        long expTime = Math.max(0L, expireTimeMs - now);
                        AdUploadTrackProxy.reportDeepFailTracks(model.dataProxy, touchDownX, touchDownY, touchUpX, touchUpY, expTime);
                    }
                } catch (Throwable t) {
                    AdvistaCrashHandler.reportInstrumentedCatch(t);
                }
            }

            Activity activity = this.resolveActivity();
            if (this.adData != null && this.logData != null) {
                final String scheme = getScheme(this.adData.getDeepLinkUrl());
                JSONObject pa = this.logData.buildAdInfo();

                try {
                    pa.put("msg", scheme != null ? scheme : "");
                } catch (Throwable t) {
                    LogUtils.reportException("LogDataProxy", t);
                }

                LogUtils.reportWithObject(activity, 8, 2, 2, pa);
                final String landingUrl = this.adData.getLandingUrl();
                this.openWebPage(landingUrl);
            }

            LogUtils.reportCode(4, 0, 0, activity);
        } catch (Throwable t) {
            AdvistaCrashHandler.reportInstrumentedCatch(t);
        }

    }

    /**
     * Uses the same track and expiry logic as fallbackToWeb, but sends success tracks and logs
     * event 8/2/1, and opens no page.
     */
    public final void reportDeeplink() {
        try {
            AdDataModel model = this.adModel;
            if (model != null) {
                int touchDownX = this.downX;
                int touchDownY = this.downY;
                int touchUpX = this.upX;
                int touchUpY = this.upY;

                try {
                    if (model.dataProxy != null) {
                        long now = System.currentTimeMillis();
                        long expireTimeMs;
                        try {
                            expireTimeMs = model.expireTime > 0L ? Math.max(now, model.expireTime + 500L) : model.getNextRequestTime(now);
                        } catch (Throwable e) {
                            AdvistaCrashHandler.reportInstrumentedCatch(e);
                            expireTimeMs = 0L;
                        }

                        long expTime = Math.max(0L, expireTimeMs - now);
                        AdUploadTrackProxy.reportDeepSuccessTracks(model.dataProxy, touchDownX, touchDownY, touchUpX, touchUpY, expTime);
                    }
                } catch (Throwable t) {
                    AdvistaCrashHandler.reportInstrumentedCatch(t);
                }
            }

            Activity activity = this.resolveActivity();
            if (this.adData != null && this.logData != null) {
                final String deepLinkUrl = this.adData.getDeepLinkUrl();
                String schemeType = getScheme(deepLinkUrl);
                JSONObject pa = this.logData.buildAdInfo();

                try {
                    pa.put("msg", schemeType != null ? schemeType : "");
                } catch (Throwable t) {
                    LogUtils.reportException("LogDataProxy", t);
                }

                LogUtils.reportWithObject(activity, 8, 2, 1, pa);
            }

            LogUtils.reportCode(4, 0, 0, activity);
        } catch (Throwable t) {
            AdvistaCrashHandler.reportInstrumentedCatch(t);
        }

    }

    /**
     * Sends the exception to the general log and reports code 4/1/-1 with the flattened stack
     * trace as its message.
     */
    public final void reportError(final Throwable t) {
        try {
            Activity activity = this.resolveActivity();
            LogUtils.reportException("AdDealProxy", t);
            LogUtils.reportWithMessage(activity, 4, 1, -1, Utils.flattenStackTrace(t));
        } catch (Throwable inner) {
            AdvistaCrashHandler.reportInstrumentedCatch(inner);
        }

    }

    public static String getScheme(final String deepLinkUrl) {
        try {
            if (TextUtils.isEmpty(deepLinkUrl)) {
                return "";
            } else {
                int idx = deepLinkUrl.indexOf("://");
                return idx > 0 ? deepLinkUrl.substring(0, idx) : "";
            }
        } catch (Throwable t) {
            LogUtils.reportException("AdDealProxy", t);
            return "";
        }
    }

    /**
     * After this, handleClick and onTouch return without acting; the touch coordinates are left as
     * they were.
     */
    public final void clear() {
        try {
            this.activityRef = null;
            this.adData = null;
            this.adModel = null;
            this.logData = null;
        } catch (Throwable t) {
            AdvistaCrashHandler.reportInstrumentedCatch(t);
        }

    }
}
