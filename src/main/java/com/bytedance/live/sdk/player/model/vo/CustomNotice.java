/*
 * Holds one custom notice, an id plus its text, as an observable view object carrying BaseVO's
 * creation timestamp.
 */
package com.bytedance.live.sdk.player.model.vo;

public class CustomNotice extends BaseVO {
    private long ContentID;
    private String Content;

    public long getContentID() {
        return ContentID;
    }

    public void setContentID(long contentID) {
        ContentID = contentID;
    }

    public String getContent() {
        return Content;
    }

    public void setContent(String Content) {
        this.Content = Content;
    }
}
