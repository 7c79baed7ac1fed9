package com.bytedance.live.common.utils;

import android.content.Context;
import android.graphics.Point;
import android.view.WindowManager;

public final class ScreenUtils {

    private ScreenUtils() {
    }

    public static int getScreenWidth() {
        return getSize().x;
    }

    public static int getScreenHeight() {
        return getSize().y;
    }

    private static Point getSize() {
        Point point = new Point();
        WindowManager wm = (WindowManager) AppContextUtil.getAppContext().getSystemService(Context.WINDOW_SERVICE);
        if (wm == null) {
            point.x = AppContextUtil.getAppContext().getResources().getDisplayMetrics().widthPixels;
            point.y = AppContextUtil.getAppContext().getResources().getDisplayMetrics().heightPixels;
        } else {
            wm.getDefaultDisplay().getRealSize(point);
        }
        return point;
    }
}
