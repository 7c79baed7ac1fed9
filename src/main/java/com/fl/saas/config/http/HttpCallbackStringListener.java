package com.fl.saas.config.http;

/** The answer of an HTTP request: its body, a redirect, or an error. */
public interface HttpCallbackStringListener {
    void onSuccess(String data);

    void onJump(String url);

    void onError(Exception e);
}
