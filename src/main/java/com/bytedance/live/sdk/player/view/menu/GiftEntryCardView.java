/*
 * A gift entry button that starts hidden and, on click, opens the gift reward flow after a login
 * check. While attached it listens on the room event bus. On each polling message it shows itself
 * when gift reward is enabled both in the custom settings and in the activity's basic info, and
 * playback is not in the FORE_SHOW state; otherwise it hides itself. It mirrors that choice into
 * the gift reward model, and every visibility change is also reported to the portrait bottom view
 * manager.
 */
package com.bytedance.live.sdk.player.view.menu;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bytedance.live.common.utils.ServerUtil;
import com.bytedance.live.sdk.R;
import com.bytedance.live.sdk.player.CustomSettings;
import com.bytedance.live.sdk.player.TVULiveRoomServer;
import com.bytedance.live.sdk.player.logic.BusHelper;
import com.bytedance.live.sdk.player.logic.GiftReward.GiftRewardManager;
import com.bytedance.live.sdk.player.logic.PortraitLiveBottomViewManager;
import com.bytedance.live.sdk.player.logic.data.MessageWrapper;
import com.bytedance.live.sdk.player.model.FusionPlayerModel;

import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GiftEntryCardView extends FrameLayout {
    private PortraitLiveBottomViewManager portraitLiveBottomViewManager;
    private EventBus mEventBus;

    private final Context context;
    TVULiveRoomServer roomServer;
    private CustomSettings mSettings;
    private GiftRewardManager giftRewardManager;
    private ImageView mGiftImage;
    private OnClickListener onClickListener;

    private View layoutInflater;

    public GiftEntryCardView(Context context) {
        this(context, null);
    }

    public GiftEntryCardView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GiftEntryCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        init();
    }

    /**
     * The managers are read from the server before setVisibility(GONE) below, so the override can
     * already report the hidden state.
     */
    public void init() {
        roomServer = TVULiveRoomServer.Holder.getServer();
        mSettings = CustomSettings.Holder.mSettings;
        giftRewardManager = roomServer.getGiftRewardManager();
        portraitLiveBottomViewManager = roomServer.getRoomViewUIManager().getPortraitLiveBottomViewManager();
        mEventBus = roomServer.getEventBus();

        layoutInflater = LayoutInflater.from(getContext()).inflate(R.layout.tvu_view_gift_entry_card, this, true);
        mGiftImage = layoutInflater.findViewById(R.id.gift_card_menu_iv);
        this.setVisibility(GONE);

        // Kept in a field so getOnClickListener can give other views the same click behavior.
        this.onClickListener = new OnClickListener() {
            @Override
            public void onClick(View v) {
                giftRewardManager.checkLoginAndShowGiftRewardDialog();
            }
        };
        this.setOnClickListener(onClickListener);

        // A custom icon from the settings replaces the layout's default image, and a null icon
        // keeps the default.
        if (mSettings.getGiftRewardIcon() != null) {
            mGiftImage.setImageDrawable(mSettings.getGiftRewardIcon());
        }
    }

    public OnClickListener getOnClickListener() {
        return onClickListener;
    }

    public ImageView getInnerCardMenuIv() {
        return mGiftImage;
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveMessage(MessageWrapper mw) {
        // Throws if the message has no code; POLLING_DATA is the only case handled.
        switch (Objects.requireNonNull(mw.mCode)) {
            case POLLING_DATA:
                // When gift reward is turned off in the settings, a polling message changes
                // nothing and the current visibility stays.
                if (!mSettings.isEnableGiftReward()) {
                    return;
                }
                // Both conditions must hold; for example, a server flag that enables gifts during
                // FORE_SHOW still hides the entry.
                if (ServerUtil.is(roomServer.getActivityResponse().getResult().getBasic().getIsGiftRewardEnable()) &&
                        roomServer.getPlayerModel().getStatus() != FusionPlayerModel.PlayStatus.FORE_SHOW) {
                    this.setVisibility(VISIBLE);
                    this.requestLayout();
                    giftRewardManager.getGiftRewardModel().setEnableGiftReward(true);
                } else {
                    this.setVisibility(GONE);
                    this.requestLayout();
                    giftRewardManager.getGiftRewardModel().setEnableGiftReward(false);
                }

                break;
            default:
                break;
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registered only while attached, so polling messages do not reach a detached view.
        BusHelper.register(mEventBus,this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        BusHelper.unRegister(mEventBus,this);
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        if (portraitLiveBottomViewManager != null) {
            // Passes -1 and the new visibility; the null check covers calls made before init has
            // set the manager.
            portraitLiveBottomViewManager.setMap(-1, visibility);
        }
    }
}
