package com.galravik.framework.manager

import android.app.Activity

/** The stack of live activities, kept by the application's lifecycle callbacks. */
object ActivityManager {

    private val stack = mutableListOf<Activity>()

    fun push(activity: Activity) {
        stack.add(activity)
    }

    fun pop(activity: Activity) {
        stack.remove(activity)
    }

    /** The activity on top, or null when none is open. */
    fun top(): Activity? = stack.lastOrNull()

    fun isActivityExistsInStack(cls: Class<*>): Boolean = stack.any { it.javaClass == cls }

    /** Finishes every activity, then runs [onFinished]. */
    fun finishAllActivity(onFinished: () -> Unit = {}) {
        stack.toList().reversed().forEach { if (!it.isFinishing) it.finish() }
        stack.clear()
        onFinished()
    }
}
