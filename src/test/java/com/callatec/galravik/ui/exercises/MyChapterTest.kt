package com.callatec.galravik.ui.exercises

import android.view.View
import com.callatec.galravik.R
import com.callatec.galravik.databinding.ItemMyCourseBinding
import com.callatec.galravik.testing.ApiServerRule
import com.callatec.galravik.testing.loginTestUser
import com.callatec.galravik.ui.interview.InterviewChapterActivity
import com.callatec.galravik.ui.launchMain
import com.callatec.galravik.ui.nextScreen
import com.callatec.galravik.ui.order.findText
import com.callatec.galravik.ui.search.MyChapterSearchActivity
import com.callatec.galravik.ui.tapMine
import com.galravik.network.manager.MMKVManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The user's question banks, from the mine tab: a bank opened to its chapters, a bank found by name. */
@RunWith(RobolectricTestRunner::class)
class MyChapterTest {
    @get:Rule
    val api = ApiServerRule()

    @Before
    fun login() {
        loginTestUser()
    }

    @Test
    fun aBankOfTheUserOpensItsChapterTree() {
        launchMain().tapMine(R.id.llMineQuestionBank)
        val mine = nextScreen(MyChapterActivity::class.java)
        val banks = mine.mBinding.recyclerView
        waitUntil { mine.myChapterAdapter.items.size == 4 && banks.row(0) != null }   // the free and bought ones
        val first = ItemMyCourseBinding.bind(banks.row(0)!!)
        assertEquals("2023年国考行测真题", first.tvTitle.text.toString())
        first.btnNext.performClick()
        val chapters = started<ChapterActivity>(mine)
        waitUntil { chapters.mBinding.tvLeft.text.toString() == "2023年国考行测真题" }
        assertEquals(View.GONE, chapters.mBinding.llBottomBuy.visibility)
    }

    @Test
    fun aBankFoundByNameIsKeptInTheHistoryAndOpens() {
        launchMain().tapMine(R.id.llMineQuestionBank)
        val mine = nextScreen(MyChapterActivity::class.java)
        mine.mBinding.titleBar.findViewById<View>(com.galravik.common.R.id.ll_right_layer).performClick()
        val search = started<MyChapterSearchActivity>(mine)
        search.mBinding.etSearch.setText("面试")
        search.mBinding.tvSearch.performClick()
        waitUntil { search.mBinding.tvAllCount.text.toString() == "1" && search.mBinding.recyclerView.row(0) != null }
        assertEquals(listOf("面试"), MMKVManager.getStringList(search.searchHistoryString))

        ItemMyCourseBinding.bind(search.mBinding.recyclerView.row(0)!!).btnNext.performClick()   // 结构化面试100题
        started<InterviewChapterActivity>(search)
    }

    @Test
    fun aTermSearchedBeforeIsOfferedWhenTheSearchOpensAgain() {
        launchMain().tapMine(R.id.llMineQuestionBank)
        val mine = nextScreen(MyChapterActivity::class.java)
        val searchButton = mine.mBinding.titleBar.findViewById<View>(com.galravik.common.R.id.ll_right_layer)
        searchButton.performClick()
        val first = started<MyChapterSearchActivity>(mine)
        first.mBinding.etSearch.setText("面试")
        first.mBinding.tvSearch.performClick()
        waitUntil { first.mBinding.tvAllCount.text.toString() == "1" }
        first.finish()

        searchButton.performClick()
        val again = started<MyChapterSearchActivity>(mine)
        assertNotNull(again.mBinding.historyRecyclerView.findText("面试"))
    }
}
