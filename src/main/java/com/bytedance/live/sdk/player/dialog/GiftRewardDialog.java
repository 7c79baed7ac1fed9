/*
 * Builds a gift-reward panel whose window layout depends on the player's orientation. In landscape
 * it is a fixed-width, full-height panel at the end edge. In portrait it is a full-width panel
 * whose height scales with the screen height. All setup runs in the constructor: it inflates the
 * layout, starts an endless spin on the loading image and sizes the window. A ComponentCallbacks
 * registered on the context dismisses the dialog on any configuration change and is unregistered
 * in onStop. Taps on the root view or outside the dialog also dismiss it.
 */
package com.bytedance.live.sdk.player.dialog;

import android.content.ComponentCallbacks;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bytedance.live.common.utils.BarUtils;
import com.bytedance.live.common.utils.ScreenUtils;
import com.bytedance.live.common.utils.SizeUtils;
import com.bytedance.live.sdk.R;
import com.bytedance.live.sdk.player.TVULiveRoomServer;

public class GiftRewardDialog extends BaseDialog {
    /**
     * Any configuration change, such as a rotation, closes the panel, so a window sized for one
     * orientation is not kept after the other. onLowMemory does nothing.
     */
    private final ComponentCallbacks componentCallbacks = new ComponentCallbacks() {
        @Override
        public void onConfigurationChanged(Configuration newConfig) {
            dismiss();
        }

        @Override
        public void onLowMemory() {

        }
    };

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public GiftRewardDialog(@NonNull final Context context, final TVULiveRoomServer server) {
        // The theme can only be chosen in the super call, before any other setup. It uses the same
        // isLandScape flag that is read again below.
        super(context, server.getPlayerModel().isLandScape() ? R.style.TVUPullRightDialog :
                R.style.GiftRewardCardActivityDialog);
        context.registerComponentCallbacks(componentCallbacks);
        getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        getWindow().setDimAmount(0.0f);

        View floatView = LayoutInflater.from(context).inflate(R.layout.tvu_gift_reward_layout, null);
        setCanceledOnTouchOutside(true);
        floatView.getRootView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        ImageView loadingProgressBar = floatView.findViewById(R.id.floating_loading_progress_bar);
        // If the layout has no loading image, the constructor returns here. The content view,
        // window sizing and mask height are then all skipped.
        if (loadingProgressBar == null) {
            return;
        }
        loadingProgressBar.clearAnimation();
        Animation loadingAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.tvu_loading_repeat);
        // An INFINITE repeat with a linear interpolator gives a loop at constant speed, with no
        // easing each time it restarts.
        loadingAnimation.setRepeatCount(Animation.INFINITE);
        loadingAnimation.setInterpolator(new LinearInterpolator());
        loadingProgressBar.startAnimation(loadingAnimation);

        boolean isLandScape = server.getPlayerModel().isLandScape();
        setContentView(floatView);
        if (isLandScape) {
            Window window = getWindow();
            window.setGravity(Gravity.END);
            window.setBackgroundDrawableResource(android.R.color.transparent);
            // In landscape the window uses the panel type, the fullscreen flag and a hidden
            // navigation bar. Its width is fixed at 388 dp and its height is MATCH_PARENT, while
            // gravity END pins it to the trailing edge.
            window.setType(WindowManager.LayoutParams.TYPE_APPLICATION_PANEL);
            window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams
                    .FLAG_FULLSCREEN);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION);
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.x = 0;
            layoutParams.y = 0;
            layoutParams.width = SizeUtils.dp2px(388);
            layoutParams.height = LayoutParams.MATCH_PARENT;
            window.setAttributes(layoutParams);
            BarUtils.setNavBarVisibility(window, false);

            floatView.findViewById(R.id.gift_card_view).setBackgroundResource(R.drawable
                    .tvu_main_gift_background_fusion);
        } else {
            // The portrait height scales 388 by screen height over 812 in double arithmetic, then
            // truncates. For example, a 1624 px tall screen gives 388 * 1624 / 812 = 776 px.
            configDialogSize(LayoutParams.MATCH_PARENT, (int) (388 * 1.0 * ScreenUtils.getScreenHeight() / 812));
        }


        // The gift_mask view is set to 60 dp tall in both orientations, and requestLayout applies
        // the changed params. The cast requires that view's layout params to be FrameLayout
        // params.
        FrameLayout viewParent = floatView.findViewById(R.id.gift_mask);
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) viewParent.getLayoutParams();
        params.height = SizeUtils.dp2px(60);
        viewParent.requestLayout();
    }


    @Override
    protected void onStop() {
        super.onStop();
        // This matches the registration in the constructor, so a stopped dialog no longer reacts
        // to configuration changes.
        getContext().unregisterComponentCallbacks(componentCallbacks);
    }
}
