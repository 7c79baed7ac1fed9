/*
 * Sends single events straight to a batch endpoint from a pool thread, bypassing the database
 * queue and retries. reportEvent builds a ReportItemInfo with a shared context JSON (app, os,
 * library, device). The first time in the process it puts an "identify" item in front, then wraps
 * both as {"batch","writeKey"} and posts them with AdHttpUtils, only logging the response. A UTC
 * ISO-8601 formatter and a main-thread delay helper are also provided.
 */
package com.fl.saas.common.report;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.fl.saas.common.rest.AdHttpUtils;
import com.fl.saas.config.utils.DeviceUtil;
import com.fl.saas.config.utils.LogcatUtil;
import com.fl.saas.config.utils.OaidUtils;
import com.fl.saas.config.utils.net.ThreadPoolManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONObject;

public class ReportUtil {
   private static final String REQUEST_HOST = "https://events.example/";

   private static final String REQUEST_PLUGIN_REPORT = "v1/batch";

   public static final String WRITE_KEY = "YOUR_WRITE_KEY";

   public static final String EVENT_NAME_FAST_APP_JUMP="fast_app_jump";

   public static final String EVENT_TYPE_TRACK="track";
   public static final String EVENT_TYPE_IDENTIFY="identify";

   /**
    * Cached context object. The app and os blocks are built once, while library and device are
    * rewritten into the same object on every call.
    */
   private static JSONObject contextJSON = null;

   private static final Handler mainHandler = new Handler(Looper.getMainLooper());

   /**
    * Becomes true once the first reportEvent task has built its identify item, for the rest of the
    * process.
    */
   private static boolean HAS_IDENTITY = false;

   private static JSONObject createReportJson(JSONArray e) {
      JSONObject res = new JSONObject();
      try {
         res.put("batch", e);
         res.put("writeKey", WRITE_KEY);
      } catch (Throwable throwable) {
         LogcatUtil.debug(throwable);
         return new JSONObject();
      }
      return res;
   }



   /**
    * Each lookup has its own try, so a failing lookup becomes "unknown" instead of losing the
    * whole block. Device values are refreshed on every call. If something outside those tries
    * throws, the cache becomes an empty non-null object. Later calls then skip app and os and add
    * only library and device again.
    */
   private static JSONObject getContextJSON(){
      try {
         if(contextJSON == null){
            contextJSON = new JSONObject();
            //app
            JSONObject app = new JSONObject();
            try {
               app.put("name", DeviceUtil.getAppName());
            }catch (Throwable e){
               app.put("name", "unknown");
            }
            try {
               app.put("version", DeviceUtil.getVersionName());
            }catch (Throwable e){
               app.put("version", "unknown");
            }
            try {
               app.put("namespace", DeviceUtil.getMyPackageName());
            }catch (Throwable e){
               app.put("namespace", "unknown");
            }
            contextJSON.put("app", app);

            //os
            JSONObject os = new JSONObject();
            os.put("name", "Android");
            try {
               os.put("version", DeviceUtil.getDeviceSystemVersion());
            }catch (Throwable t){
               os.put("version", "unknown");
            }
            contextJSON.put("os",os);
         }

         //library
         JSONObject library = new JSONObject();
         library.put("name", "mediatom");
         try {
            library.put("version", "29012");
         }catch (Throwable t){
            library.put("version", "unknown");
         }
         contextJSON.put("library", library);

         //device
         JSONObject device = new JSONObject();
         try {
            device.put("model", DeviceUtil.getDeviceModel());
         }catch (Throwable t){
            device.put("model", "unknown");
         }
         device.put("manufacturer", Build.MANUFACTURER);
         device.put("brand", Build.BRAND);
         device.put("type", "Android");
         try {
            device.put("api_key", DeviceUtil.appId);
         }catch (Throwable e){
            device.put("api_key","unknown");
         }
         try {
            device.put("oaid", OaidUtils.getOaid());
         }catch (Throwable e){
            device.put("oaid","unknown");
         }
         try {
            device.put("android_id", DeviceUtil.getAndroidID());
         }catch (Throwable e){
            device.put("android_id","unknown");
         }
         try {
            device.put("customize_id", DeviceUtil.getCustomizeId());
         }catch (Throwable e){
            device.put("customize_id","unknown");
         }
         contextJSON.put("device", device);

      }catch (Throwable t){
         contextJSON = new JSONObject();
      }

      return contextJSON;
   }

   /**
    * Formats epoch milliseconds in UTC with milliseconds, for example 0 gives
    * "1970-01-01T00:00:00.000Z". A new SimpleDateFormat is made on each call because the class is
    * not thread-safe. Returns "" on any error.
    */
   public static String getDateISO(long timeStamp) {
      try {
         SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
         sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
         return sdf.format(new Date(timeStamp));
      } catch (Throwable formatError) {
         return "";
      }
   }


   //! 切换到UI线程
   public static void postUIDelayed(long delay, Runnable runnable) {
      // Runs the runnable on the main looper after delay ms.
      mainHandler.postDelayed(runnable, delay);
   }

   /**
    * Does all the work on a ThreadPoolManager task and logs any Throwable there. properties may be
    * null and is passed on as is. The upload counts as a success only when the response body
    * equals "ok". The event is not stored or retried either way.
    */
   public static void reportEvent(String eventName,String type,JSONObject properties){
      ThreadPoolManager.getInstance().addTask(new Runnable() {
         @Override
         public void run() {
            try {
               ReportItemInfo thisItem = new ReportItemInfo(eventName,type,ReportUtil.getContextJSON(),properties);

               ArrayList<ReportItemInfo> itemInfoList = new ArrayList<>();

               //! 首次上报的时候，需要带上identity信息
               if(!HAS_IDENTITY){
                  ReportItemInfo identity = new ReportItemInfo("","identify",ReportUtil.getContextJSON(),null);
                  itemInfoList.add(identity);
                  HAS_IDENTITY = true;
               }
               itemInfoList.add(thisItem);

               JSONArray arrInfo = new JSONArray();
               for (ReportItemInfo iteInfo: itemInfoList){
                  arrInfo.put(iteInfo.buildJson());
               }

               JSONObject writeKeyObj = createReportJson(arrInfo);
               String reportData = writeKeyObj.toString();
               if (TextUtils.isEmpty(reportData)) {
                  return ;
               }

               String url = REQUEST_HOST + REQUEST_PLUGIN_REPORT;
               LogcatUtil.d("ReportEngine report url:"+url);
               // The events are sent as the POST body.
               String response = AdHttpUtils.getInstance().doPostSync(url,null,reportData);
               if(TextUtils.equals(response,"ok")){
                  LogcatUtil.d("ReportEngine report success");
               }else {
                  LogcatUtil.d("ReportEngine report failed response="+response);
               }
            } catch (Throwable throwable) {
               LogcatUtil.debug(throwable);
            }
         }
      });
   }
}
