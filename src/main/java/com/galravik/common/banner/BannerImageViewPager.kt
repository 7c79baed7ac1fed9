/*
 * Specializes the generic banner pager to Banner items shown through BannerImageHolder, and hooks
 * a page-change callback that reads the selected item.
 */
package com.galravik.common.banner

import android.content.Context
import android.util.AttributeSet
import androidx.viewpager2.widget.ViewPager2
import com.galravik.banner.BannerViewPager
import com.galravik.common.holder.BannerImageHolder
import com.galravik.common.model.Banner

open class BannerImageViewPager constructor(
    context: Context,
    attrs: AttributeSet? = null
) :
    BannerViewPager<Banner, BannerImageHolder>(context, attrs) {

    init {
        // Registered in init, so the callback is active as soon as the pager is constructed.
        this.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                val dataBean = data[position]
            }
        })
    }
}
