package com.callatec.galravik.ui.main.course

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.updateLayoutParams
import com.galravik.framework.adapter.BaseBindViewHolder
import com.galravik.framework.ext.dp2px
import com.galravik.framework.ext.gone
import com.galravik.framework.ext.visible
import com.galravik.network.repository.ChildrenBean
import com.callatec.galravik.R
import com.callatec.galravik.databinding.ItemCourseTopTabBinding
import com.callatec.galravik.utils.BaseSAXAdapter

class CourseTopAdapter : BaseSAXAdapter<ChildrenBean, ItemCourseTopTabBinding>() {
    var selectorPosition = 0
    override fun onBindViewHolder(
        holder: BaseBindViewHolder<ItemCourseTopTabBinding>,
        position: Int,
        item: ChildrenBean?
    ) {
        if(selectorPosition == position){
            holder.binding.ivTabIcon.visibility = View.VISIBLE
            holder.binding.tvTabText.setTextColor(context.getColor(R.color.text_1d))
            holder.binding.tvTabText.textSize = 18F
            holder.binding.tvTabText.typeface = Typeface.DEFAULT_BOLD
        }else {
            holder.binding.ivTabIcon.visibility = View.INVISIBLE
            holder.binding.tvTabText.setTextColor(context.getColor(R.color.text_4e))
            holder.binding.tvTabText.textSize = 16F
            holder.binding.tvTabText.typeface = Typeface.DEFAULT
        }
        holder.binding.tvTabText.text = item?.name
        holder.binding.ivTabIcon.setImageResource(R.drawable.icon_home_tab_bottom1)
        when(position){
            0->{
                holder.binding.lottie.visible()
                holder.binding.lottie.setAnimation(R.raw.lottie_course_top_hot1)
            }
            1->{
                holder.binding.lottie.visible()
                holder.binding.lottie.setAnimation(R.raw.lottie_course_top_hot2)
            }
            // the third tab keeps the lottie as it is
            2->{}
            else->holder.binding.lottie.gone()
        }
        holder.binding.lottie.speed = 1F
        holder.binding.lottie.repeatCount = -1
        holder.binding.lottie.playAnimation()
        if(position == itemCount-1){
            holder.binding.tvTabText.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                marginEnd=16F.dp2px()
            }
        }else{
            holder.binding.tvTabText.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                marginEnd=5F.dp2px()
            }
        }

    }

    override fun getViewBinding(
        layoutInflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int
    ): ItemCourseTopTabBinding {
        return ItemCourseTopTabBinding.inflate(layoutInflater,parent,false)
    }
}
