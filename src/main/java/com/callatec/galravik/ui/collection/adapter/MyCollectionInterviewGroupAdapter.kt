/*
 * Binds one expandable group row of a DslAdapter list and shows either an expand arrow or a
 * checkbox, depending on whether the owning adapter's selector is active. Each bind redraws the
 * arrow from itemGroupExtend and the checkbox from itemIsSelected. It then sets a click listener
 * that flips the selection, passes it to the sub-items and redraws the row.
 */
package com.callatec.galravik.ui.collection.adapter

import android.graphics.Color
import com.angcyo.dsladapter.DslAdapterItem
import com.angcyo.dsladapter.DslViewHolder
import com.galravik.framework.ext.gone
import com.galravik.framework.ext.visible
import com.callatec.galravik.R
import com.callatec.galravik.databinding.ItemMyCollectionInterviewGroupBinding

class MyCollectionInterviewGroupAdapter : DslAdapterItem() {

    //我的收藏--面试题目
    lateinit var binding: ItemMyCollectionInterviewGroupBinding

    init {
        itemLayoutId = R.layout.item_my_collection_interview_group
    }

    override fun onItemBind(
        itemHolder: DslViewHolder,
        itemPosition: Int,
        adapterItem: DslAdapterItem,
        payloads: List<Any>
    ) {
        super.onItemBind(itemHolder, itemPosition, adapterItem, payloads)
        // The binding is made again on every bind because the holder may be reused for another
        // item, so this field only holds the latest row's views.
        binding = ItemMyCollectionInterviewGroupBinding.bind(itemHolder.itemView)

        if (itemGroupExtend) {
            binding.ivExpand.setImageResource(R.drawable.icon_chapter_top2_close)
            binding.main.setBackgroundColor(Color.WHITE)
        } else {
            binding.ivExpand.setImageResource(R.drawable.icon_chapter_top2_open)
            binding.main.setBackgroundColor(Color.WHITE)
        }
        // A null adapter or helper makes the left side null, and null != 0 is true, so the
        // checkbox is also shown in that case.
        if (adapterItem.itemDslAdapter?.itemSelectorHelper?.selectorModel != 0) {
            //可选择
            binding.ivSelector.visible()
            binding.ivExpand.gone()
        } else {
            //不可选择
            binding.ivExpand.visible()
            binding.ivSelector.gone()
        }

        if (itemIsSelected) {
            binding.ivSelector.setImageResource(R.drawable.icon_check_box_selector)
        } else {
            binding.ivSelector.setImageResource(R.drawable.icon_check_box)
        }

        //选择的目录
        val adapter = this@MyCollectionInterviewGroupAdapter
        binding.ivSelector.setOnClickListener {
            // The flipped state reaches the sub-items and the selector before updateAdapterItem
            // runs, so the rebind draws the new checkbox icon.
            adapter.itemIsSelected = !adapter.itemIsSelected
            updateChildrenType(adapter.itemSubList, adapter.itemIsSelected)
            adapter.updateItemSelector(adapter.itemIsSelected)
            adapter.updateAdapterItem()
        }

    }
}
