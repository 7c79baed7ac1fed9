/*
 * Wraps a NativeNui speech engine for push-to-talk transcription, and separately records audio to
 * a file. init creates the engine once and initializes it with nui_callback and a JSON config.
 * start checks microphone permission, creates an AudioRecord if needed, then posts setParams and
 * startDialog to the main thread. The engine pulls PCM through onNuiNeedAudioData and drives the
 * recorder through onNuiAudioStateChanged, while recognition events reach mNuiCallback on the main
 * thread via mHandler. init must run before start, which dereferences context and nui_instance
 * with !!. startRecording, stopAudioRecording and cancelAudioRecording manage an
 * AudioRecorderUtils apart from the engine.
 */
package com.callatec.galravik.ali_speech

import android.Manifest
import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.media.AudioFormat
import android.media.AudioRecord
import android.media.MediaRecorder
import android.net.Uri
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.util.Log
import androidx.appcompat.app.AlertDialog
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.alibaba.idst.nui.AsrResult
import com.alibaba.idst.nui.CommonUtils
import com.alibaba.idst.nui.Constants.AudioState
import com.alibaba.idst.nui.Constants.LogLevel
import com.alibaba.idst.nui.Constants.NuiEvent
import com.alibaba.idst.nui.Constants.NuiVprEvent
import com.alibaba.idst.nui.Constants.VadMode
import com.alibaba.idst.nui.INativeNuiCallback
import com.alibaba.idst.nui.KwsResult
import com.alibaba.idst.nui.NativeNui
import org.json.JSONException
import org.json.JSONObject
import java.io.File

class SheechUtils {

    private val TAG = SheechUtils::class.java.simpleName
    /**
     * Used both as the AudioRecord capture rate and as the sample_rate sent in genParams, so the
     * two always match.
     */
    val SAMPLE_RATE = 16000

    private val permissions = arrayOf(Manifest.permission.RECORD_AUDIO)
    var nui_instance: NativeNui? = null
    /**
     * Bound to the main looper: engine start-up in start and every mNuiCallback notification are
     * posted through it, so listeners run on the main thread.
     */
    private val mHandler = Handler(Looper.getMainLooper())
    var context: Activity? = null
    /**
     * Receiver of recognition events; while null, every event is dropped because each call goes
     * through ?..
     */
    var mNuiCallback: AliSheechCallback? = null
    private var mAudioRecorder: AudioRecord? = null


    /**
     * The engine object is created only on the first call and reused afterwards, but initialize
     * runs on every call with the current device id, app key and token.
     */
    fun init(context: Activity?, device_id: String?, app_key: String?, token: String?) {
        if (nui_instance == null) {
            nui_instance = NativeNui()
        }
        // Must be set before genInitParams runs below, because that method reads this field for
        // the model path and the asset copy.
        this.context = context
        // The return code is only logged; a failed initialize is not reported to mNuiCallback.
        val ret = nui_instance?.initialize(
            nui_callback,
            genInitParams(device_id, app_key, token),
            LogLevel.LOG_LEVEL_VERBOSE,
            false
        )
        Log.e(TAG, "init: ret=$ret")
    }

    fun stop() {
        nui_instance?.stopDialog()
    }

    fun cancel() {
        nui_instance?.cancelDialog()
    }

    fun release() {
        nui_instance?.release()
    }

    /**
     * Returns false only when microphone permission is missing; true means the engine start was
     * queued, not that it succeeded, since startDialog runs later on the main thread.
     */
    fun start(): Boolean {
        // Requests the permission if it is absent; the answer arrives later through the activity,
        // so the check below sees the state at this moment.
        if (ContextCompat.checkSelfPermission(this.context!!, permissions[0])
            != PackageManager.PERMISSION_GRANTED
        ) {
            this.context?.requestPermissions(permissions, 321)
        }
        // If the permission is still not granted, a dialog offers a button that opens this app's
        // system settings page, and no engine start is attempted.
        if (ActivityCompat.checkSelfPermission(
                this.context!!,
                Manifest.permission.RECORD_AUDIO
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            Log.e(TAG, "donnot get RECORD_AUDIO permission!")
            this.context?.runOnUiThread {
                androidx.appcompat.app.AlertDialog.Builder(context!!).setTitle("提示")
                    .setMessage("未获得录音权限，无法正常运行。请通过设置界面重新开启权限。")
                    .setNegativeButton("取消", null)
                    .setPositiveButton(
                        "去设置"
                    ) { _: DialogInterface?, _: Int ->
                        val packageURI =
                            Uri.parse("package:" + context!!.packageName)
                        val intent =
                            Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI)
                        context!!.startActivity(intent)
                    }.create().show()
            }
            return false
        }
        // The recorder is reused on later starts until the engine closes (releases) it.
        if (mAudioRecorder == null) {
            // The buffer size is the larger of the platform minimum and SAMPLE_RATE * 40 / 1000,
            // which is 16000 * 40 / 1000 = 640 bytes.
            mAudioRecorder = AudioRecord(
                MediaRecorder.AudioSource.DEFAULT, SAMPLE_RATE,
                AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT,
                maxOf(
                    SAMPLE_RATE * 40 / 1000,
                    AudioRecord.getMinBufferSize(
                        SAMPLE_RATE,
                        AudioFormat.CHANNEL_IN_MONO,
                        AudioFormat.ENCODING_PCM_16BIT
                    )
                )
            )
            Log.d(TAG, "AudioRecorder new ...")
        } else {
            Log.w(TAG, "AudioRecord has been new ...")
        }
        // setParams must come before startDialog so the dialog uses the nls_config from genParams;
        // if genParams failed, an empty string is passed.
        mHandler.post {
            val params = genParams()
            Log.i(TAG, "nui set params $params")
            nui_instance!!.setParams(params)
            // Starts a dialog in push-to-talk VAD mode with an empty JSON object as extra options;
            // a return of 0 means it started.
            val ret = nui_instance!!.startDialog(
                VadMode.TYPE_P2T,
                "{}"
            )
            Log.i(TAG, "start done with $ret")
            if (ret == 0) {
                context?.runOnUiThread {

                }
            }
        }
        return true
    }

    /**
     * Builds the per-dialog recognition JSON. On a JSONException it returns an empty string and
     * posts onError(-1) to the main thread.
     */
    private fun genParams(): String {
        var params = ""
        try {
            // recognition settings sent under "nls_config"
            val nls_config = JSONObject()
            nls_config.put("enable_intermediate_result", true)
            nls_config.put("enable_punctuation_prediction", true)
            nls_config.put("sample_rate", SAMPLE_RATE)
            nls_config.put("sr_format", "opus")
            nls_config.put("enable_inverse_text_normalization", true)
            val parameters = JSONObject()
            parameters.put("nls_config", nls_config)
            parameters.put("service_type", 4)
            params = parameters.toString()
        } catch (e: JSONException) {
            e.printStackTrace()
            mHandler.post {
                mNuiCallback?.onError(-1)
            }
        }
        return params
    }

    /**
     * The engine calls these methods to report results, ask for audio and change the recorder
     * state. finishResult lives inside this object and carries text across calls within one
     * dialog.
     */
    val nui_callback: INativeNuiCallback = object : INativeNuiCallback {
        // Holds every sentence-end text since the last EVENT_TRANSCRIBER_STARTED, joined together;
        // for example, sentences "ab" then "cd" give "abcd".
        var finishResult = ""
        override fun onNuiEventCallback(
            event: NuiEvent?,
            resultCode: Int,
            arg2: Int,
            kwsResult: KwsResult?,
            asrResult: AsrResult?
        ) {
            if (event === NuiEvent.EVENT_SENTENCE_END) {
                // The result JSON must hold payload.result; if that key is missing, JSONException
                // is thrown out of this callback.
                val obj = JSONObject(asrResult?.asrResult)
                val text = obj.getJSONObject("payload").getString("result")
                Log.e(TAG, "onNuiEventCallback:这句话结束 text=$text")
                // Only completed sentences are added here; partial results below are passed on but
                // never stored.
                finishResult += text
                mHandler.post {
                    mNuiCallback?.onRecognition(text)
                }
            } else if (event === NuiEvent.EVENT_ASR_PARTIAL_RESULT) {
                val obj = JSONObject(asrResult?.asrResult)
                val text = obj.getJSONObject("payload").getString("result")
                Log.e(TAG, "onNuiEventCallback:识别中 text=$text")
                mHandler.post {
                    mNuiCallback?.onRecognizing(text)
                }
            } else if (event === NuiEvent.EVENT_SENTENCE_START) {
                Log.e(TAG, "onNuiEventCallback: 开始新的一句识别")
                mHandler.post {
                    // Sends an empty partial result at each sentence start, before any partial
                    // text for the new sentence.
                    mNuiCallback?.onRecognizing("")
                }
            } else if (event === NuiEvent.EVENT_TRANSCRIBER_STARTED) {
                // Reset at the start of each transcription so that onEnd never includes text from
                // an earlier dialog.
                finishResult = ""
                mHandler.post {
                    mNuiCallback?.onStart()
                }
            } else if (event === NuiEvent.EVENT_ASR_ERROR) {
                mHandler.post {
                    mNuiCallback?.onError(-1)
                }
            }
            Log.e(TAG, "onNuiEventCallback: $event")
            // Checked after the event branches, so when the last sentence-end event also has
            // finish set, its text is already in finishResult before onEnd is posted; the second
            // onEnd argument is always empty.
            if (asrResult != null && asrResult.finish) {
                Log.e(TAG, "onNuiEventCallback: 掉用结束方法")
                mHandler.post {
                    mNuiCallback?.onEnd(finishResult, "")
                }
            }
        }

        // Returns the number of bytes read into buffer, or -1 when there is no recorder or it
        // failed to initialize; a null buffer throws.
        override fun onNuiNeedAudioData(buffer: ByteArray?, len: Int): Int {
            if (mAudioRecorder == null) {
                return -1
            }
            if (mAudioRecorder!!.state != AudioRecord.STATE_INITIALIZED) {
                Log.e(TAG, "audio recorder not init")
                return -1
            }
            return mAudioRecorder!!.read(buffer!!, 0, len)
        }

        override fun onNuiAudioStateChanged(state: AudioState?) {
            Log.i(TAG, "onNuiAudioStateChanged")
            // The engine drives capture. OPEN starts recording, PAUSE stops it but keeps the
            // object, and CLOSE releases it and clears the field so that the next start builds a
            // new AudioRecord.
            if (state === AudioState.STATE_OPEN) {
                Log.i(TAG, "audio recorder start")
                if (mAudioRecorder != null) {
                    mAudioRecorder!!.startRecording()
                }
                Log.i(TAG, "audio recorder start done")
            } else if (state === AudioState.STATE_CLOSE) {
                Log.i(TAG, "audio recorder close")
                if (mAudioRecorder != null) {
                    mAudioRecorder!!.release()
                    mAudioRecorder = null
                }
            } else if (state === AudioState.STATE_PAUSE) {
                Log.i(TAG, "audio recorder pause")
                if (mAudioRecorder != null) {
                    mAudioRecorder!!.stop()
                }
            }
        }

        override fun onNuiAudioRMSChanged(vol: Float) {
            mHandler.post {
                // Maps the level linearly so that -160 gives 0, -80 gives 0.5 and 0 gives 1.
                mNuiCallback?.onVolumeChange((vol + 160) / 160)
            }
        }

        override fun onNuiVprEventCallback(event: NuiVprEvent?) {}
    }

    /**
     * Copies bundled asset data into the context's model path, then returns JSON naming that path
     * as the workspace, along with the credentials and the gateway address.
     */
    private fun genInitParams(device_id: String?, app_key: String?, token: String?): String {
        val workPath = CommonUtils.getModelPath(context)
        CommonUtils.copyAssetsData(context)
        val url = "wss://nls-gateway-cn-shanghai.aliyuncs.com/ws/v1"
        return "{" +
                "\"app_key\":" + app_key +
                ",\"token\":" + token +
                ",\"device_id\":'" + device_id +
                "',\"workspace\":\"" + workPath +
                "\",\"url\":\"" + url + "\"" +
                "}"
    }

    /* Checks if external storage is available for read and write */
    val isExternalStorageWritable: Boolean
        get() {
            // Only MEDIA_MOUNTED counts as writable; a read-only mount and every other state give
            // false.
            val state = Environment.getExternalStorageState()
            if (Environment.MEDIA_MOUNTED == state) {
                return true
            }
            return false
        }

    var audioRecorderUtils: AudioRecorderUtils? = null
    private var audioRecorder: MediaRecorder? = null
    private var audioFile: File? = null

    /**
     * Records to a file through AudioRecorderUtils instead of the engine, after the same
     * permission check and settings dialog as start. Without permission it returns before creating
     * a recorder.
     */
    fun startRecording(
        context: Activity?,
        listener: AudioRecorderUtils.OnVolumeListener
    ) {
        if (ContextCompat.checkSelfPermission(context!!, permissions[0])
            != PackageManager.PERMISSION_GRANTED
        ) {
            context?.requestPermissions(permissions, 321)
        }
        if (ActivityCompat.checkSelfPermission(
                context!!,
                Manifest.permission.RECORD_AUDIO
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            Log.e(TAG, "donnot get RECORD_AUDIO permission!")
            context?.runOnUiThread {
                AlertDialog.Builder(context!!).setTitle("提示")
                    .setMessage("未获得录音权限，无法正常运行。请通过设置界面重新开启权限。")
                    .setNegativeButton("取消", null)
                    .setPositiveButton(
                        "去设置"
                    ) { _: DialogInterface?, _: Int ->
                        val packageURI =
                            Uri.parse("package:" + context!!.packageName)
                        val intent =
                            Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageURI)
                        context!!.startActivity(intent)
                    }.create().show()
            }
            return
        }
        var audioRecordDir: File? = null
        // Uses a directory beside the app's external files folder when external storage is
        // mounted, otherwise one under internal files; mkdirs creates any missing parents and
        // leaves an existing folder alone.
        if (isExternalStorageWritable) {
            val parentDir = context.getExternalFilesDir(null)?.parentFile
            audioRecordDir = File(parentDir, "/apps/__UNI__AD0256A/doc")
            audioRecordDir.mkdirs()
        } else {
            audioRecordDir = File(context?.filesDir, "/apps/__UNI__AD0256A/www")
            audioRecordDir.mkdirs()
        }
        //创建录音工具类，开始录音
        audioRecorderUtils = AudioRecorderUtils()
        // A new AudioRecorderUtils is assigned on each call; stopAudioRecording or
        // cancelAudioRecording later releases it and clears the field.
        audioRecorderUtils!!.startRecording(audioRecordDir.absolutePath, listener)
    }


    /**
     * Does nothing when no recording is active; otherwise it cancels, releases and forgets the
     * recorder, so a later stopAudioRecording returns null.
     */
    fun cancelAudioRecording() {
        if (audioRecorderUtils != null) {
            audioRecorderUtils!!.cancelRecording()
            audioRecorderUtils!!.release()
            audioRecorderUtils = null
        }
    }

    /**
     * 停止录音
     *
     * @return 录音存储文件位置
     */
    fun stopAudioRecording(): String? {
        // Stays null when no recording is active, so callers get null instead of a file path.
        var myAudioPath: String? = null
        if (audioRecorderUtils != null) {
            myAudioPath = audioRecorderUtils!!.stopRecording()
            audioRecorderUtils!!.release()
            audioRecorderUtils = null
        }
        return myAudioPath
    }

}
