/*
 * Stand-in for haibin CalendarView (com.haibin.calendarview), which no registry serves: the day
 * model, date arithmetic, month and week pages drawn by subclasses, the paging calendar view and
 * the layout that folds it between month and week, with the members the app uses.
 */
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.List;

/**
 * The calendar: a row of weekday names over a month pager (months of 1971 to 2100) or a week
 * pager. The pages are the views named by the month_view and week_view attributes. Today is
 * selected at first; a tap selects a day, and turning a page selects its first day (or today when
 * the page holds it), telling the listeners.
 */
public class CalendarView extends LinearLayout {
    public interface OnCalendarSelectListener {
        void onCalendarOutOfRange(Calendar calendar);

        void onCalendarSelect(Calendar calendar, boolean isClick);
    }

    public interface OnMonthChangeListener {
        void onMonthChange(int year, int month);
    }

    public interface OnViewChangeListener {
        void onViewChange(boolean isMonthView);
    }

    private static final int MIN_YEAR = 1971;
    private static final int MAX_YEAR = 2100;

    private final CalendarViewDelegate mDelegate;
    private final ViewPager2 mMonthPager;
    private final ViewPager2 mWeekPager;
    private final LocalDate mFirstWeek;
    private final List<BaseView> mPages = new ArrayList<>();
    private boolean mMonthView = true;
    private OnCalendarSelectListener mSelectListener;
    private OnMonthChangeListener mMonthChangeListener;
    private OnViewChangeListener mViewChangeListener;

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mDelegate = new CalendarViewDelegate(context, attrs);
        mFirstWeek = CalendarUtil.weekStartOf(LocalDate.of(MIN_YEAR, 1, 1), mDelegate.weekStart);
        addView(new WeekBar(context), new LayoutParams(LayoutParams.MATCH_PARENT, mDelegate.weekBarHeight));
        mMonthPager = pager(context, (MAX_YEAR - MIN_YEAR + 1) * 12, true);
        mWeekPager = pager(context, (int) (ChronoUnit.DAYS.between(mFirstWeek, LocalDate.of(MAX_YEAR, 12, 31)) / 7) + 1, false);
        mWeekPager.setVisibility(GONE);
        showSelected(false);
    }

    private ViewPager2 pager(Context context, int count, boolean month) {
        ViewPager2 pager = new ViewPager2(context);
        pager.setAdapter(new PageAdapter(count, month));
        pager.setOffscreenPageLimit(1);
        pager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                if (position != (month ? monthPosition(mDelegate.selected) : weekPosition(mDelegate.selected))) {
                    LocalDate first = month ? LocalDate.of(MIN_YEAR + position / 12, position % 12 + 1, 1)
                            : mFirstWeek.plusWeeks(position);
                    LocalDate last = month ? first.withDayOfMonth(first.lengthOfMonth()) : first.plusDays(6);
                    LocalDate today = mDelegate.today;
                    boolean holdsToday = !today.isBefore(first) && !today.isAfter(last);
                    select(CalendarUtil.toCalendar(holdsToday ? today : first, today, 0), false, true);
                }
            }
        });
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, month ? 6 * mDelegate.itemHeight : mDelegate.itemHeight));
        return pager;
    }

    private int monthPosition(Calendar c) {
        return (c.getYear() - MIN_YEAR) * 12 + c.getMonth() - 1;
    }

    private int weekPosition(Calendar c) {
        return (int) (ChronoUnit.DAYS.between(mFirstWeek, CalendarUtil.toDate(c)) / 7);
    }

    /** Selects a day: the pagers turn to it and the listeners hear of it. */
    void select(Calendar calendar, boolean isClick, boolean smooth) {
        if (calendar.getYear() < MIN_YEAR || calendar.getYear() > MAX_YEAR) {
            if (mSelectListener != null) mSelectListener.onCalendarOutOfRange(calendar);
            return;
        }
        Calendar old = mDelegate.selected;
        mDelegate.selected = CalendarUtil.toCalendar(CalendarUtil.toDate(calendar), mDelegate.today, 0);
        showSelected(smooth);
        if (mSelectListener != null) mSelectListener.onCalendarSelect(mDelegate.selected, isClick);
        if (mMonthChangeListener != null && (old.getYear() != calendar.getYear() || old.getMonth() != calendar.getMonth())) {
            mMonthChangeListener.onMonthChange(calendar.getYear(), calendar.getMonth());
        }
    }

    private void showSelected(boolean smooth) {
        Calendar c = mDelegate.selected;
        ViewGroup.LayoutParams lp = mMonthPager.getLayoutParams();
        lp.height = CalendarUtil.monthDays(c.getYear(), c.getMonth(), mDelegate.weekStart, mDelegate.today).size() / 7 * mDelegate.itemHeight;
        mMonthPager.setLayoutParams(lp);
        mMonthPager.setCurrentItem(monthPosition(c), smooth && mMonthView);
        mWeekPager.setCurrentItem(weekPosition(c), smooth && !mMonthView);
        for (BaseView page : mPages) page.invalidate();
    }

    /** Today's year. */
    public int getCurYear() {
        return mDelegate.today.getYear();
    }

    /** Today's month, 1 to 12. */
    public int getCurMonth() {
        return mDelegate.today.getMonthValue();
    }

    public Calendar getSelectedCalendar() {
        return mDelegate.selected;
    }

    /** Selects today. */
    public void scrollToCurrent(boolean smoothScroll) {
        select(CalendarUtil.toCalendar(mDelegate.today, mDelegate.today, 0), false, smoothScroll);
    }

    public boolean isMonthView() {
        return mMonthView;
    }

    /** Shows the month pages (true) or the week pages (false). */
    void setMonthView(boolean monthView) {
        if (monthView == mMonthView) return;
        mMonthView = monthView;
        mMonthPager.setVisibility(monthView ? VISIBLE : GONE);
        mWeekPager.setVisibility(monthView ? GONE : VISIBLE);
        if (mViewChangeListener != null) mViewChangeListener.onViewChange(monthView);
    }

    /** The listener hears of every later selection, not of the day selected now (as in the default select mode). */
    public void setOnCalendarSelectListener(OnCalendarSelectListener listener) {
        mSelectListener = listener;
    }

    public void setOnMonthChangeListener(OnMonthChangeListener listener) {
        mMonthChangeListener = listener;
    }

    public void setOnViewChangeListener(OnViewChangeListener listener) {
        mViewChangeListener = listener;
    }

    private BaseView newPage(String className) {
        try {
            return (BaseView) Class.forName(className).getConstructor(Context.class).newInstance(getContext());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("calendar page view " + className, e);
        }
    }

    private final class PageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private final int count;
        private final boolean month;

        PageAdapter(int count, boolean month) {
            this.count = count;
            this.month = month;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            BaseView page = newPage(month ? mDelegate.monthViewClass : mDelegate.weekViewClass);
            page.setup(CalendarView.this, mDelegate);
            page.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            mPages.add(page);
            return new RecyclerView.ViewHolder(page) {};
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            if (month) ((MonthView) holder.itemView).setup(MIN_YEAR + position / 12, position % 12 + 1);
            else ((WeekView) holder.itemView).setup(mFirstWeek.plusWeeks(position));
        }

        @Override
        public int getItemCount() {
            return count;
        }
    }

    /** The weekday names over the pages. */
    private final class WeekBar extends View {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final String[] names = CalendarUtil.weekNames(mDelegate.weekStart);

        WeekBar(Context context) {
            super(context);
            paint.setColor(mDelegate.weekTextColor);
            paint.setTextSize(mDelegate.dayTextSize * 0.8f);
            paint.setTextAlign(Paint.Align.CENTER);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            float w = (getWidth() - mDelegate.paddingLeft) / 7f;
            Paint.FontMetrics m = paint.getFontMetrics();
            for (int i = 0; i < 7; i++) {
                canvas.drawText(names[i], mDelegate.paddingLeft + w * i + w / 2, getHeight() / 2f - (m.ascent + m.descent) / 2, paint);
            }
        }
    }
}
