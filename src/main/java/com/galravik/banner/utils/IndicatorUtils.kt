/*
 * Indicator geometry: dp conversion and the centre coordinates of each indicator dot, laid out in
 * one horizontal row.
 */
package com.galravik.banner.utils

import android.content.res.Resources
import com.galravik.banner.options.IndicatorOptions

object IndicatorUtils {

    @JvmStatic
    fun dp2px(dpValue: Float): Int {
        val scale = Resources.getSystem().displayMetrics.density
        return (dpValue * scale + 0.5f).toInt()
    }

    /**
     * 获取指示器所有小圆点中心点x坐标
     */
    fun getCoordinateX(indicatorOptions: IndicatorOptions, maxDiameter: Float, index: Int): Float {
        // Each dot sits one slider width plus one gap right of the last, so with maxDiameter 8,
        // width 8, gap 4, index 2 gives 4 + 12 * 2 = 28.
        return maxDiameter / 2 + (indicatorOptions.normalSliderWidth + indicatorOptions.sliderGap) * index
    }

    /**
     * 获取指示器所有小圆点中心点y坐标
     */
    fun getCoordinateY(maxDiameter: Float): Float {
        return maxDiameter / 2
    }

}
