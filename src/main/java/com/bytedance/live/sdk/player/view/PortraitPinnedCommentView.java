/*
 * Shows the room's current pinned top comment as a card with the nickname and either text or a
 * small image, and opens a fuller view when tapped. The constructor gets the room server, the UI
 * config manager and the comment managers, registers listeners, then inflates the layout.
 * Top-comment changes arrive through onTopCommentChanged and go to setCommentModel. Changes to
 * language, font colour, card colour or translation call updateUI again with the stored model.
 * updateUI hides the card when there is no model; otherwise it fills the nickname view, the text
 * view and the PinnedCommentDialog. Tapping a text comment opens that dialog, and tapping an image
 * comment opens ImageViewerDialog on the big image.
 */
package com.bytedance.live.sdk.player.view;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bytedance.live.common.utils.KeyboardUtils;
import com.bytedance.live.common.utils.SizeUtils;
import com.bytedance.live.sdk.BR;
import com.bytedance.live.sdk.R;
import com.bytedance.live.sdk.player.CustomSettings;
import com.bytedance.live.sdk.player.TVULiveRoomServer;
import com.bytedance.live.sdk.player.dialog.ImageViewerDialog;
import com.bytedance.live.sdk.player.dialog.PinnedCommentDialog;
import com.bytedance.live.sdk.player.emoji.EmojiManager;
import com.bytedance.live.sdk.player.listener.CommentCustomizeListener;
import com.bytedance.live.sdk.player.listener.CommentDataListener;
import com.bytedance.live.sdk.player.listener.CommentDataListenerAdapter;
import com.bytedance.live.sdk.player.listener.ObservableDataListener;
import com.bytedance.live.sdk.player.listener.RedirectPageListener;
import com.bytedance.live.sdk.player.logic.CommentDataManager;
import com.bytedance.live.sdk.player.logic.LanguageManager;
import com.bytedance.live.sdk.player.logic.UIConfigManager;
import com.bytedance.live.sdk.player.model.CommentConfigModel;
import com.bytedance.live.sdk.player.model.SingleCommentModel;
import com.bytedance.live.sdk.player.model.UIConfigModel;
import com.bytedance.live.sdk.player.model.vo.RedirectInfo;
import com.bytedance.live.sdk.player.view.span.CustomTypeFaceSpan;
import com.bytedance.live.sdk.util.UIUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.Collections;
import java.util.Properties;

public class PortraitPinnedCommentView extends LinearLayout implements LanguageManager.LanguageManagerListener {
    private final CircleImageView mAvatarImageView;
    private final TextView mPinnedCommentTextView;
    private final Context mContext;
    private final CustomSettings mCustomSettings;
    /**
     * Pixel size of the content-size span. It is 15 sp unless CustomSettings supplies a nonzero
     * comment content size.
     */
    private float mCommentFontSize = SizeUtils.sp2px(15);
    private SingleCommentModel mCommentModel;
    private PinnedCommentDialog mPinnedCommentDialog;
    /**
     * Top-comment size, typeface and maximum line count. configDefaultSetting sets these first,
     * and configCustomSetting may then override them.
     */
    private float mTopCommentFontSize;
    private Typeface mTopCommentFontStyle;
    private int mTopCommentRowCount;

    /**
     * The whole card and the image view share this handler. It does nothing until a model is set.
     * It hides the soft keyboard first, then picks a dialog by content type; any other content
     * type opens nothing.
     */
    View.OnClickListener onClickListener = view -> {
        if (mCommentModel == null) {
            return;
        }
        KeyboardUtils.hideSoftInput(view);
        if (mCommentModel.getContentType() == SingleCommentModel.CONTENT_TYPE_TEXT) {
            mPinnedCommentDialog.show();
        } else if (mCommentModel.getContentType() == SingleCommentModel.CONTENT_TYPE_IMAGE) {
            // show the big image
            ImageViewerDialog dialog = new ImageViewerDialog(view.getContext(), Collections.singletonList(mCommentModel.getBigImageUrl()), 0);
            dialog.show();
        }

    };


    private ImageView contentIV;
    /**
     * Passes each top-comment change to setCommentModel, so a null model hides the card.
     */
    CommentDataListener commentDataListener = new CommentDataListenerAdapter() {
        @Override
        public void onTopCommentChanged(SingleCommentModel commentModel) {
            super.onTopCommentChanged(commentModel);
            setCommentModel(commentModel);
        }
    };
    private TextView tvNick;
    /**
     * Redraws with the stored model only when the comment font colour or the card background
     * colour changes. Other properties are ignored.
     */
    ObservableDataListener<UIConfigModel> uiListener = (model, what) -> {
        if (what == BR.commentFontColor || what == BR.commentCardBgColor) {
            updateUI(mCommentModel);
        }
    };
    /**
     * Redraws only when the translation setting changes, so the shown text follows it.
     */
    ObservableDataListener<CommentConfigModel> commentConfigListener = (model, what) -> {
        if (what == BR.commentTranslateEnable) {
            updateUI(mCommentModel);
        }
    };
    // 是否竖屏直播间
    boolean isPortraitRoom;
    TVULiveRoomServer roomServer;
    CommentDataManager commentDataManager;
    CommentConfigModel commentConfigModel;
    UIConfigManager uiConfigManager;
    UIConfigModel uiConfigModel;

    /**
     * The server, managers and listeners are obtained before inflation, so the final fields
     * mAvatarImageView and mPinnedCommentTextView are assigned afterwards. The language and
     * comment data listeners are added through registerWork() and removed on detach.
     */
    public PortraitPinnedCommentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        roomServer = TVULiveRoomServer.Holder.getServer();
        isPortraitRoom = roomServer.isPortraitLiveRoom();
        uiConfigManager = roomServer.getUiConfigManager();
        uiConfigModel = uiConfigManager.getUiConfigModel();
        commentDataManager = roomServer.getCommentDataManager();
        commentConfigModel = commentDataManager.getCommentConfigModel();
        registerWork();
        LayoutInflater.from(context).inflate(R.layout.tvu_portrait_comment_pinned_item, this);
        contentIV = findViewById(R.id.content_imageview);
        tvNick = findViewById(R.id.tv_nick);
        contentIV.setOnClickListener(onClickListener);
        mAvatarImageView = findViewById(R.id.avatar_image_view);
        mPinnedCommentTextView = findViewById(R.id.pinned_comment_text_view);
        mPinnedCommentDialog = new PinnedCommentDialog(context);
        mContext = context;
        setOnClickListener(onClickListener);
        mCustomSettings = CustomSettings.Holder.mSettings;
        // Defaults are set first. configCustomSetting overwrites only the values for which
        // CustomSettings returns a nonzero number, so a zero keeps the default.
        configDefaultSetting();
        configCustomSetting();
        // The avatar click reaches the redirect hook only when a RedirectPageListener is
        // configured and a comment is shown. It passes the COMMENT_AVATAR entrance and the current
        // model.
        if (mAvatarImageView != null) {
            mAvatarImageView.setOnClickListener(v -> {
                if (mCustomSettings.getRedirectPageListener() != null && mCommentModel != null) {

                    RedirectPageListener.invokeListener(context, new RedirectInfo(RedirectPageListener.Entrance.COMMENT_AVATAR.value, mCommentModel));
                }
            });
        }


    }

    private void configDefaultSetting() {
        // The top comment defaults to 13 sp, converted to pixels with the view's context, and to a
        // single row.
        mTopCommentFontSize = UIUtil.sp2px(mContext, 13);
        mTopCommentRowCount = 1;
    }


    /**
     * Example: a custom top-comment size of 16 replaces the 13 sp default with 16 sp in pixels,
     * while 0 keeps 13 sp. The typeface is taken as given and may be null, in which case updateUI
     * adds no typeface span.
     */
    private void configCustomSetting() {
        mTopCommentFontStyle = mCustomSettings.getTopCommentFontStyle();
        if (mCustomSettings.getTopCommentFontSize() != 0) {
            mTopCommentFontSize = UIUtil.sp2px(mContext, mCustomSettings.getTopCommentFontSize());
        }
        if (mCustomSettings.getTopCommentRowCount() != 0) {
            mTopCommentRowCount = mCustomSettings.getTopCommentRowCount();
        }
        if (mCustomSettings.getCommentContentFontSize() != 0) {
            mCommentFontSize = SizeUtils.sp2px(mCustomSettings.getCommentContentFontSize());
        }
    }

    public void setCommentModel(SingleCommentModel commentModel) {
        // Comments are compared by msgId. When the old and new models are both non-null and share
        // an id, nothing is redrawn; a null on either side always goes through updateUI.
        if (mCommentModel != null && commentModel != null && mCommentModel.getMsgId() == commentModel.getMsgId()) {
            //同一条评论，不需要更新ui
            return;
        }
        this.mCommentModel = commentModel;
        updateUI(commentModel);
    }

    private void updateUI(SingleCommentModel commentModel) {
        // A null model hides the whole card and returns before the dialog is touched, so the
        // dialog keeps its last data.
        if (commentModel == null) {
            setVisibility(GONE);
            return;
        } else {
            setVisibility(VISIBLE);
            // updateContentIV reads the mCommentModel field, not this parameter. Every caller
            // passes that field or assigns it just before the call.
            updateContentIV();
        }
        // Empty content hides only the text view. The nickname and, for image comments, the
        // thumbnail stay visible.
        if (commentModel.getContent().isEmpty()) {
            mPinnedCommentTextView.setVisibility(GONE);
        } else {
            mPinnedCommentTextView.setVisibility(VISIBLE);
        }
        // Emoji codes in the content become spans sized for the text view. The comment content
        // size span is then laid over the whole string.
        SpannableString contentS = EmojiManager.getInstance().parseEmoJi(mPinnedCommentTextView, commentModel.getContent());
        contentS.setSpan(new AbsoluteSizeSpan((int) mCommentFontSize), 0, contentS.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        // The nickname with a trailing space is built only for the dialog; tvNick gets the bare
        // nickname.
        SpannableString nicknameS = new SpannableString(String.format("%s ", commentModel.getNickname()));
        tvNick.setText(commentModel.getNickname());
        mPinnedCommentTextView.setMaxLines(mTopCommentRowCount);
        // msg copies the content with its spans. It then adds the top-comment size, the optional
        // typeface and the colour across its full length.
        SpannableStringBuilder msg = new SpannableStringBuilder(contentS);
        msg.setSpan(new AbsoluteSizeSpan((int) mTopCommentFontSize), 0, msg.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        if (mTopCommentFontStyle != null) {
            msg.setSpan(new CustomTypeFaceSpan(mTopCommentFontStyle), 0, msg.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        }

        // A nonzero top-comment colour from CustomSettings wins over the colour from the room UI
        // config; 0 means it is not set.
        int commentFontColor = uiConfigModel.getCommentFontColor();

        int topCommentFontColor = mCustomSettings.getTopCommentFontColor();
        if (topCommentFontColor != 0) {
            commentFontColor = topCommentFontColor;
        }

        msg.setSpan(new ForegroundColorSpan(commentFontColor), 0, msg.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        // The text view is given contentS, which carries the emoji and content-size spans. msg,
        // with the top-comment styling, goes to invokeOnCustomizeCommentContent together with the
        // model and the text view.
        mPinnedCommentTextView.setText(contentS);
        CommentCustomizeListener.invokeOnCustomizeCommentContent(roomServer, commentModel, msg, mPinnedCommentTextView);

        // The dialog gets the presenter flag and the unstyled nickname and content, ready for when
        // the card is tapped.
        mPinnedCommentDialog.setIsPresenter(commentModel.isPresenter());
        mPinnedCommentDialog.setData(commentModel, nicknameS, contentS);
    }

    @Override
    public void onLanguageChanged(LanguageManager.LANGUAGE language, int scene, Properties properties) {
        //切换语言时刷新
        updateUI(mCommentModel);
        // The dialog is told separately so its own texts follow the new language.
        mPinnedCommentDialog.onLanguageChanged(language, scene, properties);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Pairs with unregisterWork in onDetachedFromWindow, so a view that is detached and
        // attached again keeps receiving updates.
        registerWork();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        unregisterWork();
    }

    /**
     * Subscribes to four sources: language, top-comment data, UI config properties and comment
     * config properties. unregisterWork removes the same four objects.
     */
    private void registerWork() {
        roomServer.getLanguageManager().addListener(this);
        commentDataManager.getCommentDataObserver().addListener(commentDataListener);
        uiConfigManager.getDataObserver().addListener(uiListener);
        commentDataManager.getCommentConfigObserver().addListener(commentConfigListener);
    }

    private void unregisterWork() {
        roomServer.getLanguageManager().removeListener(this);
        commentDataManager.getCommentDataObserver().removeListener(commentDataListener);
        uiConfigManager.getDataObserver().removeListener(uiListener);
        commentDataManager.getCommentConfigObserver().removeListener(commentConfigListener);
    }


    private void updateContentIV() {
        if (mCommentModel == null) {
            return;
        }
        // Only image comments show the thumbnail, loaded from the small image URL. Any other type
        // hides the thumbnail and skips loading.
        int contentType = mCommentModel.getContentType();
        if (contentType != SingleCommentModel.CONTENT_TYPE_IMAGE
        ) {
            contentIV.setVisibility(View.GONE);
            return;
        } else {
            contentIV.setVisibility(View.VISIBLE);
        }
        UIUtil.loadImage(contentIV, mCommentModel.getSmallImageUrl());
    }
}
