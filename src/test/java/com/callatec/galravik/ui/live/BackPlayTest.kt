package com.callatec.galravik.ui.live

import android.os.Looper
import android.os.SystemClock
import android.view.View
import com.callatec.galravik.testing.ApiServerRule
import com.callatec.galravik.testing.loginTestUser
import com.callatec.galravik.testing.viewTree
import com.callatec.galravik.testing.waitFor
import com.callatec.galravik.ui.nextIntent
import com.callatec.galravik.ui.nextScreen
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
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

        // the replay plays (the player stand-in renders nothing)
        waitFor { replay.mBinding.playerView.currentState == GSYBaseVideoPlayer.CURRENT_STATE_PLAYING }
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
        val list = openLiveList()
        lessonButton(list, "申论早间直播课").performClick()
        // watched for 65 s (and the frames run while it started), then left
        var left = 0L
        Robolectric.buildActivity(BackPlayActivity::class.java, nextIntent(BackPlayActivity::class.java)).setup().apply {
            waitFor { get().mBinding.playerView.currentState == GSYBaseVideoPlayer.CURRENT_STATE_PLAYING }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(65))
            left = get().mBinding.playerView.currentPositionWhenPlaying
        }.pause().stop().destroy()
        assertTrue(left >= 65_000L)

        lessonButton(list, "申论早间直播课").performClick()
        val replay = nextScreen(BackPlayActivity::class.java)
        val opened = SystemClock.uptimeMillis()
        assertEquals(left, replay.mBinding.playerView.seekOnStart)
        val tip = replay.mBinding.playerView.tvAutoSeekTip!!
        assertEquals(View.VISIBLE, tip.visibility)
        assert(tip.text.contains("01:05")) { tip.text }
        // the tip goes after 3 s; the replay goes on from there, with the clock (which the chat's
        // loading spinner moves on by a frame at a time for as long as its request is out)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4))
        assertEquals(View.GONE, tip.visibility)
        val played = SystemClock.uptimeMillis() - opened
        assertTrue(replay.mBinding.playerView.currentPositionWhenPlaying - left in played..played + 500L)
    }
}
