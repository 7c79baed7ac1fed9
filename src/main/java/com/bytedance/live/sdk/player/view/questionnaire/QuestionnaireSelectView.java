/*
 * A choice view for a single- or multi-select questionnaire question. bind draws the title,
 * rebuilds one row per option tagged with its option id, sets each row's checked state from the
 * question and refreshes the required tip. A tap on a row, when no login is needed, has the
 * question select that option, redraws the checked state of every row, marks the question checked
 * and re-evaluates the tip.
 */
package com.bytedance.live.sdk.player.view.questionnaire;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bytedance.live.common.utils.SizeUtils;
import com.bytedance.live.sdk.R;
import com.bytedance.live.sdk.player.logic.LanguageManager;
import com.bytedance.live.sdk.player.model.vo.generate.QuestionnaireContext;
import com.bytedance.live.sdk.player.model.vo.generate.QuestionnaireOption;
import com.bytedance.live.sdk.player.model.vo.generate.QuestionnaireQuestion;
import com.bytedance.live.sdk.player.model.vo.generate.QuestionnaireQuestionType;

import java.util.Properties;

public class QuestionnaireSelectView extends BaseQuestionnaireView implements LanguageManager.LanguageManagerListener {

    private TextView tvQuestion;
    private LinearLayout selectionLL;

    //未填写的提示
    private TextView requireFillTipTV;

    public QuestionnaireSelectView(Context context, QuestionnaireContext questionnaireContext) {
        super(context, questionnaireContext);
        LayoutInflater.from(context).inflate(R.layout.tvu_questionnaire_select_view, this, true);

        tvQuestion = findViewById(R.id.title_tv);
        selectionLL = findViewById(R.id.selection_ll);
        requireFillTipTV = findViewById(R.id.require_fill_tip_tv);
        // The tip text is set once because this view has only one error: a required question left
        // unanswered.
        requireFillTipTV.setText(languageManager.getI18nString("questionnaire_answer_required"));

    }

    public void bind(QuestionnaireQuestion questionnaireQuestion, int position) {
        this.question = questionnaireQuestion;
        this.position = position;
        updateQuestionTitleTV(tvQuestion);
        updateSelectionLL();
        checkFilledStatus();
    }

    private void updateSelectionLL() {
        // Old rows are removed first, so binding again replaces the option list instead of
        // appending to it.
        selectionLL.removeAllViews();
        for (QuestionnaireOption option : question.getOptions()) {
            View itemView = LayoutInflater.from(getContext()).inflate(R.layout.tvu_question_selection_item, selectionLL, false);
            TextView titleTv = itemView.findViewById(R.id.selection_title_tv);
            ImageView statusIv = itemView.findViewById(R.id.selection_status_iv);
            // The tag holds the option id; updateSelections and the click listener cast it back to
            // long, so it must stay a Long.
            itemView.setTag(option.getOptionId());
            titleTv.setText(LanguageManager.getLanguageString(option.getOptionName()));

            // SELECT_CHECKBOX gets the multi-select icon and every other type the single-select
            // icon; the selection rule itself is applied by question.selectOption.
            if (question.getQuestionType() == QuestionnaireQuestionType.SELECT_CHECKBOX) {
                statusIv.setImageResource(R.drawable.tvu_selection_multi_icon);
            } else {
                statusIv.setImageResource(R.drawable.tvu_selection_single_icon);
            }

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            // Adds a 2 dp gap above each row.
            params.topMargin = SizeUtils.dp2px(2);

            itemView.setOnClickListener(onClickListener);
            selectionLL.addView(itemView, params);
        }
        updateSelections();
    }

    private void updateSelections() {
        // Every row's state is re-read from the question on each pass, so an option that
        // selectOption cleared (for example when another single choice is picked) is shown
        // unchecked too.
        for (int i = 0; i < selectionLL.getChildCount(); i++) {
            View childView = selectionLL.getChildAt(i);
            long curTag = (long) childView.getTag();
            boolean isChecked = question.generateIsOptionChecked(curTag);
            childView.setSelected(isChecked);
            ImageView statusIv = childView.findViewById(R.id.selection_status_iv);
            statusIv.setSelected(isChecked);
        }
    }

    /**
     * One listener is shared by all rows, which are told apart by their tags; if login is needed,
     * login starts and the tap is dropped, so the user must tap again afterwards.
     */
    private OnClickListener onClickListener = v -> {
        if (questionnaireManager.checkLoginNeeded(questionnaireContext)) {
            userManager.doJobAfterLogin(success -> {

            });
        } else {
            long curOptionTag = (long) v.getTag();
            question.selectOption(curOptionTag);
            updateSelections();
            question.setLocalCheckFill(true);
            checkFilledStatus();
        }
    };

    private void checkFilledStatus() {
        // The tip shows only once the question is marked checked, is required and is still
        // unanswered; optional questions never show it.
        if (question.isLocalCheckFill()) {
            if (isRequiredFill() && !isQuestionAnswered()) {
                requireFillTipTV.setVisibility(View.VISIBLE);
            } else {
                requireFillTipTV.setVisibility(View.GONE);
            }
        } else {
            requireFillTipTV.setVisibility(View.GONE);
        }
    }

    @Override
    public void onLanguageChanged(LanguageManager.LANGUAGE language, int event, Properties languageProperties) {
        // Only the title is redrawn; option names get the new language on the next bind.
        updateQuestionTitleTV(tvQuestion);
    }
}
