package com.bytedance.live.sdk.player.logic.data;

/** A message on a room's EventBus: what happened (mCode) and its payload (mData, may be null). */
public class MessageWrapper {

    public enum Code {
        CLEAR_COMMENT,
        CLICK_AD,
        CLOSE_ROOM,
        DELETE_COMMENT,
        FULL_SCREEN,
        INPUT_HEIGHT_CHANGED,
        PLAY_PAGE_WATERMARK_ENABLE_CHANGED,
        POLLING_COMMENT,
        POLLING_DATA,
        POLLING_GIFT,
        POLLING_INTERACT_TOOLS,
        SHOW_INPUT_COMMENT_DIALOG,
        SHOW_SPEED_DIALOG,
        UPDATE_DRAFT_COMMENTS,
        USER_REGISTERED,
        USER_REPLAY
    }

    public final Code mCode;
    public final Object mData;

    public MessageWrapper(Code code, Object data) {
        mCode = code;
        mData = data;
    }
}
