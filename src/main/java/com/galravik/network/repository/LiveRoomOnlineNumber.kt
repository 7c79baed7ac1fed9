/*
 * Holds a live room's two popularity values, both kept as mutable strings.
 */
package com.galravik.network.repository

data class LiveRoomOnlineNumber(
    var realPopularity: String,
    var fakePopularity: String
)
