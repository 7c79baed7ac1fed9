package com.fl.saas.base.adapter.base;

/** An ad's events that the SDK reports. */
public interface ReportEventListener {
    void onLoadedEvent();

    void onShowEvent();

    void onClickedEvent();

    void reportRequestShow();
}
