package com.callatec.galravik.ui.exercises

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import com.callatec.galravik.R
import com.callatec.galravik.testing.ApiServerRule
import com.callatec.galravik.databinding.ItemHomeQuestionBinding
import com.callatec.galravik.testing.loginTestUser
import com.callatec.galravik.ui.nextScreen
import com.callatec.galravik.ui.order.findText
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File

/**
 * Answering a chapter's questions from the home tab's bank: objective, multiple choice, subjective
 * with an image, combination; the result; the answer sheet, showing the answer and redoing a question.
 */
@RunWith(RobolectricTestRunner::class)
class ExercisesTest {
    @get:Rule
    val api = ApiServerRule()

    @Before
    fun login() {
        loginTestUser()
    }

    /** Home tab › 2023年国考行测真题 › 逻辑填空 › 单选题: opened at q2, answered wrong before. */
    private fun openSingleChoices(): ExercisesActivity {
        val screen = openQuestionType(3)
        waitUntil { screen.fragments.size == 2 && screen.mBinding.viewpager.currentItem == 1 && screen.fragments[1].mBinding != null }
        return screen
    }

    @Test
    fun theHomeCardShowsTheProgressAndResumesAtTheQuestionLastAnswered() {
        val banks = homeBanks()
        waitUntil { banks.row(0)?.findViewById<View>(R.id.llStartPlay) != null }
        assertEquals("1/6", ItemHomeQuestionBinding.bind(banks.row(0)!!).tvCount.text.toString())
        banks.row(0)!!.findViewById<View>(R.id.llStartPlay).performClick()
        val screen = nextScreen(ExercisesActivity::class.java)            // once the last answer is known
        waitUntil { screen.fragments.size == 2 && screen.mBinding.viewpager.currentItem == 1 }   // 逻辑填空 · 单选题, q2
    }

    @Test
    fun theAnswerSheetTurnsToTheQuestionTapped() {
        val screen = openSingleChoices()
        screen.mBinding.llAnswerSheet.performClick()
        val cells = ShadowDialog.getLatestDialog().findViewById<RecyclerView>(R.id.recyclerView)
        waitUntil { cells.row(0) != null }
        cells.row(0)!!.performClick()
        waitUntil { screen.mBinding.viewpager.currentItem == 0 }
    }

    @Test
    fun anAnsweredQuestionIsRedoneAndItsAnswerShownAgain() {
        val screen = openSingleChoices()
        val q2 = screen.fragments[1].mBinding!!
        waitUntil { screen.mBinding.tvLookAnswer.text.toString() == "重做本题" }
        screen.mBinding.llLookAnswer.performClick()          // redo: the saved answer goes
        waitUntil { answerOf("q2") == null }
        assertEquals(View.GONE, q2.llAnswerAll.visibility)
        assertEquals("查看解析", screen.mBinding.tvLookAnswer.text.toString())

        screen.mBinding.llLookAnswer.performClick()          // show the answer without answering
        assertEquals(View.VISIBLE, q2.llAnswerAll.visibility)
        assertEquals("正确答案：B", q2.tvRightAnswer.text.toString())
        assertEquals("重做本题", screen.mBinding.tvLookAnswer.text.toString())
    }

    @Test
    fun collectingInWrongQuestionModeCollectsTheQuestionShown() {
        val screen = openSingleChoices()
        screen.mBinding.llLookQuestion.performClick()
        ShadowDialog.getLatestDialog().window!!.decorView.findText("仅看错题")!!.performClick()   // q2 only
        waitUntil { screen.mBinding.tvPageAll.text.toString() == "/1" && screen.mBinding.tvPage.text.toString() == "1" }
        screen.mBinding.llCollection.performClick()
        waitUntil { records("userStorages").any { it.get("questionId").asString == "q2" } }
        assertTrue(records("userStorages").any { it.get("questionId").asString == "q1" })   // collected before, kept
    }

    @Test
    fun answersAreSavedAWrongOneJoinsTheWrongBookAndTheResultCountsThem() {
        val screen = openSingleChoices()
        screen.mBinding.viewpager.currentItem = 0  // back to q1
        tapOption(screen.fragments[0], 0)          // q1: A, right: saved, and the next question comes
        waitUntil { answerOf("q1")?.get("isRight")?.asInt == 1 }
        waitUntil { screen.mBinding.viewpager.currentItem == 1 }

        val q2 = screen.fragments[1]
        waitUntil { screen.mBinding.tvLookAnswer.text.toString() == "重做本题" }
        screen.mBinding.llLookAnswer.performClick()  // q2, answered before: redone
        waitUntil { answerOf("q2") == null }
        tapOption(q2, 0)                           // q2: A, wrong (B is right)
        waitUntil { q2.mBinding!!.llAnswerAll.visibility == View.VISIBLE }
        assertEquals("回答错误", q2.mBinding!!.tvMyAnswerState.text.toString())
        assertEquals("正确答案：B", q2.mBinding!!.tvRightAnswer.text.toString())
        waitUntil { "q2" in todayErrors() }

        screen.onBackPressedDispatcher.onBackPressed()   // answered single choices: the result page
        val result = started<ExercisesResultActivity>(screen)
        waitUntil { result.mBinding.tvRightCount.text.toString() == "1" }
        assertEquals("1", result.mBinding.tvWrongCount.text.toString())
        assertEquals("50", result.mBinding.tvRightLv.text.toString())
    }

    @Test
    fun aMultipleChoiceIsNotConfirmedWithoutAnOption() {
        val screen = openQuestionType(4)            // 逻辑填空 · 多选题
        waitUntil { screen.fragments.size == 1 && screen.fragments[0].mBinding != null }
        val q3 = screen.fragments[0]

        q3.mBinding!!.btnMultipleBtn.performClick()
        assertEquals("请选择答案", ShadowToast.getTextOfLatestToast())
        assertNull(answerOf("q3"))

        tapOption(q3, 0)
        tapOption(q3, 2)
        q3.mBinding!!.btnMultipleBtn.performClick()
        waitUntil { answerOf("q3")?.get("userAnswer")?.asString == "0,2" }
        assertEquals(1, answerOf("q3")!!.get("isRight").asInt)
    }

    @Test
    fun aHalfRightMultipleChoiceCountsAsAnsweredInTheResult() {
        val screen = openQuestionType(4)            // 逻辑填空 · 多选题: q3, A and C
        waitUntil { screen.fragments.size == 1 && screen.fragments[0].mBinding != null }
        tapOption(screen.fragments[0], 0)           // A only: half right
        screen.fragments[0].mBinding!!.btnMultipleBtn.performClick()
        waitUntil { answerOf("q3")?.get("isRight")?.asInt == 2 }
        screen.onBackPressedDispatcher.onBackPressed()
        val result = started<ExercisesResultActivity>(screen)
        waitUntil { result.mBinding.tvAllCount.text.toString() == "1" }
        assertEquals("1", result.mBinding.tvRightHalfCount.text.toString())
        assertEquals("0", result.mBinding.tvNoDoCount.text.toString())
    }

    @Test
    fun aSubjectiveAnswerIsSentWithItsImageAndShowsTheReferenceAnswer() {
        val screen = openQuestionType(8, 6)         // 资料分析 opens · 简答题
        waitUntil { screen.fragments.size == 1 && screen.fragments[0].mBinding != null }
        val q6 = screen.fragments[0]
        val b = q6.mBinding!!
        assertTrue(!b.btnSubjectMultipleBtn.isEnabled)

        b.etSubjectiveInput.setText("增长量除以基期量")
        assertEquals("8/6000", b.tvInputCount.text.toString())
        b.tvAddImage.performClick()                 // the picker answers with a file
        val image = File.createTempFile("answer", ".png").apply { writeBytes(byteArrayOf(1, 2, 3)) }
        val pick = shadowOf(screen).nextStartedActivityForResult
        shadowOf(screen).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(image)))
        waitUntil { q6.imageAdapter!!.imageUrls.contains("/files/upload/") }

        b.btnSubjectMultipleBtn.performClick()
        tapInDialog(com.galravik.common.R.id.tv_confirm)
        waitUntil { answerOf("q6") != null }
        assertEquals("增长量除以基期量", answerOf("q6")!!.get("userAnswer").asString)
        assertTrue(answerOf("q6")!!.get("userAnswerImages").asString.contains("/files/upload/"))
        assertEquals(View.VISIBLE, b.llReferenceAnswer.visibility)
        assertTrue(!b.etSubjectiveInput.isEnabled)
    }

    @Test
    fun aCombinationQuestionPagesItsSubQuestionsAndAWrongOneMarksTheWhole() {
        val screen = openQuestionType(7, 6)         // 资料分析 opens · 组合题
        waitUntil { screen.fragments.size == 1 && screen.fragments[0].groupFragments.size == 2 }
        val q5 = screen.fragments[0]
        waitUntil { q5.groupFragments[0].mBinding != null }
        assertEquals("/2", q5.mBinding!!.tvGroupCountAll.text.toString())

        tapOption(q5.groupFragments[0], 0)          // q5a: A, wrong
        waitUntil { answerOf("q5a") != null && "q5a" in todayErrors() }
        assertEquals("q5", answerOf("q5a")!!.get("questionCombinationId").asString)
        assertTrue(q5.mGroupRecyclerViewList[0].isDoit)
        assertTrue(q5.isDoIt)                       // one wrong sub-question marks the combination wrong
    }

    @Test
    fun theHomeCardResumesAtTheCombinationOfASubQuestionLastAnswered() {
        answerCombinationsFirst(1)
        val banks = homeBanks()
        waitUntil { banks.row(0)?.findViewById<View>(R.id.llStartPlay) != null }
        banks.row(0)!!.findViewById<View>(R.id.llStartPlay).performClick()   // 继续练
        val screen = nextScreen(ExercisesActivity::class.java)
        waitUntil { screen.fragments.size == 1 }
        assertEquals("q5", screen.fragments[0].questionBean!!.id)
    }
}
