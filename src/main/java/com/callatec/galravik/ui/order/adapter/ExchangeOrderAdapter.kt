/*
 * Shows exchange orders as cards that reuse the purchase-order layout, hiding its payment rows and
 * showing the exchange code instead. Each card fills a nested ShopOrderAdapter with one row for
 * each commodity in the order. A tap on a nested row is reported as a click on the outer card, and
 * the copy control puts the exchange code on the clipboard through Utils.copyText.
 */
package com.callatec.galravik.ui.order.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.galravik.framework.adapter.BaseBindViewHolder
import com.galravik.framework.ext.gone
import com.galravik.framework.ext.visible
import com.galravik.framework.utils.DataUtils
import com.galravik.network.repository.ExchangeOrderListBeanItem
import com.callatec.galravik.bean.OrderInfoBean
import com.callatec.galravik.databinding.ItemBuyOrderBinding
import com.callatec.galravik.utils.BaseSAXAdapter
import com.callatec.galravik.utils.Utils

/**
 * BaseSAXAdapter provides the view-binding holder; this class supplies the inflation and the
 * binding logic.
 */
class ExchangeOrderAdapter : BaseSAXAdapter<ExchangeOrderListBeanItem, ItemBuyOrderBinding>() {
    override fun onBindViewHolder(
        holder: BaseBindViewHolder<ItemBuyOrderBinding>,
        position: Int,
        item: ExchangeOrderListBeanItem?,
    ) {
        item?.let {
            // Exchange orders show the exchange code instead of the payment rows
            gone(holder.binding.llPay)
            gone(holder.binding.llOrderCode)
            visible(holder.binding.llExchangeCode)
            gone(holder.binding.llNeedPay)

            // A fresh nested adapter is attached on every bind, so rows from a recycled card never
            // carry over.
            val shopOrderAdapter = ShopOrderAdapter()
            holder.binding.recyclerView.layoutManager = LinearLayoutManager(context)
            holder.binding.recyclerView.adapter = shopOrderAdapter
            shopOrderAdapter.setStateViewEnable(false)
            val list = arrayListOf<OrderInfoBean>()
            // Each commodity becomes one row whose validity line joins purchasingTime and
            // validityPeriod, both reformatted to yyyy.MM.dd, with a hyphen between them.
            it.commodityVOList.forEach { commodity ->
                val startTime = DataUtils.string2String(
                    commodity.purchasingTime,
                    DataUtils.getSafeDateFormat("yyyy.MM.dd")
                )
                val endTime = DataUtils.string2String(
                    commodity.validityPeriod,
                    DataUtils.getSafeDateFormat("yyyy.MM.dd")
                )
                list.add(
                    OrderInfoBean(
                        commodity.name ?: "",
                        "有效期：${startTime}-${endTime}",
                        commodity.cover ?: ""
                    )
                )
            }
            // Inner row taps are forwarded with the outer card's position and its nested
            // RecyclerView as the view.
            shopOrderAdapter.setOnItemClickListener { _, _, _ ->
                onItemClick(holder.binding.recyclerView, position)
            }
            shopOrderAdapter.setData(list)
            holder.binding.tvExchangeCode.text = "${it.exchangeCode}"
            // The code copied is the one captured from this bind's item, not read back from the
            // text view.
            holder.binding.tvCopyExchangeCode.setOnClickListener { _ ->
                Utils.copyText(context, it.exchangeCode)
            }
        }
    }

    /**
     * Inflates without attaching to the parent, because RecyclerView attaches item views itself.
     */
    override fun getViewBinding(
        layoutInflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int,
    ): ItemBuyOrderBinding {
        return ItemBuyOrderBinding.inflate(layoutInflater, parent, false)
    }
}
