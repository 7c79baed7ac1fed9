/*
 * Carries one question bank's chapter detail (pricing, purchase state and per-type answer
 * progress) as a data class, so equality, copy and component functions come from its fields.
 */
package com.galravik.network.repository

/**
 * Only questionBankName lacks a default and must be passed; other fields start at empty string or
 * zero but accept null, and prices and the ratio stay strings.
 */
data class QuestionBankChapterDetailBean(
        //题库名称
        var questionBankName:String?,
        //封面
        var cover: String? = "",
        //有效期
        var validtoTimeShowText: String? = "",
        //售价
        var price: String? = "",
        //划线价
        var underlinePrice: String? = "",
        //是否已支付  0为未支付；1为已支付
        var payStatus: Int? = 0,
        //是否为免费试题 0为不免费，1为免费
        var isFree: Int? = 0,
        //收藏试题数量
        var storageQuestionsCount: Int? = 0,
        //做错的试题数
        var errorQuestionsCount: Int? = 0,
        //客观题已作答试题
        var objectiveAnswerQuestionsCount: Int? = 0,
        //客观题试题总数
        var objectiveTotalQuestionsCount: Int? = 0,
        //客管题正确率
        var objectiveRightRatio: String? = "",
        //主观题已作答试题
        var subjectiveAnswerQuestionsCount: Int? = 0,
        //主观题试题总数
        var subjectiveTotalQuestionsCount: Int? = 0,
)
