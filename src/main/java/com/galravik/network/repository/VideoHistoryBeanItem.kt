/*
 * Pairs a numeric type, default 1, with optional user video and live entries.
 */
package com.galravik.network.repository

data class VideoHistoryBeanItem(
    /**
     * 类型
     */
    var type: Int = 1,

    var userVideoDtos: VideoHistoryUserVideo? = null,

    var liveSreamInfoVos: VideoHistoryUserLive? = null
)
