package com.callatec.galravik.ui.exercises

import android.annotation.SuppressLint
import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager2.widget.ViewPager2
import com.galravik.framework.adapter.ViewPage2FragmentAdapter
import com.galravik.framework.base.BaseMvvmFragment
import com.galravik.framework.ext.color
import com.galravik.framework.ext.gone
import com.galravik.framework.ext.gson
import com.galravik.framework.ext.visible
import com.galravik.network.repository.QuestionBeanItem
import com.galravik.network.repository.UserQuestionBean
import com.callatec.galravik.R
import com.callatec.galravik.bean.AnswerSheetBean
import com.callatec.galravik.databinding.FragmentExerciseBinding
import com.callatec.galravik.ui.exercises.adapter.EditImageAdapter
import com.callatec.galravik.ui.exercises.adapter.GroupSheetAdapter
import com.callatec.galravik.ui.exercises.adapter.QuestionCustomizeAdapter
import com.callatec.galravik.ui.exercises.adapter.QuestionCustomizeBean
import com.callatec.galravik.ui.exercises.adapter.QuestionOptionAdapter
import com.callatec.galravik.utils.Utils
import com.callatec.galravik.utils.showSimpleDialog
import kotlinx.coroutines.launch

/**
 * One question of an exercise: objective questions (single, multiple, true/false) are answered
 * by tapping options, subjective ones (short answer, material analysis) by text and images, and a
 * combination question pages its sub-questions below its material. An answer is judged, saved
 * through [ExercisesViewModel.saveUserQuestionAnswer] and handed to the host
 * ([OnExerciseFragmentSaveDataListener]), which moves on or opens the result.
 */
class ExerciseFragment : BaseMvvmFragment<FragmentExerciseBinding, ExercisesViewModel>() {

    companion object {
        fun newInstance(q: QuestionBeanItem, flag: Boolean = false): ExerciseFragment =
            ExerciseFragment().apply {
                arguments = bundleOf("bean" to q, "flag" to flag)
                takeBean(q)
            }
    }

    var mOnExerciseFragmentSaveDataListener: OnExerciseFragmentSaveDataListener? = null

    var questionBean: QuestionBeanItem? = null
    var questionType = 0
    var isDoIt = false
    var isCollection = false
    val myAnswer = mutableListOf<Int>()
    val saveQuestionAnswerRequest = mutableMapOf<String, String>()

    var optionAdapter: QuestionOptionAdapter? = null
    var imageAdapter: EditImageAdapter? = null

    val groupFragments = mutableListOf<ExerciseFragment>()
    val mGroupRecyclerViewList = mutableListOf<AnswerSheetBean>()
    val groupRecyclerViewAdapter = GroupSheetAdapter()

    private var pickImage: ActivityResultLauncher<String>? = null

    private fun takeBean(q: QuestionBeanItem?) {
        questionBean = q
        questionType = q?.type ?: 0
        isDoIt = q?.isDoIt == true
        isCollection = q?.isStorage == 1
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mOnExerciseFragmentSaveDataListener = activity as? OnExerciseFragmentSaveDataListener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        pickImage = registerForActivityResult(ActivityResultContracts.GetContent()) { uri: Uri? ->
            uri?.let { mViewModel.uploadImg(it) }
        }
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        takeBean(arguments?.getParcelable("bean") ?: questionBean)
        val bean = questionBean ?: return
        val binding = mBinding ?: return

        saveQuestionAnswerRequest["questionBankId"] = bean.questionBankId ?: ""
        saveQuestionAnswerRequest["questionBankChapterId"] = bean.questionBankChapterId ?: ""
        saveQuestionAnswerRequest["questionId"] = bean.id ?: ""
        saveQuestionAnswerRequest["questionType"] = bean.type.toString()

        mViewModel.isShowLoading.observe(viewLifecycleOwner, ExerciseFragmentObserver { LoadingStateHandler(this)(it == true) })
        mViewModel.uploadImageLiveData.observe(viewLifecycleOwner, ExerciseFragmentObserver { ImageAddedHandler(this)(it as String?) })

        binding.tvQuestionType.text = bean.questionTypeName
        when (questionType) {
            TYPE_COMBINATION_QUESTIONS -> initCombination(binding, bean)
            TYPE_SHORT_ANSWER_QUESTIONS, TYPE_MATERIAL_ANALYSIS_QUESTIONS -> initSubjective(binding, bean)
            else -> initObjective(binding, bean)
        }

        if (bean.isShowAnswerMode || isDoIt || !bean.userQuestion?.userAnswer.isNullOrEmpty()) {
            if (questionType == TYPE_SHORT_ANSWER_QUESTIONS || questionType == TYPE_MATERIAL_ANALYSIS_QUESTIONS) {
                setEditTextIsInput(!(isDoIt || !bean.userQuestion?.userAnswer.isNullOrEmpty()))
            }
            if (questionType != TYPE_COMBINATION_QUESTIONS) showAnswer()
        }
    }

    private fun initObjective(binding: FragmentExerciseBinding, bean: QuestionBeanItem) {
        binding.scrollView.visible()
        binding.clGroupView.gone()
        binding.zhuguantidatibuju.gone()
        Utils.setMarkdownText(requireContext(), binding.tvQuestionTitleRichText, bean.content ?: "")

        myAnswer.clear()
        bean.userQuestion?.userAnswer?.takeIf { it.isNotEmpty() }?.split(",")?.forEach {
            it.trim().toIntOrNull()?.let { index -> myAnswer.add(index) }
        }
        val options = bean.questionOptions ?: emptyList()
        options.forEachIndexed { index, option -> option.isSelector = myAnswer.contains(index) }

        optionAdapter = QuestionOptionAdapter().apply {
            questionType = this@ExerciseFragment.questionType
            isMutable = this@ExerciseFragment.questionType == TYPE_MULTIPLE_QUESTIONS
            submitList(options)
            setOnItemClickListener { _, _, position -> onOptionClick(position) }
        }
        binding.recyclerViewOption.layoutManager = NoVerticalScrollLayoutManager(requireContext())
        binding.recyclerViewOption.adapter = optionAdapter

        binding.btnMultipleBtn.gone()
        if (questionType == TYPE_MULTIPLE_QUESTIONS && !isAnswered()) binding.btnMultipleBtn.visible()
        binding.btnMultipleBtn.setOnClickListener {
            if (myAnswer.isEmpty()) {
                showToast("请选择答案")
            } else {
                judgeObjective()
            }
        }
    }

    private fun isAnswered() = isDoIt || questionBean?.isShowAnswerMode == true

    private fun onOptionClick(position: Int) {
        val adapter = optionAdapter ?: return
        if (isAnswered()) return
        val options = adapter.items
        if (questionType == TYPE_MULTIPLE_QUESTIONS) {
            options[position].isSelector = !options[position].isSelector
            if (options[position].isSelector) myAnswer.add(position) else myAnswer.remove(position)
            myAnswer.sort()
            adapter.notifyItemChanged(position)
        } else {
            options.forEachIndexed { index, option -> option.isSelector = index == position }
            myAnswer.clear()
            myAnswer.add(position)
            adapter.mySelectorPosition = position
            adapter.notifyDataSetChanged()
            judgeObjective()
        }
    }

    /** 1 right, 2 right but incomplete (multiple choice), 0 wrong. */
    private fun judgeObjective() {
        val bean = questionBean ?: return
        val options = optionAdapter?.items ?: return
        val answers = options.indices.filter { options[it].isAnswer }
        options.forEach { it.isRight = it.isSelector && it.isAnswer }
        val chosenWrong = myAnswer.any { it !in answers }
        val isRight = when {
            chosenWrong || myAnswer.isEmpty() -> 0
            myAnswer.containsAll(answers) -> 1
            else -> 2
        }
        val userAnswer = myAnswer.joinToString(",")
        bean.userQuestion = (bean.userQuestion ?: UserQuestionBean()).apply {
            this.userAnswer = userAnswer
            this.isRight = isRight
            questionId = bean.id
            questionBankId = bean.questionBankId
            questionBankChapterId = bean.questionBankChapterId
        }
        bean.isDoIt = true
        isDoIt = true
        arguments?.putParcelable("bean", bean)
        mBinding?.btnMultipleBtn?.gone()

        mOnExerciseFragmentSaveDataListener?.saveData(bean)
        if (!bean.isWrongMode || bean.isWrongReviseMode) {
            saveQuestionAnswerRequest["answerWay"] = if (bean.isWrongReviseMode) "2" else "1"
            saveQuestionAnswerRequest["userAnswer"] = userAnswer
            saveQuestionAnswerRequest["userAnswerImages"] = ""
            saveQuestionAnswerRequest["isRight"] = isRight.toString()
            mViewModel.saveUserQuestionAnswer(saveQuestionAnswerRequest)
        }
        if (isRight == 1) {
            optionAdapter?.notifyDataSetChanged()
            lifecycleScope.launch {
                if (questionType == TYPE_MULTIPLE_QUESTIONS) advanceToNextQuestionAfterDelay(this@ExerciseFragment)
                else advanceToNextQuestion(this@ExerciseFragment)
            }
        } else {
            showAnswer()
        }
    }

    private fun initSubjective(binding: FragmentExerciseBinding, bean: QuestionBeanItem) {
        binding.scrollView.visible()
        binding.clGroupView.gone()
        binding.recyclerViewOption.gone()
        binding.btnMultipleBtn.gone()
        binding.zhuguantidatibuju.visible()
        Utils.setMarkdownText(requireContext(), binding.tvQuestionTitleRichText, bean.content ?: "")

        imageAdapter = EditImageAdapter().apply {
            mOnImageSelectorListener = object : EditImageAdapter.OnImageSelectorListener {
                override fun onImageAdd() = addImage()
                override fun onDeleteImage() = updateSubmitEnable()
            }
        }
        binding.rvImage.layoutManager = GridLayoutManager(requireContext(), 3)
        binding.rvImage.adapter = imageAdapter
        binding.tvAddImage.setOnClickListener { addImage() }
        binding.etSubjectiveInput.addTextChangedListener(InputTextWatcher(this))

        bean.userQuestion?.let { answer ->
            binding.etSubjectiveInput.setText(answer.userAnswer ?: "")
            answer.userAnswerImages?.split(",")?.filter { it.isNotEmpty() }?.forEach { imageAdapter?.addImage(it) }
        }
        binding.btnSubjectMultipleBtn.setOnClickListener {
            requireActivity().showSimpleDialog(content = "提交后将显示参考答案，确定提交吗？", isHideCancel = false, onConfirm = AnswerConfirmListener(this))
        }
    }

    private fun addImage() {
        if (imageAdapter?.getLastImageCount() == 0) return
        pickImage?.launch("image/*")
    }

    private fun updateSubmitEnable() {
        val binding = mBinding ?: return
        binding.btnSubjectMultipleBtn.isEnabled =
            imageAdapter?.imageUrls?.isNotEmpty() == true || binding.etSubjectiveInput.text.toString().isNotEmpty()
    }

    @SuppressLint("ClickableViewAccessibility", "SetTextI18n")
    private fun initCombination(binding: FragmentExerciseBinding, bean: QuestionBeanItem) {
        binding.scrollView.gone()
        binding.clGroupView.visible()
        Utils.setMarkdownText(requireContext(), binding.tvQuestionTitleRichTextGroup, bean.content ?: "")

        groupFragments.clear()
        mGroupRecyclerViewList.clear()
        bean.combinationChildQuestions?.forEach { child ->
            groupFragments.add(newInstance(child))
            mGroupRecyclerViewList.add(
                AnswerSheetBean(child.isDoIt || !child.userQuestion?.userAnswer.isNullOrEmpty(), child.userQuestion?.isRight ?: 0)
            )
        }
        groupRecyclerViewAdapter.submitList(mGroupRecyclerViewList)
        groupRecyclerViewAdapter.setOnItemClickListener { _, _, position -> binding.viewpager.currentItem = position }
        binding.recyclerViewGroup.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        binding.recyclerViewGroup.adapter = groupRecyclerViewAdapter

        binding.viewpager.adapter = ViewPage2FragmentAdapter(childFragmentManager, viewLifecycleOwner.lifecycle, groupFragments.toMutableList<Fragment>())
        binding.tvGroupCountAll.text = "/${groupFragments.size}"
        binding.tvGroupCountCurrent.text = "1"
        binding.viewpager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                binding.tvGroupCountCurrent.text = "${position + 1}"
            }
        })

        // Dragging the centre bar shares the height between the material and the sub-questions.
        val touchSlop = TouchSlopProvider(this)
        var downY = 0f
        binding.llCenterView.setOnTouchListener { _, event ->
            when (event.actionMasked) {
                MotionEvent.ACTION_DOWN -> downY = event.rawY
                MotionEvent.ACTION_MOVE -> {
                    val dy = event.rawY - downY
                    if (kotlin.math.abs(dy) > touchSlop()) {
                        val top = binding.viewTopGroup
                        val bottom = binding.viewBottomGroup
                        val total = top.height + bottom.height
                        val newTop = (top.height + dy).toInt().coerceIn(total / 5, total * 4 / 5)
                        (top.layoutParams as android.widget.LinearLayout.LayoutParams).apply { height = newTop; weight = 0f }
                        (bottom.layoutParams as android.widget.LinearLayout.LayoutParams).apply { height = total - newTop; weight = 0f }
                        top.requestLayout()
                        downY = event.rawY
                    }
                }
            }
            true
        }
    }

    /** Shows the answer block: the right and the user's answers, the reference answer and the analysis. */
    @SuppressLint("NotifyDataSetChanged", "SetTextI18n")
    fun showAnswer() {
        val bean = questionBean ?: return
        val binding = mBinding ?: return
        if (questionType == TYPE_COMBINATION_QUESTIONS) {
            if (bean.userQuestion?.isRight == 0 && bean.isDoIt) binding.llWrongTipGroup.visible()
            return
        }
        binding.llAnswerAll.visible()
        val analysis = bean.analysis ?: ""
        if (analysis.isEmpty()) binding.llAnalysis.gone() else {
            binding.llAnalysis.visible()
            Utils.setMarkdownText(requireContext(), binding.tvAnalysis, analysis)
        }
        val customize = runCatching {
            gson().fromJson<List<QuestionCustomizeBean?>?>(bean.customize, QuestionCustomizeListType().type)
        }.getOrNull()?.filterNotNull() ?: emptyList()
        if (customize.isEmpty()) binding.customizeRecyclerview.gone() else {
            binding.customizeRecyclerview.visible()
            binding.customizeRecyclerview.layoutManager = NoHorizontalScrollLayoutManager(requireContext())
            binding.customizeRecyclerview.adapter = QuestionCustomizeAdapter().apply { submitList(customize) }
        }

        val answered = bean.isDoIt || !bean.userQuestion?.userAnswer.isNullOrEmpty() ||
            !bean.userQuestion?.userAnswerImages.isNullOrEmpty()
        val isRight = bean.userQuestion?.isRight ?: 0
        binding.llWrongTip.gone()
        if (questionType == TYPE_SHORT_ANSWER_QUESTIONS || questionType == TYPE_MATERIAL_ANALYSIS_QUESTIONS) {
            binding.tvRightAnswer.gone()
            binding.tvMyAnswer.gone()
            binding.clMyAnswerStateLine.gone()
            binding.llReferenceAnswer.visible()
            Utils.setMarkdownText(requireContext(), binding.tvReferenceAnswer, bean.answer ?: "")
            if (answered) {
                binding.llSubjectiveListText.visible()
                binding.tvSubjectiveAnswer.text = bean.userQuestion?.userAnswer
            } else binding.llSubjectiveListText.gone()
            if (answered) binding.btnSubjectMultipleBtn.gone()
            return
        }

        binding.llReferenceAnswer.gone()
        binding.llSubjectiveListText.gone()
        optionAdapter?.isShowAnswer = true
        optionAdapter?.notifyDataSetChanged()
        binding.btnMultipleBtn.gone()
        val options = bean.questionOptions ?: emptyList()
        val letters = { indexes: List<Int> -> indexes.mapNotNull { options.getOrNull(it)?.name }.joinToString("") }
        binding.tvRightAnswer.visible()
        binding.tvRightAnswer.text = "正确答案：${letters(options.indices.filter { options[it].isAnswer })}"
        if (answered) {
            binding.clMyAnswerStateLine.visible()
            binding.tvMyAnswer.visible()
            binding.tvMyAnswer.text = "你的答案：${letters(myAnswer)}"
            binding.tvMyAnswerState.text = when (isRight) {
                1 -> "回答正确"
                2 -> "部分正确"
                else -> "回答错误"
            }
            binding.tvMyAnswerState.setTextColor(color(if (isRight == 1) R.color.theme_color else R.color.color_error))
            if (isRight == 0 && !bean.isWrongMode) binding.llWrongTip.visible()
        } else {
            binding.clMyAnswerStateLine.gone()
            binding.tvMyAnswer.gone()
        }
    }

    /** Back to the unanswered state (a redo): answers hidden, inputs open again. */
    @SuppressLint("NotifyDataSetChanged")
    fun noShowAnswer() {
        isDoIt = false
        val binding = mBinding ?: return
        binding.llAnswerAll.gone()
        binding.llWrongTip.gone()
        binding.llWrongTipGroup.gone()
        optionAdapter?.isShowAnswer = false
        optionAdapter?.notifyDataSetChanged()
        if (questionType == TYPE_MULTIPLE_QUESTIONS) binding.btnMultipleBtn.visible()
        if (questionType == TYPE_SHORT_ANSWER_QUESTIONS || questionType == TYPE_MATERIAL_ANALYSIS_QUESTIONS) {
            binding.etSubjectiveInput.setText("")
            imageAdapter?.clearImage()
            binding.btnSubjectMultipleBtn.visible()
            setEditTextIsInput(true)
        }
    }

    /** Opens or closes the subjective answer for editing (text and images). */
    fun setEditTextIsInput(isInput: Boolean) {
        val binding = mBinding ?: return
        binding.etSubjectiveInput.isEnabled = isInput
        if (isInput) {
            binding.tvAddImage.visible()
            binding.btnSubjectMultipleBtn.visible()
            imageAdapter?.setCheckMode()
            updateSubmitEnable()
        } else {
            binding.tvAddImage.gone()
            binding.btnSubjectMultipleBtn.gone()
            imageAdapter?.setNoCheckMode()
        }
    }
}
