/*
 * Immutable order-info row; icon may be null, and both right-side flags default to false.
 */
package com.callatec.galravik.bean

data class OrderInfoBean(val title: String = "",
                         val detail: String = "",
                         val icon: String? = "",
                         val isRightIcon: Boolean = false,
                         val isRightTextBlod: Boolean = false)
