package com.galravik.network.download

import com.galravik.framework.manager.AppManager
import java.io.File
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import okhttp3.Call
import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * Downloads a file with OkHttp into AppManager.downloadDir, under fileName or the URL's last
 * segment, emitting progress; cancelDownload stops the one in progress.
 */
object DownloadManager {
    private val client by lazy { OkHttpClient() }

    @Volatile
    private var call: Call? = null

    fun download(url: String, fileName: String? = null): Flow<DownloadStatus> = flow {
        if (url.isBlank()) {
            emit(DownloadStatus.None)
            return@flow
        }
        val name = if (fileName.isNullOrEmpty()) url.substringBefore('?').substringAfterLast('/') else fileName
        val file = File(AppManager.downloadDir, name)
        val newCall = client.newCall(Request.Builder().url(served(url)).build())
        call = newCall
        newCall.execute().use { response ->
            if (!response.isSuccessful) throw IOException("HTTP ${response.code}")
            val body = response.body ?: throw IOException("empty body")
            val total = body.contentLength()
            file.parentFile?.mkdirs()
            val part = File(file.path + ".part")
            body.byteStream().use { input ->
                part.outputStream().use { output ->
                    val buffer = ByteArray(8192)
                    var current = 0L
                    var percent = -1
                    while (true) {
                        val read = input.read(buffer)
                        if (read < 0) break
                        output.write(buffer, 0, read)
                        current += read
                        val now = if (total > 0) (current * 100 / total).toInt() else 0
                        if (now != percent) {
                            percent = now
                            emit(DownloadStatus.Progress(now, current, total))
                        }
                    }
                }
            }
            if (!part.renameTo(file)) throw IOException("cannot write $file")
            emit(DownloadStatus.Done(file))
        }
    }.catch { e ->
        emit(DownloadStatus.Error(if (call?.isCanceled() == true) IOException("Download cancelled") else e))
    }.flowOn(Dispatchers.IO)

    /**
     * The app's own file host (its exam materials) is a setting here, as the API is: its files are
     * fetched from the server that `galravik.api.baseUrl` names, under files/.
     */
    private fun served(url: String): String {
        val api = System.getProperty("galravik.api.baseUrl") ?: return url
        return if (url.startsWith(FILES_HOST)) api.removeSuffix("/") + "/files/" + url.removePrefix(FILES_HOST) else url
    }

    private const val FILES_HOST = "https://files.example/"

    fun cancelDownload() {
        call?.cancel()
    }
}
