/*
 * Plain holder of support settings that AdPlace reads through apiConfig; each defaults to false or
 * zero.
 */
package com.fl.saas.common.saas.bean;

public class RespApiConfig {

    //Venus 配置

    /**
     * 是否支持venus
     */
    public boolean isSupport = false;

    /**
     * 是否是豁免群体
     */
    public boolean isExempt = false;

    /**
     * 保量占比
     */
    public double supportRatio = 0;

    /**
     * supportId
     */
    public int supportId = 0;
}
