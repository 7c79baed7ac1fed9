/*
 * A floating entry view for an audience member's link request; it passes its context and
 * attributes straight to FloatingFrameLayout and accepts language change callbacks without doing
 * anything with them.
 */
package com.bytedance.live.sdk.player.view.link;

import android.content.Context;
import android.util.AttributeSet;

import com.bytedance.live.sdk.player.logic.LanguageManager;
import com.bytedance.live.sdk.player.view.floatViews.FloatingFrameLayout;

import java.util.Properties;

/**
 * 观众对主播连麦请求按钮界面
 */
public class AudienceLinkEntranceView extends FloatingFrameLayout implements LanguageManager.LanguageManagerListener {

    public AudienceLinkEntranceView(Context context) {
        super(context);
    }

    public AudienceLinkEntranceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AudienceLinkEntranceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Receives the new language, its code and its properties, but leaves the view unchanged.
     */
    @Override
    public void onLanguageChanged(LanguageManager.LANGUAGE language, int code, Properties properties) {

    }
}
