/*
 * Groups one inserted message by id with its list of content entries, a deleted flag and a
 * creation time; every field is plain storage.
 */
package com.bytedance.live.sdk.player.model.vo.generate;

import java.util.List;

public class ImageTextData {
    /**
     * 插播消息Id
     */
    private long ImageTextId;
    /**
     * 插播消息内容列表
     */
    private List<ImageTextContextData> Context;
    /**
     * 是否删除
     */
    private boolean IsDelete;
    /**
     * 创建时间
     */
    private long CreateTime;

    public void setImageTextId(int ImageTextId) {
        this.ImageTextId = ImageTextId;
    }
    public long getImageTextId() {
        return this.ImageTextId;
    }
    /**
     * The list is assigned by reference and may be null, so an empty message can arrive either as
     * null or as an empty list.
     */
    public void setContext(List<ImageTextContextData> Context) {
        this.Context = Context;
    }
    public List<ImageTextContextData> getContext() {
        return this.Context;
    }
    public void setIsDelete(boolean IsDelete) {
        this.IsDelete = IsDelete;
    }
    /**
     * The boolean getter uses the get prefix, getIsDelete, rather than isIsDelete; an unset flag
     * reads false.
     */
    public boolean getIsDelete() {
        return this.IsDelete;
    }
    public void setCreateTime(long CreateTime) {
        this.CreateTime = CreateTime;
    }
    public long getCreateTime() {
        return this.CreateTime;
    }


}
