/*
 * Searches the user's courses through the same ApiManager.getUserCourseList call as the unfiltered
 * list.
 */
package com.callatec.galravik.ui.course

import com.galravik.network.manager.ApiManager
import com.galravik.network.repository.MyCourseClassItemBean
import com.galravik.network.response.BaseResponse

suspend fun getUserCourseSearchListData(name: String): BaseResponse<MyCourseClassItemBean> {

    // The name goes into the map as given, even if it is empty.
    val map = mapOf("name" to name)
    return ApiManager.getUserCourseList(map)
}
