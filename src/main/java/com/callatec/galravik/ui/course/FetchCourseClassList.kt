package com.callatec.galravik.ui.course

import com.galravik.network.manager.ApiManager

// 根据id获取课程详情
suspend fun fetchCourseClassList(id: String) = ApiManager.getCourseDetail3(id)
