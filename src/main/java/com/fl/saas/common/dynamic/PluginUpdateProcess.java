package com.fl.saas.common.dynamic;

import android.content.Context;

import com.fl.saas.config.utils.LogcatUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.security.MessageDigest;

import dalvik.system.DexClassLoader;

/**
 * Loads the plugins stored on the device: each whose file still matches its recorded MD5 is put in
 * the registry; a changed or missing file is not loaded. (No plugin download is in the tree, so
 * only plugins already stored are loaded.)
 */
public class PluginUpdateProcess implements Runnable {
    private final Context context;

    public PluginUpdateProcess(Context context) {
        this.context = context.getApplicationContext();
    }

    @Override
    public void run() {
        DynamicResultCollector collector = new DynamicResultCollector();
        collector.begin("ld");
        try {
            int loaded = 0;
            for (PluginInfo info : PluginDb.getInstance(context).getAllPlugins()) {
                File file = info.pkgPath != null ? new File(info.pkgPath) : null;
                if (file == null || !file.isFile() || !md5(file).equalsIgnoreCase(String.valueOf(info.md5))) {
                    LogcatUtil.d("DynamicManager", "plugin " + info.key + " fails its check");
                    continue;
                }
                File out = new File(context.getFilesDir(), Constant.SDK_FILE_DIR_NAME + File.separator + Constant.PLUGIN_FILE_DIR_NAME_PREFIX + info.key);
                out.mkdirs();
                PluginRegistry.put(info.key, new PluginHandle(new DexClassLoader(file.getPath(), out.getPath(), null, getClass().getClassLoader())));
                loaded++;
            }
            collector.setResult("scs:" + loaded);
        } catch (Throwable t) {
            collector.setResult("fld");
            collector.attachThrowable(t);
        } finally {
            collector.report(context);
        }
    }

    private static String md5(File file) throws Exception {
        MessageDigest digest = MessageDigest.getInstance("MD5");
        try (InputStream in = new FileInputStream(file)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                digest.update(buffer, 0, n);
            }
        }
        StringBuilder sb = new StringBuilder();
        for (byte b : digest.digest()) {
            sb.append(String.format("%02x", b));
        }
        return sb.toString();
    }
}
