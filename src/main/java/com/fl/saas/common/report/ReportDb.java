/*
 * Stores report events in one SQLite table so they can be read in batches, deleted by id and
 * pruned by age. A single process-wide instance opens the database once through the nested
 * SQLiteOpenHelper. insertEvent writes a row, and getReportData reads the newest rows up to the
 * upload limit. deleteEvent removes ids inside one transaction, and deleteOverTimeData drops old
 * rows. The four text columns go through AesUtils.encrypt on write and AesUtils.decrypt on read.
 * The id and time columns stay plain so SQL can sort and filter on them.
 */
package com.fl.saas.common.report;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.fl.saas.config.utils.AesUtils;
import com.fl.saas.config.utils.LogcatUtil;

import java.util.ArrayList;
import java.util.List;

public class ReportDb {
    public static final int DATABASE_REPORT_VERSION = 1;

    /**
     * R_ID is the autoincrement key that getReportData returns as ReportItemInfo.id and that
     * deleteEvent matches on.
     */
    private static final String R_ID = "a";
    private static final String EVENT_BASE = "b";
    private static final String EVENT_TYPE = "i";
    private static final String EVENT_NAME = "k";
    private static final String EVENT_DATA = "h";
    private static final String EVENT_TIME = "d";

    /**
     * SQLite gives the time column, declared long, numeric affinity, so the desc sort and the age
     * delete compare it as a number.
     */
    private static final String CREATE_TABLE_RECORD = "create table if not exists "
            + ReportConstant.TABLE_REPORT
            + "("
            + R_ID + " integer primary key autoincrement, "
            + EVENT_BASE + " text, "
            + EVENT_DATA + " text, "
            + EVENT_TYPE + " text, "
            + EVENT_NAME + " text, "
            + EVENT_TIME + " long"
            + ");";

    private final ReportDataBaseHelper mDBHelper;
    /**
     * Stays null if initDBSafely failed. Every method that uses it then lands in its catch block
     * and returns its fallback.
     */
    private SQLiteDatabase mDB;
    private static ReportDb sInstance;


    /**
     * Creates the instance once under the class lock. Later calls ignore their context argument.
     */
    public static synchronized ReportDb getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new ReportDb(context);
        }

        return sInstance;
    }


    private ReportDb(Context context) {
        // Only the application context is passed to the helper.
        context = context.getApplicationContext();
        mDBHelper = new ReportDataBaseHelper(context);
        initDBSafely();
    }


    private void initDBSafely() {
        try {
            mDB = mDBHelper.getWritableDatabase();
        } catch (Throwable th) {
            LogcatUtil.debug(th);
        }
    }


    /**
     * Returns at most UPLOAD_NUMBER_LIMIT (50) rows, newest first, each decrypted into a
     * ReportItemInfo. On any exception it returns the rows collected so far. With no open database
     * this is an empty list.
     */
    public List<ReportItemInfo> getReportData() {

        List<ReportItemInfo> reportData = new ArrayList<>();
        String limitStr = Integer.toString(ReportConstant.UPLOAD_NUMBER_LIMIT);
        try {
            // newest records first, up to the upload limit
            try (Cursor cursor = mDB.query(ReportConstant.TABLE_REPORT, null, null,
                    null, null, null, EVENT_TIME + " desc", limitStr)) {
                if (cursor != null) {
                    while (cursor.moveToNext()) {

                        ReportItemInfo data = new ReportItemInfo();

                        data.id = cursor.getInt(
                                cursor.getColumnIndexOrThrow(R_ID));
                        data.context = AesUtils.decrypt(
                                cursor.getString(cursor.getColumnIndexOrThrow(EVENT_BASE)));
                        data.type = AesUtils.decrypt(
                                cursor.getString(cursor.getColumnIndexOrThrow(EVENT_TYPE)));
                        data.event = AesUtils.decrypt(
                                cursor.getString(cursor.getColumnIndexOrThrow(EVENT_NAME)));
                        data.timestamp = cursor.getLong(
                                cursor.getColumnIndexOrThrow(EVENT_TIME));
                        data.properties = AesUtils.decrypt(
                                cursor.getString(cursor.getColumnIndexOrThrow(EVENT_DATA)));

                        reportData.add(data);
                    }
                }
            }
        } catch (Exception e) {
            LogcatUtil.debug(e);
            return reportData;
        }
        return reportData;
    }


    /**
     * Runs all deletes in one transaction. If a delete matches no row (0) or fails (-1), the time
     * is recorded in ReportService.sFailTime, but the loop continues and the transaction is still
     * committed. Only a throw, such as from a null list, skips setTransactionSuccessful, and then
     * endTransaction rolls the deletes back.
     */
    public void deleteEvent(List<Integer> idList) {
        try {
            mDB.beginTransaction();
            for (int id : idList) {
                int returnId = deleteEvent(id);
                if (returnId <= 0) {
                    ReportService.sFailTime = System.currentTimeMillis();
                }
            }
            mDB.setTransactionSuccessful();
        } catch (Throwable deleteError) {
            try {
                ReportService.sFailTime = System.currentTimeMillis();
            } catch (Throwable th) {
                LogcatUtil.debug(th);
            }
            LogcatUtil.debug(deleteError);
        } finally {
            // endTransaction runs on every path and has its own guard, because it can throw too,
            // for instance when beginTransaction never ran.
            try {
                mDB.endTransaction();
            } catch (Throwable endError) {
                try {
                    ReportService.sFailTime = System.currentTimeMillis();
                } catch (Throwable th) {
                    LogcatUtil.debug(th);
                }
                LogcatUtil.debug(endError);
            }
        }

    }


    /**
     * Returns the number of rows removed, 0 or 1 because the id is the primary key, or -1 if the
     * delete threw.
     */
    public int deleteEvent(int id) {
        try {
            int count = mDB.delete(ReportConstant.TABLE_REPORT,
                    R_ID + "=?", new String[]{"" + id});
            return count;
        } catch (Throwable th) {
            LogcatUtil.debug(th);
        }
        return -1;
    }


    /**
     * The timestamp is stored unencrypted so getReportData can sort on it. A failed insert is only
     * logged.
     */
    public void insertEvent(ReportItemInfo data) {
        ContentValues cv = new ContentValues();
        String context = AesUtils.encrypt(data.context);
        String properties = AesUtils.encrypt(data.properties);
        String type = AesUtils.encrypt(data.type);
        String event = AesUtils.encrypt(data.event);
        cv.put(EVENT_DATA, properties);
        cv.put(EVENT_BASE, context);
        cv.put(EVENT_TYPE, type);
        cv.put(EVENT_NAME, event);
        cv.put(EVENT_TIME, data.timestamp);
        try {
            mDB.insert(ReportConstant.TABLE_REPORT, null, cv);
            LogcatUtil.d("ReportEngine report insert: eventName=" + data.event
                    + " type=" + data.type
                    + " property=" + data.properties);
        } catch (Throwable th) {
            LogcatUtil.debug(th);
        }
    }

    /**
     * Returns 0 on failure, the same value as an empty table.
     */
    public int getAllReportInfoSize() {
        try {
            return (int) DatabaseUtils.queryNumEntries(mDB, ReportConstant.TABLE_REPORT);
        } catch (Throwable th) {
            LogcatUtil.debug(th);
        }
        return 0;
    }

    public void deleteOverTimeData() {
        long timeMillis = System.currentTimeMillis();
        try {
            // The cutoff is now minus 7 × 86,400,000 = 604,800,000 ms, and the long cast keeps the
            // math in long. Because the clause uses <=, a row stamped exactly at the cutoff is
            // deleted as well.
            long timestamp = timeMillis - ((long) ReportConstant.TIMEOUT_DAYS * ReportConstant.DAY);
            // d is the EVENT_TIME column, written here as a literal.
            String whereClause = " d <= ?";
            mDB.delete(ReportConstant.TABLE_REPORT, whereClause, new String[]{String.valueOf(timestamp)});
        } catch (Throwable th) {
            LogcatUtil.debug(th);
        }
    }

    /**
     * Creates the table the first time the database file is opened, at DATABASE_REPORT_VERSION.
     */
    private static class ReportDataBaseHelper extends SQLiteOpenHelper {


        public ReportDataBaseHelper(Context context) {
            super(context, ReportConstant.DATABASE_REPORT_NAME, null, ReportDb.DATABASE_REPORT_VERSION);
        }


        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL(CREATE_TABLE_RECORD);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }

}
