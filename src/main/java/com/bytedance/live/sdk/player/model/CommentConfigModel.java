/*
 * Data-binding model for the comment bar. A CommentConfig from the server sets the send, image,
 * translate and like-count flags plus the input hint, and each setter notifies bindings only when
 * its value changes. The hint depends on the send flag, the current language and a dynamic setting
 * that, when non-empty, overrides any hint. Portrait rooms never show the like count.
 */
package com.bytedance.live.sdk.player.model;

import android.text.TextUtils;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import com.bytedance.live.common.utils.ServerUtil;
import com.bytedance.live.common.utils.StringUtils;
import com.bytedance.live.sdk.BR;
import com.bytedance.live.sdk.player.TVULiveRoomServer;
import com.bytedance.live.sdk.player.logic.LanguageManager;
import com.bytedance.live.sdk.player.model.vo.generate.CommentConfig;

public class CommentConfigModel extends BaseObservable {

    @Bindable
    private boolean commentSendEnable;
    @Bindable
    private boolean commentImageSendEnable;
    @Bindable
    private boolean commentTranslateEnable;
    private boolean commentLikeThumbEnable;

    private CommentConfig commentConfig;
    @Bindable
    private String commentHintText;
    private LanguageManager languageManager;

    private DynamicCustomSettings dynamicCustomSettings;

    /**
     * Captured once from the server at construction.
     */
    boolean isPortraitRoom;

    public CommentConfigModel(TVULiveRoomServer server) {
        languageManager = server.getLanguageManager();
        isPortraitRoom = server.isPortraitLiveRoom();
        dynamicCustomSettings = server.getDynamicSettings();
    }

    public void updateByCommentConfig(CommentConfig config) {
        this.commentConfig = config;
        // The send flag is set before the hint is rebuilt, because the hint text depends on it.
        setCommentSendEnable(ServerUtil.is(config.getIsSendCommentEnable()));
        setCommentImageSendEnable(ServerUtil.is(config.getIsImageCommentEnable()));
        updateCommentHintText();
        setCommentTranslateEnable(ServerUtil.is(config.getIsCommentTranslateEnable()));
        // 竖屏状态下, 强制隐藏点赞数
        if (isPortraitRoom) {
            setCommentLikeThumbEnable(false);
        } else {
            setCommentLikeThumbEnable(ServerUtil.is(config.getIsLikeNumberShowEnable()));
        }

    }

    /**
     * Reads the last stored config, so updateByCommentConfig must have run first.
     */
    public boolean isViewInPurchaseEnable() {
        return ServerUtil.is(commentConfig.getIsViewInPurchaseEnable());
    }


    private void updateCommentHintText() {
        // When sending is enabled, the hint is the config's prompt in the current language; when
        // disabled, it is the current language's "send_comment_no_enable" property. With sending
        // enabled but no config yet, the hint is left as it is.
        if (commentSendEnable) {
            if (commentConfig != null) {
                setCommentHintText(LanguageManager.getLanguageString(commentConfig.getInputBoxPrompt()));
            }
        } else {
            setCommentHintText(languageManager.getCurProperties().getProperty("send_comment_no_enable"));
        }
    }

    /**
     * Only the hint is rebuilt, since the flags do not depend on language.
     */
    public void onLanguageChanged() {
        updateCommentHintText();
    }

    public boolean isCommentSendEnable() {
        return commentSendEnable;
    }

    public void setCommentSendEnable(boolean commentSendEnable) {
        // Setters return early on an unchanged value, so bindings get no redundant notifications.
        if (this.commentSendEnable == commentSendEnable) {
            return;
        }
        this.commentSendEnable = commentSendEnable;
        notifyPropertyChanged(BR.commentSendEnable);
    }

    public boolean isCommentImageSendEnable() {
        return commentImageSendEnable;
    }

    public void setCommentImageSendEnable(boolean commentImageSendEnable) {
        if (this.commentImageSendEnable == commentImageSendEnable) {
            return;
        }
        this.commentImageSendEnable = commentImageSendEnable;
        notifyPropertyChanged(BR.commentImageSendEnable);
    }

    public boolean isCommentTranslateEnable() {
        return commentTranslateEnable;
    }

    public void setCommentTranslateEnable(boolean commentTranslateEnable) {
        if (this.commentTranslateEnable == commentTranslateEnable) {
            return;
        }
        this.commentTranslateEnable = commentTranslateEnable;
        notifyPropertyChanged(BR.commentTranslateEnable);
    }

    public String getCommentHintText() {
        return commentHintText;
    }

    public void setCommentHintText(String commentHintText) {
        // Returns early when the incoming text equals the stored one; otherwise a non-empty
        // dynamic input prompt wins over the text passed in.
        if (StringUtils.equals(this.commentHintText, commentHintText)) {
            return;
        }

        if (!TextUtils.isEmpty(dynamicCustomSettings.getInputBoxPrompt())) {
            this.commentHintText = dynamicCustomSettings.getInputBoxPrompt();
        } else {
            this.commentHintText = commentHintText;
        }
        notifyPropertyChanged(BR.commentHintText);
    }

    @Bindable
    public boolean isCommentLikeThumbEnable() {
        return commentLikeThumbEnable;
    }

    public void setCommentLikeThumbEnable(boolean commentLikeThumbEnable) {
        if(this.commentLikeThumbEnable == commentLikeThumbEnable) {
            return;
        }

        this.commentLikeThumbEnable = commentLikeThumbEnable;
        notifyPropertyChanged(BR.commentLikeThumbEnable);
    }
}
