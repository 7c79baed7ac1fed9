/*
 * Records microphone audio into an AAC file named from the current time, and while recording polls
 * the recorder on the main looper every 100 ms to report smoothed volume and elapsed time to an
 * optional listener. startRecording configures and starts MediaRecorder, sets isRecording, then
 * posts the polling runnable. stopRecording and cancelRecording stop and release the recorder and
 * call clearRecorder, which resets state and removes the poll. Stop reports the file path through
 * onEnd, while cancel deletes the file and reports nothing. The isRecording flag guards every
 * entry point, so start must come before stop or cancel does anything.
 */
package com.callatec.galravik.ali_speech

import android.media.MediaRecorder
import android.os.Handler
import android.os.Looper
import android.util.Log
import java.io.File
import java.io.IOException

class AudioRecorderUtils {

    /**
     * 录音状态监听接口
     */
    interface OnVolumeListener {
        /**
         * Called after the recorder has started, before the first volume poll runs.
         */
        fun onStart()
        /**
         * @param duration 录音时长
         */
        fun onDurationChanged(duration: Long)
        /**
         * @param amplitude 音量幅度
         */
        fun onVolumeChanged(amplitude: Double)

        /**
         * @param path 录音文件
         */
        fun onEnd(path: String?)
    }

    private var mediaRecorder: MediaRecorder? = null

    private var isRecording = false

    private var startTime = 0L

    private var audioFile: File? = null

    private val handler = Handler(Looper.getMainLooper()) // 用于实时获取 amplitude

    // 平滑后的音量
    private var smoothVolume = 0

    private var volumeListener : OnVolumeListener? = null

    /**
     * Reschedules itself only while recording; once isRecording is false or the recorder is null,
     * it stops by not posting again.
     */
    private val volumeChecker = object : Runnable {
        override fun run() {
            if (isRecording && mediaRecorder != null) {
                try {
                    val rawAmplitude = mediaRecorder?.maxAmplitude ?: 0
                    // maxAmplitude 范围是 0~32767，映射到 0~100
                    val volumePercent = ((rawAmplitude / 32767.0) * 100).toInt().coerceIn(0, 100)

                    // 简单平滑（低通滤波），避免跳动
                    smoothVolume = ((smoothVolume * 0.6) + (volumePercent * 0.4)).toInt()

                    // E.g. a raw amplitude of 16384 maps to 50 percent; starting from smoothVolume
                    // 0 the value becomes 0*0.6 + 50*0.4 = 20, then 32 on the next poll at the
                    // same level.
                    volumeListener?.onVolumeChanged(smoothVolume.toDouble())
                    val duration = System.currentTimeMillis() - startTime
                    volumeListener?.onDurationChanged(duration)
                } catch (e: Exception) {
                    Log.e(TAG, "获取音量失败", e)
                }
                // Reposted even after a failed amplitude read, so one exception does not end the
                // updates.
                handler.postDelayed(this, 100) // 每 100ms 更新一次
            }
        }
    }
    companion object {
        private const val TAG = "AudioRecorderUtils"
    }

    /**
     * 开始录制音频
     * @param outputPath 保存录音文件的目录（文件名自动生成，后缀为 .aac）
     */
    fun startRecording(outputPath: String, listener: OnVolumeListener? = null): Boolean {
        if (isRecording) {
            Log.w(TAG, "正在录音中，无法重复开始")
            return false
        }
        // The listener outlives a recording, so a later stopRecording call while idle still
        // delivers onEnd(null) to it.
        this.volumeListener = listener

        try {
            // outputPath is treated as a directory; the file name comes from the current
            // millisecond time.
            audioFile = File(outputPath, "audio_${System.currentTimeMillis()}.aac")
            audioFile?.parentFile?.mkdirs()

            mediaRecorder = MediaRecorder().apply {
                try {
                    setAudioSource(MediaRecorder.AudioSource.MIC)
                    setOutputFormat(MediaRecorder.OutputFormat.AAC_ADTS)
                    setAudioEncoder(MediaRecorder.AudioEncoder.AAC)
                    setAudioEncodingBitRate(128_000)
                    setAudioSamplingRate(44_100)
                    setOutputFile(audioFile?.absolutePath)

                    prepare()
                    start()
                } catch (e: Exception) {
                    // Releases the half-configured recorder before rethrowing, so a failed prepare
                    // or start doesn't hold the microphone; the mediaRecorder field is never
                    // assigned in that case.
                    release()
                    throw e
                }
            }

            // The flags are set only after start succeeds, so every catch below leaves the object
            // idle.
            isRecording = true
            startTime = System.currentTimeMillis()
            Log.i(TAG, "开始录音：${audioFile?.absolutePath}")
            volumeListener?.onStart()
            handler.post(volumeChecker)
            return true

        } catch (e: IOException) {
            Log.e(TAG, "录音准备失败", e)
            return false
        } catch (e: IllegalStateException) {
            Log.e(TAG, "录音状态异常", e)
            return false
        } catch (e: Exception) {
            Log.e(TAG, "开始录音失败", e)
            return false
        }
    }

    /**
     * 停止录制并返回录音文件路径
     */
    fun stopRecording(): String? {
        if (!isRecording) {
            Log.w(TAG, "未在录音")
            volumeListener?.onEnd(null)
            return null
        }

        return try {
            mediaRecorder?.apply {
                stop()
                release()
            }
            val duration = System.currentTimeMillis() - startTime
            Log.i(TAG, "停止录音，时长：${duration}ms")

            val path = audioFile?.absolutePath
            // State is cleared before onEnd, so the listener already sees isRecording false.
            clearRecorder()
            volumeListener?.onEnd(path)
            path

        } catch (e: Exception) {
            // After a failed stop the recorder is still released and state reset, and the listener
            // gets onEnd(null) instead of a path.
            Log.e(TAG, "停止录音失败", e)
            mediaRecorder?.release()
            clearRecorder()
            volumeListener?.onEnd(null)
            null
        }
    }

    /** Forgets the recorder and its file and stops the volume checks, once recording has ended. */
    private fun clearRecorder() {
        mediaRecorder = null
        audioFile = null
        isRecording = false
        handler.removeCallbacks(volumeChecker)
    }

    /**
     * 取消录音并删除文件
     */
    fun cancelRecording() {
        // Does nothing when idle, and unlike stopRecording it never calls the listener.
        if (!isRecording) return

        try {
            mediaRecorder?.apply {
                stop()
                release()
            }
            audioFile?.delete() // 删除录音文件
            Log.i(TAG, "取消录音")
            clearRecorder()
        } catch (e: Exception) {
            Log.e(TAG, "取消录音失败", e)
            mediaRecorder?.release()
            audioFile?.delete()
            clearRecorder()
        }
    }

    /**
     * 获取当前录音状态
     */
    fun isRecording(): Boolean = isRecording

    /**
     * 获取当前录音时长（毫秒），录音中才有效
     */
    fun getCurrentDuration(): Long {
        return if (isRecording) System.currentTimeMillis() - startTime else 0
    }

    /**
     * 释放资源
     */
    fun release() {
        // Stopping an active recording first reports its path to the listener; afterwards every
        // pending post on the handler is dropped.
        if (isRecording) {
            stopRecording()
        }
        handler.removeCallbacksAndMessages(null)
        mediaRecorder = null
        audioFile = null
    }
}
