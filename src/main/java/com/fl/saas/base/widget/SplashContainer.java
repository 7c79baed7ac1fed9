/*
 * Wraps splash content and decides, for each intercepted touch, whether its children may receive
 * it. A touch that hits the skip text gets default handling. When stand mode is on and standText
 * is not empty, touches outside that text's range are intercepted by the container itself. Any
 * exception is logged and falls back to default handling.
 */
package com.fl.saas.base.widget;

import android.content.Context;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import com.fl.saas.config.utils.DeviceUtil;
import com.fl.saas.config.utils.LogcatUtil;

/**
 * @Desc：开屏外层wrap，监听Touch事件
 */
public class SplashContainer extends RelativeLayout {
    private String standText = "";

    private Context mContext;

    public SplashContainer(Context context){
        super(context);
        mContext = context;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            // 判断是否点击在跳过按钮上
            final boolean isAdv = DeviceUtil.isViewRange(ev, this, "跳过");

            if (isAdv) {
                return super.onInterceptTouchEvent(ev);
            }
            // This branch runs only after both setStand(true) and a non-empty setStandInfo; with
            // either one missing, every touch gets default handling.
            if (isStand && !TextUtils.isEmpty(standText)) {
                if (!DeviceUtil.isViewRange(ev, this, standText)) {
                    return !DeviceUtil.isViewRange(ev, this, standText);
                }
                return super.onInterceptTouchEvent(ev);
            }
        }catch (Throwable throwable){
            LogcatUtil.debug(throwable);
        }

        return super.onInterceptTouchEvent(ev);
    }

    private boolean isStand;

    public void setStand(boolean isStand) {
        this.isStand = isStand;
    }

    public void setStandInfo(String standText) {
        this.standText = standText;
    }

}
