/*
 * Shows a live-room vote as a full-screen dialog anchored at the bottom, with the choice type,
 * title, an optional participant count and a list of options the viewer picks before submitting.
 * The dialog and its inner adapter share one VoteContext, so taps on option rows change the
 * selection that vote() later sends through serviceApi.submitVote. The constructor must inflate
 * the binding and run initView, which creates the adapter, before updateByVote hands the context
 * to that adapter. A successful submit replaces the shared context with the server's result,
 * reports it to voteManager and redraws the whole dialog through updateByVote.
 */
package com.bytedance.live.sdk.player.dialog.vote;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.live.common.utils.ServerUtil;
import com.bytedance.live.common.utils.SizeUtils;
import com.bytedance.live.common.utils.ToastUtil;
import com.bytedance.live.sdk.R;
import com.bytedance.live.sdk.databinding.TvuDialogVoteDetailBinding;
import com.bytedance.live.sdk.player.CustomSettings;
import com.bytedance.live.sdk.player.ServiceApi;
import com.bytedance.live.sdk.player.TVULiveRoomServer;
import com.bytedance.live.sdk.player.dialog.BaseDialog;
import com.bytedance.live.sdk.player.logic.LanguageManager;
import com.bytedance.live.sdk.player.logic.UserManager;
import com.bytedance.live.sdk.player.logic.VoteManager;
import com.bytedance.live.sdk.player.model.vo.generate.Option;
import com.bytedance.live.sdk.player.model.vo.generate.VoteContext;
import com.bytedance.live.sdk.player.model.vo.response.VoteDetailResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * 直播间投票
 */

public class VoteDetailDialog extends BaseDialog {

    private TvuDialogVoteDetailBinding binding;

    private UserManager userManager;
    private VoteManager voteManager;
    private ServiceApi serviceApi;

    /**
     * Shared with the adapter, which mutates its selection; replaced wholesale after a successful
     * submit.
     */
    private VoteContext voteContext;

    private VoteOptionsAdapter adapter;
    /**
     * Used for submitting and for reporting voted status to voteManager; the passed context is not
     * asked for its id at construction.
     */
    private String voteId;

    public VoteDetailDialog(Context context, VoteContext voteContext, String voteId ) {
        super(context);

        TVULiveRoomServer server = TVULiveRoomServer.Holder.getServer();
        userManager = server.getUserManager();
        voteManager = server.getVoteManager();
        serviceApi = server.getServiceApi();

        this.voteContext = voteContext;
        // A vote counts as already cast when the context arrives with a non-empty user choice: one
        // chosen option sets the status true, an empty list sets it false.
        this.voteContext.setUserVotedStatus( !ServerUtil.isCollectionEmpty(voteContext.getUserChose()) );
        // Mirrors that status into voteManager under voteId, so it is recorded outside this dialog
        // too.
        voteManager.setUserVotedStatus(voteId, this.voteContext.getUserVotedStatus());
        this.voteId = voteId;

        // Inflated against a throwaway FrameLayout without attaching, so the root gets layout
        // params before it becomes the content view.
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.tvu_dialog_vote_detail, new FrameLayout(context), false);
        setContentView(binding.getRoot());
        configDialogSize(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT, Gravity.BOTTOM);

        // Must run before updateByVote, because initView creates the adapter that updateByVote
        // calls setVoteContext on.
        initView(context);

        updateByVote();
    }

    private void initView(Context context) {
        // 关闭
        binding.closeBtn.setOnClickListener(view -> {
            dismiss();
        });

        // 点击空白处关闭
        binding.rootLayout.setOnClickListener( view -> {
            dismiss();
        });

        // Placeholder label only; updateByVote, run right after initView, overwrites it with the
        // voted, ended or submit text.
        binding.confirmBtn.setText(LanguageManager.getInstance().getI18nString("i_got_it"));
        binding.confirmBtn.setOnClickListener(view -> {
            vote();
        });

        binding.voteRecyclerview.setLayoutManager(new LinearLayoutManager(context));
        binding.voteRecyclerview.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);

                int position = parent.getChildAdapterPosition(view);
                // Only rows after the first get a 28dp top gap, so the list starts flush; position
                // 0 and a detached view's NO_POSITION (-1) both get none.
                if ( position > 0 ) {
                    outRect.top = SizeUtils.dp2px(28.0F);
                }
            }
        });
        adapter = new VoteOptionsAdapter();
        binding.voteRecyclerview.setAdapter(adapter);

    }

    /**
     * Pushes the current voteContext into every view; called from the constructor and again after
     * each successful submit, when voteContext is a new object.
     */
    private void updateByVote() {

        binding.voteOptionTypeTv.setText( String.format("[%s]", voteContext.getChoiceTypeStr()) );
        binding.voteTitleTv.setText(voteContext.getTitleStr());

        // The participant count line depends on a global setting, not on this vote.
        if ( CustomSettings.Holder.mSettings.isVotePeopleCountVisible() ) {
            binding.voteJoinCountTv.setVisibility(View.VISIBLE);
            // The inherited languageManager supplies a format string that receives the total
            // count.
            binding.voteJoinCountTv.setText(String.format(languageManager.getI18nString("real_join_count_tip"), voteContext.getTotalCount()));
        }else {
            binding.voteJoinCountTv.setVisibility(View.GONE);
        }

        // Voted is checked before Deadline, so a user who voted on a closed vote sees the voted
        // label; both inactive states use the same RGB with a 4D alpha byte, while an open vote
        // gets it fully opaque.
        if ( voteContext.getUserVotedStatus() ) {
            binding.confirmBtn.setText(languageManager.getI18nString("voted"));
            binding.confirmBtn.setBackGroundColor( Color.parseColor("#4D3469FF") );
        } else if ( "Deadline".equals(voteContext.getStatus()) ) {
            binding.confirmBtn.setText( languageManager.getI18nString("vote_ended") );
            binding.confirmBtn.setBackGroundColor( Color.parseColor("#4D3469FF") );
        } else {
            binding.confirmBtn.setText( languageManager.getI18nString("submit_vote") );
            binding.confirmBtn.setBackGroundColor( Color.parseColor("#3469FF") );
        }

        // Rebinds the adapter to the same object, so option taps mutate the context that vote()
        // reads.
        adapter.setVoteContext(voteContext);
    }

    /**
     * Submits the selection held in voteContext; the first guard matches the inactive button
     * states from updateByVote, so tapping a voted or ended button does nothing.
     */
    private void vote() {
        // 已投票 / 投票结束，不处理
        if ( voteContext.getUserVotedStatus() || "Deadline".equals(voteContext.getStatus()) ) {
            return;
        }

        // 未选择任何一项，toast提示
        if ( voteContext.isLocalUserChoseEmpty() ) {
            ToastUtil.displayToast(languageManager.getI18nString("select_option_tip"));
            return;
        }

        // Unregistered users are sent to login with an empty callback, so nothing is submitted
        // afterwards; the selection stays in voteContext for a later tap.
        if( userManager.isRegistered() ) {
            serviceApi.submitVote(voteId, voteContext.getUserChose(), new ServiceApi.ResultCallback<VoteDetailResponse>() {
                @Override
                public void onSuccess(VoteDetailResponse voteDetailResponse) {
                    // The response's result becomes the new shared context; its voted flag and id
                    // are set here rather than read from the response.
                    voteContext = voteDetailResponse.getResult();
                    voteContext.setUserVotedStatus(true);
                    voteContext.setVoteId(voteId);

                    // 更新用户的投票信息（数量）
                    voteManager.notifyUserVoted(voteContext);
                    // Also hands the new context to the adapter, which now renders the server's
                    // counts and percentages.
                    updateByVote();
                }

                @Override
                public void onFailed(int i, String s) {
                    // The context is left unchanged on failure, so the same selection can be
                    // submitted again.
                    ToastUtil.displayToast("投票失败");
                }
            });

        } else {
            // 未登录用户，触发登录
            userManager.doJobAfterLogin(success -> {});
        }
    }

    /**
     * Caches the four row views once per holder, so binding does no view lookups.
     */
    static class OptionViewHolder extends  RecyclerView.ViewHolder {

        TextView titleTV;
        TextView voteCountTV;
        ImageView statusIV;
        ProgressBar progressBar;

        public OptionViewHolder(View itemView) {
            super(itemView);
            statusIV = itemView.findViewById(R.id.option_status_iv);
            titleTV = itemView.findViewById(R.id.option_title_tv);
            voteCountTV = itemView.findViewById(R.id.option_count_tip_tv);
            progressBar = itemView.findViewById(R.id.option_progressbar);
        }
    }
    /**
     * Renders each option of the dialog's current context and turns row taps into selection
     * changes on that same context.
     */
    class VoteOptionsAdapter extends RecyclerView.Adapter<OptionViewHolder> {

        VoteContext voteContext;
        /**
         * The context's options, copied into this list and refilled in place on each
         * setVoteContext.
         */
        List<Option> optionList = new ArrayList<>();

        @NonNull
        @Override
        public OptionViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            View owner = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.tvu_vote_option_item, viewGroup, false);
            // Sets explicit match-width, wrap-height params so rows span the list regardless of
            // the item layout's own root params.
            owner.setLayoutParams( new RecyclerView.LayoutParams( RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT) );

            OptionViewHolder holder = new OptionViewHolder(owner);
            return holder;
        }

        @Override
        public void onBindViewHolder(@NonNull OptionViewHolder holder, int position) {

            Option option = optionList.get(position);
            holder.titleTV.setText(LanguageManager.getLanguageString(option.getOptionName()));

            StringBuilder sb = new StringBuilder();
            // When counts are visible, the count text and a space come before the percentage, e.g.
            // a count label followed by "67%".
            if ( CustomSettings.Holder.mSettings.isVotePeopleCountVisible() ) {
                sb.append( String.format(VoteDetailDialog.this.languageManager.getI18nString("vote_count"), option.getOptionCount()) );
                sb.append(" ");//为了和百分比进行区分
            }

            // The option's percent is rounded to a whole number: 66.6 becomes 67, shown as "67%"
            // and used as the bar's progress.
            int percent = Math.round(Float.valueOf( option.resolveOptionPercent() ));
            holder.voteCountTV.setText( sb.append( String.format("%d%%", percent) ).toString() );
            holder.progressBar.setProgress(percent);
            // Text and bar are always filled in but shown only when the context allows option
            // counts.
            holder.voteCountTV.setVisibility( voteContext.shouldShowOptionCount() ? View.VISIBLE : View.GONE );
            holder.progressBar.setVisibility( voteContext.shouldShowOptionCount() ? View.VISIBLE : View.GONE );

            if ( voteContext.isSingleChoice() ) {
                holder.statusIV.setImageResource(R.drawable.tvu_selection_single_icon);
            } else {
                holder.statusIV.setImageResource(R.drawable.tvu_selection_multi_icon);
            }
            // Selected state is looked up by the option's site in the context, not stored per row.
            holder.statusIV.setSelected( voteContext.isOptionSelected(option.getOptionSite()) );

            // The click listener reads the option back from this tag, so one shared listener
            // serves all rows.
            holder.itemView.setTag(option);
            holder.itemView.setOnClickListener( optionClickListener );
        }

        @Override
        public int getItemCount() {
            return optionList.size();
        }

        /**
         * Replaces the adapter's context and option list together and redraws every row.
         */
        public void setVoteContext(VoteContext voteContext) {
            this.voteContext = voteContext;

            optionList.clear();
            optionList.addAll( voteContext.getOptions() );
            notifyDataSetChanged();
        }

        View.OnClickListener optionClickListener = view -> {
            // Taps are ignored whenever the context reports it cannot be operated on.
            if ( !voteContext.canOperate() ) {
                return;
            }

            Option option = (Option) view.getTag();
            voteContext.selectOption( option.getOptionSite() );
            // Rebinds every row, so each icon's selected state is re-read from voteContext after
            // the change.
            notifyDataSetChanged();

        };

    }
}
