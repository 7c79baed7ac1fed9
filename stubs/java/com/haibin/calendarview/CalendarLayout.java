/*
 * Stand-in for haibin CalendarView (com.haibin.calendarview), which no registry serves: the day
 * model, date arithmetic, month and week pages drawn by subclasses, the paging calendar view and
 * the layout that folds it between month and week, with the members the app uses.
 */
package com.haibin.calendarview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

/**
 * Holds a CalendarView and the content below it: dragging down while the content is at its top
 * unfolds the month pages, dragging up folds them to the week pages.
 */
public class CalendarLayout extends LinearLayout {
    private final int mDefaultStatus;
    private final int mContentViewId;
    private final int mTouchSlop;
    private CalendarView mCalendarView;
    private View mContentView;
    private float mDownX;
    private float mDownY;

    public CalendarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CalendarLayout);
        mDefaultStatus = a.getInt(R.styleable.CalendarLayout_default_status, 0);
        mContentViewId = a.getResourceId(R.styleable.CalendarLayout_calendar_content_view_id, 0);
        a.recycle();
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof CalendarView) mCalendarView = (CalendarView) getChildAt(i);
        }
        mContentView = findViewById(mContentViewId);
        if (mCalendarView != null) mCalendarView.setMonthView(mDefaultStatus == 0);
    }

    public void expand() {
        if (mCalendarView != null) mCalendarView.setMonthView(true);
    }

    public void shrink() {
        if (mCalendarView != null) mCalendarView.setMonthView(false);
    }

    public boolean isExpand() {
        return mCalendarView != null && mCalendarView.isMonthView();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            mDownX = ev.getX();
            mDownY = ev.getY();
        } else if (ev.getAction() == MotionEvent.ACTION_MOVE && mCalendarView != null) {
            float dy = ev.getY() - mDownY;
            if (Math.abs(dy) > mTouchSlop && Math.abs(dy) > Math.abs(ev.getX() - mDownX)) {
                boolean contentAtTop = mContentView == null || !mContentView.canScrollVertically(-1);
                return dy > 0 ? !isExpand() && contentAtTop : isExpand();
            }
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            float dy = event.getY() - mDownY;
            if (dy > mTouchSlop) expand();
            else if (dy < -mTouchSlop) shrink();
        }
        return true;
    }
}
