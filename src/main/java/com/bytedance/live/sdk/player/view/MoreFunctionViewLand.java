/*
 * Acts as a landscape "more" button: one full-size icon that opens MoreFunctionDialog when
 * clicked. While attached it subscribes to the room server's EventBus. On each POLLING_DATA
 * message it shows itself only when gift reward is enabled.
 */
package com.bytedance.live.sdk.player.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bytedance.live.sdk.R;
import com.bytedance.live.sdk.player.TVULiveRoomServer;
import com.bytedance.live.sdk.player.dialog.MoreFunctionDialog;
import com.bytedance.live.sdk.player.logic.BusHelper;
import com.bytedance.live.sdk.player.logic.data.MessageWrapper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 横屏模式更多功能页面
 */

public class MoreFunctionViewLand extends FrameLayout {

    private TVULiveRoomServer server;
    private EventBus eventBus;

    public MoreFunctionViewLand(Context context) {
        this(context, null);
    }

    public MoreFunctionViewLand(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public void init() {
        server = TVULiveRoomServer.Holder.getServer();
        eventBus = server.getEventBus();
        ImageView imageView = new ImageView(getContext());
        imageView.setImageResource(R.mipmap.tvu_portrait_more_icon);
        // Both -1 values are MATCH_PARENT, so the icon fills the button.
        addView(imageView, new FrameLayout.LayoutParams(-1, -1));
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Uses the root view's context to build the dialog.
                MoreFunctionDialog dialog = new MoreFunctionDialog(view.getRootView().getContext());
                dialog.show();
            }
        });
    }

    @Subscribe
    public void onEvent(MessageWrapper messageWrapper) {
        // Other message codes are ignored.
        switch (messageWrapper.mCode) {
            case POLLING_DATA: {
                if (shouldVisible()) {
                    setVisibility(VISIBLE);
                } else {
                    setVisibility(GONE);
                }
                break;
            }
        }

    }

    private boolean shouldVisible() {
        return server.getGiftRewardManager().getGiftRewardModel().isEnableGiftReward();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Subscription lasts only while attached; the unregister on detach keeps the bus from
        // holding a detached view.
        BusHelper.register(eventBus, this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        BusHelper.unRegister(eventBus, this);
    }
}
