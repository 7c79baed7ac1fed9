/*
 * Binds an OrderInfoBean into the shop-info row: title, detail in tvTime, and icon as a rounded
 * image with radius 8. WuLiuOrderAdapter nests this adapter to list commodities, filling detail
 * with a validity-period label and icon with the first cover URL.
 */
package com.callatec.galravik.ui.order.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import com.galravik.framework.adapter.BaseBindViewHolder
import com.galravik.glide.setUrlRoundBorder
import com.callatec.galravik.bean.OrderInfoBean
import com.callatec.galravik.databinding.ItemOrderShopInfoBinding
import com.callatec.galravik.utils.BaseSAXAdapter

class ShopOrderAdapter :
    BaseSAXAdapter<OrderInfoBean, ItemOrderShopInfoBinding>() {
    override fun onBindViewHolder(
        holder: BaseBindViewHolder<ItemOrderShopInfoBinding>,
        position: Int,
        item: OrderInfoBean?
    ) {

        // A null item skips binding, leaving a recycled row's earlier content in place.
        if (item == null)
            return
        holder.binding.tvTitle.text = item.title
        holder.binding.tvTime.text = item.detail
        holder.binding.ivImage.setUrlRoundBorder(
            urlString = item.icon,
            radius = 8,
        )

    }

    override fun getViewBinding(
        layoutInflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int
    ): ItemOrderShopInfoBinding {
        return ItemOrderShopInfoBinding.inflate(layoutInflater, parent, false)
    }
}
