/*
 * Shows a floating questionnaire entry that stays hidden until the QuestionnaireManager from the
 * room server pushes a questionnaire through the listener registered in the constructor. That push
 * stores the questionnaire, sets the translated label and makes the view visible. The close button
 * hides it again, and a tap, on the view or through onClickFloatView, asks the manager to open the
 * questionnaire dialog. The view also listens to LanguageManager, so the label is translated again
 * when the language changes.
 */
package com.bytedance.live.sdk.player.view.floatViews;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bytedance.live.sdk.R;
import com.bytedance.live.sdk.player.TVULiveRoomServer;
import com.bytedance.live.sdk.player.listener.QuestionManagerListener;
import com.bytedance.live.sdk.player.logic.LanguageManager;
import com.bytedance.live.sdk.player.logic.QuestionnaireManager;
import com.bytedance.live.sdk.player.model.vo.Questionnaire;

import java.util.Properties;

/**
 * <pre>
 * dec: 问卷悬浮窗
 * </pre>
 */
public class FloatingQuestionnaireView extends BaseFloatInteractToolView implements LanguageManager.LanguageManagerListener {
    TextView textView;
    ImageView iconIV;
    QuestionnaireManager questionnaireManager;
    Questionnaire questionnaire;

    /**
     * Called by QuestionnaireManager with a new questionnaire: stores it, refreshes the label, and
     * shows the view both on screen and in logical visibility.
     */
    QuestionManagerListener questionManagerListener = questionnaire1 -> {
        questionnaire = questionnaire1;
        updateByQuestionnaire();
        setVisibility(View.VISIBLE);
        updateLogicVisible(true);
    };
    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Before any questionnaire has arrived, a click does nothing.
            if (questionnaire == null) {
                return;
            }
            questionnaireManager.manualShowQuestionnaireDialog(questionnaire);
        }
    };

    public FloatingQuestionnaireView(@NonNull Context context) {
        this(context, null);
    }

    public FloatingQuestionnaireView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.tvu_floating_questionnaire, this);
        Drawable drawable = ((ImageView) findViewById(R.id.icon_iv)).getDrawable();
        updateDrawable(drawable);
        setVisibility(GONE);
        // Closing hides the view and reports it as logically hidden; the stored questionnaire is
        // kept, so onClickFloatView can still open it.
        findViewById(R.id.close_btn).setOnClickListener(view -> {
            setVisibility(GONE);
            updateLogicVisible(false);
        });
        iconIV = findViewById(R.id.icon_iv);
        textView = findViewById(R.id.text_tv);
        questionnaireManager = TVULiveRoomServer.Holder.getServer().getQuestionnaireManager();
        questionnaireManager.setQuestionManagerListener(questionManagerListener);
        setOnClickListener(clickListener);
        LanguageManager.getInstance().addListener(this);
        upDateStyle(iconIV);
    }

    @Override
    public long getServerCreateTime() {
        // Creation time comes from the current questionnaire through the base class helper, which
        // is handed null before the first push.
        return resolveInteractToolVOCreateTime(questionnaire);
    }

    private void updateByQuestionnaire() {
        if (questionnaire == null) {
            return;
        }

        // The label is the same translated string for every questionnaire; the questionnaire only
        // decides whether it is set at all.
        String content = LanguageManager.getInstance().getI18nString("questionnaire_string");
        textView.setText(content);
        updateTextStr(content);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    @Override
    public void onParentDetachedFromWindow() {
        super.onParentDetachedFromWindow();
    }

    @Override
    public void onLanguageChanged(LanguageManager.LANGUAGE lang, int version, Properties patch) {
        // Runs the label update again so the text follows the new language; nothing changes while
        // no questionnaire is held.
        updateByQuestionnaire();
    }

    @Override
    public void onClickFloatView() {
        clickListener.onClick(this);
    }

    @Override
    public View getFloatView() {
        return this;
    }

    @Override
    public int getInteractFloatViewType() {
        return 3;
    }
}
