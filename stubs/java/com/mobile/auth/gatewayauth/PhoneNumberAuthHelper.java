// Stand-in for the Aliyun one-key login SDK (com.mobile.auth.gatewayauth, not served), a sign-in
// service through the carrier's gateway that can't be had here. A plain stand-in: the one-key auth
// page is never available, so every token request is answered on the main thread through
// TokenResultListener.onTokenFailed (TokenRet.unavailable()), and the app's own fallback, the SMS
// login screen, runs.
package com.mobile.auth.gatewayauth;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class PhoneNumberAuthHelper {
    /** The SDK's log switch. */
    public static class Reporter {
        public void setLoggerEnable(boolean enable) {}
    }

    private static PhoneNumberAuthHelper instance;

    private final Reporter reporter = new Reporter();
    private TokenResultListener listener;

    /** One helper per process; each call sets the listener that gets the answers. */
    public static synchronized PhoneNumberAuthHelper getInstance(Context context, TokenResultListener listener) {
        if (instance == null) instance = new PhoneNumberAuthHelper();
        instance.listener = listener;
        return instance;
    }

    public Reporter getReporter() { return reporter; }

    public void setAuthListener(TokenResultListener listener) { this.listener = listener; }

    public void setAuthSDKInfo(String secretInfo) {}

    public void setAuthUIConfig(AuthUIConfig config) {}

    public void addAuthRegisterXmlConfig(AuthRegisterXmlConfig config) {}

    public void checkEnvAvailable() {}

    public void userControlAuthPageCancel() {}

    public void setAuthPageUseDayLight(boolean dayLight) {}

    public void keepAllPageHideNavigationBar() {}

    public void expandAuthPageCheckedScope(boolean expand) {}

    /** Asks for a one-key token: answered "unavailable" to the listener set at that moment. */
    public void getLoginToken(Context context, int timeoutMs) {
        final TokenResultListener l = listener;
        if (l == null) return;
        new Handler(Looper.getMainLooper()).post(() -> l.onTokenFailed(com.mobile.auth.gatewayauth.model.TokenRet.unavailable()));
    }

    public void hideLoginLoading() {}

    public void quitLoginPage() {}
}
