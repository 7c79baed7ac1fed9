package com.callatec.galravik.ui.collection

import android.view.View
import com.callatec.galravik.R
import com.callatec.galravik.testing.ApiServerRule
import com.galravik.common.view.TitleBar
import com.callatec.galravik.testing.loginTestUser
import com.callatec.galravik.ui.exercises.records
import com.callatec.galravik.ui.exercises.row
import com.callatec.galravik.ui.exercises.started
import com.callatec.galravik.ui.exercises.startedScreen
import com.callatec.galravik.ui.exercises.study
import com.callatec.galravik.ui.exercises.tapRows
import com.callatec.galravik.ui.launchMain
import com.callatec.galravik.ui.nextScreen
import com.callatec.galravik.ui.tapHome
import com.callatec.galravik.ui.exercises.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/** Collections from the home tab: the banks with collected questions, a bank's tree, a collected question uncollected. */
@RunWith(RobolectricTestRunner::class)
class CollectionsTest {
    @get:Rule
    val api = ApiServerRule()

    @Test
    fun aCollectedQuestionIsOpenedFromItsBankTreeAndUncollected() {
        loginTestUser()
        launchMain().tapHome(R.id.llCollectionQuestion)
        val home = nextScreen(MyCollectionHomeActivity::class.java)
        waitUntil { (home.findViewById<TitleBar>(R.id.titleBar)?.height ?: 0) > 0 }
        val banks = home.mBinding.recyclerView
        waitUntil { home.questionBankList.size == 2 && banks.row(1) != null }
        banks.row(1)!!.performClick()                       // 2023年国考行测真题

        val screen = startedScreen<MyCollectionActivity>(home)
        val bank = screen.get()
        val tree = bank.mBinding.recyclerView
        waitUntil { bank.chapterList.size == 1 }
        val manage = bank.mBinding.titleBar.findViewById<View>(com.galravik.common.R.id.ll_right_layer)
        manage.performClick()                               // 取消收藏: the batch bar, under the list
        waitUntil { bank.mBinding.llAllSelector.height > 0 && bank.mBinding.llBottomSelector.top >= bank.mBinding.refreshLayout.bottom }
        manage.performClick()
        tree.tapRows(0, 1)                                  // 言语理解与表达, 逻辑填空 open
        tree.study(2)                                       // 单选题, 1 collected

        val exercises = started<MyCollectionExercisesActivity>(bank)
        waitUntil { exercises.fragments.size == 1 && exercises.mBinding.tvCollection.text.toString() == "取消收藏" }
        assertEquals("q1", exercises.fragments[0].questionBean!!.id)
        exercises.mBinding.llCollection.performClick()
        waitUntil { records("userStorages").none { it.get("questionId").asString == "q1" } }

        screen.pause().resume()                             // back: nothing collected in this bank now
        waitUntil { bank.chapterList.isEmpty() }
        manage.performClick()
        assertEquals("暂无收藏", ShadowToast.getTextOfLatestToast())
    }

    /** The second collection screen (nothing in the app opens it: started as its start() does) lists the bank's tree and selects. */
    @Test
    fun theSecondCollectionScreenListsTheBankTreeAndEntersSelection() {
        loginTestUser()
        val main = launchMain()
        MyCollectionInterview2Activity.start(main, "b1")    // 2023年国考行测真题
        val screen = started<MyCollectionInterview2Activity>(main)
        waitUntil { screen.chapterList.size == 1 && screen.mBinding.recyclerView.row(0) != null }
        screen.mBinding.titleBar.findViewById<View>(com.galravik.common.R.id.ll_right_layer).performClick()
        assertEquals(View.VISIBLE, screen.mBinding.llBottomSelector.visibility)
    }
}
