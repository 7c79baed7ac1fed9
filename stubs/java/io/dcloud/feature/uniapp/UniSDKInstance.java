// Stand-in for the DCloud uni-app runtime (not served): the instance that hosts a page and its native
// modules. The host gives each module its instance; modules read only its context.
package io.dcloud.feature.uniapp;

import android.content.Context;

public class UniSDKInstance {
    private final Context context;

    public UniSDKInstance(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }
}
