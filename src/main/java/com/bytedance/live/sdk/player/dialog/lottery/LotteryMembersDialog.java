/*
 * Shows the winners of one lottery award in a bottom dialog that cannot be cancelled. The
 * constructor gets the award manager, its current language properties and its service API from the
 * room server, inflates the layout and runs initView. initView sets the localized texts, starts a
 * spinning loader, configures the list and then requests the winners. The reply stops the loader,
 * then either fills the shared names list and attaches an adapter over it, or shows the empty tip.
 * The count label is refreshed from that same list before and after the request.
 */
package com.bytedance.live.sdk.player.dialog.lottery;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.live.common.utils.SizeUtils;
import com.bytedance.live.sdk.R;
import com.bytedance.live.sdk.databinding.TvuDialogLotteryMembersBinding;
import com.bytedance.live.sdk.player.ServiceApi;
import com.bytedance.live.sdk.player.TVULiveRoomServer;
import com.bytedance.live.sdk.player.logic.AwardManager;
import com.bytedance.live.sdk.player.model.vo.Award;

import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

public class LotteryMembersDialog extends Dialog {
    Award award;

    TvuDialogLotteryMembersBinding binding;

    Properties mProperties;
    AwardManager awardManager;
    ServiceApi serviceApi;
    Context context;
    /**
     * Winner names, shared with the adapter. The list starts empty, so the first count label reads
     * zero, and onSuccess appends to it.
     */
    List<String> names = new ArrayList<>();

    public LotteryMembersDialog(Context context, Award award) {
        super(context, R.style.TvuLiveBottomOverlapDialog);
        this.awardManager = TVULiveRoomServer.Holder.getServer().getAwardManager();
        this.context = context;
        this.award = award;
        mProperties = awardManager.getLanguageManager().getCurProperties();
        this.serviceApi = awardManager.getServiceApi();
        binding = DataBindingUtil.inflate(LayoutInflater.from(context),
                R.layout.tvu_dialog_lottery_members, new FrameLayout(context), false);
        setContentView(binding.getRoot());
        // The back key and outside touches do not close the dialog; only the close button set in
        // initView dismisses it.
        setCancelable(false);
        initView();
    }

    private void initView() {
        binding.closeBtn.setOnClickListener(view -> dismiss());
        binding.title.setText(mProperties.getProperty("award_winner_list"));

        String prefix = mProperties.getProperty("award_winner_hint");
        String imageText = mProperties.getProperty("imagetext_live_lottery");
        // Finds the lottery label inside the hint so it can be colored. For example, the hint
        // "Join the lottery now" with the label "lottery" gives index 9, so characters 9 to 15 are
        // colored (the span end of 16 is exclusive). A label missing from the hint gives -1, and
        // the hint stays uncolored.
        int index = prefix.indexOf(imageText);
        SpannableString spannableString = new SpannableString(prefix);
        if (index>=0) {
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#F09037")), index, index + imageText.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }

        binding.tips.setText(spannableString);
        final Animation rotateAnimation = AnimationUtils.loadAnimation(context, R.anim.tvu_loading_repeat);
        // -1 equals Animation.INFINITE. The linear interpolator keeps the spin at an even speed
        // across each restart.
        rotateAnimation.setRepeatCount(-1);
        LinearInterpolator lin = new LinearInterpolator();
        rotateAnimation.setInterpolator(lin);
        binding.loadingProgressBar.startAnimation(rotateAnimation);

        binding.noneMemberTip.setText(mProperties.getProperty("no_one_participate_award"));

        // Limits the list to a maximum height of 300dp, converted to pixels for the screen
        // density.
        binding.recyclerView.setMaxHeight(SizeUtils.dp2px(300));
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(context));
        binding.recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Adds 8dp above every row, including the first, to space the names apart.
                outRect.top = SizeUtils.dp2px(8);
            }
        });
        // Shows zero while loading; onSuccess refreshes the count once names is filled.
        updateMemberCountTV();
        getMemberList();
    }

    private void getMemberList(){
        serviceApi.getAwardWinners(serviceApi.getActivityId(), award.getId(), new ServiceApi.ResultCallback<List<String>>() {
            @Override
            public void onSuccess(List<String> result) {
                // The loader is stopped and hidden on both success and failure, so it does not
                // keep spinning after a reply.
                binding.loadingProgressBar.clearAnimation();
                binding.loadingProgressBar.setVisibility(View.GONE);
                if (result.size() > 0) {
                    binding.memberListContainer.setVisibility(View.VISIBLE);
                    // names is appended to rather than replaced. The adapter reads this same list,
                    // so the rows and the count come from one source.
                    names.addAll(result);
                    MembersAdapter adapter = new MembersAdapter(context, names);
                    binding.recyclerView.setAdapter(adapter);
                } else {
                    binding.noneMemberTip.setVisibility(View.VISIBLE);
                }
                updateMemberCountTV();
            }

            @Override
            public void onFailed(int code, String message) {
                // A failed request looks the same as an empty result, and the count label keeps
                // its last value.
                binding.loadingProgressBar.clearAnimation();
                binding.loadingProgressBar.setVisibility(View.GONE);
                binding.noneMemberTip.setVisibility(View.VISIBLE);
            }
        });
    }

    private void updateMemberCountTV() {
        // The localized pattern gets the list size as its only format argument. For example, a
        // pattern "%d winners" with 3 names gives "3 winners".
        binding.membersCount.setText(String.format(mProperties.getProperty("award_winner_count_android"), names.size()));
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        binding.loadingProgressBar.clearAnimation();
    }

    static class MembersViewHolder extends RecyclerView.ViewHolder {
        TextView textView;

        public MembersViewHolder(@NonNull TextView textView) {
            super(textView);
            this.textView = textView;
        }
    }

    /**
     * Binds one name per row from the list it is given. It keeps a reference to the dialog's names
     * list rather than its own list.
     */
    static class MembersAdapter extends RecyclerView.Adapter<MembersViewHolder> {
        LayoutInflater inflater;
        List<String> names;
        Context context;
        StringBuilder builder;

        public MembersAdapter(Context context, List<String> names) {
            this.context = context;
            this.inflater = LayoutInflater.from(context);
            this.names = names;
            builder = new StringBuilder();
        }

        @NonNull
        @Override
        public MembersViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Rows are built in code: 16sp text, one line, centered, full width and as tall as
            // their text.
            TextView textView = new TextView(context);
            textView.setTextSize(16f);
            textView.setTextColor(Color.parseColor("#282F38"));
            textView.setSingleLine();
            textView.setGravity(Gravity.CENTER);
            textView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new MembersViewHolder(textView);
        }

        @Override
        public void onBindViewHolder(@NonNull MembersViewHolder holder, int position) {
            holder.textView.setText(names.get(position));
        }

        @Override
        public int getItemCount() {
            return names.size();
        }
    }
}
