/*
 * Shows the course's handout files as a list of chapter items, driven by the course detail from
 * the ViewModel. Each non-null detail from courseDetailLiveData is stored in detail and passed to
 * setData. setData rebuilds the whole adapter. It adds a header item when courseResource is
 * present. It then prunes each chapter's children in place to the lessons with a non-empty
 * handoutUrl and adds one VideoCatalogFileItem per remaining chapter. Item clicks open PDFs in
 * PDFViewActivity and pass any other file to shareFile.
 */
package com.callatec.galravik.ui.course

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.angcyo.dsladapter.DslAdapter
import com.angcyo.dsladapter.updateAdapterState
import com.galravik.framework.base.BaseMvvmFragment
import com.galravik.framework.ext.isPDF
import com.galravik.framework.ext.noItemAnim
import com.galravik.network.repository.UserCourseAndCourseDto
import com.callatec.galravik.R
import com.callatec.galravik.databinding.FragmentVideoCatalogBinding
import com.callatec.galravik.ui.main.PDFViewActivity
import com.callatec.galravik.ui.video.VideoCatalogFileHeadItem
import com.callatec.galravik.ui.video.VideoCatalogFileItem
import com.callatec.galravik.ui.video.VideoFileActivity
import com.callatec.galravik.utils.Constents
import com.callatec.galravik.utils.Utils
import com.callatec.galravik.utils.shareFile

class CourseDetailCatalogFileFragment : BaseMvvmFragment<FragmentVideoCatalogBinding, CourseDetailViewModel>() {

    override var isActivityProvide: Boolean = true
    val adapter = DslAdapter()
    /**
     * Holds the latest non-null detail. The header click reads it at click time, so it sees the
     * newest detail.
     */
    var detail: UserCourseAndCourseDto? = null

    companion object {
        fun newInstance(): CourseDetailCatalogFileFragment {
            val args = Bundle()
            val fragment = CourseDetailCatalogFileFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        mBinding?.apply {
            recyclerView?.noItemAnim()
            recyclerView?.layoutManager = LinearLayoutManager(context)
            recyclerView?.adapter = adapter
        }
        // Maps state key 1 to empty_layout. Other state keys keep their default layouts.
        adapter.dslAdapterStatusItem.itemStateLayoutMap[1] =
            R.layout.empty_layout
        // The binder ignores the state argument, so every state layout that has these views gets
        // the same text and image.
        adapter.dslAdapterStatusItem.onBindStateLayout =
            { itemHolder, state ->
                itemHolder.tv(R.id.tvEmpty)?.text = "暂无讲义"
                itemHolder.img(R.id.ivEmpty)?.setImageResource(R.drawable.icon_empty_jiangyi)
            }
        // Null emissions are ignored and the last list stays visible. Each non-null emission
        // rebuilds the list from scratch.
        mViewModel.courseDetailLiveData.observe(viewLifecycleOwner) {
            if (it != null) {
                this.detail = it
                setData()
            }
        }
    }

    private fun setData() {
        // Clearing first stops repeated emissions from stacking duplicate header items.
        adapter.headerItems.clear()
        detail?.apply {
            if (!courseResource.isNullOrEmpty()) {
                // The header is added only when courseResource is non-empty. Its click passes ""
                // and 0 if detail has since lost those fields.
                adapter.insertHeaderItem(VideoCatalogFileHeadItem().apply {
                    itemClick = {
                        VideoFileActivity.start(requireContext(), detail?.courseResource ?: "", detail?.courseResourceName ?: "", detail?.isBuy ?: 0)
                    }
                })
            }
        }
        adapter.clearItems()
        // Keep only lessons that have a handout; chapters left without any are dropped
        detail?.courseChapterRespVOS?.map {
            // belowType "1" means chapter → section → lesson, so filtering happens one level
            // deeper than for "2". Any other belowType drops the chapter.
            if (it.belowType == "1") {
                val list = it.children?.mapNotNull {
                    val list = it.children?.filter {
                        // Type 1 lessons take their handout from courseVideo. All other types take
                        // it from liveStream.
                        if (it.type == 1) {
                            it.handoutUrl = it.courseVideo?.handoutUrl
                            it.handout = it.courseVideo?.handout
                        } else {
                            it.handoutUrl = it.liveStream?.handoutUrl
                            it.handout = it.liveStream?.handout
                        }
                        // Download state is set only for a non-null URL. An empty URL still gets
                        // Constents.DOWNLOAD_NO but is then filtered out.
                        if (it.handoutUrl!=null){
                            if (Utils.isHasJiangYi(it.handoutUrl!!)){
                                it.downloadPath=Utils.getCurrentJiangYi(it.handoutUrl!!)
                                it.isDownLoadState=Constents.DOWNLOADED
                            }else {
                                it.isDownLoadState=Constents.DOWNLOAD_NO
                            }
                        }
                        if (it.handoutUrl?.isNotEmpty() == true) {
                            true
                        } else {
                            false
                        }
                    }
                    // A section whose lessons were all removed becomes null, and mapNotNull drops
                    // it.
                    if (list.isNullOrEmpty()) {
                        null
                    } else {
                        // The children lists are rewritten in place, so the objects in detail stay
                        // pruned after this runs.
                        it.children?.clear()
                        it.children?.addAll(list)
                        it
                    }
                }
                if (list.isNullOrEmpty()) {
                    return@map null
                } else {
                    it.children?.clear()
                    it.children?.addAll(list)
                }
            } else if (it.belowType == "2") {
                val list = it.children?.filter {
                    if (it.type == 1) {
                        it.handoutUrl = it.courseVideo?.handoutUrl
                        it.handout = it.courseVideo?.handout
                    } else {
                        it.handoutUrl = it.liveStream?.handoutUrl
                        it.handout = it.liveStream?.handout
                    }
                    if (it.handoutUrl!=null){
                        if (Utils.isHasJiangYi(it.handoutUrl!!)){
                            it.downloadPath=Utils.getCurrentJiangYi(it.handoutUrl!!)
                            it.isDownLoadState=Constents.DOWNLOADED
                        }else {
                            it.isDownLoadState=Constents.DOWNLOAD_NO
                        }
                    }
                    it.handoutUrl?.isNotEmpty() == true
                }
                if (list.isNullOrEmpty()) {
                    return@map null
                } else {
                    it.children?.clear()
                    it.children?.addAll(list)
                }
            } else {
                return@map null
            }
            it
        }?.apply {
            forEach {
                it?.apply {
                    // Chapters are shown as usable when the course is bought or isFree is 0. For
                    // example, isBuy 0 with isFree 0 gives 1, and isBuy 0 with isFree 1 gives 0.
                    val isBuy = if (detail?.isBuy == 1 || detail?.isFree == 0) {
                        1
                    } else {
                        0
                    }
                    adapter.addLastItem(VideoCatalogFileItem(it, isBuy) {
                        // The path and name come from the file the item passes back.
                        if (isPDF(it.path)) {
                            PDFViewActivity.start(context, it.path, it.name)
                        } else {
                            shareFile(it.path, requireContext())
                        }
                    })
                }
            }
        }
        // The empty state is updated after all items are added, so it reflects the rebuilt list.
        adapter.updateAdapterState()
        adapter.updateItemDepend()
    }


}
