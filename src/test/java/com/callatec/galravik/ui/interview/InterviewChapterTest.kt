package com.callatec.galravik.ui.interview

import com.callatec.galravik.databinding.ItemInterviewChapterCenterBinding
import com.callatec.galravik.testing.ApiServerRule
import com.callatec.galravik.testing.loginTestUser
import android.widget.TextView
import com.callatec.galravik.R
import com.youth.banner.Banner
import com.callatec.galravik.ui.exercises.openInterviewBank
import com.callatec.galravik.ui.exercises.row
import com.callatec.galravik.ui.exercises.started
import com.callatec.galravik.ui.exercises.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** An interview bank from the home tab: its chapters, a chapter's questions, a question opened. */
@RunWith(RobolectricTestRunner::class)
class InterviewChapterTest {
    @get:Rule
    val api = ApiServerRule()

    @Test
    fun anInterviewBanksChapterOpensItsQuestion() {
        loginTestUser()
        val screen = openInterviewBank()                        // 结构化面试100题
        val chapters = screen.get()
        val list = chapters.mBinding.recyclerView
        waitUntil { list.row(4) != null }                      // 结构化面试: 综合分析 (two questions), 自我介绍
        assertEquals("自我介绍", ItemInterviewChapterCenterBinding.bind(list.row(4)!!).text.text.toString())
        list.row(4)!!.performClick()
        val question = started<InterviewQuestionActivity>(chapters)
        waitUntil { question.mBinding.tvTitle.text.toString() == "自我介绍" }

        val banner = chapters.findViewById<Banner<*, *>>(R.id.banner)   // the next chapter card: 试讲
        banner.currentItem = banner.currentItem + 1
        waitUntil { list.row(1)?.findViewById<TextView>(R.id.text)?.text?.toString() == "《静夜思》试讲" }
        screen.pause().stop().destroy()                         // the card pager turns by itself until the screen goes
    }
}
