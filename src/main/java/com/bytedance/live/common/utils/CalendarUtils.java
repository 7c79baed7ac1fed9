/*
 * Adds a calendar event with one alert reminder, and deletes an event by title, through whichever
 * calendar content provider answers first. Every query goes through getCursor, which on first use
 * probes the base URIs in POSSIBLE_PROVIDERS and caches the first one that returns a cursor in the
 * static provider field; inserts and deletes then build their URIs from that cached base.
 * addCalendarEvent depends on this order: getCalendarId runs a query before any insert, so
 * provider is already set when the insert uses it.
 */
package com.bytedance.live.common.utils;

import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.CalendarContract;
import android.text.TextUtils;

import com.bytedance.live.common.log.CustomLogger;

import java.util.TimeZone;

/**
 * 日历事件的添加与删除，兼容多种日历 provider
 */
public class CalendarUtils {

    /**
     * Tried in this order; the first base whose query returns a non-null cursor wins.
     */
    private static final String[] POSSIBLE_PROVIDERS = new String[] {
            "content://com.android.calendar", "content://calendar", "content://calendarEx" };
    private static final String CALENDARS = "/calendars";
    private static final String EVENTS = "/events";
    private static final String REMINDERS = "/reminders";
    /**
     * Cached base URI; it stays null until a probe succeeds and is then shared by all later calls
     * for the life of the process.
     */
    private static String provider = null;

    /**
     * 添加日历事件
     *
     * @param context   上下文
     * @param title     日历事件标题
     * @return 是否添加成功
     */
    public static boolean addCalendarEvent(Context context, String title, long beginTime, long endTime, int advanceTime) {
        CustomLogger.apiCallLog(CalendarUtils.class, "addCalendarEvent", context, title, beginTime, endTime, advanceTime);
        if (context == null || TextUtils.isEmpty(title)) {
            return false;
        }

        // The event goes into the first calendar the provider lists, not into a chosen account.
        int calId = getCalendarId(context);
        if (calId < 0) { // 获取日历账户ID失败直接返回，添加日历事件失败
            return false;
        }

        // 添加日历事件
        ContentValues event = new ContentValues();
        event.put("calendar_id", calId);
        event.put(CalendarContract.Events.TITLE, title);
        event.put(CalendarContract.Events.DTSTART, beginTime);
        event.put(CalendarContract.Events.DTEND, endTime);

        // HAS_ALARM marks the event as having the reminder added below; beginTime and endTime are
        // epoch milliseconds, as CalendarContract expects.
        event.put(CalendarContract.Events.HAS_ALARM, 1);
        event.put(CalendarContract.Events.EVENT_TIMEZONE, TimeZone.getDefault().getID());
        Uri newEvent;
        try {
            // 向日历事件表插入数据
            newEvent = context.getContentResolver().insert(Uri.parse(provider + EVENTS), event);
            if (newEvent == null) {
                return false;
            }
        } catch (Exception e) {
            return false;
        }
        // 向日历提醒表插入数据
        ContentValues reminders = new ContentValues();
        // The new event's id is the last path segment of the returned Uri; the reminder fires
        // advanceTime minutes before beginTime, so 15 alerts a quarter hour early.
        reminders.put(CalendarContract.Reminders.EVENT_ID, ContentUris.parseId(newEvent));
        reminders.put(CalendarContract.Reminders.MINUTES, advanceTime);
        reminders.put(CalendarContract.Reminders.METHOD, CalendarContract.Reminders.METHOD_ALERT);

        try {
            Uri newReminder = context.getContentResolver().insert(Uri.parse(provider + REMINDERS), reminders);
            // If this insert fails, the event row stays without its reminder and false is
            // returned.
            return newReminder != null;
        } catch (Exception e) {
        }
        return false;
    }

    /**
     * 删除日历事件
     *
     * @param context 上下文
     * @param event   日历事件标题
     * @return 是否删除成功
     */
    public static boolean removeCalendarEvent(Context context, String event) {
        // Scans all non-deleted events and deletes only the first whose title equals event
        // exactly; it returns false when none matches, when the query returns null or when no row
        // is deleted.
        if (context == null || TextUtils.isEmpty(event)) {
            return false;
        }
        Cursor eventCursor = null;
        try {
            // The selection skips rows that are already marked deleted but not yet purged.
            eventCursor = getEventsCursor(context, null, " (" + CalendarContract.Events.DELETED + " != 1)");
            if (eventCursor == null) {//查询返回空值
                return false;
            }
            if (eventCursor.getCount() > 0) {
                eventCursor.moveToFirst();
                // 遍历所有事件，找到title跟需要查询的title一样的项
                for (; !eventCursor.isAfterLast(); eventCursor.moveToNext()) {
                    String title = eventCursor.getString(eventCursor.getColumnIndex(CalendarContract.Events.TITLE));
                    if (event.equals(title)) {
                        int id = eventCursor.getInt(eventCursor.getColumnIndex(CalendarContract.Events._ID)); //取得id
                        Uri deleteUri = ContentUris.withAppendedId(Uri.parse(provider + EVENTS), id);
                        int rows = context.getContentResolver().delete(deleteUri, null, null);
                        return rows > 0;
                    }
                }
            }
        } finally {
            if (eventCursor != null) {
                eventCursor.close();
            }
        }
        return false;
    }

    /**
     * 获取第一个日历账户的id
     *
     * @param context context
     * @return 日历账户id，没有账户时返回-1
     */
    private static int getCalendarId(Context context) {
        Cursor calendarCursor = null;
        try {
            calendarCursor = getCalendarsCursor(context, null, null);
            if (calendarCursor == null) {//查询返回空值
                return -1;
            }
            if (calendarCursor.getCount() > 0) {
                //如果存在账户，取第一个账户的id返回
                calendarCursor.moveToFirst();
                return calendarCursor.getInt(calendarCursor.getColumnIndex(CalendarContract.Calendars._ID));
            }
        } finally {
            if (calendarCursor != null) {
                calendarCursor.close();
            }
        }
        return -1;
    }

    private static Cursor getCalendarsCursor(Context context, String[] projection, String selection) {
        return getCursor(context, CALENDARS, projection, selection);
    }

    private static Cursor getEventsCursor(Context context, String[] projection, String selection) {
        return getCursor(context, EVENTS, projection, selection);
    }

    private static Cursor getRemindersCursor(Context context, String[] projection, String selection) {
        return getCursor(context, REMINDERS, projection, selection);
    }

    /**
     * A null context yields null. Once provider is cached, the query goes straight to it; before
     * that, each base is tried with the same table, and the first non-null cursor is returned and
     * its base cached. If every base fails, null is returned and provider stays null, so the next
     * call probes again.
     */
    private static Cursor getCursor(Context context, String table, String[] projection, String selection) {
        Cursor cursor = null;
        if (context == null) {
            return null;
        }
        if (null != provider) {
            return context.getContentResolver().query(Uri.parse(provider + table), projection, selection, null, null);
        }
        // 遍历所有的日历provider，如果其中有一个可以查询数据那么就选定这一个
        for (String calendarUriBase : POSSIBLE_PROVIDERS) {
            Uri calendars = Uri.parse(calendarUriBase + table);
            cursor = context.getContentResolver().query(calendars, projection, selection, null, null);
            if (cursor != null) {
                provider = calendarUriBase;
                break;
            }
        }
        return cursor;
    }

}
