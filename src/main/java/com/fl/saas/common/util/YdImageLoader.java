package com.fl.saas.common.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import com.fl.saas.config.utils.DeviceUtil;
import com.fl.saas.config.utils.LogcatUtil;
import com.fl.saas.config.utils.net.ThreadPoolManager;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/** Loads an image from the network into an ImageView (off the main thread). */
public final class YdImageLoader {
    private static YdImageLoader instance;

    public static synchronized YdImageLoader getInstance(Context context) {
        if (instance == null) {
            instance = new YdImageLoader();
        }
        return instance;
    }

    public void loadImage(ImageView view, String url) {
        if (view == null || url == null) {
            return;
        }
        ThreadPoolManager.getInstance().addTask(() -> {
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                connection.setConnectTimeout(5000);
                connection.setReadTimeout(5000);
                try (InputStream in = connection.getInputStream()) {
                    Bitmap bitmap = BitmapFactory.decodeStream(in);
                    if (bitmap != null) {
                        DeviceUtil.postUI(() -> view.setImageBitmap(bitmap));
                    }
                } finally {
                    connection.disconnect();
                }
            } catch (Exception e) {
                LogcatUtil.debug(e);
            }
        });
    }
}
