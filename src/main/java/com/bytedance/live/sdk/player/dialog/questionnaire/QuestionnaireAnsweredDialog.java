/*
 * Shows a full-screen, bottom-anchored dialog telling the user that a questionnaire has already
 * been filled, along with its localized title and description. The constructor inflates the
 * layout, sizes the dialog, wires both click handlers and fills the text, so the dialog is ready
 * as soon as it is built. The close button dismisses the dialog and then notifies an optional
 * listener. Tapping the root layout only dismisses it.
 */
package com.bytedance.live.sdk.player.dialog.questionnaire;

import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;

import com.bytedance.live.sdk.R;
import com.bytedance.live.sdk.databinding.TvuDialogQuestionnaireAnsweredBinding;
import com.bytedance.live.sdk.player.dialog.BaseDialog;
import com.bytedance.live.sdk.player.logic.LanguageManager;
import com.bytedance.live.sdk.player.model.vo.Questionnaire;

public class QuestionnaireAnsweredDialog extends BaseDialog {
    private TvuDialogQuestionnaireAnsweredBinding binding;
    private QuestionnaireAnsweredDialog.OnCloseListener onCloseListener;

    private Questionnaire questionnaire;

    public QuestionnaireAnsweredDialog(Context context, Questionnaire questionnaire) {
        super(context);
        this.questionnaire = questionnaire;

        // The layout is inflated against a throwaway FrameLayout with attachToRoot false, so its
        // root layout params are resolved without giving it a parent; setContentView attaches it
        // afterwards.
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.tvu_dialog_questionnaire_answered, new FrameLayout(context), false);
        setContentView(binding.getRoot());
        configDialogSize(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.BOTTOM);

        // The listener field is read at click time, so a listener set after construction still
        // gets called, and a null listener just means the dialog closes silently.
        binding.closeBtn.setOnClickListener(v -> {
            dismiss();
            if (null != onCloseListener) {
                onCloseListener.onClose(this);
            }
        });

        // This dismisses without calling onCloseListener, so a listener learns only of closes made
        // through the close button.
        binding.rootLayout.setOnClickListener(v -> {
            dismiss();
        });

        binding.questionnaireAnsweredTipTv.setText(languageManager.getI18nString("questionnaire_filled"));
        // The questionnaire must be non-null here, because its title and description are read
        // straight away.
        binding.title.setText(LanguageManager.getLanguageString(questionnaire.getTitle()));
        binding.description.setText(LanguageManager.getLanguageString(questionnaire.getDescription()));
    }

    public Questionnaire getQuestionnaire() {
        return questionnaire;
    }

    public void setOnCloseListener(OnCloseListener onCloseListener) {
        this.onCloseListener = onCloseListener;
    }

    public interface OnCloseListener {
        void onClose(DialogInterface dialog);
    }
}
