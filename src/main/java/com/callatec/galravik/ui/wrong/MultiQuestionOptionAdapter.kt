/*
 * Shows one question's answer options as a list of rows, each with the option's name and markdown
 * content. answerList and isShowAnswer are read when each row binds, so set them before the rows
 * are bound. Otherwise the rows must be rebound for changes to show. When answers are shown, rows
 * whose position is in answerList get the "right" background and icon.
 */
package com.callatec.galravik.ui.wrong

import android.view.LayoutInflater
import android.view.ViewGroup
import com.galravik.framework.adapter.BaseBindViewHolder
import com.galravik.framework.ext.gone
import com.galravik.framework.ext.visible
import com.galravik.network.repository.QuestionOptionBean
import com.callatec.galravik.R
import com.callatec.galravik.databinding.ItemMultiQuestionOptionBinding
import com.callatec.galravik.utils.BaseSAXAdapter
import com.callatec.galravik.utils.Utils

class MultiQuestionOptionAdapter: BaseSAXAdapter<QuestionOptionBean, ItemMultiQuestionOptionBinding>() {

    /**
     * Holds row positions, not option ids, because it is compared with the bind position: entry 0
     * marks the first option row.
     */
    val answerList = mutableListOf<Int>()

    var isShowAnswer = false

    override fun onBindViewHolder(
        holder: BaseBindViewHolder<ItemMultiQuestionOptionBinding>,
        position: Int,
        item: QuestionOptionBean?
    ) {
        holder.binding.tvNumber.text = item?.name
        Utils.setMarkdownText(context, holder.binding.tvTitle, item?.content.toString())
        // The normal background and hidden icon are set explicitly in both fallback branches, so a
        // recycled row never keeps a previous row's highlight.
        if (isShowAnswer) {
            if (answerList.contains(position)) {
                holder.binding.main.setBackgroundResource(R.drawable.shape_option_selector_right_bg)
                holder.binding.ivIsRight.visible()
            } else {
                holder.binding.main.setBackgroundResource(R.drawable.shape_option_normal_bg)
                holder.binding.ivIsRight.gone()
            }
        } else {
            holder.binding.main.setBackgroundResource(R.drawable.shape_option_normal_bg)
            holder.binding.ivIsRight.gone()
        }
    }

    override fun getViewBinding(
        layoutInflater: LayoutInflater,
        parent: ViewGroup,
        type: Int
    ): ItemMultiQuestionOptionBinding {
        return ItemMultiQuestionOptionBinding.inflate(layoutInflater, parent, false)
    }

}
