package com.bytedance.live.common.utils;

import android.view.View;
import android.widget.Toast;

/** Shows a toast with a custom view. */
public final class InnerToastUtils {

    private int mGravity = -1;
    private int mXOffset;
    private int mYOffset;
    private boolean mDurationIsLong;

    private InnerToastUtils() {
    }

    public static InnerToastUtils make() {
        return new InnerToastUtils();
    }

    public InnerToastUtils setGravity(int gravity, int xOffset, int yOffset) {
        mGravity = gravity;
        mXOffset = xOffset;
        mYOffset = yOffset;
        return this;
    }

    public InnerToastUtils setDurationIsLong(boolean isLong) {
        mDurationIsLong = isLong;
        return this;
    }

    @SuppressWarnings("deprecation")
    public void show(View view) {
        ThreadUtils.runOnUiThread(() -> {
            Toast toast = new Toast(AppContextUtil.getAppContext());
            toast.setView(view);
            toast.setDuration(mDurationIsLong ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
            if (mGravity != -1) toast.setGravity(mGravity, mXOffset, mYOffset);
            toast.show();
        });
    }
}
