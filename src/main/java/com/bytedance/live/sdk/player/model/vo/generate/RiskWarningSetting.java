/*
 * Holds the settings for a risk warning notice: an integer enable flag plus its title, body text
 * and button label. Each is kept as a plain field with a getter and a setter.
 */
package com.bytedance.live.sdk.player.model.vo.generate;

public class RiskWarningSetting {
    /**
     * This is an int rather than a boolean, and nothing here interprets it, so callers decide
     * which number means enabled.
     */
    private int IsRiskWarningEnable;
    private String RiskWarningTitle;
    private String RiskWarningContent;
    private String RiskWarningButtonText;

    public void setIsRiskWarningEnable(int isRiskWarningEnable) {
        IsRiskWarningEnable = isRiskWarningEnable;
    }

    public int getIsRiskWarningEnable() {
        return IsRiskWarningEnable;
    }

    public void setRiskWarningTitle(String riskWarningTitle) {
        RiskWarningTitle = riskWarningTitle;
    }

    public String getRiskWarningTitle() {
        return RiskWarningTitle;
    }

    public void setRiskWarningContent(String riskWarningContent) {
        RiskWarningContent = riskWarningContent;
    }

    public String getRiskWarningContent() {
        return RiskWarningContent;
    }

    public void setRiskWarningButtonText(String riskWarningButtonText) {
        RiskWarningButtonText = riskWarningButtonText;
    }

    public String getRiskWarningButtonText() {
        return RiskWarningButtonText;
    }
}
