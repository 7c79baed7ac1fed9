/*
 * Shows a floating quiz entry driven by the QuizManager from the room server. The manager hands
 * over QuizContext objects through quizContextConsumer, and each one is shown with a data-binding
 * callback attached, so status and countdown changes rewrite the label. A null context hides the
 * view through the base class's updateSelfVisible, as the close button does. A tap, on the view or
 * through onClickFloatView, asks the manager to show the quiz dialog, and language changes render
 * the label again.
 */
package com.bytedance.live.sdk.player.view.floatViews;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.format.DateUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Observable;

import com.bytedance.live.common.interfaces.Consumer;
import com.bytedance.live.sdk.BR;
import com.bytedance.live.sdk.R;
import com.bytedance.live.sdk.player.TVULiveRoomServer;
import com.bytedance.live.sdk.player.logic.LanguageManager;
import com.bytedance.live.sdk.player.logic.QuizManager;
import com.bytedance.live.sdk.player.model.vo.generate.QuizContext;

import java.util.Properties;

public class FloatingQuizView extends BaseFloatInteractToolView implements LanguageManager.LanguageManagerListener{
    TextView textView;
    ImageView iconIV;
    QuizManager quizManager;
    QuizContext quizContext;
    /**
     * Ignored until the quiz manager has delivered a context.
     */
    OnClickListener clickListener = view -> {
        if (quizContext == null) {
            return;
        }
        quizManager.showQuizDialog(quizContext);
    };
    /**
     * Only quizStatus and leftTimeToDeadLine changes refresh the label; other property changes on
     * the context are ignored.
     */
    private Observable.OnPropertyChangedCallback propertyChangedCallback = new Observable.OnPropertyChangedCallback() {//数据变更
        @Override
        public void onPropertyChanged(Observable sender, int propertyId) {
            if (propertyId == BR.quizStatus || propertyId == BR.leftTimeToDeadLine) {
                updateText();
            }
        }
    };


    public FloatingQuizView(@NonNull Context context) {
        this(context, null);
    }

    public FloatingQuizView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.tvu_floating_quiz, this);
        Drawable drawable = ((ImageView) findViewById(R.id.icon_iv)).getDrawable();
        updateDrawable(drawable);
        setVisibility(GONE);
        findViewById(R.id.close_btn).setOnClickListener(view -> {
            updateSelfVisible(false);
        });
        textView = findViewById(R.id.text_tv);
        iconIV = findViewById(R.id.icon_iv);
        quizManager = TVULiveRoomServer.Holder.getServer().getQuizManager();
        // quizContextConsumer is declared below, but field initializers run before the constructor
        // body, so it is already set when passed here.
        quizManager.setQuizUpdateConsumer(quizContextConsumer);
        setOnClickListener(clickListener);
        LanguageManager.getInstance().addListener(this);
        upDateStyle(iconIV);
    }

    /**
     * Takes the callback off the previous context before replacing it, so an old quiz can no
     * longer rewrite the label; a null context then hides the view.
     */
    Consumer<QuizContext> quizContextConsumer = quizContext1 -> {
        if (quizContext != null) {
            quizContext.removeOnPropertyChangedCallback(propertyChangedCallback);
        }
        quizContext = quizContext1;
        updateByQuiz();
    };

    @Override
    public long getServerCreateTime() {
        return resolveInteractToolVOCreateTime(quizContext);
    }

    private void updateByQuiz() {
        if (quizContext == null) {
            updateSelfVisible(false);
            return;
        }
        updateSelfVisible(true); // 测验的时候一定会 展示 悬浮窗
        // Registered on each context shown, so later status or countdown changes keep the label
        // current without another push.
        quizContext.addOnPropertyChangedCallback(propertyChangedCallback);
        updateText();
    }

    private void updateText() {
        if (quizContext == null) {
            return;
        }
        // Any status other than 1 shows the see-result label.
        String stateStr = LanguageManager.getInstance().getI18nString("see_result1");
        // Status 1 shows the participate label when the result type is 2, and otherwise the time
        // left: 95999 ms becomes 95 s by integer division and is formatted as 01:35.
        if (quizContext.getQuizStatus() == 1) {
            if (quizContext.getQuizResultType() == 2) {
                stateStr = LanguageManager.getInstance().getI18nString("go_participate");
            } else {
                // 显示剩余时间
                stateStr = DateUtils.formatElapsedTime(quizContext.getLeftTimeToDeadLine() / 1000);
            }
        }
        textView.setText(stateStr);
        updateTextStr(stateStr);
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
    public void onLanguageChanged(LanguageManager.LANGUAGE lang, int version, Properties patch) {
        // Renders the current label again so it follows the new language; does nothing without a
        // context.
        updateText();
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
        return 6; //测验
    }


}
