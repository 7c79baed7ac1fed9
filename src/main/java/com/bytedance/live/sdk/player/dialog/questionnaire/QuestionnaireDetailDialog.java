/*
 * Shows a questionnaire as a scrolling list of questions that the user fills in and submits.
 * initView binds the localized title and description, the buttons, and a RecyclerView whose
 * adapter is built from the questionnaire's context. On confirm, submitQuestion checks login and
 * validates every question locally. Only when all questions pass does it send the adapter's
 * answers through the questionnaire manager. On success the dialog dismisses and shows a toast; on
 * failure it shows a toast and stays open. cancelAble mirrors setCancelable so that backdrop taps
 * respect it.
 */
package com.bytedance.live.sdk.player.dialog.questionnaire;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.live.common.utils.SizeUtils;
import com.bytedance.live.common.utils.ToastUtil;
import com.bytedance.live.sdk.R;
import com.bytedance.live.sdk.databinding.TvuDialogQuestionnaireDetailBinding;
import com.bytedance.live.sdk.player.ServiceApi;
import com.bytedance.live.sdk.player.TVULiveRoomServer;
import com.bytedance.live.sdk.player.adapter.QuestionnaireItemListAdapter;
import com.bytedance.live.sdk.player.dialog.BaseDialog;
import com.bytedance.live.sdk.player.logic.LanguageManager;
import com.bytedance.live.sdk.player.logic.QuestionnaireManager;
import com.bytedance.live.sdk.player.logic.UserManager;
import com.bytedance.live.sdk.player.model.vo.Questionnaire;
import com.bytedance.live.sdk.player.model.vo.generate.QuestionnaireQuestion;
import com.bytedance.live.sdk.player.model.vo.generate.QuestionnaireUpdateResponse;

public class QuestionnaireDetailDialog extends BaseDialog {
    private TvuDialogQuestionnaireDetailBinding binding;
    private Questionnaire questionnaire;
    private OnCloseListener onCloseListener;
    private QuestionnaireItemListAdapter adapter;
    /**
     * Starts true, so the backdrop dismisses the dialog until setCancelable(false) is called.
     */
    boolean cancelAble = true;
    /**
     * Field initializers run before the constructor body, so the server and both managers exist
     * before initView uses them.
     */
    TVULiveRoomServer server = TVULiveRoomServer.Holder.getServer();
    UserManager userManager = server.getUserManager();
    QuestionnaireManager manager = server.getQuestionnaireManager();
    private LanguageManager languageManager;

    public QuestionnaireDetailDialog(Context context, Questionnaire questionnaire) {
        super(context);
        this.questionnaire = questionnaire;
        languageManager = LanguageManager.getInstance();

        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.tvu_dialog_questionnaire_detail, new FrameLayout(context), false);
        setContentView(binding.getRoot());
        configDialogSize(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.BOTTOM);

        initView();
    }

    private void initView() {
        // Only the backdrop honors cancelAble; the close button below always dismisses the dialog
        // and notifies the listener.
        binding.rootLayout.setOnClickListener(v -> {
            if (cancelAble) {
                dismiss();
            }
        });
        binding.title.setText(LanguageManager.getLanguageString(questionnaire.getTitle()));
        binding.description.setText(LanguageManager.getLanguageString(questionnaire.getDescription()));
        binding.closeBtn.setOnClickListener(v -> {
            dismiss();
            if (null != onCloseListener) {
                onCloseListener.onClose(this);
            }
        });
        binding.confirmBtn.setText(languageManager.getI18nString("comment_report_post_btn_text"));
        binding.confirmBtn.setOnClickListener(v -> submitQuestion());
        adapter = new QuestionnaireItemListAdapter(questionnaire.getQuestionnaireContext());
        binding.recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Sets the spacing above each row. For example, position 0 gets no top offset,
                // position 1 gets 4dp, and positions 2 and later get 20dp.
                if (parent.getChildAdapterPosition(view) > 1) {
                    outRect.top = SizeUtils.dp2px(20);
                } else if (parent.getChildAdapterPosition(view) == 1) {
                    outRect.top = SizeUtils.dp2px(4);
                }
            }
        });
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(context));
        binding.recyclerView.setAdapter(adapter);
    }

    private void submitQuestion() {
        // When login is required, login is requested with a no-op callback and nothing is
        // submitted, so the user must press confirm again after logging in.
        if (manager.checkLoginNeeded(questionnaire.getQuestionnaireContext())) {
            userManager.doJobAfterLogin(loggedIn -> {});

            return;
        }

        // verifyResult stays 1 only if every localAnswerVerify returns 0. The loop never breaks,
        // so every question is flagged for display. For example, with three questions where only
        // the second fails, all three are flagged and verifyResult ends at 0.
        int verifyResult = 1;
        for (QuestionnaireQuestion question : questionnaire.getQuestionnaireContext().getQuestions()) {
            question.setLocalCheckFill(true);

            int result = question.localAnswerVerify();
            if (result != 0) {
                verifyResult = 0;
            }
        }

        if (verifyResult == 0) {
            // A full refresh lets every row redraw with its new check-fill state.
            adapter.notifyDataSetChanged();

            return;
        }

        // The login check is repeated after validation; if it is needed, submission happens only
        // when the login callback reports success.
        if (manager.checkLoginNeeded(questionnaire.getQuestionnaireContext())) {
            server.getUserManager().doJobAfterLogin(loggedIn -> {
                if (loggedIn) {
                    answerQuestionnaire();
                }
            });

            return;
        }

        answerQuestionnaire();
    }

    private void answerQuestionnaire() {
        // Submits the question list held by the adapter, which carries the user's answers.
        manager.answerQuestionnaire(questionnaire, adapter.getQuestions(), new ServiceApi.ResultCallback<QuestionnaireUpdateResponse>() {
            @Override
            public void onSuccess(QuestionnaireUpdateResponse response) {
                dismiss();

                ToastUtil.displayToastText(languageManager.getI18nString("submitted_success"));
            }

            // errorCode and errorMsg are not shown to the user; the dialog stays open so the user
            // can retry.
            @Override
            public void onFailed(int errorCode, String errorMsg) {
                ToastUtil.displayToastText(languageManager.getI18nString("submit_failed"));
            }
        });
    }

    public Questionnaire getQuestionnaire() {
        return questionnaire;
    }

    public void setOnCloseListener(OnCloseListener onCloseListener) {
        this.onCloseListener = onCloseListener;
    }

    /**
     * Keeps cancelAble in step with the dialog's own cancelable flag, because the backdrop click
     * handler reads only cancelAble.
     */
    @Override
    public void setCancelable(boolean flag) {
        super.setCancelable(flag);
        this.cancelAble = flag;
    }

    public interface OnCloseListener {
        void onClose(DialogInterface dialog);
    }
}
