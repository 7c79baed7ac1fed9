package com.callatec.galravik.bean

//章节
data class ChapterBean(var name: String = "",
                       var isSelector: Boolean = false,
                       var chapterList: MutableList<ChapterItemBean> = arrayListOf())
    : BaseExpandBean()
