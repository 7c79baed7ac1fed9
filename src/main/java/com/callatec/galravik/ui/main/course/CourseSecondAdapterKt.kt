/*
 * Holds the view-type codes that the course adapter returns from its type lookup.
 */
@file:JvmName("CourseSecondAdapterKt")

package com.callatec.galravik.ui.main.course

const val TITLE_TYPE = 11
const val ITEM_TYPE = 10
const val OPEN_TYPE = 12
