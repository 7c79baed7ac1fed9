/*
 * Shows the fragment's loading indicator on true and dismisses it on false.
 */
package com.callatec.galravik.ui.exercises

class LoadingStateHandler(private val fragment: ExerciseFragment) : (Boolean) -> Unit {
    override fun invoke(show: Boolean) {
        if (show) {
            fragment.showLoading()
        } else {
            fragment.dismissLoading()
        }
    }
}
