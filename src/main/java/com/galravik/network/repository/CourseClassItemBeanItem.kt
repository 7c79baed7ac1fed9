/*
 * Category item whose nullable text fields default to empty, while both lists must be supplied.
 */
package com.galravik.network.repository

data class CourseClassItemBeanItem(
    val children: List<Any>,
    val id: String? = "",
    val level: Int = 0,
    val oneClass: String? = "",
    val parentId: String? = "",
    val courseRespVOS: List<UserCourseAndCourseDto>
)
