package com.callatec.galravik.bean

//试题
data class ChapterQuestionBean(var name: String = "",
                               var isSelector: Boolean = false
                               )
    : BaseExpandBean()
