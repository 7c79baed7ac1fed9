package com.callatec.galravik.ali_speech

import android.Manifest
import android.app.Application
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.provider.Settings
import androidx.appcompat.app.AlertDialog
import com.callatec.galravik.JsCallback
import com.callatec.galravik.UniHostActivity
import com.callatec.galravik.callJs
import org.junit.Assert.assertEquals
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
import java.io.File
import java.time.Duration

/** SheechModule's JS methods, called as the uni-app runtime calls them. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SheechModuleTest {
    private lateinit var host: UniHostActivity
    private lateinit var module: SheechModule
    private val js = JsCallback()

    @Before
    fun setUp() {
        host = Robolectric.buildActivity(UniHostActivity::class.java).setup().get()
        module = host.load(SheechModule())
    }

    private fun grantRecordAudio() =
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO)

    private fun types() = js.results.map { (it as SheechResult).type }

    /** Runs the main looper until the module has sent a result of [type] (or 5 s have passed). */
    private fun awaitType(type: Int) {
        val deadline = System.currentTimeMillis() + 5000
        while (type !in types() && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    @Test
    fun recognitionReportsStartPartialVolumeSegmentAndEnd() {
        grantRecordAudio()
        module.callJs("init", "device-1", "\"app-key\"", "\"token\"", js)
        module.callJs("start")
        awaitType(4)
        module.callJs("stop")
        shadowOf(Looper.getMainLooper()).idle()

        val types = types()
        assertEquals(0, types.first())
        assertTrue(types.containsAll(listOf(1, 4, 2)))
        assertEquals(3, types.last())

        // A cancelled session ends without a result; after destroy a start does nothing.
        js.results.clear()
        module.callJs("start")
        shadowOf(Looper.getMainLooper()).idle()
        module.callJs("cancel")
        module.callJs("destroy")
        module.callJs("start")
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        assertEquals(0, types().first())
        assertTrue(3 !in types() && types().count { it == 0 } == 1)
    }

    @Test
    fun recognitionRecordsAgainAfterReleaseAndInit() {
        grantRecordAudio()
        module.callJs("init", "device-1", "\"app-key\"", "\"token\"", js)
        module.callJs("start")
        awaitType(4)
        module.callJs("stop")
        module.callJs("release")
        shadowOf(Looper.getMainLooper()).idle()

        js.results.clear()
        module.callJs("init", "device-1", "\"app-key\"", "\"token\"", js)
        module.callJs("start")
        awaitType(4)   // the level of what a new recorder hears
        assertEquals(0, types().first())
        assertTrue(4 in types())
    }

    @Test
    fun recognitionWithoutRecordPermissionAsksForItAndReportsNothing() {
        module.callJs("init", "device-1", "\"app-key\"", "\"token\"", js)
        module.callJs("start")
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))

        assertEquals(Manifest.permission.RECORD_AUDIO, shadowOf(host).lastRequestedPermission.requestedPermissions.single())
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        assertEquals(emptyList<Int>(), types())
    }

    @Test
    fun recordPermissionIsRequestedOnceThenSentToSettings() {
        module.callJs("getRecordPermission", js)
        assertEquals(Manifest.permission.RECORD_AUDIO, shadowOf(host).lastRequestedPermission.requestedPermissions.single())
        shadowOf(host).clearNextStartedActivities()
        // The runtime forwards the denial; without a rationale it counts as "don't ask again".
        host.onRequestPermissionsResult(2016, arrayOf(Manifest.permission.RECORD_AUDIO), intArrayOf(-1))

        module.callJs("getRecordPermission", js)
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(host).nextStartedActivity.action)

        grantRecordAudio()
        module.callJs("getRecordPermission", js)
        assertEquals(listOf(0, 0, 1), js.results.map { (it as Map<*, *>)["permission"] })
    }

    @Test
    fun audioOnlyRecordingReportsVolumeSecondsAndItsFile() {
        grantRecordAudio()
        module.callJs("onlyStartAudioRecorder", js)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        module.callJs("onlyStopAudioRecorder")

        assertEquals(listOf(0, 4, 5), types().distinct().take(3))
        val end = js.results.last() as SheechResult
        assertEquals(3, end.type)
        assertTrue(end.path!!, end.path!!.matches(Regex(".*/apps/__UNI__AD0256A/(doc|www)/audio_\\d+\\.aac")))

        // A cancelled recording ends without a result.
        module.callJs("onlyStartAudioRecorder", js)
        module.callJs("onlyCancelAudioRecorder")
        assertEquals(0, types().last())
    }

    @Test
    fun shareFileOffersTheRecordingThroughTheFileProvider() {
        val file = File(host.filesDir, "apps/__UNI__AD0256A/www/audio_1.aac")
        file.parentFile!!.mkdirs()
        file.writeBytes(ByteArray(16))
        module.callJs("shareFile", file.absolutePath)

        val chooser = shadowOf(host).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        @Suppress("DEPRECATION")
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        assertEquals("content://com.callatec.galravik.fileProvider/files/apps/__UNI__AD0256A/www/audio_1.aac", send.data.toString())
    }
}
