/*
 * Lists downloadable PDF materials whose title and items depend on the type extra passed to start.
 * In initView, type 0 fills the adapter with four exam-material entries and type 1 with three
 * essay-material entries. Any other value leaves the title unset and the list empty. The adapter
 * is filled before it is attached, so the first layout already shows every item.
 */
package com.callatec.galravik.ui.topic

import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.recyclerview.widget.LinearLayoutManager

import com.galravik.framework.base.BaseDataBindActivity
import com.galravik.framework.ext.noItemAnim
import com.callatec.galravik.databinding.ActivityHomeProvisionalDownloadBinding

class HomeProvisionalDownloadActivity :
    BaseDataBindActivity<ActivityHomeProvisionalDownloadBinding>() {

    companion object {
        fun start(context: Context?, type: Int) {
            val intent = Intent(context, HomeProvisionalDownloadActivity::class.java)
            intent.putExtra("type", type)
            context?.startActivity(intent)
        }
    }

    var type = 0

    /**
     * Created when the activity is constructed, so initView can add items to it before it is
     * attached to the RecyclerView.
     */
    val adapter = HomeProvisionalDownloadAdapter()

    override fun initView(savedInstanceState: Bundle?) {
        type = intent.getIntExtra("type", 0)

        // Each branch sets the title bar text and fills the adapter in display order; a missing
        // extra defaults to 0, giving the exam-material list.
        if (type == 0) {
            mBinding.titleBar.setMiddleText("考试资料")
            adapter.add(HomeProvisionalDownloadItem("幼儿科二", "https://files.example/course-resource/2025/01/03/1735882758768-幼儿科二.pdf", 0, 0, null, 0))
            adapter.add(HomeProvisionalDownloadItem("小学科二","https://files.example/course-resource/2025/01/03/1735882758750-小学科二.pdf",0, 0, null, 0))
            adapter.add(HomeProvisionalDownloadItem("中学科二","https://files.example/course-resource/2025/01/03/1735882758760-中学科二.pdf",0, 0, null, 0))
            adapter.add(HomeProvisionalDownloadItem("综合素质黄金考点","https://files.example/course-resource/2025/01/03/1735882758758-综合素质黄金考点.pdf",0, 0, null, 1))

        } else if (type == 1) {
            mBinding.titleBar.setMiddleText("作文素材")
            adapter.add(HomeProvisionalDownloadItem("精选主题作文-范文10篇", "https://files.example/course-resource/2025/01/03/1735883150741-精选主题作文范文10篇.pdf", 0, 0, null, 1))
            adapter.add(HomeProvisionalDownloadItem("作文道理论据+事例论据素材","https://files.example/course-resource/2025/01/03/1735883150770-作文道理论据和事例论据素材.pdf",0,0,null,1))
            adapter.add(HomeProvisionalDownloadItem("作文模板+开头结尾+题目","https://files.example/course-resource/2025/01/03/1735883150874-作文模板和开头结尾和题目.pdf",0,0,null,1))
        }

        //更新adapter和数据
        mBinding.recyclerView.layoutManager = LinearLayoutManager(this)
        // Attached after all add calls, so the RecyclerView reads the full list on its first
        // layout; the noItemAnim extension is applied only after that.
        mBinding.recyclerView.adapter = adapter
        mBinding.recyclerView.noItemAnim()
    }
}
