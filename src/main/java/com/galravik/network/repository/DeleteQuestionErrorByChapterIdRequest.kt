package com.galravik.network.repository

/**
 * Both lists hold the same item type and default to empty rather than null.
 */
data class DeleteQuestionErrorByChapterIdRequest(
    val userErrorQuestionDeleteItemList: List<UserErrorQuestionDeleteItem>? = arrayListOf(),
    val questionBankChapterAndQuestionTypeList: List<UserErrorQuestionDeleteItem>? = arrayListOf()
)
