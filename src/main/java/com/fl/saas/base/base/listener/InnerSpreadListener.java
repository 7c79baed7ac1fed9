package com.fl.saas.base.base.listener;

/** A splash ad's display and close. */
public interface InnerSpreadListener {
    void onAdDisplay();

    void onAdClose();
}
