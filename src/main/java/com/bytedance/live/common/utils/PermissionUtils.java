package com.bytedance.live.common.utils;

import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/** Asks for runtime permissions (through UtilsTransActivity) and reports all granted or not. */
public final class PermissionUtils {

    private final String[] mPermissions;
    private SimpleCallback mCallback;

    private PermissionUtils(String... permissions) {
        mPermissions = permissions;
    }

    public static PermissionUtils permission(String... permissions) {
        return new PermissionUtils(permissions);
    }

    public PermissionUtils callback(SimpleCallback callback) {
        mCallback = callback;
        return this;
    }

    public void request() {
        final List<String> denied = new ArrayList<>();
        for (String permission : mPermissions) {
            if (ContextCompat.checkSelfPermission(AppContextUtil.getAppContext(), permission) != PackageManager.PERMISSION_GRANTED) {
                denied.add(permission);
            }
        }
        if (denied.isEmpty()) {
            if (mCallback != null) mCallback.onGranted();
            return;
        }
        final SimpleCallback callback = mCallback;
        UtilsTransActivity.start(null, new UtilsTransActivity.TransActivityDelegate() {
            private boolean reported;

            @Override
            public void onCreated(UtilsTransActivity activity, Bundle savedInstanceState) {
                activity.requestPermissions(denied.toArray(new String[0]), 1);
            }

            @Override
            public void onRequestPermissionsResult(UtilsTransActivity activity, int requestCode, String[] permissions, int[] grantResults) {
                boolean granted = grantResults.length == permissions.length;
                for (int result : grantResults) granted &= result == PackageManager.PERMISSION_GRANTED;
                report(granted);
                activity.finish();
            }

            @Override
            public void onDestroy(UtilsTransActivity activity) {
                report(false);
            }

            private void report(boolean granted) {
                if (reported || callback == null) return;
                reported = true;
                if (granted) callback.onGranted(); else callback.onDenied();
            }
        });
    }

    public interface SimpleCallback {
        void onGranted();

        void onDenied();
    }
}
