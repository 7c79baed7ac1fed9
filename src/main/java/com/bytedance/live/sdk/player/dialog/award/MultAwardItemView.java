/*
 * A card for a single prize that shows a localized name, an icon (remote or bundled default) and
 * an optional count. It switches to a compact layout when clickedJoin is true. The constructor
 * runs init, then updateStyle, then initUIListener, and that order is required: updateStyle is
 * what sets isDefaultTheme, and initUIListener reads it. Only cards with the noAnimation or
 * bigTurntable style subscribe to UI-config changes; they reapply colours when the light-theme
 * flag flips and unsubscribe on detach.
 */
package com.bytedance.live.sdk.player.dialog.award;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingUtil;

import com.bytedance.live.common.utils.SizeUtils;
import com.bytedance.live.common.utils.StringUtils;
import com.bytedance.live.sdk.BR;
import com.bytedance.live.sdk.R;
import com.bytedance.live.sdk.databinding.TvuViewMultAwardItemBinding;
import com.bytedance.live.sdk.player.TVULiveRoomServer;
import com.bytedance.live.sdk.player.listener.ObservableDataListener;
import com.bytedance.live.sdk.player.listener.ObservableDataObserver;
import com.bytedance.live.sdk.player.logic.LanguageManager;
import com.bytedance.live.sdk.player.model.UIConfigModel;
import com.bytedance.live.sdk.player.model.vo.generate.AwardItemConfig;
import com.bytedance.live.sdk.util.ImageLoadWrapper;

import java.util.Properties;

/**
 * 多维奖励页奖品展示
 * 需要给每个itemview同步状态
 */
public class MultAwardItemView extends FrameLayout {

    /**
     * 默认主题(noAnimation/bigTurntable)，需跟随明暗主题切换
     */
    private boolean isDefaultTheme = false;

    TvuViewMultAwardItemBinding dataBinding;
    AwardItemConfig awardItemConfig;
    private String style;
    private boolean clickedJoin;
    /**
     * Holds 1 to hide the prize count; any other value shows it.
     */
    private int isHideAwardNum;


    protected ObservableDataObserver<UIConfigModel> uiObserver;


    /**
     * The listener reacts only to the isLightTheme property id and reapplies the style stored at
     * construction.
     */
    protected ObservableDataListener<UIConfigModel> uiDataListener = (data, propertyId) -> {
        if (propertyId == BR.isLightTheme) {
            updateStyle(style);
        }
    };

    Properties properties;

    private TVULiveRoomServer roomServer;

    public MultAwardItemView(Context context, AwardItemConfig awardItemConfig, boolean clickedJoin, String style, int isHideAwardNum) {
        super(context);
        this.awardItemConfig = awardItemConfig;
        this.clickedJoin = clickedJoin;
        this.style = style;
        this.isHideAwardNum = isHideAwardNum;
        // These language strings supply the "award" name prefix and the "award_count" format used
        // in init.
        properties = TVULiveRoomServer.Holder.getServer().getAwardManager().getLanguageManager().getCurProperties();
        roomServer = TVULiveRoomServer.Holder.getServer();
        // init must run first, because updateStyle writes into the views that init inflates.
        init();
        updateStyle(style);
        initUIListener();
    }

    public void initUIListener() {
        // isDefaultTheme is true only if updateStyle matched a default style, so the slot-machine
        // and lottery-box styles never register a listener.
        if (isDefaultTheme) {
            uiObserver = roomServer.getUiConfigManager().getDataObserver();
            uiObserver.addListener(uiDataListener);
        }
    }


    private void init() {
        LayoutInflater layoutInflater = LayoutInflater.from(getContext());
        // The layout is inflated straight into this FrameLayout with attachToRoot true.
        dataBinding = DataBindingUtil.inflate(layoutInflater, R.layout.tvu_view_mult_award_item, this, true);
        // The name is the localized "award" prefix followed by the item name, which passes through
        // LanguageManager.getLanguageString.
        dataBinding.tvAwardName.setText(properties.getProperty("award") + LanguageManager.getLanguageString(awardItemConfig.getAwardItemName()));

        //default icon
        if (StringUtils.isEmpty(awardItemConfig.getAwardItemIcon())) {
            // An empty icon URL falls back to the bundled lottery icon. Otherwise the image loads
            // remotely, with a failure drawable as placeholder.
            dataBinding.ivAward.setImageResource(R.mipmap.tvu_default_lottery_icon);
        } else {
            ImageLoadWrapper.getImageLoad(awardItemConfig.getAwardItemIcon(), dataBinding.ivAward)
                    .setPlaceholderResId(R.drawable.tvu_svg_imageload_fail)
                    .startLoad();
        }
        //1 表示隐藏    0 表示显示
        if (isHideAwardNum == 1) {
            dataBinding.tvAwardCount.setVisibility(GONE);
        } else {
            dataBinding.tvAwardCount.setVisibility(VISIBLE);
            // The item count is the argument to the "award_count" format string from the current
            // language properties.
            dataBinding.tvAwardCount.setText(String.format(properties.getProperty("award_count"), awardItemConfig.getAwardItemCount()));
        }


        // The compact layout uses a 68dp icon with 4dp margins on every side, a single-line name
        // with a 4dp top and 6dp start margin, and a 4dp bottom margin under the count. The casts
        // assume these views sit directly in a RelativeLayout.
        if (clickedJoin) {
            dataBinding.tvAwardName.setLines(1);

            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) dataBinding.ivAward.getLayoutParams();
            layoutParams.height = SizeUtils.dp2px(68);
            layoutParams.width = SizeUtils.dp2px(68);
            int margin = SizeUtils.dp2px(4);
            layoutParams.setMargins(margin, margin, margin, margin);
            dataBinding.ivAward.setLayoutParams(layoutParams);

            RelativeLayout.LayoutParams lps = (RelativeLayout.LayoutParams) dataBinding.tvAwardName.getLayoutParams();
            lps.topMargin = margin;
            lps.setMarginStart(SizeUtils.dp2px(6));
            dataBinding.tvAwardName.setLayoutParams(lps);

            RelativeLayout.LayoutParams countLps = (RelativeLayout.LayoutParams) dataBinding.tvAwardCount.getLayoutParams();
            countLps.bottomMargin = margin;
            dataBinding.tvAwardCount.setLayoutParams(countLps);
        }


    }

    public void updateStyle(String style) {
        if ("noAnimation".equals(style) || "bigTurntable".equals(style)) {
            // This flag is set here and never cleared, so calling again with another style does
            // not turn it back off.
            isDefaultTheme = true;
            if (!roomServer.getUiConfigManager().getUiConfigModel().isLightTheme()) {
                // The default styles pick the name colour and background by theme, with an 8dp
                // corner radius. They leave the count text colour as the layout sets it.
                dataBinding.tvAwardName.setTextColor(Color.parseColor("#FFFFFF"));
                dataBinding.awardItemBg.setBackGroundColor(Color.parseColor("#2A2A35"));
                dataBinding.awardItemBg.setRadius(SizeUtils.dp2px(8));
            } else {
                dataBinding.tvAwardName.setTextColor(Color.parseColor("#0C0D0E"));
                dataBinding.awardItemBg.setBackGroundColor(Color.parseColor("#F0FCFF"));
                dataBinding.awardItemBg.setRadius(SizeUtils.dp2px(8));
            }
        } else if ("slotMachine".equals(style)) {
            dataBinding.tvAwardName.setTextColor(Color.parseColor("#1D2129"));
            dataBinding.tvAwardCount.setTextColor(Color.parseColor("#4E5969"));
            dataBinding.awardItemBg.setBackGroundColor(Color.parseColor("#FFFCF9"));
            dataBinding.awardItemBg.setRadius(SizeUtils.dp2px(8));
        } else if ("lotteryBox".equals(style)) {
            dataBinding.tvAwardName.setTextColor(Color.parseColor("#FFFFFF"));
            dataBinding.tvAwardCount.setTextColor(Color.parseColor("#80FFFFFF"));
            // lotteryBox uses a drawable background instead of a solid colour and radius.
            dataBinding.awardItemBg.setBackgroundResource(R.drawable.tvu_bg_mult_award_task_pruple);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // uiObserver is non-null only if the constructor registered the listener; registration
        // happens nowhere else.
        if (uiObserver != null) {
            uiObserver.removeListener(uiDataListener);
        }
    }
}
