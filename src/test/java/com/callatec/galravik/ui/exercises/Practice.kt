package com.callatec.galravik.ui.exercises

import android.app.Activity
import android.app.Dialog
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.callatec.galravik.databinding.ItemChapterThreeBinding
import com.callatec.galravik.databinding.ItemQuestionOptionBinding
import com.callatec.galravik.R
import com.callatec.galravik.testing.ApiServerRule
import com.callatec.galravik.ui.launchMain
import com.callatec.galravik.ui.main.home.HomeFragment
import com.callatec.galravik.ui.interview.InterviewChapterActivity
import com.callatec.galravik.ui.main.home.HomeListFragment
import com.galravik.framework.adapter.BaseBindViewHolder
import com.galravik.network.manager.UserManager
import com.galravik.network.repository.HomeTabBean
import com.galravik.network.repository.QuestionBankClassificationItem
import com.google.gson.JsonObject
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration
import java.time.LocalDate

/**
 * Helpers of the practice screens' tests: the screen a tap started, waiting while the clock runs
 * (pagers, delays and requests), tapping an option, confirming a dialog, and the server's records;
 * the home tab's bank at a row opened to its chapter tree, a tree's chapters opened and a question
 * type studied, as the user reaches them from the start.
 */
inline fun <reified T : Activity> started(from: Activity? = null): T = startedScreen<T>(from).get()

/** The started screen's controller, for a screen the test comes back to (pause, resume). */
inline fun <reified T : Activity> startedScreen(from: Activity? = null): ActivityController<T> {
    val intent = from?.let { shadowOf(it).nextStartedActivity }
        ?: shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
    check(intent?.component?.className == T::class.java.name) { "started ${intent?.component?.className}, not ${T::class.java.name}" }
    return Robolectric.buildActivity(T::class.java, intent).setup()
}

fun waitUntil(timeoutMs: Long = 10_000, condition: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMs
    while (!condition()) {
        check(System.currentTimeMillis() < end) { "condition not met within $timeoutMs ms" }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        Thread.sleep(5)
    }
}

@Suppress("UNCHECKED_CAST")
fun optionRow(fragment: ExerciseFragment, index: Int): ItemQuestionOptionBinding? =
    (fragment.mBinding?.recyclerViewOption?.findViewHolderForAdapterPosition(index) as? BaseBindViewHolder<ItemQuestionOptionBinding>)?.binding

fun tapOption(fragment: ExerciseFragment, index: Int) {
    waitUntil { optionRow(fragment, index)?.tvClick?.hasOnClickListeners() == true }
    optionRow(fragment, index)!!.tvClick.performClick()
}

/** Taps the latest dialog's view [id] (the confirm button of a message dialog, for one). */
fun tapInDialog(id: Int) {
    val dialog: Dialog = ShadowDialog.getLatestDialog()
    dialog.window!!.decorView.findViewById<View>(id).performClick()
}

/** The row at [index], scrolled to (it is there after the next layout). */
fun RecyclerView.row(index: Int): View? =
    findViewHolderForAdapterPosition(index)?.itemView ?: run { scrollToPosition(index); null }

/** Taps the list's rows in turn (each opens a chapter of a tree), each once it is laid out. */
fun RecyclerView.tapRows(vararg positions: Int) = positions.forEach { waitUntil { row(it) != null }; row(it)!!.performClick() }

/** Taps "study" on the question type at [position] of a chapter tree, once it is laid out. */
fun RecyclerView.study(position: Int) {
    waitUntil { row(position)?.findViewById<View>(R.id.cardToStudy) != null }     // a leaf, not the foot row
    ItemChapterThreeBinding.bind(row(position)!!).cardToStudy.performClick()
}

fun records(key: String): List<JsonObject> =
    ApiServerRule.server.list("practice", key).map { it.asJsonObject }.filter { it.get("userId").asString == "1001" }

fun answerOf(questionId: String): JsonObject? = records("userQuestions").lastOrNull { it.get("questionId").asString == questionId }

fun todayErrors(): List<String> =
    records("userErrors").filter { it.get("createTime").asString == LocalDate.now().toString() }.map { it.get("questionId").asString }

/** Starts the app and answers the bank cards of the home tab's page [tab] (0 历年真题, 1 专项练习), turned to. */
fun homeBanks(tab: Int = 0): RecyclerView {
    val home = launchMain().supportFragmentManager.fragments.first { it is HomeFragment }
    val pages = home.requireView().findViewById<ViewPager2>(R.id.viewpager)
    waitUntil { (pages.adapter?.itemCount ?: 0) > tab }
    pages.currentItem = tab
    val list = { home.childFragmentManager.fragments.firstOrNull { it is HomeListFragment && it.view != null && it.requireArguments().getParcelable<HomeTabBean>("bean")?.index == tab } }
    waitUntil { list() != null }
    return list()!!.requireView().findViewById(R.id.recyclerView)
}

/** Starts the app, opens the home tab's bank at [row] ("查看题库") and answers its chapter screen. */
inline fun <reified T : Activity> openBank(row: Int): T = openBankScreen<T>(row).get()

/** [openBank], answering the screen's controller (for a test that ends the screen). */
inline fun <reified T : Activity> openBankScreen(row: Int, banks: RecyclerView = homeBanks()): ActivityController<T> {
    waitUntil { banks.row(row)?.findViewById<View>(R.id.llJoinQuestion) != null }   // a card, not the list's foot
    if (row > 0) banks.row(row)!!.performClick()            // only the first bank's card is open
    banks.row(row)!!.findViewById<View>(R.id.llJoinQuestion).performClick()
    return startedScreen<T>()
}

fun openBank(row: Int): ChapterActivity = openBank<ChapterActivity>(row)

/** Home tab › 2023年国考行测真题 › its tree: opens the chapters at [open], then studies the question type at [position]. */
fun openQuestionType(position: Int, vararg open: Int): ExercisesActivity {
    val chapters = openBank(0)
    chapters.mBinding.recyclerView.run { tapRows(*open); study(position) }
    return started<ExercisesActivity>(chapters)
}

/** Home tab › 2023年国考行测真题 › 资料分析 › 组合题 (q5): its first sub-question, q5a, answered with [option] (B is right). */
fun answerCombinationsFirst(option: Int) {
    val screen = openQuestionType(7, 6)
    waitUntil { screen.fragments.isNotEmpty() && screen.fragments[0].groupFragments.isNotEmpty() }
    tapOption(screen.fragments[0].groupFragments[0], option)
    waitUntil { answerOf("q5a") != null }
}

/** Starts the app with the interview type chosen (as the bank-type screen saves it) and opens 结构化面试100题. */
fun openInterviewBank(): ActivityController<InterviewChapterActivity> {
    UserManager.saveQuestionType(QuestionBankClassificationItem(questionBankGroupTypeId = "t21", classType = 2))
    return openBankScreen<InterviewChapterActivity>(0)
}
