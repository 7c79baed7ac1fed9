/*
 * Runs one notice animation as a Runnable posted to the view's handler: it fills the view for its
 * data, then plays enter, stay and exit animators in sequence. When they finish it hides the view,
 * clears the running flag and reports the end. A separate end runnable does the same finishing
 * steps on a timer that animDelay restarts, so a gift combo can keep the view up.
 */
package com.bytedance.live.sdk.player.view.noticeViews;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

import java.util.Properties;

public class AnimWork implements Runnable {
    AnimNoticeView animNoticeView;
    public AnimData animData;
    Properties properties;
    AnimatorSet animatorSet;
    Runnable runnable;

    public AnimWork(AnimData animData, AnimNoticeView animNoticeView) {
        this.animData = animData;
        this.properties = animData.properties;
        this.animNoticeView = animNoticeView;
        // Reads AnimWork.this.animData when it runs, so after a combo swaps the data it reports
        // the latest one.
        this.runnable = new Runnable() {
            @Override
            public void run() {
                animNoticeView.setVisibility(View.GONE);
                animNoticeView.stopRunning();
                if (animNoticeView.noticeViewAnimListener != null) {
                    animNoticeView.noticeViewAnimListener.onAnimationEnd(AnimWork.this.animData, animNoticeView);
                }
            }
        };
    }

    public void animDelay() {
        // Removing first keeps a single pending end, so each combo gift pushes the end to
        // stayAnimTime after itself.
        animNoticeView.removeCallbacks(runnable);
        animNoticeView.postDelayed(runnable, animData.stayAnimTime);
    }

    public void run() {
        if (animNoticeView == null) {
            return;
        }
        animNoticeView.updateByAnimData(animData);

        // For an award, translationX goes from 200 dp to 0 over 200 ms, holds at 0 for 3000 ms,
        // then slides to -200 dp over 200 ms, about 3.4 s in all.
        ObjectAnimator animator1 = ObjectAnimator.ofFloat(animNoticeView, "translationX", animData.animDistanceFrom, animData.animDistanceEnd);
        animator1.setDuration(animData.inAnimTime);


        ObjectAnimator animator2 = ObjectAnimator.ofFloat(animNoticeView, "translationX", animData.animDistanceEnd, animData.animDistanceEnd);
        animator2.setDuration(animData.stayAnimTime);

        ObjectAnimator animator3;
        if (animData.type == AnimData.TYPE_GIFT_NOTICE) {
            // Gift trays fade out in place; the start callback resets alpha to 1 so the next run
            // is visible again.
            animator3 = ObjectAnimator.ofFloat(animNoticeView, "alpha", 1.0f, 0.0f);
        } else {
            animator3 = ObjectAnimator.ofFloat(animNoticeView, "translationX", animData.animDistanceEnd, -animData.animDistanceFrom);
        }
        animator3.setDuration(animData.outAnimTime);

        animatorSet = new AnimatorSet();
        animatorSet.playSequentially(animator1, animator2, animator3);

        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                animNoticeView.setVisibility(View.VISIBLE);
                // Sets the flag again, so it is true even when the caller did not set it before
                // posting.
                animNoticeView.isRunning.set(true);
                animNoticeView.setAlpha(1.0f);
                if (animNoticeView.noticeViewAnimListener != null) {
                    animNoticeView.noticeViewAnimListener.onAnimationStart(animData, animNoticeView);
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                animNoticeView.setVisibility(View.GONE);
                animNoticeView.stopRunning();
                if (animNoticeView.noticeViewAnimListener != null) {
                    animNoticeView.noticeViewAnimListener.onAnimationEnd(animData, animNoticeView);
                }
            }
        });
        animatorSet.start();
    }
}
