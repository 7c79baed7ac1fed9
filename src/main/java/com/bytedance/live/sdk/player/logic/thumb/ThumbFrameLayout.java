/*
 * Shows the thumb button and the total thumb count, and passes taps on to ThumbManager.
 * Construction pulls the managers from the live room server, registers for bus messages, language
 * changes, UI config data and count updates, and starts hidden. Polling-data messages decide
 * whether the button and count are shown and which icon is used. Count updates and language
 * changes both re-render the count text through setFormattedCount, and every visibility change is
 * also reported to the portrait bottom-view manager.
 */
package com.bytedance.live.sdk.player.logic.thumb;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bytedance.live.sdk.R;
import com.bytedance.live.sdk.player.CustomSettings;
import com.bytedance.live.sdk.player.TVULiveRoomServer;
import com.bytedance.live.sdk.player.listener.ObservableDataListener;
import com.bytedance.live.sdk.player.logic.BusHelper;
import com.bytedance.live.sdk.player.logic.LanguageManager;
import com.bytedance.live.sdk.player.logic.PortraitLiveBottomViewManager;
import com.bytedance.live.sdk.player.logic.UIConfigManager;
import com.bytedance.live.sdk.player.logic.data.MessageWrapper;
import com.bytedance.live.sdk.player.model.UIConfigModel;
import com.bytedance.live.sdk.player.model.vo.generate.ThumbUpConfig;
import com.bytedance.live.sdk.util.UIUtil;

import java.util.Locale;
import java.util.Properties;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 点赞按钮和数量FrameLayout
 */

public class ThumbFrameLayout extends FrameLayout implements LanguageManager.LanguageManagerListener {
    private TVULiveRoomServer mServer;
    private ImageView mThumbButton;
    /**
     * Latest count, seeded from ThumbManager at init and replaced by each onGetThumbCount
     * callback.
     */
    private int mThumbCount;
    private ThumbManager mThumbManager;
    private TextView mThumbCountTextView;
    private UIConfigManager mUiConfigManager;

    /**
     * Handed to ThumbManager as its target view and animated on each click.
     */
    private FrameLayout mThumbFrameLayout;
    private EventBus mEventBus;
    private OnClickListener onClickListener;
    private PortraitLiveBottomViewManager portraitLiveBottomViewManager;

    public ThumbFrameLayout(Context context) {
        super(context);
        init(context);
    }

    public ThumbFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ThumbFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        mServer = TVULiveRoomServer.Holder.getServer();
        // Unlike ThumbFlowingContainer, init does not null-check the server here, so the server
        // must exist before this view is built.
        mThumbManager = mServer.getThumbManager();
        mEventBus = mServer.getEventBus();
        mUiConfigManager = mServer.getUiConfigManager();
        portraitLiveBottomViewManager = mServer.getRoomViewUIManager()
                .getPortraitLiveBottomViewManager();
        LayoutInflater.from(getContext()).inflate(R.layout.tvu_thumb_view, this);
        mThumbCountTextView = (TextView) findViewById(R.id.tvu_thumb_total_count_textview);
        mThumbFrameLayout = (FrameLayout) findViewById(R.id.thumb_framelayout);
        mThumbButton = (ImageView) findViewById(R.id.thumb_btn);
        BusHelper.register(mEventBus, this);
        mServer.getLanguageManager().addListener(this);
        // The initial count is stored, but the text is only rendered once a count update or a
        // language change calls setFormattedCount.
        mThumbCount = mThumbManager.getThumbCount();
        mUiConfigManager.getDataObserver().addListener(uiDataListener);
        mThumbManager.addListener(new IThumbListener() {
            @Override
            public void onGetThumbCount(int count) {
                mThumbCount = count;
                setFormattedCount();
            }
        });
        mThumbManager.setTargetView(mThumbFrameLayout);
        // Kept in a field and returned by getOnClickListener, so callers can reuse the same pulse
        // animation and clickThumb call.
        onClickListener = new OnClickListener() {
            @Override
            public void onClick(View v) {
                Animator animator = AnimatorInflater.loadAnimator(ThumbFrameLayout.this.getContext(), R.animator.tvu_thumb_total_count_animtor);
                animator.setTarget(mThumbFrameLayout);
                animator.start();
                mThumbManager.clickThumb();
            }
        };
        setOnClickListener(onClickListener);
        // Hidden until a polling-data message enables thumbs; portraitLiveBottomViewManager is
        // already set, so this first GONE is reported too.
        this.setVisibility(GONE);
    }

    public OnClickListener getOnClickListener() {
        return onClickListener;
    }

    /**
     * 设置点赞数量,支持国际化
     */
    private void setFormattedCount() {

        String count = mThumbCount + "";

        // The suffix comes from the current language properties under key "w", and a suffix equal
        // to "k" switches to thousands. For example, 15000 with "k" gives 15.0k, while with
        // another suffix it is divided by 10000 and gives 1.5 plus that suffix. 1500 gives 1.5k
        // with "k" but plain 1500 otherwise, and 999 or less is always shown plain.
        String lanSuffix = mServer.getLanguageManager().getCurProperties().getProperty("w");

        if (TextUtils.isEmpty(count)) return;
        boolean isK = "k".equals(lanSuffix);
        int realWealthNumber = mThumbCount;
        if (mThumbCount > 9999) {

            float wan = (float) realWealthNumber / (isK ? 1000 : 10000);
            // Locale.CHINESE fixes '.' as the decimal separator whatever the device locale; the
            // suffix is joined into the format pattern itself.
            mThumbCountTextView.setText(String.format(Locale.CHINESE, "%.1f" + lanSuffix, wan));
        } else if (mThumbCount > 999) {
            if (isK) {
                float k = mThumbCount / 1000F;
                mThumbCountTextView.setText(String.format(Locale.CHINESE, "%.1f" + lanSuffix, k));
            } else {
                //直接显示
                mThumbCountTextView.setText(String.valueOf(mThumbCount));
            }
        } else {
            mThumbCountTextView.setText(String.valueOf(mThumbCount));
        }

    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Restores what onDetachedFromWindow removed; the isRegistered check matters because init
        // has already registered this view on the bus.
        mUiConfigManager.getDataObserver().addListener(uiDataListener);
        if (mEventBus != null && !mEventBus.isRegistered(this)) {
            BusHelper.register(mEventBus, this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The bus is registered again on the next attach, so polling messages resume after
        // reattach.
        BusHelper.unRegister(mEventBus, this);
        mUiConfigManager.getDataObserver().removeListener(uiDataListener);
    }

    @Override
    public void onLanguageChanged(LanguageManager.LANGUAGE curLanguage, int language, Properties properties) {
        // Re-renders the count because both the suffix and the choice between dividing by 1000 or
        // 10000 depend on the language properties.
        setFormattedCount();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveMessage(MessageWrapper wrapper) {
        // Only POLLING_DATA is handled, and other codes have no effect.
        switch (wrapper.mCode) {
            case POLLING_DATA: {
                // Relies on the activity response and its thumb-up config being present when
                // polling data arrives.
                ThumbUpConfig thumbUpConfig = mServer.getActivityResponse().getResult().getThumbUpConfig();
                boolean isThumbVisible = thumbUpConfig.getIsThumbUpEnable() == 1;
                boolean isTotalCountVisible = thumbUpConfig.getIsThumbUpNumberEnable() == 1;
                Drawable customThumbDrawable = CustomSettings.Holder.mSettings.getThumbIcon();
                String thumbImgUrl = thumbUpConfig.getThumbUpUrl();
                // The button shows only when thumbs are enabled (flag 1) and a URL exists, even if
                // a custom icon is set.
                if (!isThumbVisible || thumbImgUrl == null) {
                    setVisibility(GONE);
                } else {
                    setVisibility(VISIBLE);
                    if (customThumbDrawable != null) {
                        //应用层自定义的图标优先级更高
                        mThumbButton.setImageDrawable(customThumbDrawable);
                        // The count visibility update below still applies with a custom icon.
                    } else {
                        UIUtil.loadImage(mThumbButton, thumbImgUrl);
                    }
                }
                // Count visibility follows its own flag, separate from the button; INVISIBLE keeps
                // the text's space.
                if (isTotalCountVisible) {
                    mThumbCountTextView.setVisibility(VISIBLE);
                } else {
                    mThumbCountTextView.setVisibility(INVISIBLE);
                }
                break;
            }
        }
    }

    protected ObservableDataListener<UIConfigModel> uiDataListener = (key, value) -> {

    };

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        // The manager field is null until init assigns it, so any call before then skips the
        // report; after that, every change is reported under key -2.
        if (portraitLiveBottomViewManager != null) {
            portraitLiveBottomViewManager.setMap(-2, visibility);
        }
    }

}
