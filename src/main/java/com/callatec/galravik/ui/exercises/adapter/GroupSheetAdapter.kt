/*
 * Renders answer-sheet cells numbered by their position and styled by whether each question has
 * been answered.
 */
package com.callatec.galravik.ui.exercises.adapter

import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import com.galravik.framework.adapter.BaseBindViewHolder
import com.callatec.galravik.R
import com.callatec.galravik.bean.AnswerSheetBean
import com.callatec.galravik.databinding.ItemGroupSheetBinding
import com.callatec.galravik.utils.BaseSAXAdapter

class GroupSheetAdapter : BaseSAXAdapter<AnswerSheetBean, ItemGroupSheetBinding>() {
    override fun onBindViewHolder(
        holder: BaseBindViewHolder<ItemGroupSheetBinding>,
        position: Int,
        item: AnswerSheetBean?
    ) {
        // The label comes from the adapter position, not the item, so position 0 shows "1".
        holder.binding.tvNumber.text = (position + 1).toString()
        // A null item or isDoit false falls to the unanswered style, so each rebind resets both
        // background and text colour.
        if (item?.isDoit == true) {
            holder.binding.tvNumber.setBackgroundResource(R.drawable.shape_answer_sheet_do_bg)
            holder.binding.tvNumber.setTextColor(Color.WHITE)

        } else {
            holder.binding.tvNumber.setBackgroundResource(R.drawable.shape_answer_sheet_normal_bg)
            holder.binding.tvNumber.setTextColor(context.getColor(R.color.text_1d))
        }
    }

    override fun getViewBinding(
        layoutInflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int
    ): ItemGroupSheetBinding {
        return ItemGroupSheetBinding.inflate(layoutInflater, parent, false)
    }
}
