/*
 * Runs one practice or exam session over a bank of questions, one ExerciseFragment per question,
 * shown in a ViewPager2. The view model loads the question list, and each load rebuilds the pages
 * from scratch. Fragments report answers back through saveData, which keeps questionList, the
 * fragment state and recordOfThisExercise in step and sets the redo/analysis button. A second
 * fragment list, wrongFragments, can replace the pager's data to show only wrong answers, and
 * isShowWrongQuestion decides which list the current page index refers to. Leaving the screen, or
 * swiping past the last answered page, opens a result screen for question types 1–3, and the code
 * that screen returns decides whether this screen shows analysis, shows wrong answers, resets and
 * reloads, or closes.
 */
package com.callatec.galravik.ui.exercises

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.updateLayoutParams
import androidx.viewpager2.widget.ViewPager2
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.enums.PopupAnimation
import com.lxj.xpopup.enums.PopupPosition
import com.galravik.framework.base.BaseMvvmActivity
import com.galravik.framework.ext.color
import com.galravik.framework.utils.StatusBarSettingHelper
import com.galravik.network.repository.QuestionBeanItem
import com.galravik.network.repository.UserQuestionBean
import com.callatec.galravik.R
import com.callatec.galravik.databinding.ActivityExercisesBinding
import com.callatec.galravik.ui.exercises.adapter.ExercisesViewPager2Adapter
import com.callatec.galravik.utils.Utils
import com.callatec.galravik.utils.showSimpleDialog
import com.callatec.galravik.view.AnswerSheetDialog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * 练习Activity
 *
 */

//页面传参交互
//101 看解析
// 102 看错题
// 103 重做练习
// 100 退出页面

class ExercisesActivity : BaseMvvmActivity<ActivityExercisesBinding, ExercisesViewModel>(),
    View.OnClickListener, OnExerciseFragmentSaveDataListener {

    /**
     * Counts idle scroll callbacks seen on the last page; onPageScrolled uses it to tell a second
     * swipe past the end from simply arriving there.
     */
    private var counterPageScroll = 0
    private var exerciseType = 0//练习类型（默认章节练习/试题/真题）
    private var count = 0//试题限时
    private var lastQuestionId = ""//最后一道题的id
    private var questionBankId = ""//题库id
    private var questionBankChapterId = ""//题库章节id
    private var questionType = 0//题类型（是章节练习0还是试题1，2或者模拟真题3）
    private var questionTypeId = ""//题类型id

    /**
     * Pages for the full question list, in the same order as questionList, so one index selects
     * both the fragment and its question.
     */
    val fragments = ArrayList<ExerciseFragment>()
    /**
     * Rebuilt by lookErrorQuestion from wrongQuestionList; while isShowWrongQuestion is true,
     * pager positions index this list instead of fragments.
     */
    private val wrongFragments = ArrayList<ExerciseFragment>()//错题fragments
    private val questionList = ArrayList<QuestionBeanItem>()//题集合
    private val wrongQuestionList = ArrayList<QuestionBeanItem>()//错题集合

    /**
     * True when the current question is answered or in analysis mode; changeAnswerState reads it
     * to show "redo" rather than "show analysis", and llLookAnswer reads it to pick the redo
     * branch.
     */
    private var isResetQuestion = false//是否可以重置题目
    private var isLookQuestionMode = false//是否看题模式
    private var isShowWrongQuestion = false//是否显示错题模式
    private var isDeleteSingle = false//重做是单题还是一键重做
    /**
     * Set once the result screen has returned; after that, the back button and back arrow close
     * the screen directly instead of opening the result screen again.
     */
    private var isResultBack = false//是否单题统计后退出
    private var isHome = false//是否从首页过来的
    /**
     * Kept so that initViewPager can unregister the previous listener before adding a new one when
     * the pages are rebuilt after a reset.
     */
    private var pageChangeCallback: ViewPager2.OnPageChangeCallback? = null

    /**
     * Created on first use with the fragments list; setData later swaps between fragments and
     * wrongFragments without making a new adapter.
     */
    private val adapter: ExercisesViewPager2Adapter by lazy {
        ExercisesViewPager2Adapter(supportFragmentManager, lifecycle, fragments)
    }
    /**
     * Maps question id to its isRight value (0 when missing) for answers given in this visit; its
     * size decides whether leaving needs the result screen, and it is passed to that screen.
     */
    private var recordOfThisExercise: MutableMap<String?, Int> = mutableMapOf()//本次练习记录/题id:是对or错/1or0

    companion object {
        // Packs the arguments into extras under the same keys that initView reads; for example,
        // start(ctx, questionBankId = "b", questionBankChapterId = "c") sends exerciseType 1,
        // questionType 0 and empty strings for the ids.
        fun start(
            context: Context,
            exerciseType: Int = 1,
            questionBankId: String,//题库id
            questionBankChapterId: String,//题库章节id
            questionType: Int? = 0,//题类型类别
            questionTypeId: String = "",//题类型id
            count: Int? = 0,//试题限时
            lastQuestionId: String = "",//最后一道题的id
            isHome: Boolean = false,//是否从首页过来的
        ) {
            context.startActivity(Intent(context, ExercisesActivity::class.java).apply {
                putExtra("exerciseType", exerciseType)//表明练习类型
                putExtra("count", count)//倒计时
                putExtra("lastQuestionId", lastQuestionId)//上次做的题id
                putExtra("questionBankId", questionBankId)//题库id
                putExtra("questionBankChapterId", questionBankChapterId)//题库章节id
                putExtra("questionType", questionType)//题类型类别
                putExtra("questionTypeId", questionTypeId)//题类型id
                putExtra("isHome", isHome)//是否从首页过来的
            })
        }
    }

    /**
     * Reads the extras, wires the listeners and the view-model observers, then asks for the
     * question list; pages are only built once questionBankAnswerCountLiveData delivers a result.
     */
    override fun initView(savedInstanceState: Bundle?) {
        //沉浸式状态栏
        mBinding.titleBar.updateLayoutParams<ViewGroup.MarginLayoutParams> {
            // Pushes the title bar down by the status bar height so it sits below the status bar
            // drawn over the layout.
            topMargin = StatusBarSettingHelper.getStatusBarHeight(this@ExercisesActivity)
        }

        exerciseType = intent.getIntExtra("exerciseType", 0)//表明练习类型
        isHome = intent.getBooleanExtra("isHome", false)
        count = intent.getIntExtra("count", 0)//倒计时
        questionType = intent.getIntExtra("questionType", 0)//题类型类别
        questionTypeId = intent.getStringExtra("questionTypeId") ?: ""//题类型id
        questionBankId = intent.getStringExtra("questionBankId") ?: ""//题库id
        questionBankChapterId = intent.getStringExtra("questionBankChapterId") ?: ""//题库章节id
        lastQuestionId = intent.getStringExtra("lastQuestionId") ?: ""//上次做的题id

        // Any value other than true, null included, hides the loading indicator.
        mViewModel.isShowLoading.observe(this) {
            if (it == true) {
                showLoading()
            } else dismissLoading()
        }

        mBinding.ivBack.setOnClickListener(this)
        mBinding.llCollection.setOnClickListener(this)
        mBinding.llLookAnswer.setOnClickListener(this)
        mBinding.llLookQuestion.setOnClickListener(this)
        mBinding.llAnswerSheet.setOnClickListener(this)

        //获取题目列表
        mViewModel.getQuestionList(
            questionBankId, questionBankChapterId, questionType, questionTypeId
        )
        //列出题
        mViewModel.questionBankAnswerCountLiveData.observe(this) {
            // Any delivered list replaces questionList; an empty or null result still runs
            // initViewPager, which then sets the total to "/0" and shows no pages.
            if (it != null && it.size > 0) {
                questionList.clear()
                questionList.addAll(it)
                //初始化viewpage数据
                initViewPager()

                //定位到最后看的题
                if (lastQuestionId.length > 0) {
                    // Resumes after the last question answered: for a 5-question list with
                    // lastQuestionId at index 2, a normal question opens page 3, a combination
                    // question reopens page 2 so its unfinished sub-questions stay reachable, and
                    // a match at index 4 stays on page 4.
                    questionList.forEachIndexed { index, questionBeanItem ->
                        if (questionBeanItem.id == lastQuestionId) {
                            //是否不是最后一个，若不是则跳转到下一个
                            if (index != questionList.size - 1) {
                                //跳转到下一页(直接可以跳转的非组合题)
                                if (questionBeanItem.isCombination != 1) {
                                    mBinding.viewpager.setCurrentItem(index + 1, false)
                                } else {//跳转定位到该页(组合题)
                                    mBinding.viewpager.setCurrentItem(index, false)
                                }
                            } else {//跳转到最后一个
                                mBinding.viewpager.setCurrentItem(questionList.size - 1, false)
                            }
                        }
                    }
                }
            } else {
                questionList.clear()
                initViewPager()
            }
        }

        //单题重做或者一键重做
        mViewModel.deleteBatchUserQuestionLiveData.observe(this) {
            // A null value skips both branches, so a failed delete leaves the pages as they are.
            if (it != null) {//成功才能执行下面的任务
                // A single-question redo has already reset the page locally in the llLookAnswer
                // handler, so nothing more happens here.
                if (isDeleteSingle) {//单题重做(删除用户题记录)

                } else {//一键重做(删除用户题记录)
                    //清空本次练习记录
                    questionList.clear()
                    // Must be cleared before the reload, because initViewPager appends to
                    // fragments and would otherwise add the new pages after the old ones.
                    fragments.clear()
                    lastQuestionId = ""
                    leaveWrongQuestionMode()
                    // Detaching the adapter drops the old pages before the new list arrives and is
                    // attached again in initViewPager.
                    mBinding.viewpager.adapter = null
                    //重新获取题目列表
                    mViewModel.getQuestionList(
                        questionBankId, questionBankChapterId, questionType, questionTypeId
                    )
                }
            }
        }

        // 监听返回键
        onBackPressedDispatcher.addCallback(object : OnBackPressedCallback(true) {
            //返回键
            override fun handleOnBackPressed() {
                // Leaving follows the same rules as the back arrow in onClick, so both exits
                // behave the same way.
                if (isResultBack) {
                    finish()
                } else {
                    if (recordOfThisExercise.size > 0) {//是否有做过的题
                        if (isHome) {
                            // Broadcast on this action so the home screen can refresh its progress
                            // display; it is only sent when the screen was opened with isHome.
                            sendBroadcast(Intent("com.callatec.galravik.home.updata.progress"))//改变首页的进度条
                        }

                        // Question types 1, 2 and 3 open the result screen with this visit's
                        // record; its returned code is handled by onbackActivityResult, so this
                        // screen stays open for now.
                        if (questionType == 1 || questionType == 2 || questionType == 3) {//考试则跳转到结果页
                            // 跳转并携带参数
                            onbackActivityResult.launch(
                                ExercisesResultActivity.getIntent(
                                    this@ExercisesActivity,
                                    questionBankId,
                                    questionBankChapterId,
                                    questionType,//练习类型
                                    recordOfThisExercise
                                )
                            )
                        } else {//章节练习则直接退出页面
                            finish()
                        }
                    } else {//没做过无需用户确认直接退出
                        finish()
                    }
                }
            }
        })
    }

    //跳到下一题
    override fun nextQuestion() {
        // Called by a fragment after an answer; combination questions step through their inner
        // pager before the outer pager moves on.
        val fragment = fragments[mBinding.viewpager.currentItem]
        if (fragment.questionType == TYPE_COMBINATION_QUESTIONS) {
            val viewpager = fragment.mBinding?.viewpager
            // On the last sub-question (index groupFragments.size - 1), the outer pager moves to
            // the next question; otherwise the inner pager advances by one.
            if (viewpager?.currentItem == fragment.groupFragments.size - 1) {
                //已是最后一道子题，跳到下一题
                mBinding.viewpager.setCurrentItem(mBinding.viewpager.currentItem + 1)
            } else {
                //跳到下一道子题
                viewpager?.currentItem = viewpager?.currentItem!! + 1
            }
        } else {
            //直接跳动下一题
            if (mBinding.viewpager.currentItem != fragments.size - 1) {
                // On the last page nothing happens, so answering the final question does not move
                // the pager.
                mBinding.viewpager.setCurrentItem(mBinding.viewpager.currentItem + 1)
            }
        }
    }

    /**
     * Adds one fragment per entry in questionList to fragments without clearing it first, then
     * resets the counters, adapter and page listener; callers clear fragments before calling this
     * for a reload.
     */
    private fun initViewPager() {
        //初始化
        questionList.forEach {
            fragments.add(ExerciseFragment.newInstance(it))
        }

        //进度条
        mBinding.pbProgress.max = fragments.size
        // Starts at 1 so the bar is not empty on the first page; onPageSelected updates it after
        // that.
        mBinding.pbProgress.progress = 1
        //总页数
        mBinding.tvPageAll.text = "/${fragments.size}"

        //设置adapter
        adapter.setData(fragments)
        mBinding.viewpager.adapter = adapter
        // Keeps one page on each side alive, so neighbouring fragments keep their bindings while
        // the user swipes.
        mBinding.viewpager.offscreenPageLimit = 1
        mBinding.tvPage.setOnClickListener { }
        mBinding.tvPage.text = "1"
        // With state saving off, the pager does not restore old pages over the freshly built
        // fragment list.
        mBinding.viewpager.isSaveEnabled = false
        //监听滑动事件
        pageChangeCallback?.let { mBinding.viewpager.unregisterOnPageChangeCallback(it) }
        val callback = @SuppressLint("SetTextI18n") object :
            ViewPager2.OnPageChangeCallback() {
            override fun onPageScrolled(
                position: Int, positionOffset: Float, positionOffsetPixels: Int
            ) {
                // With offset 0 on the last page, the pager is at rest there; the first such
                // callback only arms the counter, and a later one counts as a swipe past the end
                // and calls launchResult.
                if (position == fragments.size - 1 && positionOffset == 0f) {//来到了最后一页
                    counterPageScroll++
                    if (counterPageScroll > 1) {
                        launchResult()
                        counterPageScroll = 0
                    }
                }
            }

            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)

                // Selecting the last page resets the counter, so arriving there needs a further
                // swipe before launchResult runs.
                if (position == fragments.size - 1) counterPageScroll = 0//跳回滑动第一次

                // The 100 ms delay lets the newly selected fragment settle before its collection
                // and answer state are read.
                CoroutineScope(Dispatchers.Main).launch {
                    //延迟后再刷新页码、进度和当前题的状态
                    delay(100)

                    mBinding.tvPage.text = "${position + 1}"//当前第几页

                    // Shows at least a minimum fill: with 22 pages, size / 11 = 2, so positions 0
                    // and 1 both show 2 and position 2 shows 3; with fewer than 11 pages the
                    // minimum is 0, so the value is just position + 1.
                    mBinding.pbProgress.progress =
                        if (position < fragments.size / 11) fragments.size / 11 else position + 1

                    changeCollectionState()

                    getAndChangeState(position)
                }
            }
        }
        pageChangeCallback = callback
        mBinding.viewpager.registerOnPageChangeCallback(callback)
    }

    /**
     * Recomputes isResetQuestion for the page at position in whichever list is shown, then updates
     * the redo/analysis button; an empty list gives false.
     */
    fun getAndChangeState(position: Int) {
        if (isShowWrongQuestion) {//错题模式
            isResetQuestion = if (wrongFragments.size > 0) {//防止目标题库没现数据
                computeIsReset(wrongFragments[position])
            } else false
        } else {//正常模式
            isResetQuestion = if (fragments.size > 0) {//防止目标题库没现数据
                computeIsReset(fragments[position])
            } else false
        }

        changeAnswerState()
    }

    /**
     * Opens the result screen early only when the user is not in a review mode, the current
     * question counts as answered, the last question has isDoIt set and the pager is on the last
     * page.
     */
    override fun launchResult() {
        if (!isLookQuestionMode && !isShowWrongQuestion) {//在看题和错题模式下都不能直接跳转结果页
            if (isResetQuestion) {
                val questionBeanItem = fragments[fragments.size - 1].questionBean
                if (questionBeanItem != null && questionBeanItem.isDoIt) {//只有答过的最后一题才可已直接跳到答题结果
                    if (mBinding.viewpager.currentItem == fragments.size - 1) {//必须定位到最后一页才可以直接跳转
                        // The 300 ms delay lets the answer on the last page show before the screen
                        // changes; only question types 1–3 launch anything, and the trailing true
                        // is passed to the result screen as a flag.
                        CoroutineScope(Dispatchers.Main).launch {
                            delay(300)
                            if (isHome) {
                                sendBroadcast(Intent("com.callatec.galravik.home.updata.progress"))//改变首页的进度条
                            }
                            //只有考试才跳转到结果页
                            if (questionType == 1 || questionType == 2 || questionType == 3) {//考试(答题结果页)
                                // 跳转并携带参数
                                onbackActivityResult.launch(
                                    ExercisesResultActivity.getIntent(
                                        this@ExercisesActivity,

                                        questionBankId,
                                        questionBankChapterId,
                                        questionType,//练习类型
                                        recordOfThisExercise,
                                        true
                                    )
                                )
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Callback from the shown fragment when its answer changes; the current pager index selects
     * the entry to update in the list that is shown.
     */
    override fun saveData(questionBeanItem: QuestionBeanItem?) {
        val page = mBinding.viewpager.currentItem

        if (isShowWrongQuestion) {//错题模式
            // A null bean keeps the existing entry, here and in the other replacements below.
            wrongQuestionList[page] = questionBeanItem ?: wrongQuestionList[page]
            // Wrong-answer pages are copies of entries in questionList, so the answer is also
            // written back to the matching id in the main list and to its fragment.
            val pos = questionList.indexOfFirst { it.id == questionBeanItem?.id }
            if (pos > -1) {//防止意外情况发生
                questionList[pos] = questionBeanItem ?: questionList[pos]
                val ef = fragments[pos]
                ef.questionBean = questionBeanItem
                ef.myAnswer.clear()
                // Rebuilds the fragment's chosen options from the comma-separated userAnswer, for
                // example "0,2" gives [0, 2].
                ef.questionBean?.userQuestion?.userAnswer?.split(",")?.forEach {
                    ef.myAnswer.add(it.toInt())
                }

                // Updating the "bean" argument as well keeps the new answer if the fragment is
                // recreated from its arguments.
                ef.arguments?.putParcelable("bean", questionBeanItem)
            }
            isResetQuestion = if (page < wrongFragments.size) {//防止目标题库没现数据
                computeIsReset(wrongFragments[page])
            } else false
        } else {//正常模式
            // For a combination question, the inner pager's current item names the sub-question
            // that was answered; if the binding is gone, index 0 is used.
            if (fragments[page].questionType == TYPE_COMBINATION_QUESTIONS) {//组合题
                val feragmentQuestion = fragments[page]
                val groupPosition = feragmentQuestion.mBinding?.viewpager?.currentItem ?: 0
                //打上已做的做标
                feragmentQuestion.mGroupRecyclerViewList[groupPosition].isDoit =
                    questionBeanItem != null && questionBeanItem.isDoIt
                feragmentQuestion.groupRecyclerViewAdapter.notifyItemChanged(groupPosition)

                // Replaces the sub-question inside the parent's combination list with the answered
                // bean.
                questionList[page].combinationChildQuestions?.set(
                    groupPosition, questionBeanItem ?: questionList[page]
                )
                // Only a wrong sub-answer (isRight == 0) is copied up, marking the parent as done
                // and wrong with that answer, so the wrong-answer filter can find the parent.
                if (questionBeanItem != null && questionBeanItem.isDoIt) {
                    if (questionBeanItem.userQuestion?.isRight == 0) {//做错了
                        fragments[page].isDoIt = true
                        questionList[page].isDoIt = true
                        //把用户答案塞给父集合
                        questionList[page].userQuestion?.userAnswer =
                            questionBeanItem.userQuestion?.userAnswer
                        //把具体的错误状态塞给父集合
                        questionList[page].userQuestion?.isRight = 0
                    }
                }
            } else {//非组合题
                questionList[page] = questionBeanItem ?: questionList[page]
            }
            isResetQuestion =
                if (page < fragments.size) {//防止目标题库没现数据
                    computeIsReset(fragments[page])
                } else false
        }

        // A null bean records under a null key with 0; answering the same question again
        // overwrites its entry rather than adding one.
        recordOfThisExercise[questionBeanItem?.id] = questionBeanItem?.userQuestion?.isRight ?: 0

        changeAnswerState()
    }

    /**
     * Returns true when the question is in analysis mode or has a text or image answer; for a
     * combination question, the sub-question on the inner pager's current page is checked instead
     * of the parent.
     */
    private fun computeIsReset(fragment: ExerciseFragment): Boolean {
        //(1)是否显示解析的模式
        //(2)是否做过这一题
        var ef = fragment
        if (fragment.questionType == TYPE_COMBINATION_QUESTIONS) {//组合题
            // Requires the fragment's binding; the !! throws if the combination page has no view
            // yet.
            val groupPosition = fragment.mBinding?.viewpager?.currentItem!!
            ef = fragment.groupFragments[groupPosition]
        }
        if (ef.questionBean?.isShowAnswerMode == true) {//是否显示解析的模式
            return true
        } else {
            if (ef.questionBean?.userQuestion != null) {
                if (!ef.questionBean?.userQuestion?.userAnswer.isNullOrEmpty()) {//是否做过这一题
                    return true
                } else if (!ef.questionBean?.userQuestion?.userAnswerImages.isNullOrEmpty()) {//是否做过这一题
                    return true
                }
            }

            return false
        }
    }

    /************************              响应区                     **********/
    override fun onClick(v: View?) {
        // Handles the five bottom and title-bar buttons; each one works on the page the pager
        // currently shows.
        when (v) {
            // Same exit rules as handleOnBackPressed registered in initView.
            mBinding.ivBack -> {
                if (isResultBack) {
                    finish()
                } else {
                    if (recordOfThisExercise.size > 0) {//是否有做过的题
                        if (isHome) {
                            sendBroadcast(Intent("com.callatec.galravik.home.updata.progress"))//改变首页的进度条
                        }

                        if (questionType == 1 || questionType == 2 || questionType == 3) {
                            onbackActivityResult.launch(
                                ExercisesResultActivity.getIntent(
                                    this@ExercisesActivity,
                                    questionBankId,
                                    questionBankChapterId,
                                    questionType,//练习类型
                                    recordOfThisExercise
                                )
                            )
                        } else {//章节练习直接退出
                            finish()
                        }
                    } else {//没做过无需用户确认直接退出
                        finish()
                    }
                }
            }

            // Toggles the favourite state of the current question in the shown list, updates the
            // icon, then stores or removes the favourite through Utils using the question's bank,
            // chapter and id.
            mBinding.llCollection -> {
                if (fragments.size > 0) {
                    val shown = if (isShowWrongQuestion) wrongFragments else fragments
                    // Guards against a pager index beyond the end of the shown list.
                    if (mBinding.viewpager.currentItem <= shown.size - 1) {
                        val ef = shown[mBinding.viewpager.currentItem]
                        ef.isCollection = !ef.isCollection
                        changeCollectionState()
                        if (ef.isCollection) {
                            Utils.collectionQuestion(
                                ef.questionBean?.questionBankId,
                                ef.questionBean?.questionBankChapterId,
                                ef.questionBean?.id
                            )
                        } else {
                            Utils.cancelCollectionQuestion(
                                ef.questionBean?.questionBankId,
                                ef.questionBean?.questionBankChapterId,
                                ef.questionBean?.id
                            )
                        }
                    }
                }
            }

            // Acts as a toggle: when the current question counts as answered it is reset for a
            // redo, otherwise its answer and analysis are revealed.
            mBinding.llLookAnswer -> {
                if (fragments.size > 0) {//防止目标题库没现数据
                    // In wrong-answer mode with no wrong pages there is nothing to act on, so the
                    // click is ignored.
                    if (isShowWrongQuestion && wrongFragments.size <= 0) return
                    val currentPage = mBinding.viewpager.currentItem
                    var ef: ExerciseFragment? = null
                    if (isShowWrongQuestion) {
                        ef = wrongFragments[currentPage]
                    } else {
                        ef = fragments[currentPage]
                    }

                    // Redo branch; for a combination question, the sub-question row is marked not
                    // done and the work then applies to the sub-question fragment.
                    if (isResetQuestion) {
                        if (ef?.questionType == TYPE_COMBINATION_QUESTIONS) {//组合题
                            val groupPosition = ef.mBinding?.viewpager?.currentItem!!
                            //打上没做的做标
                            ef.mGroupRecyclerViewList[groupPosition].isDoit = false
                            ef.groupRecyclerViewAdapter?.notifyItemChanged(groupPosition)
                            ef = ef.groupFragments[groupPosition]
                        }
                        //重做
                        isResetQuestion = false

                        //其实就是重置一下，给用户的感觉就是重置一样
                        ef?.questionBean?.isShowAnswerMode = false

                        //重做处理
                        ef?.questionBean?.isDoIt = false
                        ef?.optionAdapter?.isShowAnswer = false
                        ef?.myAnswer?.clear()

                        // The answer is cleared on the current bean before it is replaced, then a
                        // new empty UserQuestionBean takes its place.
                        ef?.questionBean?.userQuestion?.userAnswer = ""

                        ef?.questionBean?.userQuestion = UserQuestionBean()
                        ef?.optionAdapter?.items?.forEach {
                            it.isSelector = false
                        }
                        // Stores the cleared bean in the fragment arguments so a recreated page
                        // also starts blank.
                        ef?.arguments?.putParcelable("bean", ef?.questionBean)
                        ef?.optionAdapter?.notifyDataSetChanged()

                        // In wrong-answer mode the reset is copied to the matching id in
                        // questionList and to that question's fragment arguments, so the full list
                        // agrees when wrong-answer mode is left.
                        if (isShowWrongQuestion) {
                            val wq = wrongQuestionList[currentPage]
                            wq.isDoIt = false
                            wq.userQuestion = UserQuestionBean()

                            questionList.forEachIndexed { index, item ->
                                if (item.id == wq.id) {
                                    item.isDoIt = false
                                    item.userQuestion = UserQuestionBean()
                                    fragments[index].arguments?.putParcelable("bean", item)
                                }
                            }
                        } else {
                            val q = questionList[currentPage]
                            q.isDoIt = false
                            q.userQuestion = UserQuestionBean()
                        }
                        // The record is removed using the id of the shown list's question at the
                        // current page.
                        val shownQuestion =
                            if (isShowWrongQuestion) wrongQuestionList[currentPage] else questionList[currentPage]
                        // Dropping the id means this question no longer counts toward the record
                        // passed to the result screen.
                        recordOfThisExercise.remove(shownQuestion.id)
                        ef?.noShowAnswer()

                        //删除用户答题记录(删除用户题记录)
                        isDeleteSingle = true
                        // Sets isDeleteSingle so the delete observer keeps the pages as they are;
                        // the id sent is the fragment's own, which is the sub-question's id for a
                        // combination question.
                        mViewModel.deleteBatchUserQuestion(
                            questionBankId,
                            questionBankChapterId,
                            ef?.questionType.toString(),
                            ef?.questionBean?.id,
                            isCombination = shownQuestion.type == TYPE_COMBINATION_QUESTIONS
                        )
                    } else {
                        // Reveal branch; for a combination question, the sub-question row is
                        // marked from the parent's isDoIt flag, and the sub-question fragment is
                        // used from here on.
                        if (ef?.questionType == TYPE_COMBINATION_QUESTIONS) {//组合题
                            val groupPosition = ef.mBinding?.viewpager?.currentItem!!
                            //打上已做的做标
                            ef.mGroupRecyclerViewList[groupPosition].isDoit =
                                ef.questionBean?.isDoIt == true
                            ef.groupRecyclerViewAdapter?.notifyItemChanged(groupPosition)

                            ef = ef.groupFragments[groupPosition]
                        }
                        //做题
                        isResetQuestion = true

                        if (isShowWrongQuestion) {
                            val wq = wrongQuestionList[currentPage]
                            wq.isDoIt = true

                            questionList.forEachIndexed { index, item ->
                                if (item.id == wq.id) {
                                    item.isDoIt = true
                                    fragments[index].arguments?.putParcelable("bean", item)
                                }
                            }
                        } else {
                            questionList[currentPage].isDoIt = true
                        }
                        // Marking the bean as done and in analysis mode lets computeIsReset return
                        // true for it later; the arguments are updated so a recreated page also
                        // shows the analysis.
                        ef?.questionBean?.isDoIt = true
                        ef?.questionBean?.isShowAnswerMode = true
                        ef?.arguments?.putParcelable("bean", ef?.questionBean)
                        ef?.showAnswer()
                    }
                    changeAnswerState()
                }
            }

            // When a review mode is on, this switches back to normal practice; otherwise it offers
            // a menu to open a review mode.
            mBinding.llLookQuestion -> {
                if (fragments.size > 0) {
                    if (isLookQuestionMode) {//恢复正常模式
                        if (isShowWrongQuestion) {
                            // Wrong-answer page indexes do not match the full list, so the pager
                            // returns to page 0 before the full list is shown again.
                            mBinding.viewpager.setCurrentItem(0, false)
                        }
                        isShowWrongQuestion = false
                        isLookQuestionMode = false

                        // Only fragments without isDoIt leave analysis mode; answered questions
                        // keep showing their analysis.
                        fragments.forEach {
                            if (!it.isDoIt) {
                                val bean =
                                    it.arguments?.getParcelable<QuestionBeanItem>("bean")
                                bean?.isShowAnswerMode = false
                                it.arguments?.putParcelable("bean", bean)

                                it.questionBean?.isShowAnswerMode = false
                                it.noShowAnswer()
                            }
                        }

                        mBinding.pbProgress.max = fragments.size
                        mBinding.tvPageAll.text = "/${fragments.size}"
                        // Puts the full page list back into the adapter and restores the total and
                        // progress maximum that lookErrorQuestion changed.
                        adapter.setData(fragments)

                        mBinding.tvLookAllAnswer.text = "看题"
                        mBinding.tvLookAllAnswer.setTextColor(
                            this.color(R.color.text_1d)
                        )
                        mBinding.ivLookQuestion.setImageResource(R.drawable.icon_look_question)

                        return
                    }

                    // The wrong-answers-only option is left out while a combination question is on
                    // screen, so only the show-all option is offered.
                    var arrayOf =
                        arrayOf("仅看错题", "看全部")
                    if (fragments[mBinding.viewpager.currentItem].questionType == TYPE_COMBINATION_QUESTIONS) {
                        arrayOf = arrayOf("看全部")
                    }

                    XPopup.Builder(this@ExercisesActivity)
                        .atView(mBinding.llLookQuestion)  // 依附于所点击的View
                        .hasShadowBg(false)   // 去掉半透明背景
                        .popupAnimation(PopupAnimation.ScrollAlphaFromBottom)
                        .enableShowWhenAppBackground(true)
                        .popupPosition(PopupPosition.Top)
                        .isDestroyOnDismiss(true)
                        .asAttachList(
                            arrayOf, null
                        ) { position, text ->
                            isLookQuestionMode = true//整体都变成解析模式

                            // Wrong answers are questions with a non-empty userAnswer and isRight
                            // == 0; questions never answered are not included.
                            if (text == "仅看错题") {
                                wrongQuestionList.clear()
                                if (questionList.isNotEmpty()) {
                                    questionList.forEach {
                                        if (!it.userQuestion?.userAnswer.isNullOrEmpty()) {
                                            if (it.userQuestion?.isRight == 0) {//0代表用户做错了
                                                wrongQuestionList.add(it)
                                            }
                                        }
                                    }
                                }

                                // With no wrong answers, review mode is turned off again and the
                                // icon reset before returning, so the normal pages stay.
                                if (wrongQuestionList.isEmpty()) {
                                    showToast("暂无错题")
                                    isLookQuestionMode = false

                                    mBinding.ivLookQuestion.setImageResource(R.drawable.icon_look_question)

                                    return@asAttachList
                                }

                                mBinding.tvLookAllAnswer.text = "看错题"
                                mBinding.tvLookAllAnswer.setTextColor(
                                    this.color(R.color.color_error)
                                )
                                mBinding.ivLookQuestion.setImageResource(R.drawable.icon_look_question_check_error)
                                // Replaces the pager's data with pages built from the wrong
                                // answers and jumps to the first of them.
                                lookErrorQuestion()
                                showToast("错题模式已开，仅显示错题")
                            } else if (text == "看全部") {
                                mBinding.tvLookAllAnswer.text = "看全部"
                                mBinding.tvLookAllAnswer.setTextColor(
                                    this.color(R.color.theme_color)
                                )
                                mBinding.ivLookQuestion.setImageResource(R.drawable.icon_look_question_check)
                                // Switches every question, and every combination sub-question, to
                                // analysis mode without changing the page list.
                                lookAllAnalysis()
                                showToast("看题模式已开，自动展开所有题目解析")
                            }
                        }.show()
                }
            }

            // The answer sheet lists the questions of the shown list; tapping an item jumps
            // straight to that page index, and its reset action asks to reset all questions.
            mBinding.llAnswerSheet -> {
                if (fragments.size > 0) {
                    XPopup.Builder(this@ExercisesActivity)
                        .isDestroyOnDismiss(true)
                        .enableDrag(false)
                        .asCustom(
                            //答题卡
                            AnswerSheetDialog(
                                context = this@ExercisesActivity,
                                questionType = questionType,
                                fragments = if (isShowWrongQuestion) wrongQuestionList else questionList,
                                reset = {
                                    resetAllQuestion()//答题卡窗口，重做所有题
                                },
                                itemClick = {
                                    mBinding.viewpager.setCurrentItem(it, false)
                                }
                            )
                        ).show()
                }
            }
        }
    }

    /**
     * After the user confirms, clears this visit's record and asks the server to delete every
     * answer for the bank, chapter and question type with an empty question id; the delete
     * observer in initView then rebuilds the pages.
     */
    private fun resetAllQuestion() {
        showSimpleDialog(
            this,
            "",
            "重置后无法恢复，请谨慎操作！",
            cancel = "取消",
            sure = "确定重置",
            singleButton = true,
            sureCallback = {
                //清空本次练习记录
                recordOfThisExercise.clear()

                //删除用户当前题记录
                isDeleteSingle = false//全部重做
                mViewModel.deleteBatchUserQuestion(
                    questionBankId,
                    questionBankChapterId,
                    questionType.toString(),
                    ""
                )
                showLoading()
            },
            cancelCallback = {})
    }

    /** Back to all questions without the analysis, as a redo starts: the 看题 button shows so. */
    private fun leaveWrongQuestionMode() {
        // Called by both full-reset paths before the reload, so the new list opens in normal mode.
        isShowWrongQuestion = false
        isLookQuestionMode = false
        mBinding.tvLookAllAnswer.text = "看题"
        mBinding.tvLookAllAnswer.setTextColor(color(R.color.text_1d))
        mBinding.ivLookQuestion.setImageResource(R.drawable.icon_look_question)
    }

    /**
     * Builds new fragments from the wrong-answer copies in wrongQuestionList, so these pages are
     * separate from those in fragments; saveData copies answers back across by id.
     */
    private fun lookErrorQuestion() {
        wrongFragments.clear()
        wrongQuestionList.forEach {
            wrongFragments.add(ExerciseFragment.newInstance(it))
        }

        //进度条
        mBinding.pbProgress.max = wrongFragments.size
        //总页数
        mBinding.tvPageAll.text = "/${wrongFragments.size}"

        adapter.setData(wrongFragments)
        mBinding.viewpager.setCurrentItem(0, false)
        // Set after the pager has moved to page 0, so the page callback that runs after its delay
        // reads wrongFragments.
        isShowWrongQuestion = true
    }

    /**
     * Writes analysis mode both into each fragment's "bean" argument and into its current bean, so
     * pages shown now and pages recreated later both open with the analysis.
     */
    private fun lookAllAnalysis() {
        fragments.forEach {
            val bean = it.arguments?.getParcelable<QuestionBeanItem>("bean")
            bean?.isShowAnswerMode = true
            it.arguments?.putParcelable("bean", bean)

            it.questionBean?.isShowAnswerMode = true
            it.showAnswer()

            if (it.questionType == TYPE_COMBINATION_QUESTIONS) {
                val ef = it
                // Sub-question fragments of a combination question also get analysis mode, in
                // their arguments, and are told to show it.
                ef.groupFragments.forEach {
                    val bean = it.arguments?.getParcelable<QuestionBeanItem>("bean")
                    bean?.isShowAnswerMode = true
                    it.arguments?.putParcelable("bean", bean)

                    it.showAnswer()
                }
            }
        }
    }

    //改变收藏的状态
    fun changeCollectionState() {
        // Reads the favourite flag of the current page in the shown list and updates the icon and
        // label; it returns early when that list is empty.
        var ef: ExerciseFragment? = null
        if (isShowWrongQuestion) {
            if (wrongFragments.size <= 0) return
            ef = wrongFragments[mBinding.viewpager.currentItem]
        } else {
            if (fragments.size <= 0) return
            ef = fragments[mBinding.viewpager.currentItem]
        }

        if (ef.isCollection) {
            mBinding.ivCollection.setImageResource(R.drawable.icon_question_cancel_collection)
            mBinding.tvCollection.text = "取消收藏"
        } else {
            mBinding.ivCollection.setImageResource(R.drawable.icon_question_collection)
            mBinding.tvCollection.text = "收藏"
        }
    }

    /**
     * Shows "redo" when isResetQuestion is true and "show analysis" when it is false; callers must
     * update isResetQuestion first.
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

    //练习结果页面返回（看解析 看错题  重做）
    private val onbackActivityResult: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {

            // Set for every returned code, so any later back press closes this screen without
            // opening the result screen again.
            isResultBack = true
            when (it.resultCode) {
                // Code 100 closes this screen.
                100 -> {
                    finish()
                }
                //看解析
                101 -> {
                    // Code 101 opens analysis for every question and returns to the first page.
                    isLookQuestionMode = true

                    mBinding.tvLookAllAnswer.text = "看全部"
                    mBinding.tvLookAllAnswer.setTextColor(
                        this.color(R.color.theme_color)
                    )
                    mBinding.ivLookQuestion.setImageResource(R.drawable.icon_look_question_check)
                    lookAllAnalysis()

                    //跳转到第一页
                    mBinding.viewpager.setCurrentItem(0, false)
                }
                //看错题
                102 -> {
                    // Code 102 rebuilds the wrong-answer list with the same filter as the review
                    // menu and shows only those pages.
                    isLookQuestionMode = true

                    val isAll = it?.data?.getBooleanExtra("isAll", false) ?: false

                    wrongQuestionList.clear()
                    if (questionList.isNotEmpty()) {
                        questionList.forEach {
                            if (!it.userQuestion?.userAnswer.isNullOrEmpty()) {
                                if (it.userQuestion?.isRight == 0) {//0代表用户做错了
                                    wrongQuestionList.add(it)
                                }
                            }
                        }
                    }

                    mBinding.tvLookAllAnswer.text = "看错题"
                    mBinding.tvLookAllAnswer.setTextColor(
                        this.color(R.color.color_error)
                    )
                    mBinding.ivLookQuestion.setImageResource(R.drawable.icon_look_question_check_error)
                    lookErrorQuestion()
                }
                //重做
                103 -> {
                    //清空本次练习记录
                    recordOfThisExercise.clear()
                    //用户的Fragment
                    questionList.clear()
                    // Code 103 clears the session and reloads the questions, like a full reset;
                    // this path does not send a delete request, so saved answers come back with
                    // the list.
                    fragments.clear()
                    lastQuestionId = ""
                    leaveWrongQuestionMode()
                    mBinding.viewpager.adapter = null

                    //重新获取题目列表
                    mViewModel.getQuestionList(
                        questionBankId, questionBankChapterId, questionType, questionTypeId
                    )
                }
            }
        }
}
