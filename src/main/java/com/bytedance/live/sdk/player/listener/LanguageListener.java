package com.bytedance.live.sdk.player.listener;

import android.app.Activity;

import com.bytedance.live.common.interfaces.Consumer;
import com.bytedance.live.sdk.player.logic.LanguageManager;

import java.util.List;

/** Replaces the SDK's language menu; the choice goes back through the callback. */
public interface LanguageListener {
    void onSelectLanguage(Activity activity, List<LanguageManager.LANGUAGE> languages, LanguageManager.LANGUAGE current, Consumer<LanguageManager.LANGUAGE> selectCallback);
}
