package com.callatec.galravik.ali_speech

import android.Manifest
import android.app.Activity
import android.app.Application
import android.os.Looper
import android.view.View
import com.alibaba.fastjson.JSONObject
import com.callatec.galravik.JsCallback
import com.callatec.galravik.UniHostActivity
import com.callatec.galravik.callJs
import androidx.appcompat.app.AlertDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/** The video answer jobs of SheechModule: the single answer, the answer list and its finish. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class VideoAnswerTest {
    private lateinit var host: UniHostActivity
    private lateinit var module: SheechModule
    private val js = JsCallback()

    @Before
    fun setUp() {
        shadowOf(RuntimeEnvironment.getApplication())
            .grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA)
        host = Robolectric.buildActivity(UniHostActivity::class.java).setup().get()
        module = host.load(SheechModule())
    }

    private fun idleFor(seconds: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

    @Test
    fun singleAnswerIsRecordedAndReturnedToJs() {
        module.callJs("startRecordVideo", mapOf("name" to "自我介绍", "enableCamera" to "0"), js)
        val started = shadowOf(host).nextStartedActivityForResult
        assertEquals(1000, started.requestCode)

        val answer = Robolectric.buildActivity(VideoSpeechActivity::class.java, started.intent).setup().get()
        answer.findViewById<View>(R.id.btnRecord).performClick()
        idleFor(12)
        answer.findViewById<View>(R.id.btnEndRecord).performClick()

        assertTrue(answer.isFinishing)
        val shadow = shadowOf(answer)
        shadowOf(host).receiveResult(started.intent, shadow.resultCode, shadow.resultIntent)
        val result = js.results.single() as Map<*, *>
        assertEquals(12, result["answerSeconds"])
        assertEquals("", result["videoPath"])
        assertTrue(result["audioPath"].toString().matches(Regex("file:.*/apps/__UNI__APPID/(doc|www)/audio_\\d+\\.aac")))
    }

    @Test
    fun answerListStreamsEachAnswerAndRefusesToStopInTheFirstTenSeconds() {
        val question = JSONObject(
            mapOf(
                "questionAudio" to "", "name" to "<p>谈谈你对团队合作的理解</p>", "questionTypeName" to "结构化",
                "document" to "", "title" to "第1题", "trialRequire" to ""
            )
        )
        val data = JSONObject(mapOf("questionList" to listOf(question, question).toString(), "video" to ""))
        module.callJs("startRecordVideoList", data, js)
        val started = shadowOf(host).nextStartedActivityForResult
        assertEquals(2000, started.requestCode)

        val list = Robolectric.buildActivity(VideoSpeechListActivity::class.java, started.intent).setup().get()
        // No question audio: a 5 s countdown, then the answer starts by itself. The camera is
        // allowed but there is none here, so the answer is audio only.
        idleFor(6)
        assertEquals(View.VISIBLE, list.findViewById<View>(R.id.btnEndRecord).visibility)
        idleFor(4)
        list.findViewById<View>(R.id.btnEndRecord).performClick()
        assertEquals(0, js.results.size)

        idleFor(10)
        list.findViewById<View>(R.id.btnEndRecord).performClick()
        assertEquals(1, js.results.size)
        // On to the second (last) question.
        idleFor(6)
        idleFor(20)
        list.findViewById<View>(R.id.btnEndRecord).performClick()

        assertEquals(2, js.results.size)
        assertEquals(listOf(14, 20), js.results.map { (it as Map<*, *>)["answerSeconds"] })
        assertTrue(list.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(list).resultCode)
    }

    @Test
    fun finishRecordVideoClosesTheAnswerList() {
        val question = JSONObject(
            mapOf(
                "questionAudio" to "", "name" to "题目", "questionTypeName" to "",
                "document" to "", "title" to "", "trialRequire" to ""
            )
        )
        module.callJs("startRecordVideoList", JSONObject(mapOf("questionList" to listOf(question).toString(), "enableCamera" to "0")), js)
        val started = shadowOf(host).nextStartedActivityForResult
        val list = Robolectric.buildActivity(VideoSpeechListActivity::class.java, started.intent).setup().get()

        module.callJs("finishRecordVideo")
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(list.isFinishing)
    }

    @Test
    fun answerListStaysOpenUnderItsFirstPermissionPrompt() {
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.RECORD_AUDIO)
        module.callJs("startRecordVideoList", JSONObject(mapOf("questionList" to listOf(question("题目")).toString(), "enableCamera" to "0")), js)
        val list = Robolectric.buildActivity(VideoSpeechListActivity::class.java, shadowOf(host).nextStartedActivityForResult.intent).setup()
        assertEquals(Manifest.permission.RECORD_AUDIO, shadowOf(list.get()).lastRequestedPermission.requestedPermissions.first())

        list.pause() // the system's permission prompt comes up over the screen
        assertFalse(list.get().isFinishing)
    }

    @Test
    fun timeOverDialogOfTheAnswerListIsNotDismissedByBack() {
        module.callJs("startRecordVideoList", JSONObject(mapOf("questionList" to listOf(question("第一题"), question("第二题")).toString(), "enableCamera" to "0")), js)
        Robolectric.buildActivity(VideoSpeechListActivity::class.java, shadowOf(host).nextStartedActivityForResult.intent).setup()
        idleFor(6)
        idleFor(181)
        val timeOver = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(timeOver.isShowing)

        timeOver.onBackPressed()
        assertTrue(timeOver.isShowing)
    }

    private fun question(name: String) = JSONObject(
        mapOf("questionAudio" to "", "name" to name, "questionTypeName" to "", "document" to "", "title" to "", "trialRequire" to "")
    )
}
