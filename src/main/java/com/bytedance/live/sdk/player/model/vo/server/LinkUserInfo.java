/*
 * Holds one co-host participant's profile and link state: nickname, id, role, presenter flag,
 * published streams, timestamps, avatar, linking flag and invite version. findMatchedStreamInfo
 * picks the stream of a requested type and falls back to the first one. resolveIsHost tests the
 * role against IDENTITY_HOST. equals and hashCode cover id, role, presenter flag, linking flag,
 * link version, nickname and stream list, and leave out both timestamps and the avatar.
 */
package com.bytedance.live.sdk.player.model.vo.server;

import com.bytedance.live.common.utils.StringUtils;
import com.bytedance.live.sdk.player.model.vo.BaseVO;

import java.util.List;
import java.util.Objects;

public class LinkUserInfo extends BaseVO {

    public static final int IDENTITY_HOST = 1;
    public static final int IDENTITY_GUEST = 2;
    public static final int IDENTITY_AUDIENCE = 3;

    private String Nickname;                    //用户昵称
    private long UserId;                          //用户编号
    private long Identity;                        //用户身份，1:主持人 2:连麦嘉宾 3:观众（非连麦嘉宾的参与连麦观众）
    private boolean IsPresenter;                  //当前用户是否在主画面 仅在布局为主持人时有效
    private List<StreamInfo> StreamInfo;              //当前用户推流的音视频流信息列表
    private long CreateTime;                      //用户参与连麦的时间
    private long UpdatePresenterTime;             //当前用户进入主持人画面的时间
    private String UserCoverImage;                //用户头像
    private int IsLinking;                        //用户是否连麦：0-表示未连麦   1-表示连麦中
    private int LinkVersion;                      //用户最近一次请求连麦的邀请版本号，主持人在邀请时需要提供最新的邀请版本号

    public String getNickname() {
        return Nickname;
    }

    public void setNickname(String nickname) {
        Nickname = nickname;
    }

    public long getUserId() {
        return UserId;
    }

    public void setUserId(long userId) {
        UserId = userId;
    }

    public long getIdentity() {
        return Identity;
    }

    public void setIdentity(long identity) {
        Identity = identity;
    }

    public boolean isPresenter() {
        return IsPresenter;
    }

    public void setPresenter(boolean presenter) {
        IsPresenter = presenter;
    }

    // 找不到匹配的流类型时返回第一条流信息
    public StreamInfo findMatchedStreamInfo(int streamType) {
        // Precondition: StreamInfo must be non-null, or the loop throws NullPointerException. The
        // first entry whose type matches is returned, so several entries of one type resolve to
        // the earliest.
        for (StreamInfo info : StreamInfo) {
            if (info.getStreamType() == streamType) {
                return info;
            }
        }
        // Fallback when no type matches; an empty list makes get(0) throw
        // IndexOutOfBoundsException. Example: for [camera(0), screen(1)], type 1 returns the
        // screen entry and type 2 returns the camera entry.
        return StreamInfo.get(0);
    }

    public List<StreamInfo> getStreamInfo() {
        return StreamInfo;
    }

    public void setStreamInfo(List<StreamInfo> streamInfo) {
        StreamInfo = streamInfo;
    }

    public long getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(long createTime) {
        CreateTime = createTime;
    }

    public long getUpdatePresenterTime() {
        return UpdatePresenterTime;
    }

    public void setUpdatePresenterTime(long updatePresenterTime) {
        UpdatePresenterTime = updatePresenterTime;
    }

    public String getUserCoverImage() {
        return UserCoverImage;
    }

    public void setUserCoverImage(String userCoverImage) {
        UserCoverImage = userCoverImage;
    }

    public int getIsLinking() {
        return IsLinking;
    }

    public void setIsLinking(int isLinking) {
        IsLinking = isLinking;
    }

    public int getLinkVersion() {
        return LinkVersion;
    }

    public void setLinkVersion(int linkVersion) {
        LinkVersion = linkVersion;
    }

    public boolean resolveIsHost() {
        // Identity is a long, so the int constant widens before comparing; Identity 1 gives true,
        // while 2 or 3 gives false.
        return getIdentity() == IDENTITY_HOST;
    }

    /**
     * Stream lists are equal only when they hold equal StreamInfo entries in the same order, since
     * List equality is positional; the nickname match is decided by StringUtils.equals.
     */
    @Override
    public boolean equals(Object o) {
        // self check
        if (this == o) {
            return true;
        }
        // null check
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        // type check and cast
        LinkUserInfo that = (LinkUserInfo) o;
        // field comparison
        return !(UserId != that.UserId
                || Identity != that.Identity
                || IsPresenter != that.IsPresenter
                || IsLinking != that.IsLinking
                || LinkVersion != that.LinkVersion
                || !StringUtils.equals(Nickname, that.Nickname)
                || !Objects.equals(StreamInfo, that.StreamInfo));
    }


    /**
     * Uses the same fields that equals compares.
     */
    @Override
    public int hashCode() {
        return Objects.hash(Nickname, UserId, Identity, IsPresenter, StreamInfo, IsLinking, LinkVersion);
    }
}
