package com.bytedance.live.sdk.player.listener;

import android.app.Activity;

import com.bytedance.live.sdk.player.model.CommentUserModel;

/** Lets the host app take over comment input; true means it did, and the SDK's input stays closed. */
public interface CommentEditingListener {
    boolean commentShouldInterceptEditing(Activity activity, CommentUserModel user);
}
