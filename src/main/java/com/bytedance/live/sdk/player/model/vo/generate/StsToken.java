/*
 * Stores a temporary credential set made of a session token, an access key id and a secret key. It
 * also keeps the server's current and expiry times as strings, a service id, and a local expiry
 * timestamp. Nothing in this class parses the string times or fills the local timestamp.
 * setLocalExpireTimeStamp must be called before any expiry check relies on that value, which
 * otherwise stays 0.
 */
package com.bytedance.live.sdk.player.model.vo.generate;

public class StsToken {

    private String SessionToken;
    private String AccessKeyId;
    private String SecretAccessKey;
    /**
     * Both times stay as raw strings; this class does no parsing, conversion or comparison of
     * them.
     */
    private String CurrentTime;
    private String ExpiredTime;
    private String ServiceId;
    /**
     * 拿到sts有效期，换算成本地时间戳存储，判断是否过期使用
     */
    private long localExpireTimeStamp;

    public String getSessionToken() {
        return SessionToken;
    }

    public void setSessionToken(String SessionToken) {
        this.SessionToken = SessionToken;
    }

    public String getAccessKeyId() {
        return AccessKeyId;
    }

    public void setAccessKeyId(String AccessKeyId) {
        this.AccessKeyId = AccessKeyId;
    }

    public String getSecretAccessKey() {
        return SecretAccessKey;
    }

    public void setSecretAccessKey(String SecretAccessKey) {
        this.SecretAccessKey = SecretAccessKey;
    }

    public String getCurrentTime() {
        return CurrentTime;
    }

    public void setCurrentTime(String CurrentTime) {
        this.CurrentTime = CurrentTime;
    }

    public String getExpiredTime() {
        return ExpiredTime;
    }

    public void setExpiredTime(String ExpiredTime) {
        this.ExpiredTime = ExpiredTime;
    }

    public String getServiceId() {
        return ServiceId;
    }

    public void setServiceId(String ServiceId) {
        this.ServiceId = ServiceId;
    }

    public long getLocalExpireTimeStamp() {
        return localExpireTimeStamp;
    }

    public void setLocalExpireTimeStamp(long localExpireTimeStamp) {
        this.localExpireTimeStamp = localExpireTimeStamp;
    }
}
