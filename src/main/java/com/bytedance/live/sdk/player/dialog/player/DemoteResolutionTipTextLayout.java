/*
 * Shows a tip that slides in from the left and offers to switch playback to a lower resolution,
 * with the resolution name as a tappable link. startShowAnim sets the localized text and a
 * callback, then plays a timed slide-in, hold and slide-out. The view is hidden when the sequence
 * ends or is cancelled. Only one callback is held at a time. invokeDemoteResolutionClick reports
 * confirm or cancel to it and then clears it, so each shown tip reports at most one outcome. The
 * close icon, link taps, detaching and a new show all stop the tip through cancelAnimSet.
 */
package com.bytedance.live.sdk.player.dialog.player;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bytedance.live.common.utils.SizeUtils;
import com.bytedance.live.sdk.R;
import com.bytedance.live.sdk.player.logic.LanguageManager;

public class DemoteResolutionTipTextLayout extends LinearLayout {

    /**
     * Kept only so initView can inflate the layout into this view.
     */
    private final Context context;

    /**
     * Callback for the tip now showing; it is replaced on each show and set to null after its
     * first report.
     */
    @Nullable
    private DemoteResolutionClick demoteResolutionClick;
    /**
     * Running slide sequence; null when nothing is playing or after cancelAnimSet.
     */
    @Nullable
    private AnimatorSet animatorSet;

    public DemoteResolutionTipTextLayout(Context context) {
        this(context, null);
    }

    public DemoteResolutionTipTextLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    /**
     * Until startShowAnim replaces the text, the tip shows only the plain prompt, with no
     * clickable resolution.
     */
    public void initView() {
        View.inflate(context, R.layout.tvu_textview_player_resolution_demote, this);
        TextView tips = findViewById(R.id.tips);
        ImageView cancel = findViewById(R.id.cancel);

        // Cancel is reported and the callback cleared before the animator is cancelled. The
        // animator's cancel listener therefore finds no callback and reports nothing more.
        cancel.setOnClickListener(v -> {
            invokeDemoteResolutionClick(false);
            cancelAnimSet();
        });

        tips.setText(LanguageManager.getInstance().getI18nString("definition_demote_txt"));
    }

    public void setDemoteResolutionClick(DemoteResolutionClick demoteResolutionClick) {
        this.demoteResolutionClick = demoteResolutionClick;
    }

    public void startShowAnim(String target, DemoteResolutionClick click) {
        // Cancelling the old set fires its cancel listener. That listener calls
        // invokeDemoteResolutionClick(false), which reports a cancel to the previous callback and
        // clears it before the new one is stored.
        cancelAnimSet();
        setDemoteResolutionClick(click);

        // The label key is built from the target, so a target of "720p" reads the string stored
        // under "resolution_720p".
        String resText = LanguageManager.getInstance().getI18nString("resolution_" + target);
        String msg = LanguageManager.getInstance().getI18nString("definition_demote_txt") + " " + resText;
        updateTextView(msg, resText);

        // translationX runs from -230dp to 0 and back, over 500 ms in, a 5000 ms hold and 500 ms
        // out: 6000 ms in all.
        float startX = -SizeUtils.dp2px(230);
        float endX = 0;

        ObjectAnimator inAnim = ObjectAnimator.ofFloat(this, "translationX", startX, endX).setDuration(500);
        // Start and end values are the same, so this step only holds the tip in place for five
        // seconds inside the sequence.
        ObjectAnimator waitAnim = ObjectAnimator.ofFloat(this, "translationX", endX, endX).setDuration(5000);
        ObjectAnimator outAnim = ObjectAnimator.ofFloat(this, "translationX", endX, startX).setDuration(500);

        animatorSet = new AnimatorSet();
        // Animator.cancel also calls onAnimationEnd, so both handlers can run. After the first
        // report the callback is null, so the second call, or any call after a confirm, reaches no
        // listener.
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                invokeDemoteResolutionClick(false);
                setVisibility(GONE);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                super.onAnimationCancel(animation);
                invokeDemoteResolutionClick(false);
                setVisibility(GONE);
            }

            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                // Made visible only when the set starts, so the tip can stay GONE between shows.
                setVisibility(VISIBLE);
            }
        });
        animatorSet.playSequentially(inAnim, waitAnim, outAnim);
        animatorSet.start();
    }

    public void updateTextView(String text, String target) {
        SpannableString spannableString = new SpannableString(text);
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                invokeDemoteResolutionClick(true);
                cancelAnimSet();
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(Color.parseColor("#1664FF"));
                ds.setUnderlineText(false);
            }
        };
        // The link covers the first place target appears in text. For "Switch to 720P" with target
        // "720P", start is 10 and end is 14.
        int start = text.indexOf(target);
        int end = start + target.length();
        spannableString.setSpan(clickableSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        TextView tips = findViewById(R.id.tips);
        tips.setText(spannableString);
        // Without LinkMovementMethod the TextView does not pass taps to the ClickableSpan.
        tips.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Clearing the field even when it is already null makes every later call do nothing until a
     * new callback is set.
     */
    private void invokeDemoteResolutionClick(boolean isClickConfirm) {
        if (demoteResolutionClick != null) {
            if (isClickConfirm) {
                demoteResolutionClick.clickConfirm();
            } else {
                demoteResolutionClick.clickCancel();
            }
        }
        demoteResolutionClick = null;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Cancelling on detach stops the animator that drives this view, and reports cancel to any
        // callback still waiting.
        cancelAnimSet();
    }

    /**
     * Setting the field to null afterwards makes repeat calls harmless.
     */
    private void cancelAnimSet() {
        if (animatorSet != null) {
            animatorSet.cancel();
        }
        animatorSet = null;
    }

    public interface DemoteResolutionClick {
        void clickConfirm();

        void clickCancel();
    }
}
