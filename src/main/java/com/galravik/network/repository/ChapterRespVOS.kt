/*
 * Holds one course chapter as a tree node: children nests further records of the same type, and
 * mutable fields track list display, playback and download state alongside the chapter's own data.
 */
package com.galravik.network.repository

import java.io.Serializable

/**
 * courseVideo and liveStream have no defaults, so every constructor call must pass them, even as
 * null. As a data class, equality and hash cover every field, including children and mutable
 * flags, so changing isExpanded or downloadProgress changes both.
 */
data class ChapterRespVOS(
        var isExpanded :Boolean = false,
        var isLast:Boolean = false,
        val id: String? = "",
        val courseId: String? = "",
        val parentId: String? = "",
        var isFree: Int = 0,
        var isBuy: Int = 0,
        val courseChapterSort: String? = "",
        val chapterType: String? = "",
        val belowType: String? = "",
        var isDownLoadState: Int = 0,//下载状态
        var downloadProgress: Int = 0,//下载进度
        var downloadPath: String? = "",//下载路径
        var type: Int = 0,
        var chapterId: String? = "",
        var courseVideo: CourseVideoDO?,
        var liveStream: LiveStreamBean?,
        var createTime: String? = "",
        var duration: String? = "",
        var name: String? = "",
        var seeProgress: String? = "",
        var deleted: Boolean = false,
        var isPlay: Boolean = false,
        var isPlayNow: Boolean = false,
        var handout: String? = "",
        var handoutUrl: String? = "",
        var tag: String? = "",
        var myPosition: Int = 0,
        var parentPosition: Int = 0,
        var number:Int = 0,
        val children: MutableList<ChapterRespVOS>? = mutableListOf()) :Serializable
