/*
 * Lists question bank classifications by name with single-choice highlighting: the row at
 * selectorPosition gets the selected state, the theme colour and a visible selector icon. Entries
 * whose enabled flag is "f" are drawn greyed and unselected even when their position is the stored
 * selection. setSelectorPosition only stores the index, so the caller must refresh rows to show a
 * change.
 */
package com.callatec.galravik.ui.topic.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.galravik.framework.adapter.BaseBindViewHolder
import com.galravik.network.repository.QuestionBankClassificationItem
import com.callatec.galravik.R
import com.callatec.galravik.databinding.ItemSelectorTopicTwoBinding
import com.callatec.galravik.utils.BaseSAXAdapter

class SelectorTopicTwoAdapter : BaseSAXAdapter<QuestionBankClassificationItem, ItemSelectorTopicTwoBinding>() {

    /**
     * The renamed JVM setter avoids a signature clash with setSelectorPosition. The default -1
     * leaves every row unselected.
     */
    @set:JvmName("selectorPositionValue")
    var selectorPosition = -1

    /** The selection, set as a call. */
    fun setSelectorPosition(position: Int) {
        selectorPosition = position
    }

    override fun onBindViewHolder(
        holder: BaseBindViewHolder<ItemSelectorTopicTwoBinding>,
        position: Int,
        item: QuestionBankClassificationItem?
    ) {
        holder.binding.apply {
            tvText.text = item?.name
            // "f" marks a disabled entry
            if (item?.enabled=="f"){
                main.isSelected = false
                tvText.setTextColor(context.getColor(R.color.text_86))
                // INVISIBLE instead of GONE keeps the icon's space, so every row has the same
                // layout.
                ivSelector.visibility = View.INVISIBLE
            } else {
                // With selectorPosition 2, only an enabled item at index 2 shows the icon, and
                // every other enabled row is reset to the plain colour.
                if (selectorPosition == position) {
                    main.isSelected = true
                    tvText.setTextColor(context.getColor(R.color.theme_color))
                    ivSelector.visibility = View.VISIBLE
                } else {
                    main.isSelected = false
                    tvText.setTextColor(context.getColor(R.color.text_33))
                    ivSelector.visibility = View.INVISIBLE
                }
            }
        }
    }

    override fun getViewBinding(
        layoutInflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int
    ) = ItemSelectorTopicTwoBinding.inflate(layoutInflater, parent, false)
}
