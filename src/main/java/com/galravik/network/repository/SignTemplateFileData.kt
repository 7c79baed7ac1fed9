/*
 * Carries a contract record in eight nullable strings, each of which defaults to empty when
 * omitted at construction.
 */
package com.galravik.network.repository

data class SignTemplateFileData(
    val contractNo: String? = "",
    val status: String? = "",
    val contractName: String? = "",
    val validityTime: String? = "",
    val signFinishedTime: String? = "",
    val previewUrl: String? = "",
    val embeddedUrl: String? = "",
    val remark: String? = ""
)
