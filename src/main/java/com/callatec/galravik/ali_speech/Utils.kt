/*
 * Shared helpers for the speech screens. The file defines intent action strings passed between the
 * answer screens and their receivers, a smooth scroll that centres a RecyclerView position, file
 * sharing through FileProvider with the MIME type taken from the ContentResolver or else the file
 * extension, and dp-to-pixel conversion. Utils holds one SheechUtils for the process, so every
 * start, stop and cancel of audio recording reaches that same recorder. Utils also opens the app's
 * system settings page and copies a video into the shared Movies collection through MediaStore.
 */
package com.callatec.galravik.ali_speech

import android.app.Activity
import android.content.ContentResolver
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.provider.Settings
import android.util.DisplayMetrics
import android.util.TypedValue
import android.webkit.MimeTypeMap

import androidx.core.content.FileProvider
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.asExecutor

import java.io.File

/**
 * code：语音播放
 */
const val ACTION_VIDEO_SINGLE = "com.callatec.galravik.video.single"
/**
 * code：语音播放完毕
 */
const val ACTION_VIDEO_FINISH = "com.callatec.galravik.ACTION_VIDEO_FINISH"

//Rv 平滑滚动，使某个位置居中显示
fun RecyclerView.smoothScrollToCenter(position: Int, speedFactor: Float = 0.1F) {
    // Without a layout manager there is nothing to scroll, so the call does nothing.
    val lm = layoutManager ?: return
    val s = object : LinearSmoothScroller(context) {
        override fun calculateDtToFit(
            viewStart: Int,
            viewEnd: Int,
            boxStart: Int,
            boxEnd: Int,
            snapPreference: Int
        ) = (boxStart + boxEnd) / 2 - (viewStart + viewEnd) / 2

        // Dividing by speedFactor stretches the time per pixel, so the default of 0.1 scrolls ten
        // times slower than the stock speed.
        override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics) =
            (super.calculateSpeedPerPixel( displayMetrics))/speedFactor

        // This preference does not change the distance, because calculateDtToFit above never reads
        // it.
        override fun getHorizontalSnapPreference() = SNAP_TO_START
    }
    s.targetPosition = position
    lm.startSmoothScroll(s)
}

fun shareFileIntent(path: String, context: Context) {
    val file = File(path)
    // The authority is the package name plus ".fileProvider" and has to match a FileProvider
    // declared in the manifest. getUriForFile throws for a file outside that provider's paths, and
    // that throw is not caught here.
    val fileUri: Uri = FileProvider.getUriForFile(
        context,
        context.packageName + ".fileProvider",
        file
    )
    val shareIntent = Intent(Intent.ACTION_SEND)
    shareIntent.putExtra(Intent.EXTRA_STREAM, fileUri)
    // 授予临时权限
    shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)

    val mimeType: String? = getMimeType(context, fileUri)
    // A null MIME type falls back to the generic binary type so the chooser still opens.
    shareIntent.setDataAndType(fileUri, mimeType ?: "application/octet-stream")
    shareIntent.putExtra(Intent.EXTRA_STREAM, fileUri)
    // Only a failure to start the chooser is caught and logged; in that case no share sheet
    // appears.
    try {
        context.startActivity(Intent.createChooser(shareIntent, "打开文件"))
    } catch (ex: Exception) {
        ex.printStackTrace()
    }
}

/**
 * 根据Uri来获取mime类型
 * <p>
 * 1、通过ContentProvider的Uri获取mime类型，一般使用getType(uri)
 * </p>
 * <p>
 * 2、通过url后缀来判断mime类型, 方法：getMimeTypeFromExtension
 * </p>
 */
private fun getMimeType(context: Context, uri: Uri): String? {
    var type: String? = null
    var cr: ContentResolver = context.contentResolver
    // A null or empty answer from the resolver falls through to the extension lookup below.
    type = cr.getType(uri)
    if (type != null && type!!.length > 0) {
        return type
    }
    // 2、通过url后缀来判断mime类型
    val url: String = File(uri.path).extension
    // The extension comes from the uri path, so "clip.mp4" is looked up as "mp4"; a null result is
    // left for the caller to replace.
    type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(url)
    return type
}

/**
 * 将 dp 值转换为像素值
 * @param context 上下文对象
 * @param dpValue dp 单位下的数值
 * @return 对应的像素值
 */
fun dpToPx(context: Context, dpValue: Float): Float {
    val displayMetrics = context.resources.displayMetrics
    // applyDimension multiplies by the screen density: 16 dp at a density of 2.0 gives 32 px.
    return TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        dpValue,
        displayMetrics
    )
}

fun dpToPx(context: Context, dp: Int): Float {
    val displayMetrics = context.resources.displayMetrics
    return TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        dp.toFloat(),
        displayMetrics
    )
}

/**
 * Audio-only recording (one at a time, app-wide), the app's settings page and the album.
 */
object Utils {
    /**
     * One instance for the process, so a second startRecording call reaches this same recorder
     * rather than a new one.
     */
    private val audioRecorder = SheechUtils()

    fun startRecording(context: Activity, listener: AudioRecorderUtils.OnVolumeListener) {
        audioRecorder.startRecording(context, listener)
    }

    fun stopAudioRecording(): String? = audioRecorder.stopAudioRecording()

    fun cancelAudioRecording() {
        audioRecorder.cancelAudioRecording()
    }

    fun openPermissionSettingPage(context: Context) {
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + context.packageName))
        // The context may be the module's host rather than an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }

    /** Copies the video at path into the shared Movies album, off the main thread. */
    fun saveVideoToAlbum(context: Context, path: String) {
        val source = File(path)
        val values = ContentValues().apply {
            put(MediaStore.Video.Media.DISPLAY_NAME, source.name)
            put(MediaStore.Video.Media.MIME_TYPE, "video/mp4")
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                put(MediaStore.Video.Media.RELATIVE_PATH, Environment.DIRECTORY_MOVIES)
            }
        }
        enqueueAlbumVideoSave(source, Dispatchers.IO.asExecutor()) { input ->
            val resolver = context.contentResolver
            // If MediaStore refuses the insert, the save ends quietly with nothing written.
            val uri = resolver.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values) ?: return@enqueueAlbumVideoSave
            resolver.openOutputStream(uri)?.use { input.copyTo(it) }
        }
    }
}
