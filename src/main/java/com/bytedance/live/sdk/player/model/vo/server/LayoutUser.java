/*
 * Describes one participant placed on the main canvas: user id, the stream shown (camera or
 * screen), its region and render attributes, the user's info, and a last-update time. equals and
 * hashCode compare id, stream type, region and user info and leave UpdateTime out, so two
 * snapshots that differ only in timestamp count as equal.
 */
package com.bytedance.live.sdk.player.model.vo.server;

import com.bytedance.live.sdk.player.model.vo.BaseVO;

import java.util.Objects;

public class LayoutUser extends BaseVO {

    /**
     * Boxed Integer constants; comparing one with the int StreamType unboxes it, e.g.
     * getStreamType() == STREAM_TYPE_SCREEN is true when the stored value is 1.
     */
    public static final Integer STREAM_TYPE_CAMERA = 0;
    public static final Integer STREAM_TYPE_SCREEN = 1;

    private long UserId;                           //用户Id
    private int StreamType;                        //流类型 0：摄像头  1：屏幕流
    private LinkRegion Region;                         //用户位置和渲染属性
    private LinkUserInfo UserInfo;                     //用户信息
    private long UpdateTime;                       //最后一次更新时间

    public long getUserId() {
        return UserId;
    }

    public void setUserId(long userId) {
        UserId = userId;
    }

    public int getStreamType() {
        return StreamType;
    }

    public void setStreamType(int streamType) {
        StreamType = streamType;
    }

    public LinkRegion getRegion() {
        return Region;
    }

    public void setRegion(LinkRegion region) {
        Region = region;
    }

    public LinkUserInfo getUserInfo() {
        return UserInfo;
    }

    public void setUserInfo(LinkUserInfo userInfo) {
        UserInfo = userInfo;
    }

    public long getUpdateTime() {
        return UpdateTime;
    }

    public void setUpdateTime(long updateTime) {
        UpdateTime = updateTime;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        LayoutUser layoutUser = (LayoutUser) o;
        // Nested objects are compared through their own equals, so the LinkRegion and LinkUserInfo
        // rules decide those parts; Objects.equals treats two nulls as equal.
        return !(UserId != layoutUser.UserId
                || StreamType != layoutUser.StreamType
                || !Objects.equals(Region, layoutUser.Region)
                || !Objects.equals(UserInfo, layoutUser.UserInfo));
    }

    @Override
    public int hashCode() {
        // Hashes exactly the four fields equals checks, so equal objects get equal hashes.
        return Objects.hash(UserId, StreamType, Region, UserInfo);
    }
}
