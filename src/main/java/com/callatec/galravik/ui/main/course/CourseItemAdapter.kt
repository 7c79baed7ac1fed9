/*
 * Binds each course row: title, price, a struck-through original price, a buyer count, a preview
 * badge and up to three highlight tags. Pricing depends on isFree and isBuy. When isFree is 1, a
 * bought course shows only the bought marker, and an unbought one shows the current and old
 * prices. Any other isFree value, or a null item, hides the marker, the unit and the old price,
 * and replaces the price text with a fixed free label.
 */
package com.callatec.galravik.ui.main.course

import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.galravik.framework.adapter.BaseBindViewHolder
import com.galravik.framework.ext.gone
import com.galravik.framework.ext.invisible
import com.galravik.framework.ext.visible
import com.galravik.network.repository.UserCourseAndCourseDto
import com.callatec.galravik.databinding.ItemCourseSecondBinding
import com.callatec.galravik.utils.BaseSAXAdapter

class CourseItemAdapter : BaseSAXAdapter<UserCourseAndCourseDto, ItemCourseSecondBinding>() {


    override fun onBindViewHolder(
        holder: BaseBindViewHolder<ItemCourseSecondBinding>,
        position: Int,
        item: UserCourseAndCourseDto?
    ) {
        holder.binding.tvTitle.text = item?.name
        holder.binding.tvPrice.textSize = 18f
        holder.binding.tvPrice.text = "${item?.price}"
        holder.binding.tvXiaoLiang.text = "${item?.fakeSales}人已购买"
        holder.binding.tvPriceOld.text = " ￥${item?.underlinePrice} "
        // The strike-through flag is OR-ed into the existing paint flags, so any other flags
        // already on the view stay set.
        holder.binding.tvPriceOld.paintFlags = holder.binding.tvPriceOld.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        if (item?.isTrysee == 1) {
            holder.binding.tvIsPreview.visible()
        } else {
            holder.binding.tvIsPreview.gone()
        }

        if (item?.isFree == 1) { // 不是免费
            if (item?.isBuy == 1) { //购买了
                holder.binding.ivIsBuy.visible()
                // The unit and the price become INVISIBLE rather than GONE, so they keep their
                // space in the row, while the old price is removed from the layout.
                holder.binding.tvDanwei.invisible()
                holder.binding.tvPrice.invisible()
                holder.binding.tvPriceOld.gone()
            } else { //  没有购买
                holder.binding.ivIsBuy.gone()
                holder.binding.tvDanwei.visible()
                holder.binding.tvPrice.visible()
                holder.binding.tvPriceOld.visible()
            }
        } else {// 是免费
            holder.binding.ivIsBuy.gone()
            holder.binding.tvDanwei.gone()
            holder.binding.tvPriceOld.gone()
            holder.binding.tvPrice.visible()
            // This overwrites the price text set earlier, so free rows never show the numeric
            // price.
            holder.binding.tvPrice.text = "免费"
        }
        // highlight is a comma-separated string. For example, "A,B,C,D" splits into four parts:
        // the first three fill the tags and D is dropped. A null highlight gives an empty list,
        // which hides all three tags.
        val list: List<String> = item?.highlight?.split(",") ?: emptyList()
        if (list.size >= 3) {
            holder.binding.tvTag1.text = list[0]
            holder.binding.tvTag2.text = list[1]
            holder.binding.tvTag3.text = list[2]
            holder.binding.tvTag1.visibility = View.VISIBLE
            holder.binding.tvTag2.visibility = View.VISIBLE
            holder.binding.tvTag3.visibility = View.VISIBLE
        } else if (list.size == 2) {
            holder.binding.tvTag1.text = list[0]
            holder.binding.tvTag2.text = list[1]
            holder.binding.tvTag1.visibility = View.VISIBLE
            holder.binding.tvTag2.visibility = View.VISIBLE
            holder.binding.tvTag3.visibility = View.GONE
        } else if (list.size == 1) {
            holder.binding.tvTag1.text = list[0]
            holder.binding.tvTag1.visibility = View.VISIBLE
            holder.binding.tvTag2.visibility = View.GONE
            holder.binding.tvTag3.visibility = View.GONE
        } else {
            holder.binding.tvTag1.visibility = View.GONE
            holder.binding.tvTag2.visibility = View.GONE
            holder.binding.tvTag3.visibility = View.GONE
        }
    }


    override fun getViewBinding(
        layoutInflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int
    ): ItemCourseSecondBinding {
        return ItemCourseSecondBinding.inflate(layoutInflater, parent, false)
    }
}
