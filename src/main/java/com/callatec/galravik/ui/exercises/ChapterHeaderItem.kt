/*
 * Binds a chapter summary header row in a DslAdapter list. On each bind it fills the collection,
 * wrong-question, answered and total counts and the right ratio from the bean. It also makes the
 * wrong-question and collection sections open their own home screens.
 */
package com.callatec.galravik.ui.exercises

import android.view.View

import com.angcyo.dsladapter.DslAdapterItem
import com.angcyo.dsladapter.DslViewHolder
import com.galravik.network.repository.QuestionBankChapterDetailBean
import com.callatec.galravik.R
import com.callatec.galravik.databinding.HeardChapterBinding
import com.callatec.galravik.ui.collection.MyCollectionHomeActivity
import com.callatec.galravik.ui.wrong.WrongHomeActivity

class ChapterHeaderItem(
    var item: QuestionBankChapterDetailBean? = null,
    val clickListener: ((View) -> Unit)? = null
) : DslAdapterItem() {

    lateinit var binding: HeardChapterBinding

    init {
        itemLayoutId = R.layout.heard_chapter
    }

    override fun onItemBind(
        itemHolder: DslViewHolder, itemPosition: Int, adapterItem: DslAdapterItem, payloads: List<Any>
    ) {
        super.onItemBind(itemHolder, itemPosition, adapterItem, payloads)
        // The binding is rebuilt on every bind because holder views are recycled between
        // positions.
        binding = HeardChapterBinding.bind(itemHolder.itemView)
        item?.apply {
            // A count of zero shows placeholder text instead of a number. Any other count is shown
            // with a suffix, so 5 gives "5道题目".
            binding.tvCollectionQuestionCount.text =
                if (storageQuestionsCount == 0) "暂无收藏" else "${storageQuestionsCount}道题目"
            binding.tvWrongQuestionCount.text =
                if (errorQuestionsCount == 0) "暂无错题" else "${errorQuestionsCount}道错题"

            // The subjective count falls back to 0 when it is null, so 12 objective and a null
            // subjective shows 12.
            binding.tvDoQuestionCount.text =
                (objectiveAnswerQuestionsCount?.plus(subjectiveAnswerQuestionsCount ?: 0)).toString()
            binding.tvAllQuestionCount.text =
                (objectiveTotalQuestionsCount?.plus(subjectiveTotalQuestionsCount ?: 0)).toString()
            // Only the percent sign is removed, so "85%" shows as 85.
            binding.tvDoQuestionRate.text = (objectiveRightRatio?.replace("%", "")).toString()
        }

        binding.llWrongQuestion.setOnClickListener {
            WrongHomeActivity.start(itemHolder.context)
        }

        binding.llCollectionQuestion.setOnClickListener {
            MyCollectionHomeActivity.start(itemHolder.context)
        }
    }

}
