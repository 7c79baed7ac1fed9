/* Stand-in for the image uploader SDK (com.ss.bduploader), an upload service that is not served:
 * nothing is sent anywhere. A readable file is reported uploaded (state 6) under a key made from
 * its MD5, a missing one failed (state 2), through the listener as the uploader would. */
package com.ss.bduploader;

import android.os.Handler;
import android.os.Looper;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class BDImageXUploader {

    public static final int STATE_FAILED = 2;
    public static final int STATE_COMPLETED = 6;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private BDImageXUploaderListener mListener;
    private String[] mPaths = new String[0];
    private String mServiceId;
    private boolean mClosed;

    public void setListener(BDImageXUploaderListener listener) {
        mListener = listener;
    }

    public void setFilePath(int count, String[] paths) {
        mPaths = paths == null ? new String[0] : paths;
    }

    public void setTopAccessKey(String key) {
    }

    public void setTopSecretKey(String key) {
    }

    public void setTopSessionToken(String token) {
    }

    public void setServiceID(String serviceId) {
        mServiceId = serviceId;
    }

    public void start() {
        final BDImageXInfo info = new BDImageXInfo();
        int state;
        String md5 = mPaths.length == 0 ? null : md5(mPaths[0]);
        if (md5 == null) {
            info.mErrorCode = -1;
            state = STATE_FAILED;
        } else {
            info.mImageTosKey = (mServiceId == null ? "" : mServiceId + "/") + md5;
            state = STATE_COMPLETED;
        }
        final int finalState = state;
        mHandler.post(() -> {
            if (!mClosed && mListener != null) mListener.onNotify(finalState, 0, info);
        });
    }

    public void close() {
        mClosed = true;
    }

    private static String md5(String path) {
        try (InputStream in = new FileInputStream(path)) {
            MessageDigest md = MessageDigest.getInstance("MD5");
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) md.update(buf, 0, n);
            StringBuilder sb = new StringBuilder();
            for (byte b : md.digest()) sb.append(String.format("%02x", b));
            return sb.toString();
        } catch (IOException | NoSuchAlgorithmException e) {
            return null;
        }
    }
}
