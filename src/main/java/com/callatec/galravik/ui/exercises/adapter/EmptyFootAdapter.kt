/*
 * Supplies one footer cell that adds a bottom margin of height pixels below the list, optionally
 * painted with a drawable background instead of staying transparent.
 */
package com.callatec.galravik.ui.exercises.adapter

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import com.chad.library.adapter4.BaseSingleItemAdapter
import com.galravik.framework.adapter.BaseBindViewHolder
import com.callatec.galravik.R
import com.callatec.galravik.databinding.FootViewEmptyBinding

class EmptyFootAdapter(
    val height: Int,
    val isShowBottom: Boolean = false
) : BaseSingleItemAdapter<String, BaseBindViewHolder<FootViewEmptyBinding>>() {

    override fun onBindViewHolder(
        holder: BaseBindViewHolder<FootViewEmptyBinding>,
        item: String?
    ) {
        // Sets the margin, not the view height, so the spacing appears outside the footer's own
        // layout.
        holder.binding.root.layoutParams = (holder.binding.root.layoutParams as ViewGroup.MarginLayoutParams).apply {
                bottomMargin = height
            }
        // Without isShowBottom the footer is transparent, so only the empty space shows.
        if (isShowBottom) {
            holder.binding.footEmpty.setBackgroundResource(R.drawable.shape_group_item_bottom_bg)
        } else {
            holder.binding.footEmpty.setBackgroundColor(Color.TRANSPARENT)
        }
    }

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): BaseBindViewHolder<FootViewEmptyBinding> {
        val vb = FootViewEmptyBinding.inflate(LayoutInflater.from(context), parent, false)
        return BaseBindViewHolder(vb)
    }


}
