package com.bytedance.live.sdk.player.model.vo;

/** The host app's notification for co-hosting (kept in CustomSettings; nothing in the SDK reads its content). */
public class NotificationInfo {
}
