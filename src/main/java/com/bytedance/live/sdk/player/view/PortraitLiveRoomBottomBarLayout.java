/*
 * Portrait bottom bar layout that keeps no state; it hands click-listener registration for a named
 * bar item to the bottom view manager of the room server.
 */
package com.bytedance.live.sdk.player.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.bytedance.live.sdk.player.TVULiveRoomServer;

public class PortraitLiveRoomBottomBarLayout extends LinearLayout {

    public PortraitLiveRoomBottomBarLayout(Context context) {
        super(context);
    }

    public PortraitLiveRoomBottomBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Each bar item carries a string key in value.
     */
    public enum BottomBar {
        IMAGE_TEXT_ICON("imageTextIcon"),
        INTERACT_TOOL_MENU("interactToolMenu"),
        SHOPPING_CARD_MENU("shoppingCardMenu"),
        PRIVATE_CHAT_MENU("privateChatMenu"),
        EMBEDDEDWEB_URLS("embeddedWebUrls"),
        PORTRAIT_THUMB("portraitThumb"),
        GIFT_REWARD("giftReward");

        public String value;
        BottomBar(String value) {
            this.value = value;
        }
    }

    /**
     * The server is looked up on every call, and the listener goes to the manager's
     * setBottomOnClickListener unchanged.
     */
    public void setBottomOnClickListener(BottomBar bottomBar, View.OnClickListener onClickListener) {
        TVULiveRoomServer server = TVULiveRoomServer.Holder.getServer();
        server.getRoomViewUIManager().getPortraitLiveBottomViewManager()
                .setBottomOnClickListener(bottomBar, onClickListener);
    }
}
