/*
 * Feeds a RecyclerView with one header row showing the question count, followed by one row per
 * questionnaire question that uses an input, select or empty question view depending on the
 * question type. Adapter positions are offset by headerCount, so position p maps to question p −
 * 1, and the views receive that zero-based index. The constructor resets each question's status
 * and registers the adapter on the live room server's EventBus. A USER_REGISTERED message then
 * rebinds all rows, and the registration is removed when the adapter is detached from its
 * RecyclerView.
 */
package com.bytedance.live.sdk.player.adapter;

import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.live.common.utils.SizeUtils;
import com.bytedance.live.sdk.player.TVULiveRoomServer;
import com.bytedance.live.sdk.player.logic.BusHelper;
import com.bytedance.live.sdk.player.logic.LanguageManager;
import com.bytedance.live.sdk.player.logic.data.MessageWrapper;
import com.bytedance.live.sdk.player.model.vo.generate.QuestionnaireContext;
import com.bytedance.live.sdk.player.model.vo.generate.QuestionnaireQuestion;
import com.bytedance.live.sdk.player.view.questionnaire.QuestionnaireEmptyView;
import com.bytedance.live.sdk.player.view.questionnaire.QuestionnaireInputView;
import com.bytedance.live.sdk.player.view.questionnaire.QuestionnaireSelectView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class QuestionnaireItemListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The question list is taken from the context at construction; the row count and every
     * position lookup use it.
     */
    private final List<QuestionnaireQuestion> questions;
    private TVULiveRoomServer server;
    private EventBus eventBus;
    private QuestionnaireContext questionnaireContext;

    /**
     * View type codes are returned by getItemViewType and switched on in onCreateViewHolder; any
     * code other than input, select or header falls back to the empty view.
     */
    private final int EMPTY_VIEW = 1;
    private final int INPUT_VIEW = 2;
    private final int SELECT_VIEW = 3;
    private final int QUESTION_NUM_VIEW = 4;

    /**
     * Number of rows placed before the questions; position arithmetic subtracts it to get a
     * question index.
     */
    final int headerCount = 1;

    public QuestionnaireItemListAdapter(QuestionnaireContext questionnaireContext) {
        this.questions = questionnaireContext.getQuestions();
        this.questionnaireContext = questionnaireContext;

        // 重置每个问题的状态
        for (QuestionnaireQuestion question : questions) {
            // Each question object is reset before any row is bound, so rows start from a reset
            // state.
            question.resetStatus();
        }

        // The server holder must already be initialised; because registration happens here, events
        // can arrive before the adapter is attached.
        server = TVULiveRoomServer.Holder.getServer();
        eventBus = server.getEventBus();
        BusHelper.register(eventBus, this);
    }

    public List<QuestionnaireQuestion> getQuestions() {
        return questions;
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 is the header; for example, position 3 looks up questions.get(2).
        if (position < headerCount) {
            return QUESTION_NUM_VIEW;
        }

        QuestionnaireQuestion item = this.questions.get(position - headerCount);
        // Phone, email, nickname and blank-filling questions get an input view, radio and checkbox
        // questions get a select view, and every other type gets the empty view.
        switch (item.getQuestionType()) {
            // 所有有 input 的情况
            case PERSONAL_INFO_PHONE_NUMBER:
            case PERSONAL_INFO_EMAIL:
            case PERSONAL_INFO_NICKNAME:
            case BLANK_FILLING: return INPUT_VIEW;
            // 所有的选择情况
            case SELECT_RADIO:
            case SELECT_CHECKBOX: return SELECT_VIEW;
            default:
                return EMPTY_VIEW;
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        switch (viewType) {
            case INPUT_VIEW:
                // Each question view receives the shared questionnaire context; rows are full
                // width and as tall as their content.
                final QuestionnaireInputView inputView = new QuestionnaireInputView(parent.getContext(), questionnaireContext);
                inputView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                return new InputViewHolder(inputView);
            case SELECT_VIEW:
                final QuestionnaireSelectView selectView = new QuestionnaireSelectView(parent.getContext(), questionnaireContext);
                selectView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                return new SelectViewHolder(selectView);
            case QUESTION_NUM_VIEW:
                final TextView textView = new TextView(parent.getContext());
                textView.setTextColor(Color.parseColor("#282F38"));
                textView.setTextSize(12);

                // The localized count template is filled with the number of questions, so the
                // count is fixed when the header is created.
                String str = LanguageManager.getInstance()
                        .getI18nString("questionnaire_question_count");
                textView.setText(String.format(str, questions.size()));

                RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                params.leftMargin = params.rightMargin = SizeUtils.dp2px(20f);
                textView.setLayoutParams(params);

                return new HeaderViewHolder(textView);
            case EMPTY_VIEW:
            default:
                // The empty view is given the parent and gets no layout params here.
                final QuestionnaireEmptyView emptyView = new QuestionnaireEmptyView(parent.getContext(), parent);
                return new EmptyViewHolder(emptyView);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        // 头部无需绑定
        if (position < headerCount) {
            return;
        }

        // 正常
        int modPos = position - headerCount;
        QuestionnaireQuestion question = this.questions.get(modPos);
        if (viewHolder instanceof InputViewHolder) {
            ((InputViewHolder) viewHolder).bind(question, modPos);
        }
        else if (viewHolder instanceof SelectViewHolder) {
            ((SelectViewHolder) viewHolder).bind(question, modPos);
        }
        else if (viewHolder instanceof EmptyViewHolder) {
            ((EmptyViewHolder) viewHolder).bind(question, modPos);
        }
    }

    @Override
    public int getItemCount() {
        // One extra row for the header, so an empty questionnaire still shows the header on its
        // own.
        return this.questions.size() + headerCount;
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        // Pairs with the registration in the constructor, so the bus stops delivering events to
        // this adapter.
        BusHelper.unRegister(eventBus, this);
    }

    @Subscribe
    public void onEvent(MessageWrapper msg) {
        // Only USER_REGISTERED is handled, and it rebinds every row; other codes are ignored.
        if (msg.mCode == MessageWrapper.Code.USER_REGISTERED) {
            // 重新渲染
            notifyDataSetChanged();
        }
    }

    /**
     * Each holder keeps a typed reference to its view and forwards bind to it.
     */
    static class SelectViewHolder extends RecyclerView.ViewHolder {
        private final QuestionnaireSelectView selectView;

        public SelectViewHolder(QuestionnaireSelectView selectView) {
            super(selectView);
            this.selectView = selectView;
        }

        public void bind(QuestionnaireQuestion question, int modPosition) {
            selectView.bind(question, modPosition);
        }
    }

    static class InputViewHolder extends RecyclerView.ViewHolder {
        private final QuestionnaireInputView inputView;

        public InputViewHolder(QuestionnaireInputView inputView) {
            super(inputView);
            this.inputView = inputView;
        }

        public void bind(QuestionnaireQuestion question, int modPosition) {
            inputView.bind(question, modPosition);
        }
    }

    static class EmptyViewHolder extends RecyclerView.ViewHolder {
        private final QuestionnaireEmptyView emptyView;

        public EmptyViewHolder(QuestionnaireEmptyView emptyView) {
            super(emptyView);
            this.emptyView = emptyView;
        }

        public void bind(QuestionnaireQuestion question, int modPosition) {
            emptyView.bind(question, modPosition);
        }
    }

    static class HeaderViewHolder extends RecyclerView.ViewHolder {
        private final TextView textView;

        public HeaderViewHolder(TextView textView) {
            super(textView);
            this.textView = textView;
        }

        public void bind() {}
    }
}
