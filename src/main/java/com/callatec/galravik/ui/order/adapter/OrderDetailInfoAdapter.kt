/*
 * Shows one title/detail pair of order information per row. When isRightIcon is set, the row shows
 * an icon that passes detail to Utils.copyText. When isRightTextBlod is set, detail is drawn bold.
 */
package com.callatec.galravik.ui.order.adapter

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.galravik.framework.adapter.BaseBindViewHolder
import com.callatec.galravik.R
import com.callatec.galravik.bean.OrderInfoBean
import com.callatec.galravik.databinding.ItemOrderInfoBinding
import com.callatec.galravik.utils.BaseSAXAdapter
import com.callatec.galravik.utils.Utils

class OrderDetailInfoAdapter :
    BaseSAXAdapter<OrderInfoBean, ItemOrderInfoBinding>() {
    override fun onBindViewHolder(
        holder: BaseBindViewHolder<ItemOrderInfoBinding>,
        position: Int,
        item: OrderInfoBean?
    ) {
        // A null item returns before any view is touched, so a recycled row keeps whatever it
        // showed last.
        if (item == null)
            return
        holder.binding.tvTitle.text = item.title
        holder.binding.tvRight.text = item.detail
        // Visibility and typeface are set in both directions so a reused holder drops the icon or
        // bold style of its previous item.
        holder.binding.ivRight.visibility = if (item.isRightIcon) View.VISIBLE else View.GONE
        holder.binding.tvRight.typeface =
            if (item.isRightTextBlod) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
        holder.binding.tvRight.setTextColor(
            context.getColor(
                if (item.isRightTextBlod)
                    R.color.text_1d
                else
                    R.color.text_1d
            )
        )

        // The listener captures this bind's item, and each rebind replaces it, so the icon always
        // copies the detail currently shown.
        holder.binding.ivRight.setOnClickListener {
            Utils.copyText(context, item.detail)
        }

    }

    override fun getViewBinding(
        layoutInflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int
    ): ItemOrderInfoBinding {
        return ItemOrderInfoBinding.inflate(layoutInflater, parent, false)
    }
}
