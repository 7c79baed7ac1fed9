/*
 * Adapts an SDK NativeAd to the mediation BaseNativeAd contract. The constructor fixes whether the
 * ad is express. init() relays the SDK's impression, click, close, video and failure callbacks to
 * the base class events. render() attaches the ad to a fresh NativeAdView and prepares it with an
 * activity and, for non-express ads, the close, call-to-action and click views.
 * createNativeMaterial exposes the ad's material through the NativeMaterial interface. The class
 * also reports the ad's eCPM for client-side bidding and passes auction results back to the SDK
 * ad.
 */
package com.fl.saas.fl.mixNative;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;

import com.fl.saas.adx.api.MediaExtraInfo;
import com.fl.saas.adx.api.mixNative.NativeAd;
import com.fl.saas.adx.api.mixNative.NativeAdView;
import com.fl.saas.adx.api.mixNative.NativeEventListener;
import com.fl.saas.adx.base.bidding.BiddingFailedReason;
import com.fl.saas.adx.base.exception.FLError;
import com.fl.saas.api.mixNative.NativeAdAppInfo;
import com.fl.saas.api.mixNative.NativeMaterial;
import com.fl.saas.api.mixNative.NativePrepareInfo;
import com.fl.saas.base.bidding.BiddingResult;
import com.fl.saas.base.bidding.C2SBiddingECPM;
import com.fl.saas.base.innterNative.AdAppInfo;
import com.fl.saas.base.innterNative.BaseNativeAd;
import com.fl.saas.common.util.CommConstant;
import com.fl.saas.common.util.feature.Optional;
import com.fl.saas.common.util.feature.Size;
import com.fl.saas.config.exception.YdError;
import com.fl.saas.config.utils.LogcatUtil;

import java.util.List;

public class FlNative extends BaseNativeAd<NativeAd> implements C2SBiddingECPM, BiddingResult {
    private static final String TAG = CommConstant.getClassTag("FL", FlNative.class);
    /**
     * Read once from the SDK ad in the constructor, so isNativeExpress never calls back into the
     * ad.
     */
    private final boolean isExpress;

    public FlNative(Context context, NativeAd nativeAd) {
        super(context, nativeAd);
        isExpress = nativeAd.isNativeExpress();
    }

    @Override
    public boolean isNativeExpress() {
        return isExpress;
    }

    @Override
    public void biddingResult(boolean success, int winPrice, int highPrice, int rank) {
        // The upload happens only when the wrapped ad is non-null; rank is not passed on to the
        // SDK.
        Optional.ofNullable(getNativeAd()).ifPresent(ad -> {
            ad.biddingResultUpload(success, winPrice, highPrice, BiddingFailedReason.BID_BELOW_FLOOR);
        });

    }

    @Override
    protected void init(NativeAd nativeAd) {
        // Each callback logs its name and then fires the matching base event; the NativeAdView
        // argument is not used.
        nativeAd.setNativeEventListener(new NativeEventListener() {
            @Override
            public void onAdImpressed(NativeAdView nativeAdView) {
                LogcatUtil.d(TAG, "onAdImpressed");
                onAdImpressedEvent();
            }

            @Override
            public void onAdClicked(NativeAdView nativeAdView) {
                LogcatUtil.d(TAG, "onAdClicked");
                onAdClickedEvent();
            }

            @Override
            public void onAdClose(NativeAdView nativeAdView) {
                LogcatUtil.d(TAG, "onAdClose");
                onAdCloseEvent();
            }

            @Override
            public void onAdVideoStart(NativeAdView nativeAdView) {
                LogcatUtil.d(TAG, "onAdVideoStart");
                onAdVideoStartEvent();
            }

            @Override
            public void onAdVideoEnd(NativeAdView nativeAdView) {
                LogcatUtil.d(TAG, "onAdVideoEnd");
                onAdVideoEndEvent();
            }

            @Override
            public void onAdVideoProgress(NativeAdView nativeAdView, long l) {
                // Progress and its position value are only logged; no base event is fired.
                LogcatUtil.d(TAG, "onAdVideoProgress");
            }

            @Override
            public void onAdFailed(NativeAdView nativeAdView, FLError error) {
                LogcatUtil.d(TAG, "onAdFailed");
                // The SDK error keeps its code and message when converted to YdError.
                onAdFailedEvent(YdError.create(error.getCode(), error.getMsg()));
            }
        });
    }

    @Override
    public int getC2SBiddingECPM() {
        // Reads getECPM, declared on MediaExtraInfo, from the wrapped ad; when no ad is present
        // the bid reported is 0.
        return getNativeAdOpt().map(MediaExtraInfo::getECPM).orElse(0);
    }

    @Override
    protected void render(NativeAd nativeAd, NativePrepareInfo nativePrepareInfo) {
        // A new container is created on every render call.
        NativeAdView nativeAdView = new NativeAdView(getContext());
        if (isExpress) {
            // Express ads get no publisher view (null is passed), and prepare receives only the
            // activity; the caller's close, click and call-to-action views are not used on this
            // path.
            nativeAd.renderAdContainer(nativeAdView, null);
            // Fully qualified because it is the SDK's NativePrepareInfo, which shares its simple
            // name with the mediation type passed in.
            com.fl.saas.adx.api.mixNative.NativePrepareInfo nativePrepareInfo1 = new com.fl.saas.adx.api.mixNative.NativePrepareInfo();
            nativePrepareInfo1.setActivity(nativePrepareInfo.getActivity());
            nativeAd.prepare(nativePrepareInfo1);
            return;
        }
        // For non-express ads, the container is paired with the publisher's view from
        // getNativeAdView.
        nativeAd.renderAdContainer(nativeAdView, getNativeAdView());
        com.fl.saas.adx.api.mixNative.NativePrepareInfo nativePrepareInfo1 = new com.fl.saas.adx.api.mixNative.NativePrepareInfo();
        nativePrepareInfo1.setActivity(nativePrepareInfo.getActivity());
        nativePrepareInfo1.setCloseView(nativePrepareInfo.getCloseView());
        // Both lists must be non-null, since toArray is called on them; an empty list becomes a
        // zero-length array.
        List<View> ctaViewList = nativePrepareInfo.getCtaViewList();
        List<View> clickViewList = nativePrepareInfo.getClickViewList();
        nativePrepareInfo1.setCtaView(ctaViewList.toArray(new View[0]));
        nativePrepareInfo1.setClickView(clickViewList.toArray(new View[0]));
        nativeAd.prepare(nativePrepareInfo1);
    }

    @Override
    protected NativeMaterial createNativeMaterial(NativeAd nativeAd) {
        return new NativeMaterial() {

            private NativeAdAppInfo mAdAppInfo;
            private View mediaVide;
            Bitmap adlogo;

            @Override
            public int getAdType() {
                // SDK types 1, 2 and 3 pass through unchanged; any other value, for example 4, is
                // mapped to 0.
                int type = nativeAd.getAdMaterial().getAdType();
                switch (type) {
                    case 1:
                        return 1;
                    case 2:
                        return 2;
                    case 3:
                        return 3;
                }
                return 0;
            }

            @Override
            public boolean isNativeAppAd() {
                return nativeAd.getAdMaterial().isNativeAppAd();
            }

            @Override
            public List<String> getImageUrlList() {
                return nativeAd.getAdMaterial().getImageUrlList();
            }

            @Override
            public String getTitle() {
                return nativeAd.getAdMaterial().getTitle();
            }

            @Override
            public String getDescription() {
                return nativeAd.getAdMaterial().getDescription();
            }

            @Override
            public String getIconUrl() {

                return nativeAd.getAdMaterial().getIconUrl();
            }

            @Override
            public View getAdMediaView() {
                // The media view is fetched from the material on the first call and cached in this
                // material object, so repeated calls return the same View.
                if (mediaVide == null) mediaVide = nativeAd.getAdMaterial().getAdMediaView();
                return mediaVide;
            }

            @Override
            public String getVideoUrl() {
                return nativeAd.getAdMaterial().getVideoUrl();
            }

            @Override
            public Bitmap getAdLogo() {
                return nativeAd.getAdMaterial().getAdLogo();
            }

            @Override
            public Bitmap getAdLogoBitmap() {
                // Returns the same bitmap as getAdLogo.
                return nativeAd.getAdMaterial().getAdLogo();
            }

            @Override
            public String getAdLogoUrl() {
                return nativeAd.getAdMaterial().getAdLogoUrl();
            }

            @Override
            public String getCallToAction() {
                return nativeAd.getAdMaterial().getCallToAction();
            }

            @Override
            public String getMainImageUrl() {
                return null;
            }

            @Override
            public double getVideoDuration() {
                return nativeAd.getAdMaterial().getVideoDuration();
            }

            @Override
            public Size getSize() {
                return new Size(0, 0);
            }


            @Override
            public NativeAdAppInfo getAdAppInfo() {
                // Returns null whenever the SDK material has no app info; this check runs on every
                // call.
                com.fl.saas.adx.api.mixNative.NativeAdAppInfo adAppInfo = nativeAd.getAdMaterial().getAdAppInfo();
                if (adAppInfo == null) {
                    return null;
                }
                // The wrapper is built on the first call that finds non-null info and is then
                // cached. Its getters read the adAppInfo captured in that call, so later calls
                // keep returning the first wrapper even if the material returns a different
                // object.
                if (mAdAppInfo == null) {
                    mAdAppInfo = new AdAppInfo() {
                        @Override
                        public String getAppName() {
                            return adAppInfo.getAppName();
                        }

                        @Override
                        public String getPublisher() {
                            return adAppInfo.getPublisher();
                        }

                        @Override
                        public String getAppVersion() {
                            return adAppInfo.getAppVersion();
                        }

                        @Override
                        public String getAppPrivacyUrl() {
                            return adAppInfo.getAppPrivacyUrl();
                        }

                        @Override
                        public String getAppPermissionUrl() {
                            return adAppInfo.getAppPermissionUrl();
                        }

                        @Override
                        public String getFunctionUrl() {
                            return adAppInfo.getFunctionUrl();
                        }
                    };
                }
                return mAdAppInfo;
            }
        };
    }
}
