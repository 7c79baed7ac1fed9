/*
 * Shows a user's wrong questions for one question bank and chapter as swipeable exercise pages so
 * they can be answered again. initView sends the filter to the view model and observes its list,
 * and each emission fills questionList and calls initViewPager. initViewPager resets every
 * question's answer state, wraps each one in an ExerciseFragment, and sets up the page counter and
 * progress bar. The fragments report back through saveData and nextQuestion, and a correct answer
 * sets isRemove so that either back path broadcasts DELETE_QUESTION_ERROR_RECEIVER before
 * finishing.
 */
package com.callatec.galravik.ui.wrong

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup

import androidx.activity.OnBackPressedCallback
import androidx.viewpager2.widget.ViewPager2

import com.lxj.xpopup.XPopup
import com.galravik.framework.base.BaseMvvmActivity
import com.galravik.framework.utils.StatusBarSettingHelper
import com.galravik.network.repository.QuestionBeanItem
import com.galravik.network.repository.WrongQuestionBeanItem
import com.callatec.galravik.databinding.ActivityReviseWrongQuestionExercisesBinding
import com.callatec.galravik.ui.exercises.ExerciseFragment
import com.callatec.galravik.ui.exercises.OnExerciseFragmentSaveDataListener
import com.callatec.galravik.ui.exercises.TYPE_COMBINATION_QUESTIONS
import com.callatec.galravik.utils.Constents
import com.callatec.galravik.view.AnswerSheetDialog

class ReviseWrongQuestionExercisesActivity : BaseMvvmActivity<ActivityReviseWrongQuestionExercisesBinding, WrongQuestionViewModel>(),
    View.OnClickListener, OnExerciseFragmentSaveDataListener {

    companion object {
        /**
         * Packs the three filters as extras under the same keys initView reads; a missing
         * questionType is read back there as 0.
         */
        fun start(context: Context, questionBankId: String?, questionBankChapterId: String?, questionType: Int? = 0) {
            context.startActivity(Intent(context, ReviseWrongQuestionExercisesActivity::class.java).apply {
                putExtra("questionBankId", questionBankId)
                putExtra("questionBankChapterId", questionBankChapterId)
                putExtra("questionType", questionType)
            })
        }
    }

    //是否移除错题列表
    var isRemove = false

    /**
     * Holds one page per question that has an appQuestionRespVO; nextQuestion and the page
     * counters index into this list, not into questionList.
     */
    val fragments = mutableListOf<ExerciseFragment>()
    private val adapter by lazy { WrongViewPagerAdapter(supportFragmentManager, lifecycle, fragments) }

    //习题数据
    val questionList = mutableListOf<WrongQuestionBeanItem>()

    override fun initView(savedInstanceState: Bundle?) {
        mBinding.titleBar.apply {
            // Pushes the title bar down by the status bar height so it is not drawn under the
            // status bar.
            val layoutParams = layoutParams as ViewGroup.MarginLayoutParams
            layoutParams.topMargin = StatusBarSettingHelper.getStatusBarHeight(this@ReviseWrongQuestionExercisesActivity)
            setLayoutParams(layoutParams)
        }

        // Every filter value is sent as a string, so questionType is converted from its Int form,
        // and missing ids become empty strings.
        val params: MutableMap<String, String> = mutableMapOf()
        val questionType: Int = intent.getIntExtra("questionType", 0)
        val questionBankId: String = intent.getStringExtra("questionBankId") ?: ""
        val questionBankChapterId: String = intent.getStringExtra("questionBankChapterId") ?: ""
        params["questionBankId"] = questionBankId
        params["questionBankChapterId"] = questionBankChapterId
        params["questionType"] = "$questionType"
        params["isToday"] = "0"
        mViewModel.getUserQuestionErrorList(params)
        // A null or empty result clears questionList and still calls initViewPager, so the
        // counters are set up even when there are no questions.
        mViewModel.userQuestionErrorListLiveData.observe(this@ReviseWrongQuestionExercisesActivity) { data ->
            if (data != null && data.size > 0) {
                questionList.clear()
                questionList.addAll(data)
                initViewPager()
            } else {
                questionList.clear()
                initViewPager()
            }
        }

        mBinding.llAnswerCard.setOnClickListener(this)
        // Same exit path as the system back callback below; the broadcast is sent only if saveData
        // has recorded at least one correct answer.
        mBinding.ivBack.setOnClickListener {
            if (isRemove)
                sendBroadcast(Intent(Constents.DELETE_QUESTION_ERROR_RECEIVER))
            finish()
        }

        //加载样式
        mViewModel.isShowLoading.observe(this) { type ->
            if (type) showLoading() else dismissLoading()
        }

        // The enabled callback replaces default back handling, so system back also sends the
        // broadcast when isRemove is set before finishing.
        onBackPressedDispatcher.addCallback(object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (isRemove)
                    sendBroadcast(Intent(Constents.DELETE_QUESTION_ERROR_RECEIVER))
                finish()
            }
        })
    }

    /**
     * Mutates each question object in place before handing it to a fragment, so the pages open
     * unanswered even though the items come from the user's past wrong answers.
     */
    private fun initViewPager() {
        questionList.onEach { item ->
            item.appQuestionRespVO?.run {
                isStorage = item.isStorage
                wrongId = item.id
                isWrongMode = true
                isWrongTodayMode = true
                isWrongReviseMode = true
                // Clearing userQuestion and isDoIt and deselecting every option makes the page
                // show no previous answer.
                userQuestion = null
                isDoIt = false
                questionOptions?.run {
                    forEach {
                        it.isSelector = false
                    }
                }
                // Combination questions carry their own child questions; each child gets the
                // parent item's wrongId and the same mode flags, but not isStorage.
                if (this.type == TYPE_COMBINATION_QUESTIONS) {
                    combinationChildQuestions?.run {
                        forEach {
                            it.wrongId = item.id
                            it.isWrongMode = true
                            it.isWrongTodayMode = true
                            it.isWrongReviseMode = true
                            it.userQuestion = null
                            it.isDoIt = false
                            it.questionOptions?.run {
                                forEach {
                                    it.isSelector = false
                                }
                            }
                        }
                    }
                }
                // Only items with a non-null appQuestionRespVO get a page. Fragment indexes can
                // then drift from questionList indexes, so the answer sheet uses the same
                // filtered items.
                fragments.add(ExerciseFragment.newInstance(this, true))
            }
        }
        // The adapter is created lazily on first use with the same fragments list, and is also
        // given that list explicitly here.
        adapter.setFragments(fragments)
        mBinding.viewpager.adapter = adapter
        // Counters start at page 1 of fragments.size; with 5 fragments the labels read "1" and
        // "/5" and the bar sits at 1 of 5.
        mBinding.tvPageAll.text = "/${fragments.size}"
        mBinding.pbProgress.max = fragments.size
        mBinding.pbProgress.progress = 1
        mBinding.tvPage.text = "1"

        mBinding.viewpager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels)
            }

            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                mBinding.tvPage.text = "${position + 1}"
                // Progress never drops below fragments.size / 11 in integer division. With 33
                // pages, positions 0 to 2 all show 3, and from position 3 on the bar shows
                // position + 1. With fewer than 11 pages the floor is 0 and progress is simply
                // position + 1.
                mBinding.pbProgress.progress = if (position < fragments.size / 11) fragments.size / 11 else position + 1
            }

            override fun onPageScrollStateChanged(state: Int) {
                super.onPageScrollStateChanged(state)
            }
        })
    }

    override fun onClick(v: View?) {
        when (v) {
            mBinding.llAnswerCard -> {
                // No sheet is shown when there are no pages.
                if (fragments.size <= 0) return
                XPopup.Builder(this)
                    .isDestroyOnDismiss(true) //对于只使用一次的弹窗，推荐设置这个
                    .enableDrag(false)
                    .asCustom(AnswerSheetDialog(this,
                        questionList.mapNotNull { it.appQuestionRespVO }.toMutableList()) { index ->
                        mBinding.viewpager.setCurrentItem(index, false)
                    })
                    .show()
            }
        }
    }

    override fun saveData(questionBean: QuestionBeanItem?) {
        // A null question or a missing userQuestion or isRight counts as 0, which leaves isRemove
        // unchanged.
        val isRight = questionBean?.userQuestion?.isRight ?: 0
        //判题
        when (isRight) {
            // Only isRight == 1 sets the flag, and nothing here clears it, so one correct answer
            // in the session is enough for the delete broadcast on exit.
            1 -> isRemove = true
        }
    }

    override fun launchResult() {
    }

    /**
     * Called by the current page after an answer; for a combination question it first steps
     * through the child pages inside that fragment and moves the outer pager only from the last
     * child.
     */
    override fun nextQuestion() {
        val fragment = fragments[mBinding.viewpager.currentItem]
        if (fragment.questionType == TYPE_COMBINATION_QUESTIONS) {
            // With 3 child pages, inner index 2 equals size - 1, so the outer pager advances; at
            // index 0 or 1 the inner pager moves to the next child instead.
            if (fragment.mBinding?.viewpager != null && fragment.mBinding?.viewpager?.currentItem == fragment.groupFragments.size - 1) {
                mBinding.viewpager.currentItem = mBinding.viewpager.currentItem + 1
            } else {
                // If the fragment has no binding, the safe-call assignment is skipped entirely.
                fragment.mBinding?.viewpager?.currentItem = fragment.mBinding?.viewpager?.currentItem?.plus(1) ?: 0
            }
        } else {
            // On the last ordinary question nothing happens, so the pager stays on the final page.
            if (mBinding.viewpager.currentItem != fragments.size - 1)
                mBinding.viewpager.currentItem = mBinding.viewpager.currentItem + 1
        }
    }
}
