/*
 * Shows a course's chapter catalogue as a vertical list and decides what happens when a chapter's
 * play action is tapped. Each non-null course emitted by the view model's courseDetailLiveData is
 * stored and triggers setData, which rebuilds courseCatalogList from the course's chapters and
 * swaps it into the adapter. Every chapter takes the course's purchase and free flags before it is
 * wrapped in a CourseDetailCatalogItem. A play click passes through a video-entry guard, a login
 * check and the purchase state. Only bought courses, or trial videos in courses not bought, reach
 * VideoActivity.
 */
package com.callatec.galravik.ui.course

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.angcyo.dsladapter.DslAdapter
import com.galravik.framework.base.BaseMvvmFragment
import com.galravik.framework.ext.noItemAnim
import com.galravik.framework.manager.ActivityManager
import com.galravik.network.repository.ChapterRespVOS
import com.galravik.network.repository.UserCourseAndCourseDto
import com.callatec.galravik.databinding.FragmentCourseDetailBinding
import com.callatec.galravik.ui.video.VideoActivity
import com.callatec.galravik.ui.video.VideoCourseItem
import com.callatec.galravik.utils.Constents
import com.callatec.galravik.utils.Utils

class CourseDetailCatalogFragment: BaseMvvmFragment<FragmentCourseDetailBinding, CourseDetailViewModel>() {

    /** 课程信息*/
    var userCourseAndCourseDto : UserCourseAndCourseDto? = null

    override var isActivityProvide: Boolean = true

    val courseCatalogadapter = DslAdapter()
    /** 课程目录数据*/
    val courseCatalogList : MutableList<CourseDetailCatalogItem> = mutableListOf()

    /**
     * The RecyclerView is given its adapter before the observer is registered, so the first
     * emitted course fills an adapter that is already attached.
     */
    override fun initView(view: View, savedInstanceState: Bundle?) {
        mBinding?.recyclerView?.apply {
            noItemAnim()
            this.layoutManager = LinearLayoutManager(this@CourseDetailCatalogFragment.context)
            this.adapter = courseCatalogadapter
        }

        mViewModel.courseDetailLiveData.observe(this) {
            // Null emissions are ignored, so the list from the previous course stays on screen.
            it?.let {
                userCourseAndCourseDto = it
                setData()
            }
        }
    }

    /**
     * 根据课程信息生成目录列表
     */
    private fun setData() {
        // Clearing first keeps repeated emissions from appending the same chapters twice.
        courseCatalogList.clear()
        userCourseAndCourseDto?.let {it1 ->
            if (it1.courseChapterRespVOS != null) {
                for (courseChapterRespVOS in it1.courseChapterRespVOS!!) {
                    // The course-level flags are written onto each chapter object, with null
                    // becoming 0, so items can read them without the course.
                    courseChapterRespVOS.isBuy = userCourseAndCourseDto?.isBuy ?: 0
                    courseChapterRespVOS.isFree = userCourseAndCourseDto?.isFree ?: 0
                    courseCatalogList.add(CourseDetailCatalogItem(courseChapterRespVOS, object : VideoCourseItem.OnVideoPlayClickListener{
                        override fun onVideoPlayClick(courseVideo: ChapterRespVOS) {
                            // While Utils.isVideoEnter is true the click does nothing at all.
                            if (!Utils.isVideoEnter) {
                                // When checkNeedLogin returns true, playback is abandoned for this
                                // click.
                                if (Constents.checkNeedLogin()) {
                                    return
                                }

                                var isBuy = 0
                                if (userCourseAndCourseDto != null) {
                                    // Only an exact value of 1 counts as bought: null, 0 or 2 all
                                    // give 0.
                                    isBuy = if (userCourseAndCourseDto?.isBuy == 1) 1 else 0
                                }
                                if (isBuy == 1) {
                                    // If a VideoActivity is already in the stack, the hosting
                                    // activity is finished instead of a second player being
                                    // opened.
                                    if (ActivityManager.isActivityExistsInStack(VideoActivity::class.java)) {
                                        requireActivity().finish()
                                        return
                                    }
                                    // Only chapters of type 1 start playback; any other type ends
                                    // the click silently.
                                    when(courseVideo.type) {
                                        1 -> {
                                            // A course without an id is passed to the player as an
                                            // empty string.
                                            VideoActivity.start(context, userCourseAndCourseDto?.id ?: "", courseVideo.id)
                                        }
                                    }
                                } else {
                                    // 未购买时只有试看视频可以播放
                                    val isTry = courseVideo.courseVideo != null && courseVideo.courseVideo?.isTrysee?.toInt() == 1
                                    // A chapter with no courseVideo is never a trial, so it falls
                                    // through to the toast.
                                    if (isTry) {
                                        VideoActivity.start(context, userCourseAndCourseDto?.id ?: "", courseVideo.id)
                                    } else {
                                        showToast("购买后查看")
                                    }
                                }
                            }
                        }

                        override fun onExtendClick() {

                        }

                        override fun onScrollToPosition(position: Int) {

                        }
                    }))
                }
            }
        }

        // The rebuilt list replaces the adapter's items and then a refresh is requested so items that
        // depend on it redraw.
        courseCatalogadapter.clearItems()
        // The whole rebuilt list is appended in one call after clearItems, so the adapter holds
        // exactly this course's chapters.
        courseCatalogadapter.addLastItem(courseCatalogList)
        courseCatalogadapter.updateItemDepend()
    }


    companion object {
        /**
         * The arguments bundle is left empty, so the course data arrives only through the view
         * model.
         */
        fun newInstance(): CourseDetailCatalogFragment {
            return CourseDetailCatalogFragment().apply {
                arguments = Bundle().apply {
                }
            }
        }
    }

}
