/*
 * Adapts a one-argument function into a LiveData Observer whose equality and hash come from the
 * wrapped function, so two wrappers of one function compare equal.
 */
package com.callatec.galravik.ui.exercises

import androidx.lifecycle.Observer

import kotlin.jvm.internal.FunctionAdapter

internal class ExerciseFragmentObserver(private val function: Function1<Any?, Unit>) : Observer<Any?>, FunctionAdapter {
    override fun onChanged(value: Any?) {
        function.invoke(value)
    }

    override fun getFunctionDelegate(): Function<*> = function

    /**
     * Only an observer that also exposes a function delegate can be equal.
     */
    override fun equals(other: Any?): Boolean {
        if (other is Observer<*> && other is FunctionAdapter) {
            return functionDelegate == other.functionDelegate
        } else {
            return false
        }
    }

    override fun hashCode(): Int {
        return functionDelegate.hashCode()
    }
}
