/*
 * Mutable splash record; every field is nullable and defaults to zero or an empty string, so it
 * can be built with no arguments.
 */
package com.galravik.network.repository

data class SplashBean (
    var createBy: Int? = 0,
    var createByName: String? = "",
    var createTime: String? = "",
    var enabled: String? = "",
    var id:Int? =0,
    var imageUrl:String? = "",
    var updateTime:String? = ""
)
