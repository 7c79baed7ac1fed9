/*
 * Stand-in for haibin CalendarView (com.haibin.calendarview), which no registry serves: the day
 * model, date arithmetic, month and week pages drawn by subclasses, the paging calendar view and
 * the layout that folds it between month and week, with the members the app uses.
 */
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;

import java.time.LocalDate;

/** A week page: seven days in one row, drawn by the subclass. */
public abstract class WeekView extends BaseView {
    public WeekView(Context context) {
        super(context);
    }

    final void setup(LocalDate weekFirst) {
        mItems = CalendarUtil.weekDays(weekFirst, mDelegate.today);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        for (int i = 0; i < mItems.size(); i++) {
            Calendar calendar = mItems.get(i);
            int x = mDelegate.paddingLeft + i * mItemWidth;
            boolean selected = isSelected(calendar) && onDrawSelected(canvas, calendar, x, false);
            onDrawText(canvas, calendar, x, false, selected);
        }
    }

    @Override
    protected Calendar getIndex() {
        int i = touchedCell(1);
        return i < 0 || i >= mItems.size() ? null : mItems.get(i);
    }

    protected abstract boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, boolean hasScheme);

    protected abstract void onDrawScheme(Canvas canvas, Calendar calendar, int x);

    protected abstract void onDrawText(Canvas canvas, Calendar calendar, int x, boolean hasScheme, boolean isSelected);
}
