package com.callatec.galravik.ui.course

import com.galravik.network.manager.ApiManager

// 获取课程 播放进度
suspend fun fetchCourseDetailVideoProgress(id: String) = ApiManager.getCourseDetailVideoProgress(id)
