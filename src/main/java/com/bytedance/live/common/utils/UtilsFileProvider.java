/*
 * Initializes AppContextUtil from this provider's context during provider creation at app startup;
 * returning true reports a successful load.
 */
package com.bytedance.live.common.utils;

import android.app.Application;

import androidx.core.content.FileProvider;

public class UtilsFileProvider extends FileProvider {
    @Override
    public boolean onCreate() {
        AppContextUtil.init((Application) getContext().getApplicationContext());
        return true;
    }
}
