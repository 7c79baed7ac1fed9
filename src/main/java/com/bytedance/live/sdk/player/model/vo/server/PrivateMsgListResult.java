/*
 * Holds one page of private chat messages with a status code, the messages, the page count, the
 * overall total and the newest message id. Count and TotalCnt are set separately from MsgList, so
 * nothing here keeps Count equal to MsgList.size().
 */
package com.bytedance.live.sdk.player.model.vo.server;

import com.bytedance.live.sdk.player.model.vo.generate.PrivateChatMsg;

import java.util.List;

public class PrivateMsgListResult {

    private int     Status; //0：成功 其他：失败
    /**
     * Null until set; check Status for 0 before relying on it.
     */
    private List<PrivateChatMsg>  MsgList; //消息列表

    private int     Count;  //消息列表条数
    private int     TotalCnt;//消息总条数
    private long    LatestMsgId;//最新消息id


    public int getStatus() {
        return Status;
    }

    public void setStatus(int status) {
        Status = status;
    }

    public List<PrivateChatMsg> getMsgList() {
        return MsgList;
    }

    public void setMsgList(List<PrivateChatMsg> msgList) {
        MsgList = msgList;
    }

    public int getCount() {
        return Count;
    }

    public void setCount(int count) {
        Count = count;
    }

    public int getTotalCnt() {
        return TotalCnt;
    }

    public void setTotalCnt(int totalCnt) {
        TotalCnt = totalCnt;
    }

    public long getLatestMsgId() {
        return LatestMsgId;
    }

    public void setLatestMsgId(long latestMsgId) {
        LatestMsgId = latestMsgId;
    }
}
