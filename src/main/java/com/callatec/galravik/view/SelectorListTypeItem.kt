/*
 * A selectable row for a DslAdapter list that shows a title and marks itself with the theme colour
 * and an indicator while selected. A click flips the selection through the adapter's selector
 * helper, and the next bind reads itemIsSelected to pick the colour and indicator visibility.
 */
package com.callatec.galravik.view

import com.angcyo.dsladapter.DslAdapterItem
import com.angcyo.dsladapter.DslViewHolder
import com.galravik.framework.ext.color
import com.galravik.framework.ext.gone
import com.galravik.framework.ext.visible
import com.callatec.galravik.R
import com.callatec.galravik.databinding.ItemSelectorHeadBinding

class SelectorListTypeItem(var title: String) : DslAdapterItem() {

    lateinit var binding: ItemSelectorHeadBinding

    init {
        itemLayoutId = R.layout.item_selector_head
        // Toggles rather than only selecting, so a second click on a selected row asks to deselect
        // it.
        itemClick = {
            updateItemSelector(!itemIsSelected)
        }
    }

    override fun onItemBind(itemHolder: DslViewHolder, itemPosition: Int, adapterItem: DslAdapterItem, payloads: List<Any>) {
        super.onItemBind(itemHolder, itemPosition, adapterItem, payloads)
        binding = ItemSelectorHeadBinding.bind(itemHolder.itemView)

        binding.tvTitle.text = title

        // Both branches set colour and visibility because recycled views keep the previous row's
        // state.
        if (itemIsSelected) {
            binding.tvTitle.setTextColor(itemHolder.color(R.color.theme_color))
            binding.ivSelector.visible()
        } else {
            binding.ivSelector.gone()
            binding.tvTitle.setTextColor(itemHolder.color(R.color.text_1d))
        }
    }
}
