/*
 * A selectable inner row. In normal selector mode it shows a study button that runs goStudy;
 * otherwise it shows a checkbox whose toggles update this item and then recompute every ancestor
 * group through updateParentType.
 */
package com.callatec.galravik.ui.collection.adapter

import com.angcyo.dsladapter.DslAdapterItem
import com.angcyo.dsladapter.DslViewHolder
import com.galravik.framework.ext.gone
import com.galravik.framework.ext.visible
import com.callatec.galravik.R
import com.callatec.galravik.databinding.ItemMyCollectionInterviewCenterBinding

class MyCollectionInterviewCenterAdapter : DslAdapterItem() {

    init {
        itemLayoutId = R.layout.item_my_collection_interview_center
    }

    /**
     * Callback for the study button; it does nothing until the creator of the item assigns it.
     */
    var goStudy: () -> Unit = {}

    override fun onItemBind(
        itemHolder: DslViewHolder,
        itemPosition: Int,
        adapterItem: DslAdapterItem,
        payloads: List<Any>
    ) {
        super.onItemBind(itemHolder, itemPosition, adapterItem, payloads)

        binding = ItemMyCollectionInterviewCenterBinding.bind(itemHolder.itemView)

        // 选择器为普通模式时显示去学习按钮
        val canSelector = adapterItem.itemDslAdapter?.itemSelectorHelper?.selectorModel == 0

        binding.main.setBackgroundResource(R.drawable.shape_chapter_item_bottom)

        if (canSelector) {
            binding.cardToStudy.visible()
            binding.ivSelector.gone()
        } else {
            binding.cardToStudy.gone()
            binding.ivSelector.visible()
        }

        binding.cardToStudy.setOnClickListener {
            goStudy()
        }

        if (itemIsSelected) {
            binding.ivSelector.setImageResource(R.drawable.icon_check_box_selector)
        } else {
            binding.ivSelector.setImageResource(R.drawable.icon_check_box)
        }

        binding.ivSelector.setOnClickListener {
            // itemIsSelected is changed before updateParentType runs because the parent check
            // reads each child's itemIsSelected, so a group becomes checked when its last
            // unchecked child is tapped.
            itemIsSelected = !itemIsSelected

            updateItemSelector(itemIsSelected, true)

            updateAdapterItem()
            updateParentType(itemIsSelected, itemParentList)




        }


    }

    /**
     * Assigned on each bind; reading it before the first bind throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: ItemMyCollectionInterviewCenterBinding
}
