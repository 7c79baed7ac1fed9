package com.callatec.galravik.ui.course

import com.galravik.network.manager.ApiManager

// 查询用户地址
suspend fun fetchUserAddress(id: String) = ApiManager.getUserAddress(id)
