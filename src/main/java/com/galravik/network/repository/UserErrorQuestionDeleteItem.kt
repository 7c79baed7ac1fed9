/*
 * Chapter plus question types; the list defaults to an empty mutable list but is exposed
 * read-only.
 */
package com.galravik.network.repository

data class UserErrorQuestionDeleteItem(
    var questionBankChapterId: String? = "",
    var questionTypeList: List<Int> = mutableListOf()
)
