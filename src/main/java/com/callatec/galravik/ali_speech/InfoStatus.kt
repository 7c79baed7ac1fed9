/*
 * Holds a mutable name paired with an integer status code.
 */
package com.callatec.galravik.ali_speech

data class InfoStatus (
    var name: String,
    var status: Int
)
