package com.bytedance.live.common.utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class FileIOUtils {

    private FileIOUtils() {
    }

    public static boolean writeFileFromIS(String filePath, InputStream is) {
        if (filePath == null || is == null) return false;
        File file = new File(filePath);
        if (file.getParentFile() != null) FileUtils.createOrExistsDir(file.getParentFile());
        try (InputStream in = is; OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) out.write(buffer, 0, n);
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
