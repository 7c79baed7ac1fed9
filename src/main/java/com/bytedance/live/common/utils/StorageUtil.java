/*
 * Resolves files inside a ByteLive folder under the app's external files directory, creating that
 * folder on each call when it does not yet exist.
 */
package com.bytedance.live.common.utils;

import java.io.File;

public class StorageUtil {

    static final String DIR_NAME = "ByteLive";

    public static File getFile(String fileName) {
        File root = StorageUtil.createRootDir();
        return new File(root, fileName);
    }


    private static File createRootDir() {
        String path = AppContextUtil.getAppContext().getExternalFilesDir(null).getAbsolutePath()
                + File.separator + DIR_NAME;
        File root = new File(path);
        FileUtils.createOrExistsDir(root);
        return root;
    }

}
