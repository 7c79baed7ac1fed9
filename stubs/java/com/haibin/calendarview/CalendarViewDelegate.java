/*
 * Stand-in for haibin CalendarView (com.haibin.calendarview), which no registry serves: the day
 * model, date arithmetic, month and week pages drawn by subclasses, the paging calendar view and
 * the layout that folds it between month and week, with the members the app uses.
 */
package com.haibin.calendarview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;

import java.time.LocalDate;

/** The settings of one CalendarView (from its XML attributes) and its selected day. */
final class CalendarViewDelegate {
    final String monthViewClass;
    final String weekViewClass;
    final int weekStart;
    final int itemHeight;
    final int paddingLeft;
    final int weekBarHeight;
    final float dayTextSize;
    final int selectedThemeColor;
    final int selectedTextColor;
    final int currentDayTextColor;
    final int currentMonthTextColor;
    final int otherMonthTextColor;
    final int weekTextColor;
    final LocalDate today = LocalDate.now();
    Calendar selected;

    CalendarViewDelegate(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CalendarView);
        monthViewClass = a.getString(R.styleable.CalendarView_month_view);
        weekViewClass = a.getString(R.styleable.CalendarView_week_view);
        weekStart = a.getInt(R.styleable.CalendarView_week_start_with, 1);
        itemHeight = a.getDimensionPixelSize(R.styleable.CalendarView_calendar_height, dp(context, 56));
        paddingLeft = a.getDimensionPixelSize(R.styleable.CalendarView_calendar_padding_left, 0);
        weekBarHeight = a.getDimensionPixelSize(R.styleable.CalendarView_week_bar_height, dp(context, 32));
        dayTextSize = a.getDimension(R.styleable.CalendarView_day_text_size,
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, context.getResources().getDisplayMetrics()));
        selectedThemeColor = a.getColor(R.styleable.CalendarView_selected_theme_color, 0xFF046CEA);
        selectedTextColor = a.getColor(R.styleable.CalendarView_selected_text_color, Color.WHITE);
        currentDayTextColor = a.getColor(R.styleable.CalendarView_current_day_text_color, Color.RED);
        currentMonthTextColor = a.getColor(R.styleable.CalendarView_current_month_text_color, 0xFF333333);
        otherMonthTextColor = a.getColor(R.styleable.CalendarView_other_month_text_color, 0xFFAAAAAA);
        weekTextColor = a.getColor(R.styleable.CalendarView_week_text_color, 0xFF333333);
        a.recycle();
        selected = CalendarUtil.toCalendar(today, today, 0);
    }

    static int dp(Context context, int dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
