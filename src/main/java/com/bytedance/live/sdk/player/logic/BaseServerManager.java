/*
 * A base class that copies the collaborators of a TVULiveRoomServer into protected fields when it
 * is built, so subclasses can use them directly. destroy does nothing here and is meant to be
 * overridden.
 */
package com.bytedance.live.sdk.player.logic;

import android.content.Context;

import com.bytedance.live.common.ws.WSConnector;
import com.bytedance.live.sdk.player.ServiceApi;
import com.bytedance.live.sdk.player.TVULiveRoomServer;

import org.greenrobot.eventbus.EventBus;

public class BaseServerManager {
    protected Context context;
    protected TVULiveRoomServer server;
    protected ServiceApi serviceApi;
    protected EventBus eventBus;
    protected LanguageManager languageManager;
    protected UserManager userManager;
    protected CommentDataManager commentDataManager;
    protected CommentLooper commentLooper;
    protected WSConnector wsConnector;

    /**
     * Every field is read once. If the server later returns different objects, these fields still
     * point to the ones captured here.
     */
    public BaseServerManager(TVULiveRoomServer server) {
        this.server = server;
        this.context = server.getContext();
        this.eventBus = server.getEventBus();
        this.languageManager = server.getLanguageManager();
        this.serviceApi = server.getServiceApi();
        this.commentDataManager = server.getCommentDataManager();
        this.userManager = server.getUserManager();
        this.commentLooper = server.getCommentLooper(); 
        this.wsConnector = server.getWsConnector();
    }

    public void destroy() {
    }
}
