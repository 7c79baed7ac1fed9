package com.bytedance.live.sdk.player.listener;

public interface PublicNickNameRegisterListener {
    void onRegisterSuccess();

    void onRegisterFail(int errorCode, String errorMessage);
}
