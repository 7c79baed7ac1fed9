/*
 * Binds each tracking entry to one row of a timeline. The entry's statusCode picks a status icon
 * and label. Row 0 gets the "_top" icon variant and highlight colors. The connector line is hidden
 * only on the row at itemCount - 1. Every view is set on each bind, so recycled rows never keep
 * another row's look.
 */
package com.callatec.galravik.ui.order.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import com.galravik.framework.adapter.BaseBindViewHolder
import com.galravik.framework.ext.gone
import com.galravik.framework.ext.visible
import com.galravik.network.repository.TrackingBean
import com.callatec.galravik.R
import com.callatec.galravik.databinding.ItemLogisticsInfoBinding
import com.callatec.galravik.utils.BaseSAXAdapter

class LogisticsInfoAdapter :
    BaseSAXAdapter<TrackingBean, ItemLogisticsInfoBinding>() {
    override fun onBindViewHolder(
        holder: BaseBindViewHolder<ItemLogisticsInfoBinding>,
        position: Int,
        item: TrackingBean?
    ) {
        //根据物流状态码选择状态图标和状态文字，第一条使用高亮图标

        val isFirst = position == 0
        // Every when branch below assigns both iconRes and statusText, including the else branch,
        // so these initial values are always replaced before use.
        var iconRes = 0
        var statusText: String? = null
        // Codes are matched as exact strings. A null item or null statusCode falls through to
        // else. For example, "1002" on row 0 gives icon_wuliu3_top with the in-transit label.
        when (item?.statusCode) {
            "0", "1001", "1002", "1003" -> {
                iconRes =
                    if (isFirst) R.drawable.icon_wuliu3_top else R.drawable.icon_wuliu3
                statusText = "运输中"
            }
            "1", "101", "102", "103" -> {
                iconRes =
                    if (isFirst) R.drawable.icon_wuliu1_top else R.drawable.icon_wuliu1
                statusText = "已揽收"
            }
            "3", "301", "302", "303", "304" -> {
                iconRes =
                    if (isFirst) R.drawable.icon_wuliu4_top else R.drawable.icon_wuliu4
                statusText = "已签收"
            }
            "5", "501" -> {

                iconRes =
                    if (isFirst) R.drawable.icon_wuliu2_top else R.drawable.icon_wuliu2
                statusText = "派件中"
            }
            "4","6","7","8","9","10","11","12","13" -> {

                // For codes 4 and 6 to 13 the label is not fixed but taken from the item's
                // childStatus, so it can be null and show an empty status.
                iconRes =
                    if (isFirst) R.drawable.icon_wuliu3_top else R.drawable.icon_wuliu3
                statusText = item?.childStatus
            }
            else -> {

                // Any code not listed above, such as "2" or null, ends here and shows the
                // rejected-delivery label with the transit icon.
                iconRes =
                    if (isFirst) R.drawable.icon_wuliu3_top else R.drawable.icon_wuliu3
                statusText = "拒签"
            }
        }

        holder.binding.ivStatus.setImageResource(iconRes)
        holder.binding.tvStatus.text = statusText
        // Both branches set all three text colors because holders are recycled. Without the else,
        // a row reused from position 0 would keep the theme highlight.
        if (position == 0) {
            holder.binding.tvStatus.setTextColor(getColor(R.color.theme_color))
            holder.binding.tvTime.setTextColor(getColor(R.color.theme_color))
            holder.binding.tvContext.setTextColor(getColor(R.color.text_4e))
        } else {
            holder.binding.tvStatus.setTextColor(getColor(R.color.text_86))
            holder.binding.tvTime.setTextColor(getColor(R.color.text_86))
            holder.binding.tvContext.setTextColor(getColor(R.color.text_86))
        }
        holder.binding.tvStatus.text = statusText
        holder.binding.tvContext.text = item?.context
        holder.binding.tvTime.text = item?.ftime
        // With 3 items, row 2 hides ivXuline and rows 0 and 1 show it. The else must re-show it
        // for holders recycled from a former last row.
        if (position == itemCount - 1) {
            holder.binding.ivXuline.gone()
        } else
            holder.binding.ivXuline.visible()

    }

    override fun getViewBinding(
        layoutInflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int
    ): ItemLogisticsInfoBinding {
        return ItemLogisticsInfoBinding.inflate(layoutInflater, parent, false)
    }
}
