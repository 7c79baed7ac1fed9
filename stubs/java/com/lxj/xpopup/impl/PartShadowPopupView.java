/*
 * Stand-in for XPopup (com.lxj:xpopup), which no registry serves: the builder options, popup
 * types and helpers the app calls. A popup is a real view shown in a full-screen dialog window:
 * centred, at the bottom, at a side (drawer) or beside an anchor view, over an optional shadow,
 * closed by back or an outside touch when allowed.
 */
package com.lxj.xpopup.impl;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.BasePopupView;

/** A full-width popup just below (or above) its anchor view. */
public class PartShadowPopupView extends BasePopupView {

    protected FrameLayout attachPopupContainer;

    public PartShadowPopupView(@NonNull Context context) {
        super(context);
        attachPopupContainer = new FrameLayout(context);
        addView(attachPopupContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    @Override
    protected void initPopupContent() {
        if (attachPopupContainer.getChildCount() == 0 && getImplLayoutId() != 0) {
            LayoutInflater.from(getContext()).inflate(getImplLayoutId(), attachPopupContainer, true);
        }
    }

    @Override
    public View getPopupImplView() {
        return attachPopupContainer.getChildCount() > 0 ? attachPopupContainer.getChildAt(0) : attachPopupContainer;
    }

    @Override
    protected int getDefaultWidth() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }
}
