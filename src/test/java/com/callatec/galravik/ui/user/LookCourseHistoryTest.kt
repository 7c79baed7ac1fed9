package com.callatec.galravik.ui.user

import android.view.View
import android.widget.EditText
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.callatec.galravik.R
import com.callatec.galravik.testing.ApiServerRule
import com.callatec.galravik.testing.loginTestUser
import com.callatec.galravik.testing.waitFor
import com.callatec.galravik.ui.launchMain
import com.callatec.galravik.ui.main.mine.MineFragment
import com.callatec.galravik.ui.nextScreen
import com.callatec.galravik.ui.tapMine
import com.callatec.galravik.ui.course.row
import com.callatec.galravik.ui.course.settle
import com.callatec.galravik.ui.course.texts
import com.callatec.galravik.ui.search.LookHistorySearchActivity
import com.callatec.galravik.ui.video.VideoActivity
import com.callatec.galravik.view.SAXPlayer
import com.bumptech.glide.request.Request
import com.galravik.network.manager.ApiManager
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LookCourseHistoryTest {
    @get:Rule val api = ApiServerRule()

    /** The watch history lists the course and how far the user got; a row resumes that lesson in the player. */
    @Test
    fun historyListsWatchedCoursesAndReopensTheLesson() {
        loginTestUser()
        launchMain().tapMine(R.id.clLookMore)
        val history = nextScreen(LookCourseHistoryActivity::class.java)
        val row = history.findViewById<RecyclerView>(R.id.recyclerView).row("申论写作入门")

        assertEquals(listOf("申论写作入门", "第一讲 审题", "已学习50%"), texts(row))
        row.performClick()
        val video = nextScreen(VideoActivity::class.java)
        assertEquals("k2", video.intent.getStringExtra("id"))
        waitFor { video.findViewById<SAXPlayer>(R.id.jzVideo).getNextBtnText() == "继续上次学习" }
    }

    /** Searching the history by name; a name that matches nothing leaves no rows. */
    @Test
    fun historySearchFiltersByName() {
        loginTestUser()
        launchMain().tapMine(R.id.clLookMore)
        nextScreen(LookCourseHistoryActivity::class.java).findViewById<View>(R.id.ll_right_layer).performClick()
        val search = nextScreen(LookHistorySearchActivity::class.java)
        val input = search.findViewById<EditText>(R.id.etSearch)
        val list = search.findViewById<RecyclerView>(R.id.recyclerView)
        input.setText("申论")
        search.findViewById<View>(R.id.tvSearch).performClick()
        list.row("申论写作入门")

        Thread.sleep(1100)      // the search button ignores taps within a second of the last
        input.setText("面试")
        search.findViewById<View>(R.id.tvSearch).performClick()
        settle { "申论写作入门" !in texts(list) }
    }

    /** A live lesson watched (its room's viewing report) shows in the mine tab's history under the lesson's cover. */
    @Test
    fun mineTabHistoryShowsAWatchedLiveLessonUnderItsCover() {
        loginTestUser()
        runBlocking { ApiManager.createLiveViewingProgress("s1001", "2") }   // 行测晚间直播课
        val main = launchMain()
        main.findViewById<View>(R.id.tabMine).performClick()
        waitFor { main.supportFragmentManager.fragments.any { it is MineFragment && it.view != null } }
        val mine = main.supportFragmentManager.fragments.first { it is MineFragment }.requireView()
        val cover = mine.findViewById<RecyclerView>(R.id.rvLookHistory).row("行测晚间直播课").findViewById<ImageView>(R.id.ivVideoImage)
        val load = { cover.getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag) as Request }
        waitFor { !load().isRunning }
        assertTrue(load().isComplete)
    }
}
