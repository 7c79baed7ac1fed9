/*
 * Holds one viewer's draw result: the result code, the award it belongs to, a lottery ticket
 * address and the winner's contact details. fillInfoByJson fills only the result code, address and
 * phone, reading JSON keys that match the field names; the other fields are set through their
 * setters. The status constants are the codes Award compares its join status against.
 */
package com.bytedance.live.sdk.player.model.vo;

import org.json.JSONObject;

public class AwardResultInfo {
    //抽奖结果状态：
    //未中
    public static int Status_Un_Win = 5;
    //中奖
    public static int Status_Win = 4;
    //未参与
    public static int Status_Not_Participate = 1;
    //已参与
    public static int Status_Participated = 2;
    private int AwardResult;//1 未参与 2已参与 4、中奖   5未中奖
    private long localAwardId;

    /**
     * 抽奖的Id
     */
    private long AwardItemId;

    public long getAwardItemId() {
        return AwardItemId;
    }

    public void setAwardItemId(long awardItemId) {
        AwardItemId = awardItemId;
    }

    /**
     * 抽奖券URI
     */
    private String AwardLotteryTicketAddr;

    public String getAwardLotteryTicketAddr() {
        return AwardLotteryTicketAddr;
    }

    public void setAwardLotteryTicketAddr(String awardLotteryTicketAddr) {
        AwardLotteryTicketAddr = awardLotteryTicketAddr;
    }

    public void fillInfoByJson(JSONObject jsonObject) {
        // optInt yields 0 and optString an empty string when a key is absent, so a missing result
        // reads as 0, which matches none of the status constants.
        setAwardResult(jsonObject.optInt("AwardResult"));
        setAwardAddress(jsonObject.optString("AwardAddress"));
        setAwardTel(jsonObject.optString("AwardTel"));
    }

    public long getLocalAwardId() {
        return localAwardId;
    }

    public void setLocalAwardId(long localAwardId) {
        this.localAwardId = localAwardId;
    }

    public int getAwardResult() {
        return AwardResult;
    }

    public void setAwardResult(int awardResult) {
        AwardResult = awardResult;
    }

    public String getAwardAddress() {
        return AwardAddress;
    }

    public void setAwardAddress(String awardAddress) {
        AwardAddress = awardAddress;
    }

    public String getAwardTel() {
        return AwardTel;
    }

    public void setAwardTel(String awardTel) {
        AwardTel = awardTel;
    }

    private String AwardAddress;//中奖的收获地址，本地查看服务器返回的详细地址
    private String AwardTel;//中奖的联系电话，本地查看服务器返回的联系电话

    private String ReceiverName;                  //收货人姓名
    public String getReceiverName() {
        return ReceiverName;
    }

    public void setReceiverName(String receiverName) {
        ReceiverName = receiverName;
    }
}
