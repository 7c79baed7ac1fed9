/*
 * Gives the scaled touch slop in pixels; requireContext throws if the fragment is detached.
 */
package com.callatec.galravik.ui.exercises

import android.view.ViewConfiguration

class TouchSlopProvider(private val fragment: ExerciseFragment) : () -> Int {
    override fun invoke(): Int = ViewConfiguration.get(fragment.requireContext()).scaledTouchSlop
}
