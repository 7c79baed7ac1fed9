/*
 * Shows a course as one scrolling list: a header built by CourseDetailHeaderAdapter, followed by
 * rows taken from the description. initView wraps the description adapter in a QuickAdapterHelper
 * attached to the RecyclerView. For each non-null course from the view model, it sets the header
 * item, refills the comma-split rows, refreshes the content and inserts the header before it.
 */
package com.callatec.galravik.ui.course

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter4.QuickAdapterHelper
import com.galravik.framework.base.BaseMvvmFragment
import com.galravik.network.repository.UserCourseAndCourseDto
import com.callatec.galravik.databinding.FragmentCourseDetailBinding

/**
 * Fragment page Cours
 *
 */
class CourseDetailInfoFragment : BaseMvvmFragment<FragmentCourseDetailBinding, CourseDetailViewModel>() {

    companion object {
        fun newInstance(): CourseDetailInfoFragment {
            val fragment = CourseDetailInfoFragment()
            val bundle = Bundle()
            fragment.arguments = bundle
            return fragment
        }
    }

    var helper: QuickAdapterHelper? = null
    var userCourseAndCourseDto: UserCourseAndCourseDto? = null


    override var isActivityProvide = true

    val courseDetailAdapter = CourseDetailAdapter()
    val courseDetailList = mutableListOf<String>()

    override fun initView(view: View, savedInstanceState: Bundle?) {
        // The header needs the hosting activity because its spec row calls the activity's buy
        // action.
        val headerAdapter = CourseDetailHeaderAdapter(requireActivity())
        mBinding?.recyclerView?.let {
            it.layoutManager = LinearLayoutManager(context)
            // The helper combines the adapters and attaches them to the RecyclerView; if the
            // binding is null, helper stays null and every later helper call is skipped.
            helper = QuickAdapterHelper.Builder(courseDetailAdapter)
                .attachTo(it)
        }
        // With the state view disabled, an empty description shows no placeholder view.
        courseDetailAdapter.isStateViewEnable = false
        mViewModel.courseDetailLiveData.observe(this) {
            if (it != null) {
                userCourseAndCourseDto = it
                val data = userCourseAndCourseDto?.description?.split(",")
                courseDetailList.clear()
                data?.forEach {
                    courseDetailList.add(it)
                }
                // Setting the item makes the single-item header rebind with this course.
                headerAdapter.item = userCourseAndCourseDto
                courseDetailAdapter.setData(courseDetailList)
                helper?.contentAdapter?.notifyDataSetChanged()
                // Adding the header before the content adapter places it above the description
                // rows.
                helper?.addBeforeAdapter(headerAdapter)
            }

        }
    }


}
