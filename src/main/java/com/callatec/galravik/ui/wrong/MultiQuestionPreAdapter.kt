/*
 * Lists wrong-answer questions as cards, each with a type badge, a markdown title, a nested option
 * list, a remove button and a favorite toggle. Each bind builds a new MultiQuestionOptionAdapter
 * and gives it the correct positions parsed from the answer string and the current isShowAnswer.
 * In selection mode a checkbox replaces the remove and favorite buttons. Taps on the card or its
 * options then toggle the card's position in selectorList. Clicks are reported through onItemClick
 * and onItemChildClick.
 */
package com.callatec.galravik.ui.wrong

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.galravik.framework.adapter.BaseBindViewHolder
import com.galravik.framework.ext.color
import com.galravik.framework.ext.gone
import com.galravik.framework.ext.invisible
import com.galravik.framework.ext.noItemAnim
import com.galravik.framework.ext.visible
import com.galravik.network.repository.WrongQuestionBeanItem
import com.callatec.galravik.R
import com.callatec.galravik.databinding.ItemMultiQuestionBinding
import com.callatec.galravik.ui.exercises.TYPE_MATERIAL_ANALYSIS_QUESTIONS
import com.callatec.galravik.ui.exercises.TYPE_MULTIPLE_QUESTIONS
import com.callatec.galravik.ui.exercises.TYPE_SHORT_ANSWER_QUESTIONS
import com.callatec.galravik.ui.exercises.TYPE_SINGLE_QUESTIONS
import com.callatec.galravik.ui.exercises.TYPE_TRUE_OR_FALSE_ANSWER_QUESTIONS
import com.callatec.galravik.utils.BaseSAXAdapter
import com.callatec.galravik.utils.Utils

class MultiQuestionPreAdapter: BaseSAXAdapter<WrongQuestionBeanItem, ItemMultiQuestionBinding>() {

    /**
     * Copied into each nested option adapter at bind time, so changing it only takes effect after
     * the cards are rebound.
     */
    var isShowAnswer = false

    /**
     * Read both while binding and inside the click listeners, so a mode change shows only after a
     * rebind but affects clicks at once.
     */
    var selectorMode = false

    /**
     * Adapter positions of selected cards; the toggles add a position only when it is absent, so
     * they never create duplicates.
     */
    val selectorList = mutableListOf<Int>()

    override fun onBindViewHolder(
        holder: BaseBindViewHolder<ItemMultiQuestionBinding>,
        position: Int,
        item: WrongQuestionBeanItem?
    ) {
        // Only isStorage 1 shows the cancel-favorite icon and label; any other value, or a null
        // item, shows the favorite state.
        if (item?.isStorage == 1) {
            holder.binding.ivCollection.setImageResource(R.drawable.icon_question_cancel_collection)
            holder.binding.tvCollection.text = "取消收藏"
        } else {
            holder.binding.ivCollection.setImageResource(R.drawable.icon_question_collection)
            holder.binding.tvCollection.text = "收藏"
        }
        // Single and multiple choice share the first color style, true/false uses the second, and
        // short answer and material analysis use the third. An unknown or null type falls back to
        // the single-choice badge.
        when(item?.questionType) {
            TYPE_SINGLE_QUESTIONS -> {
                holder.binding.tvQuestionType.text = "单选题"
                holder.binding.tvQuestionType.setTextColor(color(context, R.color.color_question_type_text1))
                holder.binding.tvQuestionType.setBackgroundResource(R.drawable.shape_question_type_top_bg1)
            }
            TYPE_MULTIPLE_QUESTIONS -> {
                holder.binding.tvQuestionType.text = "多选题"
                holder.binding.tvQuestionType.setTextColor(color(context, R.color.color_question_type_text1))
                holder.binding.tvQuestionType.setBackgroundResource(R.drawable.shape_question_type_top_bg1)
            }
            TYPE_TRUE_OR_FALSE_ANSWER_QUESTIONS -> {
                holder.binding.tvQuestionType.text = "判断题"
                holder.binding.tvQuestionType.setTextColor(color(context, R.color.color_question_type_text2))
                holder.binding.tvQuestionType.setBackgroundResource(R.drawable.shape_question_type_top_bg2)
            }
            TYPE_SHORT_ANSWER_QUESTIONS -> {
                holder.binding.tvQuestionType.text = "简答题"
                holder.binding.tvQuestionType.setTextColor(color(context, R.color.color_question_type_text3))
                holder.binding.tvQuestionType.setBackgroundResource(R.drawable.shape_question_type_top_bg3)
            }
            TYPE_MATERIAL_ANALYSIS_QUESTIONS -> {
                holder.binding.tvQuestionType.text = "材料分析题"
                holder.binding.tvQuestionType.setTextColor(color(context, R.color.color_question_type_text3))
                holder.binding.tvQuestionType.setBackgroundResource(R.drawable.shape_question_type_top_bg3)
            }
            else -> {
                holder.binding.tvQuestionType.text = "单选题"
                holder.binding.tvQuestionType.setTextColor(color(context, R.color.color_question_type_text1))
                holder.binding.tvQuestionType.setBackgroundResource(R.drawable.shape_question_type_top_bg1)
            }
        }
        Utils.setMarkdownText(context, holder.binding.tvQuestionTitle, item?.appQuestionRespVO?.content.toString())

        // The hidden buttons use invisible rather than gone, so they keep their space and the card
        // does not change size when the mode switches.
        if (selectorMode) {
            holder.binding.ivCheck.visible()
            holder.binding.llRemove.invisible()
            holder.binding.llCollection.invisible()
            if (selectorList.contains(position)) {
                holder.binding.ivCheck.setImageResource(R.drawable.icon_check_box_selector)
            } else {
                holder.binding.ivCheck.setImageResource(R.drawable.icon_check_box)
            }
        } else {
            holder.binding.ivCheck.gone()
            holder.binding.llRemove.visible()
            holder.binding.llCollection.visible()
        }

        // A new adapter on every bind, so answer positions and flags from a recycled card never
        // carry over.
        val questionOptionAdapter = MultiQuestionOptionAdapter()

        // The answer string lists correct option positions separated by commas: "0,2" marks the
        // first and third rows. Empty pieces, such as the tail of "1,", are skipped.
        val answer = item?.appQuestionRespVO?.answer
        if (answer != null) {
            for (index in answer.split(",")) {
                if (index.isNotEmpty()) {
                    questionOptionAdapter.answerList.add(index.toInt())
                }
            }
        }

        // In selection mode the checkbox image is updated directly, without a rebind. The click
        // goes to onItemClick in either mode.
        holder.binding.root.setOnClickListener {
            if (selectorMode) {
                if (selectorList.contains(position)) {
                    selectorList.remove(position)
                    holder.binding.ivCheck.setImageResource(R.drawable.icon_check_box)
                } else {
                    selectorList.add(position)
                    holder.binding.ivCheck.setImageResource(R.drawable.icon_check_box_selector)
                }
            }
            onItemClick(holder.binding.root, position)
        }


        // A tap on an option row acts like a tap on the card, so selection still works when the
        // nested list takes the touch. The nested RecyclerView is passed as the view, so a
        // listener can tell the two sources apart.
        questionOptionAdapter.setOnItemClickListener { _, _, _ ->
            if (selectorMode) {
                if (selectorList.contains(position)) {
                    selectorList.remove(position)
                    holder.binding.ivCheck.setImageResource(R.drawable.icon_check_box)
                } else {
                    selectorList.add(position)
                    holder.binding.ivCheck.setImageResource(R.drawable.icon_check_box_selector)
                }
            }
            onItemClick(holder.binding.recyclerViewAnswer, position)
        }
        // The flag and data are set before the adapter is attached below, so the nested rows bind
        // with the current state.
        questionOptionAdapter.isShowAnswer = isShowAnswer
        questionOptionAdapter.setData(item?.appQuestionRespVO?.questionOptions ?: mutableListOf())
        holder.binding.recyclerViewAnswer.layoutManager = LinearLayoutManager(context)
        holder.binding.recyclerViewAnswer.adapter = questionOptionAdapter
        holder.binding.recyclerViewAnswer.noItemAnim()

        holder.binding.llRemove.setOnClickListener {
            onItemChildClick(holder.binding.llRemove, position)
        }

        // Flips isStorage on the item itself and updates the icon and label in place before
        // calling onItemChildClick, so the listener sees the new value.
        holder.binding.llCollection.setOnClickListener {
            if (item?.isStorage == 0) {
                item.isStorage = 1
                holder.binding.ivCollection.setImageResource(R.drawable.icon_question_cancel_collection)
                holder.binding.tvCollection.text = "取消收藏"
            } else {
                item?.isStorage = 0
                holder.binding.ivCollection.setImageResource(R.drawable.icon_question_collection)
                holder.binding.tvCollection.text = "收藏"
            }
            onItemChildClick(holder.binding.llCollection, position)
        }
    }

    override fun getViewBinding(
        layoutInflater: LayoutInflater,
        parent: ViewGroup,
        type: Int
    ): ItemMultiQuestionBinding {
        return ItemMultiQuestionBinding.inflate(layoutInflater, parent, false)
    }

}
