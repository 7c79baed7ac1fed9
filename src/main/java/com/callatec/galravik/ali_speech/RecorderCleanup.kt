package com.callatec.galravik.ali_speech

/**
 * Runs [stop] and then always [release]. Returns the first RuntimeException raised, with a different
 * release failure attached to it as suppressed, or null when both succeed. Other throwables from
 * [stop] are rethrown after [release] has run.
 */
inline fun stopAndReleaseRecorder(
    stop: () -> Unit,
    release: () -> Unit
): RuntimeException? {
    var failure: RuntimeException? = null
    try {
        stop()
    } catch (e: RuntimeException) {
        failure = e
    } finally {
        try {
            release()
        } catch (releaseFailure: RuntimeException) {
            val firstFailure = failure
            if (firstFailure == null) {
                failure = releaseFailure
            } else if (releaseFailure !== firstFailure) {
                firstFailure.addSuppressed(releaseFailure)
            }
        }
    }
    return failure
}
