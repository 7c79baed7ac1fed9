/*
 * Holds one emoji's lookup text, numeric code, resource id and image URL.
 */
package com.bytedance.live.sdk.player.emoji;

/**
 * emoji属性信息
 */

public class EmojiInfo {

    public String resUrl;
    public int resId;
    public int code;
    public String text;

}
