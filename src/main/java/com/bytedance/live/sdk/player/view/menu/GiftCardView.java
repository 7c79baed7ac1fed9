/*
 * A gift menu page: it inflates a four-column grid of gift cards, then asks the gift reward
 * manager for the gift configuration. On success it turns the visible gifts into item models in
 * the list it shares with the adapter and hides the loading layout. It then either hides the point
 * display or requests the user's reward points. The adapter receives the window root view on
 * attach. A failed request leaves the view unchanged.
 */
package com.bytedance.live.sdk.player.view.menu;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.live.common.utils.SizeUtils;
import com.bytedance.live.sdk.R;
import com.bytedance.live.sdk.player.ServiceApi;
import com.bytedance.live.sdk.player.TVULiveRoomServer;
import com.bytedance.live.sdk.player.adapter.GiftCardAdapter;
import com.bytedance.live.sdk.player.logic.GiftReward.GiftRewardManager;
import com.bytedance.live.sdk.player.logic.LanguageManager;
import com.bytedance.live.sdk.player.model.GiftCardItemModel;
import com.bytedance.live.sdk.player.model.vo.generate.GiftInfo;
import com.bytedance.live.sdk.player.model.vo.server.GiftRewardPoint;
import com.bytedance.live.sdk.player.model.vo.server.GiftRewardResult;
import com.bytedance.live.sdk.player.view.GridSpaceItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class GiftCardView extends BaseMenuPageView {


    /**
     * Shared with GiftCardAdapter by reference, so filling this list and then calling
     * notifyDataSetChanged is what updates the grid.
     */
    private final List<GiftCardItemModel> giftCardItemModelList = new ArrayList<>();

    private GiftCardAdapter giftCardAdapter;
    private final Context context;
    private View inflater;
    private RecyclerView recyclerView;

    private final LanguageManager mLanguageManager = LanguageManager.getInstance();
    private final GiftRewardManager giftRewardManager;


    public GiftCardView(Context context) {
        this(context, null);
    }

    public GiftCardView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GiftCardView(Context context, AttributeSet attrs, int defStyle) {
        // The base constructor runs first, so languageManager is already set when initView uses
        // it.
        super(context, attrs);
        this.context = context;
        initView();
        // Reads the same holder that the base init read.
        server = TVULiveRoomServer.Holder.getServer();
        giftRewardManager = server.getGiftRewardManager();
        giftRewardManager.requestGiftsConfig(new ServiceApi.ResultCallback<GiftRewardResult>() {
            @Override
            public void onSuccess(GiftRewardResult data) {
                List<GiftInfo> giftInfos = data.getResult().getGifts();
                // The loading layout is searched for from the root view rather than among this
                // view's own children.
                getRootView().findViewById(R.id.floating_loading_layout).setVisibility(GONE);

                for (GiftInfo giftInfo : giftInfos) {
                    // Gifts whose show status is 0 are skipped; for example, with statuses 1, 0, 1
                    // only the first and third become cards.
                    if (giftInfo.getGiftShowStatus() == 0) {
                        continue;
                    }
                    GiftCardItemModel giftCardItemModel = new GiftCardItemModel();
                    giftCardItemModel.setGiftId(giftInfo.getGiftId());
                    giftCardItemModel.setGiftImage(giftInfo.getGiftImage());
                    giftCardItemModel.setGiftName(LanguageManager.getLanguageString(giftInfo.getGiftName()));
                    // Every card takes the same unit, read from the user consume info.
                    giftCardItemModel.setPropUnit(data.getResult().getUserConsumeInfo().getPropUnit());
                    giftCardItemModel.setGiftPrice(giftInfo.getGiftPrice());

                    giftCardItemModel.setGiftShowMode(giftInfo.getGiftShowMode());
                    giftCardItemModel.setGiftShowStatus(giftInfo.getGiftShowStatus());
                    giftCardItemModel.setIndex(giftInfo.getIndex());
                    giftCardItemModel.setSendButtonText(mLanguageManager.getI18nString("gift_send"));
                    giftCardItemModelList.add(giftCardItemModel);
                }
                // Consume type 1 hides the gold icon and the point text, and any other type
                // fetches the reward points instead.
                if (data.getResult().getUserConsumeInfo().getUserConsumeType() == 1) {
                    //被客户端限制看不到该字段
                    TextView giftPoint = inflater.findViewById(R.id.gift_point);
                    ImageView giftGoldIcon = inflater.findViewById(R.id.gift_gold_icon);
                    if (giftGoldIcon != null) {
                        giftGoldIcon.setVisibility(GONE);
                    }
                    if (giftPoint != null) {
                        giftPoint.setVisibility(GONE);
                    }

                } else {
                    requestGiftPoints();
                }
                giftCardAdapter.notifyDataSetChanged();

                // The first argument, 4, matches the grid's span count; the other spacing values
                // are given in dp and converted to pixels.
                recyclerView.addItemDecoration(new GridSpaceItemDecoration(
                        4,
                        SizeUtils.dp2px(10),
                        0,
                        SizeUtils.dp2px(12),
                        SizeUtils.dp2px(50)));
            }

            @Override
            public void onFailed(int code, String message) {

            }
        });
    }

    private void initView() {
        inflater = LayoutInflater.from(context).inflate(R.layout.tvu_portrait_gift_card_menu_fragment, this, true);
        TextView giftTitle = inflater.findViewById(R.id.gift_title);
        giftTitle.setText(languageManager.getI18nString("gift"));

        recyclerView = inflater.findViewById(R.id.recycler_view);

        giftCardAdapter = new GiftCardAdapter(giftCardItemModelList, context);
        recyclerView.setAdapter(giftCardAdapter);
        // Four columns, so for example seven visible gifts fill one full row and three cells of
        // the next.
        recyclerView.setLayoutManager(new GridLayoutManager(context, 4));
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Hands the adapter the window root view, which reflects the full hierarchy only once this
        // view is attached.
        giftCardAdapter.setRootView(this.getRootView());
    }

    /**
     * Fetches the reward point balance and shows it beside the gold icon; if the data or its
     * result is null, the views are left unchanged.
     */
    private void requestGiftPoints() {
        giftRewardManager.requestGiftsPoint(new ServiceApi.ResultCallback<GiftRewardPoint>() {
            @Override
            public void onSuccess(GiftRewardPoint data) {

                TextView giftPoint = inflater.findViewById(R.id.gift_point);
                ImageView giftGoldIcon = inflater.findViewById(R.id.gift_gold_icon);

                ImageView giftNext = inflater.findViewById(R.id.gift_next);

                if (data == null || data.getResult() == null) {
                    return;
                }

                String rewardPoint = data.getResult().getRewardPoint();

                giftGoldIcon.setImageResource(R.mipmap.tvu_gift_gold);
                giftNext.setImageResource(R.mipmap.tvu_gift_next);
                giftGoldIcon.setVisibility(VISIBLE);
                giftPoint.setVisibility(VISIBLE);
                giftPoint.setText(rewardPoint);

            }

            @Override
            public void onFailed(int code, String message) {

            }
        });
    }

}
