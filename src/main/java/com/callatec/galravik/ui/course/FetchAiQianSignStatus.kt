package com.callatec.galravik.ui.course

import com.galravik.network.manager.ApiManager

// 查询爱签签署状态
suspend fun fetchAiQianSignStatus(contractNo: String, courseId: String) =
    ApiManager.getAiQianSignStatus(contractNo, courseId)
