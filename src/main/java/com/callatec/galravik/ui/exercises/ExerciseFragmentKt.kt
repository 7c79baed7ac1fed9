@file:JvmName("ExerciseFragmentKt")

package com.callatec.galravik.ui.exercises

//题目的题型
val TYPE_SINGLE_QUESTIONS = 1 //单选题
/**
 * Question type codes, matched against question data.
 */
val TYPE_MULTIPLE_QUESTIONS = 2 //多选题
val TYPE_TRUE_OR_FALSE_ANSWER_QUESTIONS = 3 //判断题
val TYPE_SHORT_ANSWER_QUESTIONS = 4 //简答题
val TYPE_MATERIAL_ANALYSIS_QUESTIONS = 5 //材料分析题
val TYPE_COMBINATION_QUESTIONS = 6 // 组合题
