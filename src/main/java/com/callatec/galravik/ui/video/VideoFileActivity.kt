/*
 * Shows a list of files passed in as two comma-separated strings, one of names and one of URLs,
 * paired by index into HomeProvisionalDownloadItem rows. The start helper puts both strings and
 * the isBuy flag into intent extras, and initView reads them back before filling the adapter.
 * Long-pressing a downloaded row asks for confirmation. On confirmation it deletes the local file,
 * resets the row and redraws only that row.
 */
package com.callatec.galravik.ui.video

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.chad.library.adapter4.BaseQuickAdapter
import com.galravik.framework.base.BaseDataBindActivity
import com.galravik.framework.ext.noItemAnim
import com.callatec.galravik.databinding.ActivityVideoFileBinding
import com.callatec.galravik.ui.topic.HomeProvisionalDownloadItem
import com.callatec.galravik.utils.Constents
import com.callatec.galravik.utils.Utils
import com.callatec.galravik.utils.showSimpleDialog

import java.io.File

class VideoFileActivity : BaseDataBindActivity<ActivityVideoFileBinding>() {

    companion object {
        /**
         * A null context starts nothing, because the intent is launched through a safe call.
         */
        fun start(
            context: Context?, urls: String,
            names: String, isBuy: Int = 0
        ) {
            val intent = Intent(context, VideoFileActivity::class.java)
            intent.putExtra("names", names)
            intent.putExtra("urls", urls)
            intent.putExtra("isBuy", isBuy)
            context?.startActivity(intent)
        }
    }

    var names: String = ""
    var urls: String = ""
    var isBuy: Int = 0
    val adapter = VideoFileAdapter()

    override fun initView(savedInstanceState: Bundle?) {
        names = intent?.getStringExtra("names") ?: ""
        urls = intent?.getStringExtra("urls") ?: ""
        isBuy = intent?.getIntExtra("isBuy", 0) ?: 0
        mBinding.recyclerView.layoutManager = LinearLayoutManager(this)
        mBinding.recyclerView.adapter = adapter
        // The flag is set on the adapter before any rows are added.
        adapter.isBuy = isBuy
        mBinding.recyclerView.noItemAnim()
        // Splitting an empty string gives one empty entry, so an empty urls still yields one row.
        // Each URL takes the name at the same index, so names needs at least as many entries as
        // urls.
        val listName = names.split(",")
        val listUrl = urls.split(",")
        for (i in listUrl.indices) {
            adapter.add(HomeProvisionalDownloadItem(listName[i], listUrl[i]))
        }
        adapter.setOnItemLongClickListener(object :
            BaseQuickAdapter.OnItemLongClickListener<HomeProvisionalDownloadItem> {
            override fun onLongClick(
                adapter: BaseQuickAdapter<HomeProvisionalDownloadItem, *>,
                view: View,
                position: Int
            ): Boolean {
                val mItem = adapter.items[position]
                if (mItem.isDownLoadState == Constents.DOWNLOADED) {
                    this@VideoFileActivity.showSimpleDialog(
                        "",
                        "是否删除文件",
                        "删除",
                        "取消"
                    ) {
                        val file = File(mItem.filePath)
                        file.delete()
                        // After this reset, a later long press on the row returns false and opens
                        // no second dialog.
                        mItem.isDownLoadState = Constents.DOWNLOAD_NO
                        mItem.filePath = ""
                        Utils.removeJiangYi(mItem.downloadPath)
                        adapter.notifyItemChanged(position)
                    }
                    // Only downloaded rows consume the long press. Other rows return false and let
                    // the event pass on.
                    return true
                }
                return false
            }
        })
    }
}
