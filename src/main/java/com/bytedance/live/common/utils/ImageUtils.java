package com.bytedance.live.common.utils;

import android.Manifest;
import android.content.ContentValues;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;

import com.bytedance.live.common.interfaces.Consumer;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class ImageUtils {

    public enum ImageType {
        TYPE_JPG, TYPE_PNG, TYPE_GIF, TYPE_WEBP, TYPE_BMP
    }

    private ImageUtils() {
    }

    /** The image's type from its first bytes, or null when the file is no known image. */
    public static ImageType getImageType(String filePath) {
        if (filePath == null) return null;
        byte[] b = new byte[12];
        try (InputStream in = new FileInputStream(filePath)) {
            if (in.read(b) < 12) return null;
        } catch (IOException e) {
            return null;
        }
        if (b[0] == 'G' && b[1] == 'I' && b[2] == 'F') return ImageType.TYPE_GIF;
        if ((b[0] & 0xff) == 0x89 && b[1] == 'P' && b[2] == 'N' && b[3] == 'G') return ImageType.TYPE_PNG;
        if ((b[0] & 0xff) == 0xFF && (b[1] & 0xff) == 0xD8) return ImageType.TYPE_JPG;
        if (b[0] == 'R' && b[1] == 'I' && b[2] == 'F' && b[3] == 'F' && b[8] == 'W' && b[9] == 'E' && b[10] == 'B' && b[11] == 'P') {
            return ImageType.TYPE_WEBP;
        }
        if (b[0] == 'B' && b[1] == 'M') return ImageType.TYPE_BMP;
        return null;
    }

    public static Bitmap view2Bitmap(View view) {
        if (view == null || view.getWidth() <= 0 || view.getHeight() <= 0) return null;
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /** Saves the bitmap to the shared pictures album; the callback gets the file, or null on failure. */
    public static void save2AlbumWithPermission(Bitmap bitmap, Bitmap.CompressFormat format, Consumer<File> callback) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            callback.accept(save2Album(bitmap, format));
            return;
        }
        PermissionUtils.permission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .callback(new PermissionUtils.SimpleCallback() {
                    @Override
                    public void onGranted() {
                        callback.accept(save2Album(bitmap, format));
                    }

                    @Override
                    public void onDenied() {
                        callback.accept(null);
                    }
                }).request();
    }

    private static File save2Album(Bitmap bitmap, Bitmap.CompressFormat format) {
        if (bitmap == null || bitmap.isRecycled()) return null;
        String suffix = format == Bitmap.CompressFormat.PNG ? "png" : "jpg";
        String name = System.currentTimeMillis() + "." + suffix;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.DISPLAY_NAME, name);
            values.put(MediaStore.Images.Media.MIME_TYPE, "image/" + (suffix.equals("png") ? "png" : "jpeg"));
            values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES);
            Uri uri = AppContextUtil.getAppContext().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            if (uri == null) return null;
            try (OutputStream out = AppContextUtil.getAppContext().getContentResolver().openOutputStream(uri)) {
                if (out == null || !bitmap.compress(format, 100, out)) return null;
            } catch (IOException e) {
                return null;
            }
            return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), name);
        }
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        if (!FileUtils.createOrExistsDir(dir)) return null;
        File file = new File(dir, name);
        try (OutputStream out = new FileOutputStream(file)) {
            return bitmap.compress(format, 100, out) ? file : null;
        } catch (IOException e) {
            return null;
        }
    }
}
