/*
 * Binds the top-level group head of the same chapter tree, using the same count, name and
 * checkbox-or-arrow logic as WrongChapterItem. It uses its own icons, and it swaps background
 * drawables on expansion. Its checkbox click pushes the new state to all descendants but runs no
 * parent update.
 */
package com.callatec.galravik.ui.wrong

import com.angcyo.dsladapter.DslAdapterItem
import com.angcyo.dsladapter.DslViewHolder
import com.galravik.framework.ext.gone
import com.galravik.framework.ext.visible
import com.galravik.network.repository.HomeChapterListBeanItem
import com.callatec.galravik.R
import com.callatec.galravik.databinding.ItemChapterTopBinding

class WrongChapterTypeItem(
    var item: HomeChapterListBeanItem? = null,
) : DslAdapterItem() {
    /**
     * Rebound from itemView on each onItemBind; unavailable before the first bind.
     */
    lateinit var binding: ItemChapterTopBinding

    init {
        itemLayoutId = R.layout.item_chapter_top
        // Marks this item as a group head for the adapter's grouping logic.
        itemIsGroupHead = true
        itemClick = {
            closeOrOpenExtend(this@WrongChapterTypeItem)
        }
    }

    override fun onItemBind(
        itemHolder: DslViewHolder,
        itemPosition: Int,
        adapterItem: DslAdapterItem,
        payloads: List<Any>,
    ) {
        super.onItemBind(itemHolder, itemPosition, adapterItem, payloads)
        binding = ItemChapterTopBinding.bind(itemHolder.itemView)

        (item as HomeChapterListBeanItem).run {
            if (isError) {
                binding.tvNumber.text = "${errorQuestionsCount}道"
            } else {
                binding.tvNumber.text = "${storageQuestionsCount}道"
            }
            binding.tvName.text = this.name
            // Expansion changes both the arrow icon and the background drawable, unlike chapter
            // rows, whose background depends on isLast.
            if (itemGroupExtend) {
                binding.ivExpand.setImageResource(R.drawable.icon_chapter_top_close)
                binding.main.setBackgroundResource(R.drawable.shape_chapter_item12_top)
            } else {
                binding.ivExpand.setImageResource(R.drawable.icon_chapter_top_open)
                binding.main.setBackgroundResource(R.drawable.shape_chapter_radus_12_bg)
            }
            // Selector model 0 means the adapter is not in selecting mode
            val isNormalModel = adapterItem.itemDslAdapter?.run {
                itemSelectorHelper?.selectorModel == 0
            } == true
            // A missing adapter or selector helper makes isNormalModel false, so the checkbox
            // shows.
            if (isNormalModel) {
                binding.ivSelector.gone()
                binding.ivExpand.visible()
            } else {
                binding.ivSelector.visible()
                binding.ivExpand.gone()
            }
            if (isSelector) {
                binding.ivSelector.setImageResource(R.drawable.icon_check_box_selector)
            } else {
                binding.ivSelector.setImageResource(R.drawable.icon_check_box)
            }
            // Descendants get the new flag before this head refreshes; no ancestor update follows.
            binding.ivSelector.setOnClickListener {
                isSelector = !isSelector
                updateChildrenType(itemSubList, isSelector)
                updateAdapterItem()
                updateItemSelector(isSelector)
            }
        }
    }
}
