/*
 * Describes one tab as a data class that @Parcelize makes Parcelable, so it can be put into a
 * Bundle or Intent.
 */
package com.galravik.network.repository

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class HomeTabBean(
    var id: String = "",
    var groupTypeId: String = "",
    var name: String = "",
    var index: Int = 0,
    var requestTime: Long = 0L
) : Parcelable
