/*
 * Shows a gift list in a RecyclerView where tapping a card selects it and the send button on the
 * selected card sends one of that gift through the gift reward manager. Selection is tracked by
 * the last selected card view and model, so choosing another card first resets the old one's
 * visibility flags and background. Each row binds its GiftCardItemModel through data binding, then
 * gets price text and click listeners in configCustomSettings. setRootView must be called before a
 * send succeeds, because the success path looks up the point counter in that root view. A language
 * change rebinds every row.
 */
package com.bytedance.live.sdk.player.adapter;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.live.common.utils.SizeUtils;
import com.bytedance.live.common.utils.SpanUtils;
import com.bytedance.live.common.utils.StringUtils;
import com.bytedance.live.common.utils.ToastUtil;
import com.bytedance.live.common.widget.MaxWidthLinearLayout;
import com.bytedance.live.sdk.R;
import com.bytedance.live.sdk.databinding.TvuPortraitGiftCardMenuItemBinding;
import com.bytedance.live.sdk.player.ServiceApi;
import com.bytedance.live.sdk.player.TVULiveRoomServer;
import com.bytedance.live.sdk.player.logic.GiftReward.GiftImageFloatingContainer;
import com.bytedance.live.sdk.player.logic.GiftReward.GiftRewardManager;
import com.bytedance.live.sdk.player.logic.LanguageManager;
import com.bytedance.live.sdk.player.model.GiftCardItemModel;
import com.bytedance.live.sdk.player.model.vo.server.GiftRewardResult;

import org.jetbrains.annotations.NotNull;

import java.util.List;
import java.util.Properties;

/**
 * 礼物栏适配器
 */
public class GiftCardAdapter extends RecyclerView.Adapter<GiftCardAdapter.ViewHolder> implements LanguageManager.LanguageManagerListener {
    /**
     * Held by reference; the caller's list is read on each bind and item count.
     */
    private final List<GiftCardItemModel> mGiftCardItemModelList;
    private final Context mContext;
    /**
     * A gift whose price equals this string shows the localized free label instead of a number.
     */
    private final static String PRICE_FREE = "0";
    /**
     * Taken from the shared server holder at construction, so the server must already exist when
     * the adapter is built.
     */
    private final GiftRewardManager giftRewardManager;

    //动画集合
    AnimatorSet animatorSet = new AnimatorSet();

    //最新选中的行
    MaxWidthLinearLayout lastSelectedGiftItemView;

    //最新选中的行数据
    GiftCardItemModel lastSelectedGiftCardModel;

    GiftImageFloatingContainer giftImageFloatingContainer;

    /**
     * Set by setRootView; the send success callback reads the point counter and gold icon from it.
     */
    private View rootView;

    public GiftCardAdapter(List<GiftCardItemModel> giftCardItemModelList, Context context) {
        this.mGiftCardItemModelList = giftCardItemModelList;
        this.mContext = context;
        giftRewardManager = TVULiveRoomServer.Holder.getServer().getGiftRewardManager();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TvuPortraitGiftCardMenuItemBinding binding;
        MaxWidthLinearLayout giftItemView;
        ImageView giftItemImageView;
        TextView giftSelectScore;
        TextView giftName;
        TextView giftPrice;
        Button sendButton;
        public ViewHolder(View view) {
            super(view);
            // Binds the inflated layout for data binding; the findViewById fields point at views
            // in the same layout, and giftItemView is the one selection styling changes.
            binding = DataBindingUtil.bind(view);
            giftItemView = view.findViewById(R.id.gift);
            giftItemImageView = view.findViewById(R.id.gift_image);
            giftSelectScore = view.findViewById(R.id.gift_selected_score);
            // The selected price and the send button start hidden here, before any model is bound.
            giftSelectScore.setVisibility(View.GONE);
            giftName = view.findViewById(R.id.gift_name);
            giftPrice = view.findViewById(R.id.gift_price);
            sendButton = view.findViewById(R.id.send_btn);
            sendButton.setVisibility(View.GONE);
            // Caps the card width at 88 dp, converted to pixels.
            giftItemView.setMaxWidth(SizeUtils.dp2px(88f));
        }
        public void bindModel(GiftCardItemModel itemModel) {
            binding.setGiftCardItemModel(itemModel);
        }
    }

    @NonNull
    @NotNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull @NotNull ViewGroup parent, int viewType) {
        View view = LayoutInflater
                .from(parent.getContext())
                .inflate(R.layout.tvu_portrait_gift_card_menu_item, parent, false);
        final ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull @NotNull ViewHolder holder, int position) {
        GiftCardItemModel giftCardItemModel = mGiftCardItemModelList.get(position);
        holder.bindModel(giftCardItemModel);
        // Price text and fresh click listeners are set on every bind, so a recycled holder always
        // acts on the model at its current position.
        configCustomSettings(holder,giftCardItemModel);
    }

    @Override
    public int getItemCount() {
        return mGiftCardItemModelList.size();
    }

    /**
     * 自定义设置属性
     * @param holder ViewHolder
     * @param giftCardItemModel GiftCardItemModel
     */
    private void configCustomSettings(ViewHolder holder, GiftCardItemModel giftCardItemModel) {
        // Paid gifts show the price at 11 dp followed by a space and the localized unit at 9 dp,
        // e.g. price 10 with unit text U reads "10 U" with a smaller unit; the same spanned text
        // goes to both price views.
        if(!StringUtils.equals(PRICE_FREE, giftCardItemModel.getGiftPrice())) {
            String unit = LanguageManager.getLanguageString(giftCardItemModel.getPropUnit());
            //礼物价格格式
            SpannableStringBuilder spanPrice = SpanUtils.with(holder.binding.giftSelectedScore)
                    .append(giftCardItemModel.getGiftPrice()).setFontSize(SizeUtils.dp2px(11f))
                    .append(" " + unit).setFontSize(SizeUtils.dp2px(9f))
                    .create();
            holder.binding.giftSelectedScore.setText(spanPrice);
            holder.binding.giftPrice.setText(spanPrice);
        } else {
            holder.binding.giftPrice.setText(LanguageManager.getInstance().getI18nString("gift_reward_free"));
            holder.binding.giftSelectedScore.setText(LanguageManager.getInstance().getI18nString("gift_reward_free"));
        }

        // Each tap plays a short scale pulse on the card and sends a count of 1 for this card's
        // gift id.
        holder.binding.sendBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startScaleAnimation(holder.binding.giftItemLayout, 1.1f, 1.1f);
                //发送礼物
                giftRewardManager.sendGift(giftCardItemModel.getGiftId(), 1, new ServiceApi.ResultCallback<GiftRewardResult>() {
                    @Override
                    public void onSuccess(GiftRewardResult result) {
                        // Reads views from the root passed to setRootView, so that call must come
                        // before any send can complete.
                        TextView tvGiftPoint = rootView.findViewById(R.id.gift_point);
                        ImageView ivGiftIcon = rootView.findViewById(R.id.gift_gold_icon);
                        if (result == null) return;
                        // Error metadata is shown as a toast and ends the handling; otherwise the
                        // point counter is set and the tray animation started with this gift's
                        // image, name and show mode, both only when the counter view and the
                        // result payload exist.
                        if(result.getResponseMetadata().getError() != null) {
                            ToastUtil.displayToast(result.getResponseMetadata().getError().getMessage());
                            return;
                        } else {
                            if(tvGiftPoint != null && result.getResult() != null) {
                                tvGiftPoint.setText(result.getResult().getRewardPoint());
                                if(ivGiftIcon != null) {
                                    ivGiftIcon.setImageResource(R.mipmap.tvu_gift_gold);
                                }
                                giftRewardManager.startTrayFakeDataAnimation(giftCardItemModel.getGiftImage(), giftCardItemModel.getGiftName(), giftCardItemModel.getGiftShowMode());
                            }
                        }
                    }

                    @Override
                    public void onFailed(int errorCode, String message) {
                        // The failure message is passed through the language lookup as a key
                        // before it is toasted.
                        ToastUtil.displayToast(LanguageManager.getLanguageString(message));
                    }
                });
            }
        });

        holder.binding.gift.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears the previous card first: its background is removed and its model switched
                // back to show score and name, and notifyChange on the model lets its bound views
                // update without an adapter notify. Tapping the same card again clears it and then
                // selects it again.
                if(lastSelectedGiftCardModel != null && lastSelectedGiftItemView != null) {
                    lastSelectedGiftItemView.setBackground(null);
                    lastSelectedGiftCardModel.setGiftSelectedScoreVisible(false);
                    lastSelectedGiftCardModel.setSendButtonVisible(false);
                    lastSelectedGiftCardModel.setGiftScoreVisible(true);
                    lastSelectedGiftCardModel.setGiftNameVisible(true);
                    lastSelectedGiftCardModel.notifyChange();
                }
                giftCardItemModel.setSendButtonVisible(true);
                giftCardItemModel.setGiftSelectedScoreVisible(true);
                giftCardItemModel.setGiftScoreVisible(false);
                giftCardItemModel.setGiftNameVisible(false);
                giftCardItemModel.notifyChange();

                holder.giftItemView.setBackgroundResource(R.mipmap.tvu_gift_send_mask);
                // The mask drawable is drawn at alpha 128 of 255, about half opacity.
                holder.giftItemView.getBackground().setAlpha(128);

                lastSelectedGiftItemView = holder.giftItemView;
                lastSelectedGiftCardModel = giftCardItemModel;
            }
        });

    }

    @Override
    public void onLanguageChanged(LanguageManager.LANGUAGE changedLanguage, int changedMask, Properties i18nProperties) {
        // Rebinds every row so the price and free labels resolve their language strings again.
        notifyDataSetChanged();
    }

    public void setRootView(View rootView) {
        this.rootView = rootView;
        this.giftImageFloatingContainer = rootView.findViewById(R.id.gift_image_animantion_container_framelayout);
    }

    public void startScaleAnimation(View view, float scaleX, float scaleY) {
        // Cancels the previous set and builds a new one: scale to the given values over 50 ms,
        // then back to 1 over another 50 ms, 100 ms in all; with 1.1f the view grows by a tenth
        // and returns.
        animatorSet.cancel();
        animatorSet = new AnimatorSet();

        ObjectAnimator sendBtnDownAnimatorX = ObjectAnimator.ofFloat(view, "scaleX", scaleX);
        ObjectAnimator sendBtnDownAnimatorY = ObjectAnimator.ofFloat(view, "scaleY", scaleY);
        AnimatorSet sendDownAnimSetXY = new AnimatorSet();
        sendDownAnimSetXY.setDuration(50);
        sendDownAnimSetXY.playTogether(sendBtnDownAnimatorX, sendBtnDownAnimatorY);

        ObjectAnimator sendBtnUpAnimatorX = ObjectAnimator.ofFloat(view, "scaleX", 1f);
        ObjectAnimator sendBtnUpAnimatorY = ObjectAnimator.ofFloat(view, "scaleY", 1f);
        AnimatorSet sendUpAnimSetXY = new AnimatorSet();
        sendUpAnimSetXY.setDuration(50);
        sendUpAnimSetXY.playTogether(sendBtnUpAnimatorX, sendBtnUpAnimatorY);

        animatorSet.playSequentially(sendDownAnimSetXY, sendUpAnimSetXY);
        animatorSet.start();
    }
}
