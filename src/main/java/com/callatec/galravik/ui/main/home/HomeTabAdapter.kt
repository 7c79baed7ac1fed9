/*
 * Shows a row of text tabs, each bound from a plain string. The tab whose index equals
 * selecotrPosition gets the active style: a visible icon, the text_45 colour and 16sp bold text.
 * Every other tab gets a hidden icon, the text_99 colour and 14sp regular text.
 */
package com.callatec.galravik.ui.main.home

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.galravik.framework.adapter.BaseBindViewHolder
import com.callatec.galravik.R
import com.callatec.galravik.databinding.ItemHomeTabBinding
import com.callatec.galravik.utils.BaseSAXAdapter

class HomeTabAdapter : BaseSAXAdapter<String, ItemHomeTabBinding>() {

    /**
     * Index of the active tab. It is a plain field with no setter logic, so changing it restyles
     * nothing until the affected rows are bound again.
     */
    var selecotrPosition = 0

    override fun onBindViewHolder(
        holder: BaseBindViewHolder<ItemHomeTabBinding>,
        position: Int,
        item: String?
    ) {
        holder.binding.tvTabText.text = item
        // Both branches set the icon, colour, size and typeface, so a recycled row never keeps the
        // look of the tab it showed before.
        if (selecotrPosition == position) {
            holder.binding.ivTabIcon.visibility = View.VISIBLE
            holder.binding.tvTabText.setTextColor(
                holder.binding.tvTabText.context.getColor(
                    R.color.text_45
                )
            )
            holder.binding.tvTabText.textSize = 16f
            holder.binding.tvTabText.typeface = Typeface.DEFAULT_BOLD
        } else {
            // INVISIBLE rather than GONE keeps the icon's space, so a tab's layout does not change
            // when selection moves to or away from it.
            holder.binding.ivTabIcon.visibility = View.INVISIBLE
            holder.binding.tvTabText.setTextColor(
                holder.binding.tvTabText.context.getColor(
                    R.color.text_99
                )
            )
            holder.binding.tvTabText.textSize = 14f
            holder.binding.tvTabText.typeface = Typeface.DEFAULT
        }
    }

    override fun getViewBinding(
        layoutInflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int
    ): ItemHomeTabBinding {
        return ItemHomeTabBinding.inflate(layoutInflater, parent, false)
    }

}
