package com.zenvero.advista.util.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import com.zenvero.advista.net.HttpUtil;
import com.zenvero.advista.util.Format;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Loads an ad image: from the disk cache (the cache dir, keyed by the URL's MD5) when it is there,
 * else from the network, keeping the bytes for next time.
 */
public class CacheImageLoader extends AsyncTask<String, Void, Bitmap> {
    private final File cacheDir;
    private final ImageLoadListener listener;

    public CacheImageLoader(Context context, ImageLoadListener listener) {
        this.cacheDir = new File(context.getCacheDir(), "advista_images");
        this.listener = listener;
    }

    @Override
    protected Bitmap doInBackground(String... urls) {
        try {
            File file = new File(cacheDir, Format.md5Hex(urls[0]));
            if (!file.exists()) {
                cacheDir.mkdirs();
                HttpURLConnection connection = (HttpURLConnection) new URL(HttpUtil.serverUrl(urls[0])).openConnection();
                connection.setConnectTimeout(5000);
                connection.setReadTimeout(5000);
                try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                    byte[] buffer = new byte[8192];
                    for (int n; (n = in.read(buffer)) > 0; ) {
                        out.write(buffer, 0, n);
                    }
                } catch (IOException e) {
                    file.delete();
                    throw e;
                } finally {
                    connection.disconnect();
                }
            }
            return BitmapFactory.decodeFile(file.getPath());
        } catch (Throwable t) {
            return null;
        }
    }

    @Override
    protected void onPostExecute(Bitmap bitmap) {
        if (bitmap != null) {
            listener.onImageLoaded(bitmap);
        } else {
            listener.onLoadFailed();
        }
    }

    public interface ImageLoadListener {
        void onImageLoaded(Bitmap bitmap);

        void onLoadFailed();
    }
}
