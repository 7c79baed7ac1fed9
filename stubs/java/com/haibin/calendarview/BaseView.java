/*
 * Stand-in for haibin CalendarView (com.haibin.calendarview), which no registry serves: the day
 * model, date arithmetic, month and week pages drawn by subclasses, the paging calendar view and
 * the layout that folds it between month and week, with the members the app uses.
 */
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/** A page of days: the paints subclasses draw with, the cell size, and a tap selecting the day under it. */
public abstract class BaseView extends View implements View.OnClickListener {
    CalendarViewDelegate mDelegate;
    CalendarView mCalendarView;

    protected final Paint mCurMonthTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint mOtherMonthTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint mCurDayTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint mSelectTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint mSelectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /** The days the page shows, row by row. */
    protected List<Calendar> mItems = new ArrayList<>();
    protected int mItemHeight;
    protected int mItemWidth;
    /** Baseline of a day's text within its cell. */
    protected float mTextBaseLine;
    protected float mX;
    protected float mY;

    public BaseView(Context context) {
        super(context);
        setOnClickListener(this);
    }

    final void setup(CalendarView calendarView, CalendarViewDelegate delegate) {
        mCalendarView = calendarView;
        mDelegate = delegate;
        textPaint(mCurMonthTextPaint, delegate.currentMonthTextColor);
        textPaint(mOtherMonthTextPaint, delegate.otherMonthTextColor);
        textPaint(mCurDayTextPaint, delegate.currentDayTextColor);
        textPaint(mSelectTextPaint, delegate.selectedTextColor);
        mSelectedPaint.setStyle(Paint.Style.FILL);
        mSelectedPaint.setColor(delegate.selectedThemeColor);
        mItemHeight = delegate.itemHeight;
        Paint.FontMetrics m = mCurMonthTextPaint.getFontMetrics();
        mTextBaseLine = mItemHeight / 2f - (m.ascent + m.descent) / 2f;
        onPreviewHook();
    }

    private void textPaint(Paint p, int color) {
        p.setColor(color);
        p.setTextSize(mDelegate.dayTextSize);
        p.setTextAlign(Paint.Align.CENTER);
    }

    /** The first day of the week: 1 Sunday, 2 Monday, 7 Saturday. */
    protected int getWeekStartWith() {
        return mDelegate.weekStart;
    }

    /** Called once the paints and sizes are set, before the first draw. */
    protected void onPreviewHook() {}

    /** What a tap in the left padding beside a day stands for; none by default. */
    protected Object getClickCalendarPaddingObject(float x, float y, Calendar adjacentCalendar) {
        return null;
    }

    /** The day under the last touch, or null. */
    protected abstract Calendar getIndex();

    protected boolean isSelected(Calendar calendar) {
        return calendar.equals(mDelegate.selected);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mItemWidth = (w - mDelegate.paddingLeft) / 7;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            mX = event.getX();
            mY = event.getY();
        }
        return super.onTouchEvent(event);
    }

    /** Cell of the last touch: its index in the page's rows, or -1 in the padding or outside. */
    int touchedCell(int rows) {
        if (mItemWidth <= 0 || mX < mDelegate.paddingLeft) return -1;
        int col = (int) ((mX - mDelegate.paddingLeft) / mItemWidth);
        int row = (int) (mY / mItemHeight);
        return col < 7 && row < rows ? row * 7 + col : -1;
    }

    @Override
    public void onClick(View v) {
        Calendar calendar = getIndex();
        if (calendar != null) mCalendarView.select(calendar, true, true);
    }
}
