package com.callatec.galravik.bean

//精讲
data class ChapterItemBean(var name: String = "",
                           var isSelector: Boolean = false,
                           var videoList: MutableList<ChapterQuestionBean> = arrayListOf())
    : BaseExpandBean()
