/*
 * Shows a course catalogue: a horizontal row of top-level groups, a header with banners and
 * sub-tabs for the chosen group, and a list of courses below. Loading starts with
 * getAppProductGroupTypeTreeList. The courseClassLiveData observer rebuilds mListFirst, picks the
 * group and sub-tab, and then asks for banners and for that category's courses. Those results
 * arrive through courseBannerItemLiveData and courseClassItemLiveData. Group changes from the top
 * row or the selector popup go through changeTopTab, sub-tab taps go through
 * headerItem.itemClickListener, and both end by requesting courses for productGroupTypeId. A
 * receiver registered in initView and unregistered in onDestroy reloads data after a purchase,
 * login or logout.
 */
package com.callatec.galravik.ui.main.course

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter4.QuickAdapterHelper
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.enums.PopupPosition
import com.galravik.framework.base.BaseMvvmFragment
import com.galravik.framework.ext.noItemAnim
import com.galravik.framework.utils.StatusBarSettingHelper
import com.galravik.network.manager.ApiManager
import com.galravik.network.repository.ChildrenBean
import com.galravik.network.repository.UserCourseAndCourseDto
import com.callatec.galravik.R
import com.callatec.galravik.databinding.FragmentCourseBinding
import com.callatec.galravik.ui.course.CourseDetailActivity
import com.callatec.galravik.ui.exercises.adapter.EmptyFootAdapter
import com.callatec.galravik.ui.search.SearchActivity
import com.callatec.galravik.ui.video.VideoActivity
import com.callatec.galravik.view.CourseSelectorTypePopup
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class CourseFragment: BaseMvvmFragment<FragmentCourseBinding, CourseViewModel>() {

    var helper: QuickAdapterHelper? = null
    /**
     * Top-level groups in display order, each with its sub-tabs led by an inserted 全部 entry;
     * indexes here match topAdapter positions and the popup's positions.
     */
    val mListFirst: MutableList<ChildrenBean> = arrayListOf()
    val firstAdapter = CourseFirstAdapter()
    val topAdapter = CourseTopAdapter()
    val adapter = CourseItemAdapter()
    val headerItem by lazy { CourseHeaderItem(requireActivity()) }

    /**
     * Backing list for the course adapter; the click handler indexes it by adapter position, so it
     * must stay in step with the adapter's data.
     */
    val mCourseDatas: MutableList<UserCourseAndCourseDto> = arrayListOf()
    /**
     * Id of the category whose courses were last requested; the purchase broadcast reuses it to
     * reload the same list.
     */
    var productGroupTypeId = ""


    override fun initView(view: View, savedInstanceState: Bundle?) {
        // Moves the title bar down by the status bar height so it is not drawn under it; with no
        // context the margin falls back to 0.
        val layoutParams = mBinding?.titleBar?.layoutParams as ConstraintLayout.LayoutParams
        layoutParams.topMargin = context?.let { StatusBarSettingHelper.getStatusBarHeight(it) } ?: 0
        mBinding?.titleBar?.layoutParams = layoutParams
        val intentFilter = IntentFilter()
        intentFilter.addAction("com.callatec.galravik.buy.course")
        intentFilter.addAction("com.callatec.galravik.login")
        intentFilter.addAction("com.callatec.galravik.logout")
        // From API 26 the overload with flags is used to mark the receiver not exported; older
        // versions use the plain overload.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context?.registerReceiver(courseReceiver, intentFilter,Context.RECEIVER_NOT_EXPORTED)
        } else {
            context?.registerReceiver(courseReceiver, intentFilter)
        }

        // Pull to refresh restarts the whole chain from the group tree; the indicator is closed
        // again by the course observer or by the empty-tree branch.
        mBinding?.refreshLayout?.setOnRefreshListener {
            mViewModel.getAppProductGroupTypeTreeList()
            mBinding?.refreshLayout?.finishRefresh(30000)
        }
        topAdapter.setOnItemClickListener { adapter, view, position ->


            changeTopTab(position)

        }

        mBinding?.ivSearch?.setOnClickListener {
            SearchActivity.start(context)
        }

        // Opens the group selector under the top row with the current selection; a choice there
        // goes through changeTopTab, the same as tapping the row.
        mBinding?.ivTopSelector?.setOnClickListener {
            XPopup.Builder(requireActivity())
                .atView(mBinding?.recyclerViewTop!!)
                .isViewMode(true)
                .popupPosition(PopupPosition.Bottom)
                .asCustom(
                    CourseSelectorTypePopup(
                        requireActivity(),
                        mListFirst,
                        topAdapter.selectorPosition
                    ){
                        changeTopTab(it)
                    }
                )
                .show()
        }

        mBinding?.run {
            recyclerViewTop.noItemAnim()
            recyclerView.noItemAnim()

            recyclerView.layoutManager = LinearLayoutManager(context)
            recyclerViewTop.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false
            )
            recyclerViewTop.adapter = topAdapter
        }




        // Wraps the course adapter so that headerItem and a footer can share the same RecyclerView
        // with the list.
        helper = QuickAdapterHelper.Builder(adapter)
            .attachTo(mBinding!!.recyclerView)

        adapter.emptyBinding?.tvEmpty?.text = "暂无课程"
        adapter.emptyBinding?.ivEmpty?.setImageResource(R.drawable.icon_empty_look)

        // Position 0 is the 全部 entry, so the selected group's own id is used; for example, tapping
        // sub-tab 2 requests that sub-category's id instead.
        headerItem.itemClickListener = { position, bean ->

            showLoading()
            if (position == 0) {
                productGroupTypeId = mListFirst[topAdapter.selectorPosition].id.toString()
            } else {
                productGroupTypeId = bean.id.toString()
            }

            mViewModel.getProductGroupTypeCourseList(productGroupTypeId)

        }

        // Bought courses open the player. When isFree is 0, the user must be logged in; the item
        // is then marked bought, the pay request runs on an IO coroutine and the player opens. All
        // other courses open the detail page.
        adapter.setOnItemClickListener { adapter, view, position ->
//            加入跳转
            if (mCourseDatas[position].isBuy == 1) {
                VideoActivity.start(context, mCourseDatas[position].id ?: "")
            } else {
//                未购买,判断是否免费
                if (mCourseDatas[position].isFree == 0) {
//                  1.未登录，2.去购买  3：原生支付宝
                    if (com.callatec.galravik.utils.Constents.checkNeedLogin()) return@setOnItemClickListener
                    mCourseDatas[position].isBuy = 1
                    CoroutineScope(Dispatchers.IO).launch {
                        val map = mapOf("goodsId" to mCourseDatas[position].id.orEmpty(),"goodsType" to "1")
                        ApiManager.getAliPay(map)
                    }
                    VideoActivity.start(context, mCourseDatas[position].id ?: "")
                } else {
                    CourseDetailActivity.start(this.activity as Context, mCourseDatas[position].id?:"")
                }
            }
        }


        // headerItem goes before the course list, and an EmptyFootAdapter built with 30 goes after
        // it.
        headerItem.item = ""
        helper?.addAfterAdapter(EmptyFootAdapter(30))

        helper?.addBeforeAdapter(headerItem)
        // The previous top selection is kept but clamped to the last index: with 3 groups and
        // selectorPosition 5, charPosition becomes 2.
        mViewModel.courseClassLiveData.observe(this) {
            if (it != null && it.size > 0) {
                val charPosition = if (topAdapter.selectorPosition < it.size - 1) {
                    topAdapter.selectorPosition
                } else {
                    it.size - 1
                }
                mViewModel.getCourseBannerClasses(it[charPosition].id)
                mListFirst.clear()
                it.forEach { classBean ->
                    classBean.requestTime = System.currentTimeMillis()
                    // Groups without sub-categories get an empty list so the 全部 entry can still be
                    // inserted, which makes index 0 valid for every group.
                    if (classBean.children.isNullOrEmpty()) {
                        classBean.children = arrayListOf()
                    }
                    // 每组子分类前插入“全部”项
                    classBean.children?.let { children ->
                        children.add(0, ChildrenBean(arrayListOf(), classBean.id, 2, parentId = "-1", name = "全部"))
                    }
                    mListFirst.add(classBean)
                }
                // 顶部数据
                topAdapter.selectorPosition = charPosition
                topAdapter.setData(mListFirst)

                //子tab数据
                if (headerItem.tabAdapter.selectorPosition >= (mListFirst[charPosition].children?.size ?: 0)) {
                    headerItem.tabAdapter.selectorPosition = 0
                }
                headerItem.setAdapterList(mListFirst[charPosition].children)
                // The header tab selection is kept across refreshes (back to 0 when the group now
                // has fewer sub-tabs), so this picks the same sub-tab inside the chosen group;
                // index 0 is always the inserted "全部" entry, whose id equals the group's own id.
                productGroupTypeId = mListFirst[charPosition].children?.get(headerItem.tabAdapter.selectorPosition)?.id.toString()

                mViewModel.getProductGroupTypeCourseList(productGroupTypeId)
            } else {
                // With no groups, banners are requested with an empty id and both lists are
                // cleared. The refresh and loading dialog close here because no course request
                // follows.
                mViewModel.getCourseBannerClasses("")
                mBinding?.refreshLayout?.finishRefresh()
                dismissLoading()
                mListFirst.clear()
                mCourseDatas.clear()
                adapter.setData(mCourseDatas)
                topAdapter.setData(mListFirst)
            }
        }
        // First load of the group tree; its result drives the banner and course requests through
        // the observer above.
        mViewModel.getAppProductGroupTypeTreeList()
        // Null or empty banner results are ignored, so the header keeps its previous banners.
        mViewModel.courseBannerItemLiveData.observe(this) {
            if (it != null && it.size > 0) {
                headerItem.setBannerList(ArrayList(it))
            }
        }
        // Every course result, empty or not, ends the loading dialog and the refresh. The list is
        // then refilled from the result before it is handed to the adapter.
        mViewModel.courseClassItemLiveData.observe(this) {
            dismissLoading()
            mBinding?.refreshLayout?.finishRefresh()
            if (it != null && it.size > 0) {
                mCourseDatas.clear()
                it.forEach { course ->
                    mCourseDatas.add(course)
                }
                adapter.setData(mCourseDatas)

            } else {
                mCourseDatas.clear()
                adapter.setData(arrayListOf())
            }
            helper?.contentAdapter?.notifyDataSetChanged()
        }
    }

    /**
     * Moves the top selection to position and redraws only the old and new items. The sub-tab
     * resets to 0, the 全部 entry, so the course request uses the group's own id, which that entry
     * also carries. Banners are reloaded for the same group. The size check covers only the
     * sub-tab update; position must be a valid index for the id lookups.
     */
    fun changeTopTab(position: Int) {
        val lastPosition = topAdapter.selectorPosition
        topAdapter.selectorPosition = position
        topAdapter.notifyItemChanged(lastPosition)
        topAdapter.notifyItemChanged(position)
        if (position < mListFirst.size) {
            headerItem.tabAdapter.selectorPosition = 0
            headerItem.setAdapterList(mListFirst[position].children)
        }
        showLoading()
        productGroupTypeId = mListFirst[position].id.toString()
        mViewModel.getProductGroupTypeCourseList(productGroupTypeId)
        mViewModel.getCourseBannerClasses(mListFirst[position].id.toString())
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
    }

    /**
     * The receiver is registered in initView and removed here. Any exception, such as when no
     * context was present at registration, is printed and swallowed.
     */
    override fun onDestroy() {
        super.onDestroy()
        try {
            context?.unregisterReceiver(courseReceiver)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun initViewPager() {}

    /**
     * A purchase reloads only the current category's courses. Login and logout start the refresh
     * layout's auto refresh, which runs the listener set in initView and so reloads the group
     * tree.
     */
    private val courseReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            when (intent?.action) {
                "com.callatec.galravik.buy.course" -> {
                    mViewModel.getProductGroupTypeCourseList(productGroupTypeId)
                }
                "com.callatec.galravik.login" -> {
//                    刷新
                    mBinding?.refreshLayout?.autoRefresh()
                }
                "com.callatec.galravik.logout" -> {
//                    刷新
                    mBinding?.refreshLayout?.autoRefresh()
                }
            }
        }
    }
}
