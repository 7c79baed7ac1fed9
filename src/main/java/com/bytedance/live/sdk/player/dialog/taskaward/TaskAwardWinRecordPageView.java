/*
 * Shows the user's winning task award records as a page over the dialog. showPage saves the
 * dialog's current header title and switches it to the record title. It then keeps only results
 * that resolve as won, and either shows an empty tip or binds them through a new ResultAdapter.
 * The return button restores the saved title and hides the page. Each row shows the award name and
 * win time. Award item types 3 and 4 show no delivery details, and type 4 adds a button that opens
 * the lottery ticket link. Every other row shows delivery details with an edit button.
 */
package com.bytedance.live.sdk.player.dialog.taskaward;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.live.common.utils.IntentUtils;
import com.bytedance.live.common.utils.StringUtils;
import com.bytedance.live.common.utils.TimeUtils;
import com.bytedance.live.sdk.R;
import com.bytedance.live.sdk.databinding.TvuItemWinTaskAwardRecordBinding;
import com.bytedance.live.sdk.databinding.TvuViewTaskAwardWinRecordPageBinding;
import com.bytedance.live.sdk.player.CustomSettings;
import com.bytedance.live.sdk.player.listener.RedirectPageListener;
import com.bytedance.live.sdk.player.logic.LanguageManager;
import com.bytedance.live.sdk.player.model.vo.RedirectInfo;
import com.bytedance.live.sdk.player.model.vo.TaskAwardTicketInfo;
import com.bytedance.live.sdk.player.model.vo.generate.TaskAwardItemResult;
import com.bytedance.live.sdk.player.model.vo.generate.TaskAwardRule;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class TaskAwardWinRecordPageView extends FrameLayout {

    TvuViewTaskAwardWinRecordPageBinding binding;
    ResultAdapter resultAdapter;
    TaskAwardDialog taskAwardDialog;
    List<TaskAwardItemResult> taskAwardItemResultList = new ArrayList<>();
    LanguageManager languageManager;
    /**
     * Header title captured in showPage and put back by the return button.
     */
    String lastTitleStr;

    public TaskAwardWinRecordPageView(Context context) {
        this(context, null);
    }

    public TaskAwardWinRecordPageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        languageManager = LanguageManager.getInstance();
        LayoutInflater mInflater = LayoutInflater.from(getContext());
        binding = DataBindingUtil.inflate(mInflater, R.layout.tvu_view_task_award_win_record_page,
            this, true);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.returnBtn.setOnClickListener(l -> {
            // Before any showPage call there is no dialog, so the button does nothing.
            if (taskAwardDialog == null) {
                return;
            }
            taskAwardDialog.binding.headerTitle.setText(lastTitleStr);
            taskAwardDialog.binding.winRecordPageView.setVisibility(GONE);
        });
    }

    public void showPage(TaskAwardDialog taskAwardDialog,
                         List<TaskAwardItemResult> taskAwardItemResultList) {
        this.taskAwardDialog = taskAwardDialog;
        // Read before the title is replaced, so the return button can restore what was showing.
        lastTitleStr = taskAwardDialog.binding.headerTitle.getText().toString();
        taskAwardDialog.binding.headerTitle.setText(languageManager.getI18nString("award_record"));
        taskAwardDialog.binding.winRecordPageView.setVisibility(VISIBLE);
        // The filtered copy is rebuilt from scratch on each call, so repeated calls never pile up
        // rows; the caller's list is only read.
        this.taskAwardItemResultList.clear();
        for (TaskAwardItemResult taskAwardItemResult : taskAwardItemResultList) {
            if (taskAwardItemResult.resolveIsWinAward()) {
                this.taskAwardItemResultList.add(taskAwardItemResult);
            }
        }
        // If nothing was won, the list is hidden and the localised empty tip is shown instead.
        if (this.taskAwardItemResultList.isEmpty()) {
            binding.recyclerView.setVisibility(GONE);
            binding.emptyLayout.setVisibility(VISIBLE);
            binding.emptyTipTv.setText(languageManager.getI18nString("award_record_none_tip"));
        } else {
            binding.recyclerView.setVisibility(VISIBLE);
            binding.emptyLayout.setVisibility(GONE);
            // A new adapter is made on each call over this filtered list; the adapter holds a
            // reference to the list rather than a copy.
            this.resultAdapter = new ResultAdapter(this.taskAwardItemResultList, taskAwardDialog);
            binding.recyclerView.setAdapter(resultAdapter);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

    }

    /**
     * Binds one won result per row. The rule for each row is found through the dialog's config by
     * the result's item id.
     */
    static class ResultAdapter extends RecyclerView.Adapter<ViewHolder> {

        List<TaskAwardItemResult> taskAwardItemResultList;
        TaskAwardDialog taskAwardDialog;
        LanguageManager languageManager = LanguageManager.getInstance();

        public ResultAdapter(List<TaskAwardItemResult> taskAwardItemResultList,
                             TaskAwardDialog taskAwardDialog) {
            this.taskAwardItemResultList = taskAwardItemResultList;
            this.taskAwardDialog = taskAwardDialog;
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.tvu_item_win_task_award_record, parent, false);
            return new ViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            TaskAwardItemResult taskAwardItemResult = taskAwardItemResultList.get(position);
            // This can be null when no rule matches; such a row then takes the delivery-details
            // branch below.
            TaskAwardRule taskAwardRule = taskAwardDialog.taskAwardConfig.findTaskAwardRule(taskAwardItemResult.getTaskAwardItemId());
            TvuItemWinTaskAwardRecordBinding binding = holder.binding;
            // The award label joins the localised prefix to the award name resolved through
            // LanguageManager.
            binding.awardNameTv.setText(languageManager.getI18nString("award") + LanguageManager.getLanguageString(taskAwardItemResult.getAwardItemName()));
            binding.getTicketAwardBtn.setText(languageManager.getI18nString("award_get"));
            // Create time is in seconds. Multiplying by the long literal 1000L gives milliseconds
            // for Date as a long product, which is then formatted as year-month-day hours:minutes.
            binding.winTimeTv.setText(
                TimeUtils.getSafeDateFormat("yyyy-MM-dd HH:mm")
                    .format(new Date(taskAwardItemResult.getCreateTime() * 1000L)));
            // Types 3 and 4 count as vouchers; the null check covers a failed rule lookup.
            boolean isVoucher = taskAwardRule != null
                && (taskAwardRule.getAwardItemType() == 3 || taskAwardRule.getAwardItemType() == 4);
            if (isVoucher) {
                binding.awardAddressTv.setText(languageManager.getI18nString("receiving_address") + ": " + languageManager.getI18nString("no_need_fill"));
                binding.awardMobileTv.setText(languageManager.getI18nString("phone_number") + ": " + languageManager.getI18nString("no_need_fill"));
                // Rows are recycled, so every branch sets the visibility of both buttons itself.
                binding.editWinInfoBtn.setVisibility(GONE);
                if (taskAwardRule.getAwardItemType() == 4) {
                    // 奖券形式
                    binding.getTicketAwardBtn.setVisibility(VISIBLE);
                    // The tag carries this row's result to the shared listener, which reads it
                    // back on click.
                    binding.getTicketAwardBtn.setTag(taskAwardItemResult);
                    binding.getTicketAwardBtn.setOnClickListener(ticketListener);
                } else {
                    binding.getTicketAwardBtn.setVisibility(GONE);
                }
            } else {
                String address = LanguageManager.getLanguageString(taskAwardItemResult.getAddress());
                // A missing address or phone falls back to the localised to-be-filled text.
                if (StringUtils.isEmpty(address)) {
                    address = languageManager.getI18nString("to_be_fill");
                }
                binding.awardAddressTv.setText(languageManager.getI18nString("receiving_address") + ": " + address);
                String phone = LanguageManager.getLanguageString(taskAwardItemResult.getPhone());
                if (StringUtils.isEmpty(phone)) {
                    phone = languageManager.getI18nString("to_be_fill");
                }
                binding.awardMobileTv.setText(languageManager.getI18nString("phone_number") + ": " + phone);
                binding.getTicketAwardBtn.setVisibility(GONE);
                binding.editWinInfoBtn.setVisibility(VISIBLE);
                binding.editWinInfoBtn.setTag(taskAwardItemResult);
                binding.editWinInfoBtn.setOnClickListener(editListener);
            }
        }

        @Override
        public int getItemCount() {
            return taskAwardItemResultList.size();
        }

        /**
         * Opens the fill-in page for the clicked result; a button without a tag is ignored.
         */
        View.OnClickListener editListener = l -> {
            TaskAwardItemResult taskAwardItemResult = (TaskAwardItemResult) l.getTag();
            if (taskAwardItemResult == null) {
                return;
            }
            taskAwardDialog.binding.fillInfoPageView.showPage(taskAwardDialog, taskAwardItemResult);
        };

        /**
         * Opens the ticket link for a type 4 row, looking up the rule again from the tagged
         * result's item id.
         */
        View.OnClickListener ticketListener = l -> {
            TaskAwardItemResult taskAwardItemResult = (TaskAwardItemResult) l.getTag();
            if (taskAwardItemResult == null) {
                return;
            }
            TaskAwardRule taskAwardRule = taskAwardDialog.taskAwardConfig.findTaskAwardRule(taskAwardItemResult.getTaskAwardItemId());
            if (taskAwardRule != null) {
                String tickUrl = buildTickUrl(taskAwardRule);
                // If the host app registered a redirect listener, it gets the first chance with
                // the URL, rule and result. Only when it reports that it did not handle the
                // redirect does the code fall back to viewing the URI.
                if (
                    CustomSettings.Holder.mSettings.getRedirectPageListener() != null) {
                    RedirectInfo redirectInfo = new RedirectInfo(
                        RedirectPageListener.Entrance.TASK_AWARD_TICKET.value,
                        new TaskAwardTicketInfo(tickUrl, taskAwardRule, taskAwardItemResult));
                    boolean thirdHandleSuccess = RedirectPageListener.invokeListener(l.getContext(),
                        redirectInfo);
                    if (thirdHandleSuccess) {
                        return;
                    }
                }
                Uri uri = Uri.parse(tickUrl);
                IntentUtils.attemptViewUri(l.getContext(), uri);
            }
        };

        /**
         * Appends three query parameters to the rule's ticket address. For example, a base address
         * with activity 7, award A and item B gives
         * base?ActivityId=7&TaskAwardId=A&TaskAwardItemId=B, with Uri.Builder encoding each value.
         */
        private String buildTickUrl(TaskAwardRule taskAwardRule) {
            String baseUrl = taskAwardRule.getAwardLotteryTicketAddr();
            Uri.Builder builder = Uri.parse(baseUrl).buildUpon();
            // 活动id
            builder.appendQueryParameter("ActivityId",
                String.valueOf(taskAwardDialog.serviceApi.getActivityId()));
            // 任务奖励id
            builder.appendQueryParameter("TaskAwardId",
                taskAwardDialog.taskAwardConfig.getTaskAwardId());
            // 奖项id
            builder.appendQueryParameter("TaskAwardItemId", taskAwardRule.getTaskAwardItemId());
            return builder.build().toString();
        }
    }

    /**
     * Holds the data binding attached to a row view inflated in onCreateViewHolder.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        TvuItemWinTaskAwardRecordBinding binding;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            binding = DataBindingUtil.bind(itemView);
        }
    }
}
