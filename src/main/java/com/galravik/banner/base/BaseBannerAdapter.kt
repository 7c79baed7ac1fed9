package com.galravik.banner.base

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.galravik.banner.BannerViewPager
import com.galravik.banner.utils.BannerUtils

/**
 * The banner's pages. When looping, the pager shows a long run of positions that wrap onto
 * [data]; [onBindView] gets the real position.
 */
abstract class BaseBannerAdapter<T, VH : BaseViewHolder<T>> : RecyclerView.Adapter<VH>() {

    private val items = mutableListOf<T>()
    val data: List<T> get() = items

    internal var canLoop = true
    private var pageClickListener: BannerViewPager.OnPageClickListener? = null

    fun setPageClickListener(listener: BannerViewPager.OnPageClickListener?) {
        pageClickListener = listener
    }

    internal fun setData(list: List<T>?) {
        items.clear()
        list?.let { items.addAll(it) }
    }

    internal val isLooping: Boolean get() = canLoop && items.size > 1

    override fun getItemCount(): Int = if (isLooping) LOOP_COUNT else items.size

    final override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH = onCreateHolder(parent, viewType)

    final override fun onBindViewHolder(holder: VH, position: Int) {
        val real = BannerUtils.getRealPosition(position, items.size)
        onBindView(holder, items[real], real, items.size)
        holder.itemView.setOnClickListener { pageClickListener?.onPageClick(it, real) }
    }

    abstract fun onCreateHolder(parent: ViewGroup, viewType: Int): VH

    abstract fun onBindView(holder: VH, data: T, position: Int, pageSize: Int)

    companion object {
        internal const val LOOP_COUNT = Int.MAX_VALUE shr 1
    }
}
