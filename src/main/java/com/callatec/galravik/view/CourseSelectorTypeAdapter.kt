/*
 * Shows each ChildrenBean as a title row and highlights only the row whose index equals
 * selectorPosition. That row gets white, enabled text, and every other row gets text_1d, disabled
 * text. Row bindings come from getViewBinding, and onBindViewHolder fills them with the colour,
 * state and name.
 */
package com.callatec.galravik.view

import android.view.LayoutInflater
import android.view.ViewGroup
import com.galravik.framework.adapter.BaseBindViewHolder
import com.galravik.network.repository.ChildrenBean
import com.callatec.galravik.R
import com.callatec.galravik.databinding.ItemCourseSelectorTypePopupBinding
import com.callatec.galravik.utils.BaseSAXAdapter

class CourseSelectorTypeAdapter :
    BaseSAXAdapter<ChildrenBean, ItemCourseSelectorTypePopupBinding>() {

    /**
     * Index of the highlighted row, 0 by default so the first row is highlighted. It is a plain
     * field, so changing it redraws nothing by itself.
     */
    var selectorPosition = 0

    override fun onBindViewHolder(
        holder: BaseBindViewHolder<ItemCourseSelectorTypePopupBinding>,
        position: Int,
        item: ChildrenBean?
    ) {
        // Both branches set colour and enabled state, so a reused row never keeps the look of a
        // row it showed before.
        when(selectorPosition == position){
            true->{
                holder.binding.tvTitle.setTextColor(context.getColor(R.color.white))
                holder.binding.tvTitle.isEnabled = true
            }
            else->{
                holder.binding.tvTitle.setTextColor(context.getColor(R.color.text_1d))
                holder.binding.tvTitle.isEnabled = false
            }
        }
        // A null item sets null text, which leaves the title blank.
        holder.binding.tvTitle.text = item?.name
    }

    override fun getViewBinding(
        layoutInflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int
    ): ItemCourseSelectorTypePopupBinding {

        return ItemCourseSelectorTypePopupBinding.inflate(layoutInflater, parent, false)
    }
}
