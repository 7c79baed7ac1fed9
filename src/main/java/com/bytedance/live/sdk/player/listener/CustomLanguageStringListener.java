package com.bytedance.live.sdk.player.listener;

import com.bytedance.live.sdk.player.logic.LanguageManager;

/** Lets the host app replace any UI string; what it returns is shown. */
public interface CustomLanguageStringListener {
    String onCustomLanguageString(LanguageManager.LANGUAGE language, String key, String currentString);
}
