/*
 * Lists the user's courses: initView attaches MyCourseAdapter through a QuickAdapterHelper,
 * requests the list from the view model and renders whatever myCourseClassLiveData emits. The
 * first load and pull-to-refresh share that one observer, which ends both the loading dialog and
 * the refresh animation.
 */
package com.callatec.galravik.ui.course

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter4.QuickAdapterHelper
import com.galravik.framework.base.BaseMvvmActivity
import com.galravik.framework.ext.visible
import com.callatec.galravik.R
import com.callatec.galravik.databinding.ActivityMyCourseBinding
import com.callatec.galravik.ui.exercises.adapter.EmptyFootAdapter
import com.callatec.galravik.ui.search.MyCourseSearchActivity

class MyCourseActivity : BaseMvvmActivity<ActivityMyCourseBinding, CourseDetailViewModel>() {
    companion object {
        fun start(activity: Context?) {
            activity?.startActivity(Intent(activity, MyCourseActivity::class.java))
        }
    }

    val adapter = MyCourseAdapter()
    /**
     * Built in initView and null until then, hence the safe calls on it.
     */
    var helper: QuickAdapterHelper? = null
    override fun initView(savedInstanceState: Bundle?) {
        mBinding.recyclerView.layoutManager = LinearLayoutManager(this)
        helper = QuickAdapterHelper.Builder(adapter)
            .attachTo(mBinding.recyclerView)
        mBinding.refreshLayout.setOnRefreshListener {
            mViewModel.getUserCourseList()
        }
        mBinding.titleBar.setRightOnClickListener {
            MyCourseSearchActivity.start(this)
        }
        showLoading()
        // Kept off until the first response so the empty view does not show while loading is still
        // in progress.
        adapter.setStateViewEnable(false)
        adapter.emptyBinding?.ivEmpty?.setImageResource(R.drawable.icon_empty_order)
        adapter.emptyBinding?.tvEmpty?.text = "暂无课程"
        adapter.emptyBinding?.tvGoPay?.visible()
        adapter.emptyBinding?.tvGoPay?.setOnClickListener {
            sendBroadcast(Intent("com.callatec.galravik.change.main.course"))
            finish()  //切换到首页的课程页
        }
        // Appends an EmptyFootAdapter after the course rows through the helper.
        helper?.addAfterAdapter(EmptyFootAdapter(20))
        mBinding.refreshLayout.setEnableLoadMore(false)
        mViewModel.getUserCourseList()
        // LiveData hands its latest value to a new observer, so a response that lands before this
        // registration is still rendered.
        mViewModel.myCourseClassLiveData.observe(this) {
            dismissLoading()
            mBinding.refreshLayout.finishRefresh()
            adapter.setStateViewEnable(true)
            if(!it.isNullOrEmpty() && it.size > 0) {
                adapter.submitList(it)
            } else adapter.submitList(null)
            helper?.contentAdapter?.notifyDataSetChanged()
        }
    }
}
