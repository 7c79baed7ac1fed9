/*
 * Maps a feeds template name to a coupon card style. Only the bottom-and-top and top-and-bottom
 * templates give VERTICAL_SMALL; any other string, including null, gives DEFAULT, since
 * TextUtils.equals accepts null.
 */
package com.zenvero.advista.mob.view.coupon;

import android.text.TextUtils;

import com.zenvero.advista.AdvistaCrashHandler;
import com.zenvero.advista.entity.AdsTemplate;

/**
 * 券卡样式解析：根据模版映射到统一的样式枚举。
 */
public abstract class CouponCardStyleResolver {

    /**
     * 上下结构模版用竖版小卡，其余（含左右结构）用默认样式。
     */
    public static CouponCardStyle resolveStyle(String template) {
        try {
            if (!TextUtils.equals(template, AdsTemplate.FeedsTemplate.BOTTOM_AND_TOP.getValue())
                    && !TextUtils.equals(template, AdsTemplate.FeedsTemplate.TOP_AND_BOTTOM.getValue())
                    ) {
                if (!TextUtils.equals(template, AdsTemplate.FeedsTemplate.LEFT_AND_RIGHT.getValue())
                        && !TextUtils.equals(template, AdsTemplate.FeedsTemplate.RIGHT_AND_LEFT.getValue())
                        ) {
                    return CouponCardStyle.DEFAULT;
                } else {
                    return CouponCardStyle.DEFAULT;
                }
            }else {
            return CouponCardStyle.VERTICAL_SMALL;
            }
        } catch (Throwable t) {
            AdvistaCrashHandler.reportInstrumentedCatch(t);
            // Null is returned only when a comparison throws. bind treats a null style as nothing
            // to bind and returns false.
            return null;
        }
    }
}
