/*
 * Carries style values that views read through data binding: an input box's prompt text, colors,
 * corner radius and border, and a follow control's follow and followed texts and background
 * drawables. Each of these setters compares the new value with the stored one and returns early
 * when they match. Only a real change is stored and announced with notifyPropertyChanged under its
 * BR id. The two listener fields are plain holders that send no notification.
 */
package com.bytedance.live.sdk.player.model;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import com.bytedance.live.common.utils.StringUtils;
import com.bytedance.live.sdk.BR;
import com.bytedance.live.sdk.player.listener.BDLUserFollowListener;
import com.bytedance.live.sdk.player.listener.CommentEditingListener;

public class DynamicCustomSettings extends BaseObservable {
    /*---输入框相关---*/
    @Bindable
    private String inputBoxPrompt;
    /**
     * The int fields start at 0 and are compared with ==, so a first call that sets 0 returns
     * early and sends no notification.
     */
    @Bindable
    private int inputBoxBackgroundColor;
    @Bindable
    private int inputBoxCornerRadius;
    @Bindable
    private int inputBoxBorderColor;
    @Bindable
    private int inputBoxBorderWidth;
    @Bindable
    private int inputBoxPromptColor;

    public String getInputBoxPrompt() {
        return inputBoxPrompt;
    }

    public int getInputBoxBackgroundColor() {
        return inputBoxBackgroundColor;
    }

    public int getInputBoxCornerRadius() {
        return inputBoxCornerRadius;
    }

    public int getInputBoxBorderWidth() {
        return inputBoxBorderWidth;
    }

    public int getInputBoxBorderColor() {
        return inputBoxBorderColor;
    }

    public int getInputBoxPromptColor() {
        return inputBoxPromptColor;
    }

    public void setInputBoxPrompt(String inputBoxPrompt) {
        // TextUtils.equals compares content and treats two nulls as equal, so setting the same
        // text again, or setting null while the field is already null, changes nothing and
        // notifies nobody.
        if (TextUtils.equals(this.inputBoxPrompt, inputBoxPrompt)) {
            return;
        }
        this.inputBoxPrompt = inputBoxPrompt;
        notifyPropertyChanged(BR.inputBoxPrompt);
    }

    public void setInputBoxBackgroundColor(int inputBoxBackgroundColor) {
        // Example: while the field is still at its default of 0, setInputBoxBackgroundColor(0)
        // returns here, and setInputBoxBackgroundColor(5) stores 5 and notifies
        // BR.inputBoxBackgroundColor.
        if (this.inputBoxBackgroundColor == inputBoxBackgroundColor) {
            return;
        }
        this.inputBoxBackgroundColor = inputBoxBackgroundColor;
        notifyPropertyChanged(BR.inputBoxBackgroundColor);
    }

    public void setInputBoxCornerRadius(int inputBoxCornerRadius) {
        if (this.inputBoxCornerRadius == inputBoxCornerRadius) {
            return;
        }
        this.inputBoxCornerRadius = inputBoxCornerRadius;
        notifyPropertyChanged(BR.inputBoxCornerRadius);
    }

    public void setInputBoxBorderWidth(int inputBoxBorderWidth) {
        if (this.inputBoxBorderWidth == inputBoxBorderWidth) {
            return;
        }
        this.inputBoxBorderWidth = inputBoxBorderWidth;
        notifyPropertyChanged(BR.inputBoxBorderWidth);
    }

    public void setInputBoxBorderColor(int inputBoxBorderColor) {
        if (this.inputBoxBorderColor == inputBoxBorderColor) {
            return;
        }
        this.inputBoxBorderColor = inputBoxBorderColor;
        notifyPropertyChanged(BR.inputBoxBorderColor);
    }

    public void setInputBoxPromptColor(int inputBoxPromptColor) {
        if (this.inputBoxPromptColor == inputBoxPromptColor) {
            return;
        }
        this.inputBoxPromptColor = inputBoxPromptColor;
        notifyPropertyChanged(BR.inputBoxPromptColor);
    }


    /*---关注相关---*/
    @Bindable
    private String followText;
    @Bindable
    private String followedText;
    @Bindable
    private Drawable followBackgroundImage;
    @Bindable
    private Drawable followedBackgroundImage;
    private BDLUserFollowListener bdlUserFollowListener;
    private CommentEditingListener commentEditingListener;

    public String getFollowText() {
        return followText;
    }

    public void setFollowText(String followText) {
        // The follow texts use the project's StringUtils.equals instead of TextUtils, but the rule
        // is the same: an equal value returns without notifying.
        if (StringUtils.equals(this.followText, followText)) {
            return;
        }
        this.followText = followText;
        notifyPropertyChanged(BR.followText);
    }

    public String getFollowedText() {
        return followedText;
    }

    public void setFollowedText(String followedText) {
        if (StringUtils.equals(this.followedText, followedText)) {
            return;
        }
        this.followedText = followedText;
        notifyPropertyChanged(BR.followedText);
    }

    public Drawable getFollowBackgroundImage() {
        return followBackgroundImage;
    }

    public void setFollowBackgroundImage(Drawable followBackgroundImage) {
        // Drawables are compared by reference, so passing the same instance is ignored, while a
        // different instance of the same image is still stored and notified.
        if (this.followBackgroundImage == followBackgroundImage) {
            return;
        }
        this.followBackgroundImage = followBackgroundImage;
        notifyPropertyChanged(BR.followBackgroundImage);
    }

    public Drawable getFollowedBackgroundImage() {
        return followedBackgroundImage;
    }

    public void setFollowedBackgroundImage(Drawable followedBackgroundImage) {
        if (this.followedBackgroundImage == followedBackgroundImage) {
            return;
        }
        this.followedBackgroundImage = followedBackgroundImage;
        notifyPropertyChanged(BR.followedBackgroundImage);
    }

    public BDLUserFollowListener getBdlUserFollowListener() {
        return bdlUserFollowListener;
    }

    /**
     * Replaces the previous listener outright, and null is accepted, which clears the slot.
     */
    public void setBdlUserFollowListener(BDLUserFollowListener bdlUserFollowListener) {
        this.bdlUserFollowListener = bdlUserFollowListener;
    }

    public CommentEditingListener getCommentEditingListener() {
        return commentEditingListener;
    }

    public void setCommentEditingListener(CommentEditingListener commentEditingListener) {
        this.commentEditingListener = commentEditingListener;
    }
}
