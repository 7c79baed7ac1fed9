/*
 * Holds one live replay's media record as plain fields with getters and setters, and defines
 * equality by the video id, cover image and name taken together. Hash codes come from the video id
 * alone. This stays consistent with equals because any two equal replays share a video id. The
 * string form shows only the play address and the video id.
 */
package com.bytedance.live.sdk.player.model.vo.generate;

import com.bytedance.live.common.utils.StringUtils;

import java.util.Objects;

public class Replay {
    /**
     * MediaId is the only long field; every other numeric field is an int, and no setter validates
     * or derives one field from another.
     */
    private long MediaId;
    private int MediaType;
    // 直播回放名称
    private String Name;
    // 直播回放播放地址
    private String Url;
    //直播回放类型
    private int SourceType;
    private int SourceId;
    private int Duration;
    private int StartTime;
    private int EndTime;
    private int AccountId;
    private String Vid;
    private int ActivityMediaType;
    private int OnlineStatus;
    private int CreateTime;
    /**
     * This field starts as an empty string, while the other string fields start as null. Because
     * equals compares this field, setting it to null changes which replays count as equal.
     */
    private String CoverImage = "";
    private int MediaLibraryStatus;
    private int ReviewStatus;
    private int MediaSize;
    private int MediaLibraryVideoId;
    private int PointNum;

    public void setMediaId(long mediaId) {
        MediaId = mediaId;
    }

    public long getMediaId() {
        return MediaId;
    }

    public void setMediaType(int mediaType) {
        MediaType = mediaType;
    }

    public int getMediaType() {
        return MediaType;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getName() {
        return Name;
    }

    public void setUrl(String url) {
        Url = url;
    }

    public String getUrl() {
        return Url;
    }

    public void setSourceType(int sourceType) {
        SourceType = sourceType;
    }

    public int getSourceType() {
        return SourceType;
    }

    public void setSourceId(int sourceId) {
        SourceId = sourceId;
    }

    public int getSourceId() {
        return SourceId;
    }

    public void setDuration(int duration) {
        Duration = duration;
    }

    public int getDuration() {
        return Duration;
    }

    public void setStartTime(int startTime) {
        StartTime = startTime;
    }

    public int getStartTime() {
        return StartTime;
    }

    public void setEndTime(int endTime) {
        EndTime = endTime;
    }

    public int getEndTime() {
        return EndTime;
    }

    public void setAccountId(int accountId) {
        AccountId = accountId;
    }

    public int getAccountId() {
        return AccountId;
    }

    public void setVid(String vid) {
        Vid = vid;
    }

    public String getVid() {
        return Vid;
    }

    public void setActivityMediaType(int activityMediaType) {
        ActivityMediaType = activityMediaType;
    }

    public int getActivityMediaType() {
        return ActivityMediaType;
    }

    public void setOnlineStatus(int onlineStatus) {
        OnlineStatus = onlineStatus;
    }

    public int getOnlineStatus() {
        return OnlineStatus;
    }

    public void setCreateTime(int createTime) {
        CreateTime = createTime;
    }

    public int getCreateTime() {
        return CreateTime;
    }

    public void setCoverImage(String coverImage) {
        CoverImage = coverImage;
    }

    public String getCoverImage() {
        return CoverImage;
    }

    public void setMediaLibraryStatus(int mediaLibraryStatus) {
        MediaLibraryStatus = mediaLibraryStatus;
    }

    public int getMediaLibraryStatus() {
        return MediaLibraryStatus;
    }

    public void setReviewStatus(int reviewStatus) {
        ReviewStatus = reviewStatus;
    }

    public int getReviewStatus() {
        return ReviewStatus;
    }

    public void setMediaSize(int mediaSize) {
        MediaSize = mediaSize;
    }

    public int getMediaSize() {
        return MediaSize;
    }

    public void setMediaLibraryVideoId(int mediaLibraryVideoId) {
        MediaLibraryVideoId = mediaLibraryVideoId;
    }

    public int getMediaLibraryVideoId() {
        return MediaLibraryVideoId;
    }

    public void setPointNum(int pointNum) {
        PointNum = pointNum;
    }

    public int getPointNum() {
        return PointNum;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        // The getClass comparison, unlike instanceof, means a subclass instance never equals a
        // plain Replay, even with the same three strings.
        if (null == obj || (obj.getClass() != getClass())) {
            return false;
        }

        Replay replay = (Replay) obj;
        return StringUtils.equals(this.Vid, replay.Vid)
                && StringUtils.equals(this.CoverImage, replay.CoverImage)
                && StringUtils.equals(this.Name, replay.Name);
    }

    @Override
    public int hashCode() {
        return Objects.hash(Vid);
    }

    @Override
    public String toString() {
        // Only Url and Vid are printed, so two replays with different names or covers can produce
        // the same string.
        return "Replay{" +
                "Url='" + Url + '\'' +
                ", Vid='" + Vid + '\'' +
                '}';
    }
}
