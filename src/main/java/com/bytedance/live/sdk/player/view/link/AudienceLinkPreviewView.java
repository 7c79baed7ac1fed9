/*
 * A plain FrameLayout that shows a remote user's link preview; its three constructors only forward
 * to the matching FrameLayout constructors, so callers must add any content as child views.
 */
package com.bytedance.live.sdk.player.view.link;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * 远端用户连麦画面预览控件
 */
public class AudienceLinkPreviewView extends FrameLayout {

    public AudienceLinkPreviewView(Context context) {
        super(context);
    }

    public AudienceLinkPreviewView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AudienceLinkPreviewView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
