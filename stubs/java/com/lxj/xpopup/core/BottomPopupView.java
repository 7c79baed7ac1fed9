/*
 * Stand-in for XPopup (com.lxj:xpopup), which no registry serves: the builder options, popup
 * types and helpers the app calls. A popup is a real view shown in a full-screen dialog window:
 * centred, at the bottom, at a side (drawer) or beside an anchor view, over an optional shadow,
 * closed by back or an outside touch when allowed.
 */
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

/** A popup along the bottom edge, full width. */
public class BottomPopupView extends BasePopupView {

    protected FrameLayout bottomPopupContainer;
    private View contentView;

    public BottomPopupView(@NonNull Context context) {
        super(context);
        bottomPopupContainer = new FrameLayout(context);
        addView(bottomPopupContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    protected void addInnerContent() {
        if (contentView != null) return;
        contentView = LayoutInflater.from(getContext()).inflate(getImplLayoutId(), bottomPopupContainer, false);
        bottomPopupContainer.addView(contentView);
    }

    @Override
    protected void initPopupContent() {
        if (getImplLayoutId() != 0) addInnerContent();
    }

    @Override
    public View getPopupImplView() {
        return contentView != null ? contentView : bottomPopupContainer;
    }

    @Override
    protected int getGravity() {
        return Gravity.BOTTOM;
    }

    @Override
    protected int getDefaultWidth() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }
}
