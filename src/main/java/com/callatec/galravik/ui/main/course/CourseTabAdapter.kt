package com.callatec.galravik.ui.main.course

import android.view.LayoutInflater
import android.view.ViewGroup
import com.galravik.framework.adapter.BaseBindViewHolder
import com.galravik.network.repository.ChildrenBean
import com.callatec.galravik.R
import com.callatec.galravik.databinding.ItemCourseTabBinding
import com.callatec.galravik.utils.BaseSAXAdapter

class CourseTabAdapter : BaseSAXAdapter<ChildrenBean, ItemCourseTabBinding>() {
    var selectorPosition = 0
    override fun onBindViewHolder(
        holder: BaseBindViewHolder<ItemCourseTabBinding>,
        position: Int,
        item: ChildrenBean?

    ) {
        holder.binding.tvText.text = item?.name
        if(selectorPosition == position){
            holder.binding.tvText.setTextColor(context.getColor(R.color.theme_color))
        }else{
            holder.binding.tvText.setTextColor(context.getColor(R.color.text_4e))
        }
    }

    override fun getViewBinding(
        layoutInflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int
    ): ItemCourseTabBinding {
        return ItemCourseTabBinding.inflate(LayoutInflater.from(context),parent,false)
    }

}
