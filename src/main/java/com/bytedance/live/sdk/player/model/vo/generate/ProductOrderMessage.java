/*
 * Carries one product order message: a message type, a product id, a send time, a user name and a
 * count, each exposed through plain accessors.
 */
package com.bytedance.live.sdk.player.model.vo.generate;

public class ProductOrderMessage {

    private int MsgType;
    private long ProductId;
    private long SendTime;
    private String UserName;
    /**
     * The count is an int, and its default of 0 stays until setCount is called.
     */
    private int Count;

    public int getMsgType() {
        return MsgType;
    }

    public void setMsgType(int MsgType) {
        this.MsgType = MsgType;
    }

    public long getProductId() {
        return ProductId;
    }

    public void setProductId(long ProductId) {
        this.ProductId = ProductId;
    }

    public long getSendTime() {
        return SendTime;
    }

    public void setSendTime(long SendTime) {
        this.SendTime = SendTime;
    }

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String UserName) {
        this.UserName = UserName;
    }

    public int getCount() {
        return Count;
    }

    public void setCount(int Count) {
        this.Count = Count;
    }

}
