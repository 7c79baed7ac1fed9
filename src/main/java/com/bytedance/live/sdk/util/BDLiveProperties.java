/*
 * Wraps Properties so that string lookups through either getProperty overload can be rewritten by
 * an app-supplied language listener. Each overload reads the stored value, applies any default,
 * then passes the key and value through inspectCustomSystemStringListener. That method asks the
 * listener registered in CustomSettings for a replacement, keyed by the current language.
 */
package com.bytedance.live.sdk.util;

import com.bytedance.live.sdk.player.CustomSettings;
import com.bytedance.live.sdk.player.logic.LanguageManager;

import java.util.Properties;

public class BDLiveProperties extends Properties {

    @Override
    public String getProperty(String key) {
        String currentString = super.getProperty(key);
        return inspectCustomSystemStringListener(key, currentString);
    }

    @Override
    public String getProperty(String key, String defaultValue) {
        // Reads with the one-argument super method and applies the default here, so the listener
        // also sees the default value and may replace it.
        String currentString = super.getProperty(key);
        if (currentString == null) {
            currentString = defaultValue;
        }
        return inspectCustomSystemStringListener(key, currentString);
    }

    /**
     * With no listener the value passes through unchanged and may be null. With a listener, a null
     * answer becomes an empty string, so callers never get null in that case.
     */
    public String inspectCustomSystemStringListener(String key, String currentString) {
        if (CustomSettings.Holder.mSettings.getCustomLanguageStringListener() != null) {
            currentString = CustomSettings.Holder.mSettings.getCustomLanguageStringListener().onCustomLanguageString(LanguageManager.getInstance().getCurrentLanguage(), key, currentString);
            if (currentString == null) {
                currentString = "";
            }
        }
        return currentString;
    }
}
