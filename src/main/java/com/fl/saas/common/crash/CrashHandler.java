/*
 * Records uncaught exceptions as JSON files in the app cache and later reports them as tracking
 * events. init installs this object as the default handler and keeps the previous one. On a crash,
 * the stack trace becomes a JSON object with a time and a message, saved only if it mentions the
 * SDK package, before control passes to the previous handler or the process is killed.
 * uploadCrashLog reads each saved file on a pool thread, reports its fields with app and device
 * details through Reporter, and deletes it. init, uploadCrashLog and removeCrashLog each do their
 * work at most once per instance through their flags.
 */
package com.fl.saas.common.crash;

import android.content.Context;

import com.fl.saas.common.report.Reporter;
import com.fl.saas.config.utils.DeviceUtil;
import com.fl.saas.config.utils.LogcatUtil;
import com.fl.saas.config.utils.net.ThreadPoolManager;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class CrashHandler implements Thread.UncaughtExceptionHandler {
	public static final String FILE_NAME = "crash";
	public static final String FILE_NAME_SUFFIX = ".txt";

	private static volatile CrashHandler sInstance;
	/**
	 * Handler that was installed before init; it may be null, in which case a crash kills the
	 * process directly.
	 */
	private Thread.UncaughtExceptionHandler mDefaultCrashHandler;
	private Context mContext;
	private boolean isInit = false;
	private boolean isUpload = false;
	private boolean isRemoveLog = false;

	private CrashHandler(){}

	private void dumpExceptionToSDCard(JSONObject ex){
		// A trace with no frame or text containing "com.fl.saas" is not saved, though the crash is
		// still chained onward.
		if(ex == null || !ex.toString().contains("com.fl.saas")){
			return;
		}
		try {
			File dir = new File(getPath(mContext));
			if (!dir.exists()) {
				dir.mkdirs();
			}
			// 获取时间
			String time = getCurrentTimeBySecond();
			File file = new File(dir.getPath() + File.separator + FILE_NAME + time + FILE_NAME_SUFFIX);
			PrintWriter pw = new PrintWriter(new BufferedWriter(new FileWriter(file)));
			pw.println(ex.toString());
			pw.close();
			LogcatUtil.i("save crash logs");
		} catch (Throwable e) {
			LogcatUtil.e("dump crash info failed: " + e.getMessage());
		}
	}

	public static CrashHandler getInstance() {
		if (sInstance == null) {
			synchronized (CrashHandler.class) {
				sInstance = new CrashHandler();
			}
		}
		return sInstance;
	}

	/**
	 * Text that does not parse as JSON yields null here, so that file is neither reported nor
	 * deleted. Reporter receives a supplier that builds the payload and returns null if building
	 * throws, and the file is deleted right after reportEvent returns.
	 */
	private void requestUploadCrash(StringBuilder sb, File crashFile){
		JSONObject jsonObject = strToJson(sb.toString());
		if(jsonObject != null){
			String crash_time = jsonObject.optString("crashTime");
			String crash_msg = jsonObject.optString("crashMsg");
			Reporter.getInstance(DeviceUtil.getContext()).reportEvent("event_crash", "track",()->{
				try {
					JSONObject crashObject = new JSONObject();
					crashObject.put("crash_time", crash_time);
					crashObject.put("crash_msg", crash_msg);
					crashObject.put("bundle", DeviceUtil.getMyPackageName());
					crashObject.put("app_version", DeviceUtil.getVersionName() + "_" + DeviceUtil.getVersionCode());
					crashObject.put("sdk_version", "2.9.0");
					crashObject.put("app_id", DeviceUtil.appId);
					crashObject.put("device_info", DeviceUtil.getDeviceInfo());
					return crashObject;
				}catch (Throwable e){
					return null;
				}
			}, true);
			if(crashFile != null){
				crashFile.delete();
			}
		}
	}

	private JSONObject strToJson(String str){
		try {
			return new JSONObject(str);
		}catch (JSONException e){
			return null;
		}
	}

	/**
	 * Prints the trace into memory and cuts it to 20000 characters; for example, a 25000-character
	 * trace keeps its first 20000.
	 */
	private JSONObject translateJsonStr(Throwable ex) throws IOException, JSONException {
		JSONObject object = new JSONObject();

		String time = getCurrentTimeBySecond();

		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		try {
			ex.printStackTrace(new PrintStream(baos));
		} finally {
			baos.close();
		}
		String crash = baos.toString();
		int max_length = 20000;
		if(crash.length() > max_length){
			crash = crash.substring(0, max_length);
		}

		object.put("crashTime", time);
		object.putOpt("crashMsg", crash);

		return object;

	}

	/**
	 * Uses a new formatter on each call, so SimpleDateFormat, which is not thread-safe, is never
	 * shared between threads. The time uses the default time zone and locale.
	 */
	public String getCurrentTimeBySecond() {
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		Date curDate = new Date(System.currentTimeMillis());
		return formatter.format(curDate);
	}


	String getPath(Context context) {
	    return context.getCacheDir().getPath() + "/ydsaas/crash/log/";
	}

	/**
	 * The previous handler is saved before replacing it so crashes are still chained to it. A null
	 * context leaves nothing installed and allows a later call to try again.
	 */
	public void init(Context context){
		if(isInit){
			return;
		}
		if(context == null){
			return;
		}
		mContext = context;
		this.mDefaultCrashHandler = Thread.getDefaultUncaughtExceptionHandler();
		// 设置全局的异常类为本类
		Thread.setDefaultUncaughtExceptionHandler(this);
		isInit = true;
	}

	/**
	 * Deletes the files but keeps the directory. The flag is set before deleting, so a later call
	 * does nothing even if this one failed partway.
	 */
	public void removeCrashLog(Context context){
		if(context == null){
			return;
		}
		if(isRemoveLog){
			return;
		}
		isRemoveLog = true;
		try {
			File dir = new File(getPath(context));
			if(dir.exists()){
				File[] files = dir.listFiles();
				if(files != null){
					for(File file : files){
						if(file != null && file.exists()){
							file.delete();
						}
					}
				}
			}
		}catch (Throwable e){
			LogcatUtil.debug(e);
		}
	}

	@Override
	public void uncaughtException(Thread thread, Throwable ex) {
		// Failures while saving are logged so the hand-off below always runs.
		try {
			JSONObject exObject = translateJsonStr(ex);
			dumpExceptionToSDCard(exObject);
		} catch (Throwable e) {
			LogcatUtil.debug(e);
		}

		if (mDefaultCrashHandler != null)
			mDefaultCrashHandler.uncaughtException(thread, ex);
		else
			android.os.Process.killProcess(android.os.Process.myPid());
	}

	/**
	 * Depends on mContext from init, since getPath is resolved inside the task.
	 */
	public void uploadCrashLog(){
		if(isUpload){
			return;
		}
		isUpload = true;
		try {
			ThreadPoolManager.getInstance().addTask(() -> {
				File dir = new File(getPath(mContext));
				if(dir.exists()){
					File[] files = dir.listFiles();
					if(files != null && files.length > 0){
						for(File file : files){
							InputStream inputStream = null;
							try {
								StringBuilder sb = new StringBuilder();
								inputStream = new FileInputStream(file);
								InputStreamReader inputStreamReader = new InputStreamReader(inputStream);
								BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
								String line = "";
								// Lines are joined without separators; the dump writes one JSON
								// line, so this rebuilds it. Empty files are skipped and kept.
								while ((line = bufferedReader.readLine()) != null) {
									sb.append(line);
								}

								if(sb.length() > 0){
									requestUploadCrash(sb, file);
								}
								inputStream.close();
							}catch (Throwable e){
								LogcatUtil.e("request upload crash failed: " + e.getMessage());
							}
						}
					}
				}
			});
		}catch (Throwable e){
			LogcatUtil.e(e.getMessage());
		}
	}

}
