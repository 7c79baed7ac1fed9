/*
 * Binds settings rows so that consecutive items look like one rounded card. Each row gets an icon,
 * a title and an optional right-hand text. Its background and top margin then depend on where it
 * sits in items: a lone row, the first row, the last row or one in between.
 */
package com.callatec.galravik.ui.user.adapter

import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import com.galravik.framework.adapter.BaseBindViewHolder
import com.galravik.framework.utils.DisplayUtil
import com.callatec.galravik.R
import com.callatec.galravik.bean.SettingItemBean
import com.callatec.galravik.databinding.ItemSettingBinding
import com.callatec.galravik.utils.BaseSAXAdapter

/**
 * mTopMargin is in dp and applies only to the first row of a list with more than one item.
 */
class SettingAdapter(
    mList: MutableList<SettingItemBean> = mutableListOf(),
    val mTopMargin: Int = 15
) :
    BaseSAXAdapter<SettingItemBean, ItemSettingBinding>(mList) {

    override fun onBindViewHolder(
        holder: BaseBindViewHolder<ItemSettingBinding>,
        position: Int,
        item: SettingItemBean?
    ) {
        item?.let {
            holder.binding.ivIcon.setImageResource(it.icon)
            holder.binding.tvTitle.text = it.title
            if (it.isRightText) {
                holder.binding.tvRight.text = it.rightText
            } else {
                // Cleared explicitly because a reused row could still show the previous item's
                // right text.
                holder.binding.tvRight.text = ""
            }
        }
        when {
            // Checked before position 0, so a single row gets the ripple background and a fixed
            // 15dp margin instead of the top shape. With three items, row 0 gets the top shape,
            // row 1 white and row 2 the bottom shape.
            items.size == 1 -> {
                holder.binding.root.layoutParams =
                    (holder.binding.root.layoutParams as ViewGroup.MarginLayoutParams).apply {
                        this.topMargin = DisplayUtil.dpToPx(15)
                    }
                holder.binding.root.setBackgroundResource(R.drawable.ripple_setting_item_bg)
            }
            position == 0 -> {
                holder.binding.root.setBackgroundResource(R.drawable.shape_group_item_top_bg)
                holder.binding.root.layoutParams =
                    (holder.binding.root.layoutParams as ViewGroup.MarginLayoutParams).apply {
                        this.topMargin = DisplayUtil.dpToPx(mTopMargin)
                    }
            }

            position == items.size - 1 -> {
                holder.binding.root.setBackgroundResource(R.drawable.shape_group_item_bottom_bg)
            }
            else -> {
                holder.binding.root.setBackgroundColor(Color.WHITE)
            }
        }
    }

    override fun getViewBinding(
        layoutInflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int
    ) = ItemSettingBinding.inflate(layoutInflater, parent, false)
}
