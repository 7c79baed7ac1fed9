package com.callatec.galravik.ui.main.course

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.callatec.galravik.R
import com.callatec.galravik.testing.ApiServerRule
import com.callatec.galravik.testing.loginTestUser
import com.callatec.galravik.testing.waitFor
import com.callatec.galravik.ui.course.openCourseTab
import com.callatec.galravik.ui.nextScreen
import com.callatec.galravik.ui.course.row
import com.callatec.galravik.ui.course.texts
import com.callatec.galravik.ui.course.listShowing
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.callatec.galravik.ui.video.VideoActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class CourseTabTest {
    @get:Rule val api = ApiServerRule()

    /** The group tree and the first group's courses; the type popup switches the group (教师 has none). */
    @Test
    fun tabListsTheFirstGroupsCoursesAndThePopupSwitchesTheGroup() {
        val tab = openCourseTab()
        val list = tab.findViewById<RecyclerView>(R.id.recyclerView)
        list.row("行测系统精讲班")
        assertEquals(listOf("公务员", "教师"), texts(tab.findViewById(R.id.recyclerViewTop)))
        assertTrue("结构化面试冲刺" in texts(list))

        tab.findViewById<View>(R.id.iv_top_selector).performClick()
        ShadowDialog.getLatestDialog().findViewById<RecyclerView>(R.id.recyclerView).row("教师").performClick()
        list.row("暂无课程")
        assertFalse("行测系统精讲班" in texts(list))
    }

    /** A refresh after a later sub-tab was chosen, when its group now has fewer sub-tabs, lists the group's 全部. */
    @Test
    fun refreshWithFewerSubTabsFallsBackToAll() {
        val tab = openCourseTab()
        val list = tab.findViewById<RecyclerView>(R.id.recyclerView)
        list.row("行测系统精讲班")
        listShowing(tab, "面试课程").row("面试课程").performClick()
        list.row("结构化面试冲刺")
        waitFor { "行测系统精讲班" !in texts(list) }

        ApiServerRule.server.list("course", "productGroupTypes")[0].asJsonObject.getAsJsonArray("children").remove(1)
        tab.findViewById<SmartRefreshLayout>(R.id.refreshLayout).autoRefresh()
        list.row("行测系统精讲班")
    }

    /** A free course enrols the signed-in user (the server keeps it) and plays at once. */
    @Test
    fun freeCourseEnrolsTheUserAndOpensTheVideoScreen() {
        loginTestUser()
        val tab = openCourseTab()
        tab.findViewById<RecyclerView>(R.id.recyclerView).row("常识判断速记").performClick()

        val video = nextScreen(VideoActivity::class.java)
        assertEquals("k4", video.intent.getStringExtra("id"))
        waitFor { ApiServerRule.server.find("course", "userCourses", "courseId", "k4") != null }
    }
}
