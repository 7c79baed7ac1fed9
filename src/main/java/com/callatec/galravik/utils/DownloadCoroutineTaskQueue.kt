/*
 * Runs downloads one at a time, in the order their URLs reach the channel. enqueueDownload hands
 * each URL to a rendezvous channel. A single coroutine started in init receives each URL and
 * collects that URL's DownloadManager.download flow to the end before it takes the next one. Each
 * status is passed to the optional mDownloadListener along with its URL. The shared instance runs
 * on the main dispatcher, so callbacks arrive there. cancel stops the consumer and any senders
 * still waiting.
 */
package com.callatec.galravik.utils

import com.galravik.network.download.DownloadManager
import com.galravik.network.download.DownloadStatus
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

class DownloadCoroutineTaskQueue(private val scope: CoroutineScope) {

    interface DownloadListener {
        fun onDownloadProgress(url: String, progress: Int)
        fun onDownloadComplete(url: String, file: File)
        fun onDownloadError(url: String, throwable: Throwable)
    }

    companion object {

        private val downloadManager: DownloadCoroutineTaskQueue by lazy {
            DownloadCoroutineTaskQueue(CoroutineScope(SupervisorJob() + Dispatchers.Main))
        }

        val instance: DownloadCoroutineTaskQueue
            get() = downloadManager
    }

    private val downloadQueue = Channel<String>()
    var mDownloadListener: DownloadListener? = null

    /**
     * The loop suspends until a URL arrives, so an idle queue costs no thread.
     */
    init {
        scope.launch {
            for (task in downloadQueue) {
                DownloadManager.download(task).collect(object : FlowCollector<DownloadStatus> {
                    override suspend fun emit(value: DownloadStatus) {
                        when (value) {
                            is DownloadStatus.Progress -> {
                                // The listener is read on every emission, so swapping it in
                                // mid-download sends the remaining events to the new one.
                                mDownloadListener?.onDownloadProgress(task, value.value)
                            }

                            is DownloadStatus.Done -> {
                                mDownloadListener?.onDownloadComplete(task, value.file)
                            }

                            is DownloadStatus.Error -> {
                                mDownloadListener?.onDownloadError(task, value.throwable)
                            }

                            is DownloadStatus.None -> {

                            }
                        }
                    }
                })
            }
        }
    }

    fun cancel() {
        // For the shared instance this is permanent, because launches on a cancelled scope start
        // already cancelled, so later enqueueDownload calls do nothing.
        scope.cancel()
    }

    fun enqueueDownload(url: String) {
        // Each call launches its own sender, which suspends until the loop takes the URL, so the
        // caller never waits.
        scope.launch { downloadQueue.send(url) }
    }
}
