/*
 * Holds one chapter node as a data class of mutable fields, where sub-chapters nest as items of
 * the same type in the children list.
 */
package com.galravik.network.repository

/**
 * Every property has a default, so an instance can be built with no arguments; questionType starts
 * at -1 while other counts start at zero, and children starts empty but is nullable.
 */
data class HomeChapterListBeanItem(
    var answerQuestionsCount: Int = 0,
    var children: List<HomeChapterListBeanItem>? = emptyList(),
    var id: String = "",
    var name: String = "",
    var parentId: String = "",
    var parentName: String = "",
    var questionBankId: String = "",
    var userLastAnswerQuestionId: String = "",
    var rightRatio: String = "",
    var tag: String = "",
    var questionTypeId: String = "", // 题型ID
    var sort: Int = 0,
    var errorQuestionsCount: Int = 0,
    var storageQuestionsCount: Int = 0,

    var questionType: Int = -1,
    var myPosition: Int = 0,
    var parentPosition: Int = 0,
    var totalQuestionsCount: Int = 0,
    var type: Int = 0,
    var chapterType: Int = 0,
    var isDoStudy: Boolean = false,
    var isError: Boolean = false,
    var hasChildren: Boolean = false,
    var isExpanded: Boolean = false,
    var isSelector: Boolean = false,
    var isLast: Boolean = false,
    var userAnswerNode: Boolean = false
)
