package com.callatec.galravik.ui.interview

import android.view.View
import com.callatec.galravik.testing.ApiServerRule
import com.callatec.galravik.testing.loginTestUser
import com.callatec.galravik.ui.exercises.answerOf
import com.callatec.galravik.ui.exercises.openInterviewBank
import com.callatec.galravik.ui.exercises.records
import com.callatec.galravik.ui.exercises.started
import com.callatec.galravik.ui.exercises.tapRows
import com.callatec.galravik.ui.exercises.waitUntil
import com.callatec.galravik.R
import com.callatec.galravik.ui.exercises.row
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** An interview question from the home tab's interview bank: its four stages in tabs, the stage reached saved and shown in the list, collecting. */
@RunWith(RobolectricTestRunner::class)
class InterviewTest {
    @get:Rule
    val api = ApiServerRule()

    @Test
    fun aCollectedInterviewQuestionOpensAtItsStagesAndSavesTheStageReached() {
        loginTestUser()
        val screen = openInterviewBank()                    // 结构化面试100题
        screen.get().mBinding.recyclerView.tapRows(2)       // 综合分析 › 谈谈你对“躺平”现象的看法, collected
        val question = started<InterviewQuestionActivity>(screen.get())
        waitUntil { question.mBinding.tvTitle.text.toString() == "谈谈你对“躺平”现象的看法" }
        assertEquals("已收藏", question.mBinding.titleBar.rightTextView.text.toString())
        val title = question.mBinding.titleBar
        assertTrue(title.height > 0 && question.mBinding.tabLayout.top >= title.bottom)   // the stage tabs under the title bar
        question.mBinding.viewPager2.currentItem = 2         // 试讲稿
        waitUntil { answerOf("iq1")?.get("stage")?.asInt == 3 }

        question.mBinding.titleBar.findViewById<View>(com.galravik.common.R.id.ll_right_layer).performClick()
        waitUntil { records("userStorages").none { it.get("questionId").asString == "iq1" } }
        assertEquals("收藏", question.mBinding.titleBar.rightTextView.text.toString())
        screen.pause().resume()                             // back to the list: 上次学到 at this question
        waitUntil { screen.get().mBinding.recyclerView.row(2)?.findViewById<View>(R.id.lastStudy)?.visibility == View.VISIBLE }
        screen.pause().stop().destroy()                     // the card pager turns by itself until the screen goes
    }
}
