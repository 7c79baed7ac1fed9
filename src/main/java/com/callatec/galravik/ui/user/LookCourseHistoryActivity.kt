/*
 * Shows the user's viewing history as a list. The view model is asked to reload on screen start,
 * on pull-to-refresh and on either of two broadcast actions. The observer copies each result into
 * videoList and submits a snapshot to the adapter. Item clicks read videoList by position and open
 * the video or live screen depending on the item's type. The receiver is registered in initView
 * and unregistered in onDestroy.
 */
package com.callatec.galravik.ui.user

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter4.BaseQuickAdapter
import com.galravik.framework.base.BaseMvvmActivity
import com.galravik.framework.ext.noItemAnim
import com.galravik.network.repository.VideoHistoryBeanItem
import com.callatec.galravik.R
import com.callatec.galravik.databinding.ActivityLookCourseHistoryBinding
import com.callatec.galravik.ui.live.LiveActivity
import com.callatec.galravik.ui.search.LookHistorySearchActivity
import com.callatec.galravik.ui.user.adapter.LookCourseHistoryAdapter
import com.callatec.galravik.ui.user.viewmodel.LookCourseHistoryViewModel
import com.callatec.galravik.ui.video.VideoActivity

/**
 * 观看历史
 *
 * @property adapter LookCourseHistoryAdapter
 */
class LookCourseHistoryActivity
    : BaseMvvmActivity<ActivityLookCourseHistoryBinding, LookCourseHistoryViewModel>() {



    companion object {
        /**
         * A null context launches nothing.
         */
        fun start(context: Context?) {
            context?.startActivity(Intent(context, LookCourseHistoryActivity::class.java))
        }
    }

    // Both actions trigger the same full reload of the history list.
    private val videoHistoryReceiver = object : BroadcastReceiver(){
        override fun onReceive(p0: Context?, p1: Intent?) {
            if (p1?.action == "com.callatec.galravik.updata.video.history") {
                mViewModel.getUserHistoryVideo()
            }else if (p1?.action == "com.callatec.galravik.live.back.refresh") {
                mViewModel.getUserHistoryVideo()
            }
        }
    }


    val adapter = LookCourseHistoryAdapter()

    // Holds the items last submitted to the adapter; the click handler indexes it by adapter
    // position, so it must be refilled whenever the adapter list changes.
    val videoList= mutableListOf<VideoHistoryBeanItem>()

    override fun initView(savedInstanceState: Bundle?) {
        val iFilter = IntentFilter()
        iFilter.addAction("com.callatec.galravik.updata.video.history")
        iFilter.addAction("com.callatec.galravik.live.back.refresh")
        // From API 26 the export flag is passed explicitly; older versions use the two-argument
        // overload.
        if (Build.VERSION.SDK_INT >= 26) {
            // Not exported, so other apps cannot deliver these actions to this receiver.
            this.registerReceiver(videoHistoryReceiver, iFilter, RECEIVER_NOT_EXPORTED)
        } else {
            this.registerReceiver(videoHistoryReceiver, iFilter)
        }
        mBinding.titleBar.setRightOnClickListener {
            LookHistorySearchActivity.start(this)
        }
        mBinding.refreshLayout.setOnRefreshListener {
            mViewModel.getUserHistoryVideo()
        }
        // Load-more is off because each reload fetches the whole history at once.
        mBinding.refreshLayout.setEnableLoadMore(false)
        mViewModel.getUserHistoryVideo()

        mBinding.recyclerView.layoutManager = LinearLayoutManager(this)
        mBinding.recyclerView.noItemAnim()
        mBinding.recyclerView.adapter = adapter
        // The empty image and text make up the state view that is shown when the submitted list is
        // empty.
        adapter.emptyBinding?.ivEmpty?.setImageResource(R.drawable.icon_empty_look)
        adapter.emptyBinding?.tvEmpty?.text = "暂无观看记录"
        adapter.isStateViewEnable = true

        adapter.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener<VideoHistoryBeanItem>{
            override fun onClick(
                adapter: BaseQuickAdapter<VideoHistoryBeanItem, *>,
                view: View,
                position: Int
            ) {
                // Type 1 opens VideoActivity with the course id (an empty string when missing) and
                // the video id. Type 2 opens LiveActivity with the room and stream ids. Any other
                // type does nothing.
                if (videoList[position].type == 1) {
                    VideoActivity.start(
                        this@LookCourseHistoryActivity,
                        videoList[position].userVideoDtos?.courseId?:"",
                        videoList[position].userVideoDtos?.id
                        )
                }else if (videoList[position].type == 2){
                    LiveActivity.start(
                        this@LookCourseHistoryActivity, videoList[position].liveSreamInfoVos?.liveRoomId,
                        videoList[position].liveSreamInfoVos?.liveStreamId
                        )
                }
            }
        })
        mViewModel.lookCourseHistoryLiveData.observe(this){
            // The refresh spinner is stopped first, so it ends even when the result is null or
            // empty.
            mBinding.refreshLayout.finishRefresh()
            if (null != it && it.size > 0){
                videoList.clear()
                videoList.addAll(it)
                // A copy is submitted so that later clear and addAll calls on videoList do not
                // alter the list the adapter holds.
                adapter.submitList(videoList.toList())
            }else{
                // A null or empty result clears the list, which makes the adapter show its empty
                // state.
                videoList.clear()
                adapter.submitList(videoList.toList())
            }

        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // unregisterReceiver throws if the receiver is not registered; that exception is printed
        // and otherwise ignored.
        try {
            unregisterReceiver(videoHistoryReceiver)
        }catch (e: Exception) {
            e.printStackTrace()
        }
    }

}
