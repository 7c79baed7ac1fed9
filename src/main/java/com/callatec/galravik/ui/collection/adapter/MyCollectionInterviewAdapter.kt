/*
 * One row of a DslAdapter list that switches between a study button and a checkbox according to
 * the owning adapter's selector model, and lets the user flip its own selection.
 */
package com.callatec.galravik.ui.collection.adapter

import com.angcyo.dsladapter.DslAdapterItem
import com.angcyo.dsladapter.DslViewHolder
import com.galravik.framework.ext.gone
import com.galravik.framework.ext.visible
import com.callatec.galravik.R
import com.callatec.galravik.databinding.ItemMyCollectionInterviewBinding

class MyCollectionInterviewAdapter : DslAdapterItem() {


    init {
        itemLayoutId = R.layout.item_my_collection_interview
    }

    lateinit var binding: ItemMyCollectionInterviewBinding

    override fun onItemBind(
        itemHolder: DslViewHolder,
        itemPosition: Int,
        adapterItem: DslAdapterItem,
        payloads: List<Any>
    ) {
        super.onItemBind(itemHolder, itemPosition, adapterItem, payloads)


        // The binding is rebuilt on every bind because view holders are recycled, so the binding
        // field always points at the most recently bound view.
        binding = ItemMyCollectionInterviewBinding.bind(itemHolder.itemView)

        // 选择器为普通模式时显示去学习按钮
        val canSelector = adapterItem.itemDslAdapter?.itemSelectorHelper?.selectorModel == 0



        if (canSelector) {
            binding.cardToStudy.visible()
            binding.ivSelector.gone()
        } else {
            binding.cardToStudy.gone()
            binding.ivSelector.visible()
        }

        // The icon is set on every bind from itemIsSelected, so a recycled view never keeps
        // another item's check mark.
        if (itemIsSelected) {
            binding.ivSelector.setImageResource(R.drawable.icon_check_box_selector)
        } else {
            binding.ivSelector.setImageResource(R.drawable.icon_check_box)
        }

        binding.ivSelector.setOnClickListener {
            // Only this item's state changes here; no parent or child items are recomputed.
            itemIsSelected = !itemIsSelected

            updateItemSelector(itemIsSelected)
        }


    }
}
