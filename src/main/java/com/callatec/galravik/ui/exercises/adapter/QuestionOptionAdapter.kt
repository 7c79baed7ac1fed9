/*
 * Renders each answer option of an exercise question as a list row and marks it by selection and
 * correctness. Every bind posts its work to the main dispatcher, so the row is updated on a later
 * main-loop pass rather than inside the bind call. That work sets the option label, renders the
 * markdown content, and routes taps to onItemClick with the bound position. It then picks the
 * background and status icon from isSelector, isRight and isAnswer together with the isShowAnswer
 * and questionType flags. The flags are read at bind time, so a change only affects rows bound
 * after it.
 */
package com.callatec.galravik.ui.exercises.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import com.galravik.framework.adapter.BaseBindViewHolder
import com.galravik.framework.ext.gone
import com.galravik.framework.ext.visible
import com.galravik.network.repository.QuestionOptionBean
import com.callatec.galravik.R
import com.callatec.galravik.databinding.ItemQuestionOptionBinding
import com.callatec.galravik.ui.exercises.TYPE_MULTIPLE_QUESTIONS
import com.callatec.galravik.utils.BaseSAXAdapter
import com.callatec.galravik.utils.Utils

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class QuestionOptionAdapter : BaseSAXAdapter<QuestionOptionBean, ItemQuestionOptionBinding>() {

    val option = arrayListOf("A", "B", "C", "D", "E", "F", "G", "H", "I")
    /**
     * While false, rows show only selected or unselected backgrounds and the status icon stays
     * hidden.
     */
    var isShowAnswer = false
    var isMutable = false

    /**
     * Compared only against TYPE_MULTIPLE_QUESTIONS; any other value, including -1, takes the
     * single-choice styling.
     */
    var questionType = -1

    var mySelectorPosition = -1

    override fun onBindViewHolder(
        holder: BaseBindViewHolder<ItemQuestionOptionBinding>,
        position: Int,
        item: QuestionOptionBean?
    ) {
        CoroutineScope(Dispatchers.Main).launch {

            holder.binding.ivOptionImage.text = item?.name

            // Only re-render the markdown when the bound option changed
            if (holder.binding.tvOption.tag != item?.name) {
                // The tag records which option's markdown the recycled view already holds, so
                // rebinding the same option skips rendering again.
                holder.binding.tvOption.tag = item?.name
                Utils.setMarkdownText(context, holder.binding.tvOption, item?.content.toString())
            }

            holder.binding.tvClick.setOnClickListener {
                onItemClick(holder.binding.tvClick, position)
            }
            // Hidden first because views are recycled; only the branches below show it again.
            holder.binding.ivOptionStatus.gone()
            // For a selected option with answers shown, isRight picks the right or error icon and
            // background.
            if (item != null && item.isSelector) {
                holder.binding.main.setBackgroundResource(R.drawable.shape_option_selector_bg)

                if (isShowAnswer) {
                    if (item.isRight) {
                        holder.binding.ivOptionStatus.visible()
                        holder.binding.ivOptionStatus.setImageResource(R.drawable.icon_option_right)
                        holder.binding.main.setBackgroundResource(R.drawable.shape_option_selector_right_bg)
                    } else {
                        holder.binding.ivOptionStatus.visible()
                        holder.binding.ivOptionStatus.setImageResource(R.drawable.icon_option_error)
                        holder.binding.main.setBackgroundResource(R.drawable.shape_option_selector_error_bg)
                    }
                }
            } else {
                // For an unselected correct answer in answer mode, a multiple-choice row gets the
                // normal-right background, while other types get the selected-right one.
                holder.binding.main.setBackgroundResource(R.drawable.shape_option_normal_bg)
                if (isShowAnswer) {

                    if (questionType == TYPE_MULTIPLE_QUESTIONS) {
                        if (item != null && item.isAnswer) {
                            holder.binding.ivOptionStatus.visible()
                            holder.binding.ivOptionStatus.setImageResource(R.drawable.icon_option_right)
                            holder.binding.main.setBackgroundResource(R.drawable.shape_option_normal_right_bg)
                        }
                    } else {

                        if (item != null && item.isAnswer) {
                            holder.binding.ivOptionStatus.visible()
                            holder.binding.ivOptionStatus.setImageResource(R.drawable.icon_option_right)
                            holder.binding.main.setBackgroundResource(R.drawable.shape_option_selector_right_bg)
                        }
                    }
                }
            }

        }
    }

    override fun getViewBinding(
        layoutInflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int
    ): ItemQuestionOptionBinding {
        // The RecyclerView attaches the row itself, so attachToParent stays false.
        return ItemQuestionOptionBinding.inflate(layoutInflater, parent, false)
    }
}
