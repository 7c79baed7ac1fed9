package com.fl.saas.common.widget;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

/** A FrameLayout that tells a listener when it is shown, hidden or taken off the window. */
public class VisibilityLayout extends FrameLayout {
    private OnViewWindowChangedListener listener;

    public VisibilityLayout(Context context) {
        super(context);
    }

    public void setOnViewWindowChangedListener(OnViewWindowChangedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        if (listener != null) {
            listener.onViewWindowVisibility(visibility == View.VISIBLE);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (listener != null) {
            listener.onDetachedFromWindow();
        }
    }

    public interface OnViewWindowChangedListener {
        void onViewWindowVisibility(boolean isShow);

        void onDetachedFromWindow();
    }
}
