package com.fl.saas.base.base.builder;

import android.content.Context;

import com.fl.saas.base.interfaces.AdViewSpreadListener;
import com.fl.saas.base.interfaces.SpreadLoadListener;

/** The settings of a splash request; T is the concrete builder, so the setters chain. */
@SuppressWarnings("unchecked")
public abstract class InnerSpreadBuilder<T extends InnerSpreadBuilder<T>> {
    public final Context context;
    public String key;
    public boolean isHot;
    private AdViewSpreadListener eventListener;
    private SpreadLoadListener spreadLoadListener;

    protected InnerSpreadBuilder(Context context) {
        this.context = context;
    }

    public T setKey(String key) {
        this.key = key;
        return (T) this;
    }

    public T setIsHot(boolean isHot) {
        this.isHot = isHot;
        return (T) this;
    }

    public T setSpreadListener(AdViewSpreadListener listener) {
        this.eventListener = listener;
        return (T) this;
    }

    public T setSpreadLoadListener(SpreadLoadListener listener) {
        this.spreadLoadListener = listener;
        return (T) this;
    }

    public AdViewSpreadListener getEventListener() {
        return eventListener;
    }

    public SpreadLoadListener getSpreadLoadListener() {
        return spreadLoadListener;
    }
}
