package com.bytedance.live.sdk.player.logic;

import com.bytedance.live.common.interfaces.Consumer;
import com.bytedance.live.sdk.player.TVULiveRoomServer;
import com.bytedance.live.sdk.player.dialog.announcement.AnnouncementDialog;
import com.bytedance.live.sdk.player.model.vo.generate.AnnouncementContext;

/**
 * The room's current announcement, published through the interaction tools: the newest one
 * stands until it is deleted. One update listener (the floating announcement view) hears each
 * change, null when there is none left.
 */
public class AnnouncementManager {

    private final TVULiveRoomServer server;
    private AnnouncementContext currentAnnouncement;
    private Consumer<AnnouncementContext> announcementUpdateListener;

    public AnnouncementManager(TVULiveRoomServer server) {
        this.server = server;
    }

    public void newAnnouncement(AnnouncementContext announcementContext) {
        if (announcementContext == null) return;
        currentAnnouncement = announcementContext;
        notifyUpdate();
    }

    public void deleteAnnouncement(long announcementId) {
        if (currentAnnouncement != null && currentAnnouncement.getAnnouncementId() == announcementId) {
            currentAnnouncement = null;
            notifyUpdate();
        }
    }

    public AnnouncementContext getCurrentAnnouncement() {
        return currentAnnouncement;
    }

    public void showAnnouncementDialog(AnnouncementContext announcementContext) {
        if (announcementContext == null) return;
        new AnnouncementDialog(server.getContext(), announcementContext).show();
    }

    /** The listener hears the current announcement at once, then every change. */
    public void setAnnouncementUpdateListener(Consumer<AnnouncementContext> listener) {
        announcementUpdateListener = listener;
        notifyUpdate();
    }

    private void notifyUpdate() {
        if (announcementUpdateListener != null) {
            announcementUpdateListener.accept(currentAnnouncement);
        }
    }

    public void destroy() {
        announcementUpdateListener = null;
        currentAnnouncement = null;
    }
}
