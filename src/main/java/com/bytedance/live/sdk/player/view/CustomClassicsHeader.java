/*
 * Extends ClassicsHeader so callers can replace the finish, refreshing, release and pulling texts
 * stored in its protected fields, and set its accent color.
 */
package com.bytedance.live.sdk.player.view;

import android.content.Context;
import android.util.AttributeSet;

import com.scwang.smart.refresh.header.ClassicsHeader;

public class CustomClassicsHeader extends ClassicsHeader {

    public CustomClassicsHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTextFinish(String str) {
        mTextFinish = str;
    }

    public void setTextRefreshing(String str) {
        mTextRefreshing = str;
    }

    public void setTextRelease(String str) {
        mTextRelease = str;
    }

    public void setTextPulling(String str) {
        mTextPulling = str;
    }

    public void setColor(int color) {
        super.setAccentColor(color);
    }

}
