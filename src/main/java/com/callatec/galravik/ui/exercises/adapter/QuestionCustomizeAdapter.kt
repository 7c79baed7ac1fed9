/*
 * Binds each QuestionCustomizeBean into a row showing its name as the title and its content below.
 */
package com.callatec.galravik.ui.exercises.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import com.galravik.framework.adapter.BaseBindViewHolder
import com.callatec.galravik.databinding.ItemQuestionCustomizeBinding
import com.callatec.galravik.utils.BaseSAXAdapter

class QuestionCustomizeAdapter :
    BaseSAXAdapter<QuestionCustomizeBean, ItemQuestionCustomizeBinding>() {
    override fun onBindViewHolder(
        holder: BaseBindViewHolder<ItemQuestionCustomizeBinding>,
        position: Int,
        item: QuestionCustomizeBean?
    ) {
        // value is never shown, and a null item leaves both texts empty.
        holder.binding.tvStudyPoint.text = item?.content
        holder.binding.tvTitle.text = item?.name
    }

    override fun getViewBinding(
        layoutInflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int
    ): ItemQuestionCustomizeBinding {
       return ItemQuestionCustomizeBinding.inflate(layoutInflater,parent,false)
    }
}
