package com.callatec.galravik.ui.interview

import android.view.View
import com.callatec.galravik.databinding.ItemChapterThreeBinding
import com.callatec.galravik.testing.ApiServerRule
import com.callatec.galravik.testing.loginTestUser
import com.callatec.galravik.ui.collection.MyCollectionActivity
import com.callatec.galravik.ui.exercises.answerOf
import com.callatec.galravik.ui.exercises.host
import com.callatec.galravik.ui.exercises.records
import com.callatec.galravik.ui.exercises.row
import com.callatec.galravik.ui.exercises.started
import com.callatec.galravik.ui.exercises.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** An interview question: its four stages in tabs, the stage reached saved, collecting. */
@RunWith(RobolectricTestRunner::class)
class InterviewTest {
    @get:Rule
    val api = ApiServerRule()

    @Test
    fun aCollectedInterviewQuestionOpensAtItsStagesAndSavesTheStageReached() {
        loginTestUser()
        val from = host()
        MyCollectionActivity.start(from, "b5", 2)
        val bank = started<MyCollectionActivity>(from)
        val tree = bank.mBinding.recyclerView
        waitUntil { bank.chapterList.size == 1 && tree.row(0) != null }
        tree.row(0)!!.performClick()                        // 结构化面试
        waitUntil { tree.row(1) != null }
        tree.row(1)!!.performClick()                        // 综合分析
        waitUntil { tree.row(2) != null }
        ItemChapterThreeBinding.bind(tree.row(2)!!).cardToStudy.performClick()   // 谈谈你对“躺平”现象的看法

        val question = started<InterviewQuestionActivity>(bank)
        waitUntil { question.mBinding.tvTitle.text.toString() == "谈谈你对“躺平”现象的看法" }
        assertEquals("已收藏", question.mBinding.titleBar.rightTextView.text.toString())
        question.mBinding.viewPager2.currentItem = 2         // 试讲稿
        waitUntil { answerOf("iq1")?.get("stage")?.asInt == 3 }

        question.mBinding.titleBar.findViewById<View>(com.galravik.common.R.id.ll_right_layer).performClick()
        waitUntil { records("userStorages").none { it.get("questionId").asString == "iq1" } }
        assertEquals("收藏", question.mBinding.titleBar.rightTextView.text.toString())
    }
}
