/*
 * Carries a total and a today wrong-question count with a title, all nullable.
 */
package com.galravik.network.repository

data class WrongQuestionCountBean(
    var errorQuestionsCount: Int? = 0,
    var todayErrorQuestionsCount: Int? = 0,
    var title: String? = "",
)
