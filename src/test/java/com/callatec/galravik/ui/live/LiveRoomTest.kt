package com.callatec.galravik.ui.live

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import com.callatec.galravik.R
import com.callatec.galravik.databinding.InputLiveCommentBinding
import com.callatec.galravik.testing.ApiServerRule
import com.callatec.galravik.testing.loginTestUser
import com.callatec.galravik.testing.viewTree
import com.callatec.galravik.testing.waitFor
import com.callatec.galravik.ui.nextScreen
import com.callatec.galravik.ui.tapDialog
import com.callatec.galravik.view.live.CommentInputPopup
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stub.live.LiveSdkServer
import java.time.Duration

/** A live lesson's room: the app's token, the live SDK's room and comments, sending a comment. */
@RunWith(RobolectricTestRunner::class)
class LiveRoomTest {
    @get:Rule
    val api = ApiServerRule()

    private lateinit var sdk: LiveSdkServer

    @Before
    fun setUp() {
        sdk = LiveSdkServer.start().useAsSdkHost()
        loginTestUser()
    }

    @After
    fun tearDown() {
        sdk.stop()
    }

    /** The live lesson's room, opened from its row in the live calendar. */
    private fun openRoom(): LiveActivity {
        lessonButton(openLiveList(), "行测晚间直播课").performClick()
        return nextScreen(LiveActivity::class.java)
    }

    @Test
    fun liveLessonShowsItsCommentsAndSendsOneButNotAnEmptyOne() {
        val room = openRoom()
        assertEquals("1001", room.activityId)
        val chat = room.supportFragmentManager.fragments.filterIsInstance<LiveCommentFragment>().single()
        // the room is live: the input bar shows, with the room's comments above it
        waitFor { chat.mBinding!!.llBottom.visibility == View.VISIBLE }
        waitFor { viewTree(chat.requireView()).contains("Welcome to the lesson") }

        // an empty comment can't be sent
        val send = chat.mBinding!!.btnSemdComment
        assertFalse(send.isEnabled)
        chat.mBinding!!.etInputComment.performClick()
        val popup = InputLiveCommentBinding.bind(waitForPopup().popupImplView)
        assertFalse(popup.btnSemdComment.isEnabled)

        popup.etInputComment.setText("第三题怎么做？")
        assertTrue(popup.btnSemdComment.isEnabled)
        popup.btnSemdComment.performClick()
        waitFor { sdk.comments(1001).toString().contains("第三题怎么做？") }
        waitFor { viewTree(chat.requireView()).contains("第三题怎么做？") }
    }

    @Test
    fun silencedUserLosesTheInputBarUntilTheSilenceIsLifted() {
        val silenced = ApiServerRule.server.find("live", "liveRooms", "liveRoomId", "1001")!!.getAsJsonArray("silencedUserIds")
        silenced.add("1001")
        val room = openRoom()
        val chat = room.supportFragmentManager.fragments.filterIsInstance<LiveCommentFragment>().single()
        // the room's check finds the user silenced: a notice, and no input bar although the room is live
        waitFor { room.isSilenceUser }
        waitFor { ShadowDialog.getLatestDialog()?.window?.decorView?.let { viewTree(it).contains("禁言提醒") } == true }
        assertEquals(View.GONE, chat.mBinding!!.llBottom.visibility)

        // lifted: the next check, 5 s on, gives the input bar back
        silenced.remove(0)
        waitFor { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); !room.isSilenceUser }
        assertEquals(View.VISIBLE, chat.mBinding!!.llBottom.visibility)
    }

    @Test
    fun bannedUserIsPutOutOfTheRoom() {
        ApiServerRule.server.find("live", "liveRooms", "liveRoomId", "1001")!!.getAsJsonArray("bannedUserIds").add("1001")
        val room = openRoom()
        // the room's check finds the user banned: a notice, and the room ends when it is closed
        waitFor { room.isBanUser }
        waitFor { ShadowDialog.getLatestDialog()?.window?.decorView?.let { viewTree(it).contains("移除提醒") } == true }
        tapDialog(R.id.tv_cancel)
        waitFor { room.isFinishing }
    }

    /** The comment input popup, once shown in its dialog window. */
    private fun waitForPopup(): CommentInputPopup {
        var popup: CommentInputPopup? = null
        waitFor {
            popup = ShadowDialog.getLatestDialog()?.window?.decorView?.let { find(it) }
            popup != null
        }
        return popup!!
    }

    private fun find(view: View): CommentInputPopup? = view as? CommentInputPopup
        ?: (view as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
}
