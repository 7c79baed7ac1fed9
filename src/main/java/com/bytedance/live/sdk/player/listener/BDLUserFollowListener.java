package com.bytedance.live.sdk.player.listener;

import android.view.View;

import com.bytedance.live.common.interfaces.Consumer;
import com.bytedance.live.sdk.player.model.BusinessAccountAndUserInfoModel;

/** The host app's follow state for the room's business account; it answers through the callback. */
public interface BDLUserFollowListener {
    void onGetUserFollowStatus(BusinessAccountAndUserInfoModel info, Consumer<Boolean> followStatusCallback);

    void onUserFollowBtnClicked(View followButton, BusinessAccountAndUserInfoModel info, Consumer<Boolean> followStatusCallback);
}
