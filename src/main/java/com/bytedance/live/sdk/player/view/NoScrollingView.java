/*
 * Makes a ScrollView that never intercepts touches and consumes every touch that reaches it
 * without passing it to ScrollView. Children still get events first, but the user cannot scroll it
 * by dragging.
 */
package com.bytedance.live.sdk.player.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class NoScrollingView extends ScrollView {

    public NoScrollingView(Context context) {
        this(context, null);
    }

    public NoScrollingView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public NoScrollingView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        //不拦截任何事件，让子view自己处理。
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        //在onTouchEvent这里对事件进行拦截，返回true，表示已处理。
        return true;
    }


}
