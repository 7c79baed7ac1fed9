package com.callatec.galravik.ui.wrong

import com.callatec.galravik.databinding.HeadWrongTopBinding
import com.callatec.galravik.databinding.ItemChapterThreeBinding
import com.callatec.galravik.testing.ApiServerRule
import com.callatec.galravik.testing.loginTestUser
import com.callatec.galravik.ui.exercises.host
import com.callatec.galravik.ui.exercises.records
import com.callatec.galravik.ui.exercises.row
import com.callatec.galravik.ui.exercises.started
import com.callatec.galravik.ui.exercises.tapOption
import com.callatec.galravik.ui.exercises.waitUntil
import com.callatec.galravik.ui.exercises.tapInDialog
import com.callatec.galravik.R
import com.callatec.galravik.utils.Constents
import android.view.View
import org.robolectric.Shadows.shadowOf
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/** The wrong-question book: counts, a chapter's wrong questions, re-practice that clears them. */
@RunWith(RobolectricTestRunner::class)
class WrongBookTest {
    @get:Rule
    val api = ApiServerRule()

    @Test
    fun aWrongQuestionPractisedRightAgainLeavesTheBook() {
        loginTestUser()
        val from = host()
        WrongHomeActivity.start(from)
        val book = started<WrongHomeActivity>(from)
        val list = book.mBinding.recyclerView
        waitUntil { list.adapter!!.itemCount >= 4 && list.row(3) != null }
        val leaf = ItemChapterThreeBinding.bind(list.row(3)!!)
        waitUntil { list.row(0) != null }
        val header = HeadWrongTopBinding.bind(list.row(0)!!)
        assertEquals("1道错题", header.tvMyWrongCount.text.toString())
        assertEquals("2023年国考行测真题", header.tvTitle.text.toString())

        header.ivTodayWrongBg.performClick()          // nothing wrong today yet: a tip, no screen
        assertEquals("暂无错题", ShadowToast.getTextOfLatestToast())

        leaf.cardToStudy.performClick()              // 逻辑填空 · 单选题
        val wrong = started<ErrorBankExercisesActivity>(book)
        waitUntil { wrong.fragments.size == 1 && wrong.fragments[0].mBinding != null }
        assertEquals("q2", wrong.fragments[0].questionBean!!.id)

        wrong.mBinding.llFuXi.performClick()           // practise it again, rightly this time
        val revise = started<ReviseWrongQuestionExercisesActivity>(wrong)
        waitUntil { revise.fragments.size == 1 && revise.fragments[0].mBinding != null }
        tapOption(revise.fragments[0], 1)
        waitUntil { records("userErrors").isEmpty() }
    }

    @Test
    fun aWrongQuestionRemovedInThePreviewLeavesTheBook() {
        loginTestUser()
        val from = host()
        ErrorBankExercisesActivity.start(from, "b1", "c11", 1, "qt1", 0, "单选题")
        val wrong = started<ErrorBankExercisesActivity>(from)
        waitUntil { wrong.fragments.size == 1 }

        wrong.mBinding.llMultiQuestionPreview.performClick()
        val preview = started<MultiQuestionPreviewActivity>(wrong)
        waitUntil { preview.list.size == 1 && preview.mBinding.recyclerView.row(0) != null }
        preview.mBinding.recyclerView.row(0)!!.findViewById<View>(R.id.llRemove).performClick()
        tapInDialog(com.galravik.common.R.id.tv_confirm)
        waitUntil { records("userErrors").isEmpty() }
        assertEquals(Constents.REMOVE_ALL_WRONG_QUESTION, shadowOf(preview).resultCode)
    }
}
