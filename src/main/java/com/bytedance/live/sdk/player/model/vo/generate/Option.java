/*
 * Describes one option with its site, name, count and percent. Every field passes straight through
 * its accessors, except the percent, which also has a resolver that replaces an empty value with a
 * fallback.
 */
package com.bytedance.live.sdk.player.model.vo.generate;

import com.bytedance.live.common.utils.StringUtils;

public class Option {
    private String OptionSite;
    private String OptionName;
    /**
     * The count is numeric, but the percent is kept as a String and is never worked out from the
     * count here.
     */
    private int OptionCount;
    private String OptionPercent;

    public void setOptionSite(String OptionSite) {
        this.OptionSite = OptionSite;
    }

    public String getOptionSite() {
        return OptionSite;
    }

    public void setOptionName(String OptionName) {
        this.OptionName = OptionName;
    }

    public String getOptionName() {
        return OptionName;
    }

    public void setOptionCount(int OptionCount) {
        this.OptionCount = OptionCount;
    }

    public int getOptionCount() {
        return OptionCount;
    }

    public void setOptionPercent(String OptionPercent) {
        this.OptionPercent = OptionPercent;
    }

    public String getOptionPercent() {
        return OptionPercent;
    }

    /**
     * Returns "0" whenever StringUtils.isEmpty says the stored percent is empty, and otherwise
     * returns the stored text unchanged; for example, a percent of "45%" comes back as "45%".
     */
    public String resolveOptionPercent() {
        if (StringUtils.isEmpty(OptionPercent)) {
            return "0";
        }
        return OptionPercent;
    }
}
