package com.callatec.galravik.ui.exercises

/**
 * True shows the loading indicator, false dismisses it.
 */
class LoadingStateHandler(private val fragment: ExerciseFragment) : (Boolean) -> Unit {
    override fun invoke(p1: Boolean) {
        if (p1) {
            fragment.showLoading()
        } else {
            fragment.dismissLoading()
        }
    }
}
