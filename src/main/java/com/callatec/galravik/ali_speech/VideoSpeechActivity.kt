/*
 * Single-question answer screen. onCreate requests the microphone, plus the camera when enabled,
 * then binds the front camera through CameraX and starts reading the question audio over the
 * background video. startRecording stops the reading, starts an AAC MediaRecorder and, when a
 * VideoCapture is bound, a parallel camera recording, then posts tick to count down the 180-second
 * limit. stopRecording is reached from the end button or from tick at the limit. It releases the
 * audio recorder and either returns the result at once or, if a camera recording is still open,
 * leaves that to its Finalize event.
 */
package com.callatec.galravik.ali_speech

import android.Manifest
import android.annotation.SuppressLint
import android.content.Intent
import android.content.pm.PackageManager
import android.media.MediaRecorder
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.camera.core.CameraSelector
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.video.FileOutputOptions
import androidx.camera.video.Quality
import androidx.camera.video.QualitySelector
import androidx.camera.video.Recorder
import androidx.camera.video.Recording
import androidx.camera.video.VideoCapture
import androidx.camera.video.VideoRecordEvent
import androidx.camera.view.PreviewView
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import java.io.File

/**
 * Description 阿里sdk
 */
private const val TAG = "VideoSpeechActivity"

/**
 * One video answer, the single-question form of VideoSpeechListActivity: the question audio is read
 * over the background video, then the answer is recorded (audio, and video when enableCamera) and
 * returned with RESULT_OK as videoPath, audioPath and answerSeconds.
 */
class VideoSpeechActivity : AppCompatActivity() {

    /**
     * Read from the "enableCamera" extra; false skips the camera request and hides the preview.
     */
    private var enableCamera = true
    private var dir: File? = null
    private lateinit var btnRecord: LinearLayout
    private lateinit var btnEndRecord: LinearLayout
    private lateinit var tvStatus: TextView
    private lateinit var tvTime: TextView
    private lateinit var rlPreviewView: RelativeLayout
    private lateinit var previewView: PreviewView
    private lateinit var bgSurfaceView: FullscreenVideoView
    private lateinit var questionPlayback: QuestionReadingPlayback
    private var videoCapture: VideoCapture<Recorder>? = null
    private var recording: Recording? = null
    /**
     * Set only by stopRecording while a camera recording is still open, so the Finalize callback
     * knows it must deliver the result.
     */
    private var awaitingVideo = false
    private var videoFile: File? = null
    /**
     * True only when the camera recording finalized without error into a non-empty file; otherwise
     * videoPath is returned as an empty string.
     */
    private var videoReady = false
    private var audioFile: File? = null
    /**
     * Non-null only between a successful start and stop, which is what keeps startRecording and
     * stopRecording from each running twice.
     */
    private var audioRecorder: MediaRecorder? = null
    /**
     * Taken from elapsedRealtime, so changes to the wall clock during the answer do not affect the
     * count.
     */
    private var startTime = 0L
    private var answerSeconds = 0
    private val recordTimeMax = 180
    private val handler = Handler(Looper.getMainLooper())

    /** Shows the time left every 200 ms and stops the answer when it runs out. */
    private val tick = object : Runnable {
        override fun run() {
            updateAnswerSeconds()
            // After 75 s this shows 180 - 75 = 105 as "01:45".
            tvTime.text = formatToMinuteSecond(recordTimeMax - answerSeconds)
            // At the limit the answer is stopped instead of reposting, which ends the loop.
            if (answerSeconds >= recordTimeMax) stopRecording() else handler.postDelayed(this, 200)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The theme is applied before setContentView so the inflated layout uses it.
        setTheme(R.style.AppTheme_FullScreen)
        setContentView(R.layout.activity_video_speech)
        enableCamera = intent.getBooleanExtra("enableCamera", true)
        // Recordings go under the app's external area when storage is mounted, otherwise under
        // internal files; the directory is created now so later recorder output paths exist.
        dir = if (Environment.MEDIA_MOUNTED == Environment.getExternalStorageState()) {
            File(getExternalFilesDir(null)?.parentFile, "/apps/__UNI__APPID/doc")
        } else {
            File(filesDir, "/apps/__UNI__APPID/www")
        }
        dir?.mkdirs()

        btnRecord = findViewById(R.id.btnRecord)
        btnEndRecord = findViewById(R.id.btnEndRecord)
        tvStatus = findViewById(R.id.tvStatus)
        tvTime = findViewById(R.id.tvTime)
        rlPreviewView = findViewById(R.id.rlPreviewView)
        previewView = findViewById(R.id.previewView)
        bgSurfaceView = findViewById(R.id.videoSurface)
        findViewById<TextView>(R.id.tvContent).text = intent.getStringExtra("name")
        findViewById<ImageView>(R.id.ivBack).setOnClickListener { finish() }
        btnRecord.setOnClickListener { startRecording() }
        btnEndRecord.setOnClickListener { stopRecording() }

        // The trailing lambda only clears the status text.
        questionPlayback = QuestionReadingPlayback(bgSurfaceView, intent.getStringExtra("video"), this) {
            tvStatus.text = ""
        }
        val permissions = if (enableCamera) {
            arrayOf(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA)
        } else {
            arrayOf(Manifest.permission.RECORD_AUDIO)
        }
        // Any missing permission triggers one request for the whole set, and the camera is then
        // started from onRequestPermissionsResult instead.
        if (permissions.any { ContextCompat.checkSelfPermission(this, it) != PackageManager.PERMISSION_GRANTED }) {
            ActivityCompat.requestPermissions(this, permissions, 200)
        } else {
            startCamera()
        }
        val questionAudio = intent.getStringExtra("questionAudio")
        // Without question audio the status stays empty and nothing is read.
        if (!questionAudio.isNullOrBlank()) {
            tvStatus.text = "读题中"
            questionPlayback.play(questionAudio)
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only the microphone decides the outcome. A denied camera still reaches startCamera,
        // which hides the preview and leaves an audio-only answer.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            AlertDialog.Builder(this)
                .setTitle("提示")
                .setMessage("请开启录音权限")
                .setPositiveButton("确认") { _, _ -> Utils.openPermissionSettingPage(this) }
                .setNegativeButton("退出") { _, _ -> finish() }
                .create()
                .show()
        } else {
            startCamera()
        }
    }

    private fun startCamera() {
        // With the camera off or not permitted, videoCapture stays null and startRecording records
        // audio only.
        if (!enableCamera || ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            rlPreviewView.visibility = View.GONE
            return
        }
        val cameraProviderFuture = ProcessCameraProvider.getInstance(this)
        cameraProviderFuture.addListener({
            try {
                // The future can complete after the screen has closed, and binding then would
                // target a lifecycle that is already gone.
                if (isFinishing || isDestroyed) return@addListener
                val cameraProvider = cameraProviderFuture.get()
                val preview = Preview.Builder().build()
                preview.setSurfaceProvider(previewView.surfaceProvider)
                val recorder = Recorder.Builder().setQualitySelector(QualitySelector.from(Quality.HD)).build()
                val capture = VideoCapture.withOutput(recorder)
                // Earlier bindings are cleared so preview and capture bind together to the front
                // camera, tied to this activity's lifecycle.
                cameraProvider.unbindAll()
                cameraProvider.bindToLifecycle(this, CameraSelector.DEFAULT_FRONT_CAMERA, preview, capture)
                // Set only after binding succeeds, so a failed bind leaves videoCapture null.
                videoCapture = capture
            } catch (e: Exception) {
                // Without a camera the answer is recorded as audio only.
                rlPreviewView.visibility = View.GONE
                Log.w(TAG, "启动摄像头失败，仅录音作答", e)
            }
        }, ContextCompat.getMainExecutor(this))
    }

    @SuppressLint("MissingPermission")
    private fun startRecording() {
        // A second tap while an answer is running is ignored.
        if (audioRecorder != null) return
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            Toast.makeText(this, "未获得录音权限", Toast.LENGTH_SHORT).show()
            return
        }
        questionPlayback.stop()
        val file = File(dir, "audio_${System.currentTimeMillis()}.aac")
        val newRecorder = MediaRecorder()
        // On any failure the half-built recorder is released and its file deleted. No field
        // changes, so the record button stays usable for another try.
        try {
            newRecorder.apply {
                setAudioSource(MediaRecorder.AudioSource.MIC)
                setOutputFormat(MediaRecorder.OutputFormat.AAC_ADTS)
                setAudioEncoder(MediaRecorder.AudioEncoder.AAC)
                setOutputFile(file.absolutePath)
                prepare()
                start()
            }
        } catch (e: Exception) {
            Log.w(TAG, "录音启动失败", e)
            newRecorder.release()
            file.delete()
            Toast.makeText(this, "录音启动失败", Toast.LENGTH_SHORT).show()
            return
        }
        // Both fields are set only after start() succeeded.
        audioRecorder = newRecorder
        audioFile = file
        // Camera video is optional; with no bound capture the answer has only the audio file.
        videoCapture?.let { capture ->
            val currentFile = File(dir, "video_${System.currentTimeMillis()}.mp4")
            videoFile = currentFile
            // withAudioEnabled also puts microphone sound into the video file, alongside the
            // separate AAC file.
            recording = capture.output.prepareRecording(this, FileOutputOptions.Builder(currentFile).build())
                .withAudioEnabled()
                .start(ContextCompat.getMainExecutor(this)) { event ->
                    if (event is VideoRecordEvent.Finalize) {
                        recording = null
                        // Counts only when finalize reported no error and the file has bytes.
                        videoReady = !event.hasError() && currentFile.length() > 0L
                        // The answer was stopped first; the result waits for the video file.
                        if (awaitingVideo && !isFinishing) finishWithResult()
                    }
                }
        }
        startTime = SystemClock.elapsedRealtime()
        btnRecord.visibility = View.GONE
        btnEndRecord.visibility = View.VISIBLE
        tvStatus.text = "作答中  剩余时间"
        // The first tick is posted right away rather than after 200 ms, so the time left shows at
        // once.
        handler.post(tick)
    }

    private fun stopRecording() {
        // Clearing the field first makes a second call, from the timer or the button, return at
        // the line above.
        val recorder = audioRecorder ?: return
        audioRecorder = null
        handler.removeCallbacks(tick)
        updateAnswerSeconds()
        // A non-null result from stopAndReleaseRecorder is treated as a failure: the audio file is
        // deleted and audioPath comes back empty.
        stopAndReleaseRecorder({ recorder.stop() }, { recorder.release() })?.let {
            Log.w(TAG, "录音停止失败，已丢弃本次音频", it)
            audioFile?.delete()
            audioFile = null
        }
        val currentRecording = recording
        if (currentRecording != null) {
            // stop() only requests the end of the recording; the result waits for its Finalize
            // event.
            awaitingVideo = true
            currentRecording.stop()
        } else {
            finishWithResult()
        }
    }

    private fun updateAnswerSeconds() {
        // Whole seconds since the start, capped at the limit: 75 400 ms elapsed gives 75, and 200
        // 000 ms gives 180.
        answerSeconds = ((SystemClock.elapsedRealtime() - startTime) / 1000).toInt().coerceAtMost(recordTimeMax)
    }

    private fun finishWithResult() {
        val intent = Intent().apply {
            // videoPath is a file uri only when videoReady; audioPath is one whenever an audio
            // file survived; otherwise each is an empty string.
            putExtra("videoPath", videoFile?.takeIf { videoReady }?.let { Uri.fromFile(it).toString() } ?: "")
            putExtra("audioPath", audioFile?.let { Uri.fromFile(it).toString() } ?: "")
            putExtra("answerSeconds", answerSeconds)
        }
        setResult(RESULT_OK, intent)
        finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        handler.removeCallbacks(tick)
        questionPlayback.stop()
        recording?.stop()
        // An answer still in progress is stopped and released here without any result being
        // returned.
        audioRecorder?.let { recorder -> stopAndReleaseRecorder({ recorder.stop() }, { recorder.release() }) }
        audioRecorder = null
        bgSurfaceView.stopPlayback()
    }

    /** 75 gives "01:15". */
    private fun formatToMinuteSecond(totalSeconds: Int): String =
        String.format("%02d:%02d", totalSeconds / 60, totalSeconds % 60)
}
