/*
 * Binds each logistics order into the shared purchase-order card layout, leaving only the
 * order-code section visible. Each card holds a nested RecyclerView that lists the order's
 * commodities through ShopOrderAdapter. Commodity dates are reformatted to yyyy.MM.dd and joined
 * into a validity label. A tap on any commodity is reported as a click on the outer card. The
 * tracking number is shown, and tvCopyOrderCode copies it.
 */
package com.callatec.galravik.ui.order.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.galravik.framework.adapter.BaseBindViewHolder
import com.galravik.framework.ext.gone
import com.galravik.framework.ext.visible
import com.galravik.framework.utils.DataUtils
import com.galravik.network.repository.WuLiuOrderListBeanItem
import com.callatec.galravik.bean.OrderInfoBean
import com.callatec.galravik.databinding.ItemBuyOrderBinding
import com.callatec.galravik.utils.BaseSAXAdapter
import com.callatec.galravik.utils.Utils

class WuLiuOrderAdapter :
    BaseSAXAdapter<WuLiuOrderListBeanItem, ItemBuyOrderBinding>() {
    override fun onBindViewHolder(
        holder: BaseBindViewHolder<ItemBuyOrderBinding>,
        position: Int,
        item: WuLiuOrderListBeanItem?) {

        if (item == null)
            return
        // The card layout also has payment, exchange-code and amount sections. These four calls
        // run on every bind, so a recycled card always ends in the same state.
        holder.binding.llPay.gone()
        holder.binding.llOrderCode.visible()
        holder.binding.llExchangeCode.gone()
        holder.binding.llNeedPay.gone()

        // A new adapter and layout manager are created on each bind, so the nested list holds only
        // this item's commodities.
        val adapter = ShopOrderAdapter()
        holder.binding.recyclerView.layoutManager = LinearLayoutManager(context)
        holder.binding.recyclerView.adapter = adapter
        adapter.setStateViewEnable(false)
        val list: ArrayList<OrderInfoBean> = arrayListOf()
        item.commodityVOList.forEach {
            // string2String reformats purchasingTime and validityPeriod to yyyy.MM.dd. The input
            // format they are parsed from is decided inside DataUtils.
            val startData = DataUtils.string2String(
                it.purchasingTime, DataUtils.getSafeDateFormat("yyyy.MM.dd")
            )
            val endData =
                DataUtils.string2String(
                    it.validityPeriod,
                    DataUtils.getSafeDateFormat("yyyy.MM.dd")
                )
            // The detail becomes "有效期：" followed by start-end. cover is a comma-separated list;
            // only its first entry is used. For "a.jpg,b.jpg" the icon is "a.jpg". A null name
            // becomes "".
            list.add(
                OrderInfoBean(
                    it.name ?: "",
                    "有效期：${startData}-${endData}",
                    it.cover.split(",").firstOrNull() ?: "",
                )
            )
        }
        adapter.setData(list)
        // The inner pos is ignored. The outer position is forwarded with the inner RecyclerView as
        // the view, so any commodity tap counts as a tap on this card.
        adapter.setOnItemClickListener { adapter, view, pos ->
            onItemClick(holder.binding.recyclerView, position)
        }
        holder.binding.tvOrderCode.text=item.trackingNumber
        // The listener captures this item's trackingNumber, and each rebind replaces it.
        holder.binding.tvCopyOrderCode.setOnClickListener {
            Utils.copyText(context, item.trackingNumber)
        }

    }

    override fun getViewBinding(
        layoutInflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int
    ): ItemBuyOrderBinding {
        return ItemBuyOrderBinding.inflate(layoutInflater, parent, false)
    }
}
