package com.fl.saas.api.mixNative;

import android.graphics.Bitmap;
import android.view.View;

import com.fl.saas.common.util.feature.Size;

import java.util.List;

/** A native ad's material, for a self-rendered view. */
public abstract class NativeMaterial {
    public abstract int getAdType();

    public abstract boolean isNativeAppAd();

    public abstract List<String> getImageUrlList();

    public abstract String getTitle();

    public abstract String getDescription();

    public abstract String getIconUrl();

    public abstract View getAdMediaView();

    public abstract String getVideoUrl();

    public abstract Bitmap getAdLogo();

    public abstract Bitmap getAdLogoBitmap();

    public abstract String getAdLogoUrl();

    public abstract String getCallToAction();

    public abstract String getMainImageUrl();

    public abstract double getVideoDuration();

    public abstract Size getSize();

    public abstract NativeAdAppInfo getAdAppInfo();
}
