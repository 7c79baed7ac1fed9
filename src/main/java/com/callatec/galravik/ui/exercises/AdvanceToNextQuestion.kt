/*
 * Suspends 100 ms, then has the fragment's listener, if set, go to the next question and refresh
 * results.
 */
package com.callatec.galravik.ui.exercises

import kotlinx.coroutines.delay

suspend fun advanceToNextQuestion(fragment: ExerciseFragment) {
    delay(100)
    //自动下一题
    fragment.mOnExerciseFragmentSaveDataListener?.nextQuestion()
    fragment.mOnExerciseFragmentSaveDataListener?.launchResult()
}
