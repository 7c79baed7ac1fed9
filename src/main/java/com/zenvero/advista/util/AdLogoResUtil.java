/*
 * Maps a brand-logo drawable to its no-icon variant when iconMode is 1, covering four light and
 * deep logo ids. Other ids, and other modes, pass through unchanged.
 */
package com.zenvero.advista.util;

import com.zenvero.advista.AdvistaCrashHandler;
import com.zenvero.advista.R;

/**
 * 品牌 Logo 资源转换工具。
 */
public abstract class AdLogoResUtil {

    /**
     * iconMode 为 1 时，将 logo 资源替换为对应的无图标变体；否则原样返回。
     *
     * @param logoRes  当前 logo 资源 ID
     * @param iconMode 图标模式，1 表示无图标
     */
    public static int resolveNoIconLogoRes(int logoRes, int iconMode) {
        if (iconMode == 1) {
            try {
                if (logoRes == R.drawable.advista_ads_logo_light) {
                    return R.drawable.advista_no_icon_ads_logo_light;
                }
                if (logoRes == R.drawable.advista_ads_logo_light_small) {
                    return R.drawable.advista_no_icon_ads_logo_light_small;
                }
                if (logoRes == R.drawable.advista_ads_logo_deep_big) {
                    return R.drawable.advista_no_icon_ads_logo_deep_big;
                }
                if (logoRes == R.drawable.advista_ads_logo_deep_small) {
                    // Unlike the three cases above, this one assigns and falls through to the
                    // shared return, which gives the same result.
                    logoRes = R.drawable.advista_no_icon_ads_logo_deep_small;
                }
            } catch (Throwable e) {
                AdvistaCrashHandler.reportInstrumentedCatch(e);
                // An unexpected error yields 0, not the original id.
                return 0;
            }
        }
        return logoRes;
    }
}
