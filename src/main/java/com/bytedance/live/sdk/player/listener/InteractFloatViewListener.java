package com.bytedance.live.sdk.player.listener;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.bytedance.live.common.interfaces.Consumer;

/** A floating interaction tool icon (vote, award, check-in...) as the tool bar and the "more" dialog see it. */
public interface InteractFloatViewListener {
    int getInteractFloatViewType();

    long getServerCreateTime();

    View getFloatView();

    void onClickFloatView();

    String getTextStr();

    Drawable getIconDrawable();

    void setTextChangedListener(Consumer<String> consumer);

    void setIconDrawableChangedListener(Consumer<Drawable> consumer);

    void setLogicVisibleChangedListener(Consumer<Boolean> consumer);

    /** Whether the tool wants its icon shown now. */
    boolean isLogicVisible();

    /** The tool bar holding this icon left the window. */
    void onParentDetachedFromWindow();
}
