/*
 * Binds an OrderInfoBean into the shop-info row layout. The title goes to tvTitle, detail goes to
 * tvTime, and icon is loaded as an image with rounded borders. It matches ShopOrderAdapter except
 * that it passes radius 10 instead of 8.
 */
package com.callatec.galravik.ui.order.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import com.galravik.framework.adapter.BaseBindViewHolder
import com.galravik.glide.setUrlRoundBorder
import com.callatec.galravik.bean.OrderInfoBean
import com.callatec.galravik.databinding.ItemOrderShopInfoBinding
import com.callatec.galravik.utils.BaseSAXAdapter

class OrderDetailOrderInfoAdapter :
    BaseSAXAdapter<OrderInfoBean, ItemOrderShopInfoBinding>() {
    override fun onBindViewHolder(
        holder: BaseBindViewHolder<ItemOrderShopInfoBinding>,
        position: Int,
        item: OrderInfoBean?
    ) {

        // For a null item nothing is rebound, so a recycled row keeps its previous title, text and
        // image.
        if (item == null)
            return
        holder.binding.tvTitle.text = item.title
        holder.binding.tvTime.text = item.detail
        holder.binding.ivImage.setUrlRoundBorder(
            urlString = item.icon,
            radius = 10,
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
