package com.callatec.galravik.ui.wrong

import android.graphics.Color
import com.angcyo.dsladapter.DslAdapterItem
import com.angcyo.dsladapter.DslViewHolder
import com.galravik.framework.ext.gone
import com.galravik.framework.ext.visible
import com.galravik.network.repository.HomeChapterListBeanItem
import com.callatec.galravik.R
import com.callatec.galravik.databinding.ItemChapterThreeBinding

/**
 * Leaf row of the wrong-question and collection trees: one question type of a chapter with its
 * count and a "go study" button; in selecting mode its checkbox replaces the button.
 */
class WrongQuestionItem(
    var item: HomeChapterListBeanItem? = null,
) : DslAdapterItem() {

    lateinit var binding: ItemChapterThreeBinding

    private var goStudy: (() -> Unit)? = null

    init {
        itemLayoutId = R.layout.item_chapter_three
    }

    fun setGoStudy(action: () -> Unit) {
        goStudy = action
    }

    override fun onItemBind(
        itemHolder: DslViewHolder,
        itemPosition: Int,
        adapterItem: DslAdapterItem,
        payloads: List<Any>,
    ) {
        super.onItemBind(itemHolder, itemPosition, adapterItem, payloads)
        binding = ItemChapterThreeBinding.bind(itemHolder.itemView)

        (item as HomeChapterListBeanItem).run {
            binding.tvName.text = name
            binding.tvNumber.text = if (isError) "${errorQuestionsCount}道" else "共${storageQuestionsCount}道"
            binding.tvLastDo.gone()
            binding.ivExpand.gone()
            if (isLast) {
                binding.main.setBackgroundResource(R.drawable.shape_chapter_item_bottom)
            } else {
                binding.main.setBackgroundColor(Color.WHITE)
            }

            val isNormalModel = adapterItem.itemDslAdapter?.itemSelectorHelper?.selectorModel == 0
            if (isNormalModel) {
                binding.ivSelector.gone()
                binding.cardToStudy.visible()
            } else {
                binding.ivSelector.visible()
                binding.cardToStudy.gone()
            }
            binding.ivSelector.setImageResource(
                if (isSelector) R.drawable.icon_check_box_selector else R.drawable.icon_check_box
            )
            binding.cardToStudy.setOnClickListener { goStudy?.invoke() }
            binding.ivSelector.setOnClickListener {
                isSelector = !isSelector
                updateItemSelector(isSelector)
                updateParentType(isSelector, itemParentList)
                updateAdapterItem()
            }
        }
    }
}
