package com.callatec.galravik.ui.exercises

import android.view.View
import com.callatec.galravik.R
import com.callatec.galravik.databinding.HeardChapterBinding
import com.callatec.galravik.databinding.ItemHomeQuestionBinding
import com.callatec.galravik.testing.ApiServerRule
import com.callatec.galravik.testing.loginTestUser
import com.callatec.galravik.ui.course.PayOrderActivity
import com.callatec.galravik.ui.main.MainActivity
import com.callatec.galravik.ui.nextScreen
import com.callatec.galravik.ui.tapMine
import com.callatec.galravik.ui.wrong.WrongHomeActivity
import com.galravik.network.manager.UserManager
import com.galravik.network.repository.QuestionBankClassificationItem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** A bank's chapter tree from the home tab: its counts, a question type opened, a reset, a bank not bought and its order, a free bank taken by a new user from its card and practised, progress made. */
@RunWith(RobolectricTestRunner::class)
class ChapterTest {
    @get:Rule
    val api = ApiServerRule()

    @Before
    fun login() {
        loginTestUser()
    }

    @Test
    fun aQuestionTypeOpensAtTheQuestionLastAnswered() {
        val chapters = openBank(0)                           // 2023年国考行测真题
        val tree = chapters.mBinding.recyclerView
        waitUntil { tree.row(3) != null }                    // 言语理解与表达 › 逻辑填空 › 单选题, opened where the user was
        val header = HeardChapterBinding.bind(tree.row(0)!!)
        waitUntil { header.tvWrongQuestionCount.text.toString() == "1道错题" }   // the counts come in their own answer
        assertEquals(View.GONE, chapters.mBinding.llBottomBuy.visibility)
        header.llWrongQuestion.performClick()                // the header's link to the wrong-question book
        assertEquals(WrongHomeActivity::class.java.name, shadowOf(chapters).nextStartedActivity.component!!.className)

        tree.study(3)
        val exercises = started<ExercisesActivity>(chapters)
        waitUntil { exercises.fragments.size == 2 }
        assertEquals(1, exercises.mBinding.viewpager.currentItem)   // q2, the last one answered
    }

    @Test
    fun aResetClearsTheBanksAnswers() {
        val chapters = openBank(0)
        waitUntil { chapters.mBinding.recyclerView.row(0) != null }
        chapters.mBinding.llRightLayer.performClick()
        tapInDialog(com.galravik.common.R.id.tv_confirm)
        waitUntil { records("userQuestions").isEmpty() }
        val header = HeardChapterBinding.bind(chapters.mBinding.recyclerView.row(0)!!)
        waitUntil { header.tvDoQuestionCount.text.toString() == "0" }
    }

    @Test
    fun aBankNotBoughtShowsItsPriceOpensNoQuestionsAndIsOrderedAtItsPrice() {
        val chapters = openBank(1)                           // 2022年国考行测真题, ¥19.90
        val tree = chapters.mBinding.recyclerView
        waitUntil { chapters.mBinding.tvPrice.text.toString() == "¥19.90" && tree.adapter!!.itemCount > 2 }   // the price, and chapters beside the header and the foot
        assertEquals(View.VISIBLE, chapters.mBinding.llBottomBuy.visibility)
        tree.tapRows(1)                                      // 数量关系 opens
        tree.study(2)
        assertEquals("购买后才能练习", ShadowToast.getTextOfLatestToast())
        assertNull(shadowOf(chapters).nextStartedActivity)
        chapters.mBinding.llBuy.performClick()               // 立即购买: the bank's order, by Alipay
        val order = started<PayOrderActivity>(chapters)
        assertEquals(1, order.intent.getIntExtra("type", -1))
        order.findViewById<View>(R.id.llAliPay).performClick()
        order.findViewById<View>(R.id.btnPay).performClick()
        waitUntil { ApiServerRule.server.list("orders", "orders").any { it.asJsonObject["commodityId"].asString == "b2" } }
        val placed = ApiServerRule.server.list("orders", "orders").last().asJsonObject
        assertEquals("2022年国考行测真题", placed["name"].asString)
        assertEquals("19.90", placed["disbursements"].asString)
    }

    @Test
    fun aFreeBankTakenByANewUserFromItsHomeCardIsPractisedAndBecomesTheirs() {
        loginTestUser("13912345678")                         // a new number, with 行政职业能力测验 chosen
        UserManager.saveQuestionType(QuestionBankClassificationItem(questionBankGroupTypeId = "t11", classType = 1))
        val banks = homeBanks(1)                             // 专项练习
        waitUntil { banks.row(0)?.findViewById<View>(R.id.llStartPlay)?.isShown == true }   // 言语理解专项, free
        banks.row(0)!!.findViewById<View>(R.id.llStartPlay).performClick()   // 开始学习: a free order
        val chapters = started<ChapterActivity>()
        assertEquals(View.GONE, chapters.mBinding.llBottomBuy.visibility)
        val tree = chapters.mBinding.recyclerView
        waitUntil { tree.adapter!!.itemCount == 3 }          // the header, 言语专项 and the foot
        tree.run { tapRows(1); study(2) }                    // 言语专项 › 单选题
        val exercises = started<ExercisesActivity>(chapters)
        waitUntil { exercises.fragments.isNotEmpty() }
        tapOption(exercises.fragments[0], 0)
        waitUntil { ApiServerRule.server.list("practice", "userQuestions").any { it.asJsonObject["questionId"].asString == "q9" } }
        (banks.context as MainActivity).tapMine(R.id.llMineQuestionBank)
        val mine = nextScreen(MyChapterActivity::class.java)
        waitUntil { mine.myChapterAdapter.items.any { it.questionBankId == "b3" } }
    }

    @Test
    fun progressMadeInAQuestionTypeShowsInTheTreeAndOnTheHomeCard() {
        val banks = homeBanks()
        val screen = openBankScreen<ChapterActivity>(0, banks)
        val tree = screen.get().mBinding.recyclerView
        tree.study(3)                                        // 逻辑填空 · 单选题
        val exercises = started<ExercisesActivity>(screen.get())
        waitUntil { exercises.fragments.size == 2 }
        exercises.mBinding.viewpager.currentItem = 0
        tapOption(exercises.fragments[0], 0)                 // q1: A, right
        waitUntil { answerOf("q1") != null }
        screen.pause().resume()                              // back to the tree
        waitUntil { tree.row(0)?.let { HeardChapterBinding.bind(it).tvDoQuestionCount.text.toString() } == "2" }
        screen.pause().stop().destroy()                      // back to the home tab
        waitUntil { banks.row(0)?.let { ItemHomeQuestionBinding.bind(it).tvCount.text.toString() } == "2/6" }
    }
}
