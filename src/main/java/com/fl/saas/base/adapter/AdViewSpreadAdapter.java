package com.fl.saas.base.adapter;

import android.view.View;
import android.view.ViewGroup;

import com.fl.saas.base.adapter.base.BaseAdAdapter;
import com.fl.saas.base.interfaces.AdViewSpreadListener;
import com.fl.saas.base.interfaces.SpreadLoadListener;
import com.fl.saas.config.exception.YdError;

import java.util.function.Consumer;

/**
 * The base of splash adapters: a loaded splash is kept as a SpreadAd that shows itself in a
 * container. When it is chosen it goes to the request's SpreadLoadListener, and the app shows it.
 * An expansion ad (another filled splash) may be kept alongside and is released with it.
 */
public abstract class AdViewSpreadAdapter extends BaseAdAdapter<AdViewSpreadListener> {
    private SpreadLoadListener.SpreadAd spreadAd;
    private SpreadLoadListener spreadLoadListener;
    private AdViewSpreadAdapter expandSpreadAd;
    protected boolean soundEnable;

    @Override
    public String getKey() {
        return "spread";
    }

    public void setSpreadLoadListener(SpreadLoadListener spreadLoadListener) {
        this.spreadLoadListener = spreadLoadListener;
    }

    /** A countdown of the host's own; adapters whose network supports it use it. */
    public void setSpreadCountdown(int countdown) {
    }

    public void setSoundEnable(boolean soundEnable) {
        this.soundEnable = soundEnable;
    }

    protected void onSpreadLoadedEvent(View view, Consumer<ViewGroup> show) {
        spreadAd = container -> {
            if (view != null) {
                container.addView(view);
            }
            if (show != null) {
                show.accept(container);
            }
        };
        onLoadedEvent();
    }

    public SpreadLoadListener.SpreadAd loadSpreadAd() {
        return spreadAd;
    }

    @Override
    public void showAd() {
        super.showAd();
        if (isSelect && spreadLoadListener != null && spreadAd != null) {
            spreadLoadListener.onADLoaded(spreadAd);
        }
    }

    public void setExpandSpreadAd(AdViewSpreadAdapter expand, int showMode, int dataShare, int showAt) {
        expandSpreadAd = expand;
    }

    public void releaseExpandSpread() {
        if (expandSpreadAd != null) {
            expandSpreadAd.destroy();
            expandSpreadAd = null;
        }
    }

    protected void onClosedEvent() {
        if (listener != null) {
            listener.onAdClose();
        }
    }

    @Override
    public void onShowEvent() {
        super.onShowEvent();
        if (listener != null) {
            listener.onAdDisplay();
        }
    }

    @Override
    public void onClickedEvent() {
        super.onClickedEvent();
        if (listener != null) {
            listener.onAdClick(getAdSource().tagid);
        }
    }

    @Override
    public void onAdFailed(YdError error) {
        if (listener != null) {
            listener.onAdFailed(error);
        }
    }

    @Override
    public boolean isExpendAd() {
        return getAdSource().is_expand;
    }

    @Override
    public int getPrice() {
        return getAdSource().getPrice();
    }
}
