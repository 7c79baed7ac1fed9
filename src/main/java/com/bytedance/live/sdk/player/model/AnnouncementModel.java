/*
 * Plain mutable holder for an announcement: its text, an int font color and whether it is enabled,
 * with getters and setters and no checks.
 */
package com.bytedance.live.sdk.player.model;

public class AnnouncementModel {
    private boolean isAnnouncementEnable;
    private String announcement;
    private int fontColor;

    /**
     * All three values are stored exactly as passed.
     */
    public AnnouncementModel(boolean isAnnouncementEnable, String announcement, int fontColor) {
        this.isAnnouncementEnable = isAnnouncementEnable;
        this.announcement = announcement;
        this.fontColor = fontColor;
    }

    public boolean isAnnouncementEnable() {
        return isAnnouncementEnable;
    }

    public void setAnnouncementEnable(boolean announcementEnable) {
        isAnnouncementEnable = announcementEnable;
    }

    public String getAnnouncement() {
        return announcement;
    }

    public void setAnnouncement(String announcement) {
        this.announcement = announcement;
    }

    public int getFontColor() {
        return fontColor;
    }

    public void setFontColor(int fontColor) {
        this.fontColor = fontColor;
    }
}
