/*
 * Describes one settings row: an integer icon, a title, and optional right-side text.
 */
package com.callatec.galravik.bean

data class SettingItemBean(
    var icon: Int = 0,
    var title: String = "",
    var isRightText: Boolean = false,
    var rightText: String = ""
)
