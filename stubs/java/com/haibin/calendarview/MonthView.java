/*
 * Stand-in for haibin CalendarView (com.haibin.calendarview), which no registry serves: the day
 * model, date arithmetic, month and week pages drawn by subclasses, the paging calendar view and
 * the layout that folds it between month and week, with the members the app uses.
 */
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;

/** A month page: the whole weeks covering the month, one row each, drawn by the subclass. */
public abstract class MonthView extends BaseView {
    protected int mYear;
    protected int mMonth;
    protected int mLineCount;

    public MonthView(Context context) {
        super(context);
    }

    final void setup(int year, int month) {
        mYear = year;
        mMonth = month;
        mItems = CalendarUtil.monthDays(year, month, mDelegate.weekStart, mDelegate.today);
        mLineCount = mItems.size() / 7;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        for (int i = 0; i < mItems.size(); i++) {
            Calendar calendar = mItems.get(i);
            int x = mDelegate.paddingLeft + (i % 7) * mItemWidth;
            int y = (i / 7) * mItemHeight;
            boolean selected = isSelected(calendar) && onDrawSelected(canvas, calendar, x, y, false);
            onDrawText(canvas, calendar, x, y, false, selected);
        }
    }

    @Override
    protected Calendar getIndex() {
        int i = touchedCell(mLineCount);
        return i < 0 || i >= mItems.size() ? null : mItems.get(i);
    }

    /** Draws the selected day's background; true to draw its text as selected. */
    protected abstract boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme);

    protected abstract void onDrawScheme(Canvas canvas, Calendar calendar, int x, int y);

    protected abstract void onDrawText(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected);
}
