/*
 * Callbacks to save a possibly null question, advance, or launch results.
 */
package com.callatec.galravik.ui.exercises

import com.galravik.network.repository.QuestionBeanItem

interface OnExerciseFragmentSaveDataListener {
    fun saveData(questionBean:QuestionBeanItem?)
    fun nextQuestion()
    fun launchResult()
}
