/*
 * Holds two mutable integer status fields for a user, each defaulting to 0.
 */
package com.galravik.network.repository

data class LiveStatusBean(
    var isSilenceUser: Int = 0,
    var isBannedUser: Int = 0
)
