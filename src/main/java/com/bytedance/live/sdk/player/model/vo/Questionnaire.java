/*
 * Exposes a questionnaire's fields to data binding. fillInfo stores a QuestionnaireContext, and
 * updateAll copies the id, title and description from it and then derives two status labels from
 * the current language Properties. Each setter or update method that changes a bindable field
 * calls notifyPropertyChanged with its BR id so bound views refresh; setId does not.
 * onLanguageChanged swaps in new Properties and reruns updateAll, so all the text follows the
 * language. Nothing is filled until fillInfo receives a non-null context.
 */
package com.bytedance.live.sdk.player.model.vo;

import androidx.databinding.Bindable;

import com.bytedance.live.sdk.BR;
import com.bytedance.live.sdk.player.logic.LanguageManager;
import com.bytedance.live.sdk.player.model.vo.generate.QuestionnaireContext;

import java.util.Properties;

public class Questionnaire extends InteractToolVO implements LanguageManager.LanguageManagerListener {

    private long id;
    @Bindable
    private String title;
    @Bindable
    private String statusStr;
    @Bindable
    private String proceedStatusStr;
    @Bindable
    private String description;

    private Properties curProperties;

    {
        // Captures the Properties that are current when the object is built; later language
        // changes reach this object only through onLanguageChanged.
        curProperties = LanguageManager.curProperties;
    }
    private QuestionnaireContext questionnaireContext;

    public void fillInfo(QuestionnaireContext questionnaireContext) {
        this.questionnaireContext = questionnaireContext;
        updateAll();
    }

    public QuestionnaireContext getQuestionnaireContext() {
        return questionnaireContext;
    }

    private void updateAll() {
        // Without a context there is nothing to copy, so every field keeps its previous value.
        if (questionnaireContext == null) {
            return;
        }
        setId(questionnaireContext.getQuestionnaireId());
        setTitle(questionnaireContext.getTitle());
        setDescription(questionnaireContext.getDescription());
        updateStatusStr();
        updateProceedStatusStr();
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getId() {
        return id;
    }

    public void setTitle(String title) {
        // The stored title is the result of LanguageManager.getLanguageString, not the raw
        // argument.
        this.title = LanguageManager.getLanguageString(title);
        notifyPropertyChanged(BR.title);
    }

    @Bindable
    public String getTitle() {
        return this.title;
    }

    public void setDescription(String description) {
        this.description = LanguageManager.getLanguageString(description);
        notifyPropertyChanged(BR.description);
    }

    @Bindable
    public String getDescription() {
        return description;
    }

    @Bindable
    public String getStatusStr() {
        return statusStr;
    }

    public String getJoinStatusStr() {
        // Looked up on every call rather than cached, so it already reflects the latest
        // Properties.
        return curProperties == null ? null : curProperties.getProperty("view_details");
    }

    @Bindable
    public String getProceedStatusStr() {
        return proceedStatusStr;
    }

    public void updateProceedStatusStr() {
        if (questionnaireContext == null) {
            return;
        }
        // With no Properties, the label is left unchanged and no change is signalled.
        if (curProperties == null) {
            return;
        }
        if (questionnaireContext.isValidQuestionnaire()) {
            proceedStatusStr = curProperties.getProperty("in_progress");
        } else {
            proceedStatusStr = curProperties.getProperty("ended");
        }
        notifyPropertyChanged(BR.proceedStatusStr);
    }

    public void updateStatusStr() {
        if (questionnaireContext == null) {
            return;
        }
        if (curProperties == null) {
            return;
        }
        // Both conditions must hold: a filled questionnaire with isRealNameEnable 0 still gets the
        // participation label.
        if (questionnaireContext.getIsRealNameEnable() == 1 && questionnaireContext.getIsUserFilled()) {
            statusStr = curProperties.getProperty("participated");
        } else {
            statusStr = curProperties.getProperty("participation");
        }
        notifyPropertyChanged(BR.statusStr);
    }

    @Override
    public void onLanguageChanged(LanguageManager.LANGUAGE language, int languageIndex, Properties properties) {
        // Assigned before updateAll because both status updates read curProperties.
        curProperties = properties;
        // 更新所有文本
        updateAll();
    }
}
