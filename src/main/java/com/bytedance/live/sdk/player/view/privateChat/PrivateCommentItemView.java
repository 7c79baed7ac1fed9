/*
 * Row view for one private chat message: presenter messages appear in the left card and all others
 * in the right card. The text is parsed for emoji, made clickable, optionally given links, and
 * then passed to the comment customize hook. The view binds to the server's language, comment and
 * UI config managers at construction. It refreshes when translation is toggled, when the menu
 * theme changes or when the host comment color changes. updateCommentModel sets the message and
 * rebuilds the row; listeners are added at construction and on attach, and removed on detach.
 */
package com.bytedance.live.sdk.player.view.privateChat;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import com.bytedance.live.sdk.BR;
import com.bytedance.live.sdk.R;
import com.bytedance.live.sdk.databinding.TvuPortraitPrivateCommentItemBinding;
import com.bytedance.live.sdk.player.CustomSettings;
import com.bytedance.live.sdk.player.TVULiveRoomServer;
import com.bytedance.live.sdk.player.emoji.EmojiManager;
import com.bytedance.live.sdk.player.listener.CommentCustomizeListener;
import com.bytedance.live.sdk.player.listener.ObservableDataListener;
import com.bytedance.live.sdk.player.logic.CommentDataManager;
import com.bytedance.live.sdk.player.logic.LanguageManager;
import com.bytedance.live.sdk.player.logic.UIConfigManager;
import com.bytedance.live.sdk.player.model.CommentConfigModel;
import com.bytedance.live.sdk.player.model.SingleCommentModel;
import com.bytedance.live.sdk.player.model.UIConfigModel;
import com.bytedance.live.sdk.util.PatternUtil;

import java.util.Properties;

/**
 * 左侧显示主播的私聊，右侧显示用户的私聊
 */

public class PrivateCommentItemView extends FrameLayout implements LanguageManager.LanguageManagerListener {
    protected SingleCommentModel commentModel;
    protected TvuPortraitPrivateCommentItemBinding portraitPrivateCommentItemBinding;

    protected CommentConfigModel commentConfigModel;
    protected UIConfigModel uiConfigModel;

    protected Context context;
    protected CustomSettings customSettings = CustomSettings.Holder.mSettings;
    /**
     * Points at whichever content TextView, left or right, updateAllViews chose for the current
     * message.
     */
    private TextView contentTv;



    /**
     * 各种model 和manager
     */
    protected TVULiveRoomServer server;
    protected LanguageManager languageManager;
    protected CommentDataManager commentDataManager;
    protected UIConfigManager uiConfigManager;


    /**
     * Whether the live room is portrait, read once in initData.
     */
    protected boolean portraitLiveRoom;

    public PrivateCommentItemView(Context context) {
        this(context, null);
    }

    public PrivateCommentItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        // Without a server instance neither the managers nor the binding are created.
        if (TVULiveRoomServer.Holder.getServer() == null) return;
        initData();
        initView();
    }

    /**
     * Only the timestamp color depends on the theme; the left card's colors come from
     * setHostComment.
     */
    public void updateThemeStyle(boolean isLightTheme) {
        if (isLightTheme) {
            portraitPrivateCommentItemBinding.commentTimeText.setTextColor(Color.parseColor("#BF161823"));
        } else {
            portraitPrivateCommentItemBinding.commentTimeText.setTextColor(Color.parseColor("#80FFFFFF"));
        }
    }

    public int getBackGroundColor(int id) {
        // Keeps the color's RGB and scales its alpha to 6%: an opaque host color with alpha 255
        // gives (int)(0.06 * 255) = 15, a faint tint of the same hue.
        int bgColor = Color.argb((int) (0.06f * Color.alpha(id)), Color.red(id),
                Color.green(id), Color.blue(id));
        return bgColor;
    }

    /**
     * 数据相关的控制类
     */
    private void initData() {
        server = TVULiveRoomServer.Holder.getServer();
        portraitLiveRoom = server.isPortraitLiveRoom();
        languageManager = server.getLanguageManager();
        commentDataManager = server.getCommentDataManager();
        commentConfigModel = commentDataManager.getCommentConfigModel();
        uiConfigManager = server.getUiConfigManager();
        uiConfigModel = uiConfigManager.getUiConfigModel();
        registerWork();
    }

    /**
     * 初始化View
     */
    protected void initView() {
        // Inflated without attaching so DataBindingUtil.bind can wrap the root before it is added
        // at full width and content height.
        View rootView = LayoutInflater.from(context).inflate(R.layout.tvu_portrait_private_comment_item, this, false);
        portraitPrivateCommentItemBinding = DataBindingUtil.bind(rootView);
        addView(rootView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Applies the host color at once; later changes arrive through uiConfigListener.
        setHostComment();
    }


    public void setHostComment() {
        // The host color tints only the left, presenter card: the text gets the full color and the
        // background gets its 6% alpha version.
        portraitPrivateCommentItemBinding.contentLeft.setTextColor(uiConfigModel.getHostCommentColor());
        portraitPrivateCommentItemBinding.commentItemLeftCv.setCardBackgroundColor(getBackGroundColor(uiConfigModel.getHostCommentColor()));

    }

    protected ObservableDataListener<CommentConfigModel> commentConfigListener
            = (observable, propertyId) -> {
        // Toggling translation re-renders the current message; other comment config properties are
        // ignored.
        if (propertyId == BR.commentTranslateEnable) {
            updateAllViews();
        }
    };

    protected ObservableDataListener<UIConfigModel> uiConfigListener = (model, propertyId) -> {
        if (propertyId == BR.isMenuPageLightTheme) {
            updateThemeStyle(model.isMenuPageLightTheme());
        }
        // A host color change recolors the left card without rebuilding the message text.
        if (propertyId == BR.hostCommentColor) {
            setHostComment();
        }
    };

    /**
     * 用于数据更新
     */
    public void updateCommentModel(SingleCommentModel model) {
        // Every view is rebuilt from the model each time, so a reused row shows only the new
        // message.
        this.commentModel = model;
        updateAllViews();
    }


    public void updateAllViews() {
        // Nothing is drawn until a message has been set.
        if (commentModel == null) return;
        // One card per row is made visible, chosen by isPresenter, and contentTv is switched to
        // that card's text view before any text work.
        if (commentModel.isPresenter()) {
            portraitPrivateCommentItemBinding.commentItemLeftCv.setVisibility(View.VISIBLE);
            portraitPrivateCommentItemBinding.commentItemRightCv.setVisibility(View.GONE);
            contentTv = portraitPrivateCommentItemBinding.contentLeft;
        } else {
            portraitPrivateCommentItemBinding.commentItemLeftCv.setVisibility(View.GONE);
            portraitPrivateCommentItemBinding.commentItemRightCv.setVisibility(View.VISIBLE);
            contentTv = portraitPrivateCommentItemBinding.contentRight;
        }

        // Emoji parsing takes the target TextView, so it runs only after contentTv is chosen.
        SpannableString spannableString = EmojiManager.getInstance().parseEmoJi(contentTv, commentModel.getContent());
        // Both the whole row and a span covering the full text forward clicks to the message's
        // onItemClick.
        setOnClickListener(commentModel::onItemClick);
        PatternUtil.customTextClick(spannableString, contentTv,
                0, spannableString.length(), commentModel::onItemClick);
        // Presenter messages always get link detection; audience messages get it only when
        // CustomSettings allows audience link clicks.
        if (commentModel.isPresenter() || customSettings.isAudienceCommentLinkClickable()) {
            PatternUtil.urlMatch(spannableString, contentTv);
        }
        // Spans are all added before setText, so the TextView receives the finished text.
        contentTv.setText(spannableString);

        // The customize hook receives a copy of the built text together with the TextView it was
        // set on.
        CommentCustomizeListener.invokeOnCustomizeCommentContent(server, commentModel, new SpannableStringBuilder(spannableString), contentTv);
    }


    private void registerWork() {
        // Comment config and language listeners are paired and added only when both managers
        // exist.
        if (commentDataManager != null && languageManager != null) {
            commentDataManager.getCommentConfigObserver()
                    .addListener(commentConfigListener);
            languageManager.addListener(this);
        }
        if (uiConfigManager != null) {
            uiConfigManager.getDataObserver()
                    .addListener(uiConfigListener);
        }
    }

    private void unregisterWork() {
        if (commentDataManager != null && languageManager != null) {
            commentDataManager.getCommentConfigObserver()
                    .removeListener(commentConfigListener);
            languageManager.removeListener(this);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Re-subscribes to UI config and reapplies the current theme, because the listener was
        // removed while the view was detached.
        uiConfigManager.getDataObserver()
                .addListener(uiConfigListener);
        updateThemeStyle(uiConfigModel.isMenuPageLightTheme());
        registerWork();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Detach removes the UI config listener and, through unregisterWork, the pair added by
        // registerWork.
        uiConfigManager.getDataObserver()
                .removeListener(uiConfigListener);
        unregisterWork();
    }

    @Override
    public void onLanguageChanged(LanguageManager.LANGUAGE language, int languageVersion, Properties properties) {

    }

}
