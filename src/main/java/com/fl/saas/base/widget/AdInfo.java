package com.fl.saas.base.widget;

/** What a native ad tells the app about itself (BaseNativeAd.getAdInfo); the adapters fill it. */
public class AdInfo {
}
