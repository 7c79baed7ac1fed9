package com.callatec.galravik.ui.exercises

/**
 * 题库类型
 */
object ExerciseType {
    /**
        普通题库
     */
    const val TYPE_SIMPLE = 1

    /**
        模拟考试
     */
    const val TYPE_EXAMINATION = 2

    /**
        错题库
     */
    const val TYPE_ERROREXE = 3


    /**
        收藏
     */
    const val TYPE_COLLECTION = 4


}
