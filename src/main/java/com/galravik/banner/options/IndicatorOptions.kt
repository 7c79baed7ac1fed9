package com.galravik.banner.options

import com.galravik.banner.utils.IndicatorUtils

/** How the page indicator draws: one slider a page, the current one in [checkedColor]. */
class IndicatorOptions {
    var pageSize = 0
    var currentPosition = 0
    var normalSliderWidth: Float = IndicatorUtils.dp2px(8f).toFloat()
    var checkedSliderWidth: Float = IndicatorUtils.dp2px(8f).toFloat()
    var sliderHeight: Float = IndicatorUtils.dp2px(4f).toFloat()
    var sliderGap: Float = IndicatorUtils.dp2px(6f).toFloat()
    var normalColor: Int = 0x668F8E94
    var checkedColor: Int = 0xFF0165B8.toInt()
}
