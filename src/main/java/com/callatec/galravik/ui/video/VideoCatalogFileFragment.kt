/*
 * Shows a course's handout list, rebuilt each time the course detail in the shared view model
 * changes. On each non-null detail it may add a header row that opens the course resource. It then
 * prunes the chapter tree to entries that have a handout URL, copying the course's buy and free
 * flags onto every node and marking whether the handout is already cached. Each surviving
 * top-level entry becomes one list item whose file click opens a PDF viewer or shares the file. A
 * null detail empties the item list.
 */
package com.callatec.galravik.ui.video

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.angcyo.dsladapter.DslAdapter
import com.angcyo.dsladapter.updateAdapterState
import com.galravik.framework.base.BaseMvvmFragment
import com.galravik.framework.ext.isPDF
import com.galravik.framework.ext.noItemAnim
import com.callatec.galravik.R
import com.callatec.galravik.databinding.FragmentVideoCatalogBinding
import com.callatec.galravik.ui.course.CourseDetailViewModel
import com.callatec.galravik.ui.main.PDFViewActivity
import com.callatec.galravik.utils.Constents
import com.callatec.galravik.utils.Utils
import com.callatec.galravik.utils.shareFile

class VideoCatalogFileFragment : BaseMvvmFragment<FragmentVideoCatalogBinding, CourseDetailViewModel>() {

    companion object {
        fun newInstance() = VideoCatalogFileFragment().apply {
            arguments = Bundle().apply {

            }
        }
    }

    /**
     * Defaults apply until the first detail arrives. Both flags are copied onto every node and
     * combined into the access flag passed to each list item.
     */
    var isBuy = 0

    var isFree = 1
    val adapter = DslAdapter()

    override var isActivityProvide = true//共享当前页面的VM

    override fun initView(view: View, savedInstanceState: Bundle?) {
        mBinding?.recyclerView?.layoutManager = LinearLayoutManager(context)
        mBinding?.recyclerView?.adapter = adapter
        mBinding?.recyclerView?.noItemAnim()
        // state 1: empty layout
        adapter.dslAdapterStatusItem.itemStateLayoutMap[1] =
            R.layout.empty_layout
        // The state argument is ignored, so any bound state layout gets this text and icon. The
        // safe calls leave a layout without these ids untouched.
        adapter.dslAdapterStatusItem.onBindStateLayout = { itemHolder, state ->

            val tvEmpty = itemHolder.tv(R.id.tvEmpty)

            tvEmpty?.text = "暂无讲义"
            val ivEmpty = itemHolder.img(R.id.ivEmpty)
            ivEmpty?.setImageResource(R.drawable.icon_empty_jiangyi)

        }

        // Registered with the fragment as lifecycle owner. Every emission rebuilds the items from
        // scratch.
        mViewModel.courseDetailLiveData.observe(this) {
            if (it != null) {
                isBuy = it!!.isBuy
                isFree = it!!.isFree

                // The header is cleared before it is re-added, so repeated emissions do not stack
                // header rows.
                if (it!!.courseResource.isNullOrEmpty().not()) {
                    adapter.clearHeaderItems()
                    val headItem = VideoCatalogFileHeadItem()
                    // The click lambda captures this emission's detail, so it opens the resource
                    // values from when the header was built.
                    headItem.itemClick = { _ ->
                        VideoFileActivity.start(
                            requireContext(),
                            it!!.courseResource ?: "",
                            it!!.courseResourceName ?: "",
                            it!!.isBuy
                        )
                    }
                    adapter.insertHeaderItem(headItem)
                }
                adapter.clearItems()
                // The map yields null for each dropped entry. Those nulls are skipped when items
                // are created below. A belowType of "1" filters two nested child levels and "2"
                // filters one; any other value drops the entry outright.
                val courseChapterRespVO = it.courseChapterRespVOS?.map { respVO ->
                    respVO.isFree = isFree
                    respVO.isBuy = isBuy
                    // A child is kept only if at least one of its own children has a handout URL.
                    // The entry is dropped if no child survives.
                    if (respVO.belowType == "1") {
                        val chapterList = respVO.children?.mapNotNull { respV1 ->
                            respV1.isFree = isFree
                            respV1.isBuy = isBuy
                            val sectionList = respV1.children?.mapNotNull { respV2 ->
                                respV2.isFree = isFree
                                respV2.isBuy = isBuy
                                // Type 1 takes its handout fields from courseVideo and every other
                                // type from liveStream.
                                if (respV2.type == 1) {
                                    //视频
                                    respV2.handoutUrl = respV2.courseVideo?.handoutUrl
                                    respV2.handout = respV2.courseVideo?.handout
                                } else {
                                    //直播
                                    respV2.handoutUrl = respV2.liveStream?.handoutUrl
                                    respV2.handout = respV2.liveStream?.handout
                                }
                                val fileName = respV2.handoutUrl
                                // The cache lookup runs only for a non-null URL. A node with a
                                // null URL keeps its old download state but is dropped just below
                                // anyway.
                                fileName?.apply {
                                    if (Utils.isHasJiangYi(this)) {
                                        //已缓存
                                        respV2.downloadPath = Utils.getCurrentJiangYi(fileName)
                                        respV2.isDownLoadState = Constents.DOWNLOADED
                                    } else {
                                        respV2.isDownLoadState = Constents.DOWNLOAD_NO

                                    }
                                }
                                // For example, three leaves where only one has a handout URL leave
                                // a one-element list.
                                if (respV2.handoutUrl.isNullOrEmpty()) {
                                    return@mapNotNull null
                                } else {
                                    respV2
                                }

                            }
                            if (sectionList.isNullOrEmpty()) {
                                return@mapNotNull null
                            } else {
                                // sectionList is a separate list built by mapNotNull, so clearing
                                // children first does not empty it. The pruning mutates the
                                // detail's own node objects in place.
                                respV1.children?.clear()
                                respV1.children?.addAll(sectionList ?: ArrayList())
                            }
                            return@mapNotNull respV1

                        }
                        if (chapterList.isNullOrEmpty()) {
                            return@map null
                        } else {
                            respVO.children?.clear()
                            respVO.children?.addAll(chapterList ?: ArrayList())
                        }


                    } else if (respVO.belowType == "2") {
                        // Here the children are the leaves themselves, filtered by the same
                        // handout rules.
                        val sectionList = respVO.children?.mapNotNull { respV1 ->
                            respV1.isFree = isFree
                            respV1.isBuy = isBuy
                            if (respV1.type == 1) {
                                //视频
                                respV1.handoutUrl = respV1.courseVideo?.handoutUrl
                                respV1.handout = respV1.courseVideo?.handout
                            } else {
                                //直播
                                respV1.handoutUrl = respV1.liveStream?.handoutUrl
                                respV1.handout = respV1.liveStream?.handout
                            }
                            val fileName = respV1.handoutUrl
                            fileName?.apply {
                                if (Utils.isHasJiangYi(this)) {
                                    //已缓存
                                    respV1.downloadPath = Utils.getCurrentJiangYi(fileName)
                                    respV1.isDownLoadState = Constents.DOWNLOADED
                                } else {
                                    respV1.isDownLoadState = Constents.DOWNLOAD_NO
                                }
                            }
                            if (respV1.handoutUrl.isNullOrEmpty()) {
                                return@mapNotNull null
                            } else {
                                respV1
                            }

                        }
                        // An entry with no leaf carrying a handout is removed from the list.
                        if (sectionList.isNullOrEmpty()) {
                            return@map null
                        } else {
                            respVO.children?.clear()
                            respVO.children?.addAll(sectionList ?: ArrayList())
                        }


                    } else {
                        return@map null
                    }
                    return@map respVO
                }
                // The access flag is 1 when bought or when isFree is 0. With isBuy 0 and isFree 0
                // it is 1; with isBuy 0 and isFree 1 it is 0.
                courseChapterRespVO?.forEach { item ->

                    item?.let { child ->
                        val vcfItem = VideoCatalogFileItem(
                            child,
                            if (isBuy == 1 || isFree == 0) 1 else 0
                        ) { file ->

                            if (file.path.isPDF()) {
                                PDFViewActivity.start(context, file.path, child.name.orEmpty())
                            } else {
                                shareFile(file.path, requireContext())
                            }

                        }
                        adapter.addLastItem(vcfItem)
                    }
                }
                // This runs only after all items are added, so the adapter state reflects the
                // final item count.
                adapter.updateAdapterState()
                adapter.updateItemDepend()
            } else {
                // Only the items are cleared here. A header added by an earlier emission stays in
                // place.
                adapter.clearItems()
                adapter.updateAdapterState()
                adapter.updateItemDepend()
            }
        }
    }

}
