/*
 * Shows a full-screen, bottom-anchored dialog for one live-room quiz. It displays the title, the
 * choice type, the options, a countdown and a confirm button whose label and action depend on the
 * quiz status and the viewer's answer result. The constructor wires the binding, registers a
 * property callback on the QuizContext and calls updateByQuiz, the one refresh path. updateByQuiz
 * pushes the current QuizAnswerResult into the nested adapter, redraws the countdown and relabels
 * the button. The answer result can later be replaced by a fetched detail or a submit response, or
 * merged by onAnswerPublished, and each of these routes ends in updateByQuiz.
 */
package com.bytedance.live.sdk.player.dialog.quiz;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.text.format.DateUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.Observable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.live.common.utils.ServerUtil;
import com.bytedance.live.common.utils.SizeUtils;
import com.bytedance.live.common.utils.SpanUtils;
import com.bytedance.live.common.utils.StringUtils;
import com.bytedance.live.common.utils.ToastUtil;
import com.bytedance.live.sdk.BR;
import com.bytedance.live.sdk.R;
import com.bytedance.live.sdk.databinding.TvuDialogQuizDetailBinding;
import com.bytedance.live.sdk.player.ServiceApi;
import com.bytedance.live.sdk.player.TVULiveRoomServer;
import com.bytedance.live.sdk.player.dialog.BaseDialog;
import com.bytedance.live.sdk.player.logic.LanguageManager;
import com.bytedance.live.sdk.player.logic.UserManager;
import com.bytedance.live.sdk.player.model.vo.generate.Option;
import com.bytedance.live.sdk.player.model.vo.generate.QuizAnswerResult;
import com.bytedance.live.sdk.player.model.vo.generate.QuizContext;
import com.bytedance.live.sdk.player.model.vo.response.QuizAnswerResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * 答题详情弹窗
 */
public class QuizDetailDialog extends BaseDialog {

    /**
     * Live quiz state shared with the caller; the dialog listens to it for quizStatus and
     * leftTimeToDeadLine changes until it is detached from the window.
     */
    private QuizContext quizContext;
    /**
     * The viewer's answer result; null means it has not been loaded, which sends the confirm
     * button down the join or see-result branch.
     */
    private QuizAnswerResult quizAnswerResult;
    private TvuDialogQuizDetailBinding binding;
    /**
     * The item decoration below reads this field, but only during layout, which happens after the
     * constructor has assigned it.
     */
    private QuizOptionsAdapter adapter;
    private UserManager userManager;
    private ServiceApi serviceApi;

    /**
     * Expects TVULiveRoomServer.Holder.getServer() to be non-null, because it is dereferenced at
     * once; showDialog checks this before constructing.
     */
    public QuizDetailDialog(Context context, QuizContext quizContext, QuizAnswerResult quizAnswerResult) {
        super(context);
        TVULiveRoomServer server = TVULiveRoomServer.Holder.getServer();
        userManager = server.getUserManager();
        serviceApi = server.getServiceApi();

        this.quizContext = quizContext;
        this.quizAnswerResult = quizAnswerResult;
        // Inflating against a throwaway FrameLayout with attachToRoot false lets the root
        // element's layout attributes be resolved without attaching the view to that parent.
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.tvu_dialog_quiz_detail, new FrameLayout(context), false);
        setContentView(binding.getRoot());
        configDialogSize(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.BOTTOM);

        binding.closeBtn.setOnClickListener(v -> dismiss());
        binding.rootLayout.setOnClickListener(v -> dismiss());
        binding.confirmBtn.setOnClickListener(v -> onClickConfirmBtn());

        binding.quizRecyclerview.setLayoutManager(new LinearLayoutManager(context));
        // Spacing depends on whether the answer header is row 0. With the header, the header gets
        // no extra top offset and each option gets 8dp. Without it, the first option gets 24dp and
        // later ones 8dp.
        binding.quizRecyclerview.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                int position = parent.getChildAdapterPosition(view);
                if (adapter.showAnswerHeader()) {
                    if (position > 0) {
                        outRect.top = SizeUtils.dp2px(8);
                    }
                } else {
                    if (position == 0) {
                        outRect.top = SizeUtils.dp2px(24);
                    } else {
                        outRect.top = SizeUtils.dp2px(8);
                    }
                }
            }
        });
        adapter = new QuizOptionsAdapter(quizContext);
        binding.quizRecyclerview.setAdapter(adapter);
        binding.setCountDownTipStr(languageManager.getI18nString("until_quiz_end"));

        // Registered before the first refresh and removed again in onDetachedFromWindow.
        quizContext.addOnPropertyChangedCallback(propertyChangedCallback);
        updateByQuiz();
    }

    /**
     * Returns null without building a dialog when no server exists, so callers must handle a null
     * result.
     */
    public static QuizDetailDialog showDialog(Context context, QuizContext quizContext, QuizAnswerResult quizAnswerResult) {
        if (TVULiveRoomServer.Holder.getServer() == null) {
            return null;
        }
        QuizDetailDialog dialog = new QuizDetailDialog(context, quizContext, quizAnswerResult);
        dialog.show();
        return dialog;
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Unregisters so the shared QuizContext stops calling into a dialog that is no longer on
        // screen.
        quizContext.removeOnPropertyChangedCallback(propertyChangedCallback);
    }

    /**
     * A quizStatus change triggers a full refresh, and a leftTimeToDeadLine change redraws only
     * the countdown; other property ids are ignored.
     */
    private Observable.OnPropertyChangedCallback propertyChangedCallback = new Observable.OnPropertyChangedCallback() {
        @Override
        public void onPropertyChanged(Observable sender, int propertyId) {
            if (propertyId == BR.quizStatus) {
                updateByQuiz();
            } else if (propertyId == BR.leftTimeToDeadLine) {
                updateLeftTime();
            }
        }
    };

    /**
     * Rebuilds the title, options, countdown and button. Button states are as follows. With no
     * result, status 1 shows join_quiz and any other status shows see_result. A published answer
     * shows keep_watch_live. A submitted answer shows a lighter submitted label. When nothing has
     * been submitted, status 1 shows confirm_submit and any other status shows a lighter
     * quiz_ended label.
     */
    private void updateByQuiz() {
        binding.quizOptionTypeTv.setText(String.format("[%s]", quizContext.getChoiceTypeStr()));
        binding.quizTitleTv.setText(LanguageManager.getLanguageString(quizContext.getQuizTitle()));
        adapter.updateQuizAnswer(quizAnswerResult);
        updateLeftTime();

        // The default blue is reset on every call because only the branches that need the lighter
        // tint set a colour, so a previous tint would otherwise stay.
        binding.confirmBtn.setBackGroundColor(Color.parseColor("#3469FF"));
        if (quizAnswerResult == null) {
            if (quizContext.getQuizStatus() == 1) {
                binding.confirmBtn.setText(languageManager.getI18nString("join_quiz"));
            } else {
                binding.confirmBtn.setText(languageManager.getI18nString("see_result"));
            }
        } else {
            if (quizAnswerResult.resolveIsAnswerPublished()) {
                binding.confirmBtn.setText(languageManager.getI18nString("keep_watch_live"));
            } else if (quizAnswerResult.resolveIsSelfAnswered()) {
                binding.confirmBtn.setBackGroundColor(Color.parseColor("#8BAEFF"));
                binding.confirmBtn.setText(languageManager.getI18nString("submitted"));
            } else {
                if (quizContext.getQuizStatus() == 1) {
                    binding.confirmBtn.setText(languageManager.getI18nString("confirm_submit"));
                } else {
                    binding.confirmBtn.setBackGroundColor(Color.parseColor("#8BAEFF"));
                    binding.confirmBtn.setText(languageManager.getI18nString("quiz_ended"));
                }
            }
        }
    }

    /**
     * Copies the published fields into the existing result instead of replacing it, so the
     * viewer's submitted options and answered state are kept. If no result was loaded yet, the
     * published data is dropped and only a refresh happens.
     */
    public void onAnswerPublished(QuizAnswerResult quizResult) {
        if (this.quizAnswerResult != null) {
            this.quizAnswerResult.setQuizResultType(quizResult.getQuizResultType());
            this.quizAnswerResult.setQuizAnalysis(quizResult.getQuizAnalysis());
            this.quizAnswerResult.setRightOptions(quizResult.getRightOptions());
            this.quizAnswerResult.setQuizID(quizResult.getQuizID());
            this.quizAnswerResult.setQuizOptions(quizResult.getQuizOptions());
        }
        updateByQuiz();
    }

    public QuizContext getQuizContext() {
        return quizContext;
    }

    /**
     * Hides the countdown once the answer is published or the result type is 2. Otherwise it shows
     * minutes and seconds, styled red below ten seconds and blue otherwise.
     */
    private void updateLeftTime() {
        if (quizAnswerResult != null && (quizAnswerResult.resolveIsAnswerPublished() || quizAnswerResult.getQuizResultType() == 2)) {
            binding.quizCountdownLl.setVisibility(View.GONE);
        } else {
            binding.quizCountdownLl.setVisibility(View.VISIBLE);
            long leftTimeToDeadLine = quizContext.getLeftTimeToDeadLine();
            // Anything under 10,000 ms, including zero, uses the red alarm styling.
            if (leftTimeToDeadLine < 10 * 1000) {
                binding.quizCountdownIcon.setImageResource(R.mipmap.tvu_icon_alarm_red);
                binding.setCountDownTextColor(Color.parseColor("#E63F3F"));
                binding.quizCountdownMinTv.setBackGroundColor(Color.parseColor("#FFECE8"));
                binding.quizCountdownSecTv.setBackGroundColor(Color.parseColor("#FFECE8"));
            } else {
                binding.quizCountdownIcon.setImageResource(R.mipmap.tvu_icon_alarm_blue);
                binding.setCountDownTextColor(Color.parseColor("#3370FF"));
                binding.quizCountdownMinTv.setBackGroundColor(Color.parseColor("#E8F3FF"));
                binding.quizCountdownSecTv.setBackGroundColor(Color.parseColor("#E8F3FF"));
            }
            // Milliseconds are reduced to whole seconds and formatted as elapsed time. For
            // example, 65,000 ms becomes 65 s, shown as 1 minute and 05 seconds, and the text is
            // split on the colon into the minute and second boxes.
            String[] split = DateUtils.formatElapsedTime(leftTimeToDeadLine / 1000).split(":");
            binding.quizCountdownMinTv.setText(split[0]);
            binding.quizCountdownSecTv.setText(split[1]);
        }
    }

    /**
     * The action follows the same state table as the button label. With no result, the viewer must
     * log in, then the detail is fetched and the dialog is refreshed; a failed fetch or a declined
     * login leaves everything unchanged. A published answer closes the dialog, an already
     * submitted answer does nothing, and otherwise the answer is submitted only while status is 1.
     */
    private void onClickConfirmBtn() {
        if (quizAnswerResult == null) {
            userManager.doJobAfterLogin(isLogin -> {
                if (isLogin) {
                    serviceApi.getQuizAnswerDetail(quizContext.getQuizID(), new ServiceApi.ResultCallback<QuizAnswerResponse>() {
                        @Override
                        public void onSuccess(QuizAnswerResponse data) {
                            quizAnswerResult = data.getResult();
                            updateByQuiz();
                        }

                        @Override
                        public void onFailed(int code, String msg) {
                        }
                    });
                }
            });
            return;
        }
        if (quizAnswerResult.resolveIsAnswerPublished()) {
            dismiss();
            return;
        }
        if (quizAnswerResult.resolveIsSelfAnswered()) {
            return;
        }
        // 没有提交过答案，并且答题还没结束
        if (quizContext.getQuizStatus() == 1) {
            submitQuiz();
        }
    }

    /**
     * 提交答案
     */
    private void submitQuiz() {
        // This is the adapter's own selection list, sent as is.
        List<String> localOptions = adapter.getLocalOptions();
        // With nothing selected, only a prompt toast is shown and no request is made.
        if (ServerUtil.isCollectionEmpty(localOptions)) {
            ToastUtil.displayToast(languageManager.getI18nString("select_option_tip"));
            return;
        }
        serviceApi.submitQuiz(quizContext.getQuizID(), localOptions, new ServiceApi.ResultCallback<QuizAnswerResponse>() {
            @Override
            public void onSuccess(QuizAnswerResponse data) {
                QuizAnswerResult result = data.getResult();
                // The success toast and dismiss happen only when the answer is not yet published.
                // In both cases the new result is stored and the view is refreshed.
                if (!result.resolveIsAnswerPublished()) {
                    ToastUtil.displayToast(languageManager.getI18nString("quiz_submit_success_tip"));
                    dismiss();
                }
                quizAnswerResult = result;
                updateByQuiz();
            }

            @Override
            public void onFailed(int code, String msg) {

            }
        });
    }

    /**
     * Lists the quiz options. Once the answer is published, an extra header row at position 0
     * shows the right answer, the viewer's answer and the analysis.
     */
    static class QuizOptionsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        final int ViewTypeHeader = 1;
        final int ViewTypeOption = 2;

        LanguageManager languageManager;
        /**
         * Options currently drawn: taken from the QuizContext while no result exists, and from the
         * result afterwards.
         */
        List<Option> optionList;
        /**
         * Option sites the viewer has picked locally but not yet submitted.
         */
        List<String> localOptions;
        QuizContext quizContext;
        QuizAnswerResult quizAnswerResult;

        /**
         * Despite its name, the parameter is the QuizContext, not an answer result.
         */
        public QuizOptionsAdapter(QuizContext quizResult) {
            languageManager = LanguageManager.getInstance();
            this.optionList = new ArrayList<>();
            this.localOptions = new ArrayList<>();
            this.quizContext = quizResult;
        }

        @Override
        public int getItemViewType(int position) {
            if (showAnswerHeader() && position == 0) {
                return ViewTypeHeader;
            }
            return ViewTypeOption;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            if (viewType == ViewTypeOption) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.tvu_quiz_option_item, parent, false);
                RecyclerView.LayoutParams lp = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                view.setLayoutParams(lp);
                return new QuizViewHolder(view);
            }
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.tvu_quiz_option_header, parent, false);
            RecyclerView.LayoutParams lp = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            view.setLayoutParams(lp);
            return new HeaderViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int i) {
            // The right options are joined with "、" in green. The viewer's line shows no_answered
            // when nothing was submitted, answer_right when correct, and otherwise the submitted
            // options followed by answer_wrong. The colour is green only when isRight is true, so
            // an unanswered quiz shows red. The analysis row is hidden when the analysis text is
            // empty.
            if (showAnswerHeader() && i == 0) {
                HeaderViewHolder headVH = (HeaderViewHolder) holder;
                // 正确答案
                SpanUtils.with(headVH.rightAnswerTV)
                        .append(languageManager.getI18nString("right_answer"))
                        .append(StringUtils.join(quizAnswerResult.getRightOptions(), "、"))
                        .setForegroundColor(Color.parseColor("#1EBF6F"))
                        .create();

                // 自己答案
                StringBuilder sb = new StringBuilder();
                if (ServerUtil.isCollectionEmpty(quizAnswerResult.getSubmitOptions())) {
                    sb.append(languageManager.getI18nString("no_answered"));
                } else if (quizAnswerResult.isRight()) {
                    sb.append(languageManager.getI18nString("answer_right"));
                } else {
                    sb.append(StringUtils.join(quizAnswerResult.getSubmitOptions(), "、"));
                    sb.append(" (").append(languageManager.getI18nString("answer_wrong")).append(")");
                }
                SpanUtils.with(headVH.yourAnswerTV)
                        .append(languageManager.getI18nString("your_answer"))
                        .append(sb.toString())
                        .setForegroundColor(quizAnswerResult.isRight() ? Color.parseColor("#1EBF6F") : Color.parseColor("#F65159"))
                        .create();

                // 答案解析
                if (StringUtils.isEmpty(quizAnswerResult.getQuizAnalysis())) {
                    headVH.answerAnalysisTV.setVisibility(View.GONE);
                } else {
                    headVH.answerAnalysisTV.setText(languageManager.getI18nString("answer_analysis") + quizAnswerResult.getQuizAnalysis());
                }
                return;
            }
            // Shifts past the header row; with the header shown, adapter position 3 maps to option
            // index 2.
            int itemIndex = showAnswerHeader() ? i - 1 : i;
            QuizViewHolder optionVH = (QuizViewHolder) holder;
            Option item = optionList.get(itemIndex);
            optionVH.titleTV.setText(item.getOptionSite() + "." + LanguageManager.getLanguageString(item.getOptionName()));
            // 判断选中状态
            boolean selected = checkOptionSelected(item.getOptionSite());
            optionVH.itemView.setSelected(selected);
            // Title type 0 uses the single-choice icon; any other value uses the multi-choice
            // icon.
            if (quizContext.getQuizTitleType() == 0) {
                optionVH.statusIV.setImageResource(R.drawable.tvu_selection_single_icon);
            } else {
                optionVH.statusIV.setImageResource(R.drawable.tvu_selection_multi_icon);
            }
            optionVH.statusIV.setSelected(selected);

            // 显示结果
            if (showAnswerHeader()) {
                optionVH.quizAnswerCountLL.setVisibility(View.VISIBLE);
                optionVH.quizSelectCountTV.setText(String.format(languageManager.getI18nString("people_unit"), item.getOptionCount()));
                // The percent arrives as a string, is parsed and rounded half up. For example,
                // "33.5" becomes 34, which is shown as "34%" and also used as the progress value.
                float percent = Float.parseFloat(item.resolveOptionPercent());
                int round = Math.round(percent);
                optionVH.quizPercentTV.setText(String.format("%d%%", round));
                optionVH.progressBar.setProgress(round);
            } else {
                optionVH.quizAnswerCountLL.setVisibility(View.GONE);
            }

            // Storing the option as the tag lets one shared listener find which row was tapped.
            optionVH.itemView.setTag(item);
            optionVH.itemView.setOnClickListener(optionClickListener);
        }

        @Override
        public int getItemCount() {
            // One extra row when the header is shown, so 4 options with the header gives 5.
            int count = showAnswerHeader() ? 1 : 0;
            return count + optionList.size();
        }

        private boolean checkOptionSelected(String optionSite) {
            if (localOptions.contains(optionSite)) {
                return true;
            }
            return quizAnswerResult != null && quizAnswerResult.resolveIsSelfAnswered() && quizAnswerResult.getSubmitOptions().contains(optionSite);
        }

        /**
         * True only when a result exists and its answer is published; the item count, view types,
         * binding and dialog spacing all depend on this.
         */
        public boolean showAnswerHeader() {
            return quizAnswerResult != null && quizAnswerResult.resolveIsAnswerPublished();
        }

        /**
         * Returns the live list rather than a copy, so the dialog submits exactly what is selected
         * at click time.
         */
        public List<String> getLocalOptions() {
            return localOptions;
        }

        /**
         * Taps are ignored unless answering is allowed. The whole list is redrawn because a
         * single-choice pick can clear another row.
         */
        View.OnClickListener optionClickListener = v -> {
            if (!canOperateQuiz()) {
                return;
            }
            Option option = (Option) v.getTag();
            selectOption(option.getOptionSite());
            notifyDataSetChanged();
        };

        private void selectOption(String optionSite) {
            // For title type 0 the pick replaces any earlier one, so tapping B after A leaves [B].
            // Otherwise the pick toggles, so tapping A, B, then A again leaves [B].
            if (quizContext.getQuizTitleType() == 0) {
                this.localOptions.clear();
                this.localOptions.add(optionSite);
            } else {
                if (localOptions.contains(optionSite)) {
                    this.localOptions.remove(optionSite);
                } else {
                    this.localOptions.add(optionSite);
                }
            }
        }

        /**
         * Answering is allowed only while status is 1 and the viewer has not already submitted.
         */
        private boolean canOperateQuiz() {
            return quizContext.getQuizStatus() == 1 &&
                    (quizAnswerResult == null || !quizAnswerResult.resolveIsSelfAnswered());
        }

        /**
         * Refills the option rows from the result when present, or from the QuizContext otherwise.
         * Local picks are cleared once the result says the viewer has answered, so the selection
         * is then drawn from the submitted options.
         */
        public void updateQuizAnswer(QuizAnswerResult quizAnswerResult) {
            optionList.clear();
            if (quizAnswerResult == null) {
                optionList.addAll(quizContext.getQuizOptions());
            } else {
                optionList.addAll(quizAnswerResult.getQuizOptions());
                if (quizAnswerResult.resolveIsSelfAnswered()) {
                    localOptions.clear();
                }
            }
            this.quizAnswerResult = quizAnswerResult;
            notifyDataSetChanged();
        }
    }

    /**
     * Caches the option row's views, looked up once per inflated item.
     */
    static class QuizViewHolder extends RecyclerView.ViewHolder {
        ImageView statusIV;
        TextView titleTV;
        LinearLayout quizAnswerCountLL;
        TextView quizSelectCountTV;
        TextView quizPercentTV;
        ProgressBar progressBar;

        public QuizViewHolder(View itemView) {
            super(itemView);
            statusIV = itemView.findViewById(R.id.option_status_iv);
            titleTV = itemView.findViewById(R.id.option_title_tv);
            quizAnswerCountLL = itemView.findViewById(R.id.quiz_answer_count_ll);
            quizSelectCountTV = itemView.findViewById(R.id.option_select_count_tv);
            quizPercentTV = itemView.findViewById(R.id.option_percent_tv);
            progressBar = itemView.findViewById(R.id.option_progressbar);
        }
    }

    /**
     * Caches the three text views of the published-answer header row.
     */
    static class HeaderViewHolder extends RecyclerView.ViewHolder {
        TextView yourAnswerTV, rightAnswerTV, answerAnalysisTV;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            yourAnswerTV = itemView.findViewById(R.id.your_answer_tv);
            rightAnswerTV = itemView.findViewById(R.id.right_answer_tv);
            answerAnalysisTV = itemView.findViewById(R.id.answer_analysis_tv);
        }
    }
}
