/*
 * Records a user's result for one award item: the item id and name, a lottery ticket address, a
 * receiver name, phone and address, a creation time and a status code. Two helpers read the
 * status: 1 counts as a win, and 1 or 2 counts as a valid status.
 */
package com.bytedance.live.sdk.player.model.vo.generate;

public class TaskAwardItemResult {
    private String Address;
    private String AwardItemName;
    private String AwardLotteryTicketAddr;
    private int CreateTime;
    private String Phone;
    private String ReceiverName;
    private int Status;
    private String TaskAwardItemId;

    public String getAddress() {
        return Address;
    }

    public void setAddress(String address) {
        Address = address;
    }

    public String getAwardItemName() {
        return AwardItemName;
    }

    public void setAwardItemName(String awardItemName) {
        AwardItemName = awardItemName;
    }

    public String getAwardLotteryTicketAddr() {
        return AwardLotteryTicketAddr;
    }

    public void setAwardLotteryTicketAddr(String awardLotteryTicketAddr) {
        AwardLotteryTicketAddr = awardLotteryTicketAddr;
    }

    public int getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(int createTime) {
        CreateTime = createTime;
    }

    public String getPhone() {
        return Phone;
    }

    public void setPhone(String phone) {
        Phone = phone;
    }

    public String getReceiverName() {
        return ReceiverName;
    }

    public void setReceiverName(String receiverName) {
        ReceiverName = receiverName;
    }

    public int getStatus() {
        return Status;
    }

    public void setStatus(int status) {
        Status = status;
    }

    public String getTaskAwardItemId() {
        return TaskAwardItemId;
    }

    public void setTaskAwardItemId(String taskAwardItemId) {
        TaskAwardItemId = taskAwardItemId;
    }

    public boolean resolveIsWinAward() {
        return Status == 1;
    }

    public boolean resolveIsStatusValid() {
        // Every value other than 1 or 2 is invalid, including the default 0. For example, status 2
        // is valid but not a win.
        return Status == 1
                || Status == 2;
    }
}
