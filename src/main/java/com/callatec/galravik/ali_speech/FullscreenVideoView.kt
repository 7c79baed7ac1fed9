package com.callatec.galravik.ali_speech

import android.content.Context
import android.util.AttributeSet
import android.widget.VideoView
import kotlin.math.max

/**
 * A VideoView that fills its whole box: once the video size is known it keeps the video's aspect
 * ratio and overflows the box on one side (centre crop), instead of leaving bars.
 */
class FullscreenVideoView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : VideoView(context, attrs, defStyleAttr) {

    private var videoWidth = 0
    private var videoHeight = 0

    fun setVideoSize(width: Int, height: Int) {
        videoWidth = width
        videoHeight = height
        requestLayout()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = getDefaultSize(0, widthMeasureSpec)
        val height = getDefaultSize(0, heightMeasureSpec)
        if (videoWidth <= 0 || videoHeight <= 0) {
            setMeasuredDimension(width, height)
            return
        }
        // Example: a 1280x720 video in a 1080x2400 box scales by 3.33 to 4266x2400.
        val scale = max(width.toFloat() / videoWidth, height.toFloat() / videoHeight)
        setMeasuredDimension((videoWidth * scale).toInt(), (videoHeight * scale).toInt())
    }
}
