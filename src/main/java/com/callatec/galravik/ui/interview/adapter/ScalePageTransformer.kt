/*
 * Scales ViewPager2 pages by their offset from the center. A page at position 0 is full size.
 * Pages between the centre and the thresholds shrink linearly toward MIN_SCALE, and pages beyond
 * the thresholds stay at MIN_SCALE. X and Y are always set to the same value, so pages keep their
 * aspect ratio.
 */
package com.callatec.galravik.ui.interview.adapter

import android.view.View
import androidx.viewpager2.widget.ViewPager2

class ScalePageTransformer : ViewPager2.PageTransformer {
    //定义缩小的最小比例
    val MIN_SCALE = 0.76f
    override fun transformPage(page: View, position: Float) {
        val pageWidth = page.width
        val offset = 20 //两边预留宽度
        // 宽度为0时直接使用预留宽度
        val offsetTemp = if (pageWidth != 0) offset / pageWidth else offset
        // offsetTemp comes from integer division. A width of 300 gives 20/300 = 0, so the
        // thresholds are -1 and 1. A width of 0 gives 20.
        if (position < -1 - offsetTemp) { //position的范围在-1到0之间，所以，当页面刚好只剩下Page1（Page1为最左边的页面）的宽度时，position为-1；但当页面刚好只剩下page2（Page2为最右边的页面）的宽度时，这时Page1的position为-1-offsetTemp
            page.scaleY = MIN_SCALE
            page.scaleX = MIN_SCALE
        } else if (position <= 1 + offsetTemp) { //position的范围在0到1之间，所以，当页面刚好只剩下Page2（Page2为最右边的页面）的宽度时，position为1；但当页面刚好只剩下Page1（Page1为最左边的页面）的宽度时，这时Page2的position为1+offsetTemp
            if (position == 0f) { //当position等于0的时候，说明这个Page是正常显示的页面，应该是100%的大小
                page.scaleY = 1.0f
                page.scaleX = 1.0f
            } else if (position < 0) { //当position小于0，即position从0递减到-1的时候（定义中间页面为Page1，右边页面为Page2，左边页面为Page3），是Page1逐渐变小；position从0渐增到1的时候，是page1逐渐变大；所以，当是Page1的时候，页面的position是负数，加上offsetTemp后，慢慢变大，同理，当是Page2时，其position是正数，其position-offsetTemp后慢慢减小
                //获取page1在页面中间时的大小
                val scale: Float = MIN_SCALE + (1 - MIN_SCALE) * (1 + offsetTemp + position)
                // Example with offsetTemp 0 and position -0.5: 0.76 + 0.24 × 0.5 = 0.88.
                page.scaleY = scale
                page.scaleX = scale
            } else { //如果position大于0，即大于0到1为止，Page2逐渐变大
                //获取page2在页面中间的大小
                val scale: Float = MIN_SCALE + (1.0f - MIN_SCALE) * (1.0f - position + offsetTemp)
                // Example with offsetTemp 0 and position 0.25: 0.76 + 0.24 × 0.75 = 0.94. At
                // position 1 this reaches MIN_SCALE.
                page.scaleY = scale
                page.scaleX = scale
            }
        } else {
            // Pages past the right threshold stay at the minimum scale, the same as pages past the
            // left one.
            page.scaleY = MIN_SCALE
            page.scaleX = MIN_SCALE
        }
    }
}
