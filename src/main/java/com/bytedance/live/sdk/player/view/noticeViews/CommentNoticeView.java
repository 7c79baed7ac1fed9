/*
 * Single banner that shows "user joined" and gift-comment notices one at a time. Notice callbacks
 * append AnimData entries to a queue and call notifyAnim. notifyAnim removes the head entry only
 * when no animation is running, inflates the matching layout into this view and attaches the entry
 * animation. When that animation ends, the banner is hidden, the running flag is cleared and
 * notifyAnim is called again, so the queue drains in order. Polling updates to the message switch
 * can turn join notices off, which purges them from the queue, and UI-config and language changes
 * restyle the join text.
 */
package com.bytedance.live.sdk.player.view.noticeViews;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.bytedance.live.common.utils.ServerUtil;
import com.bytedance.live.common.utils.SizeUtils;
import com.bytedance.live.common.utils.SpanUtils;
import com.bytedance.live.common.utils.StringUtils;
import com.bytedance.live.sdk.BR;
import com.bytedance.live.sdk.R;
import com.bytedance.live.sdk.player.CustomSettings;
import com.bytedance.live.sdk.player.TVULiveRoomServer;
import com.bytedance.live.sdk.player.logic.LanguageManager;
import com.bytedance.live.sdk.player.logic.UIConfigManager;
import com.bytedance.live.sdk.player.model.UIConfigModel;
import com.bytedance.live.sdk.player.model.vo.GiftCommentSendMsg;
import com.bytedance.live.sdk.player.model.vo.generate.LiveUser;
import com.bytedance.live.sdk.player.model.vo.generate.MessageSwitch;
import com.bytedance.live.sdk.util.UIUtil;

import java.util.LinkedList;
import java.util.List;
import java.util.Properties;
import java.util.concurrent.atomic.AtomicBoolean;

public class CommentNoticeView extends BaseNoticeView {

    /**
     * FIFO queue of pending banners: new entries go to the tail, notifyAnim takes them from the
     * head, and join entries are purged when join messages are disabled.
     */
    private final List<AnimData> animDataList = new LinkedList<>();
    TextView textView;
    LayoutInflater layoutInflater;
    Animator inAnim;
    int contentColor;
    int nickNameColor;
    /**
     * Starts false, so join notices are queued until a polling update reports that entry messages
     * are disabled.
     */
    boolean forbidJoinRoomMsg;
    /**
     * Only the latest joining user is kept, so every join entry renders this user at play time,
     * not the user who caused that entry to be queued.
     */
    LiveUser userInfo;
    final int animDuration = 200;
    boolean isFusionMode;
    /**
     * Set from playAnim until the animation ends or join messages are switched off; while it is
     * set, notifyAnim returns without doing anything.
     */
    private AtomicBoolean isRunning;
    private TVULiveRoomServer tvuLiveRoomServer;
    protected UIConfigManager uiConfigManager;

    public CommentNoticeView(Context context) {
        this(context, null);
    }

    public CommentNoticeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommentNoticeView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void init() {
        super.init();
        // Created here because init runs from the base constructor, before this class's own field
        // initializers.
        isRunning = new AtomicBoolean(false);
        layoutInflater = LayoutInflater.from(getContext());
        tvuLiveRoomServer = TVULiveRoomServer.Holder.getServer();
        uiConfigManager = tvuLiveRoomServer.getUiConfigManager();
        // Prepares the join layout up front and leaves the banner hidden (GONE) until an entry
        // plays.
        updateJoinRoomViewLayout();
        // Slides the view from 24dp below its place up to its resting position over animDuration
        // milliseconds.
        inAnim = ObjectAnimator.ofFloat(this, "translationY",
                new float[]{SizeUtils.dp2px(24), 0f}).setDuration(animDuration);
    }

    /**
     * Makes the banner visible, marks it as running and attaches the in-animation. The listener
     * ends the cycle: it clears the flag, hides the view and calls notifyAnim to pull the next
     * entry.
     */
    private synchronized void playAnim(AnimData animData) {
        setVisibility(VISIBLE);
        isRunning.set(true);
        Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.tvu_comment_notic_in_anim);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                isRunning.set(false);
                setVisibility(GONE);
                notifyAnim();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        setAnimation(animation);
    }


    /**
     * Replaces all children with the gift layout and fills in the sender's nickname, gift label,
     * image and count from the message extra. properties must already hold the language strings
     * when this runs.
     */
    public void updateGiftCommentView(GiftCommentSendMsg msg) {
        removeAllViews();
        UIConfigModel uiConfigModel=uiConfigManager.getUiConfigModel();
        layoutInflater.inflate(R.layout.tvu_view_gift_comment_notice, this, true);
        TextView nickNameTv = findViewById(R.id.nick_name);
        nickNameTv.setTextColor(uiConfigModel.getNickNameFontColor());
        TextView giftNameTv = findViewById(R.id.gift_name);
        ImageView giftImageIv = findViewById(R.id.gift_image);
        TextView giftCountTv = findViewById(R.id.gift_count);
        nickNameTv.setText(msg.getExtra().getUser().getNickname());
        // Label is the "gift_send" text with its first letter lowercased and every 'd' replaced by
        // 't', then a space and the gift name.
        giftNameTv.setText(StringUtils.lowerFirstLetter(properties.getProperty("gift_send")).replace("d", "t") + " " + msg.getExtra().getGiftRewardInfo().getGiftName());
        UIUtil.loadImage(giftImageIv, msg.getExtra().getGiftRewardInfo().getGiftImage());
        giftCountTv.setText(msg.getExtra().getGiftRewardInfo().getGiftCount() + "");
    }


    /**
     * Re-entry point for the queue, called both when an entry is added and when an animation ends;
     * the running check keeps two banners from playing at once.
     */
    public synchronized void notifyAnim() {

        if (isRunning.get()) {
            return;
        }

        if (animDataList.isEmpty()) {
            return;
        }
        // Removed before it plays, so a later purge of join entries never touches the banner being
        // shown.
        AnimData animData = animDataList.remove(0);
        // Join-room and gift-comment entries each fill the banner with their own layout and play.
        if (animData.type == AnimData.TYPE_USER_JOIN_COMMENT) {
            // Rebuilt each time because a gift entry may have replaced the join layout in the
            // meantime.
            updateJoinRoomViewLayout();
            updateJoinRoomText();
            playAnim(animData);
        } else if (animData.type == AnimData.TYPE_GIFT_COMMENT) {
            updateGiftCommentView(animData.giftCommentSendMsg);
            playAnim(animData);
        }
    }

    /**
     * Caches the comment and nickname colors from the UI config, re-inflates the hidden join
     * layout and styles its card background.
     */
    private synchronized void updateJoinRoomViewLayout() {
        removeAllViews();
        UIConfigModel uiConfigModel=uiConfigManager.getUiConfigModel();
        contentColor = uiConfigModel.getCommentFontColor();
        nickNameColor = uiConfigModel.getNickNameFontColor();
        isFusionMode = server.isLandLiveRoom();
        setVisibility(GONE);
        layoutInflater.inflate(R.layout.tvu_view_joinroom_notice, this, true);
        textView = findViewById(R.id.textview);

        CardView cardView = findViewById(R.id.comment_item_cv);
        // A custom color of 0 counts as unset. For example, with 0 configured, updateStyle picks
        // the tint; with any other value, that color is applied directly.
        int color = CustomSettings.Holder.mSettings.getCommentItemBgColor();
        if (cardView == null || color == 0) {
            updateStyle(cardView);
        } else {
            cardView.setCardBackgroundColor(color);
        }
    }

    private void updateStyle(CardView cardView) {
        if (cardView == null) return;
        // Portrait rooms get one fixed tint; other rooms get one of two tints chosen by
        // isLightTheme.
        if (tvuLiveRoomServer.isPortraitLiveRoom()) {
            cardView.setCardBackgroundColor(Color.parseColor("#33000000"));
        } else {
            boolean isLightTheme = uiConfigManager.getUiConfigModel().isLightTheme();
            if (isLightTheme) {
                cardView.setCardBackgroundColor(Color.parseColor("#1A000000"));
            } else {
                cardView.setCardBackgroundColor(Color.parseColor("#1AFFFFFF"));
            }
        }
    }

    /**
     * Does nothing until both a joining user and language properties exist, then writes the
     * nickname and a trailing space followed by the localized joined text, each with its own
     * color.
     */
    private synchronized void updateJoinRoomText() {
        if (userInfo == null || properties == null) {
            return;
        }
        String nameString = userInfo.getNickname() + " ";
        CustomSettings settings = CustomSettings.Holder.mSettings;
        String contentString = properties.getProperty("joined_liveroom");

        // A settings color of 0 means no custom color. For example, if
        // getJoinRoomMsgNicknameColor() returns 0, the nickname uses nickNameColor from the UI
        // config.
        int nicknameColorFinal = (settings.getJoinRoomMsgNicknameColor() == 0) ? nickNameColor : settings.getJoinRoomMsgNicknameColor();
        int contentColorFinal = (settings.getJoinRoomMsgContentColor() == 0) ? contentColor : settings.getJoinRoomMsgContentColor();

        SpanUtils.with(textView).append(nameString).setForegroundColor(nicknameColorFinal).
                append(contentString).setForegroundColor(contentColorFinal).create();
    }

    @Override
    protected void onUpdateMessageSwitch(MessageSwitch result) {
        // Acts only when the switch actually changes; turning it off drops the queued join
        // entries, cancels the banner's animation, frees the queue and hides the banner at once.
        boolean forbidJoin = !ServerUtil.is(result.getIsEntryMessageEnable());
        if (forbidJoinRoomMsg != forbidJoin) {
            forbidJoinRoomMsg = forbidJoin;
            if (forbidJoin) {
                animDataList.removeIf(animData -> animData.type == AnimData.TYPE_USER_JOIN_COMMENT);
                clearAnimation();
                // The flag is reset directly so that the next notifyAnim call, such as one for a
                // queued gift entry, is not blocked.
                isRunning.set(false);
                setVisibility(GONE);
            } else {
                // Re-enabling shows the banner again only if a user has joined before, and it
                // queues no new entry.
                if (userInfo != null) {
                    setVisibility(VISIBLE);
                }
            }
        }
    }

    @Override
    public void onDataChanged(UIConfigModel uiConfigModel, int bindId) {
        // Only the two font-color bindings affect this banner; other UI-config changes are
        // ignored.
        if (bindId == BR.nickNameFontColor || bindId == BR.commentFontColor) {
            contentColor = uiConfigModel.getCommentFontColor();
            nickNameColor = uiConfigModel.getNickNameFontColor();
            updateJoinRoomText();
        }
    }


    @Override
    public void onUserJoinNotice(LiveUser liveUser) {
        // The user is stored even while join notices are off, so the text is current once they are
        // enabled again.
        userInfo = liveUser;
        if (!forbidJoinRoomMsg) {
            AnimData animData = new AnimData(AnimData.TYPE_USER_JOIN_COMMENT);
            animData.stayAnimTime = 300;
            animDataList.add(animData);
            notifyAnim();
        }
    }

    @Override
    public void onGiftCommentNotice(GiftCommentSendMsg giftCommentSendMsg) {
        // Gift comments are dropped, not queued, while gift rewards are disabled.
        if (!giftRewardManager.getGiftRewardModel().isEnableGiftReward()) {
            return;
        }
        super.onGiftCommentNotice(giftCommentSendMsg);
        AnimData animData = new AnimData(giftCommentSendMsg);
        animData.stayAnimTime = 300;
        animDataList.add(animData);
        notifyAnim();
    }

    @Override
    public void onLanguageChanged(LanguageManager.LANGUAGE language, int languageId, Properties properties) {
        super.onLanguageChanged(language, languageId, properties);
        // Re-renders the join text in the new language; this does nothing before any user has
        // joined.
        updateJoinRoomText();
    }
}
