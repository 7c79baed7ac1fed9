/*
 * Holds per-request options: a cancelAble flag that defaults to true and a header map that starts
 * null until assigned.
 */
package com.bytedance.live.sdk.player.net;

import java.util.HashMap;

/**
 * 请求头配置
 */
public class HttpRequestConfig {
    public boolean cancelAble = true;//是否可以取消
    /**
     * 头信息
     */
    public HashMap<String, String> header;
}
