/*
 * Lists the reasons a viewer can be forced offline from a room.
 */
package com.bytedance.live.sdk.player.model.vo;

public enum BDLForceOfflineReason {
    /**
     * 房间内有用户开启了多端登录
     */
    BDLiveForceOfflineReasonMultiLogin,
    /**
     * 验证码过期（或刷新，或未验证），请重新获取验证码
     */
    BDLiveForceOfflineReasonUnCheckIn,
}
