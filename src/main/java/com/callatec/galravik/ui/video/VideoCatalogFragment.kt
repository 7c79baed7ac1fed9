/*
 * Shows a course's catalog of chapters and videos in a RecyclerView and keeps it in step with a
 * CourseDetailViewModel. Each course-detail emission rebuilds the list. It collects the course
 * videos, picks the current one, adds one VideoCatalogItem per chapter and scrolls toward the
 * chosen row. The current video is the passed seeId, else the server's last-seen id, else the
 * first collected video. A progress emission adds the head item, and play-next and click events
 * mark the new video through setVideoPlayerItem and changePlayState. isBuy and isFree come from
 * the course and decide what the head's detail button and each click may open.
 */
package com.callatec.galravik.ui.video

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.angcyo.dsladapter.DslAdapter
import com.angcyo.dsladapter.updateAdapterState
import com.galravik.framework.base.BaseMvvmFragment
import com.galravik.framework.ext.gone
import com.galravik.framework.ext.noItemAnim
import com.galravik.framework.ext.scrollToCenterOfRecyclerView
import com.galravik.framework.ext.visible
import com.galravik.framework.log.LogUtil
import com.galravik.framework.toast.TipsToast
import com.galravik.network.repository.ChapterRespVOS
import com.galravik.network.repository.CourseVideoProgress
import com.callatec.galravik.R
import com.callatec.galravik.databinding.FragmentVideoCatalogBinding
import com.callatec.galravik.ui.course.CourseDetailActivity
import com.callatec.galravik.ui.course.CourseDetailViewModel
import com.callatec.galravik.ui.live.BackPlayActivity
import com.callatec.galravik.ui.live.LiveActivity
import com.callatec.galravik.utils.renderFooterEmptyItem
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class VideoCatalogFragment : BaseMvvmFragment<FragmentVideoCatalogBinding, CourseDetailViewModel>() {
    /**
     * Compared with 1 in the head's detail button and with 0 in the click gates, and overwritten
     * by each course-detail emission.
     */
    var isBuy: Int = 0 //是否已购买
    var isFree: Int = 0 // 收费标识，为 1 且未购买时不可观看
    var type: Int = 0
    override var isActivityProvide: Boolean = true
    val videoList =mutableListOf<ChapterRespVOS>() //课程视频列表

    /**
     * Filled from the arguments in initView and, if still empty, from the course's
     * userCourserVideoSeeId; changePlayState clears it on the items, not here.
     */
    var seeId: String ="" //要播放的视频ID，为空时默认播放第一个课程视频

    var courseId = ""//课程id
    var liveRoomId:String ="" //直播间ID
    var liveStreamId:String ="" //直播流ID

    /**
     * Built with an empty progress object; each progress emission replaces its item and inserts it
     * as the adapter's header.
     */
    val head = VideoCatalogHeadItem(CourseVideoProgress())//进度
    companion object {

        /**创建目录页实例*/
        fun newInstance(type: Int, seeId: String = "") = VideoCatalogFragment().apply {
            // Both keys are read back in initView, with 0 and "" as defaults when arguments are
            // missing.
            arguments = Bundle().apply {
                putInt("type",type)
                putString("seeId",seeId)
            }
        }
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
         type = arguments?.getInt("type",0) ?: 0
         seeId = arguments?.getString("seeId","")?:""
        mBinding?.recyclerView?.layoutManager = LinearLayoutManager(context)
        mBinding?.recyclerView?.adapter = adapter

        mBinding?.recyclerView?.noItemAnim()
        // The layout registered under state key 1 is the shared empty layout; its text is set when
        // it is bound.
        adapter.dslAdapterStatusItem.itemStateLayoutMap[1] = R.layout.empty_layout
        adapter.dslAdapterStatusItem.onBindStateLayout = { itemHolder, _ ->
            itemHolder.tv(R.id.tvEmpty)?.text = "暂无课程视频"
        }
        // Opens the course detail when the course is bought or free (isFree 0); a paid, unbought
        // course closes the host activity instead.
        head.goDetail = {
            if (isBuy == 1 || isFree == 0){
                CourseDetailActivity.start(requireActivity(), courseId,true)
            }else{
                requireActivity().finish()
            }
        }
        head.goLiving = {
          LiveActivity.start(requireActivity(),liveRoomId,liveStreamId )
        }

        // The observer uses the view lifecycle as owner, so it receives updates only while this
        // fragment's view lives.
        mViewModel.courseDetailLiveData.observe(viewLifecycleOwner) {
            // Clearing first makes each emission rebuild the catalog instead of appending to the
            // previous one.
            adapter.clearItems()
            if (it != null) {
                // Only type 1 entries are collected: belowType "1" chapters go two levels deep
                // (section, then video), belowType "2" one level, and other values add nothing;
                // videoList[0] is the first video in this traversal order.
                it.courseChapterRespVOS?.forEach {
                    //两级目录
                    if (it.belowType == "1"){
                        it.children?.forEach {
                            it.children?.forEach {
                                //收集课程视频
                                if (it.type == 1){
                                    videoList.add(it)
                                }
                            }
                        }
                    }else if (it.belowType == "2") {
                        it.children?.forEach {
                            if (it.type == 1){
                                videoList.add(it)
                            }
                        }
                    }
                }
                isBuy = it.isBuy
                isFree = it.isFree
                // A seeId passed in the arguments wins; the server's last-seen id is only a
                // fallback.
                if (seeId.isEmpty()&& !it.userCourserVideoSeeId.isNullOrEmpty()){
                    seeId = it.userCourserVideoSeeId?:""
                }
                // The live banner is shown only when the course has a live stream; otherwise the
                // ids are cleared so the button cannot open a stale room. The head keeps the name
                // for its next bind, in case the progress answer that inserts it comes later.
                head.liveName = it.liveStreamNameVo?.liveName
                if (it.liveStreamNameVo != null){
                    head.binding?.llLivingBg?.visible()
                    head.binding?.liveName?.text = it.liveStreamNameVo?.liveName
                    liveRoomId = it.liveStreamNameVo?.liveRoomId?:""
                    liveStreamId = it.liveStreamNameVo?.liveStreamId?:""
                }else{
                    liveRoomId = ""
                    liveStreamId = ""
                    head.binding?.llLivingBg?.gone()
                }
                // Stays 0 when no row matches, so the delayed scroll then targets the first
                // position.
                var videoPosition = 0
                list.clear()
                courseId = it.id.toString()
                // The inner lambdas shadow bean, so the bean added to list and wrapped in
                // VideoCatalogItem below is always the top-level chapter.
                it.courseChapterRespVOS?.forEachIndexed { index, bean ->
                  if (bean.belowType == "1") {
                      bean.children?.forEachIndexed { index2, bean ->
                          bean.children?.forEachIndexed { index3, bean ->
                              //设置默认播放的视频
                              if (seeId.isEmpty()){
                                  if (videoList.isNotEmpty()){
                                      if (bean.id ==videoList[0].id ){
                                          // Estimates the row from the three indexes, e.g. chapter
                                          // 1, section 0, video 2 gives 1 + 0 + 2 + 2 = 5.
                                          videoPosition = index + index2 + index3 + 2
                                          // The automatic pick sets isPlayNow false, while clicks
                                          // and play-next set it true before calling
                                          // setVideoPlayerItem.
                                          bean.isPlayNow = false
                                          bean.isPlay = true
                                          mViewModel.setVideoPlayerItem(bean)
                                      }
                                  }
                              }else{
                                  if (seeId == bean.id ){
                                      videoPosition = index + index2 + index3 + 2
                                      bean.isPlayNow = false
                                      bean.isPlay = true
                                      mViewModel.setVideoPlayerItem(bean)
                                  }
                              }

                          }
                      }
                  }else if (bean.belowType == "2") {
                      bean.children?.forEachIndexed { index2, bean ->
                          //设置默认播放的第一个视频
                          if (seeId.isEmpty()){
                              // With no seeId, the first course video collected into videoList is
                              // marked as playing in a one-level chapter.
                              if (videoList.isNotEmpty() && bean.id == videoList[0].id){
                                  // One level shallower, so only 1 is added, e.g. chapter 2, video
                                  // 1 gives 2 + 1 + 1 = 4.
                                  videoPosition = index2 + index + 1
                                  bean.isPlayNow = false
                                  bean.isPlay = true
                                  mViewModel.setVideoPlayerItem(bean)
                              }
                          }else{
                              if (seeId == bean.id ){
                                  videoPosition = index2 + index + 1
                                  bean.isPlayNow = false
                                  bean.isPlay = true
                                  mViewModel.setVideoPlayerItem(bean)
                              }
                          }

                      }
                  }
                    list.add(bean)

                    // Each chapter item gets the shared click listener, the current seeId and the
                    // course's isBuy flag.
                    val item =
                        VideoCatalogItem(bean, mOnVideoPlayClickListener, seeId, it.isBuy)
                    // The first chapter is expanded only for the automatic pick; when seeId is set
                    // the row item receives it and no chapter is expanded here.
                    if (index == 0 && seeId.isEmpty()){
                        item.itemGroupExtend = true
                    }
                    adapter.addLastItem(item)
                }
                adapter.renderFooterEmptyItem(100)
                adapter.updateItemDepend()
                adapter.updateAdapterState()
                // Runs in the fragment's lifecycleScope after a 200 ms delay; mBinding is
                // null-checked because the view may be gone by then.
                lifecycleScope.launch {
                    delay(200)
                    // 自动滚动到指定位置
                    LogUtil.e("itemPositionCount="+videoPosition)

                    mBinding?.recyclerView?.scrollToCenterOfRecyclerView(videoPosition)

                }
            } else {
                // A null course still refreshes dependencies and the adapter state, so the cleared
                // list can switch to the empty layout.
                adapter.updateItemDepend()
                adapter.updateAdapterState()

            }

        }
        mViewModel.courseDetailProgressLiveData.observe(viewLifecycleOwner) {
            if (it != null) {
                head.item = it
                // Called on every non-null progress emission, after the head's item has been
                // replaced with the new progress.
                adapter.insertHeaderItem(head)
                adapter.updateItemDepend()
            }
        }
        //播放下一个
        mViewModel.playNextLiveData.observe(viewLifecycleOwner) {
            if (it != null) {
                // Marked as an explicit play, unlike the automatic pick, then routed through the
                // same path as a row click.
                it.isPlayNow = true
                mViewModel.setVideoPlayerItem(it)
                changePlayState(it)

            }
        }
        //播放位置 和播放状态的更新
        mViewModel.playVideoPosition.observe(viewLifecycleOwner) {
            if (it != null) {
                // Row-level changes are made first; the adapter-wide updateItemDepend after it
                // refreshes the whole tree.
                updataPLayPosition(it)
                adapter.updateItemDepend()
            }
        }

    }

    /**修改播放位置*/
    private fun updataPLayPosition(courseVideo: ChapterRespVOS) {
        // Walks both shapes built in initView: chapter → section → video for two-level chapters
        // and chapter → video for one-level chapters.
        adapter.dataItems.forEach {
            if (it is VideoCatalogItem) {
                it.itemSubList.forEach { item ->
                    if (item is VideoCatalogTwoItem){
                        item.itemSubList.forEach { cItem ->
                            if (cItem is VideoCourseItem) {
                                // Only the row with the same id gets the duration and progress
                                // status; the rest keep their values but are still refreshed.
                                if (cItem.courseVideo?.id == courseVideo.id) {
                                    cItem.courseVideo?.courseVideo?.userVideoPlayDuration = courseVideo.courseVideo?.userVideoPlayDuration
                                    cItem.courseVideo?.courseVideo?.userProgressStatus = courseVideo.courseVideo?.userProgressStatus
                                }
                                cItem.updateItemDepend()
                            }
                        }
                    }
                    if (item is VideoCourseItem) {
                        if (item.courseVideo?.id == courseVideo.id) {
                            item.courseVideo?.courseVideo?.userVideoPlayDuration = courseVideo.courseVideo?.userVideoPlayDuration
                            item.courseVideo?.courseVideo?.userProgressStatus = courseVideo.courseVideo?.userProgressStatus
                        }
                        item.updateItemDepend()
                    }
                }
            }
        }
    }



    /**修改播放视频的状态*/
    private fun changePlayState(courseVideo: ChapterRespVOS) {
        adapter.dataItems.forEach {
            if (it is VideoCatalogItem) {
                // Clearing seeId at every level means the highlight now follows isPlay rather than
                // the id chosen at load time.
                it.seeId = ""

                it.itemSubList.forEach { item ->
                    if (item is VideoCatalogTwoItem){
                        item.seeId = ""
                        item.itemSubList.forEach { cItem ->
                            if (cItem is VideoCourseItem) {
                                cItem.seeId = ""
                                // Every video is reset before the match is set again, so at most
                                // the rows sharing the clicked id stay marked as playing.
                                cItem.courseVideo?.isPlay = false
                                if (cItem.courseVideo?.id == courseVideo.id) {

                                    cItem.courseVideo?.isPlay  = true
                                    // Expands the chapter, section and video on the path to the
                                    // new video so its row is visible.
                                    it.itemGroupExtend = true
                                    item.itemGroupExtend = true
                                    cItem.itemGroupExtend = true
                                }

                                cItem.updateItemDepend()
                            }

                        }
                    }


                    if (item is VideoCourseItem) {
                        item.seeId = ""
                        item.courseVideo?.isPlay = false
                        if (item.courseVideo?.id == courseVideo.id) {

                            item.courseVideo?.isPlay = true
                            // In a one-level chapter only the chapter and the video itself are
                            // expanded.
                            it.itemGroupExtend = true
                            item.itemGroupExtend = true
                        }
                        item.updateItemDepend()
                    }

                }
            }
        }
    }
    /**
     * Holds the top-level chapters of the latest course emission; cleared before each rebuild.
     */
    val list =mutableListOf <ChapterRespVOS>()
    val adapter: DslAdapter = DslAdapter()
    val mOnVideoPlayClickListener = object : VideoCourseItem.OnVideoPlayClickListener{
        override fun onScrollToPosition(position: Int) {
        }

        // Expanding or collapsing a group changes which rows exist, so the adapter recomputes its
        // dependent items.
        override fun onExtendClick() {
           adapter.updateItemDepend()
        }

        override fun onVideoPlayClick(courseVideo: ChapterRespVOS) {
            if (courseVideo.type == 1){//课程视频

                // A course video is blocked only when all three hold: not bought, no trial viewing
                // (isTrysee 0), and a paid course (isFree 1).
                if (isBuy == 0 && courseVideo.courseVideo?.isTrysee == 0 && isFree == 1){
                    TipsToast.showTips("请购买后查看")
                }else{
                    courseVideo.isPlayNow = true
                    mViewModel.setVideoPlayerItem(courseVideo)
                    changePlayState(courseVideo)
                }
            }else{//直播视频

                // Live entries have no trial check; they are blocked whenever the course is paid
                // and not bought.
                if (isBuy == 0 && isFree == 1){
                    TipsToast.showTips("请购买后查看")
                }else{
                    if (courseVideo.liveStream?.status == 1){//正在播放中的直播
                        val liveRoomId = courseVideo.liveStream?.liveRoomId?:""

                        // The room id falls back to "" but the stream id is passed as it is,
                        // possibly null.
                        LiveActivity.start(requireActivity(),liveRoomId , courseVideo.liveStream?.id)

                    } else if (courseVideo.liveStream?.status == 3||courseVideo.liveStream?.status == 4){//直播结束去回放
                        // Playback opens only when playbackStatus is 1; any other value shows the
                        // still-generating message.
                        if (courseVideo.liveStream?.playbackStatus == 1){
                            val liveRoomId = courseVideo.liveStream?.liveRoomId?:""
                            BackPlayActivity.start(
                                requireActivity(),
                                liveRoomId,
                                courseVideo.liveStream?.id,
                                courseVideo.liveStream?.replaySourceUrl
                            )
                        }else{
                            showToast("回放生成中")
                        }

                    }else{
                        // Reached for any status other than 1, 3 or 4, including a missing
                        // liveStream.
                        showToast("暂未开播")
                    }
                }
            }
        }
    }
}
