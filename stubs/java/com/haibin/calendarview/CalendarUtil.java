/*
 * Stand-in for haibin CalendarView (com.haibin.calendarview), which no registry serves: the day
 * model, date arithmetic, month and week pages drawn by subclasses, the paging calendar view and
 * the layout that folds it between month and week, with the members the app uses.
 */
package com.haibin.calendarview;

import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.List;

/** Date arithmetic of the calendar. Week starts are java.util.Calendar day numbers (1 Sunday, 2 Monday, 7 Saturday). */
public final class CalendarUtil {
    private CalendarUtil() {}

    public static int getMonthDaysCount(int year, int month) {
        return LocalDate.of(year, month, 1).lengthOfMonth();
    }

    /**
     * The number of weeks from the week holding the first date to the week holding the second,
     * both counted: 1 when both fall in the same week.
     */
    public static int getWeekCountBetweenBothCalendar(int minYear, int minMonth, int minDay,
                                                      int maxYear, int maxMonth, int maxDay, int weekStart) {
        LocalDate min = weekStartOf(LocalDate.of(minYear, minMonth, minDay), weekStart);
        LocalDate max = weekStartOf(LocalDate.of(maxYear, maxMonth, maxDay), weekStart);
        return (int) (ChronoUnit.DAYS.between(min, max) / 7) + 1;
    }

    /** The first day of the week holding the date. */
    static LocalDate weekStartOf(LocalDate date, int weekStart) {
        int start = weekStart == 1 ? 7 : weekStart - 1;            // as java.time's Monday=1..Sunday=7
        int back = (date.getDayOfWeek().getValue() - start + 7) % 7;
        return date.minusDays(back);
    }

    static Calendar toCalendar(LocalDate d, LocalDate today, int shownMonth) {
        Calendar c = new Calendar(d.getYear(), d.getMonthValue(), d.getDayOfMonth());
        c.setCurrentMonth(shownMonth == 0 || d.getMonthValue() == shownMonth);
        c.setCurrentDay(d.equals(today));
        return c;
    }

    static LocalDate toDate(Calendar c) { return LocalDate.of(c.getYear(), c.getMonth(), c.getDay()); }

    /** The whole weeks that cover a month, day by day. */
    static List<Calendar> monthDays(int year, int month, int weekStart, LocalDate today) {
        LocalDate first = LocalDate.of(year, month, 1);
        LocalDate last = first.withDayOfMonth(first.lengthOfMonth());
        List<Calendar> out = new ArrayList<>();
        for (LocalDate d = weekStartOf(first, weekStart); !d.isAfter(last) || out.size() % 7 != 0; d = d.plusDays(1)) {
            out.add(toCalendar(d, today, month));
        }
        return out;
    }

    /** The seven days of the week that starts on the given day. */
    static List<Calendar> weekDays(LocalDate weekFirst, LocalDate today) {
        List<Calendar> out = new ArrayList<>();
        for (int i = 0; i < 7; i++) out.add(toCalendar(weekFirst.plusDays(i), today, 0));
        return out;
    }

    /** Short weekday names from the week start on: 日 一 二 ... */
    static String[] weekNames(int weekStart) {
        String[] names = {"日", "一", "二", "三", "四", "五", "六"};
        String[] out = new String[7];
        for (int i = 0; i < 7; i++) out[i] = names[(weekStart - 1 + i) % 7];
        return out;
    }

}
