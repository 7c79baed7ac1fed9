package com.fl.saas.common.dynamic.util;

import java.io.File;

public final class FileUtil {
    /** Deletes the file or the folder with all it holds. */
    public static boolean deleteDirectory(File file) {
        if (file == null || !file.exists()) {
            return false;
        }
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteDirectory(child);
            }
        }
        return file.delete();
    }
}
