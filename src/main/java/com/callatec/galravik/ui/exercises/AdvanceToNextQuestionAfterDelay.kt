/*
 * Suspends 100 ms, then, if the fragment has a listener, moves to the next question and refreshes
 * results.
 */
package com.callatec.galravik.ui.exercises

import kotlinx.coroutines.delay

suspend fun advanceToNextQuestionAfterDelay(fragment: ExerciseFragment) {
    delay(100)
    //自动下一题
    fragment.mOnExerciseFragmentSaveDataListener?.nextQuestion()
    fragment.mOnExerciseFragmentSaveDataListener?.launchResult()
}
