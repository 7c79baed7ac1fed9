/*
 * Holds the texts of a panel for reporting a comment: a title, seven buttons, an input hint and a
 * post button. The constructor reads every text once from the current Properties of the language
 * manager that belongs to the server in TVULiveRoomServer.Holder. Each text has a @Bindable getter
 * and a setter that stores the value and calls notifyPropertyChanged with the matching BR id, so
 * bound views redraw. onLanguageChanged has an empty body, so a language switch leaves the texts
 * as they were read unless a setter is called.
 */
package com.bytedance.live.sdk.player.model;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import com.bytedance.live.sdk.BR;
import com.bytedance.live.sdk.player.TVULiveRoomServer;
import com.bytedance.live.sdk.player.logic.LanguageManager;

import java.util.Properties;

public class CommentReportSettingModel extends BaseObservable implements LanguageManager.LanguageManagerListener {
    /**
     * These fields are public, so a direct write skips notifyPropertyChanged and bound views keep
     * showing the old text; only the setters update the UI.
     */
    public String mCommentReportTitleText;
    public String mVulgarBtnText;
    public String mUnlawfulBtnText;
    public String mAdvertiseBtnText;
    public String mCheatBtnText;
    public String mCurseBtnText;
    public String mAbetBtnText;
    public String mOtherBtn;
    public String mEditTextHint;
    public String mPostBtnText;


    /**
     * Nothing here checks for null, so the holder's server, its language manager and the current
     * Properties must all exist when this runs. A key that is missing from the Properties yields
     * null, and the field then holds null.
     */
    public CommentReportSettingModel(){
        TVULiveRoomServer server = TVULiveRoomServer.Holder.getServer();
        LanguageManager languageManager = server.getLanguageManager();
        Properties properties = languageManager.getCurProperties();
        mCommentReportTitleText = properties.getProperty("comment_report_title_text");
        mVulgarBtnText = properties.getProperty("comment_report_vulgar_btn_text");
        mUnlawfulBtnText = properties.getProperty("comment_report_unlawful_btn_text");
        mAdvertiseBtnText = properties.getProperty("comment_report_advertise_btn_text");
        mCheatBtnText = properties.getProperty("comment_report_cheat_btn_text");
        mCurseBtnText = properties.getProperty("comment_report_curse_btn_text");
        mAbetBtnText = properties.getProperty("comment_report_abet_btn_text");
        mOtherBtn = properties.getProperty("comment_report_other_btn_text");
        mEditTextHint = properties.getProperty("comment_report_edittext_hint");
        mPostBtnText = properties.getProperty("comment_report_post_btn_text");
    }

    /**
     * Nothing is refreshed here; to show new texts after a language change, call the setters with
     * values from the new Properties.
     */
    @Override
    public void onLanguageChanged(LanguageManager.LANGUAGE language, int errCode, Properties properties) {

    }

    @Bindable
    public String getCommentReportTitleText() {
        return mCommentReportTitleText;
    }

    /**
     * Unlike the setters in DynamicCustomSettings, these setters do not compare with the old
     * value, so each call sends a notification even when the text is the same.
     */
    public void setCommentReportTitleText(String commentReportTitleText) {
        mCommentReportTitleText = commentReportTitleText;
        notifyPropertyChanged(BR.commentReportTitleText);
    }

    @Bindable
    public String getVulgarBtnText() {
        return mVulgarBtnText;
    }

    public void setVulgarBtnText(String vulgarBtnText) {
        mVulgarBtnText = vulgarBtnText;
        notifyPropertyChanged(BR.vulgarBtnText);
    }

    @Bindable
    public String getUnlawfulBtnText() {
        return mUnlawfulBtnText;
    }

    public void setUnlawfulBtnText(String unlawfulBtnText) {
        mUnlawfulBtnText = unlawfulBtnText;
        notifyPropertyChanged(BR.unlawfulBtnText);
    }

    @Bindable
    public String getAdvertiseBtnText() {
        return mAdvertiseBtnText;
    }

    public void setAdvertiseBtnText(String advertiseBtnText) {
        mAdvertiseBtnText = advertiseBtnText;
        notifyPropertyChanged(BR.advertiseBtnText);
    }

    @Bindable
    public String getCheatBtnText() {
        return mCheatBtnText;
    }

    public void setCheatBtnText(String cheatBtnText) {
        mCheatBtnText = cheatBtnText;
        notifyPropertyChanged(BR.cheatBtnText);
    }

    /**
     * The getter is named getmCurseBtnText, so the binding property is mCurseBtnText and its id is
     * BR.mCurseBtnText, not the curseBtnText that the other texts' pattern would give; layouts
     * must bind that name.
     */
    @Bindable
    public String getmCurseBtnText() {
        return mCurseBtnText;
    }

    public void setmCurseBtnText(String curseBtnText) {
        mCurseBtnText = curseBtnText;
        notifyPropertyChanged(BR.mCurseBtnText);
    }

    @Bindable
    public String getAbetBtnText() {
        return mAbetBtnText;
    }

    public void setAbetBtnText(String abetBtnText) {
        mAbetBtnText = abetBtnText;
        notifyPropertyChanged(BR.abetBtnText);
    }

    @Bindable
    public String getOtherBtn() {
        return mOtherBtn;
    }

    public void setOtherBtn(String otherBtn) {
        mOtherBtn = otherBtn;
        notifyPropertyChanged(BR.otherBtn);
    }

    @Bindable
    public String getEditTextHint() {
        return mEditTextHint;
    }

    public void setEditTextHint(String editTextHint) {
        mEditTextHint = editTextHint;
        notifyPropertyChanged(BR.editTextHint);
    }

    @Bindable
    public String getPostBtnText() {
        return mPostBtnText;
    }

    public void setPostBtnText(String postBtnText) {
        mPostBtnText = postBtnText;
        notifyPropertyChanged(BR.postBtnText);
    }
}
