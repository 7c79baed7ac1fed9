/*
 * Process-wide front end for event reporting. getInstance creates the single Reporter with its
 * ReportService and applies the config saved under "report_config". reportEvent and the throwable
 * reporters filter each event by a global switch and optional per-event sampling rates. Each event
 * that passes gets a context JSON that includes the registered plugin marks, and is then either
 * handed to the service for immediate upload or queued in ReportDb. init starts periodic draining,
 * report asks for a drain now, and parseConfig replaces the switch, rates, daily cap and ad-flow
 * flag.
 */
package com.fl.saas.common.report;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.fl.saas.common.util.RandomUtils;
import com.fl.saas.common.util.feature.Supplier;
import com.fl.saas.config.utils.DeviceUtil;
import com.fl.saas.config.utils.LogcatUtil;
import com.fl.saas.config.utils.OaidUtils;
import com.fl.saas.config.utils.SPUtil;
import com.fl.saas.config.utils.net.ThreadPoolManager;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class Reporter {
    @SuppressLint("StaticFieldLeak")
    private static Reporter mInstance;

    /**
     * Plugin id to mark, written by addPlugin, where the same id overwrites the older mark. It is
     * read on every getContextJSON call, so marks added later appear in later events.
     */
    private static final HashMap<Integer, PluginMark> pluginMarks = new HashMap<>();

    /**
     * Static daily upload cap, read by ReportService.checkTodayMax, where -1 means no limit. It is
     * 1000 until parseConfig runs, and a config without the key sets it to -1.
     */
    public static int reportNumMaxPerDay = 1000;
    private JSONObject contextJSON = null;
    /**
     * Global switch. It is true until a config is parsed, and parseConfig sets it false unless
     * "report_is_open" is 1.
     */
    private boolean isOpenReport = true;

    private boolean isOpenReportAdLoad = false;

    private boolean isReportAdFlow = false;

    /**
     * Event name to sampling rate. Events not in the map are always reported, subject to the
     * global switch. parseConfig replaces the whole map.
     */
    public HashMap<String, ReportRate> mEventPercentMap = new HashMap<>();
    private final ReportService mService;
    private final Context mContext;

    private Reporter(Context context) {
        this.mContext = context.getApplicationContext();
        this.mService = new ReportService(context);

        // An empty stored string leaves all the defaults above unchanged.
        String oldConfig = SPUtil.getInstance().getString("report_config","");
        this.parseConfig(oldConfig);

        RandomUtils.getRandomDouble(0.0, 1.0);
        this.isOpenReportAdLoad = true;
    }

    public static void addPlugin(int plugin, String version) {
        addPlugin(plugin, version, null);
    }

    /**
     * A null state is sent later as an empty "es" value, and true or false as "1" or "0".
     */
    public static void addPlugin(int plugin, String version, Boolean state) {
        PluginMark pluginMark = new PluginMark();
        pluginMark.version = version == null ? "" : version;
        pluginMark.initOk = state;

        pluginMarks.put(plugin, pluginMark);
    }

    /**
     * Unlike the ReportUtil version, there is no per-field fallback. Any failing lookup reaches
     * the outer catch, which empties the cache, and app and os are then never rebuilt. The library
     * block carries an "e" array of plugin marks. Example: addPlugin(3, "1.2", true) yields
     * {"ep":"3","ev":"1.2","es":"1"}.
     */
    private JSONObject getContextJSON(){
        try {
            if(contextJSON == null){
                contextJSON = new JSONObject();
                //app
                JSONObject app = new JSONObject();
                app.put("name", DeviceUtil.getAppName());
                app.put("version", DeviceUtil.getVersionName());
                app.put("namespace", DeviceUtil.getMyPackageName());
                contextJSON.put("app", app);

                //os
                JSONObject os = new JSONObject();
                os.put("name", "Android");
                os.put("version", DeviceUtil.getDeviceSystemVersion());
                contextJSON.put("os",os);
            }

            //library
            JSONObject library = new JSONObject();
            library.put("name", "mediatom");
            library.put("version", "29012");

            JSONArray e = new JSONArray();
            for (Integer plugin : pluginMarks.keySet()) {
                PluginMark pm = pluginMarks.get(plugin);
                if (pm == null){
                    continue;
                }
                JSONObject o = new JSONObject();
                o.put("ep", ""+plugin);
                o.put("ev", ""+pm.version);
                if (pm.initOk != null){
                    o.put("es", pm.initOk ? "1" : "0");
                }else{
                    o.put("es", "");
                }

                e.put(o);
            }
            library.put("e",e);
            contextJSON.put("library", library);

            //device
            JSONObject device = new JSONObject();
            device.put("model", DeviceUtil.getDeviceModel());
            device.put("manufacturer", Build.MANUFACTURER);
            device.put("type", "Android");
            device.put("api_key", DeviceUtil.appId);
            device.put("oaid", OaidUtils.getOaid());
            device.put("android_id", DeviceUtil.getAndroidID());
            device.put("customize_id", DeviceUtil.getCustomizeId());
            contextJSON.put("device", device);

        }catch (Throwable t){
            contextJSON = new JSONObject();
        }

        return contextJSON;
    }

    /**
     * The context is used only when the instance is first created, and later arguments are
     * ignored.
     */
    public static Reporter getInstance(Context context) {
        if (mInstance == null) {
            synchronized (Reporter.class) {
                mInstance = new Reporter(context);
            }
        }

        return mInstance;
    }

    /**
     * Sampling: a hit of 0 or less never passes and 1 or more always passes. Between those, a
     * random value from RandomUtils between 0.0 and 1.0 must be below hit. Example: with hit 0.3,
     * a draw of 0.25 passes and a draw of 0.4 does not.
     */
    private boolean isHit(double hit){
        LogcatUtil.d("Report isHit reportHit=  hit=" + hit);
        if (hit <= 0.0) {
            return false;
        } else if(hit >= 1.0) {
            return true;
        }else{
            double randomDouble = RandomUtils.getRandomDouble(0.0, 1.0);
            LogcatUtil.d("Report isHit reportHit=" + randomDouble + "  hit=" + hit);
            if(randomDouble < hit){
                return true;
            }else{
                return false;
            }
        }
    }

    /**
     * Compares thread ids with the main looper's thread. It returns false if that lookup throws.
     */
    private static boolean isMainThread() {
        try {
            Looper mainLooper = Looper.getMainLooper();
            Thread mainThread = mainLooper.getThread();
            long mainThreadID = mainThread.getId();
            return mainThreadID == Thread.currentThread().getId();
        } catch (Throwable t) {
            LogcatUtil.debug(t);
        }
        return false;
    }

    private boolean isReportByAdLoad(String eventName){
        return true;
    }

    /**
     * Checks run in this order. An empty name or type drops the event. "event_crash" or type
     * "identify" pass regardless of the switch and the rates. A configured event is sampled afresh
     * on each call, and the result is ANDed with the global switch. Example: with the switch off,
     * only those two exceptions get through. With a rate of 0 for "x", "x" never passes.
     */
    private boolean isReportByFilter(String eventName,String type){
        if(TextUtils.isEmpty(eventName) || TextUtils.isEmpty(type)){
            return false;
        }

        //事件的开关
        if(TextUtils.equals("event_crash",eventName)||TextUtils.equals("identify",type)){
            return true;
        }

        // 每个事件命中率，未配置的事件全部上报
        boolean hit = true;
        if(!TextUtils.isEmpty(eventName)){
            ReportRate rate = mEventPercentMap.get(eventName);
            if (null != rate) {
                hit = isHit(rate.reportHit);
            }
        }

        //全局的开关
        return isOpenReport && hit;
    }

    /**
     * Returns null until getInstance has run.
     */
    public static synchronized Reporter peekInstance() {
        return mInstance;
    }

    /**
     * On the main thread the database insert is moved to the reporting thread through
     * ACTION_REPORT_RECORD. On any other thread it runs directly on the caller. Stored events wait
     * for the next drain.
     */
    private void postEvent(ReportItemInfo eventItem) {

        Message msg = new Message();
        if (isMainThread()) {
            msg.what = ReportService.ACTION_REPORT_RECORD;
            msg.obj = eventItem;
            mService.sendMessage(msg);
        }else{
            ReportDb.getInstance(mContext).insertEvent(eventItem);
        }
    }

    /**
     * The upload runs on the reporting thread, and a failed upload stores the event for a later
     * drain.
     */
    private void postEventRealTime(ReportItemInfo eventItem){
        Message msg = new Message();
        msg.what = ReportService.ACTION_REPORT_REALTIME_LOG;
        msg.obj = eventItem;
        mService.sendMessage(msg);

        LogcatUtil.d("ReportEngine report insert realtime: eventName=" + eventItem.event + " type=" + eventItem.type+ " property=" + eventItem.properties);
    }

    /**
     * 实时上报
     */
    public static void reportRealTimeThrowable(Throwable e) {
        // Reads mInstance once. Throwables reported before getInstance has run are dropped.
        Reporter instance = mInstance;
        if (instance != null) {
            instance.reportRealTimeThrowableImpl(e);
        }
    }

    /**
     * The thread name, id and main-thread flag are taken on the calling thread before the runnable
     * is built, because the runnable may run on a pool thread. Main-thread callers are moved to
     * the pool, and other callers run it inline. Example: thread "worker" with id 57 off the main
     * thread gives thread_info "worker_57_false".
     */
    private void reportRealTimeThrowableImpl(Throwable e){
        if (e == null) {
            return;
        }

        // 事件开关
        if(!isReportByFilter("event_real_time_throwable",ReportUtil.EVENT_TYPE_TRACK)){
            return;
        }
        Thread currentThread = Thread.currentThread();
        final String threadName = currentThread.getName();
        final long threadID = currentThread.getId();
        final boolean isMainThread = isMainThread();

        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                try {
                    JSONObject property = new JSONObject();
                    StackTraceElement[] stackTraceElements = e.getStackTrace();
                    String stackClass = "";
                    String methodName = "";
                    // The top stack frame gives the class and method. An empty stack leaves both
                    // as "".
                    if (stackTraceElements.length > 0) {
                        StackTraceElement element = stackTraceElements[0];
                        stackClass = element.getClassName();
                        methodName = element.getMethodName();
                    }
                    String exceptionName = e.getClass().getName();
                    String exceptionStack = Log.getStackTraceString(e);
                    String threadStack = String.format("%s_%d_%b", threadName, threadID, isMainThread);

                    property.put("class_name", stackClass);
                    property.put("method_name", methodName);
                    property.put("throwable_name", exceptionName);
                    property.put("throwable_stack", exceptionStack);
                    property.put("thread_info", threadStack);
                    LogcatUtil.d("ReportEngine report catch throwable:" + property);
                    submitEvent("event_real_time_throwable", ReportUtil.EVENT_TYPE_TRACK, property, true);

                } catch (Throwable t) {
                    LogcatUtil.debug(t);
                }
            }
        };

        if (isMainThread) {
            ThreadPoolManager.getInstance().addTask(runnable);
        }else{
            runnable.run();
        }
    }

    public static void reportThrowable(Throwable e) {
        Reporter instance = mInstance;
        if (instance != null) {
            instance.reportThrowableImpl(e);
        }
    }

    /**
     * Same capture as reportRealTimeThrowableImpl. The difference is that the event is queued
     * through postEvent instead of being uploaded at once.
     */
    private void reportThrowableImpl(Throwable e){
        if (e == null) {
            return;
        }

        // 事件开关
        if(!isReportByFilter("event_throwable",ReportUtil.EVENT_TYPE_TRACK)){
            return;
        }
        Thread currentThread = Thread.currentThread();
        final String threadName = currentThread.getName();
        final long threadID = currentThread.getId();
        final boolean isMainThread = isMainThread();

        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                try {
                    JSONObject property = new JSONObject();
                    StackTraceElement[] stackTraceElements = e.getStackTrace();
                    String stackClass = "";
                    String methodName = "";
                    if (stackTraceElements.length > 0) {
                        StackTraceElement element = stackTraceElements[0];
                        stackClass = element.getClassName();
                        methodName = element.getMethodName();
                    }
                    String exceptionName = e.getClass().getName();
                    String exceptionStack = Log.getStackTraceString(e);
                    String threadStack = String.format("%s_%d_%b", threadName, threadID, isMainThread);

                    property.put("class_name", stackClass);
                    property.put("method_name", methodName);
                    property.put("throwable_name", exceptionName);
                    property.put("throwable_stack", exceptionStack);
                    property.put("thread_info", threadStack);
                    LogcatUtil.d("ReportEngine report catch throwable:" + property);
                    submitEvent("event_throwable", ReportUtil.EVENT_TYPE_TRACK, property, false);

                } catch (Throwable t) {
                    LogcatUtil.debug(t);
                }
            }
        };

        if (isMainThread) {
            ThreadPoolManager.getInstance().addTask(runnable);
        }else{
            runnable.run();
        }
    }

    /**
     * executeNow selects the immediate upload (with fallback to storage) over the database queue.
     */
    private void submitEvent(String eventName,String type, JSONObject property, boolean executeNow) {

        ReportItemInfo eventItem = new ReportItemInfo(eventName,type, getContextJSON(), property);
        if(executeNow){
            postEventRealTime(eventItem);
        }else {
            postEvent(eventItem);
        }
    }

    /**
     * Skips isReportByFilter and is always queued.
     */
    public void identityEvent(){
        ReportItemInfo eventItem = new ReportItemInfo("","identify", getContextJSON(), null);
        postEvent(eventItem);
    }

    /**
     * Without this call there is no periodic drain, and stored events are uploaded only when
     * report() is called.
     */
    public void init() {
        this.mService.start();
    }

    public boolean isReportAdFlow() {
        return isReportAdFlow;
    }

    /**
     * Missing keys fall back to reporting closed and no daily cap. If "report_percent_events" is
     * absent, no per-event rates are set. On a parse error the catch keeps the previous switch, cap
     * and rates, though isReportAdFlow may already have been updated.
     */
    public void parseConfig(String config){
        try {
            if(TextUtils.isEmpty(config)){
                return;
            }
            JSONObject root = new JSONObject(config);

            // Only the integer 1 opens reporting, and a missing key counts as closed.
            boolean reportIsOpen = root.optInt("report_is_open",0) == 1;

            //每日上报最大值
            int report_max_limit_per_day = root.optInt("report_max_limit_per_day",-1);
            // The ad-flow flag is sampled once per parse, not per event. Example: 0.5 sets it true
            // on about half of the parses.
            this.isReportAdFlow = isHit(root.optDouble("report_ad_flow_hit",0.0));

            HashMap<String, ReportRate> percentMap = new HashMap<>();
            JSONArray reportArray = root.optJSONArray("report_percent_events");
            if (null != reportArray && reportArray.length() > 0) {
                for (int k = 0; k < reportArray.length(); k++) {
                    JSONObject reportObject = reportArray.optJSONObject(k);
                    // report_hit defaults to 0, which isHit never passes. Entries with empty names
                    // are not kept.
                    String eventName = reportObject.optString("event_name");
                    double reportHit = reportObject.optDouble("report_hit",0);
                    ReportRate reportRate = new ReportRate(eventName, reportHit);
                    if (!TextUtils.isEmpty(eventName)){
                        percentMap.put(eventName,reportRate);
                    }
                }
            }
            // The new map is swapped in only after the loop finishes. Readers never see a
            // half-filled map.
            mEventPercentMap = percentMap;
            this.setOpenReport(reportIsOpen);
            this.setReportNumMaxPerDay(report_max_limit_per_day);
        }catch (Throwable t){
            LogcatUtil.debug(t);
        }
    }

    /**
     * Queues a drain on the reporting thread now. The back-off and daily-cap checks still apply.
     */
    public void report() {
        Message msg = new Message();
        msg.what = ReportService.ACTION_REPORT_DATA;
        mService.sendMessage(msg);
    }

    /**
     * The supplier is evaluated only after the filters pass, so properties are not built for
     * events that are dropped. Any Throwable, including one thrown by the supplier, is ignored
     * without logging.
     */
    public void reportEvent(String eventName,String type, Supplier<JSONObject> properties, boolean executeNow) {
        try {
            if(isReportByFilter(eventName,type) && isReportByAdLoad(eventName)){
                this.submitEvent(eventName,type, properties != null ? properties.get() : null, executeNow);
            }
        } catch (Throwable e) {
        }
    }

    public void reportEvent(String eventName,String type, JSONObject properties,boolean executeNow){
        // Wraps the ready object in a supplier so that both overloads share one path.
        this.reportEvent(eventName, type, () -> properties,executeNow);
    }

    public void setOpenReport(boolean isOpenReport) {
        this.isOpenReport = isOpenReport;
    }

    /**
     * Writes the static field, so it affects every reader, including ReportService.checkTodayMax.
     */
    public void setReportNumMaxPerDay(int reportNumMaxPerDay) {
        Reporter.reportNumMaxPerDay = reportNumMaxPerDay;
    }

    /**
     * initOk stays null when addPlugin was given no state.
     */
    private static final class PluginMark {
        String version;
        Boolean initOk;
    }

}
