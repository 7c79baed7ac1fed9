/*
 * Process-wide singleton that starts plugin loading and can wipe all plugin state. init schedules
 * a PluginUpdateProcess on the shared pool and sets the finished flag as soon as the task is
 * queued. clear empties the registry and the method cache, deletes plugin directories recorded in
 * the database plus any prefixed directories left under the root, and removes the root. It then
 * clears the database and resets the flag so init can run again. Both methods are synchronized on
 * the instance.
 */
package com.fl.saas.common.dynamic;

import android.content.Context;
import android.text.TextUtils;

import com.fl.saas.common.dynamic.util.FileUtil;
import com.fl.saas.common.report.Reporter;
import com.fl.saas.config.utils.net.ThreadPoolManager;

import java.io.File;
import java.util.List;

public class DynamicManager {

    private static final String TAG = "DynamicManager";
    private static volatile DynamicManager sInstance;

    /**
     * Set when the update task is queued, not when it completes; only clear resets it.
     */
    private static volatile boolean sLoadFinish;

    private final Context mContext;
    private final DynamicResultCollector mResultCollector = new DynamicResultCollector();

    private DynamicManager(Context context) {
        // Only the first caller's context is kept, as its application context; contexts passed by
        // later callers are ignored.
        this.mContext = context.getApplicationContext();
    }

    public static DynamicManager getOrCreateInstance(Context context) {
        if (sInstance == null) {
            synchronized (DynamicManager.class) {
                if (sInstance == null) {
                    sInstance = new DynamicManager(context);
                }
            }
        }
        return sInstance;
    }

    public static boolean isLoadFinish() {
        return sLoadFinish;
    }

    public synchronized void clear() {
        // The result is reported in finally, so a report is sent whether or not clearing throws.
        mResultCollector.begin("clr");
        try {
            PluginRegistry.clear();
            DynamicCallBridge.clearMethodCache();
            File root = new File(mContext.getFilesDir(), Constant.SDK_FILE_DIR_NAME);
            // Runs before PluginDb.clearAll because it reads the recorded plugin paths from the
            // database.
            deleteLocalPluginFiles(root);
            FileUtil.deleteDirectory(root);
            PluginDb.clearAll(mContext);
            sLoadFinish = false;
            mResultCollector.setResult("scs");
        } catch (Throwable t) {
            mResultCollector.setResult("fld");
            mResultCollector.attachThrowable(t);
        } finally {
            mResultCollector.report(mContext);
        }
    }

    /**
     * First pass deletes each recorded plugin's directory; second pass removes any prefixed
     * directories under the root that the database did not list. Errors are swallowed so one
     * failure does not stop the rest.
     */
    private void deleteLocalPluginFiles(File root) {
        try {
            List<PluginInfo> plugins = PluginDb.getInstance(mContext).getAllPlugins();
            if (plugins != null) {
                for (PluginInfo info : plugins) {
                    if (info == null) continue;
                    deletePluginDirectory(root, info.key, info.pkgPath);
                }
            }
        } catch (Throwable e) {
        }

        if (root == null || !root.exists() || !root.isDirectory()) {
            return;
        }
        try {
            File[] files = root.listFiles();
            if (files == null) return;
            for (File file : files) {
                if (file == null || !file.isDirectory()) continue;
                String name = file.getName();
                if (name != null && name.startsWith(Constant.PLUGIN_FILE_DIR_NAME_PREFIX)) {
                    FileUtil.deleteDirectory(file);
                }
            }
        } catch (Throwable e) {
        }
    }

    private void deletePluginDirectory(File root, int key, String pkgPath) {
        try {
            File dir;
            if (!TextUtils.isEmpty(pkgPath)) {
                File file = new File(pkgPath);
                File parent = file.getParentFile();
                // Uses the existing parent of the stored package path, otherwise falls back to the
                // key-based directory; for example, key 2 with an empty path gives root/.md_pl_2.
                dir = (parent != null && parent.exists()) ? parent : new File(root, Constant.PLUGIN_FILE_DIR_NAME_PREFIX + key);
            } else {
                dir = new File(root, Constant.PLUGIN_FILE_DIR_NAME_PREFIX + key);
            }
            FileUtil.deleteDirectory(dir);
        } catch (Throwable e) {
        }
    }

    public Context getContext() {
        return mContext;
    }

    DynamicResultCollector getResultCollector() {
        return mResultCollector;
    }

    public synchronized void init() {
        try {
            if (sLoadFinish) {
                return;
            }

            PluginUpdateProcess pluginUpdateProcess = new PluginUpdateProcess(mContext);

            ThreadPoolManager.getInstance().addTask(pluginUpdateProcess);

            // isLoadFinish reports true while the task may still be running or may later fail. If
            // scheduling throws, the error is reported and the flag stays false.
            sLoadFinish = true;
        } catch (Throwable e) {
            Reporter.reportThrowable(e);
        }
    }

}
