/*
 * Renders one live-room comment row: it inflates a data-bound layout, then each updateCommentModel
 * call refreshes the avatar, card background, styled nickname-plus-content text, optional image
 * thumbnail with its upload-status icon, and the like icon. Text styles come from two sources.
 * CustomSettings overrides are read once at construction into pixel-size fields. UI colors from
 * UIConfigModel are re-read into six style slots right before every text render. Listeners on
 * comment config, UI config and language are added during setup and again on attach, and removed
 * on detach. They re-render the text or the card when a relevant property changes.
 */
package com.bytedance.live.sdk.player.view.comment;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;

import com.bytedance.live.common.utils.SizeUtils;
import com.bytedance.live.common.utils.StringUtils;
import com.bytedance.live.common.utils.ToastUtil;
import com.bytedance.live.glide.ImageLoad;
import com.bytedance.live.sdk.R;
import com.bytedance.live.sdk.databinding.TvuPortraitCommentItemBinding;
import com.bytedance.live.sdk.player.CustomSettings;
import com.bytedance.live.sdk.player.TVULiveRoomServer;
import com.bytedance.live.sdk.player.dialog.ImageViewerDialog;
import com.bytedance.live.sdk.player.emoji.EmojiManager;
import com.bytedance.live.sdk.player.listener.CommentCustomizeListener;
import com.bytedance.live.sdk.player.listener.ObservableDataListener;
import com.bytedance.live.sdk.player.logic.CommentDataManager;
import com.bytedance.live.sdk.player.logic.LanguageManager;
import com.bytedance.live.sdk.player.logic.UIConfigManager;
import com.bytedance.live.sdk.player.model.BDThemeIconModel;
import com.bytedance.live.sdk.player.model.CommentConfigModel;
import com.bytedance.live.sdk.player.model.SingleCommentModel;
import com.bytedance.live.sdk.player.model.UIConfigModel;
import com.bytedance.live.sdk.player.model.vo.CommentBaseConfig;
import com.bytedance.live.sdk.player.view.span.CustomTypeFaceSpan;
import com.bytedance.live.sdk.player.view.span.TagSpan;
import com.bytedance.live.sdk.util.ImageLoadWrapper;
import com.bytedance.live.sdk.util.PatternUtil;
import com.bytedance.live.sdk.util.UIUtil;

import java.util.Collections;
import java.util.Properties;

/**
 * Everything below depends on TVULiveRoomServer.Holder holding a server at construction time;
 * without one the managers, models and views stay null and each update method returns early.
 */
public class CommentItemView extends FrameLayout implements LanguageManager.LanguageManagerListener {

    protected Context context;
    protected boolean portraitLiveRoom;
    protected LanguageManager languageManager;
    protected UIConfigManager uiConfigManager;
    protected CommentDataManager commentDataManager;
    protected TVULiveRoomServer server;
    protected CustomSettings customSettings;
    protected CommentConfigModel commentConfigModel;
    protected UIConfigModel uiConfigModel;
    /**
     * The comment currently shown; it stays null until updateCommentModel is called, and every
     * update method and guard checks it before touching views.
     */
    protected SingleCommentModel commentModel;

    /**
     * Stays null when construction is skipped because no server exists, which is why
     * updateCommentModel and the attach and detach hooks check it.
     */
    protected TvuPortraitCommentItemBinding portraitCommentItemBinding;

    protected CardView cardViewLayout;
    protected ImageView avatarIV;
    protected TextView contentTV;
    protected ImageView thumbIV;

    /**
     * Image comment views
     */
    protected LinearLayout contentImageLayout;
    protected ImageView contentIV;
    protected ImageView uploadStatusIV;

    /**
     * The six style slots are refilled by updateCommentTextConfig before each text render, so they
     * always reflect the latest UI config and settings rather than values from construction.
     */
    protected CommentBaseConfig tagConfig = new CommentBaseConfig();
    protected CommentBaseConfig nickNameConfig = new CommentBaseConfig();
    protected CommentBaseConfig sysTagConfig = new CommentBaseConfig();
    protected CommentBaseConfig hostCommentConfig = new CommentBaseConfig();
    protected CommentBaseConfig commonCommentConfig = new CommentBaseConfig();
    protected CommentBaseConfig sysCommentConfig = new CommentBaseConfig();

    public CommentItemView(Context context) {
        this(context, null);
    }

    /**
     * Both constructors end here; the early return skips initData and initView entirely, leaving
     * every view field null.
     */
    public CommentItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Assigned before the server check so customSettings is set even when the rest of the
        // setup is skipped.
        this.customSettings = CustomSettings.Holder.mSettings;
        this.context = context;
        if (TVULiveRoomServer.Holder.getServer() == null) {
            return;
        }
        initData();
        initView();
    }

    /**
     * Order matters: the managers must be fetched before registerWork, which returns without
     * registering if any of them is null.
     */
    private void initData() {
        //Data
        customSettings = CustomSettings.Holder.mSettings;
        server = TVULiveRoomServer.Holder.getServer();
        portraitLiveRoom = server.isPortraitLiveRoom();
        languageManager = server.getLanguageManager();

        //config Manager
        commentDataManager = server.getCommentDataManager();
        commentConfigModel = commentDataManager.getCommentConfigModel();

        //UI config
        uiConfigManager = server.getUiConfigManager();
        uiConfigModel = uiConfigManager.getUiConfigModel();

        // The listener fields are instance initializers, so they are already non-null here; Java
        // runs field initializers before the constructor body.
        registerWork();
        configCustomSetting();

    }

    /**
     * Only non-zero sizes and non-null typefaces replace the field defaults, and sizes are
     * converted from sp to pixels. For example, a content size of 14 replaces the 15 sp default
     * with sp2px(14); a size of 0 keeps sp2px(15).
     */
    private void configCustomSetting() {
        if (customSettings.getCommentNicknameFontSize() != 0) {
            mCommentNicknameFontSize = SizeUtils.sp2px(customSettings.getCommentNicknameFontSize());
        }

        if (customSettings.getCommentContentFontSize() != 0) {
            mCommentFontSize = SizeUtils.sp2px(customSettings.getCommentContentFontSize());
        }

        if (customSettings.getHostTagFontSize() != 0) {
            mHostTagFontSize = SizeUtils.sp2px(customSettings.getHostTagFontSize());
        }

        if (customSettings.getCommentNicknameFontStyle() != null) {
            mCommentNicknameFontStyle = customSettings.getCommentNicknameFontStyle();
        }

        if (customSettings.getCommentContentFontStyle() != null) {
            mCommentFontStyle = customSettings.getCommentContentFontStyle();
        }

        if (customSettings.getHostTagFontStyle() != null) {
            mHostTagFontStyle = customSettings.getHostTagFontStyle();
        }
    }

    /**
     * The layout is inflated with attachToRoot false so DataBindingUtil can bind the detached
     * root. It is then added once as the single child with wrap_content size.
     */
    protected void initView() {
        //inflate LayoutInflater
        LayoutInflater layoutInflater = LayoutInflater.from(context);

        //inflate comment item layout
        View rooView = layoutInflater.inflate(R.layout.tvu_portrait_comment_item, this, false);

        //bind dataBinding
        portraitCommentItemBinding = DataBindingUtil.bind(rooView);
        portraitCommentItemBinding.setCommentConfig(commentConfigModel);

        //init view
        avatarIV = portraitCommentItemBinding.avatarImageView;
        cardViewLayout = portraitCommentItemBinding.commentItemCv;
        contentTV = portraitCommentItemBinding.content;
        thumbIV = portraitCommentItemBinding.thumbBtn;

        contentImageLayout = portraitCommentItemBinding.contentImageLayout;
        contentIV = portraitCommentItemBinding.contentImageview;
        uploadStatusIV = portraitCommentItemBinding.uploadingStatusIcon;

        //add view

        addView(rooView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        // Must run after contentIV and uploadStatusIV are assigned above, otherwise the null guard
        // in setImageCLickListener skips both listeners.
        setImageCLickListener();
    }

    /**
     * The binding gets the model first so bound layout expressions see it, then each view is
     * refreshed by hand.
     */
    public void updateCommentModel(SingleCommentModel singleCommentModel) {
        commentModel = singleCommentModel;
        if (portraitCommentItemBinding != null) {
            portraitCommentItemBinding.setCommentModel(singleCommentModel);
        }
        updateAllViews();
    }

    /**
     * Each step has its own null guard, so a partially built view, for example one whose
     * construction was skipped, is handled step by step.
     */
    public void updateAllViews() {
        if (commentModel == null) {
            return;
        }
        updateAvatarIV();
        updateCardViewLayout();
        updateContentTV();
        updateContentIVAndStatusIcon();

        updateThumbedImage(thumbIV);
    }

    /**
     * The like icon is shown only for common messages while comment likes are enabled in the
     * comment config. A liked comment uses the same thumbed-up resource for both themes, while an
     * unliked one picks a black icon on light theme and a regular icon on dark.
     */
    public void updateThumbedImage(ImageView imageView) {
        if (imageView == null || commentModel == null) {
            return;
        }
        if (commentModel.getMsgType() == SingleCommentModel.MSG_TYPE_COMMON && commentConfigModel.isCommentLikeThumbEnable()) {
            imageView.setVisibility(VISIBLE);
            if (commentModel.isThumbed()) {
                setThumbIcon(imageView,
                        CustomSettings.Holder.mSettings.getCommentLikedIcon(),
                        R.drawable.tvu_comment_has_thumbed_up_icon, R.drawable.tvu_comment_has_thumbed_up_icon);
            } else {
                setThumbIcon(imageView, CustomSettings.Holder.mSettings.getCommentLikeIcon(),
                        R.drawable.tvu_comment_thumb_up_black_icon, R.drawable.tvu_comment_thumb_up_icon);
            }
        } else {
            imageView.setVisibility(GONE);
        }
    }


    // Uses the custom icons when both theme variants are set, otherwise the theme's resource
    public void setThumbIcon(ImageView imageView, BDThemeIconModel iconModel,
                             int lightThemeResId, int darkThemeResId) {
        // Custom icons are used only when both the light and dark variants are present; a model
        // with just one variant falls back to the resource ids.
        if (iconModel != null && iconModel.getLightModeIcon() != null && iconModel.getDarkModeIcon() != null) {
            if (uiConfigManager.getUiConfigModel().isLightTheme()) {
                imageView.setImageDrawable(iconModel.getLightModeIcon());
            } else {
                imageView.setImageDrawable(iconModel.getDarkModeIcon());
            }
        } else {
            if (uiConfigManager.getUiConfigModel().isLightTheme()) {
                imageView.setImageResource(lightThemeResId);
            } else {
                imageView.setImageResource(darkThemeResId);
            }
        }
    }

    /**
     * The avatar setting is read per room orientation, and system messages never show an avatar
     * whatever the setting says.
     */
    protected void updateAvatarIV() {
        if (avatarIV == null || commentModel == null) {
            return;
        }
        boolean needLandscapeShowAvatar = portraitLiveRoom ? customSettings.getPortraitCommentShouldShowAvatar()
                : customSettings.getLandscapeCommentShouldShowAvatar();
        if (commentModel.isSystemMsg() || !needLandscapeShowAvatar) {
            avatarIV.setVisibility(GONE);
        } else {
            // if the custom drawable is null or recycled, the resource is used directly
            Drawable drawable;
            int id;
            // Presenter comments use the host default avatar and host mipmap; everyone else uses
            // the regular ones.
            if (commentModel.isPresenter()) {
                drawable = CustomSettings.Holder.mSettings.getHostDefaultAvatar();
                id = R.mipmap.tvu_avatar_host;
            } else {
                drawable = CustomSettings.Holder.mSettings.getCommentDefaultAvatar();
                id = R.mipmap.tvu_avatar;
            }

            // A BitmapDrawable whose bitmap was recycled cannot be drawn, so it is dropped here
            // and the resource id is used in its place.
            if (drawable instanceof BitmapDrawable) {
                boolean isHaveRecycle = ((BitmapDrawable) drawable).getBitmap() != null && ((BitmapDrawable) drawable).getBitmap().isRecycled();
                drawable = isHaveRecycle ? null : drawable;
            }
            String avatarUrl = commentModel.getAvatarUrl();
            // Without an avatar URL the default is set directly. With a URL the same default
            // becomes the loader's placeholder while the remote image loads into avatarIV.
            if (StringUtils.isEmpty(avatarUrl)) {
                if (drawable != null) {
                    avatarIV.setImageDrawable(drawable);
                } else {
                    avatarIV.setImageResource(id);
                }
            } else {
                ImageLoad imageLoad = ImageLoadWrapper.getImageLoad(avatarUrl, avatarIV);
                if (drawable != null) {
                    imageLoad.setPlaceholderDrawable(drawable);
                } else {
                    imageLoad.setPlaceholderResId(id);
                }
                imageLoad.startLoad();
            }

            avatarIV.setVisibility(VISIBLE);
        }
    }


    /**
     * The card color comes from the UI config. A presenter comment may override it with a custom
     * host background, where 0 counts as unset, so a fully transparent black cannot be chosen as
     * an override.
     */
    protected void updateCardViewLayout() {
        if (commentModel == null || cardViewLayout == null) {
            return;
        }
        int commentCardBgColor = uiConfigModel.getCommentCardBgColor();
        if (commentModel.isPresenter()) {
            // host comments may override the card background
            if (CustomSettings.Holder.mSettings.getHostCommentBackgroundColor() != 0) {
                commentCardBgColor = CustomSettings.Holder.mSettings.getHostCommentBackgroundColor();
            }
        }
        cardViewLayout.setCardBackgroundColor(commentCardBgColor);
    }

    /**
     * Builds the text as the nickname, one space, then the emoji-parsed content. The nickname
     * keeps at most 15 characters plus "...". For a 21-character nickname, nickName becomes 18
     * characters, the space sits at index 18 and the content starts at 19, which is
     * nickName.length() + 1, the start used by every content span below.
     */
    protected void updateContentTV() {
        if (commentModel == null || contentTV == null) {
            return;
        }

        // Must come first: the spans below read the style slots that this call refills from the
        // current settings and UI config.
        updateCommentTextConfig();

        String nickName = commentModel.getNickname();
        SpannableString spContentString = EmojiManager.getInstance().parseEmoJi(contentTV, commentModel.getContent());

        if (nickName.length() > 15) {
            nickName = nickName.substring(0, 15) + "...";
        }
        String fullName = String.format("%s ", nickName);
        SpannableString spNameString = new SpannableString(fullName);
        SpannableStringBuilder builder = new SpannableStringBuilder(spNameString).append(spContentString);
        SpannableString spannableString = SpannableString.valueOf(builder);

        // The tag span draws the nickname as a badge and is configured per message kind from the
        // sysTag, tag or nickname slots; sizes passed through dp2px are in pixels.
        TagSpan msgTagWordSpan;
        if (commentModel.isSystemMsg()) {
            msgTagWordSpan = new TagSpan(sysTagConfig.fontColor, sysTagConfig.fontColor,
                    SizeUtils.dp2px(5), SizeUtils.dp2px(1), 0,
                    SizeUtils.dp2px(4), SizeUtils.dp2px(4), sysTagConfig.fontSize, contentTV.getTextSize());
            msgTagWordSpan.setStroke(true);
            msgTagWordSpan.setTypeface(sysTagConfig.fontStyle);
        } else if (commentModel.isPresenter()) {
            msgTagWordSpan = new TagSpan(tagConfig.fontColor,
                    Color.WHITE, SizeUtils.dp2px(5), SizeUtils.dp2px(1), 0,
                    SizeUtils.dp2px(4), SizeUtils.dp2px(8), tagConfig.fontSize, contentTV.getTextSize());
            msgTagWordSpan.setTypeface(tagConfig.fontStyle);
            msgTagWordSpan.setStroke(false);
        } else {
            msgTagWordSpan = new TagSpan(nickNameConfig.fontColor,
                    nickNameConfig.fontColor, SizeUtils.dp2px(3), 0, 0,
                    SizeUtils.dp2px(4), SizeUtils.dp2px(2), nickNameConfig.fontSize, contentTV.getTextSize());
        }
        // Both the whole row and the full text range forward taps to the model's onItemClick; the
        // text click is applied before the style and link spans are added.
        this.setOnClickListener(commentModel::onItemClick);
        PatternUtil.customTextClick(spannableString, contentTV, 0, spannableString.length(),
                commentModel::onItemClick);

        // Presenter branch: a badge over the nickname, the host style over the content, and links
        // in the content are always matched.
        if (commentModel.isPresenter()) {
            spannableString.setSpan(msgTagWordSpan, 0, nickName.length(),
                    Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            spannableString.setSpan(
                    new ForegroundColorSpan(hostCommentConfig.fontColor),
                    nickName.length() + 1,
                    spannableString.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            spannableString.setSpan(
                    new AbsoluteSizeSpan((int) hostCommentConfig.fontSize),
                    nickName.length() + 1, spannableString.length(),
                    Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            spannableString.setSpan(
                    new CustomTypeFaceSpan(hostCommentConfig.fontStyle),
                    nickName.length() + 1, spannableString.length(),
                    Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

            PatternUtil.urlMatch(spannableString, contentTV);
        } else if (commentModel.isSystemMsg()) {
            spannableString.setSpan(msgTagWordSpan, 0, nickName.length(),
                    Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            spannableString.setSpan(
                    new ForegroundColorSpan(sysCommentConfig.fontColor),
                    nickName.length() + 1,
                    spannableString.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

            spannableString.setSpan(
                    new CustomTypeFaceSpan(sysCommentConfig.fontStyle),
                    nickName.length() + 1, spannableString.length(),
                    Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

            spannableString.setSpan(
                    new AbsoluteSizeSpan((int) sysCommentConfig.fontSize),
                    nickName.length() + 1, spannableString.length(),
                    Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            PatternUtil.urlMatch(spannableString, contentTV);
        } else {
            // Common comments get plain styling instead: the nickname style covers the trailing
            // space too, range 0 to nickName.length() + 1, and the content style starts right
            // after it.
            spannableString.setSpan(new ForegroundColorSpan(nickNameConfig.fontColor), 0,
                    nickName.length() + 1,
                    Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

            spannableString.setSpan(
                    new AbsoluteSizeSpan((int) nickNameConfig.fontSize),
                    0, nickName.length() + 1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

            spannableString.setSpan(
                    new CustomTypeFaceSpan(nickNameConfig.fontStyle),
                    0, nickName.length() + 1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

            //color size over
            spannableString.setSpan(
                    new ForegroundColorSpan(commonCommentConfig.fontColor),
                    nickName.length() + 1,
                    spannableString.length(),
                    Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

            spannableString.setSpan(
                    new AbsoluteSizeSpan((int) commonCommentConfig.fontSize),
                    nickName.length() + 1, spannableString.length(),
                    Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

            spannableString.setSpan(
                    new CustomTypeFaceSpan(commonCommentConfig.fontStyle),
                    nickName.length() + 1, spannableString.length(),
                    Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

            // Links in audience comments become clickable only when the custom setting allows it.
            if (customSettings.isAudienceCommentLinkClickable()) {
                PatternUtil.urlMatch(spannableString, contentTV);
            }
        }
        // Nickname taps are wired only for non-system messages and only when a redirect listener
        // is set in the custom settings.
        if (!commentModel.isSystemMsg() && customSettings.getRedirectPageListener() != null) {
            PatternUtil.nickNameMatch(spannableString, nickName, commentModel, contentTV);
        }

        // The line limit is applied only in portrait rooms and only when the setting is non-zero.
        if (portraitLiveRoom && customSettings.getPortraitCommentLineCount() != 0) {
            contentTV.setMaxLines(customSettings.getPortraitCommentLineCount());
        }
        contentTV.setText(spannableString);
        // The customize hook receives a new SpannableStringBuilder built from the styled text,
        // after that text has already been set on contentTV.
        CommentCustomizeListener.invokeOnCustomizeCommentContent(server, commentModel, new SpannableStringBuilder(spannableString), contentTV);
    }


    /**
     * The image block is shown only for image content. A bad upload shows a broken-image icon
     * instead of loading the small image URL.
     */
    protected void updateContentIVAndStatusIcon() {
        if (commentModel == null || contentImageLayout == null) {
            return;
        }
        if (commentModel.getContentType() != SingleCommentModel.CONTENT_TYPE_IMAGE) {
            contentImageLayout.setVisibility(View.GONE);
        } else {
            contentImageLayout.setVisibility(View.VISIBLE);
            if (commentModel.getLocalUploadStatus() == SingleCommentModel.UPLOAD_STATUS_BAD) {
                contentIV.setImageResource(R.drawable.tvu_svg_bad_image);
            } else {
                UIUtil.loadImage(contentIV, commentModel.getSmallImageUrl());
            }

            // The status icon is hidden for no-upload and success states. Uploading shows a
            // spinning loading icon, and any other state stops the spin and shows the failure
            // icon.
            if (commentModel.getLocalUploadStatus() == SingleCommentModel.UPLOAD_STATUS_NONE
                    || commentModel.getLocalUploadStatus() == SingleCommentModel.UPLOAD_STATUS_SUCCESS) {
                uploadStatusIV.setVisibility(GONE);
            } else {
                uploadStatusIV.setVisibility(VISIBLE);
                if (commentModel.getLocalUploadStatus() == SingleCommentModel.UPLOAD_STATUS_UPLOADING) {
                    uploadStatusIV.setImageResource(R.drawable.tvu_svg_loading_icon);
                    UIUtil.startRotateAnim(uploadStatusIV);
                } else {
                    uploadStatusIV.clearAnimation();
                    uploadStatusIV.setImageResource(R.drawable.tvu_svg_upload_fail_icon);
                    // upload fail || upload bad image
                }
            }
        }
    }

    /**
     * Both listeners read commentModel when tapped, not when set, so they follow whichever model
     * is bound at that moment.
     */
    protected void setImageCLickListener() {
        if (contentIV == null || uploadStatusIV == null) {
            return;
        }

        // Bad uploads do not open the viewer; otherwise the viewer opens on a one-item list
        // holding the big image URL, at index 0.
        contentIV.setOnClickListener(v -> {
            if (commentModel.getLocalUploadStatus() == SingleCommentModel.UPLOAD_STATUS_BAD) {
                return;
            }
            ImageViewerDialog imageViewerDialog = new ImageViewerDialog(v.getContext(), Collections.singletonList(commentModel.getBigImageUrl()), 0);
            imageViewerDialog.show();
        });

        // Tapping the status icon shows the localized "send_image_fail" text only for failed or
        // bad uploads; taps in other states do nothing.
        uploadStatusIV.setOnClickListener(v -> {
            if (commentModel.getLocalUploadStatus() == SingleCommentModel.UPLOAD_STATUS_FAIL
                    || commentModel.getLocalUploadStatus() == SingleCommentModel.UPLOAD_STATUS_BAD) {
                ToastUtil.displayToast(languageManager.getCurProperties().getProperty("send_image_fail"));
            }
        });
    }


    /**
     * Hook run after every UI config change; a theme switch swaps the like icon between its light
     * and dark variants.
     */
    protected void onUIConfigChanged(int propertyId) {
        if (propertyId == com.bytedance.live.sdk.BR.isLightTheme) {
            updateThumbedImage(thumbIV);
        }
    }


    /**
     * Toggling comment translation re-renders the text.
     */
    protected ObservableDataListener<CommentConfigModel> commentConfigListener = (data, propertyId) -> {
        if (propertyId == com.bytedance.live.sdk.BR.commentTranslateEnable) {
            updateContentTV();
        }
    };

    /**
     * Any of the four color properties re-renders both the card and the text; every property,
     * matching or not, is then passed to onUIConfigChanged.
     */
    protected ObservableDataListener<UIConfigModel> uiConfigListener = (data, propertyId) -> {
        if (propertyId == com.bytedance.live.sdk.BR.commentFontColor
                || propertyId == com.bytedance.live.sdk.BR.nickNameFontColor
                || propertyId == com.bytedance.live.sdk.BR.hostCommentColor
                || propertyId == com.bytedance.live.sdk.BR.commentCardBgColor) {
            updateCardViewLayout();
            updateContentTV();
        }
        onUIConfigChanged(propertyId);
    };

    // Listens to comment config, UI config and language changes
    private void registerWork() {
        if (commentDataManager == null || uiConfigManager == null || languageManager == null) {
            return;
        }
        commentDataManager.getCommentConfigObserver().addListener(commentConfigListener);

        uiConfigManager.getDataObserver().addListener(uiConfigListener);

        languageManager.addListener(this);
    }

    /**
     * Removes the same three listeners that registerWork adds, with the same null guard.
     */
    private void unregisterWork() {
        if (commentDataManager == null || uiConfigManager == null || languageManager == null) {
            return;
        }
        commentDataManager.getCommentConfigObserver().removeListener(commentConfigListener);

        uiConfigManager.getDataObserver().removeListener(uiConfigListener);

        languageManager.removeListener(this);
    }

    /**
     * These defaults are set by field initializers before the constructor body runs, so
     * configCustomSetting's overrides are not undone. The nickname typeface starts null and stays
     * null unless a custom style is set.
     */
    private Typeface mCommentNicknameFontStyle;
    private float mCommentNicknameFontSize = SizeUtils.sp2px(15);

    private float mHostTagFontSize = SizeUtils.sp2px(12);

    private float mCommentFontSize = SizeUtils.sp2px(15);

    private Typeface mHostTagFontStyle = Typeface.DEFAULT;
    private Typeface mCommentFontStyle = Typeface.DEFAULT;

    /**
     * Null means unset here: a configured value wins, otherwise the fallback is used.
     */
    private <T> T ifFirstNullThenSecond(T first, T second) {
        return first == null ? second : first;
    }

    /**
     * Zero means unset for sizes and colors; for example, ifFirstZeroThenSecond(0f, 45f) returns
     * 45f and ifFirstZeroThenSecond(30f, 45f) returns 30f.
     */
    private float ifFirstZeroThenSecond(float first, float second) {
        return first == 0 ? second : first;
    }

    private int ifFirstZeroThenSecond(int first, int second) {
        return first == 0 ? second : first;
    }

    /**
     * Order matters: the tag slot and the common-comment slot must be filled before the system
     * slots, which fall back to their values.
     */
    private void updateCommentTextConfig() {
        if (commentModel == null) {
            return;
        }

        int defaultCommentFontColor = uiConfigModel.getCommentFontColor();
        // System messages use the custom welcome-message color when it is non-zero, and this color
        // also feeds the common-comment slot below.
        if (commentModel.isSystemMsg()) {
            defaultCommentFontColor = ifFirstZeroThenSecond(CustomSettings.Holder.mSettings.getWelcomeMsgFontColor(), defaultCommentFontColor);
        }

        //comment Nickname 
        nickNameConfig.update(uiConfigModel.getNickNameFontColor(), mCommentNicknameFontSize, mCommentNicknameFontStyle);

        //host Comment content
        hostCommentConfig.update(uiConfigModel.getHostCommentColor(),
                ifFirstZeroThenSecond(SizeUtils.dp2px(CustomSettings.Holder.mSettings.getHostCommentFontSize()), mCommentFontSize),
                CustomSettings.Holder.mSettings.getHostCommentFontStyle());

        //comment content
        commonCommentConfig.update(defaultCommentFontColor, mCommentFontSize, mCommentFontStyle);

        //tag config
        tagConfig.update(mHostTagFontSize, mHostTagFontStyle);
        // The host tag color falls back to the host comment color when no custom color is set.
        tagConfig.fontColor = ifFirstZeroThenSecond(CustomSettings.Holder.mSettings.getHostTagFontColor(), hostCommentConfig.fontColor);

        //sysTag
        sysTagConfig.fontStyle = ifFirstNullThenSecond(CustomSettings.Holder.mSettings.getSystemCommentTagFontStyle(), commonCommentConfig.fontStyle);
        // The system tag size falls back to the host tag size, so tagConfig.update above must
        // already have run.
        sysTagConfig.fontSize = ifFirstZeroThenSecond(SizeUtils.dp2px(CustomSettings.Holder.mSettings.getSystemCommentTagFontSize()), tagConfig.fontSize);
        sysTagConfig.fontColor = ifFirstZeroThenSecond(CustomSettings.Holder.mSettings.getSystemCommentTagFontColor(), commonCommentConfig.fontColor);
        //sys comment content
        sysCommentConfig.fontColor = ifFirstZeroThenSecond(CustomSettings.Holder.mSettings.getSystemCommentColor(), commonCommentConfig.fontColor);
        sysCommentConfig.fontStyle = ifFirstNullThenSecond(CustomSettings.Holder.mSettings.getSystemCommentFontStyle(), commonCommentConfig.fontStyle);
        sysCommentConfig.fontSize = ifFirstZeroThenSecond(SizeUtils.dp2px(CustomSettings.Holder.mSettings.getSystemCommentFontSize()), mCommentFontSize);

    }

    /**
     * Listeners are added again on attach because detach removes them. A spinner is restarted only
     * while uploading and when no animation is attached, so a running one is not restarted.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        registerWork();

        if (uploadStatusIV != null && commentModel != null) {
            if (commentModel.getLocalUploadStatus() == SingleCommentModel.UPLOAD_STATUS_UPLOADING
                    && uploadStatusIV.getAnimation() == null) {
                uploadStatusIV.setImageResource(R.drawable.tvu_svg_loading_icon);
                UIUtil.startRotateAnim(uploadStatusIV);
            }
        }
        if (portraitCommentItemBinding != null) {
            // Rebinds the model because onDetachedFromWindow cleared it from the binding.
            portraitCommentItemBinding.setCommentModel(commentModel);
        }
    }

    /**
     * Detaching removes the three listeners and clears the binding's model, while commentModel
     * itself is kept so a later attach can restore it.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        unregisterWork();
        if (portraitCommentItemBinding != null) {
            portraitCommentItemBinding.setCommentModel(null);
        }
    }

    /**
     * A language change only re-renders the text; the card, avatar and image views are left as
     * they are.
     */
    @Override
    public void onLanguageChanged(LanguageManager.LANGUAGE language, int version, Properties properties) {
        updateContentTV();
    }
}
