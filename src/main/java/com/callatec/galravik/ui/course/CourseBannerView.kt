/*
 * Course detail banner that plugs a CourseBannerAdapter into BannerViewPager with no autoplay, no
 * looping and a 6 dp slider indicator in two colors. Tapping a page with a non-empty url opens it
 * in WebViewActivity together with the page title.
 */
package com.callatec.galravik.ui.course

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import com.galravik.banner.BannerViewPager
import com.galravik.common.holder.BannerImageHolder
import com.galravik.common.model.Banner
import com.galravik.framework.utils.DisplayUtil
import com.callatec.galravik.ui.main.WebViewActivity

class CourseBannerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BannerViewPager<Banner, BannerImageHolder>(context, attrs) {

    val mAdapter = CourseBannerAdapter()

    init {
        // All settings are chained before create(), so they are in place when create() runs.
        setAdapter(mAdapter)
            .setAutoPlay(false)
            .setCanLoop(false)
            .setIndicatorSliderWidth(DisplayUtil.dpToPx(6))
            .setIndicatorSliderColor(
                Color.parseColor("#8F8E94"),
                Color.parseColor("#0165b8")
            )
            .create()

        mAdapter.setPageClickListener { clickedView, position ->
            mAdapter.data[position].apply {
                if (!this.url.isNullOrEmpty()) {
                    // A null title falls back to an empty string.
                    WebViewActivity.start(context, this.url ?: "", this.title ?: "")
                }
            }
        }
    }


    fun setData(list: List<Banner>) {
        refreshData(list)
    }
}
