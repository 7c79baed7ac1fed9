package com.fl.saas.base.innterNative;

/** Where an interaction view (shake, tilt) is shown. */
public class ActionView {
    public enum Type {Spread, Interstitial, Native}
}
