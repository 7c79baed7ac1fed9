/*
 * Routes a result map to the callback registered under a session id. Registration, lookup and
 * removal share one lock. The callback itself runs after that lock is released, on the caller's
 * thread, and dispatch reports false for a null or unknown id.
 */
package com.callatec.galravik.ali_speech

const val EXTRA_VIDEO_LIST_SESSION_ID = "videoListSessionId"

/**
 * 按 sessionId 注册结果回调，并在拿到结果后分发给对应回调
 */
class VideoListResultCallbacks {
    private val callbacks = mutableMapOf<String, (Map<String, Any?>) -> Unit>()

    @Synchronized
    fun register(sessionId: String, callback: (Map<String, Any?>) -> Unit) {
        callbacks[sessionId] = callback
    }

    fun dispatch(sessionId: String?, result: Map<String, Any?>): Boolean {
        if (sessionId == null) return false
        val callback = synchronized(this) { callbacks[sessionId] } ?: return false
        callback.invoke(result)
        return true
    }

    @Synchronized
    fun remove(sessionId: String?) {
        if (sessionId == null) return
        callbacks.remove(sessionId)
    }
}

val videoListResultCallbacks = VideoListResultCallbacks()
