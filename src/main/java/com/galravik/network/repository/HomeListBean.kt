/*
 * Pairs a list of HomeItem entries with a total, which default to an empty list and zero.
 */
package com.galravik.network.repository

data class HomeListBean(
    var list: List<HomeItem> = listOf(),
    var total: Int = 0
)
