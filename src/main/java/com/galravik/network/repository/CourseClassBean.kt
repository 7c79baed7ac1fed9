/*
 * Wraps a read-only list of ChildrenBean entries in the field datas.
 */
package com.galravik.network.repository

data class CourseClassBean(
    val datas: List<ChildrenBean>
)
