/*
 * Shows the winners of one award in a dimmed dialog styled after the award's theme, with a back
 * button to the result dialog it came from. The constructor starts the winners request, applies
 * theme colors through upDateStyle, then builds the views in initView. One winner fills a single
 * text view. More winners fill a two-column grid backed by the shared names list. No winners or a
 * failed request shows the no-winner view. The count label shows the total the server reports, not
 * the list size, and switching light mode restyles only the default themes.
 */
package com.bytedance.live.sdk.player.dialog.lottery;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.Pair;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.live.common.utils.SizeUtils;
import com.bytedance.live.sdk.R;
import com.bytedance.live.sdk.databinding.TvuDialogLotteryMembersV2Binding;
import com.bytedance.live.sdk.player.ServiceApi;
import com.bytedance.live.sdk.player.dialog.BaseDimDialog;
import com.bytedance.live.sdk.player.logic.AwardManager;
import com.bytedance.live.sdk.player.model.vo.Award;
import com.bytedance.live.sdk.player.model.vo.AwardResultInfo;
import com.bytedance.live.sdk.player.model.vo.AwardWinners;
import com.bytedance.live.sdk.player.model.vo.response.AwardWinnersResponse;

import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

public class LotteryMembersDialogV2 extends BaseDimDialog {
    TvuDialogLotteryMembersV2Binding binding;
    MembersAdapter membersAdapter;
    Award award;
    String membersTextColor;
    AwardResultInfo awardResultInfo;
    Properties properties;
    AwardManager awardManager;
    /***中奖人员名单***/
    List<AwardWinners.WinnerList> names = new ArrayList<>();
    /**
     * Winner total reported by the server, shown by the count label, so a note row appended to
     * names does not change it. It stays zero until a successful reply with winners.
     */
    private int lotteryMembersNum;

    ServiceApi serviceApi;
    /**
     * True only for the noAnimation and bigTurntable themes, whose colors follow the light or dark
     * UI setting.
     */
    private boolean isDefaultTheme = false;
    /**
     * Result dialog that the back button shows again and that dismissDialog closes along with this
     * one.
     */
    LotteryResultDialogV2 resultDialog;

    public LotteryMembersDialogV2(Context context, Award award, AwardResultInfo awardResultInfo, LotteryResultDialogV2 resultDialog) {
        super(context, R.style.TvuLiveDimDialog);
        this.awardManager = roomServer.getAwardManager();
        properties = awardManager.getLanguageManager().getCurProperties();
        serviceApi = awardManager.getServiceApi();
        this.award = award;
        this.awardResultInfo = awardResultInfo;
        this.resultDialog = resultDialog;
        binding = DataBindingUtil.inflate(LayoutInflater.from(context),
                R.layout.tvu_dialog_lottery_members_v2, new FrameLayout(context), false);
        setView(binding.getRoot());
        setCancelable(false);
        // The request starts before styling, so if its reply comes back first, membersTextColor is
        // still null. In that case the single-winner path skips setting the color, and the adapter
        // uses a plain TextView's default color.
        getMemberList();
        upDateStyle();
        initView();
    }

    @Override
    public void onLightModeChanged(boolean isLight) {
        super.onLightModeChanged(isLight);
        // The other themes use fixed colors, so only the default themes are restyled when the mode
        // changes.
        if (isDefaultTheme) {
            upDateStyle();
            initView();

            if (membersAdapter != null) {
                // Only view holders created after this use the new color, because
                // onCreateViewHolder reads textColor and onBindViewHolder sets only the text.
                membersAdapter.textColor = membersTextColor;
                membersAdapter.notifyDataSetChanged();
            }

            // membersTextColor is non-null here, because upDateStyle assigns it in both
            // default-theme branches. The single-winner view is recolored even while it is hidden.
            binding.singleAwardWin.setTextColor(Color.parseColor(membersTextColor));
        }
    }

    /**
     * Chooses the dialog background, title gradient and list text color from the award's theme
     * name. noAnimation and bigTurntable follow the current light or dark UI setting and also swap
     * the top image. slotMachine and lotteryBox use fixed colors. Any other name keeps the
     * layout's defaults and leaves membersTextColor null.
     */
    public void upDateStyle() {
        //这里通过奖品主题风格进行主题适配
        if ("noAnimation".equals(award.getAwardContext().getAwardThemeUrl()) ||
                "bigTurntable".equals(award.getAwardContext().getAwardThemeUrl())) {
            isDefaultTheme = true;
            if (!roomServer.getUiConfigManager().getUiConfigModel().isLightTheme()) {
                initTitleTextView(R.drawable.tvu_award_dialog_bg_black_corner, "#1664FF", "#9ABCFF", 2);
                membersTextColor = "#FFFFFF";
                binding.dialogTopImage.setBackgroundResource(R.drawable.tvu_svg_award_dialog_title_black_bg);
            } else {
                initTitleTextView(R.drawable.tvu_ad_container_gradient_corners_bg, "#1664FF", "#9ABCFF", 2);
                membersTextColor = "#0C0D0E";
                binding.dialogTopImage.setBackgroundResource(R.drawable.tvu_svg_award_dialog_title_bg);
            }
        } else if ("slotMachine".equals(award.getAwardContext().getAwardThemeUrl())) {
            initTitleTextView(R.drawable.tvu_award_dialog_bg_warm_corner, "#FF5420", "#B2FF5526", 2);
            membersTextColor = "#0C0D0E";
        } else if ("lotteryBox".equals(award.getAwardContext().getAwardThemeUrl())) {
            initTitleTextView(R.drawable.tvu_award_dialog_bg_purple_corner, "#A965FF", "#FFA551", 1);
            // For lotteryBox, the title ends up with this three-color gradient, with the colors
            // placed at 0, 0.45 and 0.8.
            initTitleTextView(R.drawable.tvu_award_dialog_bg_purple_corner,new int[]{Color.parseColor("#A965FF"), Color.parseColor("#FF19A3"), Color.parseColor("#FFA551")},new float[]{0f,0.45f,0.8f},1);
            membersTextColor = "#FFFFFF";
        }
    }


    /***
     * 刷新标题样式
     * @param resourceId 背景图
     * @param startColor 文字渐变起始色，颜色相等时实际为单色显示
     * @param endColor 文字渐变结束色
     * @param orientation 渐变方向
     */
    public void initTitleTextView(int resourceId, String startColor, String endColor, int orientation) {
        binding.dialogBg.setBackgroundResource(resourceId);
        binding.title.setGradientColorPair(new Pair<Integer, Integer>(Color.parseColor(startColor),Color.parseColor(endColor)), orientation);
    }

    /**
     * Works like the pair version but passes a color array and matching stop positions to the
     * title view.
     */
    public void initTitleTextView(int resourceId, int[] colors, float[] positions, int orientation){
        binding.dialogBg.setBackgroundResource(resourceId);
        binding.title.setGradientColorPair(colors,positions, orientation);
    }


    private void initView() {
        binding.closeBtn.setOnClickListener(view -> dialogDismiss());

        binding.title.setText(properties.getProperty("award_winner_list"));

        String prefix = properties.getProperty("award_winner_hint");
        String imageText = properties.getProperty("imagetext_live_lottery");
        int index = prefix.indexOf(imageText);
        SpannableString spannableString = new SpannableString(prefix);
        if (index >= 0) {
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#F09037")), index, index + imageText.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }

        binding.recyclerView.setMaxHeight(SizeUtils.dp2px(300));
        // Two columns. The span lookup gives each item at positions 0 to 199 one column and any
        // item from position 200 on both columns, so position 200 fills a full row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 2);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if (position < 200) {
                    return 1;
                }
                return gridLayoutManager.getSpanCount();
            }
        });
        binding.recyclerView.setLayoutManager(gridLayoutManager);

        binding.recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Adds 8dp above every grid cell.
                outRect.top = SizeUtils.dp2px(8);
            }
        });
        binding.backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Going back closes this dialog and shows the result dialog again.
                dialogDismiss();
                resultDialog.dialogShow();
            }
        });

        // Shows zero until a reply sets lotteryMembersNum.
        updateMemberCountTV();
    }

    private void getMemberList() {
        serviceApi.getAwardWinnersV2(serviceApi.getActivityId(), award.getId(), awardResultInfo.getAwardResult(), new ServiceApi.ResultCallback<AwardWinnersResponse>() {
            @Override
            public void onSuccess(AwardWinnersResponse result) {
                // Clearing first stops a repeated reply from duplicating rows.
                names.clear();
                AwardWinners awardWinners = result.getResult();
                // A null result or a total of zero is shown as no winners.
                if (awardWinners != null && awardWinners.getTotal() > 0) {
                    //仅有一个中奖用户
                    if (awardWinners.getTotal() == 1) {
                        lotteryMembersNum = 1;
                        names.addAll(awardWinners.getWinnerList());
                        // A single winner is shown as one centered name taken from the first list
                        // entry, and the grid is hidden.
                        binding.recyclerView.setVisibility(View.GONE);

                        binding.singleAwardWin.setVisibility(View.VISIBLE);
                        binding.singleAwardWin.setText(awardWinners.getWinnerList().get(0).getName());
                        if (membersTextColor != null) {
                            binding.singleAwardWin.setTextColor(Color.parseColor(membersTextColor));
                        }
                    } else {
                        //2个中奖用户
                        if (awardWinners.getTotal() == 2) {
                            // Two winners get extra padding around their single grid row: 20dp on
                            // top and 28dp below.
                            binding.recyclerView.setPadding(0, SizeUtils.dp2px(20), 0, SizeUtils.dp2px(28));
                        }
                        lotteryMembersNum = awardWinners.getTotal();
                        names.addAll(awardWinners.getWinnerList());
                        // The adapter keeps a reference to names, so entries added to names later
                        // are counted by getItemCount.
                        membersAdapter = new MembersAdapter(context, names, membersTextColor);
                        binding.recyclerView.setAdapter(membersAdapter);
                        // Above 200 winners, a localized note is added as the last entry. For
                        // example, if the list holds 200 winners, the note sits at index 200,
                        // which the span lookup and view type draw full width in the note style.
                        if (awardWinners.getTotal() > 200) {
                            names.add(new AwardWinners.WinnerList(properties.getProperty("award_first_200_winners")));
                        }
                    }
                } else {
                    setNoAttended();
                }
                updateMemberCountTV();
            }

            @Override
            public void onFailed(int code, String message) {
                //无中奖用户
                setNoAttended();
            }
        });
    }

    /**
     * Hides both winner views and shows the no-winner view. The count label is left unchanged.
     */
    public void setNoAttended() {
        binding.recyclerView.setVisibility(View.GONE);
        binding.singleAwardWin.setVisibility(View.GONE);
        binding.noAwardWin.setVisibility(View.VISIBLE);
    }

    private void updateMemberCountTV() {
        // Formats the localized pattern with lotteryMembersNum, so a reported total of 350 is
        // shown as 350 whatever the list holds.
        binding.awardWinCount.setText(String.format(properties.getProperty("award_winner_count_android"), lotteryMembersNum));
    }

    static class MembersViewHolder extends RecyclerView.ViewHolder {
        TextView textView;

        public MembersViewHolder(@NonNull TextView textView) {
            super(textView);
            this.textView = textView;
        }
    }

    /**
     * Holder for rows at position 200 and later, which hold the appended note.
     */
    static class MembersFootViewHolder extends RecyclerView.ViewHolder {
        TextView textView;

        public MembersFootViewHolder(@NonNull TextView textView) {
            super(textView);
            this.textView = textView;
        }
    }

    static class MembersAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        LayoutInflater inflater;
        List<AwardWinners.WinnerList> names;
        Context context;
        StringBuilder builder;
        String textColor;

        public MembersAdapter(Context context, List<AwardWinners.WinnerList> names, String textColor) {
            this.context = context;
            this.inflater = LayoutInflater.from(context);
            this.names = names;
            this.textColor = textColor;
            builder = new StringBuilder();
        }

        @Override
        public int getItemViewType(int position) {
            // Type 1 for positions 0 to 199 and type 2 for later ones. This matches the span
            // lookup, so type-2 rows are also full width.
            return position < 200 ? 1 : 2;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            if (viewType == 1) {
                // A null textColor falls back to the default color of a new TextView.
                TextView textView = getTextView(textColor != null ? Color.parseColor(textColor) : new TextView(context).getCurrentTextColor());
                return new MembersViewHolder(textView);
            } else {
                // Later rows use a fixed color that does not depend on the theme.
                TextView textView = getTextView(Color.parseColor("#737A87"));
                return new MembersFootViewHolder(textView);
            }
        }

        private TextView getTextView(int color) {
            TextView textView = new TextView(context);
            textView.setTextSize(14f);
            textView.setTextColor(color);
            textView.setSingleLine();
            textView.setGravity(Gravity.CENTER);
            textView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return textView;
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // Both holder types show the entry's name; for the note entry, that name is the
            // localized note text.
            if (holder instanceof MembersViewHolder) {
                ((MembersViewHolder) holder).textView.setText(names.get(position).getName());
            } else if (holder instanceof MembersFootViewHolder) {
                ((MembersFootViewHolder) holder).textView.setText(names.get(position).getName());
            }
        }

        @Override
        public int getItemCount() {
            return names.size();
        }

    }

    /***
     * 关闭中奖名单dialog，同时关闭中奖用户结果弹框
     */
    public void dismissDialog() {
        dialogDismiss();
        if (resultDialog != null) {
            resultDialog.dismiss();
        }
    }
}
