/*
 * Carries app update details as nullable strings defaulting to empty: prompt method, release time,
 * description, update file, version number and image URL.
 */
package com.galravik.network.repository

data class VersionBean(
    /**
     * 提示方式
     */
    var appPromptMethod: String? = "",
    /**
     * 发布时间
     */
    var deliveryTime: String? = "",
    /**
     * 描述
     */
    var updateDescribe: String? = "",
    /**
     * 更新文件
     */
    var updateFile: String? = "",
    /**
     * 版本号
     */
    var versionNumber: String? = "",
    var imgUrl: String? = "",
)
