/*
 * Holds one question bank classification record as a data class with mutable, nullable fields.
 */
package com.galravik.network.repository

/**
 * Each field defaults to a non-null value: an empty string, zero, an empty list, or true for
 * hasChildren.
 */
data class QuestionBankClassificationItem(
    var createTime: String? = "",
    var id: String? = "",
    var level: Int? = 0,
    var classType: Int? = 0,
    var isChecked: Int? = 0,
    var name: String? = "",
    var parentId: String? = "",
    var remark: String? = "",
    var questionBankGroupTypeId: String? = "",
    var userId: String? = "",
    var questionBankGroupTypeNameList: MutableList<String>? = arrayListOf(),
    var sort: Int? = 0,
    var updateTime: String? = "",
    var enabled: String? = "",
    var hasChildren: Boolean? = true,
)
