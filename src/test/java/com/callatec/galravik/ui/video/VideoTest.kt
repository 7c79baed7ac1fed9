package com.callatec.galravik.ui.video

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.callatec.galravik.R
import com.callatec.galravik.testing.ApiServerRule
import com.callatec.galravik.testing.loginTestUser
import com.callatec.galravik.testing.waitFor
import com.callatec.galravik.ui.course.MyCourseActivity
import com.callatec.galravik.ui.course.awaitPages
import com.callatec.galravik.ui.course.find
import com.callatec.galravik.ui.course.listShowing
import com.callatec.galravik.ui.launchMain
import com.callatec.galravik.ui.nextIntent
import com.callatec.galravik.ui.nextScreen
import com.callatec.galravik.ui.tapMine
import com.callatec.galravik.ui.course.row
import com.callatec.galravik.ui.course.settle
import com.callatec.galravik.ui.course.texts
import com.callatec.galravik.ui.main.PDFViewActivity
import com.callatec.galravik.utils.Utils
import com.callatec.galravik.view.PDFView
import com.callatec.galravik.view.SAXPlayer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class VideoTest {
    @get:Rule val api = ApiServerRule()

    /** My courses lists the user's course; its video screen resumes the last lesson. */
    private fun openMyCourseVideo(): org.robolectric.android.controller.ActivityController<VideoActivity> {
        loginTestUser()
        launchMain().tapMine(R.id.llMineCurriculum)
        val mine = nextScreen(MyCourseActivity::class.java)
        val row = mine.findViewById<RecyclerView>(R.id.recyclerView).row("申论写作入门")
        row.findViewById<View>(R.id.btnNext).performClick()
        return Robolectric.buildActivity(VideoActivity::class.java, nextIntent(VideoActivity::class.java)).setup()
    }

    /** The catalog, the player set at the last lesson, and its position sent back on leaving. */
    @Test
    fun myCourseOpensTheVideoAtTheLastLessonAndReportsProgress() {
        val screen = openMyCourseVideo()
        val video = screen.get()
        val player = video.findViewById<SAXPlayer>(R.id.jzVideo)
        waitFor { player.getNextBtnText() == "继续上次学习" }
        assertTrue(texts(video.window.decorView).containsAll(listOf("课程目录", "讲义下载", "第一章 审题", "已学0/2节")))

        player.findViewById<View>(R.id.llPlayNext).performClick()
        screen.pause()      // leaving the screen
        waitFor { ApiServerRule.server.find("course", "userVideos", "courseVideoId", "v1")?.get("videoPlayDuration")?.asString == "00:05:00" }
        assertTrue(shadowOf(video.application).broadcastIntents.any { it.action == "com.callatec.galravik.updata.video.history" })
    }

    /** A live lesson of the course on air shows the video screen's live banner with its name. */
    @Test
    fun liveLessonOnAirShowsTheBanner() {
        ApiServerRule.server.find("live", "liveRooms", "liveRoomId", "1003")!!.addProperty("liveStatus", 1)
        val video = openMyCourseVideo().get()
        waitFor { texts(video.window.decorView).containsAll(listOf("直播中", "申论早间直播课")) }
    }

    /** A lesson's handout is downloaded from the server, its row turns to 打开, and it opens in the PDF viewer, also on the screen opened again. */
    @Test
    fun handoutIsDownloadedAndShownAsPdf() {
        val screen = openMyCourseVideo()
        val handouts = openHandouts(screen.get())
        handouts.row("第一讲 审题讲义.pdf").findViewById<View>(R.id.main).performClick()
        settle { handouts.row("第一讲 审题讲义.pdf").findViewById<View>(R.id.llOpenJiangyi).isShown }   // downloaded: 打开
        assertTrue(Utils.isHasJiangYi(ApiServerRule.server.baseUrl() + "files/handout.pdf"))
        handouts.row("第一讲 审题讲义.pdf").findViewById<View>(R.id.main).performClick()
        val path = nextScreen(PDFViewActivity::class.java).intent.getStringExtra("path")!!

        val again = openHandouts(Robolectric.buildActivity(VideoActivity::class.java, screen.intent).setup().get())
        again.row("第一讲 审题讲义.pdf").findViewById<View>(R.id.main).performClick()
        val pdf = nextScreen(PDFViewActivity::class.java)
        assertEquals(path, pdf.intent.getStringExtra("path"))
        find<PDFView>(pdf.window.decorView).awaitPages(path)
    }

    /** The video screen's 讲义下载 page with 第一章 审题 open. */
    private fun openHandouts(video: VideoActivity): RecyclerView {
        video.findViewById<ViewPager2>(R.id.viewPager).currentItem = 1
        return listShowing(video.window.decorView, "课程讲义").apply { row("第一章 审题").performClick() }
    }
}
