package com.galravik.network.repository

/**
 * Every field has a default, so a bean can be built with no arguments and a missing field stays
 * empty rather than null. The counts and the sort value are strings, so compare or add them only
 * after parsing. Children start as an empty mutable list, and each child is the same type, so
 * chapters can nest to any depth.
 */
data class InterviewChapterBean(// id
    var id: String? = "",
    // uuid
    var uuid: String? = "",
    // 题库id
    var questionBankId: String? = "",
    // 类型
    var type: String? = "",
    // 题目类型
    var questionType: String? = "",
    // 名称
    var name: String? = "",
    // 排序值
    var sort: String? = "",
    // 支付状态
    var payStatus: Int? = 0,
    // 最后学习
    var lastStudy: Int? = 0,
    // 是否免费
    var isFree: Int? = 0,
    // 是否试读
    var isTrialStudy: Int? = 0,
    // 封面图
    var cover: String? = "",
    // 是否为挂题
    var isHangQuestion: String? = "",
    // 已回答题目数量
    var answerQuestionsCount: String? = "",
    // 全部题目数量
    var totalQuestionsCount: String? = "",
    // 最后答题的题目id
    var userLastAnswerQuestionId: String? = "",
    // 是否有子节点
    var hasChildren: Boolean? = false,
    // 作答节点
    var userAnswerNode: Boolean? = false,
    // 子章节
    var children: MutableList<InterviewChapterBean> = mutableListOf()
)
