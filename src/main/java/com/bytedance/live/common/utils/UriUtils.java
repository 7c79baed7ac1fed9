package com.bytedance.live.common.utils;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import java.io.File;

public final class UriUtils {

    private UriUtils() {
    }

    /** A content uri through the SDK's UtilsFileProvider from N on, a file uri before. */
    public static Uri file2Uri(File file) {
        if (file == null) return null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            String authority = AppContextUtil.getAppContext().getPackageName() + ".bdlive.fileprovider";
            return FileProvider.getUriForFile(AppContextUtil.getAppContext(), authority, file);
        }
        return Uri.fromFile(file);
    }

    public static File uri2File(Uri uri) {
        if (uri == null) return null;
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getPath() == null ? null : new File(uri.getPath());
        }
        if (ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
            try (Cursor cursor = AppContextUtil.getAppContext().getContentResolver()
                    .query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null)) {
                if (cursor != null && cursor.moveToFirst()) {
                    String path = cursor.getString(0);
                    return path == null ? null : new File(path);
                }
            } catch (RuntimeException e) {
                return null;
            }
        }
        return null;
    }
}
