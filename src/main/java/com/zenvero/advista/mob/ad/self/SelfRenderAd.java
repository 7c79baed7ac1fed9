package com.zenvero.advista.mob.ad.self;

import com.zenvero.advista.entity.ErrorMsg;
import com.zenvero.advista.mob.ad.AdDataModel;
import com.zenvero.advista.mob.ad.AdUnshownLruCache;
import com.zenvero.advista.mob.ad.listener.AdListener;

/**
 * An ad whose views the app draws itself, bound to them by SelfRenderView. A click, a shake on a
 * shake ad, or a tap the view took as a click all count as one click; a bare touch never does.
 */
public class SelfRenderAd {
    public String requestId;
    public boolean isDestroyed;
    public boolean isShowing;
    public AdDataModel adDataModel;
    public AdListener listener;
    private int downX;
    private int downY;
    private int upX;
    private int upY;

    public void destroy() {
        isDestroyed = true;
        AdUnshownLruCache.getInstance().removeAd(this);
    }

    public void onContainerSmall() {
        if (listener != null) {
            listener.onShowError(ErrorMsg.AD_CONTAINER_TOO_SMALL, ErrorMsg.getErrMsgByMediaCode(ErrorMsg.AD_CONTAINER_TOO_SMALL));
        }
    }

    public void onClicked() {
        if (isDestroyed) {
            return;
        }
        if (adDataModel != null) {
            adDataModel.canTrackUpload(downX, downY, upX, upY);
        }
        if (listener != null) {
            listener.onAdClicked();
        }
    }

    public void onTouchDown(int x, int y) {
        downX = x;
        downY = y;
    }

    public void onTouchUp(int x, int y) {
        upX = x;
        upY = y;
    }

    /** A touch alone is never taken as a click. */
    public boolean shouldTriggerTouchMisClick() {
        return false;
    }

    public void onAdViewTouchDown() {
        onClicked();
    }

    public void onSensorChange() {
        onClicked();
    }

    public void onUserClickFromTouch() {
        onClicked();
    }
}
