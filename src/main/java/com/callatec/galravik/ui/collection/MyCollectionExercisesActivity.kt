/*
 * Shows the user's collected questions as a swipeable pager of ExerciseFragment pages, with a
 * bottom bar to toggle collection, show or reset the answer, and open an answer sheet. initView
 * reads the extras written by start and asks MyCollectionViewModel for the list. Each list
 * emission fills questionList and builds the pager. questionList and fragments are both indexed by
 * the pager's current item. isResetQuestion is recomputed on page change and in saveData, and it
 * decides what the answer button does and how it looks. For combination questions, state is read
 * from the child page inside the current fragment's own pager.
 */
package com.callatec.galravik.ui.collection

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import com.lxj.xpopup.XPopup
import com.galravik.framework.adapter.ViewPage2FragmentAdapter
import com.galravik.framework.base.BaseMvvmActivity
import com.galravik.framework.utils.StatusBarSettingHelper
import com.galravik.network.repository.QuestionBeanItem
import com.galravik.network.repository.UserQuestionBean
import com.galravik.network.repository.WrongQuestionBeanItem
import com.galravik.network.repository.WrongQuestionListBean
import com.callatec.galravik.R
import com.callatec.galravik.databinding.ActivityMyCollectionExercisesBinding
import com.callatec.galravik.ui.exercises.ExerciseFragment
import com.callatec.galravik.ui.exercises.OnExerciseFragmentSaveDataListener
import com.callatec.galravik.ui.exercises.TYPE_COMBINATION_QUESTIONS
import com.callatec.galravik.utils.Utils
import com.callatec.galravik.view.AnswerSheetDialog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class MyCollectionExercisesActivity : BaseMvvmActivity<
        ActivityMyCollectionExercisesBinding,
        MyCollectionViewModel>(),
    View.OnClickListener, OnExerciseFragmentSaveDataListener {
    override fun initView(savedInstanceState: Bundle?) {

        // Pushes the title bar down by the status bar height; the cast requires the parent layout
        // to supply margin layout params.
        mBinding.titleBar.layoutParams =
            (mBinding.titleBar.layoutParams as ViewGroup.MarginLayoutParams).also {
                it.topMargin = StatusBarSettingHelper.getStatusBarHeight(this)
            }

        // These keys match those written by start; missing strings become empty and a missing
        // questionType becomes 0.
        questionType = intent.getIntExtra("questionType", 0)
        questionBankId = intent.getStringExtra("questionBankId") ?: ""
        questionBankChapterId = intent.getStringExtra("questionBankChapterId") ?: ""
        questionTypeId = intent.getStringExtra("questionTypeId") ?: ""
        mViewModel.getUserQuestionCollectionList(
            questionBankId,
            questionBankChapterId,
            questionType,
            questionTypeId
        )
        mViewModel.isShowLoading().observe(this) {
            if (it) {
                showLoading()
            } else {
                dismissLoading()
            }
        }
        // Both branches rebuild the pager; a null or empty emission clears questionList and builds
        // a pager with no questions.
        mViewModel.userQuestionCollectionListLiveData.observe(this) {
            if (it != null && it.size > 0) {
                questionList.clear()
                questionList.addAll(it)
                initViewPager()
            } else {
                questionList.clear()
                initViewPager()
            }
        }
    }

    fun next() {
        mBinding.viewpager.currentItem += 1
    }
    private fun initViewPager() {
        // Each question with a non-null appQuestionRespVO gets one page, flagged as stored
        // (isStorage = 1) and in both wrong modes; items whose appQuestionRespVO is null get no
        // page, and new fragments are appended to whatever fragments already holds.
        questionList.forEach {
            val questionBeanItem = it.appQuestionRespVO
            questionBeanItem?.let {
                it.isStorage = 1
                it.isWrongMode = true
                it.isWrongTodayMode = true
                fragments.add(ExerciseFragment.newInstance(it, true))
            }

        }
        mBinding.llCollection.setOnClickListener(this)
        mBinding.llLookAnswer.setOnClickListener(this)
        mBinding.llAnswerSheet.setOnClickListener(this)
        mBinding.ivBack.setOnClickListener(this)
        // The adapter receives a copy of fragments made by toMutableList, not the list itself.
        val adapter = ViewPage2FragmentAdapter(supportFragmentManager, lifecycle, fragments.toMutableList<Fragment>())
        mBinding.viewpager.adapter = adapter
        // Two pages on each side of the current one are kept alive.
        mBinding.viewpager.offscreenPageLimit = 2
        mBinding.tvPage.setOnClickListener { }
        // The counter and progress bar start at page 1 of N before any page-selected callback
        // runs.
        mBinding.tvPageAll.text = "/" + fragments.size
        mBinding.pbProgress.max = fragments.size
        mBinding.pbProgress.progress = 1
        mBinding.tvPage.text = "1"
        mBinding.viewpager.isSaveEnabled = false
        mBinding.viewpager.registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // The update runs on the main thread after a 100 ms delay, so page state is read a
                // moment after selection rather than during it.
                CoroutineScope(Dispatchers.Main).launch {
                    delay(100)
                    mBinding.tvPage.text = "${(position + 1)}"
                    // With 22 fragments the threshold is 22 / 11 = 2, so positions 0 and 1 both
                    // show progress 2 and position 2 shows 3; with fewer than 11 fragments the
                    // threshold is 0 and progress is always position + 1.
                    if (position < fragments.size / 11) {
                        mBinding.pbProgress.progress = fragments.size / 11
                    } else {
                        mBinding.pbProgress.progress = (position + 1)
                    }
                    changeCollectionState()
                    getAndChangeState(position)
                }
            }
        })
    }

    /**
     * True when the current question already has an answer or is showing its analysis, so the
     * answer button offers a redo; false means it offers to show the answer.
     */
    var isResetQuestion: Boolean = false
    /**
     * Recomputes isResetQuestion for the given page and refreshes the answer button; with no
     * fragments the state is simply false.
     */
    fun getAndChangeState(position: Int) {
        if (fragments.size > 0) {
            isResetQuestion = computeIsReset(fragments[position])
        } else {
            isResetQuestion = false
        }
        changeAnswerState()
    }

    companion object {
        /**
         * Extras written here must use the same keys that initView reads back.
         */
        fun start(
            context: Context,
            questionBankId: String?,
            questionBankChapterId: String?,
            questionType: Int? = 0,
            questionTypeId: String? = ""
        ) {
            val intent = Intent(context, MyCollectionExercisesActivity::class.java)
            intent.putExtra("questionBankId", questionBankId)
            intent.putExtra("questionBankChapterId", questionBankChapterId)
            intent.putExtra("questionType", questionType)
            intent.putExtra("questionTypeId", questionTypeId)
            context.startActivity(intent)
        }
    }

    var questionType = 0
    var questionBankId = ""
    var questionTypeId = ""
    var questionBankChapterId = ""

    /**
     * fragments and questionList are parallel lists addressed by the same pager position.
     */
    val fragments = mutableListOf<ExerciseFragment>()
    val questionList = mutableListOf<WrongQuestionBeanItem>()
    override fun nextQuestion() {
    }

    override fun onClick(v: View?) {
        // The fragment's flag is flipped and the bar updated first, then the new state is sent
        // through Utils using the question's bank, chapter and id.
        if (v == mBinding.llCollection) {
            val fragment = fragments[mBinding.viewpager.currentItem]
            fragment.isCollection = !fragment.isCollection
            changeCollectionState()
            if (fragment.isCollection) {
                Utils.collectionQuestion(
                    fragment.questionBean?.questionBankId,
                    fragment.questionBean?.questionBankChapterId,
                    fragment.questionBean?.id
                )
            } else {
                Utils.cancelCollectionQuestion(
                    fragment.questionBean?.questionBankId,
                    fragment.questionBean?.questionBankChapterId,
                    fragment.questionBean?.id
                )
            }

        } else if (v == mBinding.llLookAnswer) {
            // Declared var because for combination questions it is replaced by the selected child
            // fragment.
            var fragment = fragments[mBinding.viewpager.currentItem]
            val item = questionList[mBinding.viewpager.currentItem]
            // Redo branch: clears show-answer and done flags, the user's answer and every option
            // selection, writes the bean back under the "bean" argument key, and marks the list
            // item undone, so the button then offers show-answer.
            if (isResetQuestion) {
                if (fragment.questionType == TYPE_COMBINATION_QUESTIONS) {
                    // The child pager's index selects both the group row and the child fragment;
                    // the !! requires the fragment's binding and inner pager to exist.
                    val intValue = fragment.mBinding?.viewpager?.currentItem!!
                    val bean = fragment.mGroupRecyclerViewList[intValue]
                    bean.isDoit = false
                    fragment.groupRecyclerViewAdapter.notifyItemChanged(intValue)
                    fragment = fragment.groupFragments[intValue]
                }
                isResetQuestion = false
                fragment.questionBean?.isShowAnswerMode = false
                fragment.questionBean?.isDoIt = false
                fragment.optionAdapter?.isShowAnswer = false
                fragment?.myAnswer?.clear()
                fragment?.questionBean?.userQuestion?.userAnswer = ""
                fragment?.questionBean?.userQuestion = UserQuestionBean()
                fragment.optionAdapter?.items?.forEach {
                    it.isSelector = false
                }
                fragment.arguments?.putParcelable(
                    "bean",
                    fragment.questionBean
                )
                fragment.optionAdapter?.notifyDataSetChanged()
                item.isDoIt = false
                item?.appQuestionRespVO?.isDoIt = false
                item?.appQuestionRespVO?.userQuestion = UserQuestionBean()
                fragment.noShowAnswer()
            } else {
                // Show branch: the group row's done mark is copied from the outer fragment's bean
                // before switching to the child, then both list item and child bean are marked
                // done and put into show-answer mode.
                if (fragment.questionType == TYPE_COMBINATION_QUESTIONS) {
                    val intValue = fragment.mBinding?.viewpager?.currentItem!!
                    val bean = fragment.mGroupRecyclerViewList[intValue]
                    bean.isDoit = fragment.questionBean?.isDoIt == true
                    fragment.groupRecyclerViewAdapter.notifyItemChanged(intValue)
                    fragment = fragment.groupFragments[intValue]
                }
                isResetQuestion = true
                item.isDoIt = true
                item?.appQuestionRespVO?.isDoIt = true
                fragment?.questionBean?.isDoIt = true
                fragment?.questionBean?.isShowAnswerMode = true
                fragment.arguments?.putParcelable(
                    "bean",
                    fragment.questionBean
                )
                fragment.showAnswer()
            }
            changeAnswerState()
        } else if (v == mBinding.llAnswerSheet) {
            // The sheet opens only when there are pages; it gets the non-null question beans and
            // jumps without animation to the index it returns.
            if (fragments.size > 0) {
                XPopup.Builder(this)
                    .isDestroyOnDismiss(true) //对于只使用一次的弹窗，推荐设置这个
                    .enableDrag(false)
                    .asCustom(
                        AnswerSheetDialog(
                            this,
                            questionList.mapNotNull { it.appQuestionRespVO }.toMutableList()) {
                            mBinding.viewpager.setCurrentItem(it, false)
                        }
                    )
                    .show()

            }
        } else if (v == mBinding.ivBack) {
            finish();

        }
    }

    override fun launchResult() {
    }


    /**
     * Called with the bean a fragment has just saved; it updates questionList for the current
     * page, then recomputes the answer button state.
     */
    override fun saveData(questionBeanItem: QuestionBeanItem?) {
        val currentItem = mBinding.viewpager.currentItem
        if (fragments[currentItem].questionType == TYPE_COMBINATION_QUESTIONS) {
            val fragment = fragments[currentItem]
            // index of the sub-question inside the combination question
            val childItem = fragment.mBinding?.viewpager?.currentItem ?: 0
            val bean = fragment.mGroupRecyclerViewList[childItem]
            bean.isDoit = questionBeanItem?.isDoIt == true
            fragment.groupRecyclerViewAdapter.notifyItemChanged(childItem)
            val appQuestionRespVO =
                if (questionBeanItem == null) questionList[currentItem].appQuestionRespVO else questionBeanItem
            appQuestionRespVO?.let {
                // The saved bean replaces the child entry at the same index inside the outer
                // question's combinationChildQuestions.
                questionList[mBinding.viewpager.currentItem].appQuestionRespVO?.combinationChildQuestions?.set(
                    childItem,
                    it
                )
            }
            // Only when the child is done and isRight is 0 are the outer fragment and list item
            // marked done and the child's answer copied to the outer userQuestion.
            if (questionBeanItem?.isDoIt == true && questionBeanItem?.userQuestion?.isRight == 0) {
                fragment.isDoIt = true
                questionList[currentItem].isDoIt = true

                questionList[currentItem].appQuestionRespVO?.userQuestion?.userAnswer =
                    questionBeanItem?.userQuestion?.userAnswer

                questionList[currentItem].appQuestionRespVO?.userQuestion?.isRight = 0


            }
        } else {
            // A null bean leaves the existing entry in place.
            questionList[currentItem].appQuestionRespVO =
                questionBeanItem ?: questionList[currentItem].appQuestionRespVO
        }
        isResetQuestion = computeIsReset(fragments[currentItem])
        changeAnswerState()
    }

    /**
     * Returns true when the question, or for combination questions the child at the inner pager's
     * index, is in show-answer mode or has a non-empty answer text or image list. It returns false
     * otherwise, including when questionBean or userQuestion is null; a bean with isShowAnswerMode
     * false, userAnswer "" and no images gives false.
     */
    private fun computeIsReset(fragment: ExerciseFragment): Boolean {
        if (fragment.questionType == TYPE_COMBINATION_QUESTIONS) {
            val currentQuestion =
                fragment.groupFragments[fragment.mBinding?.viewpager?.currentItem!!]
            if (currentQuestion.questionBean?.isShowAnswerMode == true) {
                return true
            }
            currentQuestion.questionBean?.let {
                if (currentQuestion.questionBean?.userQuestion != null) {
                    if (!currentQuestion.questionBean?.userQuestion?.userAnswer.isNullOrEmpty()) {
                        return true
                    }
                    if (!currentQuestion?.questionBean?.userQuestion?.userAnswerImages.isNullOrEmpty()) {
                        return true
                    }
                }
            }
        } else {
            if (fragment.questionBean?.isShowAnswerMode == true) {
                return true
            }
            fragment.questionBean?.let {
                if (fragment.questionBean?.userQuestion != null) {
                    if (!fragment.questionBean?.userQuestion?.userAnswer.isNullOrEmpty()) {
                        return true
                    }
                    if (!fragment?.questionBean?.userQuestion?.userAnswerImages.isNullOrEmpty()) {
                        return true
                    }
                }
            }
        }
        return false
    }


    /**
     * Reads the current page's fragment, so at least one fragment must exist; each collected state
     * has its own icon and label.
     */
    internal fun changeCollectionState() {
        val o = fragments[mBinding.viewpager.currentItem]
        if (o.isCollection) {
            mBinding.ivCollection.setImageResource(R.drawable.icon_question_cancel_collection)
            mBinding.tvCollection.text = "取消收藏"
        } else {
            mBinding.ivCollection.setImageResource(R.drawable.icon_question_collection)
            mBinding.tvCollection.text = "收藏"
        }
    }

    /**
     * The label and icon always change together and follow isResetQuestion.
     */
    private fun changeAnswerState() {
        if (isResetQuestion) {
            mBinding.tvLookAnswer.text = "重做本题"
            mBinding.ivLookAnswer.setImageResource(R.drawable.icon_reset_question)
        } else {
            mBinding.tvLookAnswer.text = "查看解析"
            mBinding.ivLookAnswer.setImageResource(R.drawable.icon_look_answer)
        }

    }
}
