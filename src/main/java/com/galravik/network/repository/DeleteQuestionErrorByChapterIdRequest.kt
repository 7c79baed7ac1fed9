/*
 * Request body listing error questions to delete; both lists default to empty and share one item
 * type.
 */
package com.galravik.network.repository

data class DeleteQuestionErrorByChapterIdRequest(
    val userErrorQuestionDeleteItemList: MutableList<UserErrorQuestionDeleteItem>? = arrayListOf(),
    val questionBankChapterAndQuestionTypeList: MutableList<UserErrorQuestionDeleteItem>? = arrayListOf()
)
