/*
 * Parcelable tree node: each LocationBean may hold child LocationBean nodes, so a whole nested
 * tree travels in one Parcel.
 */
package com.galravik.network.repository

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class LocationBean(
    var areaId: String? = "",
    var parentId: String? = "",
    var name: String? = "",
    var children: MutableList<LocationBean>? = mutableListOf<LocationBean>()
):Parcelable
