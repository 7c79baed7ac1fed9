/*
 * A selectable list row that shows a question bank classification's name. Clicking flips the
 * adapter-managed selection, and every bind restyles the row from itemIsSelected.
 */
package com.callatec.galravik.view

import com.angcyo.dsladapter.DslAdapterItem
import com.angcyo.dsladapter.DslViewHolder
import com.galravik.framework.ext.color
import com.galravik.framework.ext.gone
import com.galravik.framework.ext.visible
import com.galravik.network.repository.QuestionBankClassificationItem
import com.callatec.galravik.R
import com.callatec.galravik.databinding.ItemSelectorHeadBinding

class HeadSelectorTypeItem(var title:QuestionBankClassificationItem): DslAdapterItem() {

    lateinit var binding:ItemSelectorHeadBinding

    init {
        itemLayoutId= R.layout.item_selector_head
        // Inverts the current selection through updateItemSelector; the colour and icon only
        // change when onItemBind runs again.
        itemClick = {
            updateItemSelector(!itemIsSelected)
        }
    }


    override fun onItemBind(
        itemHolder: DslViewHolder,
        itemPosition: Int,
        adapterItem: DslAdapterItem,
        payloads: List<Any>
    ) {
        super.onItemBind(itemHolder, itemPosition, adapterItem, payloads)
        // Re-bound on every bind, so it always points at the views of the holder now being bound;
        // it stays uninitialised until the first bind.
        binding = ItemSelectorHeadBinding.bind(itemHolder.itemView)
        binding.tvTitle.text=title.name
        // Both branches set the title colour because recycled rows keep their last style: selected
        // gives the theme colour with the check icon shown, unselected gives text_1d with the icon
        // gone.
        if(itemIsSelected){
            binding.tvTitle.setTextColor(itemHolder.color(R.color.theme_color))
            binding.ivSelector.visible()
        }else{
            binding.ivSelector.gone()
            binding.tvTitle.setTextColor(itemHolder.color(R.color.text_1d))
        }
    }


}
