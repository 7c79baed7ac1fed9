/*
 * Shows a countdown to a deadline as styled text, refreshed by an Android CountDownTimer every 500
 * ms. Starting the timer, each tick, and the unit and reservation setters all lead to updateText.
 * updateText splits the remaining milliseconds into days, hours, minutes and seconds and builds
 * spanned text with bold 18dp numbers between unit labels. The labels come from one
 * underscore-joined string: two headings followed by day, hour, minute and second labels. The
 * timer is cancelled on detach or through stopCountTime.
 */
package com.bytedance.live.sdk.player.view;

import android.content.Context;
import android.graphics.Typeface;
import android.os.CountDownTimer;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StyleSpan;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.bytedance.live.common.utils.StringUtils;
import com.bytedance.live.sdk.player.logic.LanguageManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Description: 预约倒计时View
 * Usage: setDeadLineTime  设置直播/活动开始时间
 * Important: If you call the setDeadLineTime method again,
 * you should pay attention to call the stopCountTime method.
 */
public class CountDownTextView extends AppCompatTextView {
    // 统一使用毫秒，活动开播时间
    long mDeadLineTimeInMills = -1;
    // 截至时间剩余时间，毫秒
    long mRemainTimeInMills;
    /**
     * When true, the second heading and a line break are used instead of the first heading and a
     * space.
     */
    boolean mReservationEnable;
    /**
     * Built from LanguageManager when the view is constructed. A replacement passed to setUnits
     * needs the same six-part layout, because updateText reads part 1 and removes part 2.
     */
    String units = TextUtils.join("_",
            new String[]
                    {LanguageManager.getInstance().getI18nString("countdown"),
                            LanguageManager.getInstance().getI18nString("live_start_countdown"),
                            LanguageManager.getInstance().getI18nString("day"),
                            LanguageManager.getInstance().getI18nString("hour"),
                            LanguageManager.getInstance().getI18nString("minute"),
                            LanguageManager.getInstance().getI18nString("second")
                    });

    /**
     * Null whenever no countdown is running.
     */
    CountDownTimer countDownTimer;

    public CountDownTextView(Context context) {
        this(context, null);
    }

    public CountDownTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public CountDownTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 设置最终活动时间，触发onTick
     */
    public void setDeadLineTime(long deadLineTime) {
        // Setting the same deadline again does not restart the timer. stopCountTime resets the
        // stored deadline to -1, so after a stop the same deadline starts again.
        if (mDeadLineTimeInMills == deadLineTime) {
            return;
        }

        // 关闭原计时器
        stopCountTime();

        mDeadLineTimeInMills = deadLineTime;
        long currentTimeMills = System.currentTimeMillis();
        // A deadline that has already passed shows zeros, and no timer is created.
        if (mDeadLineTimeInMills <= currentTimeMills) {
            updateText(0);
        } else {
            long remain = mDeadLineTimeInMills - currentTimeMills;
            countDownTimer = new CountDownTimer(remain, 500) {
                @Override
                public void onTick(long millisUntilFinished) {
                    updateText(millisUntilFinished);
                }

                @Override
                public void onFinish() {
                    updateText(0);
                }
            };

            // Renders right away so the text appears before the first tick.
            updateText(remain);
            countDownTimer.start();
        }
    }

    public void setReservationEnable(boolean reservationEnable) {
        this.mReservationEnable = reservationEnable;
        // Redraws with the last remaining time so only the heading changes.
        updateText(mRemainTimeInMills);
    }

    private void updateText(long remainTimeInMills) {
        mRemainTimeInMills = remainTimeInMills;
        // 90061000 ms is 90061 s, which gives 1 day, 1 hour, 1 minute and 1 second, each shown as
        // "01".
        long remainTimeInSecs = remainTimeInMills / 1000L;
        long days = remainTimeInSecs / (24 * 3600);
        long hours = remainTimeInSecs % (24 * 3600) / 3600;
        long minutes = remainTimeInSecs % 3600 / 60;
        long seconds = remainTimeInSecs % 60;

        List<String> units = new ArrayList<>(Arrays.asList(this.units.split("_")));
        List<String> numberList = new ArrayList<>(Arrays.asList(fill0Prefix(days), fill0Prefix(hours), fill0Prefix(minutes),
                fill0Prefix(seconds)));
        // When days is zero, the day label and the day number are dropped, so only hours, minutes
        // and seconds are shown.
        if (days == 0) {
            units.remove(2);
            numberList.remove(0);
        }
        SpannableStringBuilder builder = new SpannableStringBuilder();
        int unitIndexOffset = 0;
        // Index 0 uses up both headings, so unitIndex runs one ahead of unitIndexOffset after the
        // first pass. The result is heading, days, " day ", hours, " hour ", minutes, " minute ",
        // seconds, " second". The last label has no number after it.
        for (int unitIndex = 0; unitIndex < units.size(); unitIndex++, unitIndexOffset++) {
            String unit = units.get(unitIndex);
            if (unitIndex == 0) {
                unit = mReservationEnable ? units.get(1) + "\n" : unit + " ";
                unitIndex++;
            } else if (unitIndex == units.size() - 1) {
                unit = " " + unit;
            } else {
                unit = " " + unit + " ";
            }
            builder.append(unit);
            if (unitIndexOffset < numberList.size()) {
                String number = numberList.get(unitIndexOffset);
                SpannableString spannableString = new SpannableString(number);
                // The second argument of AbsoluteSizeSpan makes 18 a dp value.
                int spanSize = 18;
                spannableString.setSpan(
                        new AbsoluteSizeSpan(spanSize, true),
                        0,
                        number.length(),
                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

                spannableString.setSpan(
                        new StyleSpan(Typeface.BOLD),
                        0,
                        number.length(),
                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                builder.append(spannableString);
            }
        }
        setText(builder);
    }

    /**
     * 补0
     *
     * @param origin 原始数值
     */
    private String fill0Prefix(long origin) {
        // 5 becomes "05". Values of 10 or more, such as 123 days, are left as they are.
        if (origin < 10) {
            return "0" + origin;
        }

        return String.valueOf(origin);
    }

    public void stopCountTime() {
        // The deadline is reset only when a timer existed. After a past deadline it is kept, and
        // the same value is ignored later.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
            mDeadLineTimeInMills = -1;
        }
    }

    /**
     * 设置自定义单位
     * 倒计时，天,时,分,秒
     */
    public void setUnits(String units) {
        // Empty input keeps the current labels.
        if (StringUtils.isEmpty(units)) {
            return;
        }
        this.units = units;
        // 更新单位文案
        updateText(mRemainTimeInMills);
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops ticks once the view leaves the window. After reattaching, setDeadLineTime must be
        // called again.
        super.onDetachedFromWindow();
        // auto destroy
        stopCountTime();
    }

}
