package com.galravik.network.repository

// 数据类，用于存储每门课程的信息
data class CourseVideoProgress(
    var courseName: String? = "",
    var totalDuration: String? = "",
    var courseProgressStatus: String? = "0/0",
    var overallProgress: Double = 0.0
)
