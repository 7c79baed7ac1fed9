package com.bytedance.live.sdk.player.activity.roomview;

import com.bytedance.live.sdk.player.TVULiveRoom;

/**
 * Which room a room view joins and how: the activity id, the start token, the viewers' auth
 * mode, and who hears whether joining worked.
 */
public class JoinRoomConfig {

    public long activityId;

    public String token;

    public TVULiveRoom.TVURoomAuthMode authMode;

    public JoinResultListener joinResultListener;

    public JoinRoomConfig(long activityId, String token, TVULiveRoom.TVURoomAuthMode authMode) {
        this.activityId = activityId;
        this.token = token;
        this.authMode = authMode;
    }

    public interface JoinResultListener {
        void onJoinSuccess();

        void onJoinFailed(int errCode, String errMsg);
    }
}
