// Stand-in for the Aliyun one-key (number authentication) login SDK, a sign-in service that can't
// be had here: the listener the app hands in; each answer is a TokenRet as JSON.
package com.mobile.auth.gatewayauth;

public interface TokenResultListener {
    void onTokenSuccess(String ret);

    void onTokenFailed(String ret);
}
