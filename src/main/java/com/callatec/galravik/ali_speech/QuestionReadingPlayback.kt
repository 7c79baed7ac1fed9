/*
 * Plays one question-reading audio track at a time while a looping background video runs, and
 * reports the end of the reading through onReadingFinished. play stops any previous reading and
 * creates a fresh MediaPlayer. Once that player is prepared, it starts both the audio and the
 * video. Completion, playback errors and setup exceptions all go through finishReading.
 * finishReading acts only while that player is still questionPlayer, so callbacks from replaced or
 * released players are ignored. stop pauses the video and releases the audio without firing the
 * callback.
 */
package com.callatec.galravik.ali_speech

import android.app.Activity
import android.media.MediaPlayer
import android.net.Uri
import android.util.Log
import android.view.View

import java.io.IOException

/**
 * Plays the question reading audio over a looping background video; the reading track is the only
 * completion source.
 */
class QuestionReadingPlayback(
    private val backgroundVideo: FullscreenVideoView,
    videoUrl: String?,
    private val activity: Activity,
    private val onReadingFinished: () -> Unit
) {
    /**
     * The current reading player, compared by identity to tell stale callbacks apart.
     */
    private var questionPlayer: MediaPlayer? = null

    init {
        backgroundVideo.setMediaController(null)
        backgroundVideo.isFocusableInTouchMode = false
        backgroundVideo.isFocusable = false
        backgroundVideo.importantForAccessibility =
            View.IMPORTANT_FOR_ACCESSIBILITY_NO
        backgroundVideo.setOnPreparedListener { player ->
            player.isLooping = true
            backgroundVideo.setVideoSize(player.videoWidth, player.videoHeight)
            backgroundVideo.seekTo(0)
        }
        backgroundVideo.setOnErrorListener { _, what, extra ->
            Log.w(TAG, "背景视频加载失败: what=$what, extra=$extra")
            true
        }
        // With a null or blank URL, no video source is set.
        videoUrl?.takeIf { it.isNotBlank() }?.let { backgroundVideo.setVideoURI(Uri.parse(it)) }
    }

    fun play(url: String) {
        stop()
        val player = MediaPlayer()
        questionPlayer = player
        player.setOnPreparedListener { preparedPlayer ->
            if (preparedPlayer === questionPlayer && !activity.isFinishing) {
                preparedPlayer.start()
                backgroundVideo.start()
            }
        }
        player.setOnCompletionListener(::finishReading)
        player.setOnErrorListener { erroredPlayer, what, extra ->
            Log.w(TAG, "读题音频播放失败: what=$what, extra=$extra")
            finishReading(erroredPlayer)
            // Returning true marks the error as handled, so MediaPlayer does not also invoke the
            // completion listener.
            true
        }

        try {
            player.setDataSource(url)
            player.prepareAsync()
        } catch (e: IOException) {
            Log.w(TAG, "无法加载读题音频", e)
            // Setup failures end the reading at once, so onReadingFinished may run before play
            // returns.
            finishReading(player)
        } catch (e: IllegalArgumentException) {
            Log.w(TAG, "读题音频地址无效", e)
            finishReading(player)
        } catch (e: SecurityException) {
            Log.w(TAG, "无法访问读题音频", e)
            finishReading(player)
        }
    }

    fun stop() {
        backgroundVideo.pause()
        releaseQuestionAudio()
    }

    private fun releaseQuestionAudio() {
        val player = questionPlayer
        // Cleared before release so that later callbacks from this player fail the identity check
        // in finishReading.
        questionPlayer = null
        player?.release()
    }

    private fun finishReading(player: MediaPlayer) {
        if (player !== questionPlayer) return
        releaseQuestionAudio()
        if (!activity.isFinishing) {
            onReadingFinished()
        }
    }

    private companion object {
        const val TAG = "QuestionReadingPlayback"
    }
}
