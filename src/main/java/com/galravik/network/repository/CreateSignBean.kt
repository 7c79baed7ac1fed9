/*
 * Contract signing result; every field is nullable and defaults to empty or false.
 */
package com.galravik.network.repository

data class CreateSignBean(
    var contractNo: String? = "",
    var url: String? = "",
    var signStatus: Boolean? = false
)
