/*
 * Holds a file record as four nullable strings that default to empty.
 */
package com.galravik.network.repository

data class SignTemplateFileBean(
    val fileName: String? = "",
    val md5: String? = "",
    val size: String? = "",
    val data: String? = ""
)
