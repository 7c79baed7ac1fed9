/*
 * Wraps a (Any?) -> Unit lambda as a LiveData Observer. Equality and hash code come from the
 * wrapped function, so two wrappers around the same lambda compare equal and can be matched when
 * an observer is removed.
 */
package com.callatec.galravik.ui.course

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class PayOrderActivitySamObserver(private val function: (Any?)->Unit): Observer<Any?>, FunctionAdapter {
    override fun getFunctionDelegate(): Function<*> {
        return function
    }

    override fun equals(other: Any?): Boolean {
        return if (other is Observer<*> && other is FunctionAdapter) {
            getFunctionDelegate() == other.getFunctionDelegate()
        } else {
            false
        }
    }

    override fun hashCode(): Int {
        return getFunctionDelegate().hashCode()
    }

    override fun onChanged(value: Any?) {
        function(value)
    }
}
