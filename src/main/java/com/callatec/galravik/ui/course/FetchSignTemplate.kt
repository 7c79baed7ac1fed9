package com.callatec.galravik.ui.course

import com.galravik.network.manager.ApiManager

// 下载签署模板
suspend fun fetchSignTemplate(id: String) = ApiManager.downloadSignTemplate(id)
