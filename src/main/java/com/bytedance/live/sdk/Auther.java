package com.bytedance.live.sdk;

import android.content.Context;

import com.prirovio.ttlicense2.LicenseManager;

/** Gets the player's licence checks ready before the player asks for a feature. */
public class Auther {

    public static void preapre(Context context) {
        LicenseManager.init(context.getApplicationContext());
    }
}
