/*
 * Holds one question bank entry as a flat record of nullable properties, each defaulting to an
 * empty string, zero or false, so it can be built with no arguments.
 */
package com.galravik.network.repository

/**
 * As a data class, equals compares every property, so two entries sharing an id but differing in
 * any count are unequal.
 */
data class CollectionQuestionBankBean (
    var id:String? = "",
    var name:String? = "",
    var code:String? = "",
    var cover:String? = "",
    var isFree:String? = "",
    var price:String? = "",
    var validTo:String? = "",
    var highlight:String? = "",
    var storageQuestionsCount:String? = "",
    var errorQuestionsCount:String? = "",
    var isCollection:Int? = 0,
    var isStorage:Int? = 0,
    var classType:Int? = 0,
    var isDoIt:Boolean? = false,
    var questionBankType :Int? = 0,
    var questionBankTypeName:String? = "",
    var questionCount:Int? = 0,
    var questionType :Int? = 0,
    var questionTypeName:String? = "",
    var userQuestionBankId:String? = "",
    var userId:String? = "",
)
