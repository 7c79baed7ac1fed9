package com.bytedance.live.sdk.player.logic.link;

import android.content.Context;
import android.view.View;

import com.bytedance.live.sdk.player.TVULiveRoomServer;
import com.bytedance.live.sdk.player.view.link.AudienceLinkRemoteContainerView;

public class AudienceLinkViewProvider {

    private static final AudienceLinkViewProvider INSTANCE = new AudienceLinkViewProvider();

    public static AudienceLinkViewProvider getInstance() {
        return INSTANCE;
    }

    public View createAudienceLinkRemoteContainerView(TVULiveRoomServer server, Context context) {
        return new AudienceLinkRemoteContainerView(context);
    }
}
