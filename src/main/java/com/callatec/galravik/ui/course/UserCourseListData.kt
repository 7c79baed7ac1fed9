/*
 * Fetches the user's course list from ApiManager.getUserCourseList with no filter entries.
 */
package com.callatec.galravik.ui.course

import com.galravik.network.manager.ApiManager
import com.galravik.network.repository.MyCourseClassItemBean
import com.galravik.network.response.BaseResponse

suspend fun getUserCourseListData(): BaseResponse<MyCourseClassItemBean> {

    // The map is left empty, while getUserCourseSearchListData calls the same method with a name
    // entry.
    var map = mapOf<String,String>()

    return ApiManager.getUserCourseList(map)
}
