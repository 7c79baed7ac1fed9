package com.fl.saas.base.bean;

/**
 * Values the host hands in already sealed for the config server: the current time, and the AES key
 * sealed with the server's RSA key. The SDK passes them on as they are.
 */
public class YdCustomRequestData {
    private final String timestamp;
    private final String aesKey;

    public YdCustomRequestData(String timestamp, String aesKey) {
        this.timestamp = timestamp;
        this.aesKey = aesKey;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getAesKey() {
        return aesKey;
    }
}
