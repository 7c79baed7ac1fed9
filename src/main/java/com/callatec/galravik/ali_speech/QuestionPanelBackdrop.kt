/*
 * Keeps a blurred, quarter-resolution copy of the video surface and camera preview behind the
 * panel, and paints it clipped to the panel's rounded bounds. All work is scheduled on the main
 * looper. setActive posts captureVideo, which reuses a sampled bitmap and hands the PixelCopy
 * request to an IO executor. The copy result comes back on the main handler in onFrameCopied. That
 * method composites video and camera into a panel-sized bitmap, records it into the blur
 * RenderNode, invalidates the drawable and schedules the next capture. copyInFlight allows one
 * copy at a time, and draw paints nothing until a display list has been recorded.
 */
package com.callatec.galravik.ali_speech

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Outline
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.RenderEffect
import android.graphics.RenderNode
import android.graphics.Shader
import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper
import android.view.PixelCopy
import android.view.SurfaceView
import android.view.View

import androidx.camera.view.PreviewView

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.asExecutor

/**
 * Draws a blurred copy of the video and camera preview that lie behind the panel:
 * - the camera PreviewView exposes a frame bitmap, so it is sampled directly each refresh;
 * - the SurfaceView video is captured with PixelCopy;
 * - RenderNode.setRenderEffect() blurs the captured frames on the GPU before the panel draws them.
 */
class QuestionPanelBackdrop(
    private val panel: GradientBorderLinearLayout,
    private val video: SurfaceView,
    private val camera: PreviewView?
) : Drawable() {
    private val handler = Handler(Looper.getMainLooper())
    private val copyExecutor = Dispatchers.IO.asExecutor()
    /**
     * One shared Runnable instance, so removeCallbacks(refresh) can cancel every pending post of
     * it.
     */
    private val refresh = Runnable { captureVideo() }
    private val panelLocation = IntArray(2)
    private val sourceLocation = IntArray(2)
    /**
     * Shared scratch rect: locateSource writes it and drawCamera reads it, and recordFrame reuses
     * it as the output destination rect.
     */
    private val sourceBounds = RectF()
    private val panelClip = Path()
    private val cameraClip = Path()
    private val cameraOutline = Outline()
    private val bitmapPaint = Paint(Paint.FILTER_BITMAP_FLAG)
    /**
     * Blur radius is in sampled pixels; for example, density 3 gives 3 * 16 / 4 = 12.
     */
    private val blurredFrame = RenderNode("Question panel backdrop").apply {
        // 16dp blur radius, scaled down to the sampled resolution
        val radius = panel.resources.displayMetrics.density * 16f / SAMPLE_DIVISOR.toFloat()
        setRenderEffect(RenderEffect.createBlurEffect(radius, radius, Shader.TileMode.CLAMP))
    }

    private var active = false
    private var copyInFlight = false
    private var videoFrame: Bitmap? = null

    fun setActive(active: Boolean) {
        // Repeated calls with the same value are ignored, so activating twice cannot start two
        // refresh loops.
        if (this.active == active) return

        this.active = active
        if (active) {
            handler.post(refresh)
        } else {
            handler.removeCallbacks(refresh)
            // Without a display list, draw paints nothing until a new frame is recorded.
            blurredFrame.discardDisplayList()
            videoFrame = null
            invalidateSelf()
        }
    }

    private fun captureVideo() {
        // An in-flight copy will reschedule from onFrameCopied, so it is not rescheduled here.
        if (!active || copyInFlight) return
        // While the panel cannot show the backdrop, polling continues without copying anything.
        if (bounds.isEmpty || !panel.isShown || !panel.isHardwareAccelerated) {
            handler.postDelayed(refresh, REFRESH_INTERVAL_MS)
            return
        }
        val surface = video.holder.surface
        if (!surface.isValid || video.width == 0 || video.height == 0) {
            // With no usable surface, the frame is still recorded (camera only) and the refresh
            // loop keeps going.
            onFrameCopied(null)
            return
        }

        val sourceWidth = sampleSize(video.width)
        val sourceHeight = sampleSize(video.height)
        // The bitmap is reallocated only when the sampled size changes; for example, a 1080x1920
        // video gives 270x480.
        val frame = videoFrame.takeIf { it?.width == sourceWidth && it.height == sourceHeight }
            ?: Bitmap.createBitmap(sourceWidth, sourceHeight, Bitmap.Config.ARGB_8888).also { videoFrame = it }

        copyInFlight = true
        // The request is issued off the main thread, but its callback and the error path both run
        // onFrameCopied on the main handler.
        copyExecutor.execute {
            try {
                PixelCopy.request(surface, frame, { result ->
                    onFrameCopied(frame.takeIf { result == PixelCopy.SUCCESS })
                }, handler)
            } catch (_: IllegalArgumentException) {
                handler.post { onFrameCopied(null) }
            }
        }
    }

    private fun onFrameCopied(frame: Bitmap?) {
        copyInFlight = false
        // Results that arrive after deactivation are dropped and nothing is rescheduled, which
        // ends the loop.
        if (!active) return

        if (!bounds.isEmpty && panel.isShown) {
            recordFrame(frame)
            invalidateSelf()
        }
        // The next capture is scheduled after each copy finishes, so the period is 125 ms plus the
        // copy time.
        handler.postDelayed(refresh, REFRESH_INTERVAL_MS)
    }

    private fun recordFrame(videoFrame: Bitmap?) {
        val outputWidth = sampleSize(bounds.width())
        val outputHeight = sampleSize(bounds.height())
        val visibleBackdrop = Bitmap.createBitmap(outputWidth, outputHeight, Bitmap.Config.ARGB_8888)
        Canvas(visibleBackdrop).apply {
            // Maps panel-local coordinates onto the sampled bitmap; for example, 800x400 bounds
            // give 200x100 and a scale of 0.25.
            scale(outputWidth.toFloat() / bounds.width(), outputHeight.toFloat() / bounds.height())
            // panelLocation must be filled before any locateSource call below.
            panel.getLocationInWindow(panelLocation)

            if (videoFrame != null) {
                locateSource(video)
                drawBitmap(videoFrame, null, sourceBounds, bitmapPaint)
            }
            camera?.let { drawCamera(this, it) }
        }

        // The node is sized to the sampled bitmap; draw scales it back up to the bounds.
        blurredFrame.setPosition(0, 0, outputWidth, outputHeight)
        sourceBounds.set(0f, 0f, outputWidth.toFloat(), outputHeight.toFloat())
        blurredFrame.beginRecording().drawBitmap(visibleBackdrop, null, sourceBounds, bitmapPaint)
        blurredFrame.endRecording()
    }

    private fun drawCamera(canvas: Canvas, preview: PreviewView) {
        // preview.bitmap is only read while the stream is active and the view is shown.
        if (!preview.isShown || preview.previewStreamState.value != PreviewView.StreamState.STREAMING) return

        locateSource(preview)
        // Skips grabbing the preview bitmap when the camera does not overlap the panel.
        if (!sourceBounds.intersects(0f, 0f, bounds.width().toFloat(), bounds.height().toFloat())) return

        val bitmap = preview.bitmap ?: return
        cameraOutline.setEmpty()
        preview.outlineProvider?.getOutline(preview, cameraOutline)
        // A negative outline radius, such as when no round rect was set, becomes 0 and gives
        // square corners.
        val cornerRadius = cameraOutline.radius.coerceAtLeast(0f)
        cameraClip.rewind()
        cameraClip.addRoundRect(sourceBounds, cornerRadius, cornerRadius, Path.Direction.CW)

        val checkpoint = canvas.save()
        canvas.clipPath(cameraClip)
        canvas.drawBitmap(bitmap, null, sourceBounds, bitmapPaint)
        canvas.restoreToCount(checkpoint)
    }

    private fun locateSource(view: View) {
        view.getLocationInWindow(sourceLocation)
        // Converts window coordinates into coordinates relative to the drawable bounds; for
        // example, source x 0 with panel x 100 gives left -100.
        val left = (sourceLocation[0] - panelLocation[0] - bounds.left).toFloat()
        val top = (sourceLocation[1] - panelLocation[1] - bounds.top).toFloat()
        sourceBounds.set(left, top, left + view.width, top + view.height)
    }

    override fun onBoundsChange(bounds: Rect) {
        panelClip.rewind()
        // The clip is in the canvas's untranslated coordinates, so draw applies it before
        // translating.
        panelClip.addRoundRect(RectF(bounds), panel.cornerRadius, panel.cornerRadius, Path.Direction.CW)
    }

    override fun draw(canvas: Canvas) {
        // drawRenderNode needs a hardware canvas.
        if (!active || !canvas.isHardwareAccelerated || !blurredFrame.hasDisplayList()) return

        val checkpoint = canvas.save()
        canvas.clipPath(panelClip)
        canvas.translate(bounds.left.toFloat(), bounds.top.toFloat())
        // Undoes the sampling; for example, 800 / 200 gives a scale of 4.
        canvas.scale(bounds.width().toFloat() / blurredFrame.width, bounds.height().toFloat() / blurredFrame.height)
        canvas.drawRenderNode(blurredFrame)
        canvas.restoreToCount(checkpoint)
    }

    override fun setAlpha(alpha: Int) {
        // Maps the Drawable's 0..255 alpha onto the node's 0..1 alpha.
        blurredFrame.setAlpha(alpha / 255f)
        invalidateSelf()
    }

    @Deprecated("Drawable.getOpacity is deprecated")
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT

    override fun setColorFilter(colorFilter: ColorFilter?) = Unit

    /**
     * Clamped to 1 so that sizes under 4 px still give a valid bitmap dimension.
     */
    private fun sampleSize(size: Int): Int = (size / SAMPLE_DIVISOR).coerceAtLeast(1)

    private companion object {
        const val REFRESH_INTERVAL_MS = 125L
        const val SAMPLE_DIVISOR = 4
    }
}
