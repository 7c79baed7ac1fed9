/*
 * Hosts the live room's floating widgets and places them according to CustomSettings. After
 * inflation it looks up three LinearLayout stacks (left top, right top, and the one used for the
 * right-bottom slot) plus the shopping card, ad, link-call entry and interaction tool bar. Each of
 * the first three reports its logic visibility to the tool bar, so the tool bar knows when they
 * show or hide. Configuration then optionally moves views into this frame with custom gravity and
 * margins, adds portrait-only placements and sets the ad size. The public add methods let other
 * code place views in the frame or in a stack, detaching each view from its old parent first.
 */
package com.bytedance.live.sdk.player.view.floatViews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.bytedance.live.common.utils.SizeUtils;
import com.bytedance.live.sdk.R;
import com.bytedance.live.sdk.player.CustomSettings;
import com.bytedance.live.sdk.player.TVULiveRoomServer;
import com.bytedance.live.sdk.player.model.vo.CustomSize;
import com.bytedance.live.sdk.player.model.vo.SimpleLayoutParams;
import com.bytedance.live.sdk.player.view.PortraitCenterAdPageView;
import com.bytedance.live.sdk.player.view.link.AudienceLinkEntranceView;
import com.bytedance.live.sdk.util.UIUtil;

public class FloatingContainer extends FrameLayout {

    /**
     * Slot codes for addChildViewInLinearLayout; LEFT_BOTTOM (3) matches no stack there, so that
     * call returns after detaching the view without adding it.
     */
    public static final int ADD_CHILD_VIEW_LEFT_TOP = 0;
    public static final int ADD_CHILD_VIEW_RIGHT_TOP = 1;
    public static final int ADD_CHILD_VIEW_RIGHT_BOTTOM = 2;
    public static final int ADD_CHILD_VIEW_LEFT_BOTTOM = 3;

    TVULiveRoomServer roomServer;
    LinearLayout floatingLL;
    LinearLayout leftTopFloatingLL;
    LinearLayout rightTopFloatingLL;
    FloatingShoppingCardView floatingShoppingCardView;
    FloatingAdView floatingAdView;
    AudienceLinkEntranceView floatingLinkCallView;
    FloatInteractToolLinearLayout floatInteractToolLinearLayout;

    public FloatingContainer(Context context) {
        super(context);
    }

    public FloatingContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FloatingContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        roomServer = TVULiveRoomServer.Holder.getServer();
        floatingLL = findViewById(R.id.floating_views_ll);
        leftTopFloatingLL = findViewById(R.id.floating_views_left_top_ll);
        rightTopFloatingLL = findViewById(R.id.floating_views_right_top_ll);

        // 设置内边距
        leftTopFloatingLL.setPadding(SizeUtils.dp2px(10.0F) , SizeUtils.dp2px(8.0F), 0, 0);
        rightTopFloatingLL.setPadding(0 , SizeUtils.dp2px(8.0F), SizeUtils.dp2px(12.0F), 0);

        floatInteractToolLinearLayout = findViewById(R.id.floating_interacttool_ll);
        floatingShoppingCardView = findViewById(R.id.floating_shopping_card);
        floatingLinkCallView = findViewById(R.id.floating_link_call_view);
        floatingAdView = findViewById(R.id.floating_ad_view);
        // The tool bar is told whenever one of these three views changes logic visibility, so it
        // can react to the space they take up.
        floatingShoppingCardView.setLogicVisibleListener((isLogicVisible) -> floatInteractToolLinearLayout.onOtherFloatViewVisibleStatusChanged(floatingShoppingCardView, isLogicVisible));
        floatingLinkCallView.setLogicVisibleListener((isLogicVisible) -> floatInteractToolLinearLayout.onOtherFloatViewVisibleStatusChanged(floatingLinkCallView, isLogicVisible));
        floatingAdView.setLogicVisibleListener((isLogicVisible) -> floatInteractToolLinearLayout.onOtherFloatViewVisibleStatusChanged(floatingAdView, isLogicVisible));

        // Runs last because it reads every field looked up above.
        configFloatingViewsPositionAndSize();
    }

    private void configFloatingViewsPositionAndSize() {
        CustomSettings settings = CustomSettings.Holder.mSettings;

        adjustChildViewPosition(floatingShoppingCardView, settings.getFloatingShoppingCardLayoutParams());
        adjustChildViewPosition(floatingAdView, settings.getFloatAdLayoutParams());
        if (roomServer.isPortraitLiveRoom()) {
            // 小窗互动工具栏添加到左上角
            addChildViewInLinearLayout(floatInteractToolLinearLayout, ADD_CHILD_VIEW_LEFT_TOP, false, null);
            // 竖屏中心广告
            PortraitCenterAdPageView portraitCenterAdPageView = new PortraitCenterAdPageView(getContext());
            // A fixed id lets findViewById locate this runtime-created ad view later.
            portraitCenterAdPageView.setId(R.id.tvu_portrait_center_ad_page_id);
            portraitCenterAdPageView.setCardBackgroundColor(0);
            portraitCenterAdPageView.setCardElevation(0);
            portraitCenterAdPageView.setRadius(SizeUtils.dp2px(2));
            // 添加到右上角
            rightTopFloatingLL.addView(portraitCenterAdPageView, new LinearLayout.LayoutParams(SizeUtils.dp2px(124), SizeUtils.dp2px(36)));
        }
        adjustChildViewPosition(floatInteractToolLinearLayout, settings.getFloatInteractToolLayoutParams());

        CustomSize floatAdSize = settings.getFloatAdSize();
        // Without a configured size the ad gets a square default of 80 dp in portrait rooms and 52
        // dp otherwise, so adjustChildViewSize always receives a size.
        if (floatAdSize == null) {
            if (roomServer.isPortraitLiveRoom()) {
                floatAdSize = new CustomSize(80, 80);
            } else {
                floatAdSize = new CustomSize(52, 52);
            }
        }
        adjustChildViewSize(floatingAdView, floatAdSize);

    }



    /**
     * 按给定布局参数调整子view的位置，参数为空时不做处理
     */
    public void adjustChildViewPosition(View view, SimpleLayoutParams simpleLayoutParams) {
        // Null params leave the view where the inflated layout put it.
        if (simpleLayoutParams == null) {
            return;
        }
        addChildViewInFrameLayout(view, simpleLayoutParams);
    }


    /**
     * 添加到FrameLayout ViewGroup中
     */
    public void addChildViewInFrameLayout(View view, SimpleLayoutParams simpleLayoutParams) {
        // Detaching comes first because addView throws if the child still has a parent.
        UIUtil.removeViewFromParent(view);
        // 设置布局参数
        LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = simpleLayoutParams.getGravity();
        // Margins are given in dp and converted, e.g. a left margin of 10 becomes dp2px(10)
        // pixels.
        layoutParams.leftMargin = SizeUtils.dp2px(simpleLayoutParams.getMarginLeftDp());
        layoutParams.topMargin = SizeUtils.dp2px(simpleLayoutParams.getMarginTopDp());
        layoutParams.rightMargin = SizeUtils.dp2px(simpleLayoutParams.getMarginRightDp());
        layoutParams.bottomMargin = SizeUtils.dp2px(simpleLayoutParams.getMarginBottomDp());
        // 如果设置了子View的Width
        if (simpleLayoutParams.getWidth() != 0) {
            // A width of 0 keeps WRAP_CONTENT; a negative value such as -1 (MATCH_PARENT) or -2
            // (WRAP_CONTENT) is passed as is, and a positive value is taken as dp.
            if (simpleLayoutParams.getWidth() < 0) {
                // 如果为负数，则为系统内置的
                layoutParams.width = simpleLayoutParams.getWidth();
            } else {
                layoutParams.width = SizeUtils.dp2px(simpleLayoutParams.getWidth());
            }
        }
        // 如果设置了子View的Height
        if (simpleLayoutParams.getHeight() != 0) {
            // Height follows the same rule: 0 keeps WRAP_CONTENT, negative passes through,
            // positive is converted from dp.
            if (simpleLayoutParams.getHeight() < 0) {
                // 如果为负数，则为系统内置的
                layoutParams.height = simpleLayoutParams.getHeight();
            } else {
                layoutParams.height = SizeUtils.dp2px(simpleLayoutParams.getHeight());
            }
        }
        // Views added this way go to the end of the child list, so they draw above the earlier
        // children of this frame.
        addView(view, layoutParams);
    }



    /**
     * 添加到LinearLayout ViewGroup中
     *
     * @param view            要添加的子view
     * @param addChildViewPos 子view要添加在那边
     * @param dispatchView    为true时添加到末尾，否则插入到最前面
     * @param customSize      自定义View的Size信息
     */
    public void addChildViewInLinearLayout(View view, int addChildViewPos, boolean dispatchView, CustomSize customSize) {
        UIUtil.removeViewFromParent(view);
        // The WRAP_CONTENT constants come from FrameLayout.LayoutParams; they are the same values
        // LinearLayout uses.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        LinearLayout linearLayout = null;
        if (addChildViewPos == ADD_CHILD_VIEW_LEFT_TOP) {
            linearLayout = leftTopFloatingLL;
        } else if (addChildViewPos == ADD_CHILD_VIEW_RIGHT_TOP) {
            linearLayout = rightTopFloatingLL;
        } else if (addChildViewPos == ADD_CHILD_VIEW_RIGHT_BOTTOM) {
            linearLayout = floatingLL;
        }
        if (linearLayout == null) {
            return;
        }
        // Views in the top stacks get 10 dp below them, and views in the right-bottom stack get 10
        // dp above, spacing items along each stack.
        if (addChildViewPos == ADD_CHILD_VIEW_LEFT_TOP || addChildViewPos == ADD_CHILD_VIEW_RIGHT_TOP) {
            layoutParams.bottomMargin = SizeUtils.dp2px(10);
        } else {
            layoutParams.topMargin = SizeUtils.dp2px(10);
        }
        // A custom size replaces WRAP_CONTENT in both dimensions, in dp.
        if (customSize != null) {
            layoutParams.width = SizeUtils.dp2px(customSize.getWidthDp());
            layoutParams.height = SizeUtils.dp2px(customSize.getHeightDp());
        }
        if (dispatchView) {
            linearLayout.addView(view, layoutParams);
        } else {
            // Index 0 puts the new view before every existing child of the stack.
            linearLayout.addView(view, 0, layoutParams);
        }
    }

    public LinearLayout getFloatingLL() {
        return floatingLL;
    }

    public FloatingShoppingCardView getFloatingShoppingCardView() {
        return floatingShoppingCardView;
    }

    public FloatingAdView getFloatingAdView() {
        return floatingAdView;
    }

    public AudienceLinkEntranceView getFloatingLinkCallView() {
        return floatingLinkCallView;
    }

    public FloatInteractToolLinearLayout getFloatInteractToolLinearLayout() {
        return floatInteractToolLinearLayout;
    }

    public LinearLayout getLeftTopFloatingLL() {
        return leftTopFloatingLL;
    }

    public LinearLayout getRightTopFloatingLL() {
        return rightTopFloatingLL;
    }

    private void adjustChildViewSize(View childView, CustomSize customSize) {
        if (customSize == null) {
            return;
        }
        // The cast requires the view to have MarginLayoutParams already, which holds for children
        // of FrameLayout or LinearLayout; otherwise it throws.
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) childView.getLayoutParams();
        layoutParams.width = SizeUtils.dp2px(customSize.getWidthDp());
        layoutParams.height = SizeUtils.dp2px(customSize.getHeightDp());
        // Setting the params again is what makes the new size take effect, because setLayoutParams
        // requests a new layout.
        childView.setLayoutParams(layoutParams);
    }

}
