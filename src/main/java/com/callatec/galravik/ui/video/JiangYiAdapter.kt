/*
 * A RecyclerView adapter for a list of course handouts with two row types. Rows of type 1 are a
 * header with nothing bound, and rows of type 0 show a handout's title and its download state.
 * Tapping a handout's icon either opens the downloaded file in an outside app through a
 * FileProvider URI, or starts DownloadManager's download flow on an IO coroutine. Progress and
 * completion are written back into the same CourseVideoDO on the main thread, and then that row is
 * redrawn. The item's isDownLoadState is the state shared by binding, the click handler and the
 * flow collector.
 */
package com.callatec.galravik.ui.video

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter4.BaseMultiItemAdapter
import com.galravik.framework.ext.gone
import com.galravik.framework.ext.invisible
import com.galravik.framework.ext.visible
import com.galravik.network.download.DownloadManager
import com.galravik.network.download.DownloadStatus
import com.galravik.network.repository.CourseVideoDO
import com.callatec.galravik.R
import com.callatec.galravik.databinding.ItemCourseVideoFirstBinding
import com.callatec.galravik.databinding.ItemVideoJiangyiBinding
import com.callatec.galravik.ui.course.CourseDetailViewModel
import com.callatec.galravik.utils.BaseSAXMultilItemAdapter
import com.callatec.galravik.utils.Constents
import com.callatec.galravik.utils.Utils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import java.io.File

/**
 * Each list item's type field decides which of the two registered row types it gets.
 */
class JiangYiAdapter(mViewModel: CourseDetailViewModel?=null): BaseSAXMultilItemAdapter<CourseVideoDO>() {
    class HeadJiangYiViewHolder(
         val binding: ItemCourseVideoFirstBinding
     ) : RecyclerView.ViewHolder(binding.root)

     class JiangYiViewHolder(
         val binding: ItemVideoJiangyiBinding
     ) : RecyclerView.ViewHolder(binding.root)
     init {
         /**
          * The type 1 header row is only inflated: its onBind is empty, so nothing item-specific
          * appears in it.
          */
         addItemType(1, object : OnMultiItemAdapterListener<CourseVideoDO, HeadJiangYiViewHolder>{

             override fun onCreate(context: Context, parent: ViewGroup, viewType: Int): HeadJiangYiViewHolder {
                 val binding = ItemCourseVideoFirstBinding.inflate(LayoutInflater.from(context), parent, false)
                 return HeadJiangYiViewHolder(binding)
             }

             override fun onBind(holder: HeadJiangYiViewHolder, position: Int, item: CourseVideoDO?) {
             }
         }).addItemType(0,object : OnMultiItemAdapterListener<CourseVideoDO, JiangYiViewHolder>{
             override fun onCreate(context: Context, parent: ViewGroup, viewType: Int): JiangYiViewHolder {
                 val binding = ItemVideoJiangyiBinding.inflate(LayoutInflater.from(context), parent, false)
                 return JiangYiViewHolder(binding)
             }

             // Binding is driven entirely by isDownLoadState and downloadProgress, so the download
             // code only has to update those fields and call notifyItemChanged.
             override fun onBind(holder: JiangYiViewHolder, position: Int, item: CourseVideoDO?) {
                 item?.let {
                     holder.binding.tvTitle.text = it.handout
                     // While a download is running, the icon is hidden but still takes up its
                     // space, and the ring and text show the progress. For example, a progress of
                     // 42 shows "42%". A state other than these three constants leaves the
                     // visibilities as the recycled view last had them.
                     if (it.isDownLoadState == Constents.DOWNLOADING) {
                         holder.binding.ivDownload.invisible()
                         holder.binding.tvProgress.visible()
                         holder.binding.cbvProgress.visible()
                         holder.binding.cbvProgress.setProgressNum(it.downloadProgress)
                         holder.binding.tvProgress.text = "${it.downloadProgress}%"
                         holder.binding.ivDownload.setImageResource(R.drawable.icon_video_download)
                     } else if (it.isDownLoadState == Constents.DOWNLOADED) {
                         holder.binding.ivDownload.visible()
                         holder.binding.tvProgress.gone()
                         holder.binding.cbvProgress.gone()
                     } else if (it.isDownLoadState == Constents.DOWNLOAD_NO) {
                         holder.binding.ivDownload.visible()
                         holder.binding.cbvProgress.gone()
                         holder.binding.tvProgress.gone()
                     }
                     // Opens the downloaded handout, or (re)starts its download
                     holder.binding.ivDownload.setOnClickListener {
                         // Taps are ignored during a download, so one row cannot start two
                         // downloads.
                         if (item.isDownLoadState == Constents.DOWNLOADING) {
                             return@setOnClickListener
                         }
                         val file = File(item.downloadPath)
                         if (item.isDownLoadState == Constents.DOWNLOADED) {
                             if (file.exists()) {
                                 val uriForFile = FileProvider.getUriForFile(context, "com.callatec.galravik.fileProvider", file)
                                 val intent = Intent(Intent.ACTION_VIEW)
                                 if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                     intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                                     intent.setDataAndType(uriForFile, context.contentResolver.getType(uriForFile))
                                 } else {
                                     intent.setDataAndType(Uri.fromFile(file), context.contentResolver.getType(uriForFile))
                                 }
                                 // If no app can handle the file, startActivity throws; the
                                 // exception is caught and printed instead of crashing the list.
                                 try {
                                     context.startActivity(intent);
                                 } catch (e: Exception) {
                                     e.printStackTrace()
                                 }
                                 return@setOnClickListener
                             } else {
                                 // A handout marked downloaded whose file is gone has its saved
                                 // record dropped and is reset to not downloaded. Control then
                                 // falls through to start a fresh download.
                                 Utils.removeJiangYi(item.handoutUrl)
                                 item.isDownLoadState = Constents.DOWNLOAD_NO
                             }
                         }
                         // The flow is collected on an IO coroutine, which keeps the network work
                         // off the main thread.
                         CoroutineScope(Dispatchers.IO).launch {
                             DownloadManager.download(item.handoutUrl ?: "").collect {
                                 when (it) {
                                     // None and Error only reset the field and do not notify the
                                     // adapter, so the row shows this state on its next bind.
                                     DownloadStatus.None -> {
                                         item.isDownLoadState = Constents.DOWNLOAD_NO
                                     }
                                     is DownloadStatus.Error -> {
                                         item.isDownLoadState = Constents.DOWNLOAD_NO
                                     }
                                     is DownloadStatus.Progress -> CoroutineScope(Dispatchers.Main).launch {
                                         item.isDownLoadState = Constents.DOWNLOADING
                                         item.downloadProgress = it.value
                                         notifyItemChanged(position)
                                     }
                                     is DownloadStatus.Done -> CoroutineScope(Dispatchers.Main).launch {
                                         item.isDownLoadState = Constents.DOWNLOADED
                                         item.downloadPath = it.file.path

                                         // The handout URL is stored together with its local path;
                                         // Utils.removeJiangYi above removes the same kind of
                                         // record.
                                         Utils.saveJiangYi(item?.handoutUrl ?: "", item.downloadPath ?: "")
                                         notifyItemChanged(position)
                                     }
                                 }
                             }
                         }
                     }
                 }
                 // Only the last row gets the rounded bottom background. For example, with
                 // itemCount 5, position 4 gets it and positions 0 to 3 get plain white.
                 if (position == itemCount -1) {
                     holder.binding.main.setBackgroundResource(R.drawable.shape_group_item_bottom_bg)
                 } else {
                     holder.binding.main.setBackgroundColor(0xFFFFFFFF.toInt())
                 }

             }

         }).onItemViewType {
                 // A type of 1 picks the header and a type of 0 picks the handout row; no other
                 // value is registered.
                 position, list ->
             return@onItemViewType list[position].type
         }
     }

 }
