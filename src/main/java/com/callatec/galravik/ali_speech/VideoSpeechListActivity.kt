/*
 * Multi-question answer screen fed by the JSON array in the "questionList" extra. For each
 * question, startCountDwon shows the text and arms handler through three phases: a 5-second
 * countdown to reading the question audio, a 5-second countdown to answering, and then the answer
 * limit. Each answer goes to its own AAC file, while one front-camera recording through
 * continuousVideo spans the session and ends only on the last question. dispatchRecordingResult
 * passes each answer to the session callback and a package-local broadcast, then advances count
 * and the step bar, or finishes after the last question.
 */
package com.callatec.galravik.ali_speech

import android.Manifest
import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.graphics.Outline
import android.media.MediaRecorder
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.os.SystemClock
import android.util.Log
import android.view.View
import android.view.ViewOutlineProvider
import android.view.Window
import android.view.WindowManager
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.activity.addCallback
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
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import kotlinx.coroutines.launch
import java.io.File

/**
 * Description 阿里sdk
 */
private const val TAG = "VideoSpeechListActivity"

/**
 * HTML prefix shared by every WebView. It styles light text, scales images to the page width and,
 * once the page loads, gives each img a click handler that passes its src to Android.openImage.
 * Page content goes between this and head_end.
 */
var head =
    "\n<!DOCTYPE html>\n<html lang=\"zh-CN\">\n<head>\n    <meta charset=\"UTF-8\">\n    <meta name=\"viewport\" content=\"width=device-width, initial-scale=1, maximum-scale=1, user-scalable=no\">\n    <style>\n        /* 确保网页在移动设备上自适应 */\n        body {\n            font-size: 14px;\n            font-family: Arial, sans-serif;\n            line-height: 1.6;\n            color: #F3F6FF;\n            margin: 0;\n            padding: 0;\n            word-wrap: break-word;\n        }\n\n        /* 设置图片自适应宽度 */\n        img {\n            max-width: 100%;\n            height: auto;\n            display: block;\n            margin: 0 auto;\n            border-radius: 10px;\n            background: #FFFFFF;\n        }\n\n        /* 让段落文本有适当的间距 */\n        p {\n            margin: 0px;\n        }\n\n        /* 链接样式 */\n        a {\n            color: #9BD6FF;\n            text-decoration: none;\n        }\n\n        a:hover {\n            text-decoration: underline;\n        }\n\n        /* 强调的文字样式 */\n        strong {\n            font-weight: bold;\n        }\n\n        em {\n            font-style: italic;\n        }\n\n        /* 调整广告说明部分的样式 */\n        .ad-tips {\n            font-size: 10px;\n            color: #888;\n            text-align: center;\n            margin: 20px 0;\n        }\n        /* 禁用长按保存菜单 */\n        video, audio {\n            -webkit-touch-callout: none;\n            -webkit-user-select: none;\n            user-select: none;\n        }\n    </style>\n    <script type=\"text/javascript\">\n        document.addEventListener('DOMContentLoaded', function() {\n            var images = document.getElementsByTagName('img');\n            for (var i = 0; i < images.length; i++) {\n                images[i].onclick = function() {\n                    Android.openImage(this.src);\n                };\n            }\n        });\n    </script>\n</head>\n<body>\n"
val head_end = "</body></html>"

class VideoSpeechListActivity : AppCompatActivity() {

    /**
     * Filled once in onCreate from the JSON array; count indexes into it.
     */
    var list: MutableList<VideoInfo>? = mutableListOf()

    //读题音频地址
    var questionAudio: String? = ""

    //内容
    var name: String? = ""

    //页面类型
    var pageType: String? = "structuring"

    //展示背景视频
    var videoUrl: String? = "https://media.example/course-resource/2026/04/09/74479406595597967361.mp4"

    /**
     * Handles the whole-session camera recording: start launches it, finalized reports its
     * Finalize event, finish ends it on the last question, and cancel ends it in onDestroy.
     */
    private val continuousVideo = ContinuousVideoRecording()

    private var videoCapture: VideoCapture<Recorder>? = null
    internal lateinit var btnEndRecord: LinearLayout
    private lateinit var llLeft: GradientBorderLinearLayout
    private var questionBackdrop: QuestionPanelBackdrop? = null
    private lateinit var llBottom: LinearLayout
    private lateinit var btnStartRecord: LinearLayout
    private lateinit var bgSurfaceView: FullscreenVideoView
    private lateinit var questionPlayback: QuestionReadingPlayback
    private var previewView: PreviewView? = null
    private var recording: Recording? = null
    private var videoFile: File? = null
    private var audioFile: File? = null
    private var audioRecorder: MediaRecorder? = null
    private var dir: File? = null
    /**
     * Set by the Finalize event; only the last question's result carries videoPath, and only while
     * this is true.
     */
    private var videoReady = false

    /**
     * True from startRecording to stopRecording, so calls from the timer and from the buttons
     * cannot start or stop an answer twice.
     */
    private var isRecording = false


    private lateinit var tvTimeCenter: TextView
    private lateinit var tvContent: TextView

    private lateinit var recyclerView: RecyclerView
    private lateinit var llTrial: LinearLayout
    private lateinit var llOther: LinearLayout
    private lateinit var rlPreviewView: RelativeLayout
    private lateinit var btnLookQuestion: LinearLayout
    private lateinit var ivBack: ImageView
    private lateinit var tvStatus: TextView
    private lateinit var tvTime: TextView
    private lateinit var tvTrialContent: WebView
    private lateinit var tvTrialAsk: WebView
    private lateinit var tvQuestionTitle: TextView
    private lateinit var ivQuestionClose: ImageView
    private lateinit var webTextView: WebView
    private var sp: SharedPreferences? = null
    private var enableCamera = true
    /**
     * Key into videoListResultCallbacks; with no id, dispatch finds no callback and only the
     * broadcast carries the answer.
     */
    private var videoListSessionId: String? = null
    /**
     * True while a camera provider request is pending, so the several startCamera calls during the
     * permission flow and onCreate bind only once.
     */
    private var cameraStarting = false
    /**
     * Handler phase: 0 counts down to reading, 1 counts down to answering, and 2 counts down the
     * answer itself.
     */
    private var status = 0
    /**
     * elapsedRealtime in ms at which the current phase ends; every tick derives the time left from
     * it.
     */
    private var endTime: Long = 0L

    private var count = 0
    /**
     * Whole seconds left in the current phase, rounded up and rewritten on each tick; after an
     * answer, recordTimeMax minus this value is the answer length.
     */
    private var singleCountdownCount = 5

    private var recordTimeSecond = 180

    /**
     * Answer limit in seconds for the current question: 600 for the question at index 2, otherwise
     * 180.
     */
    private var recordTimeMax = 180
    private val adapter = StepAdapter()
    private val mReceiver = FinishBroadcastReceiver()

    /**
     * Rows of the progress bar, using StepAdapter statuses 1 done, 2 current and 3 pending.
     * Question k is shown at row k + 2, so the first question starts as the current row.
     */
    private val stepList = mutableListOf(
        InfoStatus("备课", 1),
        InfoStatus("上传备课纸", 1),
        InfoStatus("结构化(1)", 2),
        InfoStatus("结构化(2)", 3),
        InfoStatus("试讲", 3),
        InfoStatus("答辩(1)", 3),
        InfoStatus("答辩(2)", 3),
        InfoStatus("查看报告", 3)
    )
    /**
     * Runs on the main thread with message 0 and reposts itself every 200 ms until the phase ends,
     * so removeMessages(0) stops whichever countdown is running.
     */
    private val handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            val diffMillis = endTime - SystemClock.elapsedRealtime()
            // Rounds the time left up to whole seconds: 4 200 ms gives 5, 1 ms gives 1, and 0 ms
            // gives 0.
            singleCountdownCount = ((diffMillis + 999) / 1000).toInt()
            when (status) {
                0 -> {
                    tvTime.text = singleCountdownCount.toString()
                    if (diffMillis > 0) {
                        sendEmptyMessageDelayed(0, 200)
                        tvStatus.text = ""
                        tvTimeCenter.text = "秒后开始读题"
                    } else {
                        tvTime.text = ""
                        tvTimeCenter.text = ""
                        tvStatus.text = "读题中"
                        // No further tick is posted here, so status 0 moves on only when
                        // finishQuestionReading is called.
                        questionAudio?.let { playNetworkAudio(it) }
                    }
                }

                1 -> {
                    tvTime.text = singleCountdownCount.toString()
                    if (diffMillis > 0) {
                        sendEmptyMessageDelayed(0, 200)
                        tvStatus.text = ""
                        tvTimeCenter.text = "秒后开始作答"
                    } else {
                        // performClick runs the same listener as a user tap, including the switch
                        // to status 2.
                        btnStartRecord.performClick()
                    }
                }

                2 -> {
                    // During the answer the count is shown as minutes and seconds, so 125 appears
                    // as "02:05".
                    tvTime.text = formatToMinuteSecond(singleCountdownCount)
                    if (diffMillis > 0) {
                        sendEmptyMessageDelayed(0, 200)
                        tvTimeCenter.text = ""
                        tvStatus.text = "作答中  剩余时间"
                    } else {
                        // At zero the answer ends as if the end button had been pressed, but
                        // without the 10-second minimum.
                        lifecycleScope.launch {
                                stopRecording()
                        }

                    }
                }

            }

        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Window features have to be requested before setContentView adds content.
        requestWindowFeature(Window.FEATURE_NO_TITLE) //隐藏标题

        //设置全屏
        getWindow().setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )

        //隐藏底部虚拟按键
        val decorView: View = getWindow().getDecorView()
        // Immersive sticky mode keeps the status and navigation bars hidden; they reappear only
        // briefly after a swipe from the edge.
        val uiOptions = (View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                or View.SYSTEM_UI_FLAG_FULLSCREEN
                or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION)
        decorView.setSystemUiVisibility(uiOptions)
        setTheme(R.style.AppTheme_FullScreen)
        setContentView(R.layout.activity_video_speech_list)
        Log.e("VideoSpeechListActivity", "onCreate: " + intent.getStringExtra("video"))

        val data = intent.getStringExtra("questionList")
        videoUrl = intent.getStringExtra("video") ?: videoUrl
        enableCamera = intent.getBooleanExtra("enableCamera", true)
        videoListSessionId = intent.getStringExtra("videoListSessionId")
        // Each entry is read as an object holding the six VideoInfo fields, and a missing key
        // becomes null. The array needs at least one entry, because entry 0 is read right below.
        val parseArray = JSONArray.parseArray(data)
        Log.e("VideoSpeechListActivity", "onCreate: $parseArray")
        for (i in 0 until parseArray.size) {
            val obj = parseArray.get(i) as JSONObject
            list?.add(
                VideoInfo(
                    obj.getString("questionAudio"),
                    obj.getString("name"),
                    obj.getString("questionTypeName"),
                    obj.getString("document"),
                    obj.getString("title"),
                    obj.getString("trialRequire"),
                )
            )
        }

        questionAudio = list?.get(count)?.questionAudio
        name = list?.get(count)?.name



        // Holds only the "isFirst" flag that requestPermissions reads and writes.
        sp = getSharedPreferences("Permissions", MODE_PRIVATE)
        // 检查设备是否有外部存储可用
        if (isExternalStorageWritable()) {
            // 获取应用的私有外部文件目录
            val externalFilesDir = getExternalFilesDir(null)
            // 创建目标路径的File对象
            dir = File(externalFilesDir?.parentFile, "/apps/__UNI__APPID/doc")
        } else {
            dir = File(filesDir, "/apps/__UNI__APPID/www")
        }
        dir?.mkdirs()  // 确保目录存在

        initView()

        setPreviewRoundCorner(previewView)

        // finishQuestionReading is the completion lambda; it switches the screen from reading to
        // the answer countdown.
        questionPlayback = QuestionReadingPlayback(
            bgSurfaceView,
            videoUrl,
            this
        ) { finishQuestionReading() }
        // requestPermissions can already call startCamera. The direct call after it returns early
        // while cameraStarting is set, or only hides the preview again when the camera is off or
        // not permitted.
        requestPermissions()
        startCamera()
        startCountDwon()
        // The flags form exists from API 26 (androidx core 1.6 has no ContextCompat form of it).
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) registerReceiver(
            mReceiver,
            IntentFilter("com.callatec.galravik.ACTION_VIDEO_FINISH"),
            Context.RECEIVER_NOT_EXPORTED
        ) else registerReceiver(mReceiver, IntentFilter("com.callatec.galravik.ACTION_VIDEO_FINISH"))
    }

    private fun initView() {
        btnStartRecord = findViewById(R.id.btnRecord)
        btnEndRecord = findViewById(R.id.btnEndRecord)
        previewView = findViewById(R.id.previewView)
        bgSurfaceView = findViewById(R.id.videoSurface)
        tvContent = findViewById(R.id.tvContent)
        tvTimeCenter = findViewById(R.id.tvTimeCenter)
        llBottom = findViewById(R.id.llBottom)
        llLeft = findViewById(R.id.llLeft)
        // The backdrop needs API 31; below that, llLeft keeps the background from its layout.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            questionBackdrop = QuestionPanelBackdrop(llLeft, bgSurfaceView, previewView)
            llLeft.background = questionBackdrop
        }
        llTrial = findViewById(R.id.llTrial)
        llOther = findViewById(R.id.llOther)
        rlPreviewView = findViewById(R.id.rlPreviewView)
        btnLookQuestion = findViewById(R.id.btnLookQuestion)
        ivBack = findViewById(R.id.ivBack)
        tvStatus = findViewById(R.id.tvStatus)
        tvTime = findViewById(R.id.tvTime)
        tvTrialContent = findViewById(R.id.tvTrialContent)
        tvTrialAsk = findViewById(R.id.tvTrialAsk)
        tvQuestionTitle = findViewById(R.id.tvQuestionTitle)
        ivQuestionClose = findViewById(R.id.ivQuestionClose)
        webTextView = findViewById(R.id.webTextView)
        recyclerView = findViewById(R.id.recyclerView)
        recyclerView.setLayoutManager(LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false))
        recyclerView.setAdapter(adapter)
        // The adapter keeps a reference to stepList, so later updateData calls change these same
        // items.
        adapter.setData(stepList)
        setWebSetting(webTextView)
        setWebSetting(tvTrialContent)
        setWebSetting(tvTrialAsk)

        btnEndRecord.setVisibility(View.GONE)
        setQuestionPanelVisible(false)
        llBottom.setVisibility(View.VISIBLE)

        // Stops the reading and any countdown, then enters status 2 with endTime set recordTimeMax
        // seconds ahead and starts both recordings.
        btnStartRecord.setOnClickListener {
            questionPlayback.stop()
            handler.removeMessages(0)
            //开始作答
            btnEndRecord.setVisibility(View.VISIBLE)
            setQuestionPanelVisible(false)
            llBottom.setVisibility(View.GONE)
            status = 2
            tvTime.text = formatToMinuteSecond(singleCountdownCount)
            singleCountdownCount = recordTimeMax
            changeEndTime(singleCountdownCount)
            handler.sendEmptyMessageDelayed(0, 200)

            tvStatus.text = "作答中  剩余时间"
            tvTimeCenter.text = ""
            startRecording()
        }
        ivQuestionClose.setOnClickListener {
            setQuestionPanelVisible(false)
        }
        findViewById<View>(R.id.btnCollapseQuestion).setOnClickListener {
            setQuestionPanelVisible(false)
        }

        btnLookQuestion.setOnClickListener {
            setQuestionPanelVisible(true)
        }

        btnEndRecord.setOnClickListener {
            // Ending is refused during the first 10 seconds: with a 180 s limit and 175 s left,
            // 175 > 170, so only the toast appears.
            if (singleCountdownCount>recordTimeMax-10){
                Toast.makeText(this,"录音时间大于10秒",Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            stopRecording()
        }


        ivBack.setOnClickListener {
            AlertDialog.Builder(this)
                .setTitle("提示")
                .setMessage("现在离开当前作答，题目不会被保存，确认要离开吗？")
                .setPositiveButton("确认离开") { di, i ->
                    finish()
                }
                .setNegativeButton("继续作答") { di, i ->
                    // 不做任何操作
                }
                .create()
                .show()

        }
        // The system back gesture asks for the same confirmation as the back icon instead of
        // leaving at once.
        onBackPressedDispatcher.addCallback {
            AlertDialog.Builder(this@VideoSpeechListActivity)
                .setTitle("提示")
                .setMessage("现在离开当前作答，题目不会被保存，确认要离开吗？")
                .setPositiveButton("确认离开") { di, i ->
                    finish()
                }
                .setNegativeButton("继续作答") { di, i ->
                    // 不做任何操作
                }
                .create()
                .show()
        }
    }

    private fun setQuestionPanelVisible(visible: Boolean) {
        llLeft.visibility = if (visible) View.VISIBLE else View.GONE
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            questionBackdrop?.setActive(visible)
        }
        // The show-question button appears only while answering, that is while the end button is
        // visible, and while the panel is closed.
        btnLookQuestion.visibility =
            if (btnEndRecord.visibility == View.VISIBLE && !visible) View.VISIBLE else View.GONE
    }

    private fun setWebSetting(webView: WebView) {
        // Zero is a fully transparent colour, so whatever lies behind the WebView shows through.
        webView.setBackgroundColor(0)
        val settings = webView.settings
        // JavaScript is enabled so the image-click script in head can run.
        settings.javaScriptEnabled = true
        //允许DOM 的storage 接口
        settings.domStorageEnabled = true
        // 不使用缓存
        settings.cacheMode = WebSettings.LOAD_NO_CACHE;
    }

    /**
     * Resets the screen for question count and arms its first countdown. Index 2 gets the lecture
     * panes and a 600 s limit and has no reading step. Other questions get 180 s and read their
     * audio first only when questionAudio is not blank.
     */
    private fun startCountDwon() {
        questionPlayback.stop()
        // A missing or blank questionTypeName falls back to the speech_question_title string.
        tvQuestionTitle.text = list?.get(count)?.questionTypeName?.takeIf { it.isNotBlank() }
            ?: getString(R.string.speech_question_title)
        // The question text is treated as HTML and wrapped between head and head_end.
        webTextView.loadDataWithBaseURL(
            null,
            head + name + head_end,
            "text/html",
            "utf-8",
            null
        )
        tvContent.setText(name)
        btnEndRecord.setVisibility(View.GONE)
        setQuestionPanelVisible(false)
        llBottom.setVisibility(View.VISIBLE)
        // The question at index 2 is shown with its own document and requirement panes.
        if (count == 2) {
            llTrial.setVisibility(View.VISIBLE)
            llOther.setVisibility(View.GONE)
            // 获取要加载的 HTML 内容
            tvTrialContent.loadDataWithBaseURL(
                null,
                head + (list?.get(count)?.document ?: name) + head_end,
                "text/html",
                "utf-8",
                null
            )
            // As with the document pane, which falls back to the question name, a missing
            // trialRequire here gives a page with an empty body.
            tvTrialAsk.loadDataWithBaseURL(
                null,
                head + (list?.get(count)?.trialRequire ?: "") + head_end,
                "text/html",
                "utf-8",
                null
            )
            //试讲10分钟=600秒
            recordTimeMax = 600
            recordTimeSecond = 600
            // Goes straight to the 5-second answer countdown, with no reading step.
            status = 1
            singleCountdownCount = 5
            // endTime is 5 s ahead; the first tick comes 200 ms later and still shows 5.
            changeEndTime(singleCountdownCount)
            handler.sendEmptyMessageDelayed(0, 200)

            tvStatus.text = ""
            tvTimeCenter.text = "秒后开始作答"
            tvTime.text = singleCountdownCount.toString()
        } else {
            llTrial.setVisibility(View.GONE)
            llOther.setVisibility(View.VISIBLE)

            recordTimeMax = 180
            recordTimeSecond = 180
            // With no question audio there is nothing to read, so the answer countdown starts
            // directly.
            if (questionAudio.isNullOrBlank()) {
                status = 1
                singleCountdownCount = 5
                changeEndTime(singleCountdownCount)
                handler.sendEmptyMessageDelayed(0, 200)

                tvStatus.text = ""
                tvTimeCenter.text = "秒后开始作答"
                tvTime.text = singleCountdownCount.toString()
            } else {
                status = 0
                singleCountdownCount = 5
                changeEndTime(singleCountdownCount)
                handler.sendEmptyMessageDelayed(0, 200)
                tvStatus.text = ""
                tvTimeCenter.text = "秒后开始读题"
                tvTime.text = singleCountdownCount.toString()
            }
        }
    }

    fun isExternalStorageWritable(): Boolean {
        val state = Environment.getExternalStorageState()
        return Environment.MEDIA_MOUNTED == state
    }


    private fun startCamera() {
        // With the camera off or not granted, the preview is hidden, videoCapture stays null and
        // answers are recorded as audio only.
        if (!enableCamera || ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            rlPreviewView.visibility = View.GONE
            return
        }
        if (isFinishing || isDestroyed || cameraStarting) {
            return
        }
        rlPreviewView.visibility = View.VISIBLE
        // The camera is already bound from an earlier call, so only the session recording needs
        // starting.
        if (videoCapture != null) {
            startSessionVideo()
            return
        }
        cameraStarting = true
        // getInstance itself can throw; the flag is reset so a later call can try again.
        val cameraProviderFuture = try {
            ProcessCameraProvider.getInstance(this)
        } catch (e: Exception) {
            cameraStarting = false
            Log.w("VideoSpeechListActivity", "初始化摄像头失败", e)
            return
        }
        cameraProviderFuture.addListener({
            try {
                if (isFinishing || isDestroyed) {
                    return@addListener
                }
                val cameraProvider = cameraProviderFuture.get()
                val preview = Preview.Builder().build()
                preview.setSurfaceProvider(previewView?.surfaceProvider)

                val recorder =
                    Recorder.Builder()
                        .setQualitySelector(QualitySelector.from(Quality.HD))
                        .build()
                videoCapture = VideoCapture.withOutput(recorder)

                val cameraSelector = CameraSelector.DEFAULT_FRONT_CAMERA

                cameraProvider.unbindAll() // 解绑之前的所有用例
                cameraProvider.bindToLifecycle(
                    this, cameraSelector, preview, videoCapture
                )
                // The session video starts as soon as the camera is bound, not at the first
                // answer.
                startSessionVideo()
            } catch (e: Exception) {
                // The capture is dropped on failure so startSessionVideo and later calls see no
                // camera.
                videoCapture = null
                rlPreviewView.visibility = View.GONE
                Log.w("VideoSpeechListActivity", "启动摄像头失败，继续仅录音测评", e)
            } finally {
                // Runs in every case, including the early return above, so later calls are never
                // blocked.
                cameraStarting = false
            }
        }, ContextCompat.getMainExecutor(this))
    }

    @SuppressLint("MissingPermission")
    private fun startSessionVideo() {
        if (!enableCamera || isFinishing || isDestroyed) {
            return
        }
        // The video carries microphone sound, so it does not start without RECORD_AUDIO.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            return
        }
        val capture = videoCapture ?: return
        try {
            // The block handed to continuousVideo.start creates a new video_full file and starts
            // recording into it.
            continuousVideo.start {
                val currentFile =
                    File(dir, "video_full_${System.currentTimeMillis()}.mp4")
                videoFile = currentFile
                val outputOptions =
                    FileOutputOptions.Builder(currentFile).build()

                recording =
                    capture.output.prepareRecording(this, outputOptions)
                        .withAudioEnabled()
                        .start(ContextCompat.getMainExecutor(this)) { event ->
                            if (event is VideoRecordEvent.Finalize) {
                                recording = null
                                // Usable only when finalize reported no error and the file exists
                                // with bytes.
                                videoReady = !event.hasError() && currentFile.isFile && currentFile.length() > 0L
                                if (event.hasError()) {
                                    Log.w(
                                        "VideoSpeechListActivity",
                                        "整场录像结束异常：${event.error}",
                                        event.cause,
                                    )
                                }
                                continuousVideo.finalized()
                            }
                        }
                Log.i("VideoSpeechListActivity", "开始整场连续录像：${currentFile.absolutePath}")
            }
        } catch (e: Exception) {
            // If the video fails to start, answers are still recorded as audio for each question.
            Log.w("VideoSpeechListActivity", "整场录像启动失败，逐题录音继续", e)
        }
    }


    private fun startRecording() {
        if (isRecording) return
        startSessionVideo()
        startAudioRecording()
        // isRecording is set even if the audio recorder failed to start. stopRecording therefore
        // still runs and dispatches an answer with an empty audioPath.
        isRecording = true
    }

    private fun stopRecording() {
        if (!isRecording) {
            return
        }
        // The countdown stops first so no further tick can reach stopRecording.
        handler.removeMessages(0)
        isRecording = false

        stopAudioRecording()

        // Only the last question ends the session video; earlier answers are dispatched at once
        // while the video keeps running.
        if (count == list!!.lastIndex) {
            // 最后一题：整场录像结束后再分发结果
            try {
                // finish receives one lambda that stops the recording and another that dispatches
                // the result.
                continuousVideo.finish(
                    { recording?.stop() },
                    { dispatchRecordingResult() },
                )
            } catch (e: Exception) {
                Log.w("VideoSpeechListActivity", "停止整场录像失败", e)
            }
        } else {
            dispatchRecordingResult()
        }
    }

    internal fun dispatchRecordingResult() {
        // videoPath is filled only on the last question and only when the video finalized with
        // content; earlier answers send an empty string.
        val finishedVideo =
            videoFile?.takeIf { count == list!!.lastIndex && videoReady }
        // The finished session video is also copied into the shared Movies album.
        finishedVideo?.let { Utils.saveVideoToAlbum(applicationContext, it.absolutePath) }
        val intent = Intent().apply {
            putExtra("videoPath", finishedVideo?.let { Uri.fromFile(it).toString() } ?: "")
            putExtra("audioPath", audioFile?.let { Uri.fromFile(it).toString() } ?: "")
            // Answer length is the limit minus the seconds left at the last tick: 180 - 45 = 135.
            putExtra("answerSeconds", recordTimeMax - singleCountdownCount)
            action = "com.callatec.galravik.video.single"
        }
        // The same three values also go to the session callback as a plain map.
        val payload: Map<String, Any?> = mapOf(
            "videoPath" to intent.getStringExtra("videoPath"),
            "audioPath" to intent.getStringExtra("audioPath"),
            "answerSeconds" to intent.getIntExtra("answerSeconds", 0),
        )
        try {
            // false means no callback is registered for this id, or the id is null; the broadcast
            // below is sent either way.
            val delivered =
                videoListResultCallbacks.dispatch(videoListSessionId, payload)
            Log.i(
                "VideoSpeechListActivity",
                "dispatchRecordingResult: session=" + videoListSessionId +
                    " delivered=" + delivered,
            )
        } catch (e: Exception) {
            Log.e("VideoSpeechListActivity", "列表测评 JS 回调失败", e)
        }

        intent.setPackage(packageName)   // 这一行让广播只发给本应用
        sendBroadcast(intent)


        if (count < list!!.size?.minus(1)!!) {
            // When time ran out, a dialog that cannot be cancelled waits for confirmation before
            // the next question starts.
            if (singleCountdownCount<=0){
                AlertDialog.Builder(this)
                    .setTitle("提示")
                    .setMessage("答题时间结束")
                    .setCancelable(false)
                    .setPositiveButton("确认") { di, i ->
                        count++

                        questionAudio = list?.get(count)?.questionAudio
                        name = list?.get(count)?.name

                        // Question count sits at step row count + 2: after count becomes 1, row 2
                        // is marked done, row 3 becomes current and is scrolled to the centre.
                        adapter.updateData(count + 1, 1)
                        adapter.updateData(count + 2, 2)
                        recyclerView.smoothScrollToCenter(count + 2)
                        startCountDwon()
                    }
                    .create()
                    .show()
            }else {
                count++

                questionAudio = list?.get(count)?.questionAudio
                name = list?.get(count)?.name

                adapter.updateData(count + 1, 1)
                adapter.updateData(count + 2, 2)
                recyclerView.smoothScrollToCenter(count + 2)
                startCountDwon()
            }
        } else {
            // After the last question the same intent becomes the activity result.
            setResult(RESULT_OK, intent)
            finish()
        }
    }




    private fun startAudioRecording() {
        // Each answer gets its own timestamped AAC file in dir.
        audioFile = File(dir, "audio_${System.currentTimeMillis()}.aac")
        val recorder = MediaRecorder()
        try {
            recorder.apply {
                setAudioSource(MediaRecorder.AudioSource.MIC)
                setOutputFormat(MediaRecorder.OutputFormat.AAC_ADTS)
                setAudioEncoder(MediaRecorder.AudioEncoder.AAC)
                setOutputFile(audioFile!!.absolutePath)
                prepare()
                start()
            }
        } catch (e: Exception) {
            Log.w("VideoSpeechListActivity", "录音启动失败", e)
            recorder.release()
            // On failure audioFile is cleared, so the result reports an empty audioPath, and the
            // partial file is removed.
            val partialFile = audioFile
            audioFile = null
            runCatching { partialFile?.delete() }
            return
        }
        audioRecorder = recorder
    }

    private fun stopAudioRecording() {
        val recorder = audioRecorder ?: return
        // The field is cleared before stopping, so a second call from onDestroy returns early.
        audioRecorder = null
        val stopAndReleaseError =
            stopAndReleaseRecorder(
                { recorder.stop() },
                { recorder.release() },
            )
        // A non-null result means stopping or releasing failed; the audio is then thrown away
        // rather than returned.
        if (stopAndReleaseError != null) {
            Log.w("VideoSpeechListActivity", "录音停止或释放失败，已丢弃本次音频", stopAndReleaseError)
            val partialFile = audioFile
            audioFile = null
            runCatching { partialFile?.delete() }
                .onFailure { Log.w("VideoSpeechListActivity", "清理无效音频失败", it) }
        }
    }

    private fun changeEndTime(diffTime: Int) {
        // Deadline in elapsedRealtime ms: a diffTime of 5 gives now + 5 000.
        endTime = SystemClock.elapsedRealtime() + (1000.toLong() * diffTime.toLong())
    }

    /**
     * Asks first for the microphone, adding the camera when enabled, with request code 200, then
     * separately for the camera with code 100.
     */
    private fun requestPermissions() {
        // Read once, so the camera step below still sees true on first launch even after the audio
        // step writes false.
        var isFirst = sp?.getBoolean("isFirst", true)

        //第一步，判断录音权限
        var permissions = arrayOf(Manifest.permission.RECORD_AUDIO)
        // 检查权限
        if (ContextCompat.checkSelfPermission(
                this,
                android.Manifest.permission.RECORD_AUDIO
            )
            != PackageManager.PERMISSION_GRANTED
        ) {
            // 没有录音权限
            if (enableCamera) {
                permissions += arrayOf(Manifest.permission.CAMERA)
            }
            // The request is made when Android advises a rationale or on the very first attempt;
            // otherwise a dialog offers the settings page or exit.
            if (ActivityCompat.shouldShowRequestPermissionRationale(
                    this, android.Manifest.permission.RECORD_AUDIO
                )
            ) {
                ActivityCompat.requestPermissions(
                    this,
                    permissions,
                    200
                )
            } else if (isFirst == true) {
                //这个权限第一次请求
                sp?.edit()?.run {
                    putBoolean("isFirst", false)
                    commit()
                }
                ActivityCompat.requestPermissions(
                    this,
                    permissions,
                    200
                )
            } else {
                AlertDialog.Builder(this)
                    .setTitle("提示")
                    .setMessage("请去设置开启录音权限")
                    .setPositiveButton("确认") { di, i ->
                        Utils.openPermissionSettingPage(this)
                    }
                    .setNegativeButton("退出") { di, i ->
                        finish()
                    }
                    .create()
                    .show()
            }
        }

        //第二步，判断摄像头权限
        if (!enableCamera) {
            // With the camera off, startCamera only hides the preview.
            startCamera()
            return
        }
        val cameraPermissions = arrayOf(Manifest.permission.CAMERA)
        if (ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.CAMERA
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            //没有视频权限
            if (ActivityCompat.shouldShowRequestPermissionRationale(
                    this,
                    Manifest.permission.CAMERA
                )
            ) {
                ActivityCompat.requestPermissions(
                    this,
                    cameraPermissions,
                    100
                )
            } else if (isFirst == true) {
                //这个权限第一次请求
                sp?.edit()?.run {
                    putBoolean("isFirst", false)
                    commit()
                }
                ActivityCompat.requestPermissions(
                    this,
                    cameraPermissions,
                    100
                )
            } else {
                // Camera refused earlier with no rationale: startCamera hides the preview and
                // answers continue as audio only.
                startCamera()
            }
        } else {
            startCamera()
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<out String>, grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The first denied entry ends the loop. For code 200 it shows the settings dialog if the
        // microphone is still missing, otherwise it starts the camera. A denied camera request
        // with code 100 just returns.
        for (grantResult in grantResults) {
            if (grantResult == PackageManager.PERMISSION_GRANTED) {

            } else {
                if (requestCode == 200) {
                    if (ContextCompat.checkSelfPermission(
                            this,
                            android.Manifest.permission.RECORD_AUDIO
                        )
                        != PackageManager.PERMISSION_GRANTED
                    ) {
                        // 没有录音权限
                        AlertDialog.Builder(this)
                            .setTitle("提示")
                            .setMessage("请开启录音权限")
                            .setPositiveButton("确认") { di, i ->
                                Utils.openPermissionSettingPage(this)
                            }
                            .setNegativeButton("退出") { di, i ->
                                finish()
                            }
                            .create()
                            .show()
                    } else {
                        // 有录音权限
                        startCamera()
                    }
                }
                return
            }
        }
        // Reached when every result is granted or the result list is empty.
        startCamera()
    }


    override fun onDestroy() {
        super.onDestroy()
        // With isRecording false, a later stopRecording returns at once, so no result is
        // dispatched from a destroyed screen.
        isRecording = false
        handler.removeMessages(0)
        questionPlayback.stop()
        val currentRecording = recording
        recording = null
        try {
            // The recording is stopped through cancel, which is given no dispatch step, unlike
            // finish in stopRecording.
            continuousVideo.cancel {
                currentRecording?.stop()
            }
        } catch (e: RuntimeException) {
            Log.w("VideoSpeechListActivity", "页面销毁时停止录像失败", e)
        }
        stopAudioRecording()
        bgSurfaceView.stopPlayback()
        // Matches the registration made in onCreate.
        unregisterReceiver(mReceiver)
    }

    override fun onStop() {
        super.onStop()
        handler.removeMessages(0)
        questionPlayback.stop()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            questionBackdrop?.setActive(false)
        }
        // Leaving the foreground ends the session, since onStop always finishes the activity.
        finish()
    }

    //播放音频问题
    fun playNetworkAudio(url: String) {
        questionPlayback.play(url)
    }

    inner class FinishBroadcastReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            // A matching broadcast from within the app closes this screen.
            if (intent?.action == "com.callatec.galravik.ACTION_VIDEO_FINISH") {
                closeActivity()
            }
        }
    }

    fun closeActivity() {
        finish()
    }

    /**
     * Called from the playback's completion lambda. It cancels any pending tick so only one loop
     * runs, then enters status 1 with a fresh 5-second answer countdown.
     */
    internal fun finishQuestionReading() {
        handler.removeMessages(0)
        status = 1
        singleCountdownCount = 5
        changeEndTime(singleCountdownCount)
        tvStatus.text = ""
        tvTimeCenter.text = "秒后开始作答"
        tvTime.text = singleCountdownCount.toString()
        handler.sendEmptyMessageDelayed(0, 200)
    }

    /**
     * For example, 600 gives "10:00".
     */
    fun formatToMinuteSecond(totalSeconds: Int): String {
        val minutes = totalSeconds / 60
        val seconds = totalSeconds % 60
        return String.format("%02d:%02d", minutes, seconds)
    }

    private fun setPreviewRoundCorner(previewView: PreviewView?) {
        // 12 dp in pixels, rounded to the nearest whole value by the + 0.5.
        val pxRadius = (12 * resources.displayMetrics.density + 0.5f)
        previewView?.outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(view: View, outline: Outline) {
                outline.setRoundRect(0, 0, view.width, view.height, pxRadius)
            }
        }
        // COMPATIBLE makes PreviewView draw through a TextureView, which follows the outline clip
        // set below.
        previewView?.setImplementationMode(PreviewView.ImplementationMode.COMPATIBLE)
        previewView?.setScaleType(PreviewView.ScaleType.FILL_CENTER)
        previewView?.clipToOutline = true
    }

}
