// Stand-in for the repackaged OAID library (not served). The OAID comes from a phone maker's
// identifier service, and none runs here: no device supports it, and a request fails at once.
package com.zenvero.advista.oaid;

import android.content.Context;

public final class DeviceID {
    public static boolean supportedOAID(Context context) {
        return false;
    }

    public static void getOAID(Context context, IGetter getter) {
        getter.onOAIDGetError(new UnsupportedOperationException("no OAID service on this device"));
    }
}
