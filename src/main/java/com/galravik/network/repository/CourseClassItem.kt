/*
 * Course category record with nullable level, id, parent id and child list.
 */
package com.galravik.network.repository

data class CourseClassItem(
    val children: List<ChildrenBean>?,
    val id: String?,
    val level: Int?,
    val oneClass: String?,
    val parentId: String?
)
