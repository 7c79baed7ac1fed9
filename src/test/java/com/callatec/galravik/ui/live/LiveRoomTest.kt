package com.callatec.galravik.ui.live

import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.bytedance.live.sdk.R as SdkR
import com.bytedance.live.sdk.player.view.PortraitCommentListView
import com.bytedance.live.sdk.player.view.comment.CommentItemView
import com.bytedance.live.sdk.player.view.comment.CommentReportBottomDialog
import com.bytedance.live.sdk.player.LiveRoomFixture
import com.callatec.galravik.R
import com.callatec.galravik.databinding.InputLiveCommentBinding
import com.callatec.galravik.testing.ApiServerRule
import com.callatec.galravik.testing.loginTestUser
import com.callatec.galravik.testing.viewTree
import com.callatec.galravik.testing.waitFor
import com.callatec.galravik.ui.nextScreen
import com.callatec.galravik.ui.tapDialog
import com.callatec.galravik.view.live.CommentInputPopup
import com.callatec.galravik.view.live.ResolutionConst
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog
import stub.live.LiveSdkServer
import java.time.Duration

/**
 * A live lesson's room: the app's token, the live SDK's room and comments, sending, older comments
 * and reports, the player's controls.
 */
@RunWith(RobolectricTestRunner::class)
class LiveRoomTest {
    @get:Rule
    val api = ApiServerRule()

    private lateinit var sdk: LiveSdkServer

    @Before
    fun setUp() {
        LiveRoomFixture.resetClickThrottles()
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

        // after a sent comment, a draft closed unsent stays in the input bar
        chat.mBinding!!.etInputComment.performClick()
        waitForPopup().let { again ->
            InputLiveCommentBinding.bind(again.popupImplView).etInputComment.setText("还有一个问题")
            again.dismiss()
        }
        waitFor { chat.mBinding!!.etInputComment.text.toString() == "还有一个问题" }
        assertTrue(send.isEnabled)
    }

    @Test
    fun chatShowsCommentsOnTheirBubblesAndNoEmptyNotice() {
        val chat = chatOf(openRoom())
        waitFor { viewTree(chat.requireView()).contains("Welcome to the lesson") }
        // the comment's text is drawn on its bubble (the card's colour), not straight on the white tab
        val text = find(chat.requireView()) { it is TextView && it.text.contains("Welcome to the lesson") }!!
        assertTrue(generateSequence(text.parent as View?) { it.parent as? View }.any { it.id == SdkR.id.comment_item_cv })
        assertFalse(viewTree(chat.requireView()).contains("暂无私聊消息"))
    }

    @Test
    fun pickedResolutionAndOnlineCountStayShown() {
        val room = openRoom()
        val player = room.mBinding.playerView.binding!!
        // the room's stream plays: the label names its resolution (the layout's placeholder until then)
        waitFor { player.resolutionSettingBtn.text.toString() == ResolutionConst.readableResolutionString("720p") }
        val before = player.resolutionSettingBtn.text.toString()
        player.resolutionSettingBtn.performClick()
        var lower: TextView? = null
        waitFor { lower = ShadowDialog.getLatestDialog()?.window?.decorView?.let { d -> find(d) { it.tag == "480p" } } as? TextView; lower != null }
        lower!!.performClick()
        // the lower resolution plays, and its name replaces the label
        assertEquals("https://pull.live.example/live/1001_480.flv", room.mBinding.playerView.innerPlayerView!!.player.currentLiveUrl)
        assertEquals(lower!!.text.toString(), player.resolutionSettingBtn.text.toString())
        assertNotEquals(before, player.resolutionSettingBtn.text.toString())

        // the controls shown again ask for the online count (the user alone); a room poll later it still shows
        waitFor { ApiServerRule.server.list("live", "viewingProgress").size() == 1 }
        player.rootLayout.performClick()
        player.rootLayout.performClick()
        waitFor { player.tvPeopleCount.text.toString() == "1人在看" }
        repeat(40) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); Thread.sleep(10) }
        assertEquals("1人在看", player.tvPeopleCount.text.toString())
        // and the room's language model takes the polls' room data without an error (it names the room's languages)
        assertTrue(ShadowLog.getLogsForTag("EventBus").none { it.msg.contains("LanguageModel") })
    }

    @Test
    fun playerShowsNoTipOverItselfWhilePlaying() {
        val room = openRoom()
        waitFor { room.mBinding.playerView.liveRoomStatus == 1 }
        val inner = room.mBinding.playerView.innerPlayerView!!
        assertEquals(View.GONE, inner.findViewById<View>(SdkR.id.demote_resolution_layout).visibility)
        assertEquals(View.GONE, inner.findViewById<View>(SdkR.id.tvu_network_change).visibility)
    }

    @Test
    fun pullingTheChatDownLoadsOlderComments() {
        (1..25).forEach { sdk.postComment(1001, "考生小李", "第${it}条") }
        val chat = chatOf(openRoom())
        val list = find(chat.requireView()) { it is PortraitCommentListView } as PortraitCommentListView
        waitFor { list.commentList.size == 20 }
        (find(list) { it.id == SdkR.id.refresh_layout } as com.scwang.smart.refresh.layout.SmartRefreshLayout).autoRefresh()
        waitFor { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); list.commentList.size == 26 }
        assertEquals("Welcome to the lesson", list.commentList.first().content)
    }

    @Test
    fun reportedCommentReachesTheServer() {
        val chat = chatOf(openRoom())
        waitFor { viewTree(chat.requireView()).contains("Welcome to the lesson") }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))    // past the comment's double-tap guard
        find(chat.requireView()) { it is CommentItemView }!!.performClick()
        shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView.findViewById<View>(SdkR.id.report_btn).performClick()
        val report = ShadowDialog.getLatestDialog() as CommentReportBottomDialog
        // a tap on a reason picks it (the rows' radios are hooked by touch) and enables the post button
        val reason = report.findViewById<View>(SdkR.id.tvu_advertise_btn)
        listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach {
            reason.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), it, 1f, 1f, 0))
        }
        report.findViewById<TextView>(SdkR.id.tvu_reason_edit_text).setText("广告")
        report.findViewById<View>(SdkR.id.tvu_report_post_btn).performClick()
        waitFor { !report.isShowing }
        val sent = sdk.reports(1001).single().asJsonObject
        assertEquals(listOf("1", "3", "广告"), listOf("TipOffMsgID", "TipOffType", "TipOffReason").map { sent[it].asString })
    }

    @Test
    fun eachViewerCommentsUnderTheirOwnName() {
        sendFromTheChat(openRoom(), "我是小王")
        // a second user enrolled in the lesson
        val other = loginTestUser("13900000001").userId!!
        ApiServerRule.server.find("live", "liveRooms", "liveRoomId", "1001")!!.getAsJsonArray("userIds").add(other)
        val room = openRoom()
        sendFromTheChat(room, "我是新同学")
        val byName = sdk.comments(1001).associate { c -> c.asJsonObject["Extra"].asJsonObject.let { it["TextContent"].asString to it["User"].asJsonObject["Nickname"].asString } }
        assertEquals("考生小王", byName["我是小王"])
        assertEquals("用户0001", byName["我是新同学"])
        waitFor { viewTree(chatOf(room).requireView()).contains("考生小王 我是小王") }
    }

    private fun chatOf(room: LiveActivity) = room.supportFragmentManager.fragments.filterIsInstance<LiveCommentFragment>().single()

    /** Sends a comment through the chat tab's input popup, once the room is live. */
    private fun sendFromTheChat(room: LiveActivity, text: String) {
        val chat = chatOf(room)
        waitFor { chat.mBinding!!.llBottom.visibility == View.VISIBLE }
        chat.mBinding!!.etInputComment.performClick()
        val popup = InputLiveCommentBinding.bind(waitForPopup().popupImplView)
        popup.etInputComment.setText(text)
        popup.btnSemdComment.performClick()
        waitFor { sdk.comments(1001).toString().contains(text) }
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
            popup = ShadowDialog.getLatestDialog()?.window?.decorView?.let { find(it) { v -> v is CommentInputPopup && v.isShow } } as? CommentInputPopup
            popup != null
        }
        return popup!!
    }

    /** The first view in the tree (depth first) that matches. */
    private fun find(view: View, match: (View) -> Boolean): View? = view.takeIf(match)
        ?: (view as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it), match) } }
}
