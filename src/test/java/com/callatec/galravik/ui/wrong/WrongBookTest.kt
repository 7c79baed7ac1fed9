package com.callatec.galravik.ui.wrong

import com.callatec.galravik.databinding.HeadWrongTopBinding
import com.callatec.galravik.testing.ApiServerRule
import com.callatec.galravik.testing.loginTestUser
import com.callatec.galravik.ui.exercises.answerCombinationsFirst
import com.callatec.galravik.ui.exercises.openQuestionType
import com.callatec.galravik.ui.exercises.records
import com.callatec.galravik.ui.exercises.todayErrors
import com.callatec.galravik.ui.exercises.row
import com.callatec.galravik.ui.exercises.started
import com.callatec.galravik.ui.exercises.study
import com.callatec.galravik.ui.launchMain
import com.callatec.galravik.ui.nextScreen
import com.callatec.galravik.ui.tapHome
import com.callatec.galravik.ui.exercises.tapOption
import com.callatec.galravik.ui.exercises.waitUntil
import com.callatec.galravik.ui.exercises.tapInDialog
import com.callatec.galravik.R
import com.callatec.galravik.utils.Constents
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import org.robolectric.Shadows.shadowOf
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/** The wrong-question book from the home tab: counts, a chapter's wrong questions, re-practice and preview that clear them, today's. */
@RunWith(RobolectricTestRunner::class)
class WrongBookTest {
    @get:Rule
    val api = ApiServerRule()

    private fun openBook(): WrongHomeActivity {
        loginTestUser()
        launchMain().tapHome(R.id.llWrongQuestion)
        val book = nextScreen(WrongHomeActivity::class.java)
        waitUntil { book.mBinding.recyclerView.adapter!!.itemCount >= 4 && book.mBinding.recyclerView.row(3) != null }
        return book
    }

    /** The book's 逻辑填空 · 单选题. */
    private fun WrongHomeActivity.openSingleChoices(): ErrorBankExercisesActivity {
        mBinding.recyclerView.study(3)
        return started<ErrorBankExercisesActivity>(this)
    }

    @Test
    fun aWrongQuestionPractisedRightAgainLeavesTheBook() {
        val book = openBook()
        val list = book.mBinding.recyclerView
        waitUntil { list.row(0) != null }
        val header = HeadWrongTopBinding.bind(list.row(0)!!)
        assertEquals("1道错题", header.tvMyWrongCount.text.toString())
        assertEquals("2023年国考行测真题", header.tvTitle.text.toString())

        header.ivTodayWrongBg.performClick()          // nothing wrong today yet: a tip, no screen
        assertEquals("暂无错题", ShadowToast.getTextOfLatestToast())

        val wrong = book.openSingleChoices()
        waitUntil { wrong.fragments.size == 1 && wrong.fragments[0].mBinding != null }
        assertEquals("q2", wrong.fragments[0].questionBean!!.id)

        wrong.mBinding.llFuXi.performClick()           // practise it again, rightly this time
        val revise = started<ReviseWrongQuestionExercisesActivity>(wrong)
        waitUntil { revise.fragments.size == 1 && revise.fragments[0].mBinding != null }
        tapOption(revise.fragments[0], 1)
        waitUntil { records("userErrors").isEmpty() }
        revise.onBackPressedDispatcher.onBackPressed()  // back: the wrong-question screen has none left to show
        waitUntil { wrong.isFinishing }
    }

    @Test
    fun aWrongCombinationSubQuestionIsPractisedAgainFromTodaysWrongQuestions() {
        loginTestUser()
        answerCombinationsFirst(0)                    // q5a: A, wrong
        assertTrue("q5a" in todayErrors())
        val book = openBook()
        HeadWrongTopBinding.bind(book.mBinding.recyclerView.row(0)!!).ivTodayWrongBg.performClick()
        val today = started<ErrorBankExercisesActivity>(book)
        waitUntil { today.fragments.size == 1 }
        today.mBinding.llFuXi.performClick()           // 复习
        val revise = started<ReviseWrongQuestionExercisesActivity>(today)
        waitUntil { revise.fragments.size == 1 }
    }

    @Test
    fun aWrongQuestionRemovedInThePreviewLeavesTheBook() {
        val wrong = openBook().openSingleChoices()
        waitUntil { wrong.fragments.size == 1 }

        wrong.mBinding.llMultiQuestionPreview.performClick()
        val preview = started<MultiQuestionPreviewActivity>(wrong)
        waitUntil { preview.list.size == 1 && preview.mBinding.recyclerView.row(0) != null }
        preview.mBinding.titleBar.rightTextView.performClick()   // 管理: the bar that removes those chosen
        waitUntil { preview.mBinding.tvRemoveWrong.width > 0 }
        preview.mBinding.titleBar.rightTextView.performClick()   // 取消: each question's own 移除 and 返回学习
        val remove = { preview.mBinding.recyclerView.row(0)?.findViewById<View>(R.id.llRemove) }
        waitUntil { (remove()?.height ?: 0) > 0 && preview.mBinding.tvBackStudy.width > 0 }
        remove()!!.performClick()
        tapInDialog(com.galravik.common.R.id.tv_confirm)
        waitUntil { records("userErrors").isEmpty() }
        assertEquals(Constents.REMOVE_ALL_WRONG_QUESTION, shadowOf(preview).resultCode)
    }

    /** The preview of a chapter's wrong questions opens at the one being studied. */
    @Test
    fun thePreviewOpensAtTheQuestionBeingStudied() {
        loginTestUser()
        val practice = openQuestionType(3)                    // 逻辑填空 · 单选题
        waitUntil { practice.fragments.size == 2 && practice.fragments[0].mBinding != null }
        practice.mBinding.viewpager.currentItem = 0
        tapOption(practice.fragments[0], 1)                   // q1: B, wrong; q2 was wrong before
        waitUntil { "q1" in todayErrors() }
        val wrong = openBook().openSingleChoices()
        waitUntil { wrong.fragments.size == 2 }
        wrong.mBinding.viewpager.currentItem = 1
        wrong.mBinding.llMultiQuestionPreview.performClick()
        val preview = started<MultiQuestionPreviewActivity>(wrong)
        val rows = preview.mBinding.recyclerView
        waitUntil { preview.list.size == 2 && rows.childCount > 0 && !rows.isLayoutRequested }
        assertEquals(1, (rows.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition())   // q2, taller than the list
    }
}
