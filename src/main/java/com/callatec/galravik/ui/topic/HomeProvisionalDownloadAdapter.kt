/*
 * Draws one row per downloadable document and, on tap, opens the saved file or downloads it first.
 * Each row shows a file-type icon, the title and widgets that depend on the item's download state.
 * The item object is the shared state: the bind code, the click handler and the IO download
 * collector all read or change its isDownLoadState, downloadProgress and filePath. Each download
 * status is applied to the item on Main, and then that row is redrawn.
 */
package com.callatec.galravik.ui.topic

import android.view.LayoutInflater
import android.view.ViewGroup
import com.galravik.framework.adapter.BaseBindViewHolder
import com.galravik.framework.ext.gone
import com.galravik.framework.ext.visible
import com.galravik.network.download.DownloadManager
import com.galravik.network.download.DownloadStatus
import com.callatec.galravik.R
import com.callatec.galravik.databinding.ItemHomeProcisionalDownloadBinding
import com.callatec.galravik.ui.main.PDFViewActivity
import com.callatec.galravik.utils.BaseSAXAdapter
import com.callatec.galravik.utils.Constents
import com.callatec.galravik.utils.Utils
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class HomeProvisionalDownloadAdapter :
    BaseSAXAdapter<HomeProvisionalDownloadItem, ItemHomeProcisionalDownloadBinding>() {

    override fun onBindViewHolder(holder: BaseBindViewHolder<ItemHomeProcisionalDownloadBinding>, position: Int, item: HomeProvisionalDownloadItem?) {
        // An isPDF of 1 shows the PDF icon; any other value, or a null item, shows the xmind icon.
        if(item?.isPDF == 1){
            holder.binding.ivImage.setImageResource(R.drawable.icon_file_pdf)
        }else{
            holder.binding.ivImage.setImageResource(R.drawable.icon_file_xmind)
        }

        holder.binding.tvTitle.text = item?.title
        // Only DOWNLOADING shows the progress views; DOWNLOAD_NO shows only the download button;
        // DOWNLOADED and any other state hide all four.
        if (item?.isDownLoadState == Constents.DOWNLOADING) {
            holder.binding.llProgress.visible()
            holder.binding.cbvProgress.visible()
            holder.binding.tvProgress.visible()
            holder.binding.ivDownload.gone()
            // For example, a progress of 42 sets the ring to 42 and the text to "42%".
            holder.binding.cbvProgress.setProgressNum(item.downloadProgress)
            holder.binding.tvProgress.text = "${item.downloadProgress}%"
        } else if (item?.isDownLoadState == Constents.DOWNLOAD_NO) {
            holder.binding.llProgress.gone()
            holder.binding.cbvProgress.gone()
            holder.binding.tvProgress.gone()
            holder.binding.ivDownload.visible()

        } else if (item?.isDownLoadState == Constents.DOWNLOADED) {
            holder.binding.llProgress.gone()
            holder.binding.cbvProgress.gone()
            holder.binding.tvProgress.gone()
            holder.binding.ivDownload.gone()
        }else{
            holder.binding.llProgress.gone()
            holder.binding.cbvProgress.gone()
            holder.binding.tvProgress.gone()
            holder.binding.ivDownload.gone()
        }
        holder.binding.main.setOnClickListener {
            // While a download is running, taps are ignored, so a row never starts a second
            // download.
            if (item?.isDownLoadState == Constents.DOWNLOADING){
                return@setOnClickListener
            }
            val file = File(item?.filePath ?: "")
            // A DOWNLOADED item whose file still exists just opens; if the file is gone, the code
            // falls through to a new download.
            if (item?.isDownLoadState == Constents.DOWNLOADED ) {
                if(file.exists()){
                    openFile(item)
                    return@setOnClickListener
                }
                // Saved file is gone: forget it and download again below
                Utils.removeJiangYi(item?.downloadPath)
                item?.isDownLoadState = Constents.DOWNLOAD_NO
                notifyItemChanged(position)
            }
            
            // The state is set before the coroutine starts, so a second tap that comes before the
            // first Progress update is already ignored by the check above.
            item?.isDownLoadState = Constents.DOWNLOADING

            CoroutineScope(Dispatchers.IO).launch {

                // The null fallbacks give an empty URL for a null item, and the collector redraws
                // the row at the position captured when the row was bound.
                DownloadManager.download(item?.downloadPath ?: "",item?.title).collect { status ->
                    when (status) {
                        is DownloadStatus.Progress -> {
                            // Each status changes the item and calls notifyItemChanged from Main,
                            // not from the IO collector.
                            CoroutineScope(Dispatchers.Main).launch {
                                item?.isDownLoadState = Constents.DOWNLOADING
                                item?.downloadProgress = status.value
                                notifyItemChanged(position)
                            }
                        }

                        is DownloadStatus.Done -> {
                            CoroutineScope(Dispatchers.Main).launch {
                                item?.isDownLoadState = Constents.DOWNLOADED
                                item?.filePath = status.file.path
                                // Recording downloadPath against the saved path lets items built
                                // later start as DOWNLOADED, with this file path.
                                Utils.saveJiangYi(item?.downloadPath ?: "",
                                    item?.filePath ?: ""
                                )
                                notifyItemChanged(position)
                                // The viewer opens as soon as the download finishes, with no
                                // second tap needed.
                                openFile(item)
                            }
                        }

                        is DownloadStatus.Error -> {
                            // Error resets the state and redraws the row on Main; None resets the
                            // state without notifying, so the row keeps its last drawn progress
                            // until it is rebound.
                            CoroutineScope(Dispatchers.Main).launch {
                                item?.isDownLoadState = Constents.DOWNLOAD_NO
                                notifyItemChanged(position)
                            }
                        }
                        DownloadStatus.None -> {
                            item?.isDownLoadState = Constents.DOWNLOAD_NO
                        }
                    }
                }
            }

        }



    }

    /**
     * The adapter's context starts the viewer, and a null path or title is passed as an empty
     * string.
     */
    fun openFile(item: HomeProvisionalDownloadItem?){
        PDFViewActivity.start(context, item?.filePath ?: "", item?.title ?: "")
    }

    override fun getViewBinding(
        layoutInflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int
    ): ItemHomeProcisionalDownloadBinding {
        // The view is not attached to the parent here, because the RecyclerView attaches the row
        // itself.
        val binding =
            ItemHomeProcisionalDownloadBinding.inflate(layoutInflater, parent, false)
        return binding
    }

}
