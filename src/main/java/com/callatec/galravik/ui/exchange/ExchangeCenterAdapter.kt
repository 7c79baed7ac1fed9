/*
 * Binds each commodity item to an exchange-center row. The row shows a checked or unchecked box,
 * depending on whether its position is in the selection list, plus the item's name, its validity
 * text and the first cover image.
 */
package com.callatec.galravik.ui.exchange

import android.view.LayoutInflater
import android.view.ViewGroup
import com.galravik.framework.adapter.BaseBindViewHolder
import com.galravik.glide.setUrlRoundBorder
import com.galravik.network.repository.CommodityItemBean
import com.callatec.galravik.R
import com.callatec.galravik.databinding.ItemExchangeCenterBinding
import com.callatec.galravik.utils.BaseSAXAdapter

class ExchangeCenterAdapter: BaseSAXAdapter<CommodityItemBean, ItemExchangeCenterBinding>(){
    /**
     * Holds adapter positions, not commodity ids, because onBindViewHolder tests membership with
     * the bound position; after changing it, rows must be rebound before their check icons change.
     */
    var mSelectorIdList:MutableList<Int> = mutableListOf()
    var maxSelectorCount = 3
    override fun getViewBinding(
        layoutInflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int
    ): ItemExchangeCenterBinding {
        return ItemExchangeCenterBinding.inflate(layoutInflater,parent,false)
    }

    override fun onBindViewHolder(holder: BaseBindViewHolder<ItemExchangeCenterBinding>, position: Int, item: CommodityItemBean?) {
      item?.let {
          if (mSelectorIdList.contains(position)){
              holder.binding.ivCheck.setImageResource(R.drawable.icon_check_box_selector)
          }else{
              holder.binding.ivCheck.setImageResource(R.drawable.icon_check_box)
          }
          holder.binding.tvTitle.text = it.name
          holder.binding.tvTime.text = "有效期：${it.validtoTimeShowText}"
          // The cover is a comma-separated string and only its first entry is loaded, so
          // "a.jpg,b.jpg" loads a.jpg, with a corner argument of 8.
          holder.binding.ivImage.setUrlRoundBorder(it.cover.split(",").firstOrNull(), 8)

      }
    }


}
