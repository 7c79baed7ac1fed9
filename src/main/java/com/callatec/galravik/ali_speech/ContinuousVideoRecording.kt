/*
 * Tracks one recording session through start, stop request and finalization, so that the finish
 * callback runs at most once and only after finalized() or a failed or pointless stop. finish and
 * cancel both set stopRequested, after which start is refused, so an instance serves a single
 * session.
 */
package com.callatec.galravik.ali_speech

internal class ContinuousVideoRecording {
    private var started = false
    private var stopRequested = false
    private var finalized = false
    private var completion: (() -> Unit)? = null

    fun start(action: () -> Unit) {
        if (started || stopRequested) return
        started = true
        try {
            action()
        } catch (error: Exception) {
            started = false
            throw error
        }
    }

    fun finish(stop: () -> Unit, onFinished: () -> Unit) {
        if (stopRequested) return
        stopRequested = true
        if (!started || finalized) {
            onFinished()
            return
        }
        // Held until finalized() reports that recording ended; cancel drops it, so a cancelled
        // session never reports completion.
        completion = onFinished
        try {
            stop()
        } catch (error: Exception) {
            completion = null
            onFinished()
            throw error
        }
    }

    fun finalized() {
        finalized = true
        val callback = completion
        completion = null
        callback?.invoke()
    }

    fun cancel(stop: () -> Unit) {
        val shouldStop = started && !finalized && !stopRequested
        completion = null
        stopRequested = true
        if (shouldStop) stop()
    }
}
