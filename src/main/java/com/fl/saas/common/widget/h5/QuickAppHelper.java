package com.fl.saas.common.widget.h5;

import com.fl.saas.common.saas.bean.AdSource;
import com.fl.saas.common.saas.bean.QuickappMatchRuleVo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The quick-app settings from the placement configs (per placement on or off, the link keys and
 * rules), and the source of the last click, whose landing page may be a quick app.
 */
public final class QuickAppHelper {
    private static final QuickAppHelper INSTANCE = new QuickAppHelper();
    private final Map<String, Integer> enabled = new HashMap<>();
    private final List<String> quickKeys = new ArrayList<>();
    private final List<QuickappMatchRuleVo> matchRules = new ArrayList<>();
    private AdSource adSource;

    public static QuickAppHelper getInstance() {
        return INSTANCE;
    }

    public synchronized void setEnableQuickApp(String placeId, int enable) {
        enabled.put(placeId, enable);
    }

    public synchronized void addListQuickKey(List<String> keys) {
        quickKeys.addAll(keys);
    }

    public synchronized void addListQuickMatch(List<QuickappMatchRuleVo> rules) {
        matchRules.addAll(rules);
    }

    public synchronized void setAdSource(AdSource adSource) {
        this.adSource = adSource;
    }
}
