// Stand-in for AndroidPicker's WheelPicker (com.github.gzuliyujiang.wheelpicker, not served): a
// year / month / day wheel within a range, on three platform NumberPickers. Changing the year or
// month keeps the other wheels in the range and the day within the month; with reset-when-linkage
// on, the wheels below the changed one go back to their first value.
package com.github.gzuliyujiang.wheelpicker.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.github.gzuliyujiang.wheelpicker.entity.DateEntity;

import java.util.Calendar;

public class DateWheelLayout extends LinearLayout {
    private final NumberPicker yearWheel;
    private final NumberPicker monthWheel;
    private final NumberPicker dayWheel;
    private DateEntity start = DateEntity.target(1900, 1, 1);
    private DateEntity end = DateEntity.today();
    private boolean resetWhenLinkage = true;

    public DateWheelLayout(Context context) {
        this(context, null);
    }

    public DateWheelLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        yearWheel = addWheel(context);
        monthWheel = addWheel(context);
        dayWheel = addWheel(context);
        yearWheel.setOnValueChangedListener((p, o, n) -> link(true));
        monthWheel.setOnValueChangedListener((p, o, n) -> link(false));
        setRange(start, end);
    }

    private NumberPicker addWheel(Context context) {
        NumberPicker wheel = new NumberPicker(context);
        wheel.setWrapSelectorWheel(false);
        addView(wheel, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        return wheel;
    }

    public void setRange(DateEntity start, DateEntity end) {
        this.start = start;
        this.end = end;
        yearWheel.setMinValue(start.getYear());
        yearWheel.setMaxValue(end.getYear());
        link(true);
    }

    public void setResetWhenLinkage(boolean reset) {
        resetWhenLinkage = reset;
    }

    public void setDefaultValue(DateEntity date) {
        yearWheel.setValue(date.getYear());
        link(true);
        monthWheel.setValue(date.getMonth());
        link(false);
        dayWheel.setValue(date.getDay());
    }

    public int getSelectedYear() { return yearWheel.getValue(); }

    public int getSelectedMonth() { return monthWheel.getValue(); }

    public int getSelectedDay() { return dayWheel.getValue(); }

    /** Bounds the month wheel (after a year change) and the day wheel by the range and the month. */
    private void link(boolean yearChanged) {
        int year = yearWheel.getValue();
        if (yearChanged) {
            setBounds(monthWheel, year == start.getYear() ? start.getMonth() : 1,
                    year == end.getYear() ? end.getMonth() : 12);
        }
        int month = monthWheel.getValue();
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, 1);
        int days = c.getActualMaximum(Calendar.DAY_OF_MONTH);
        setBounds(dayWheel, year == start.getYear() && month == start.getMonth() ? start.getDay() : 1,
                year == end.getYear() && month == end.getMonth() ? end.getDay() : days);
    }

    private void setBounds(NumberPicker wheel, int min, int max) {
        int value = wheel.getValue();
        wheel.setMinValue(min);
        wheel.setMaxValue(max);
        wheel.setValue(resetWhenLinkage ? min : Math.max(min, Math.min(max, value)));
    }
}
