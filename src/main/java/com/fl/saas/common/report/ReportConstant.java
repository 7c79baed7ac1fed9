/*
 * Shared constants for the reporting code: batch upload endpoint, local database and table names,
 * event names and types, and the timing and size limits that ReportDb uses.
 */
package com.fl.saas.common.report;

public class ReportConstant {
     //request
     public final static String REQUEST_HOST = "https://collector.example/";
     public final static String REQUEST_PLUGIN_REPORT = "v1/batch";
 
     public final static String DATABASE_REPORT_NAME = "md_adx_r.db";
     public final static String TABLE_REPORT = "r";
 
     //report
     public final static String EVENT_CRASH = "event_crash";
     public final static String EVENT_THROWABLE = "event_throwable";
     public final static String EVENT_REAL_TIME_THROWABLE = "event_real_time_throwable";
     public final static String EVENT_DYNAMIC_RESULT = "evt_dnm_rst";

     // Ad flow events
     public final static String EVENT_AD_LOADS = "adloads";
     public final static String EVENT_AD_LANDING = "adlanding";
     public final static String EVENT_AD_REQ = "adreq";
     public final static String EVENT_AD_CLK = "adclk";
     public final static String EVENT_AD_EXP_CALL = "adexp_call";
     public final static String EVENT_AD_EXP = "adexp";
 
     public final static String EVENT_TYPE_IDENTIFY="identify";
     public final static String EVENT_TYPE_TRACK="track";
 
     /**
      * 3 × 3,600,000 = 10,800,000 ms, which is three hours.
      */
     public final static int REPORT_DELAY_TIME=3*60*60*1000;
 
     /**
      * ReportDb.deleteOverTimeData deletes rows older than this many days.
      */
     public final static int TIMEOUT_DAYS=7;
 
     /**
      * Maximum number of rows that one ReportDb.getReportData call returns.
      */
     public final static int UPLOAD_NUMBER_LIMIT=50;
 
     public final static String WRITE_KEY = "YOUR_WRITE_KEY";
 
     /**
      * 24 × 3,600,000 = 86,400,000 ms, which still fits in an int. Multiplying it by a day count
      * should be done in long.
      */
     public static final int DAY = 24 * 60 * 60 * 1000;
 
     public static final int HOUR = 60 * 60 * 1000;
     public static final int MINUTE = 60 * 1000;
}
