package com.zenvero.advista.entity;

/** The reward-verify reply (AdResponse.parseRewardVertify). */
public class RewardVertifyEntity {
    public boolean success;
    public int code;
    public String msg;
}
