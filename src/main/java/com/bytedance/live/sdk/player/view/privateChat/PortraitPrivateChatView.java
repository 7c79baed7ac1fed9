/*
 * Bottom sheet for the portrait private chat: a container that dims the screen behind a white
 * rounded panel sized to 60% of the display height, with the chat page's message list inside.
 * showSelf and hideSelf slide the panel in and out with translationY animators. Their update
 * listeners fade the black backdrop in step with the slide, and the hide animator sets the view
 * GONE when it ends or is cancelled. A private-chat listener refreshes the title on every config
 * change and closes the panel when the config carries menu id 0. adaptKeyBoard lifts the panel
 * above the soft keyboard.
 */
package com.bytedance.live.sdk.player.view.privateChat;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.ColorUtils;

import com.bytedance.live.common.utils.SizeUtils;
import com.bytedance.live.sdk.R;
import com.bytedance.live.sdk.player.listener.PrivateChatListenerAdapter;
import com.bytedance.live.sdk.player.logic.LanguageManager;
import com.bytedance.live.sdk.player.logic.MenuDataManager;
import com.bytedance.live.sdk.player.logic.PrivateChatManager;
import com.bytedance.live.sdk.player.model.vo.generate.PrivateChatConfig;
import com.bytedance.live.sdk.player.view.menu.BaseMenuPageView;
import com.bytedance.live.sdk.util.UIUtil;
import com.ss.ttvideoengine.utils.ScreenUtils;

import java.util.Properties;

public class PortraitPrivateChatView extends BaseMenuPageView {

    PrivateChatMsgListView chatMsgListView;
    PrivateChatManager privateChatManager;
    LinearLayout rootView;
    TextView titleTV;
    MenuDataManager menuDataManager;
    ImageView closeImage;
    String title = "";
    /**
     * Screen height in pixels, captured once at construction; the panel height is derived from it.
     */
    private int displayHeight;
    ObjectAnimator showAnim;
    /**
     * Peak backdrop opacity as a fraction; when the show animation completes the dim reaches about
     * 0.6 * 255 = 153.
     */
    float alphaValue = 0.6f;
    ObjectAnimator hideAnim;
    int customHeight = 0;

    public PortraitPrivateChatView(Context context) {
        this(context, null);
    }

    public PortraitPrivateChatView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Read before init() because init sizes the panel from it.
        displayHeight = getContext().getResources().getDisplayMetrics().heightPixels;
        init();
    }

    private void init() {
        LayoutInflater.from(context).inflate(R.layout.tvu_view_portrait_private_chat, this);

        rootView = (LinearLayout) findViewById(R.id.rootView);

        // Example: a 2000 px tall display gives a 1200 px panel, and bottom gravity pins it to the
        // lower edge of this container.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, (int) (displayHeight * 0.6f));
        params.gravity = Gravity.BOTTOM;
        rootView.setLayoutParams(params);

        PrivateChatPageView privateMsgView = findViewById(R.id.private_chat_page_view);
        // The message list is reached through the page view's getter and is kept so adaptKeyBoard
        // can scroll it.
        chatMsgListView = ((PrivateChatPageView) privateMsgView.findViewById(R.id.private_chat_page_view)).getPrivateChatMsgListView();
        chatMsgListView.getCustomClassicsHeader().setAccentColor(
                ContextCompat.getColor(context, R.color.tvu_black_60));
        titleTV = (TextView) findViewById(R.id.title_tv);
        closeImage = (ImageView) findViewById(R.id.image_close);
        UIUtil.setViewBackground(rootView, Color.WHITE, SizeUtils.dp2px(12), false);

        // Starts hidden; only showAnim's start listener makes it visible.
        setVisibility(View.GONE);
        initAnims();

        // A click on this container itself runs the same guarded hide as the close icon.
        setOnClickListener((view) -> hideSelf());
        closeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideSelf();
            }
        });

        // server comes from BaseMenuPageView and is dereferenced here, so it must already be set
        // when init runs from the constructor.
        menuDataManager = server.getMenuDataManager();
        privateChatManager = server.getPrivateChatManager();
        privateChatManager.getObserver().addListener(new PrivateChatListenerAdapter() {
            @Override
            public void onPrivateChatConfigChanged(PrivateChatConfig privateChatConfig) {
                super.onPrivateChatConfigChanged(privateChatConfig);
                // The title is re-read from the menu page model on every config change, then
                // translated by updateTitleTV.
                title = menuDataManager.getMenuPageModel().getTitleStr(8);
                updateTitleTV();
                // Menu id 0 closes an open panel; hideSelf ignores the call when the panel is
                // already hidden.
                if (privateChatConfig.getMenuId() == 0) {
                    hideSelf();
                }
            }
        });
    }

    private void initAnims() {
        // Both animators move only rootView, between a full screen height below and its laid-out
        // position, so the dimmed container stays in place while the panel slides.
        showAnim = ObjectAnimator.ofFloat(rootView,
                "translationY", ScreenUtils.getScreenHeight(), 0F);
        showAnim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                // Visibility is turned on at the start rather than the end so the slide-in can be
                // seen.
                setVisibility(VISIBLE);
            }
        });
        // Backdrop alpha follows the animated fraction: at fraction 0.5 it is (int)(0.5 * 0.6 *
        // 255) = 76.
        showAnim.addUpdateListener(animation -> setBackgroundColor(ColorUtils.setAlphaComponent(Color.BLACK,
                (int) (animation.getAnimatedFraction() * alphaValue * 255))));
        hideAnim = ObjectAnimator.ofFloat(rootView,
                "translationY", 0F, ScreenUtils.getScreenHeight());
        hideAnim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                setVisibility(GONE);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                super.onAnimationCancel(animation);
                // A cancelled hide also ends with the container GONE.
                setVisibility(GONE);
            }
        });
        // Mirror of the show fade, running from the peak alpha back down to 0 as the panel leaves.
        hideAnim.addUpdateListener(animation -> setBackgroundColor(ColorUtils.setAlphaComponent(Color.BLACK,
                (int) ((1 - animation.getAnimatedFraction()) * alphaValue * 255))));
    }

    private void updateTitleTV() {
        // title is passed through LanguageManager.getLanguageString before display, which is why
        // this also runs on language changes.
        titleTV.setText(LanguageManager.getLanguageString(title));
    }

    public ImageView getCloseImage() {
        return closeImage;
    }

    public void showSelf() {
        // Clears any backdrop left from an earlier run; the show update listener then sets it
        // again, starting from transparent.
        setBackground(null);
        showAnim.start();
    }

    public void hideSelf() {
        // No-op when the view is already GONE or a hide is running, so repeated taps or config
        // events do not restart the slide-out.
        if (getVisibility() != GONE) {
            if (!hideAnim.isRunning()) {
                hideAnim.start();
            }
        }
    }

    public void adaptKeyBoard(int keyboardHeight) {
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) rootView.getLayoutParams();
        // A closed keyboard applies the zero margin at once; an open one only records the margin
        // on the live params object and applies it after 300 ms.
        if (keyboardHeight == 0) {
            layoutParams.bottomMargin = 0;
            rootView.setLayoutParams(layoutParams);
        } else {
            layoutParams.bottomMargin = keyboardHeight;
            // 开始滚动的时候，不需要reset布局，只需要reset底部距离，这样才能看到动画
            rootView.postDelayed(() -> {
                // reset布局，实现键盘顶起的效果
                rootView.setLayoutParams(layoutParams);
            }, 300);
            // Keeps the newest message in view once the panel is lifted.
            chatMsgListView.scrollToBottom();
        }
    }

    @Override
    public void onLanguageChanged(LanguageManager.LANGUAGE language, int languageVersion, Properties properties) {
        super.onLanguageChanged(language, languageVersion, properties);
        // Re-translates the title into the new language.
        updateTitleTV();
    }

}
