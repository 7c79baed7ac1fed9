/*
 * Describes one question bank group type; every field is nullable and mutable, and defaults to an
 * empty string, zero or false.
 */
package com.galravik.network.response

data class QuestionBankClassificationItem(
    var id: String? = "",
    var questionBankGroupTypeId: String? = "",
    var questionBankGroupTypeName: String? = "",
    var sort: Int? = 0,
    var createTime: String? = "",
    var updateTime: String? = "",
    var hasChildren: Boolean? = false // 标识是否有子节点
)
