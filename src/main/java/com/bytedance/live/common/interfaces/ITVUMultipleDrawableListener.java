/*
 * Callback that returns an array of drawables when asked.
 */
package com.bytedance.live.common.interfaces;

import android.graphics.drawable.Drawable;

public interface ITVUMultipleDrawableListener {
    Drawable[] onGetMultipleDrawable();
}
