/*
 * Shows a live stream's details by observing the view model's stream-detail LiveData. For each
 * non-null value it fills the name, the prefixed start time and the description, and hands the
 * course-name list to a LiveInfoBindCourseAdapter shown in a vertical list.
 */
package com.callatec.galravik.ui.live

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.galravik.framework.base.BaseMvvmFragment
import com.callatec.galravik.databinding.FragmentLiveInfoBinding

class LiveInfoFragment : BaseMvvmFragment<FragmentLiveInfoBinding, LiveViewModel>() {

    override var isActivityProvide: Boolean = true

    companion object {
        fun newInstance(): LiveInfoFragment {
            return LiveInfoFragment()
        }
    }

    val adapter = LiveInfoBindCourseAdapter()
    override fun initView(view: View, savedInstanceState: Bundle?) {
        mBinding?.recyclerView?.layoutManager = LinearLayoutManager(context)
        mBinding?.recyclerView?.adapter = adapter

        adapter.isStateViewEnable = false

        // Null emissions are skipped, so the views keep the last details shown.
        mViewModel.liveStramDetailLiveData.observe(this){
            if(it != null){
                mBinding?.tvName?.text = it.liveName
                mBinding?.tvLiveTime?.text = "开播时间："+it.startTime
                mBinding?.tvInfo?.text = it.detail
                adapter.setData(it.courseName)
            }
        }
    }

}
