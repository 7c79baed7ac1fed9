package com.galravik.banner

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.galravik.banner.base.BaseBannerAdapter
import com.galravik.banner.base.BaseViewHolder
import com.galravik.banner.indicator.IndicatorView
import com.galravik.banner.options.IndicatorOptions
import com.galravik.banner.utils.BannerUtils
import com.galravik.banner.utils.IndicatorUtils

/**
 * A banner on ViewPager2: pages from a [BaseBannerAdapter], optionally looping and turning by
 * themselves every [setInterval] ms, with a slider indicator at the bottom.
 */
open class BannerViewPager<T, VH : BaseViewHolder<T>> @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    fun interface OnPageClickListener {
        fun onPageClick(clickedView: View, position: Int)
    }

    private val viewPager = ViewPager2(context)
    private val indicatorOptions = IndicatorOptions()
    private val indicator = IndicatorView(context, indicatorOptions)
    private var adapter: BaseBannerAdapter<T, VH>? = null
    private var autoPlay = false
    private var canLoop = true
    private var interval = 3000L
    private var scrollDuration = 500
    private val handler = Handler(Looper.getMainLooper())

    private val turnPage = object : Runnable {
        override fun run() {
            val a = adapter ?: return
            if (a.itemCount > 1) smoothScrollTo((viewPager.currentItem + 1) % a.itemCount)
            handler.postDelayed(this, interval)
        }
    }

    init {
        addView(viewPager, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        addView(indicator, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
            Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL).apply { bottomMargin = IndicatorUtils.dp2px(10f) })
        viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                indicator.setPosition(BannerUtils.getRealPosition(position, data.size))
            }
        })
    }

    val data: List<T> get() = adapter?.data ?: emptyList()

    fun setAdapter(adapter: BaseBannerAdapter<T, VH>): BannerViewPager<T, VH> {
        this.adapter = adapter
        return this
    }

    fun setAutoPlay(autoPlay: Boolean): BannerViewPager<T, VH> {
        this.autoPlay = autoPlay
        return this
    }

    fun setCanLoop(canLoop: Boolean): BannerViewPager<T, VH> {
        this.canLoop = canLoop
        return this
    }

    fun setInterval(interval: Int): BannerViewPager<T, VH> {
        this.interval = interval.toLong()
        return this
    }

    /** How long an automatic page turn takes, in ms. */
    fun setScrollDuration(duration: Int): BannerViewPager<T, VH> {
        scrollDuration = duration
        return this
    }

    fun setIndicatorSliderWidth(width: Int): BannerViewPager<T, VH> {
        indicatorOptions.normalSliderWidth = width.toFloat()
        indicatorOptions.checkedSliderWidth = width.toFloat()
        return this
    }

    fun setIndicatorSliderColor(normalColor: Int, checkedColor: Int): BannerViewPager<T, VH> {
        indicatorOptions.normalColor = normalColor
        indicatorOptions.checkedColor = checkedColor
        return this
    }

    fun registerOnPageChangeCallback(callback: ViewPager2.OnPageChangeCallback) {
        viewPager.registerOnPageChangeCallback(callback)
    }

    /** Applies the settings and shows the adapter's pages. */
    fun create() {
        val a = adapter ?: throw IllegalStateException("setAdapter() first")
        a.canLoop = canLoop
        viewPager.adapter = a
        refreshData(a.data.toList())
    }

    /** Shows [list] from its first page. */
    fun refreshData(list: List<T>?) {
        val a = adapter ?: return
        handler.removeCallbacks(turnPage)
        a.setData(list)
        a.notifyDataSetChanged()
        indicator.setPageSize(a.data.size)
        val start = if (a.isLooping) BannerUtils.getOriginalPosition(a.data.size) else 0
        viewPager.setCurrentItem(start, false)
        indicator.setPosition(0)
        if (autoPlay && a.data.size > 1 && isAttachedToWindow) handler.postDelayed(turnPage, interval)
    }

    private fun smoothScrollTo(position: Int) {
        val recycler = viewPager.getChildAt(0) as? RecyclerView ?: return viewPager.setCurrentItem(position, true)
        val scroller = object : LinearSmoothScroller(context) {
            override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float =
                scrollDuration.toFloat() / width.coerceAtLeast(1)
        }
        scroller.targetPosition = position
        recycler.layoutManager?.startSmoothScroll(scroller)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (autoPlay && data.size > 1) {
            handler.removeCallbacks(turnPage)
            handler.postDelayed(turnPage, interval)
        }
    }

    override fun onDetachedFromWindow() {
        handler.removeCallbacks(turnPage)
        super.onDetachedFromWindow()
    }
}
