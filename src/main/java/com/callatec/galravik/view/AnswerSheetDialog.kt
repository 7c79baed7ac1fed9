/*
 * Shows a bottom popup with a five-column grid holding one cell per question, marking whether each
 * was answered and how it was judged, and lets the user jump to a question or reset. The
 * constructors only store the list, the callbacks and questionType. onCreate binds the layout,
 * sets the legend icons from questionType, builds one AnswerSheetBean per question in list order
 * and submits them to the adapter. Because the cells keep the order of fragments, a tapped cell's
 * position is also that question's index in fragments.
 */
package com.callatec.galravik.view

import android.annotation.SuppressLint
import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager
import com.lxj.xpopup.core.BottomPopupView
import com.lxj.xpopup.util.XPopupUtils
import com.galravik.framework.ext.gone
import com.galravik.framework.ext.visible
import com.galravik.network.repository.QuestionBeanItem
import com.callatec.galravik.R
import com.callatec.galravik.bean.AnswerSheetBean
import com.callatec.galravik.databinding.DialogAnswerSheetBinding
import com.callatec.galravik.ui.exercises.TYPE_COMBINATION_QUESTIONS
import com.callatec.galravik.ui.exercises.TYPE_MULTIPLE_QUESTIONS
import com.callatec.galravik.ui.exercises.adapter.AnswerSheetAdapter

/**
 * The class has no (Context, AttributeSet) constructor, so it can only be created in code, not
 * from XML.
 */
@SuppressLint("ViewConstructor")
class AnswerSheetDialog(
    context: Context, val fragments: MutableList<QuestionBeanItem>,
    val reset: () -> Unit = {}, val itemClick: (position: Int) -> Unit
) : BottomPopupView(context) {

    lateinit var binding: DialogAnswerSheetBinding
    // Chooses the legend in onCreate; the primary constructor leaves it at 0, which takes the else
    // branch unless a type constant equals 0.
    var questionType = 0

    // Sets questionType after delegating to the primary constructor; it must be in place before
    // onCreate reads it.
    constructor(
        context: Context, questionType: Int, fragments: MutableList<QuestionBeanItem>,
        reset: () -> Unit = {}, itemClick: (position: Int) -> Unit
    ) : this(context, fragments, reset, itemClick) {
        this.questionType = questionType
    }

    override fun getImplLayoutId() = R.layout.dialog_answer_sheet

    override fun onCreate() {
        super.onCreate()
        // popupImplView holds the layout from getImplLayoutId; binding is lateinit, so reading it
        // before this line throws.
        binding = DialogAnswerSheetBinding.bind(popupImplView)

        binding.ivClose.setOnClickListener {
            dismiss()
        }

        binding.recyclerView.run {
            layoutManager = GridLayoutManager(this@AnswerSheetDialog.context, 5)

            val answerSheetAdapter = AnswerSheetAdapter()
            adapter = answerSheetAdapter

            // Reset is hidden by default and shown only for a non-empty list whose first item is
            // not in wrong mode; later items are not checked.
            binding.llReset.gone()
            if (fragments.size > 0 && !fragments[0].isWrongMode) {
                binding.llReset.visible()
            }
            // Dismisses first, then calls reset.
            binding.llReset.setOnClickListener {
                dismiss()
                reset()
            }

            // Combination questions show only the done legend, multiple-type questions show error,
            // right-same and right, and every other type shows error and right.
            when (questionType) {
                TYPE_COMBINATION_QUESTIONS -> {
                    binding.run {
                        tvDo.visible()
                        ivDo.visible()

                        tvError.gone()
                        ivError.gone()
                        tvRightSame.gone()
                        ivRightSame.gone()
                        tvRight.gone()
                        ivRight.gone()
                    }
                }

                TYPE_MULTIPLE_QUESTIONS -> {
                    binding.run {
                        tvDo.gone()
                        ivDo.gone()

                        tvError.visible()
                        ivError.visible()
                        tvRightSame.visible()
                        ivRightSame.visible()
                        tvRight.visible()
                        ivRight.visible()
                    }
                }

                else -> {
                    binding.run {
                        tvDo.gone()
                        ivDo.gone()

                        tvError.visible()
                        ivError.visible()
                        tvRightSame.gone()
                        ivRightSame.gone()
                        tvRight.visible()
                        ivRight.visible()
                    }
                }
            }

            val data = ArrayList<AnswerSheetBean>()
            fragments.forEach {
                val isDone =
                    if (it.type == TYPE_COMBINATION_QUESTIONS) {
                        var isDone = false
                        // A null or empty combinationChildQuestions leaves the question not done;
                        // one child with a text or image answer is enough.
                        if ((it.combinationChildQuestions?.size ?: 0) > 0) {
                            it.combinationChildQuestions?.forEach { childQuestionsItem ->
                                if (!childQuestionsItem.userQuestion?.userAnswer.isNullOrEmpty() || !childQuestionsItem.userQuestion?.userAnswerImages.isNullOrEmpty()) {
                                    isDone = true
                                }
                            }
                        }
                        isDone
                    } else {
                        // A question counts as done when userQuestion exists and userAnswer is not
                        // "" or images are present; a null userAnswer also differs from "", so it
                        // counts as done when userQuestion exists.
                        if (it.userQuestion != null && (it.userQuestion?.userAnswer != "" || it.userQuestion?.userAnswerImages?.isNotEmpty() == true)) true else false
                    }
                // combination questions are marked with -10 instead of a right/wrong state
                val isRight: Int =
                    if (it.type == TYPE_COMBINATION_QUESTIONS) -10 else it.userQuestion?.isRight
                        ?: 0
                // isRight falls back to 0 when userQuestion or its isRight is null; the third
                // field is false for every cell.
                data.add(AnswerSheetBean(isDone, isRight, false))
            }
            answerSheetAdapter.submitList(data)

            // position indexes data, which matches fragments one to one, so it is passed on
            // unchanged after dismissing.
            answerSheetAdapter.setOnItemClickListener { adapter, view, position ->
                dismiss()
                itemClick(position)
            }
        }
    }

    // Caps the popup at half the screen height, e.g. 1200 px on a 2400 px screen.
    override fun getMaxHeight() = (XPopupUtils.getScreenHeight(context) * .5f).toInt()

}
