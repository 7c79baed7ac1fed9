package com.bytedance.live.sdk.player.listener;

import android.content.Context;

import com.bytedance.live.sdk.player.CustomSettings;
import com.bytedance.live.sdk.player.model.vo.RedirectInfo;
import com.bytedance.live.sdk.player.model.vo.UrlRedirectInfo;

/** Lets the host app open the room's links (ads, comments, cards...) itself. */
public interface RedirectPageListener {

    /** True when the host app handled the redirect, so the SDK does nothing more. */
    boolean onRedirectPage(Context context, RedirectInfo redirectInfo);

    /** Where a redirect starts; value is the name handed to the host app. */
    enum Entrance {
        BANNER_ADVERTISEMENT("banner_advertisement"),
        BUSINESS_ACCOUNT("business_account"),
        COMMENT_AVATAR("comment_avatar"),
        COMMENT_CONTENT("comment_content"),
        COMMENT_LINK("comment_link"),
        COMMENT_NICKNAME("comment_nickname"),
        FLOATING_ADVERTISEMENT("floating_advertisement"),
        FLOATING_SHOPPING_CARD("floating_shopping_card"),
        HEADER_ADVERTISEMENT("header_advertisement"),
        TASK_AWARD_TICKET("task_award_ticket");

        public final String value;

        Entrance(String value) {
            this.value = value;
        }
    }

    static boolean invokeListener(Context context, RedirectInfo redirectInfo) {
        RedirectPageListener listener = CustomSettings.Holder.mSettings.getRedirectPageListener();
        return listener != null && listener.onRedirectPage(context, redirectInfo);
    }

    static boolean invokeListener(Context context, String entrance, String url, boolean isInternalWebView) {
        return invokeListener(context, new RedirectInfo(entrance, new UrlRedirectInfo(url, isInternalWebView)));
    }
}
