/*
 * A home-screen banner carousel that wires in a HomeBannerAdapter with fixed paging and indicator
 * settings and handles page taps by each banner's jumpType. Callers pass banners through setData,
 * which replaces the pager's data.
 */
package com.callatec.galravik.view

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import com.galravik.banner.BannerViewPager
import com.galravik.common.holder.BannerImageHolder
import com.galravik.common.model.Banner
import com.galravik.framework.utils.DisplayUtil
import com.callatec.galravik.ui.main.WebViewActivity

class HomeBannerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BannerViewPager<Banner, BannerImageHolder>(context, attrs) {

    val mAdapter: HomeBannerAdapter = HomeBannerAdapter()

    init {
        setAdapter(mAdapter)
            .setAutoPlay(false)
            .setScrollDuration(500)
            .setCanLoop(true)
            .setInterval(5000)
            .setIndicatorSliderWidth(DisplayUtil.dpToPx(6))
            .setIndicatorSliderColor(Color.parseColor("#8F8E94"), Color.parseColor("#0165b8"))
            .create()

        mAdapter.setPageClickListener(object : OnPageClickListener{
            override fun onPageClick(clickedView: View, position: Int) {
                // Looks the banner up in the adapter's data by the clicked position; if that data
                // list is null, the cast throws.
                val banner=mAdapter.data?.get(position) as Banner
                // "url" opens WebViewActivity only when url is non-empty, with a missing title
                // passed as empty. "exchange" starts the activity class in banner.cls, and any
                // other jumpType is ignored.
                if(banner.jumpType=="url"){
                    if(!banner.url.isNullOrEmpty()) WebViewActivity.start(context,banner.url!!,banner.title?:"")
                }else if(banner.jumpType=="exchange"){
                    val intent = Intent(context,banner.cls)
                    context.startActivity(intent)
                }
            }
        })

    }

    fun setData(list: List<Banner>) {
        refreshData(list)
    }
}
