/*
 * Immutable tracking record; all six fields are non-null strings without defaults, so every one
 * must be supplied.
 */
package com.galravik.network.repository

data class TrackingBean(
    val childStatus: String,
    val statusCode: String,
    val com: String,
    val context: String,
    val ftime: String,
    val trackingNumber: String
)
