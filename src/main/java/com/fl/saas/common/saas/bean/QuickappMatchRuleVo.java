package com.fl.saas.common.saas.bean;

/** A quick-app link rule from the placement config: a link prefix and a text the link contains. */
public class QuickappMatchRuleVo {
    private String prefix;
    private String containsStr;

    public void setPrefix(String prefix) {
        this.prefix = prefix;
    }

    public void setContainsStr(String containsStr) {
        this.containsStr = containsStr;
    }
}
