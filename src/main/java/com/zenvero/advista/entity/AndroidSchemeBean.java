/*
 * Turns one comma-separated string into name/value pairs: parseSchemes splits on commas, cuts each
 * item at its first pipe, trims both halves and keeps the pair only when neither half is empty.
 */
package com.zenvero.advista.entity;

import java.util.ArrayList;

/**
 * Android Scheme数据模型类
 *
 * 数据格式: 多项以逗号分隔，每项为 "名称|值"
 */
public class AndroidSchemeBean {
    
    public final String name;
    public final String value;
    
    public AndroidSchemeBean(String name, String value) {
        this.name = name;
        this.value = value;
    }
    
    /**
     * 从逗号分隔的字符串解析Scheme列表
     * 每项格式: "名称|值"，格式不符的项被跳过
     */
    public static ArrayList<AndroidSchemeBean> parseSchemes(String schemeString) {
        ArrayList<AndroidSchemeBean> schemes = new ArrayList<>();
        if (schemeString == null || schemeString.isEmpty()) {
            // Null or empty input yields an empty list; the method never returns null.
            return schemes;
        }
        
        try {
            String[] items = schemeString.split(",");
            for (String item : items) {
                if (item != null && !item.isEmpty()) {
                    try {
                        int pipeIndex = item.indexOf('|');
                        // pipeIndex > 0 rejects a leading pipe and the upper bound rejects a
                        // trailing one; e.g. ' c|d ' gives (c, d) and 'a|b|c' gives (a, b|c),
                        // while '|x' and 'y|' are dropped.
                        if (pipeIndex > 0 && pipeIndex < item.length() - 1) {
                            String name = item.substring(0, pipeIndex).trim();
                            String value = item.substring(pipeIndex + 1).trim();
                            if (!name.isEmpty() && !value.isEmpty()) {
                                schemes.add(new AndroidSchemeBean(name, value));
                            }
                        }
                    } catch (Exception e) {
                        // ignore
                    }
                }
            }
        } catch (Exception e) {
            // ignore
        }
        return schemes;
    }
}
