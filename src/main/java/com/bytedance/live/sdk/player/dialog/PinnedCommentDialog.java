/*
 * Shows a bottom sheet with a pinned comment: the author's nickname, the comment text with emoji,
 * link and nickname spans, and a localized title. Defaults are set first, and custom settings
 * override any that are non-zero or non-null. setData stores the comment, and each onStart sizes
 * the window, applies the light or dark palette and rebuilds the comment text from the stored
 * data. A custom background or font colour always wins over the theme palette.
 */
package com.bytedance.live.sdk.player.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bytedance.live.sdk.R;
import com.bytedance.live.sdk.player.CustomSettings;
import com.bytedance.live.sdk.player.emoji.EmojiManager;
import com.bytedance.live.sdk.player.listener.CommentCustomizeListener;
import com.bytedance.live.sdk.player.logic.LanguageManager;
import com.bytedance.live.sdk.player.model.SingleCommentModel;
import com.bytedance.live.sdk.player.view.span.CustomTypeFaceSpan;
import com.bytedance.live.sdk.util.PatternUtil;
import com.bytedance.live.sdk.util.UIUtil;

import java.util.Properties;

public class PinnedCommentDialog extends BaseDialog implements LanguageManager.LanguageManagerListener {

    private View mRootView;
    private GradientDrawable drawable;
    private TextView tvNick;
    private TextView mDialogDescription;
    private TextView commentTextView;
    /**
     * Nickname colour from the current palette, written by setThemeStyle and read by
     * setCommentTextView.
     */
    private int nickNameColor;
    private String mPinnedContentText;
    private boolean mIsPresenter; //是否为主播

    private SingleCommentModel commentModel;
    private SpannableString mContent, mNikiName;
    /**
     * Zero means no custom background, so setThemeStyle falls back to the palette colour.
     */
    private int customBGColor;                              // 自定义弹窗背景色
    private int mTopCommentDialogHeight;                    // 自定义弹窗高度
    private int mTopCommentDialogFontSize;                  // 自定义弹窗里面文本字体大小
    /**
     * Zero means no custom colour, so the theme's content colour is used instead of a span.
     */
    private int mTopCommentDialogFontColor;                 // 自定义弹窗里面文本颜色
    private Typeface mTopCommentDialogFontStyle;            // 自定义弹窗里面文本字体样式
    private Drawable mTopCommentDialogCloseIcon;            // 自定义弹窗关闭按钮图标

    public PinnedCommentDialog(Context context) {
        super(context, R.style.TvuLiveBottomDialog);
        settings = CustomSettings.Holder.mSettings;
        mPinnedContentText = LanguageManager.getInstance().getI18nString("pinned_content");
        configDefaultSetting();
        configCustomSetting();
        // Empty placeholders let setCommentTextView run safely if the dialog is shown before
        // setData.
        mNikiName = new SpannableString("");
        mContent = new SpannableString("");
    }

    private void configDefaultSetting() {
        // Default sizes are converted to pixels here: 400dp for the window height and 14sp for the
        // AbsoluteSizeSpan, which takes pixels.
        mTopCommentDialogHeight = (int) UIUtil.dip2px(getContext(), 400);
        mTopCommentDialogFontSize = (int) UIUtil.sp2px(getContext(), 14);
    }

    private void configCustomSetting() {
        // A zero setting means unset and leaves the default from configDefaultSetting, so this
        // must run after it.
        if (settings.getTopCommentDialogHeight() != 0) {
            mTopCommentDialogHeight = (int) UIUtil.dip2px(getContext(), settings.getTopCommentDialogHeight());
        }
        if (settings.getTopCommentDialogFontSize() != 0) {
            mTopCommentDialogFontSize = (int) UIUtil.sp2px(getContext(), settings.getTopCommentDialogFontSize());
        }
        if (settings.getTopCommentDialogFontColor() != 0) {
            mTopCommentDialogFontColor = settings.getTopCommentDialogFontColor();
        }
        if (settings.getTopCommentDialogBgColor() != 0) {
            customBGColor = CustomSettings.Holder.mSettings.getTopCommentDialogBgColor();
        }
        mTopCommentDialogFontStyle = settings.getTopCommentDialogFontStyle();
        mTopCommentDialogCloseIcon = settings.getTopCommentDialogCloseIcon();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mRootView = View.inflate(getContext(), R.layout.tvu_portrait_pinned_comment_dialog, null);
        setContentView(mRootView);
        findViewById(R.id.exit_btn).setOnClickListener(view -> dismiss());
        tvNick = findViewById(R.id.tv_nick);
        mDialogDescription = findViewById(R.id.dialog_description);
        commentTextView = findViewById(R.id.comment_text_view);
        // 配置标题对齐方式
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mDialogDescription.getLayoutParams();
        // The title is aligned to the start edge or centred horizontally, depending on the custom
        // setting.
        layoutParams.gravity = CustomSettings.Holder.mSettings.isTopCommentDialogTitleAtStart() ? Gravity.START : Gravity.CENTER_HORIZONTAL;
        mDialogDescription.setLayoutParams(layoutParams);
    }

    public void setDialogBgColor(int color) {
        // Needs onCreate to have run and the root layout's background to be a GradientDrawable;
        // that drawable is recoloured in place.
        drawable = (GradientDrawable) mRootView.getBackground();
        drawable.setColor(color);
        mRootView.setBackground(drawable);
    }

    @Override
    public void onLightModeChanged(boolean isLightTheme) {
        super.onLightModeChanged(isLightTheme);
        upDateStyle();
    }

    @SuppressLint("ResourceAsColor")
    public void upDateStyle() {
        if (uiConfigManager.getUiConfigModel().isLightTheme()) {
            // Arguments are background, content, title and nickname colours; the light nickname
            // colour is black at about 90% alpha.
            setThemeStyle(Color.parseColor("#FFFFFF"), Color.parseColor("#FF757575"), Color.parseColor("#282F38"), 0xE6000000);
        } else {
            setThemeStyle(Color.parseColor("#26262a"), Color.parseColor("#99FFFFFF"), Color.parseColor("#FFFFFF"), Color.parseColor("#FFFFFF"));
        }
        setCommentTextView();
    }

    @SuppressLint("ResourceAsColor")
    public void setThemeStyle(int BGColor, int contentColor, int title, int nickNameColor) {
        // A non-zero custom background replaces the theme colour passed in.
        BGColor = customBGColor != 0 ? customBGColor : BGColor;
        setDialogBgColor(BGColor);
        // With a custom font colour set, the content colour comes from a ForegroundColorSpan in
        // setCommentTextView, so the view colour is left alone.
        if (mTopCommentDialogFontColor == 0) {
            commentTextView.setTextColor(contentColor);
        }
        mDialogDescription.setTextColor(title);
        this.nickNameColor = nickNameColor;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The window is sized on every start so the custom height and current screen width take
        // effect each time the dialog is shown.
        configDialogStyle(this);
        upDateStyle();
        setCommentTextView();
        mDialogDescription.setText(mPinnedContentText);
    }

    @SuppressLint("ClickableViewAccessibility")
    public void setCommentTextView() {
        tvNick.setText(mNikiName);
        tvNick.setTextColor(nickNameColor);
        // Converting to a plain string drops any spans on the stored content; emoji parsing then
        // builds a fresh SpannableString.
        StringBuilder stringBuilder = new StringBuilder(mContent);
        SpannableString spannableString = EmojiManager.getInstance().parseEmoJi(commentTextView, stringBuilder.toString());

        // 设置内容文本大小和颜色
        spannableString.setSpan(new AbsoluteSizeSpan(mTopCommentDialogFontSize), 0, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        if (mTopCommentDialogFontStyle != null) {
            spannableString.setSpan(new CustomTypeFaceSpan(mTopCommentDialogFontStyle), 0, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if (mTopCommentDialogFontColor != 0) {
            spannableString.setSpan(new ForegroundColorSpan(mTopCommentDialogFontColor), 0, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        // 设置关闭按钮图标
        if (mTopCommentDialogCloseIcon != null) {
            ImageView closeButton = findViewById(R.id.exit_btn);
            closeButton.setImageDrawable(mTopCommentDialogCloseIcon);
        }

        // URLs become clickable for the presenter, or for the audience only when the custom
        // setting allows it.
        if (mIsPresenter || CustomSettings.Holder.mSettings.isAudienceCommentLinkClickable()) {
            PatternUtil.urlMatch(spannableString, commentTextView);
        }
        // Nickname matching needs both a redirect listener and a comment model, which is null
        // until setData is called.
        if (settings.getRedirectPageListener() != null && commentModel != null) {
            PatternUtil.nickNameMatch(spannableString, mNikiName.toString(), commentModel, commentTextView);
        }
        // A highlight colour of 0 is fully transparent, so tapping a clickable span leaves no
        // coloured highlight.
        commentTextView.setHighlightColor(0);
        commentTextView.setText(spannableString);
        // The customize listener receives a new builder made from the final spanned text, along
        // with the room server, the model and the target view.
        CommentCustomizeListener.invokeOnCustomizeCommentContent(roomServer, commentModel, new SpannableStringBuilder(spannableString), commentTextView);
    }

    private void configDialogStyle(Dialog dialog) {
        Window window = dialog.getWindow();
        // The window sits at the bottom with a transparent background, so the root layout's
        // rounded drawable shows; its width is the full screen width in pixels.
        window.setGravity(Gravity.BOTTOM);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams params = window.getAttributes();
        params.x = 0;
        params.y = 0;
        params.width = getContext().getResources().getDisplayMetrics().widthPixels;

        // 设置自定义高度
        params.height = mTopCommentDialogHeight;
        window.setAttributes(params);
    }

    /**
     * Only stores the data; the views are refreshed on the next onStart, or when upDateStyle runs.
     */
    public void setData(SingleCommentModel singleCommentModel, SpannableString nickName, SpannableString content) {
        commentModel = singleCommentModel;
        mNikiName = nickName;
        mContent = content;
    }

    public void setIsPresenter(boolean isPresenter) {
        this.mIsPresenter = isPresenter;
    }

    @Override
    public void onLanguageChanged(LanguageManager.LANGUAGE language, int version, Properties properties) {
        mPinnedContentText = properties.getProperty("pinned_content");
        // The view exists only after onCreate; before that the stored text is applied in onStart.
        if (mDialogDescription != null) {
            mDialogDescription.setText(mPinnedContentText);
        }
    }
}
