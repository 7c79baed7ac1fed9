/*
 * Shows a list of strings as text rows and highlights the one whose position equals
 * selectorPosition with the selected state and the theme colour. Callers change the selection
 * through setSelectorPosition and then refresh the adapter, because the setter only stores the
 * index.
 */
package com.callatec.galravik.ui.topic.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import com.galravik.framework.adapter.BaseBindViewHolder
import com.callatec.galravik.R
import com.callatec.galravik.databinding.ItemSelectorTopicThreeBinding
import com.callatec.galravik.utils.BaseSAXAdapter

class SelectorTopicThreeAdapter : BaseSAXAdapter<String, ItemSelectorTopicThreeBinding>() {

    /**
     * JvmName renames the generated setter so it does not clash with the explicit
     * setSelectorPosition on the JVM. The default -1 matches no row, so nothing starts
     * highlighted.
     */
    @set:JvmName("selectorPositionValue")
    var selectorPosition = -1

    /** The selection, set as a call. */
    fun setSelectorPosition(position: Int) {
        selectorPosition = position
    }

    override fun onBindViewHolder(
        holder: BaseBindViewHolder<ItemSelectorTopicThreeBinding>,
        position: Int,
        item: String?
    ) {
        holder.binding.apply {
            tvText.text = item
            // Selected state and colour are both reset in the else branch, so a recycled view
            // keeps no earlier highlight.
            if (position == selectorPosition) {
                tvText.isSelected = true
                tvText.setTextColor(context.getColor(R.color.theme_color))
            } else{
                tvText.setTextColor(context.getColor(R.color.text_1d))
                tvText.isSelected = false
            }
        }
    }

    override fun getViewBinding(
        layoutInflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int
    ) = ItemSelectorTopicThreeBinding.inflate(layoutInflater, parent, false)
}
