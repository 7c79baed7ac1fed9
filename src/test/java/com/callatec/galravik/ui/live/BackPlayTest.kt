package com.callatec.galravik.ui.live

import android.os.Looper
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.callatec.galravik.testing.ApiServerRule
import com.callatec.galravik.testing.loginTestUser
import com.callatec.galravik.testing.viewTree
import com.callatec.galravik.testing.waitFor
import com.callatec.galravik.ui.nextScreen
import com.galravik.network.manager.MMKVManager
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** A past lesson's replay: its video, its chat history and its details, and the viewing report. */
@RunWith(RobolectricTestRunner::class)
class BackPlayTest {
    @get:Rule
    val api = ApiServerRule()

    @Test
    fun pastLessonReplaysWithItsChatHistory() {
        loginTestUser()
        lessonButton(openLiveList(), "申论早间直播课").performClick()
        val replay = nextScreen(BackPlayActivity::class.java)

        // the replay source is being prepared (the player stand-in renders nothing)
        assertEquals(GSYBaseVideoPlayer.CURRENT_STATE_PREPAREING, replay.mBinding.playerView.currentState)
        val chat = replay.supportFragmentManager.fragments.filterIsInstance<BackPlayCommentFragment>().single()
        // the chat loads through the list's pull-to-refresh animation, which needs the clock to move
        waitFor { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); chat.adapter.items.size == 3 }
        val shown = viewTree(chat.requireView())
        listOf("同学们早上好", "老师好", "归纳题要先找要点吗？", "讲师", "王老师").forEach { assert(shown.contains(it)) { it } }
        assertFalse(shown.contains("这条已撤回"))

        // the details tab: the lesson's name, description and courses
        replay.mBinding.viewPager.currentItem = 1
        waitFor {
            val info = replay.supportFragmentManager.fragments.filterIsInstance<LiveInfoFragment>().singleOrNull()?.view
            info != null && viewTree(info).let { it.contains("申论归纳概括题的答题步骤。") && it.contains("申论写作入门") }
        }

        // the viewing report (type 1: replay) reaches the server
        waitFor {
            ApiServerRule.server.list("live", "viewingProgress").any {
                it.asJsonObject["liveId"].asString == "s1003" && it.asJsonObject["type"].asString == "1"
            }
        }
    }

    @Test
    fun replayGoesOnFromWhereTheUserLeftIt() {
        loginTestUser()
        MMKVManager.saveLong("liveIds1003 PlaybackProgress", 65_000L)
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        BackPlayActivity.start(host, "1003", "s1003", ApiServerRule.server.baseUrl() + "files/replay-1003.mp4")
        val replay = Robolectric.buildActivity(BackPlayActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()

        assertEquals(65_000L, replay.mBinding.playerView.seekOnStart)
        val tip = replay.mBinding.playerView.tvAutoSeekTip!!
        assertEquals(View.VISIBLE, tip.visibility)
        assert(tip.text.contains("01:05")) { tip.text }
        // the tip goes after 3 s
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4))
        assertEquals(View.GONE, tip.visibility)
    }
}
