package com.zenvero.advista.mob.view;

/** What an ad view tells its ad. */
public interface ViewListener {
    void onContainerSmall();

    void onClicked();
}
