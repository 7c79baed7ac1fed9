package com.galravik.network.repository

import java.io.Serializable

// type:1课 2章 3节 4放映厅
// isDownLoadState 0未下载 1已下载
data class CourseVideoDO (
    var isDownLoadState: Int=0, //isDownLoadState 0未下载 1已下载
    var downloadProgress: Int=0, //下载进度
    var downloadPath:String?="", //文件保存路径


    var type: Int=0,//1课 2章 3节 4放映厅
    var courseId: String? = "",
    var chapterId: String? = "",
    var courseVideo: String? = "",
    var courseVideoName: String? = "",
    var parentId: String? = "",
    var children: String? = "",
    var joint: String? = "",
    var chapter: String? = "",
    var courseVideoSort: String? = "",
    var isTrysee: Int?=0,
    var tryseeDuration: String? = "",
    var name: String? = "",
    var attachment: String? = "",
    var sectionInfoId: String? = "",
    var sectionInfoSort: String? = "",
    var courseSubsections: String? = "",
    var createTime: String? = "",
    var duration: String? = "",
    var creator: String? = "",
    var isLast: Boolean = false,
    var deleted: Boolean = false,
    var isPlay: Boolean = false,
    var isPlayNow: Boolean = false,
    var handout: String? = "",
    var handoutUrl: String? = "",
    var userVideoPlayDuration: String? = "",//看到第几秒了
    var userCourserVideoIsSee: String? = "", //1没学完 2学完了
    var userProgressStatus: String? = "",
    var id: String? = "",
    var updateTime: String? = "",
    var updater: String? = "",
    var videoCover: String? = "",//封面
    var tag: String? = "",
    var myPosition: Int=0, //自己的位置
    var parentPosition : Int=0,//父类的位置
    var number : Int=0, //处理后的排序
    val courseVideoRespVO : MutableList<CourseVideoDO>? = ArrayList(),
    var isExpanded: Boolean = false,

    ):Serializable
