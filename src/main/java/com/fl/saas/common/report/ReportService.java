/*
 * Queues analytics events and uploads them in batches from one background HandlerThread. Callers
 * post Messages through sendMessage, and ReportHandler then stores an event in ReportDb, sends one
 * event at once (storing it if the upload fails), or drains stored events. Draining runs on start
 * and then every three hours, because each ACTION_REPORT_DELAY schedules the next one. It is
 * skipped for five minutes after a failed upload and once the day's count reaches
 * Reporter.reportNumMaxPerDay. Rows from a successful batch are deleted and added to a per-date
 * counter kept in SPUtil.
 */
package com.fl.saas.common.report;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.os.Process;
import android.text.TextUtils;

import com.fl.saas.config.utils.DeviceUtil;
import com.fl.saas.config.utils.LogcatUtil;
import com.fl.saas.config.utils.SPUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 *  ReportService上报的数据，将存在ReportDB里，然后拼接成指定格式的帖子，发布到相关地址
 */
public class ReportService {

    /**
     * Values for Message.what that ReportHandler switches on. RECORD and REALTIME_LOG must carry a
     * ReportItemInfo in msg.obj, and the others carry nothing.
     */
    public static final int ACTION_REPORT_RECORD = 0x01;
    public static final int ACTION_REPORT_DATA = 0x02;
    public static final int ACTION_REPORT_INIT = 0x03;
    public static final int ACTION_REPORT_DELAY = 0x04;
    public static final int ACTION_REPORT_REALTIME_LOG = 0x05;

    /**
     * Wall-clock time in ms of the last failed batch upload, with 0 meaning no back-off.
     * reportDetailData sets it on failure and checkReportFail clears it once the window has
     * passed.
     */
    public static long sFailTime;
    private final ReportHandler mReportHandler;
    private final Context mContext;
    private final ReportEngine mEngine;


    public ReportService(Context context) {
        // Keeps the application context, so a long-lived service does not hold on to an Activity
        // that was passed in.
        this.mContext = context.getApplicationContext();

        // Every message runs on this one thread in the order it was posted, so database writes and
        // uploads started from the handler never run at the same time as each other.
        HandlerThread handlerThread = new HandlerThread("fL_rp_th", Process.THREAD_PRIORITY_BACKGROUND);
        handlerThread.start();

        mReportHandler = new ReportHandler(handlerThread.getLooper());
        mEngine = new ReportEngine();
    }


    /**
     * Returns true while inside the five-minute (300000 ms) back-off after a failure. Example: a
     * failure at time t, then a check at t+120000, gives 120000 < 300000, so it returns true and
     * reporting is skipped. A check at t+300000 resets sFailTime to 0 and returns false.
     */
    private boolean checkReportFail() {
        LogcatUtil.d("ReportEngine report checkReportFail,sFailTime=" +sFailTime);
        if (sFailTime > 0) {
            long currentTime = System.currentTimeMillis();
            long dif = currentTime - sFailTime;
            if (dif < 5 * 60 * 1000L) {
                LogcatUtil.d("ReportEngine report checkReportFail:false");
                return true;
            } else {
                sFailTime = 0;
            }
        }
        LogcatUtil.d("ReportEngine report checkReportFail:true");
        return false;
    }

    /**
     * Returns true when today's uploaded count has reached the cap. A stored date that differs
     * from DeviceUtil.getDate() first resets the counter to 0, so the count restarts on each new
     * date. A cap of -1 means no limit. Example: with a cap of 1000, a count of 1000 returns true
     * and a count of 999 returns false.
     */
    private boolean checkTodayMax() {
        String saveDate = SPUtil.getInstance().getString("report_today_date","");
        String nowDate = DeviceUtil.getDate();

        if(!TextUtils.equals(saveDate,nowDate)){
            SPUtil.getInstance().putString("report_today_date",nowDate);
            SPUtil.getInstance().putInt("report_today_count", 0);
        }

        int todayCount = SPUtil.getInstance().getInt("report_today_count",0);
        if(Reporter.reportNumMaxPerDay == -1){
            return false;
        }
        if(todayCount >= Reporter.reportNumMaxPerDay){
            return true;
        }

        return false;
    }

    /**
     * Wraps a batch as {"batch": [...], "writeKey": ...}. On any error it returns an empty object,
     * which is then what gets uploaded.
     */
    private JSONObject createReportJson(JSONArray e) {
        JSONObject res = new JSONObject();
        try {
            res.put("batch", e);
            res.put("writeKey", "YOUR_WRITE_KEY");
        } catch (Throwable throwable) {
            LogcatUtil.debug(throwable);
            return new JSONObject();
        }
        return res;
    }

    /**
     * Drains stored events batch by batch. Both gates are checked once before the loop.
     */
    private void reportData() {
        if (checkReportFail()) {
            LogcatUtil.d("ReportEngine report reportData return by checkReportFail");
            return;
        }
        //判断是否超过当天上报上限。超过了 返回
        if(checkTodayMax()){
            LogcatUtil.d("ReportEngine report reportData return by checkTodayMax");
            return;
        }

        ReportDb logRecordDb = ReportDb.getInstance(mContext);
        long allLogSize = logRecordDb.getAllReportInfoSize();
        LogcatUtil.d("ReportEngine report reportData total size=" + allLogSize);
        // A successful batch is deleted, so the next getReportData call returns new rows. A failed
        // batch stays and sets sFailTime, and the check below then stops the loop instead of
        // resending the same rows straight away.
        while (true) {
            List<ReportItemInfo> list = logRecordDb.getReportData();
            if (list == null || list.isEmpty()) {
                return;
            }
            reportDetailData(list);
            // A batch with fewer than 50 items is taken to mean that nothing more is waiting.
            if (list.size() < 50) {
                return;
            }
            if (checkReportFail()) {
                LogcatUtil.d("ReportEngine report reportData break loop by checkReportFail");
                return;
            }
        }
    }

    /**
     * Uploads one batch. The ids are collected alongside the JSON so that only those rows are
     * deleted on success, and the daily counter grows by the batch size. Example: 50 items with a
     * stored count of 900 gives a count of 950. On failure the rows stay for a later drain.
     * Expired rows are purged in both cases.
     */
    private void reportDetailData(List<ReportItemInfo> list) {
        List<Integer> delList = new ArrayList<>();
        JSONArray arrayList = new JSONArray();
        for (ReportItemInfo j : list) {
            delList.add(j.id);
            arrayList.put(j.buildJson());
        }

        JSONObject writeKeyObj = createReportJson(arrayList);
        LogcatUtil.d("ReportEngine report reportDetailData size="+list.size() + "reportJson = ");
        if (mEngine.report(writeKeyObj.toString())) {
            ReportDb.getInstance(mContext).deleteEvent(delList);
            int todayCount = SPUtil.getInstance().getInt("report_today_count",0);
            SPUtil.getInstance().putInt("report_today_count",todayCount + list.size());
        }else{
            sFailTime = System.currentTimeMillis();
            LogcatUtil.e("ReportEngine report fail,sFailTime = "+sFailTime);
        }
        ReportDb.getInstance(mContext).deleteOverTimeData();
    }

    /**
     * Handler bound to the background looper. Any Throwable is caught, so one bad message does not
     * stop the thread that later messages depend on.
     */
    @SuppressLint("HandlerLeak")
    private class ReportHandler extends Handler {
        public ReportHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            try {
                LogcatUtil.d("ReportEngine report ReportService handleMessage:" + msg.what);
                switch (msg.what) {
                    case ACTION_REPORT_RECORD:{
                        ReportItemInfo item = (ReportItemInfo) msg.obj;

                        ReportDb.getInstance(mContext).insertEvent(item);
                        break;
                    }
                    // Sends a single event immediately, outside the back-off and the daily cap,
                    // and does not touch either one. If the upload fails, the event is stored so
                    // that the next drain retries it.
                    case ACTION_REPORT_REALTIME_LOG:{
                        ReportItemInfo item = (ReportItemInfo) msg.obj;

                        JSONArray arrayList = new JSONArray();
                        arrayList.put(item.buildJson());

                        JSONObject events = createReportJson(arrayList);
                        if (!mEngine.report(events.toString())){
                            ReportDb.getInstance(mContext).insertEvent(item);
                        }
                        break;
                    }
                    case ACTION_REPORT_DATA:{
                        ReportService.this.reportData();
                        break;
                    }
                    // Both actions schedule the next poll first and then queue a drain now, which
                    // keeps the three-hour chain alive. Each INIT message starts another chain of
                    // its own.
                    case ACTION_REPORT_INIT:
                    case ACTION_REPORT_DELAY:{
                        resetDelayReport();
                        Message msgData = new Message();
                        msgData.what = ACTION_REPORT_DATA;
                        sendMessage(msgData);
                        break;
                    }
                }

            } catch (Throwable throwable) {
                LogcatUtil.debug(throwable);
            }
        }
    }

    /**
     * 每隔一段时间检测一次有无数据要上报
     */
    private void resetDelayReport() {
        // 3 * 60 * 60 * 1000 = 10800000 ms.
        long internal = 3 * 60 * 60 * 1000L;//3小时轮询一次数据库。
        mReportHandler.sendEmptyMessageDelayed(ACTION_REPORT_DELAY, internal);
    }

    /**
     * Can be called from any thread. The message is handled later on the reporting thread.
     */
    public void sendMessage(Message msg) {
        mReportHandler.sendMessage(msg);
    }

    /**
     * Starts polling: the first drain runs at once and the next one three hours later.
     */
    public void start() {
        Message msg = new Message();
        msg.what = ACTION_REPORT_INIT;
        sendMessage(msg);
    }
}
