/*
 * Gives a list of UserCourseAndCourseDto its own named, non-generic type.
 */
package com.galravik.network.repository

class MyCourseClassItemBean : ArrayList<UserCourseAndCourseDto>()
