/*
 * A FrameLayout for a single remote link view that only forwards its constructors to FrameLayout
 * and implements the language listener with an empty callback, so a language switch leaves it
 * unchanged.
 */
package com.bytedance.live.sdk.player.view.link;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.bytedance.live.sdk.player.logic.LanguageManager;

import java.util.Properties;

public class SingleRemoteLinkView extends FrameLayout implements LanguageManager.LanguageManagerListener {

    public SingleRemoteLinkView(Context context) {
        super(context);
    }

    public SingleRemoteLinkView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SingleRemoteLinkView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onLanguageChanged(LanguageManager.LANGUAGE language, int code, Properties properties) {

    }
}
