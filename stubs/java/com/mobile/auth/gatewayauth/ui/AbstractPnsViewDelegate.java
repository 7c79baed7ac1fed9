// Stand-in for the Aliyun one-key login SDK (sign-in service): the app's hook on its custom
// auth-page layout. The stand-in never shows that page, so onViewCreated is never called.
package com.mobile.auth.gatewayauth.ui;

import android.view.View;

public abstract class AbstractPnsViewDelegate {
    public abstract void onViewCreated(View view);
}
