package com.callatec.galravik.ui.search

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.callatec.galravik.R
import com.callatec.galravik.testing.ApiServerRule
import com.callatec.galravik.testing.loginTestUser
import com.callatec.galravik.ui.course.CourseDetailActivity
import com.callatec.galravik.ui.course.MyCourseActivity
import com.callatec.galravik.ui.course.openCourseTab
import com.callatec.galravik.ui.course.row
import com.callatec.galravik.ui.course.settle
import com.callatec.galravik.ui.course.texts
import com.callatec.galravik.ui.launchMain
import com.callatec.galravik.ui.nextScreen
import com.callatec.galravik.ui.tapMine
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The course searches: all courses from the course tab, the user's own from my courses. */
@RunWith(RobolectricTestRunner::class)
class CourseSearchTest {
    @get:Rule val api = ApiServerRule()

    /** A search finds the course by name, with the count; a paid course opens its detail page. */
    @Test
    fun courseSearchFindsByNameAndOpensThePaidCourse() {
        openCourseTab().findViewById<View>(R.id.ivSearch).performClick()
        val search = nextScreen(SearchActivity::class.java)
        search.findViewById<EditText>(R.id.etSearch).setText("行测")
        search.findViewById<View>(R.id.tvSearch).performClick()
        val row = search.findViewById<RecyclerView>(R.id.recyclerView).row("行测系统精讲班")
        assertEquals("1", search.findViewById<TextView>(R.id.tvAllCount).text.toString())

        row.performClick()
        assertEquals("k1", nextScreen(CourseDetailActivity::class.java).intent.getStringExtra("id"))
    }

    /** My courses' search finds only the user's own courses. */
    @Test
    fun myCourseSearchFindsOnlyOwnCourses() {
        loginTestUser()
        launchMain().tapMine(R.id.llMineCurriculum)
        nextScreen(MyCourseActivity::class.java).findViewById<View>(R.id.ll_right_layer).performClick()
        val search = nextScreen(MyCourseSearchActivity::class.java)
        val list = search.findViewById<RecyclerView>(R.id.recyclerView)
        search.findViewById<EditText>(R.id.etSearch).setText("申论")
        search.findViewById<View>(R.id.tvSearch).performClick()
        list.row("申论写作入门")

        Thread.sleep(1100)      // the search button ignores taps within a second of the last
        search.findViewById<EditText>(R.id.etSearch).setText("行测")     // a course the user hasn't bought
        search.findViewById<View>(R.id.tvSearch).performClick()
        settle { "申论写作入门" !in texts(list) && "行测系统精讲班" !in texts(list) }
    }
}
