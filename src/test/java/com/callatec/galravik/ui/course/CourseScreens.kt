package com.callatec.galravik.ui.course

import android.os.Looper
import java.time.Duration
import android.view.View
import android.view.ViewGroup
import android.graphics.drawable.BitmapDrawable
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.callatec.galravik.R
import com.callatec.galravik.testing.waitFor
import com.callatec.galravik.ui.launchMain
import com.callatec.galravik.ui.nextScreen
import com.callatec.galravik.ui.main.course.CourseFragment
import com.callatec.galravik.view.PDFView
import com.tom_roush.pdfbox.pdmodel.PDDocument
import java.io.File
import org.robolectric.Shadows.shadowOf

/** The course tab, as a user turns to it from the start (its view). */
fun openCourseTab(): View {
    val main = launchMain()
    main.findViewById<View>(R.id.tabCourse).performClick()
    waitFor { main.supportFragmentManager.fragments.any { it is CourseFragment && it.view != null } }
    return main.supportFragmentManager.fragments.first { it is CourseFragment }.requireView()
}

/** A course's detail page, opened from its row of the course tab, once loaded. */
fun openDetail(title: String): CourseDetailActivity {
    openCourseTab().findViewById<RecyclerView>(R.id.recyclerView).row(title).performClick()
    val detail = nextScreen(CourseDetailActivity::class.java)
    waitFor { detail.findViewById<View>(R.id.llBottom).visibility == View.VISIBLE }
    return detail
}

/** The texts shown under a view, in order. */
fun texts(view: View): List<String> = when {
    view.visibility != View.VISIBLE -> emptyList()
    view is TextView -> listOf(view.text.toString())
    view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
    else -> emptyList()
}

/** The row of a list that shows `text`, after the list has laid it out. */
fun RecyclerView.row(text: String): View {
    var found: View? = null
    waitFor {
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1080, 4000)
        found = (0 until childCount).map { getChildAt(it) }.firstOrNull { text in texts(it) }
        found != null
    }
    return found!!
}

/** The innermost list under `root` that shows `text` (a tab's list, not the pager's), once it is there. */
fun listShowing(root: View, text: String): RecyclerView {
    var list: RecyclerView? = null
    waitFor { findAll(root).filterIsInstance<RecyclerView>().lastOrNull { text in texts(it) }.also { list = it } != null }
    return list!!
}

/** Waits for `condition` while the main looper's clock moves on (delayed posts run too). */
fun settle(condition: () -> Boolean) = waitFor {
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
    runCatching(condition).getOrDefault(false)
}

/** The first view of type T under `view`. */
inline fun <reified T : View> find(view: View): T = findAll(view).filterIsInstance<T>().first()

fun findAll(view: View): List<View> =
    listOf(view) + if (view is ViewGroup) (0 until view.childCount).flatMap { findAll(view.getChildAt(it)) } else emptyList()

/** Waits until the PDF view shows every page of the file drawn (the page count read from the file). */
fun PDFView.awaitPages(path: String) {
    val pages = PDDocument.load(File(path)).use { it.numberOfPages }
    settle { findAll(this).count { it is ImageView && it.drawable is BitmapDrawable } == pages }
}
