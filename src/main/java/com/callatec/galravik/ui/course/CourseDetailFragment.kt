/*
 * Shows one of three course lists (description lines, chapter catalog or teachers) in a single
 * RecyclerView, chosen by an integer fixed when the fragment is created. initView reads that
 * integer back from the arguments and observes the view model's course LiveData. Each non-null
 * course is stored, then setData refills all three backing lists and attaches the adapter that
 * matches the type.
 */
package com.callatec.galravik.ui.course

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.galravik.framework.base.BaseMvvmFragment
import com.galravik.network.repository.ChapterRespVOS
import com.galravik.network.repository.UserCourseAndCourseDto
import com.callatec.galravik.databinding.FragmentCourseDetailBinding

/**
 * Fragment composant la page détail du cours
 *
 */
class CourseDetailFragment : BaseMvvmFragment<FragmentCourseDetailBinding, CourseDetailViewModel>() {

    companion object {
        /**
         * The type is kept in the arguments Bundle under "type", so it survives fragment
         * recreation; initView reads it back under the same key.
         */
        fun newInstance(type: Int): CourseDetailFragment {
            val fragment = CourseDetailFragment()
            val bundle = Bundle()
            bundle.putInt("type", type)
            fragment.arguments = bundle
            return fragment
        }
    }

    var type = 0
    var userCourseAndCourseDto: UserCourseAndCourseDto? = null


    override var isActivityProvide = true

    override fun initView(view: View, savedInstanceState: Bundle?) {
        // Both missing arguments and a missing key give 0, which selects the description list.
        type = arguments?.getInt("type", 0) ?: 0
        mBinding?.recyclerView?.layoutManager = LinearLayoutManager(context)
        // Observing with the fragment as owner stops updates when it is destroyed; null values are
        // skipped, so the last course stays on screen.
        mViewModel.courseDetailLiveData.observe(this) {
            if (it != null) {
                userCourseAndCourseDto = it
                setData()
            }

        }
    }

    /**
     * Each adapter is created once per fragment and refilled by setData, never replaced.
     */
    val courseDetailAdapter = CourseDetailAdapter()
    val courseDetailList = mutableListOf<String>()
    val teacherAdapter = CourseDetailAdapter()
    val teacherList = mutableListOf<String>()
    val courseCatalogadapter = CourseCatalogAdapter()
    val courseCatalogList = mutableListOf<ChapterRespVOS>()

    private fun setData() {
        // Each comma-separated piece becomes one row, so "a,b" gives two rows; a null description
        // leaves the list empty.
        val data = userCourseAndCourseDto?.description?.split(",")
        courseDetailList.clear()
        data?.forEach {
            courseDetailList.add(it)
        }
        courseDetailAdapter.setData(courseDetailList)

        teacherList.clear()
        // Teachers are split on commas in the same way as the description.
        userCourseAndCourseDto?.teacher?.split(",")?.forEach {
            teacherList.add(it)
        }
        teacherAdapter.setData(teacherList)

        courseCatalogList.clear()
        userCourseAndCourseDto?.courseChapterRespVOS?.forEach {

        }
        courseCatalogadapter.submitList(courseCatalogList)
        // The adapter is attached only after all lists are filled, so the first layout already has
        // data.
        initRecyclerView(type)
    }

    fun initRecyclerView(type: Int) {
        // 0 shows the description, 1 the catalog, and any other value, such as 2 or -1, the
        // teacher list.
        when (type) {
            0 -> {
                mBinding?.recyclerView?.adapter = courseDetailAdapter
            }

            1 -> {
                mBinding?.recyclerView?.adapter = courseCatalogadapter
            }

            else -> {
                mBinding?.recyclerView?.adapter = teacherAdapter
            }
        }
    }

}
