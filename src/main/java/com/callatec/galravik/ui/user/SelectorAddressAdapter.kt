/*
 * Binds location names in a single-choice list. The row at currentAddressPosition is drawn in the
 * theme colour and all other rows in the normal text colour. A click moves the selection and
 * forwards the event through onItemClick.
 */
package com.callatec.galravik.ui.user

import android.view.LayoutInflater
import android.view.ViewGroup
import com.galravik.framework.adapter.BaseBindViewHolder
import com.galravik.network.repository.LocationBean
import com.callatec.galravik.R
import com.callatec.galravik.databinding.ItemAddressSelectorBinding
import com.callatec.galravik.utils.BaseSAXAdapter

class SelectorAddressAdapter : BaseSAXAdapter<LocationBean,ItemAddressSelectorBinding>() {



    /**
     * Holds -1 while nothing is selected. getSelectorItem must only be called after a row has been
     * chosen.
     */
    var currentAddressPosition = -1
    override fun onBindViewHolder(
        holder: BaseBindViewHolder<ItemAddressSelectorBinding>,
        position: Int,
        item: LocationBean?
    ) {
        holder.binding.tvName.text = item?.name

        if (currentAddressPosition == position){
            holder.binding.tvName.setTextColor(context.getColor(R.color.theme_color))
        }else{
            holder.binding.tvName.setTextColor(context.getColor(R.color.text_1d))
        }
        holder.binding.root.setOnClickListener {
            // The old position is saved so that both rows get redrawn. For example, if row 2 is
            // selected and row 5 is tapped, rows 2 and 5 are refreshed and only row 5 becomes
            // highlighted.
            val pos = currentAddressPosition
            currentAddressPosition = position
            notifyItemChanged(pos)
            notifyItemChanged(currentAddressPosition)
            onItemClick(holder.binding.root,position)
        }
    }

    /**
     * Returns the item at the selected position.
     */
    fun getSelectorItem(): LocationBean {
        return items[currentAddressPosition]
    }

    override fun getViewBinding(layoutInflater: LayoutInflater,parent: ViewGroup,viewType: Int): ItemAddressSelectorBinding {
        return ItemAddressSelectorBinding.inflate(layoutInflater, parent, false)
    }



}
