/*
 * Fills an AnimNoticeView with the layout for one notice: an award banner with a join button, a
 * custom text notice with a light sweep, or a gift tray with sender, gift name, image and a combo
 * count. Each update clears the view's children and inflates a fresh layout into it, so the
 * lookups that follow find only the new content. The server and UI config are taken once at
 * construction and read on every gift update to pick the avatar and colours. giftCountIncr works
 * on the count text that updateByGiftNotice last set.
 */
package com.bytedance.live.sdk.player.view.noticeViews;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bytedance.live.common.utils.SizeUtils;
import com.bytedance.live.common.utils.StringUtils;
import com.bytedance.live.sdk.R;
import com.bytedance.live.sdk.player.TVULiveRoomServer;
import com.bytedance.live.sdk.player.logic.AwardManager;
import com.bytedance.live.sdk.player.logic.LanguageManager;
import com.bytedance.live.sdk.player.model.UIConfigModel;
import com.bytedance.live.sdk.player.model.vo.Award;
import com.bytedance.live.sdk.player.model.vo.CustomNotice;
import com.bytedance.live.sdk.player.model.vo.GiftRewardMessage;
import com.bytedance.live.sdk.player.model.vo.generate.LiveUser;
import com.bytedance.live.sdk.util.UIUtil;

import java.util.Properties;

public class AnimViewControl {
    AnimNoticeView animNoticeView;
    LayoutInflater layoutInflater;
    TVULiveRoomServer server;
    UIConfigModel uiConfigModel;

    /**
     * Built along with the view, so the server holder must already return a server when the view
     * is constructed.
     */
    public AnimViewControl(AnimNoticeView animNoticeView) {
        this.animNoticeView = animNoticeView;
        layoutInflater = LayoutInflater.from(this.animNoticeView.getContext());
        this.server = TVULiveRoomServer.Holder.getServer();
        uiConfigModel = server.getUiConfigManager().getUiConfigModel();
    }

    public void updateByAward(Award award, Properties properties) {
        animNoticeView.removeAllViews();
        layoutInflater.inflate(R.layout.tvu_view_award_notice, animNoticeView, true);

        TextView awardNoticeTipTv = (TextView) animNoticeView.findViewById(R.id.award_notice_tip_tv);
        TextView awardNoticeBtn = (TextView) animNoticeView.findViewById(R.id.award_join_btn);

        // Without properties the layout's own texts remain.
        if (properties != null) {
            awardNoticeTipTv.setText(properties.getProperty("liveroom_new_award_notice"));
            awardNoticeBtn.setText(properties.getProperty("join"));
        }

        // The award manager is looked up at click time and the click is ignored if it is null; the
        // award id comes from this notice.
        awardNoticeBtn.setOnClickListener(v -> {
            AwardManager awardManager = TVULiveRoomServer.Holder.getServer().getAwardManager();
            if (awardManager != null) {
                awardManager.checkLoginAndShowAwardDialog(award.getId());
            }
        });
    }

    public void updateByCustomNotice(CustomNotice customNotice, Properties properties) {
        animNoticeView.removeAllViews();
        layoutInflater.inflate(R.layout.tvu_view_custom_notice, animNoticeView, true);

        TextView textView = (TextView) animNoticeView.findViewById(R.id.textview);
        final ImageView imageView = (ImageView) animNoticeView.findViewById(R.id.light_icon);
        textView.setText(customNotice.getContent());

        // After 200 ms the light icon sweeps 210 dp to the right over one second and is visible
        // only while moving; the attached check skips the sweep if the view was removed in the
        // meantime.
        imageView.postDelayed(() -> {
            if (imageView.isAttachedToWindow()) {
                ObjectAnimator oa = ObjectAnimator.ofFloat(imageView, "translationX", 0f, SizeUtils.dp2px(210));
                oa.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        imageView.setVisibility(View.INVISIBLE);
                    }

                    @Override
                    public void onAnimationStart(Animator animation) {
                        imageView.setVisibility(View.VISIBLE);
                    }
                });
                oa.setDuration(1000);
                oa.start();
            }
        }, 200);
    }

    public void updateByGiftNotice(GiftRewardMessage giftRewardMessage, Properties properties) {
        // A null message leaves the previous children in place.
        if (giftRewardMessage == null) {
            return;
        }
        animNoticeView.removeAllViews();

        layoutInflater.inflate(R.layout.tvu_view_gift_tray_notice, animNoticeView, true);
        //用户头像
        ImageView userHeadImv = animNoticeView.findViewById(R.id.gift_head_icon);
        //用户名称
        TextView userName = animNoticeView.findViewById(R.id.nick_name);
        //礼物名称
        TextView giftName = animNoticeView.findViewById(R.id.gift_name);
        //礼物图片
        ImageView giftImage = animNoticeView.findViewById(R.id.gift_image);
        //连送数量
        TextView giftCount = animNoticeView.findViewById(R.id.gift_count);
        TextView giftXView = animNoticeView.findViewById(R.id.gift_x);

        //图标布局
        LinearLayout iconLayout = animNoticeView.findViewById(R.id.gift_tray_icon_layout);
        //消息布局
        LinearLayout msgLayout = animNoticeView.findViewById(R.id.gift_tray_name_layout);
        giftCount.setTypeface(null, Typeface.BOLD_ITALIC);
        giftXView.setTypeface(null, Typeface.BOLD_ITALIC);
        //用户头像: the message carries no avatar, so only the viewer's own gift shows one
        LiveUser liveUser = server.getUserManager().getLiveUser();
        String headUrl = giftRewardMessage.getExtra().getUser().getUserId() == liveUser.getUserId() ? liveUser.getAvatarUrl() : null;
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) msgLayout.getLayoutParams();
        // With an avatar, the message block sits 3 dp from it; without one the image is removed
        // from layout and the margin grows to 12 dp.
        if (!StringUtils.isEmpty(headUrl)) {
            userHeadImv.setVisibility(View.VISIBLE);
            //加载用户头像
            UIUtil.loadImage(userHeadImv, headUrl);
            params.leftMargin = SizeUtils.dp2px(3);
        } else {
            userHeadImv.setVisibility(View.GONE);
            params.leftMargin = SizeUtils.dp2px(12);
        }
        msgLayout.setLayoutParams(params);
        //用户昵称
        userName.setText(giftRewardMessage.getExtra().getUser().getNickname());
        //礼物名称
        String str = StringUtils.lowerFirstLetter(LanguageManager.getInstance().getI18nString("tvu_gift_send_out"));
        giftName.setText(str + giftRewardMessage.getExtra().getGiftRewardInfo().getGiftName());
        //降低不透明度
        giftName.setAlpha(0.8f);
        //礼物图片,加载图片
        UIUtil.loadImage(giftImage, giftRewardMessage.getExtra().getGiftRewardInfo().getGiftImage());
        //横屏并且是浅色主题时使用浅色配色
        if (server.isLandLiveRoom() && uiConfigModel.isLightTheme()) {
            giftCount.setTextColor(Color.rgb(22, 142, 249));
            giftXView.setTextColor(Color.rgb(22, 142, 249));
            userName.setTextColor(Color.parseColor("#161823"));
            giftName.setTextColor(Color.parseColor("#161823"));
            iconLayout.setBackgroundResource(R.mipmap.tvu_gift_tray_animation_rect_white);
        }
        //礼物高亮
        if (giftRewardMessage.getExtra().getGiftRewardInfo().getGiftShowMode().equals("highlight")) {
            iconLayout.setBackgroundResource(R.drawable.tvu_gift_tray_hight_light_gradient_bg);
            if (uiConfigModel.isLightTheme())  {
                userName.setTextColor(Color.WHITE);
                giftName.setTextColor(Color.WHITE);
            }
        }
        //默认显示数量是1
        giftCount.setText("1");
    }

    /**
     * Reads the count back from the text view, so it relies on a plain number being there; after
     * updateByGiftNotice sets "1", the next call shows "2". Without a gift layout the lookup
     * returns null and nothing changes.
     */
    public void giftCountIncr() {
        TextView giftCount  =  animNoticeView.findViewById(R.id.gift_count);
        if (null != giftCount) {
            int count = Integer.valueOf((String) giftCount.getText());
            giftCount.setText("" + (count + 1));
        }
    }

}
