/*
 * Binds one chapter row of the collapsible wrong-question tree. The row shows the error count or
 * the stored count, depending on the bean's isError, along with the name. Next to those it shows
 * either an expand arrow or a checkbox, depending on the adapter's selector model. Tapping the row
 * toggles expansion through closeOrOpenExtend. Tapping the checkbox flips the bean's isSelector,
 * pushes it down with updateChildrenType, then recomputes ancestors with updateParentType.
 */
package com.callatec.galravik.ui.wrong

import android.graphics.Color
import com.angcyo.dsladapter.DslAdapterItem
import com.angcyo.dsladapter.DslViewHolder
import com.galravik.framework.ext.gone
import com.galravik.framework.ext.visible
import com.galravik.network.repository.HomeChapterListBeanItem
import com.callatec.galravik.R
import com.callatec.galravik.databinding.ItemChapterTwoBinding

class WrongChapterItem(
    var item: HomeChapterListBeanItem? = null,
) : DslAdapterItem() {

    /**
     * Re-created from itemView on every bind, so it refers to the view most recently bound;
     * reading it before the first onItemBind throws.
     */
    lateinit var binding: ItemChapterTwoBinding

    init {
        itemLayoutId = R.layout.item_chapter_two
        // Collapsing this row also collapses any expanded descendants, so reopening shows them
        // closed.
        itemClick = {
            closeOrOpenExtend(this@WrongChapterItem)
        }
    }

    override fun onItemBind(
        itemHolder: DslViewHolder,
        itemPosition: Int,
        adapterItem: DslAdapterItem,
        payloads: List<Any>,
    ) {
        super.onItemBind(itemHolder, itemPosition, adapterItem, payloads)
        binding = ItemChapterTwoBinding.bind(itemHolder.itemView)

        (item as HomeChapterListBeanItem).run {
            if (isError) {
                binding.tvNumber.text = "${errorQuestionsCount}道"
            } else {
                binding.tvNumber.text = "${storageQuestionsCount}道"
            }
            binding.tvName.text = this.name
            // Both branches set white, so only the arrow icon follows expansion here; the children
            // block below may still replace the background.
            if (itemGroupExtend) {
                binding.ivExpand.setImageResource(R.drawable.icon_chapter_top2_close)
                binding.main.setBackgroundColor(Color.WHITE)
            } else {
                binding.ivExpand.setImageResource(R.drawable.icon_chapter_top2_open)
                binding.main.setBackgroundColor(Color.WHITE)
            }

            // Selector model 0 means the adapter is not in selecting mode
            val isNormalModel = adapterItem.itemDslAdapter?.run {
                itemSelectorHelper?.selectorModel == 0
            } == true
            // If itemDslAdapter or itemSelectorHelper is null, the comparison yields false, so
            // isNormalModel is false and the checkbox is shown instead of the arrow.
            if (!isNormalModel) {
                binding.ivSelector.visible()
                binding.ivExpand.gone()
            } else {
                binding.ivExpand.visible()
                binding.ivSelector.gone()
            }
            if (isSelector) {
                binding.ivSelector.setImageResource(R.drawable.icon_check_box_selector)
            } else {
                binding.ivSelector.setImageResource(R.drawable.icon_check_box)
            }
            // The listener is reassigned on every bind, so it always acts on the currently bound
            // bean.
            binding.ivSelector.setOnClickListener {
                isSelector = !isSelector
                updateItemSelector(isSelector)
                updateChildrenType(itemSubList, isSelector)
                // Ancestors are recomputed after this bean is flipped, because
                // isAllChildSelectType reads this bean's flag through each parent's children.
                updateParentType(isSelector, itemParentList)
                updateAdapterItem()
            }

            // Only beans with a non-null children list reach this block; a collapsed last row gets
            // the bottom-shape drawable, and an expanded one stays white.
            children?.let {
                if (isLast) {
                    if (itemGroupExtend) {
                        binding.main.setBackgroundColor(Color.WHITE)
                    } else {
                        binding.main.setBackgroundResource(R.drawable.shape_chapter_item_bottom)
                    }
                } else {
                    binding.main.setBackgroundColor(Color.WHITE)
                }
            }
        }
    }
}
