package com.galravik.network.download

import java.io.File

/** What DownloadManager.download emits. */
sealed class DownloadStatus {
    /** Nothing to download (no URL). */
    object None : DownloadStatus()

    /** value: percent; current and total: bytes (total -1 when the server gives no length). */
    data class Progress(val value: Int, val current: Long, val total: Long) : DownloadStatus()

    data class Done(val file: File) : DownloadStatus()

    /** A failed or cancelled download; a cancelled one's message is "Download cancelled". */
    data class Error(val throwable: Throwable) : DownloadStatus()
}
