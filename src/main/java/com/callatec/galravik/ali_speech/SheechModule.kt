/*
 * Connects a uni-app JavaScript page to native speech recognition, audio-only recording and
 * video-answer activities. Speech and recorder events go to a kept-alive JS callback as
 * SheechResult objects, and the type code marks the event: 0 start, 1 partial text, 2 sentence, 3
 * end, 4 volume, 5 seconds, -1 error. init must run before start, stop, cancel or release, because
 * those calls do nothing while nui is null. A single video answer returns through onActivityResult
 * with request code 1000. A video list registers a session id, forwards each answer through the
 * receiver's callback, and is cleared when code 2000 returns or the module is destroyed.
 */
package com.callatec.galravik.ali_speech

import android.Manifest
import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.util.Log
import androidx.appcompat.app.AlertDialog
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.alibaba.fastjson.JSONObject
import io.dcloud.feature.uniapp.annotation.UniJSMethod
import io.dcloud.feature.uniapp.bridge.UniJSCallback
import io.dcloud.feature.uniapp.common.UniDestroyableModule
import java.util.UUID

private const val TAG = "SheechModule"

class SheechModule : UniDestroyableModule() {
    /**
     * Created by the first init and reused by every later init.
     */
    var nui: SheechUtils? = null
    /**
     * One-shot callback for the single-video flow; startRecordVideo sets it and a RESULT_OK for
     * request 1000 consumes it.
     */
    var jsResultCallback: UniJSCallback? = null
    var receiver = VideoBroadcastReceiver()

    /**
     * Id of the video-list session that is registered now, or null when there is none.
     */
    private var videoListSessionId: String? = null

    /**
     * Runs before each new list session, on result 2000, on a failed launch and on destroy, so at
     * most one session stays registered and later answers have no callback to reach.
     */
    private fun clearVideoListCallback() {
        videoListResultCallbacks.remove(videoListSessionId)
        videoListSessionId = null
        receiver.jsResultListCallback = null
    }

    @UniJSMethod(uiThread = true)
    fun init(deviceId: String?, app_key: String?, token: String?, jsCallback: UniJSCallback) {

        // Keeps one SheechUtils across repeated init calls, but re-initialises it with the new
        // credentials each time.
        nui ?: run { nui = SheechUtils() }
        nui?.init(mUniSDKInstance.context as Activity, deviceId, app_key, token)
        // Replaced on every init, so only the jsCallback from the latest init receives speech
        // events.
        nui?.mNuiCallback = object : AliSheechCallback {
            // Collects the sentences as they arrive, but onEnd overwrites it, so the type-3 event
            // carries the engine's final result ("" when null) and not this concatenation.
            var showText: String = ""
            override fun onRecognizing(text: String) {
                jsCallback.invokeAndKeepAlive(SheechResult(1, text))
            }

            override fun onVolumeChange(volume: Float) {
                jsCallback.invokeAndKeepAlive(SheechResult(4, volume.toString()))
            }

            override fun onRecognition(text: String) {
                showText += text
                // Sends only the new sentence, not the text collected so far.
                jsCallback.invokeAndKeepAlive(SheechResult(2, text))
            }

            override fun onEnd(result: String?, path: String?) {
                showText = result ?: ""
                jsCallback.invokeAndKeepAlive(
                    SheechResult(
                        3,
                        showText,
                        path
                    )
                )
            }

            override fun onStart() {
                jsCallback.invokeAndKeepAlive(SheechResult(0, ""))
            }

            override fun onError(type: Int) {
                // The numeric error type travels in the result field as text.
                jsCallback.invokeAndKeepAlive(SheechResult(-1, type.toString()))
            }

        }

    }

    @UniJSMethod(uiThread = true)
    fun start() {
        nui?.start()
    }

    @UniJSMethod(uiThread = true)
    fun stop() {
        nui?.stop()
    }

    @UniJSMethod(uiThread = true)
    fun cancel() {
        nui?.cancel()
    }

    @UniJSMethod(uiThread = true)
    fun release() {
        nui?.release()
    }

    @UniJSMethod(uiThread = true)
    override fun destroy() {
        // Clears the list session before releasing the recogniser, so answers that arrive
        // afterwards reach no JS callback.
        clearVideoListCallback()
        release()
    }

    @UniJSMethod(uiThread = true)
    fun getRecordPermission(jsCallback: UniJSCallback) {
        // Check if the record audio permission is granted
        val permissions = arrayOf(Manifest.permission.RECORD_AUDIO)

        // When permission is already granted, reports 1 and shows no prompt.
        if (ContextCompat.checkSelfPermission(mUniSDKInstance.context, permissions.first()) == PackageManager.PERMISSION_GRANTED) {
            // Permission is granted, recording may proceed
            jsCallback.invoke(mapOf("permission" to 1))
        }else{
            //未获得权限且无需向用户解释
            if(!ActivityCompat.shouldShowRequestPermissionRationale(mUniSDKInstance.context as Activity, Manifest.permission.RECORD_AUDIO)) {

                // No rationale is needed both before the first request and after the user chose
                // not to be asked again; isRecordFirst (default true) tells the two cases apart.
                val sharedPreferences = mUniSDKInstance.context.getSharedPreferences("Permissions", Context.MODE_PRIVATE)
                val isRecordFirst: Boolean = sharedPreferences.getBoolean("isRecordFirst", true)
                //第一次请求权限时，拒绝则会弹出二次权限申请对话框,需要添加不再询问勾选框 ，用户选择不再询问后，点击拒绝则不会弹出二次对话框
                if (isRecordFirst) {
                    // The flag is cleared before the request, so the next call goes to the
                    // settings dialog unless onRequestPermissionsResult sets it back to true.
                    val editor = sharedPreferences.edit()
                    editor.putBoolean("isRecordFirst", false)
                    editor.commit()
                    //申请系统权限
                    ActivityCompat.requestPermissions(mUniSDKInstance.context as Activity, permissions, 2016)
                    //用户选择不再询问提醒
                } else {
                    // The system will not prompt again, so the user is sent to the app's
                    // permission settings.
                    AlertDialog.Builder(mUniSDKInstance.context)
                        .setTitle("提示")
                        .setMessage("请去设置开启录音权限")
                        .setPositiveButton("确认") { dialog: DialogInterface?, which: Int ->
                            Utils.openPermissionSettingPage(mUniSDKInstance.context)
                        }
                        .setNegativeButton("取消") { dialogInterface, i ->
                            dialogInterface.dismiss()
                        }
                        .create()
                        .show()
                }
            }else {
                // The rationale case means an earlier plain denial, so the system prompt is shown
                // again.
                ActivityCompat.requestPermissions(mUniSDKInstance.context as Activity, permissions, 2016)
            }
       // Every non-granted path reports 0 at once, before the user answers; JS must call again to
       // learn the outcome.
       jsCallback.invoke(mapOf("permission" to 0))

        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        val sharedPreferences = mUniSDKInstance.context.getSharedPreferences("Permissions", Context.MODE_PRIVATE)

        // Rechecks the live permission state instead of reading grantResults, and stores whether
        // the next getRecordPermission should request again (true) or show the settings dialog
        // (false).
        when (requestCode) {
            2016 -> {
                val permissions = arrayOf(Manifest.permission.RECORD_AUDIO)
                if (ContextCompat.checkSelfPermission(mUniSDKInstance.context, permissions.first()) != PackageManager.PERMISSION_GRANTED) {
                    if (!ActivityCompat.shouldShowRequestPermissionRationale(mUniSDKInstance.context as Activity, Manifest.permission.RECORD_AUDIO)) {
                        // 用户已经选择不再询问
                        val editor = sharedPreferences.edit()
                        editor.putBoolean("isRecordFirst", false)
                        editor.commit()
                    } else {
                        // 用户第一次拒绝授予权限
                        val editor = sharedPreferences.edit()
                        editor.putBoolean("isRecordFirst", true)
                        editor.commit()
                    }
                }
            }
        }
    }
    @UniJSMethod(uiThread = true)
    fun onlyStartAudioRecorder(jsCallback: UniJSCallback) {
        // Records audio through Utils instead of nui and uses the same type codes, plus type 5 for
        // the elapsed seconds.
        Utils.startRecording(mUniSDKInstance.context as Activity, object : AudioRecorderUtils.OnVolumeListener {
            override fun onStart() {
                jsCallback.invokeAndKeepAlive(SheechResult(0, ""))
            }

            override fun onVolumeChanged(volume: Double) {
                jsCallback.invokeAndKeepAlive(SheechResult(4, volume.toString()))

            }

            override fun onDurationChanged(seconds: Long) {
                jsCallback.invokeAndKeepAlive(SheechResult(5, seconds.toString()))
            }

            override fun onEnd(path: String?) {
                // A null path becomes the text "null" because of toString().
                jsCallback.invokeAndKeepAlive(SheechResult(3, "", path.toString()))

            }

        })
    }

    @UniJSMethod(uiThread = true)
    fun onlyStopAudioRecorder() {
        Utils.stopAudioRecording()
    }

    @UniJSMethod(uiThread = true)
    fun onlyCancelAudioRecorder() {
        Utils.cancelAudioRecording()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        Log.e(TAG, "onActivityResult: requestCode=$requestCode resultCode=$resultCode")

        when (requestCode) {
            1000 -> {
                // Only RESULT_OK delivers a result; otherwise jsResultCallback stays set until the
                // next startRecordVideo replaces it.
                if (resultCode == Activity.RESULT_OK) {
                    // 处理返回的视频和音频路径
                    val videoPath = data?.getStringExtra("videoPath")
                    val audioPath = data?.getStringExtra("audioPath")
                    // answerSeconds defaults to 0 and is null only when no data Intent came back.
                    val answerSeconds = data?.getIntExtra("answerSeconds", 0)
                    jsResultCallback?.invoke(
                        mapOf(
                            "videoPath" to videoPath,
                            "audioPath" to audioPath,
                            "answerSeconds" to answerSeconds
                        )
                    )
                    // invoke, not invokeAndKeepAlive, is used, so the reference is dropped after
                    // one delivery.
                    jsResultCallback = null
                }
            }
            2000 -> {
                // Runs for any result code; the answers already arrived through the receiver, so
                // only the session is torn down.
                clearVideoListCallback()
            }
        }
    }
    @UniJSMethod(uiThread = true)
    fun startRecordVideo(data: Map<String, String>, jsCallback: UniJSCallback) {
        // Stored even when the context is not an Activity; then nothing launches and the callback
        // never fires.
        jsResultCallback = jsCallback
        if (mUniSDKInstance != null && mUniSDKInstance.context is Activity) {
            val intent = Intent(mUniSDKInstance.context, VideoSpeechActivity::class.java).apply {
                putExtra("questionAudio", data["questionAudio"])
                putExtra("name", data["name"])
                putExtra("pageType", data["pageType"])
                putExtra("video", data["video"])
                // Camera stays on unless the value is exactly "0"; a missing key gives null, which
                // counts as on.
                putExtra("enableCamera", data["enableCamera"] != "0")
            }

            (mUniSDKInstance.context as Activity).startActivityForResult(intent, 1000)
        }
    }

    @UniJSMethod(uiThread = true)
    fun finishRecordVideo() {
        // Sends an implicit broadcast with this action and waits for no reply.
        val intent = Intent("com.callatec.galravik.ACTION_VIDEO_FINISH")
        mUniSDKInstance.context.sendBroadcast(intent)
    }

    @UniJSMethod(uiThread = true)
    fun startRecordVideoList(data: JSONObject, jsCallback: UniJSCallback) {
        Log.e(TAG, "startRecordVideoList: $data")
        if (mUniSDKInstance != null && mUniSDKInstance.context is Activity) {
            Log.e(TAG, "startRecordVideoList: $data")
            // Clears any earlier session first, so a second start replaces the first session
            // instead of adding to it.
            clearVideoListCallback()
            val sessionId = UUID.randomUUID().toString()
            videoListSessionId = sessionId
            receiver.jsResultListCallback = jsCallback
            // The handler reads receiver.jsResultListCallback when it runs, so results that come
            // after clearVideoListCallback are dropped.
            videoListResultCallbacks.register(sessionId) { result ->
                receiver.jsResultListCallback?.invokeAndKeepAlive(result)
            }
            val intent = Intent(mUniSDKInstance.context, VideoSpeechListActivity::class.java).apply {
                putExtra("videoListSessionId", sessionId)
                putExtra("questionList", data.getString("questionList"))
                putExtra("video", data.getString("video"))
                putExtra("enableCamera", data.getString("enableCamera") != "0")
            }

            // If the launch throws, the session just registered is removed before the exception is
            // rethrown.
            try {
                (mUniSDKInstance.context as Activity).startActivityForResult(intent, 2000)
            } catch (e: Exception) {
                clearVideoListCallback()
                throw e
            }
        }
    }

    @UniJSMethod(uiThread = true)
    fun shareFile( path: String
    ) {
        shareFileIntent(path,mUniSDKInstance.context)
    }

    @UniJSMethod(uiThread = true)
    fun openCamera(data: Map<String, String>, jsCallback: UniJSCallback) {

    }

    @UniJSMethod(uiThread = true)
    fun setResult(
    ) {
    }

    /**
     * Passes each answer broadcast with action "com.callatec.galravik.video.single" to the list
     * callback, which is kept alive, in the same map shape as the single-video result.
     */
    class VideoBroadcastReceiver : BroadcastReceiver() {
        var jsResultListCallback: UniJSCallback? = null

        override fun onReceive(context: Context?, intent: Intent?) {
            Log.e(TAG, "onReceive: ${intent?.action}+data=${intent?.extras}")

            when (intent?.action) {
                "com.callatec.galravik.video.single" -> {
                    val videoPath = intent?.getStringExtra("videoPath")
                    val audioPath = intent?.getStringExtra("audioPath")
                    // Gives 0 when the extra is missing.
                    val answerSeconds = intent?.getIntExtra("answerSeconds", 0)
                    Log.e(TAG, "onReceive: $jsResultListCallback" )
                    jsResultListCallback?.invokeAndKeepAlive(
                        mapOf(
                            "videoPath" to videoPath,
                            "audioPath" to audioPath,
                            "answerSeconds" to answerSeconds
                        )
                    )
                    Log.e(TAG, "onReceive: videoPath=$videoPath\naudioPath=$audioPath\nseconds=$answerSeconds")
                }
            }
        }
    }

}
