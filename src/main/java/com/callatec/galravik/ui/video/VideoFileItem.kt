/*
 * Renders one handout row in a DslAdapter list and drives its download from a click. onItemBind
 * picks which of the download icon, circular progress, percent text and open button are shown,
 * based on the row's isDownLoadState. The click handler checks purchase status first. It then
 * either opens a downloaded file through openFile, resets a row whose file has gone, or collects a
 * DownloadManager flow on an IO coroutine. Progress, Done and Error statuses write back into the
 * shared ChapterRespVOS on the Main thread and call updateItemDepend, so the next bind draws the
 * new state.
 */
package com.callatec.galravik.ui.video

import android.graphics.Color
import com.angcyo.dsladapter.DslAdapterItem
import com.angcyo.dsladapter.DslViewHolder
import com.galravik.framework.ext.gone
import com.galravik.framework.ext.invisible
import com.galravik.framework.ext.visible
import com.galravik.framework.toast.TipsToast
import com.galravik.network.download.DownloadManager
import com.galravik.network.download.DownloadStatus
import com.galravik.network.repository.ChapterRespVOS
import com.callatec.galravik.R
import com.callatec.galravik.databinding.ItemVideoJiangyiBinding
import com.callatec.galravik.utils.Constents
import com.callatec.galravik.utils.Utils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.io.File

/**
 * courseVideo is mutated in place by the click handler, so the caller's list sees the download
 * state and path. An isBuy of 0 blocks both opening and downloading. openFile receives the local
 * file once it exists on disk.
 */
class VideoFileItem(
    var courseVideo: ChapterRespVOS? = null,
    var isBuy: Int = 0,
    val openFile: (File) -> Unit = {}
) : DslAdapterItem() {

    // Rebound from the holder's view on every bind, because a recycled holder may have shown
    // another item before.
    private var binding: ItemVideoJiangyiBinding? = null

    init {
        itemLayoutId = R.layout.item_video_jiangyi
        // Flips the DslAdapterItem expand flag for the whole item.
        itemClick = {
            itemGroupExtend = !itemGroupExtend
        }
    }

    override fun onItemBind(
        itemHolder: DslViewHolder,
        itemPosition: Int,
        adapterItem: DslAdapterItem,
        payloads: List<Any>
    ) {
        super.onItemBind(itemHolder, itemPosition, adapterItem, payloads)
        binding = ItemVideoJiangyiBinding.bind(itemHolder.itemView)
        // A local val lets the null check hold, since courseVideo is a mutable property.
        val homeJiangyi: ChapterRespVOS? = courseVideo
        if (homeJiangyi != null) {
            binding?.run {
                homeJiangyi?.run {
                    // The row itself, not its nested video (this.courseVideo inside this block).
                    val courseVideo = homeJiangyi
                    tvTitle.text = handout
                    // If the state matches none of the three constants, every view keeps whatever
                    // visibility the recycled holder last had.
                    if (isDownLoadState == Constents.DOWNLOADING) {
                        ivDownload.invisible()
                        tvProgress.visible()
                        cbvProgress.visible()
                        // The circle falls back to 0f when no progress is stored, while the label
                        // prints downloadProgress directly.
                        cbvProgress.setProgressNum(
                            courseVideo?.downloadProgress ?: 0f
                        )
                        tvProgress.text = "${downloadProgress}%"
                        llOpenJiangyi.gone()
                    } else if (isDownLoadState == Constents.DOWNLOADED) {
                        ivDownload.visible()
                        tvProgress.gone()
                        cbvProgress.gone()
                        ivDownload.gone()
                        llOpenJiangyi.visible()
                    } else if (isDownLoadState == Constents.DOWNLOAD_NO) {
                        ivDownload.visible()
                        cbvProgress.gone()
                        tvProgress.gone()
                        llOpenJiangyi.gone()
                    }
                    // Only the row flagged isLast gets the bottom-rounded drawable; every other
                    // row gets a plain white fill.
                    if (isLast) {
                        main.setBackgroundResource(R.drawable.shape_chapter_item_bottom)
                    } else {
                        main.setBackgroundColor(Color.WHITE)
                    }
                    main.setOnClickListener {
                        // The row is treated as unpurchased when isBuy is 0, so a toast is shown
                        // and nothing is opened or downloaded.
                        if (isBuy == 0) {
                            TipsToast.showTips("购买后查看")
                            return@setOnClickListener
                        }
                        // Ignoring clicks mid-download keeps a second flow from starting for the
                        // same row.
                        if (courseVideo?.isDownLoadState == Constents.DOWNLOADING) return@setOnClickListener
                        val file = courseVideo?.downloadPath?.let { File(it) }
                        // When the file is missing, the saved record for this handoutUrl is
                        // dropped and the row is reset. Its views are also set by hand so they
                        // change before the adapter rebinds.
                        if (courseVideo?.isDownLoadState == Constents.DOWNLOADED) {
                            if (file?.exists() == true) openFile.invoke(file)
                            else {
                                Utils.removeJiangYi(courseVideo?.handoutUrl)
                                TipsToast.showTips("文件已删除，请重新下载")
                                courseVideo?.isDownLoadState = Constents.DOWNLOAD_NO
                                ivDownload.visible()
                                cbvProgress.gone()
                                tvProgress.gone()
                                llOpenJiangyi.gone()
                                updateItemDepend()
                            }
                            return@setOnClickListener
                        }
                        // Each click creates a new scope that is not tied to the item or view
                        // lifetime. A null handoutUrl is passed as an empty string.
                        CoroutineScope(Dispatchers.IO).launch {
                            DownloadManager.download(courseVideo?.handoutUrl ?: "", courseVideo?.handout)
                                .collect { status ->
                                    when (status) {
                                        is DownloadStatus.Progress -> {
                                            // The flow is collected on IO, so each state write and
                                            // updateItemDepend call is moved to Main. Every
                                            // Progress emission launches its own Main coroutine.
                                            CoroutineScope(Dispatchers.Main).launch {
                                                courseVideo?.isDownLoadState =
                                                    Constents.DOWNLOADING
                                                courseVideo?.downloadProgress = status.value
                                                updateItemDepend()
                                            }
                                        }

                                        is DownloadStatus.Done -> {
                                            CoroutineScope(Dispatchers.Main).launch {
                                                courseVideo?.isDownLoadState = Constents.DOWNLOADED
                                                // Once this path is stored, a later click takes the
                                                // DOWNLOADED branch and opens the file instead of
                                                // downloading again.
                                                courseVideo?.downloadPath = status.file.path
                                                // Stores the url together with its local path
                                                // through Utils. This is the record that
                                                // removeJiangYi clears when the file is found
                                                // missing.
                                                Utils.saveJiangYi(
                                                    courseVideo?.handoutUrl ?: "",
                                                    courseVideo?.downloadPath ?: ""
                                                )
                                                updateItemDepend()
                                            }
                                        }

                                        is DownloadStatus.Error -> {
                                            // Error resets the state and redraws the row on Main;
                                            // None only resets the state on the IO thread and never
                                            // calls updateItemDepend, so the row keeps its last
                                            // drawn progress until something else rebinds it.
                                            CoroutineScope(Dispatchers.Main).launch {
                                                courseVideo?.isDownLoadState = Constents.DOWNLOAD_NO
                                                updateItemDepend()
                                            }
                                        }

                                        DownloadStatus.None -> {
                                            courseVideo?.isDownLoadState = Constents.DOWNLOAD_NO
                                        }
                                    }
                                }
                        }
                    }
                }
            }
        }
    }
}
