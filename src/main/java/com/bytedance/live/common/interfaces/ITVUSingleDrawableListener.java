/*
 * Callback that returns a single drawable whenever the caller asks.
 */
package com.bytedance.live.common.interfaces;

import android.graphics.drawable.Drawable;

public interface ITVUSingleDrawableListener {
    Drawable onGetSingleDrawable();
}
