package com.callatec.galravik.ui.course

import com.galravik.network.manager.ApiManager

// 提交用户信息
suspend fun uploadUserInfo(request: Map<String, String>) = ApiManager.creatUserInfo(request)
