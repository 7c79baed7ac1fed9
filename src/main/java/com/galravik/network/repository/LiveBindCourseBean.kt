/*
 * Nullable course name and id pair that can travel through Android Bundles via Parcelize.
 */
package com.galravik.network.repository

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class LiveBindCourseBean(
    var courseName: String? = "",
    var courseId: String? = ""
) : Parcelable
