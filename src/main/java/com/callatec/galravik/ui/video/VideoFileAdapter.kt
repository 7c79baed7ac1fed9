/*
 * Shows a list of downloadable attachments, each row with a file-type icon, a title and either a
 * progress readout or a download button, chosen by the item's download state. A tap opens the
 * saved file or starts a download through DownloadManager. Each emission from the download flow
 * changes the item's own fields and calls notifyItemChanged, so the next bind redraws the row from
 * that state. A finished file is recorded with Utils.saveJiangYi under its downloadPath and opened
 * at once. A downloaded item whose file has vanished is dropped with Utils.removeJiangYi and
 * fetched again.
 */
package com.callatec.galravik.ui.video

import android.view.LayoutInflater
import android.view.ViewGroup
import com.galravik.framework.adapter.BaseBindViewHolder
import com.galravik.framework.ext.gone
import com.galravik.framework.ext.isPDF
import com.galravik.framework.ext.visible
import com.galravik.framework.toast.TipsToast
import com.galravik.network.download.DownloadManager
import com.galravik.network.download.DownloadStatus
import com.callatec.galravik.databinding.ItemVideoFileBinding
import com.callatec.galravik.ui.main.PDFViewActivity
import com.callatec.galravik.ui.topic.HomeProvisionalDownloadItem
import com.callatec.galravik.utils.BaseSAXAdapter
import com.callatec.galravik.utils.Constents
import com.callatec.galravik.utils.Utils
import com.callatec.galravik.utils.getFileTypeIconRes
import com.callatec.galravik.utils.shareFile
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.io.File

/**
 * When isBuy is 0, every tap only shows a tip; any other value allows opening and downloading. It
 * is a var, so it can change after the adapter is built.
 */
class VideoFileAdapter(var isBuy: Int = 0) :
    BaseSAXAdapter<HomeProvisionalDownloadItem, ItemVideoFileBinding>() {


    override fun getViewBinding(
        layoutInflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int
    ): ItemVideoFileBinding {
        return ItemVideoFileBinding.inflate(layoutInflater, parent, false)
    }

    override fun onBindViewHolder(
        holder: BaseBindViewHolder<ItemVideoFileBinding>,
        position: Int,
        item: HomeProvisionalDownloadItem?
    ) {
        holder.binding.apply {
            ivFileType.setImageResource(getFileTypeIconRes(item?.downloadPath))
            tvName.text = item?.title
            // DOWNLOADING shows the ring and percentage and hides the download icon, so a
            // downloadProgress of 42 reads "42%". DOWNLOADED hides all four views. DOWNLOAD_NO,
            // any other value and a null item show only the download icon.
            if (item?.isDownLoadState == Constents.DOWNLOADING) {
                llProgress.visible()
                cbvProgress.visible()
                tvProgress.visible()
                ivDownload.gone()
                cbvProgress.progressNum = item.downloadProgress
                tvProgress.text = "${item.downloadProgress}%"
            } else if (item?.isDownLoadState == Constents.DOWNLOADED) {
                llProgress.gone()
                cbvProgress.gone()
                tvProgress.gone()
                ivDownload.gone()
            } else if (item?.isDownLoadState == Constents.DOWNLOAD_NO) {
                llProgress.gone()
                cbvProgress.gone()
                tvProgress.gone()
                ivDownload.visible()
            } else {
                llProgress.gone()
                cbvProgress.gone()
                tvProgress.gone()
                ivDownload.visible()
            }
            // Long presses go to the base adapter's onItemLongClick, and returning true consumes
            // the event, so no click follows.
            main.setOnLongClickListener {
                onItemLongClick(main, position)
                true
            }
            // The listener keeps the item and position from this bind, and every later
            // notifyItemChanged in the download uses that position.
            main.setOnClickListener {
                if (isBuy == 0) {
                    TipsToast.showTips("购买后查看")
                    return@setOnClickListener
                }
                // Ignoring taps during a download keeps one item from starting two downloads at
                // once.
                if (item?.isDownLoadState == Constents.DOWNLOADING) return@setOnClickListener
                val file = File(item?.filePath)
                if (item?.isDownLoadState == Constents.DOWNLOADED) {
                    if (file.exists()) {
                        openFile(item)
                        return@setOnClickListener
                    } else {
                        // The saved file is gone: forget it and download it again
                        Utils.removeJiangYi(item.downloadPath)
                        item.isDownLoadState = Constents.DOWNLOAD_NO
                        notifyItemChanged(position)
                    }
                }
                // The state is set before the coroutine starts, so a second tap is ignored at
                // once. The row itself is not redrawn until the first Progress arrives.
                item?.isDownLoadState = Constents.DOWNLOADING
                // The flow is collected on IO, so Done and Progress hop to Main before touching
                // item state or notifying the adapter, and so does Error. None updates state
                // directly on the IO thread and does not refresh the row.
                CoroutineScope(Dispatchers.IO).launch {
                    // collect suspends until the flow finishes and handles each status in the
                    // order it is emitted.
                    val flow = DownloadManager.download(item?.downloadPath.orEmpty(), item?.title)
                    flow.collect {
                        when (it) {
                            is DownloadStatus.Done -> {
                                CoroutineScope(Dispatchers.Main).launch {
                                    // filePath is set before the save, so saveJiangYi stores the
                                    // new path and openFile reads it after the row is refreshed.
                                    item?.isDownLoadState = Constents.DOWNLOADED
                                    item?.filePath = it.file.path
                                    Utils.saveJiangYi(
                                        item?.downloadPath.orEmpty(),
                                        item?.filePath.orEmpty()
                                    )
                                    notifyItemChanged(position)
                                    openFile(item)
                                }
                            }

                            is DownloadStatus.Error -> {
                                CoroutineScope(Dispatchers.Main).launch {
                                    item?.isDownLoadState = Constents.DOWNLOAD_NO
                                    notifyItemChanged(position)
                                }
                                TipsToast.showTips("下载出错")
                            }

                            is DownloadStatus.Progress -> {
                                CoroutineScope(Dispatchers.Main).launch {
                                    item?.isDownLoadState = Constents.DOWNLOADING
                                    item?.downloadProgress = it.value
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
    }

    fun openFile(item: HomeProvisionalDownloadItem?) {
        // PDF-ness is judged from downloadPath, not from the local filePath. PDFs open in
        // PDFViewActivity, and other files go to shareFile. A null filePath skips the share
        // branch.
        if (item?.downloadPath?.isPDF() == true) {
            PDFViewActivity.start(context, item?.filePath.orEmpty(), item?.title.orEmpty())
        } else {
            item?.filePath?.let { shareFile(it, context) }
        }

    }

}
