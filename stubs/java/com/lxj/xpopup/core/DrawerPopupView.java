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

import com.lxj.xpopup.enums.PopupPosition;

/** A full-height panel at the left (or, with {@link PopupPosition#Right}, right) edge. */
public class DrawerPopupView extends BasePopupView {

    protected FrameLayout drawerContentContainer;
    private View contentView;

    public DrawerPopupView(@NonNull Context context) {
        super(context);
        drawerContentContainer = new FrameLayout(context);
        addView(drawerContentContainer, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    @Override
    protected void initPopupContent() {
        if (contentView == null && getImplLayoutId() != 0) {
            contentView = LayoutInflater.from(getContext()).inflate(getImplLayoutId(), drawerContentContainer, false);
            drawerContentContainer.addView(contentView);
        }
    }

    @Override
    public View getPopupImplView() {
        return contentView != null ? contentView : drawerContentContainer;
    }

    @Override
    protected int getGravity() {
        return popupInfo != null && popupInfo.popupPosition == PopupPosition.Right ? Gravity.END : Gravity.START;
    }

    @Override
    protected int getDefaultHeight() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }
}
