/*
 * Plays a course's videos in a 16:9 GSY player above a two-tab pager, and keeps the user's watch
 * progress in step with the view model. Course detail from the view model fills videoList with the
 * type-1 entries of the chapter tree. Each ChapterRespVOS emitted on videoPlayerItem is loaded
 * into the player, seeks to its saved position, and starts only when its isPlayNow flag is set.
 * The overlay "next" button is driven by its label text: the completion, trial-end and load paths
 * set the label and the click handler reads it back. isBuy and isFree choose between a load path
 * without progress saving and one with it. onPause reports the position and broadcasts a history
 * refresh, and onDestroy releases the player and unregisters the receiver registered in initView.
 */
package com.callatec.galravik.ui.video

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.media3.common.C
import com.galravik.framework.base.BaseMvvmActivity
import com.galravik.framework.ext.gone
import com.galravik.framework.ext.visible
import com.galravik.framework.manager.AppManager
import com.galravik.framework.utils.DataUtils
import com.galravik.glide.setUrl
import com.galravik.network.repository.ChapterRespVOS
import com.shuyu.gsyvideoplayer.GSYVideoManager
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder
import com.shuyu.gsyvideoplayer.cache.CacheFactory
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack
import com.shuyu.gsyvideoplayer.player.PlayerFactory
import com.shuyu.gsyvideoplayer.utils.Debuger
import com.shuyu.gsyvideoplayer.utils.GSYVideoType
import com.shuyu.gsyvideoplayer.utils.OrientationUtils
import com.callatec.galravik.R
import com.callatec.galravik.databinding.ActivityVideoBinding
import com.callatec.galravik.ui.course.CourseDetailViewModel
import com.callatec.galravik.ui.order.adapter.MyPagerAdapter
import com.callatec.galravik.utils.Utils
import tv.danmaku.ijk.media.exo2.Exo2PlayerManager
import tv.danmaku.ijk.media.exo2.ExoPlayerCacheManager
import tv.danmaku.ijk.media.exo2.IjkExo2MediaPlayer

/**
 * 课程详情的视频播放页面
 */
class VideoActivity : BaseMvvmActivity<ActivityVideoBinding, CourseDetailViewModel>(), View.OnClickListener {
    companion object {
        
        /**
         * Puts the course id and an optional video id into the intent; initView reads both back
         * with an empty-string fallback, so a null videoId ends up as "". A null context starts
         * nothing because of the safe call.
         */
        fun start(context: Context?, id: String, videoId: String? = "") {
            val intent = Intent(context, VideoActivity::class.java)
            intent.putExtra("id", id)
            intent.putExtra("videoId", videoId)
            context?.startActivity(intent)
        }
    }

    /**
     * Course id from the launching intent; every view-model call that loads or saves progress here
     * is keyed by it.
     */
    var id: String = ""
    /**
     * Only handed to VideoCatalogFragment.newInstance in the shown code.
     */
    var videoId: String = ""
    var orientationUtils: OrientationUtils? = null
    /**
     * Filled in chapter-tree order from courseDetailLiveData with only entries of type 1.
     * indexOfFirst on id finds the current entry, and the last entry decides isLastVideo.
     */
    val videoList = mutableListOf<ChapterRespVOS>() //视频列表，播放下一小节使用
    /**
     * The entry loaded in the player. It is null until the first videoPlayerItem emission, and the
     * auto-advance step treats null as "start from the first entry".
     */
    var videoData: ChapterRespVOS? = null
    /**
     * Recomputed on each load in the progress-saving path; on completion it picks the restart
     * label instead of the next-section label.
     */
    var isLastVideo = false
    /**
     * Saved position in milliseconds, parsed from userVideoPlayDuration; it is passed to
     * setSeekOnStart only when non-zero.
     */
    var mCurrentTime: Long = 0 //视频播放开始时间
    var playPositionOne = 0 //第一层额position
    var playPositionTwo = 0 //第一层的下一层的position
    var duration = 0L
    /**
     * Set in onStartPrepared and never cleared here; onPause uses it to decide whether to upload
     * progress and send the history broadcast.
     */
    var isPlayed = false
    /**
     * Set by onAutoComplete in the bought or isFree == 0 case and reset by the next
     * onStartPrepared. While true, onPause skips the position upload and the next load stores
     * 00:00:00 instead of the current position.
     */
    var isCompletion = false
    /**
     * Copied from course detail; together with isFree it picks the load path in the
     * videoPlayerItem observer and the completion behaviour.
     */
    var isBuy = 0   //0：未购买，1：已购买
    /**
     * Copied from course detail; 0 hides the bottom buy bar just as isBuy == 1 does, and takes the
     * progress-saving load path.
     */
    var isFree = 0

    //直播回放刷新
    private val videoReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        // Reloads the course class list only for the live-replay refresh action; other actions are
        // ignored. dismissLoading runs right after the request call returns.
        override fun onReceive(
            context: Context?,
            intent: Intent?,
        ) {
            if (intent?.action == "com.callatec.galravik.live.back.refresh") {
                mViewModel.getCourseClassList(id)
                dismissLoading()
            }
        }
    }

    /**
     * Builds the player, tabs and observers in one pass. The receiver is registered here and
     * unregistered in onDestroy, so the two calls must stay paired. The static player and cache
     * factories are set before build() creates the player.
     */
    override fun initView(savedInstanceState: Bundle?) {
        //注册广播
        val filter = IntentFilter()
        filter.addAction("com.callatec.galravik.live.back.refresh")
        // On API 26 and later an export flag must be given to registerReceiver. This receiver is
        // not exported; the live-replay refresh broadcast comes from this app.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            registerReceiver(videoReceiver, filter, RECEIVER_NOT_EXPORTED)
        } else {
            registerReceiver(videoReceiver, filter)
        }
        // Missing extras fall back to empty strings, so the non-null fields never hold null.
        this.id = intent.getStringExtra("id") ?: ""
        this.videoId = intent.getStringExtra("videoId") ?: ""
        //视频比例16:9
        val params = mBinding.jzVideo.layoutParams as ConstraintLayout.LayoutParams
        // Height is width / 16 × 9; for example, a 1080 px wide screen gives 1080 / 16 × 9 =
        // 607.5, truncated to 607 px.
        params.height = (AppManager.screenWidthPx / 16f * 9f).toInt()
        mBinding.jzVideo.layoutParams = params
        //缓存指定
        CacheFactory.setCacheManager(ExoPlayerCacheManager::class.java)
        //EXO模式
        PlayerFactory.setPlayManager(Exo2PlayerManager::class.java)
        //增加title
        val imageView = ImageView(this)
        // This one ImageView instance is the player's thumbnail. The videoPlayerItem observer
        // later loads the cover or the empty icon into it, so the same instance must be kept.
        imageView.run {
            scaleType = ImageView.ScaleType.FIT_XY
        }

        //设置旋转
        orientationUtils = OrientationUtils(this, mBinding.jzVideo)
        //初始化不打开外部的旋转
        orientationUtils?.setEnable(false)
        // The player's own title and back button are hidden; back is handled by onBackPressed.
        mBinding.jzVideo.titleTextView.gone()
        mBinding.jzVideo.backButton.gone()

        //硬解码
        GSYVideoType.setRenderType(GSYVideoType.SUFRACE)
        GSYVideoType.enableMediaCodecTexture()
        GSYVideoType.enableMediaCodec()
        // Enforces the trial limit on every progress tick. It checks the entry's own isBuy, not
        // the activity field. For a trial-viewable entry, tryseeDuration is converted to
        // milliseconds and compared with the current position.
        mBinding.jzVideo.setGSYVideoProgressListener { progress, secProgress, currentPosition, duration ->
            if (this.videoData?.isBuy == 1) {
            } else if (this.videoData?.courseVideo?.isTrysee?.toInt() == 1) {
                // A missing tryseeDuration is passed to DataUtils as an empty string.
                val num = this.videoData?.courseVideo?.tryseeDuration ?: ""
                val milliseconds = DataUtils.timeToMilliseconds(num)
                if (milliseconds <= currentPosition) {
                    // The full-screen player is a separate instance, so whichever one is showing
                    // is the one released.
                    if (mBinding.jzVideo.isIfCurrentIsFullscreen) {
                        mBinding.jzVideo.fullWindowPlayer.stopNestedScroll()
                        mBinding.jzVideo.fullWindowPlayer.release()
                    } else {
                        mBinding.jzVideo.stopNestedScroll()
                        mBinding.jzVideo.release()
                    }
                    showToast("试看已结束，请购买课程")
                    // Showing the overlay with this label routes the next button click to
                    // finish().
                    mBinding.jzVideo.setPlayerNextBgVisible(true)
                    mBinding.jzVideo.setNextBtnText("去购买")
                }
            }
        }
        // Stays hidden until a loaded entry that has no isPlayNow and no saved progress makes it
        // visible again.
        mBinding.jzVideo.startButton.gone()
        // build() applies these options and the callback below to jzVideo; the callback reacts to
        // the player's lifecycle events.
        GSYVideoOptionBuilder()
            .setThumbImageView(imageView)
            .setIsTouchWiget(true) // 设置是否可以滑动调整
            .setRotateViewAuto(false) // 设置旋转
            .setLockLand(false) // 一全屏就锁屏
            .setAutoFullWithSize(true) // 设置全屏填充满屏
            .setShowFullAnimation(false) // 设置有没有动画
            .setNeedLockFull(false) // 是否需要锁屏全屏
            .setCacheWithPlay(true) // 边播边缓存
            .setVideoTitle("")
            .setVideoAllCallBack(object : GSYSampleCallBack() {
                // Installs on jzVideo the same label-to-action mapping as the handler set after
                // the tabs, so any label change must be made in both places.
                override fun onEnterFullscreen(url: String?, vararg objects: Any) {
                    super.onEnterFullscreen(url, *objects)
                    mBinding.jzVideo.setNextBtnOnClickListener {
                        when (mBinding.jzVideo.getNextBtnText()) {
                            "继续上次学习" -> {
                                videoData?.let { mViewModel.playNext(it) }
                            }
                            "学习下一节" -> {
                                // Advances only when the current entry is found and is not the
                                // last one; on the last entry the click does nothing.
                                val index = videoList.indexOfFirst { it.id == videoData?.id }
                                if (index != -1) {
                                    if (index < videoList.size - 1) {
                                        mViewModel.playNext(videoList[index + 1])
                                    }
                                }
                            }
                            "重新学习" -> {
                                mViewModel.playNext(videoList.first())
                            }
                            "去购买" -> {
                                finish()
                            }
                            "免费试看" -> {
                                mBinding.jzVideo.startPlayLogic()
                            }
                            else -> {
                                mBinding.jzVideo.startPlayLogic()
                            }
                        }
                    }
                }

                // Runs each time a video starts preparing: it hides the overlay and marks the
                // session as played and not completed.
                override fun onStartPrepared(url: String?, vararg objects: Any) {
                    super.onStartPrepared(url, *objects)
                    mBinding.jzVideo.setPlayerNextBgVisible(false)
                    isPlayed = true
                    isCompletion = false
                }

                // When bought or isFree is 0, marks the entry finished. The server gets position
                // 00:00:00 with status "2", progress is fetched again, and the local entry gets
                // the same values before updateVideoPosition. In the other case the overlay only
                // offers buying.
                override fun onAutoComplete(url: String?, vararg objects: Any) {
                    super.onAutoComplete(url, *objects)
                    if (this@VideoActivity.isBuy == 1 || this@VideoActivity.isFree == 0) {
                        mBinding.jzVideo.setPlayerNextBgVisible(true)
                        if (this@VideoActivity.isLastVideo) {
                            mBinding.jzVideo.setNextBtnText("重新学习")
                        } else {
                            mBinding.jzVideo.setNextBtnText("学习下一节")
                        }
                        mViewModel.updateUserVideo(id, videoData?.id, "00:00:00", "2")
                        mViewModel.getCourseDetailVideoProgress(id)
                        this@VideoActivity.videoData?.courseVideo?.userVideoPlayDuration = "00:00:00"
                        this@VideoActivity.videoData?.courseVideo?.userProgressStatus = "2"
                        this@VideoActivity.videoData?.run { mViewModel.updateVideoPosition(this) }

                        // Set last, so that onPause and the next load know the finished video
                        // needs no position upload.
                        isCompletion = true
                    } else {
                        mBinding.jzVideo.setPlayerNextBgVisible(true)
                        mBinding.jzVideo.setNextBtnText("去购买")
                    }
                }

                override fun onComplete(url: String?, vararg objects: Any) {
                    super.onComplete(url, *objects)
                }

                // Calls backToProtVideo on orientationUtils after full screen closes.
                override fun onQuitFullscreen(url: String?, vararg objects: Any) {
                    super.onQuitFullscreen(url, *objects)
                    orientationUtils?.backToProtVideo()
                }

                // Logs the format of every audio and video track group to debug output. It runs
                // only when the player is an Exo2PlayerManager, and it reads only format index 0
                // of each group.
                override fun onPrepared(url: String?, vararg objects: Any) {
                    super.onPrepared(url, *objects)
                    //打印音视频轨道格式
                    if (mBinding.jzVideo.gsyVideoManager.player is Exo2PlayerManager) {
                        val exo2PlayerManager = mBinding.jzVideo.gsyVideoManager.player as Exo2PlayerManager
                        val mappingTrackSelector = (exo2PlayerManager.mediaPlayer as IjkExo2MediaPlayer).trackSelector
                        val mappedTrackInfo = mappingTrackSelector?.currentMappedTrackInfo
                        if (mappedTrackInfo != null) {
                            for (i in 0 until mappedTrackInfo.rendererCount) {
                                val trackGroups = mappedTrackInfo.getTrackGroups(i)
                                if (C.TRACK_TYPE_AUDIO == mappedTrackInfo.getRendererType(i)) {
                                    val groupIndex = 0
                                    for (j in 0 until trackGroups.length) {
                                        val format = trackGroups[j].getFormat(groupIndex)
                                        Debuger.printfError("####### Audio " + format + " #######")
                                    }
                                } else if (C.TRACK_TYPE_VIDEO == mappedTrackInfo.getRendererType(i)) {
                                    val groupIndex = 0
                                    for (j in 0 until trackGroups.length) {
                                        val format = trackGroups[j].getFormat(groupIndex)
                                        Debuger.printfError("####### Video " + format + " #######")
                                    }
                                }
                            }
                        }
                    }
                }
            }).build(mBinding.jzVideo)
        //设置全屏按键功能
        mBinding.jzVideo.fullscreenButton.setOnClickListener {
            // Runs resolveByClick on orientationUtils, then opens the full-screen window.
            orientationUtils?.resolveByClick()
            //第一个true是否需要隐藏actionbar，第二个true是否需要隐藏statusbar
            mBinding.jzVideo.startWindowFullscreen(this, true, true)
        }

        // Two tabs are built; only the catalog fragment receives videoId.
        val adapter = MyPagerAdapter(this).apply {
            addFragment(VideoCatalogFragment.newInstance(0, videoId), "课程目录")
            addFragment(VideoCatalogFileFragment.newInstance(), "讲义下载")
        }
        // Binds the tab layout to the adapter's fragment and title lists; the adapter is set on
        // the pager right after.
        Utils.vp2BindTabNoScroll(
            this,
            mBinding.tabLayout,
            mBinding.viewPager,
            adapter.fragments,
            adapter.titles
        )
        mBinding.viewPager.adapter = adapter

        // Dispatches on the overlay's current label. Resume replays the current entry through
        // playNext, next-section plays the following entry, restart plays the first entry, buy
        // closes the screen, and free-trial or any other label starts playback directly.
        mBinding.jzVideo.setNextBtnOnClickListener {
            when (mBinding.jzVideo.getNextBtnText()) {
                "继续上次学习" -> {
                    videoData?.let { mViewModel.playNext(it) }
                }
                "学习下一节" -> {
                    val index = videoList.indexOfFirst { it.id == videoData?.id }
                    if (index != -1) {
                        if (index < videoList.size - 1) {
                            mViewModel.playNext(videoList[index + 1])
                        }
                    }
                }
                "重新学习" -> {
                    mViewModel.playNext(videoList.first())
                }
                "去购买" -> {
                    finish()
                }
                "免费试看" -> {
                    mBinding.jzVideo.startPlayLogic()
                }
                else -> {
                    mBinding.jzVideo.startPlayLogic()
                }
            }
        }
        //监听加载loading
        mViewModel.isShowLoading.observe(this) {
            if (it!!) {
                showLoading()
            } else {
                dismissLoading()
            }
        }

        // Requests course detail, which fills videoList and the purchase flags, then requests the
        // saved progress for this course.
        mViewModel.getCourseClassList(id)
        //获取播放进度
        mViewModel.getCourseDetailVideoProgress(id)
        // An entry whose type is not 1 triggers playNext for the entry after the current one, or
        // for the first entry when none is loaded yet. Processing then continues below with the
        // emitted entry itself.
        mViewModel.videoPlayerItem.observe(this) {
            if (it != null) {
                if (it.type != 1) {
                    if (videoList.isNotEmpty()) {
                        if (videoData != null) {
                            val index = videoList.indexOfFirst { it.id == videoData?.id }
                            if (index != -1) {
                                if (index < videoList.size - 1) {
                                    mViewModel.playNext(videoList[index + 1])
                                }
                            }
                        } else {
                            mViewModel.playNext(videoList.first())
                        }
                    }
                }
                // When isBuy is not 1 and isFree is not 0, the entry is loaded without saving
                // progress or seeking. If isPlayNow is false, the overlay offers the free-trial
                // label.
                if (isBuy != 1 && isFree != 0) {
                    videoData = it
                    // An empty URL shows the empty-state icon and sets up the player with an empty
                    // source, so nothing plays.
                    if (videoData?.courseVideo?.courseVideo.isNullOrEmpty()) {
                        if (mBinding.jzVideo.isIfCurrentIsFullscreen) {
                            (mBinding.jzVideo.fullWindowPlayer.thumbImageView as ImageView).setImageResource(R.drawable.icon_video_empty)
                        }
                        imageView.setImageResource(R.drawable.icon_video_empty)
                        mBinding.jzVideo.setUp("", true, videoData?.name ?: "")
                        //空地址不播放
                    } else {
                        // The cover string may hold several comma-separated URLs; only the first
                        // is shown.
                        if (mBinding.jzVideo.isIfCurrentIsFullscreen) {
                            (mBinding.jzVideo.fullWindowPlayer.thumbImageView as ImageView).setUrl(videoData?.courseVideo?.videoCover?.split(
                                ","
                            )
                                ?.firstOrNull())
                        }
                        // Releases the current playback before setUp loads the new source.
                        mBinding.jzVideo.release()
                        imageView.setUrl(videoData?.courseVideo?.videoCover?.split(",")
                            ?.firstOrNull())
                        mBinding.jzVideo.setUp(videoData?.courseVideo?.courseVideo,
                            true,
                            videoData?.name ?: "")
                    }
                    //是否播放进入时的第一小节
                    if (it.isPlayNow) {
                        //播放地址不为空才开始播放
                        if (!videoData?.courseVideo?.courseVideo.isNullOrEmpty()) {
                            mBinding.jzVideo.startPlayLogic()
                        }

                        mBinding.jzVideo.setPlayerNextBgVisible(false)
                    } else {
                        mBinding.jzVideo.setPlayerNextBgVisible(true)
                        mBinding.jzVideo.setNextBtnText("免费试看")
                    }
                } else {
                    // This runs before videoData is replaced and only when the new entry has
                    // isPlayNow. The outgoing entry's position is stored locally and, if it has a
                    // URL, uploaded with an empty status; a completed entry is stored as 00:00:00
                    // instead.
                    if (it.isPlayNow) {
                        if (isCompletion) {
                            videoData?.courseVideo?.userVideoPlayDuration = "00:00:00"
                        } else {
                            videoData?.courseVideo?.userVideoPlayDuration =
                                DataUtils.millisecondsToTime(mBinding.jzVideo.currentPositionWhenPlaying)
                            if (!this.videoData?.courseVideo?.courseVideo.isNullOrEmpty()) {
                                //每次播放下一集上报
                                mViewModel.updateUserVideo(
                                    id,
                                    videoData?.id,
                                    DataUtils.millisecondsToTime(mBinding.jzVideo.currentPositionWhenPlaying),
                                    ""
                                )
                                //刷新第二层
                                videoData?.run {
                                    mViewModel.updateVideoPosition(this)
                                }
                            }
                        }
                    }
                    // From here on videoData is the new entry; the updates above applied to the
                    // outgoing one.
                    videoData = it
                    //是否为最后一节
                    if (videoList.isNotEmpty()) {
                        // isLastVideo is true only when the new entry's id matches the last list
                        // entry; an empty list gives false.
                        if (videoList.last().id == videoData?.id) {
                            isLastVideo = true
                        } else {
                            isLastVideo = false
                        }
                    } else {
                        isLastVideo = false
                    }
                    if (videoData?.courseVideo?.courseVideo.isNullOrEmpty()) {
                        if (mBinding.jzVideo.isIfCurrentIsFullscreen) {
                            (mBinding.jzVideo.fullWindowPlayer.thumbImageView as ImageView).setImageResource(R.drawable.icon_video_empty)
                        }
                        imageView.setImageResource(R.drawable.icon_video_empty)
                        mBinding.jzVideo.setUp("", true, "")
                    } else {
                        // In full screen the full-window player gets the new source, and otherwise
                        // the inline player does; both paths refresh the shared thumbnail view.
                        mBinding.jzVideo.release()
                        if (mBinding.jzVideo.isIfCurrentIsFullscreen) {
                            (mBinding.jzVideo.fullWindowPlayer.thumbImageView as ImageView).setUrl(videoData?.courseVideo?.videoCover?.split(
                                ","
                            )
                                ?.firstOrNull())
                            imageView.setUrl(videoData?.courseVideo?.videoCover?.split(",")
                                ?.firstOrNull())
                            mBinding.jzVideo.fullWindowPlayer.setUp(videoData?.courseVideo?.courseVideo,
                                true,
                                videoData?.name ?: "")
                        } else {
                            imageView.setUrl(videoData?.courseVideo?.videoCover?.split(",")
                                ?.firstOrNull())
                            mBinding.jzVideo.setUp(videoData?.courseVideo?.courseVideo,
                                true,
                                videoData?.name ?: "")
                        }
                    }
                    // The local mCurrentTime shadows the field and is copied into it; a null
                    // duration is parsed from an empty string.
                    var mCurrentTime = DataUtils.timeToMilliseconds(
                        videoData?.courseVideo?.userVideoPlayDuration ?: ""
                    )
                    this.mCurrentTime = mCurrentTime
                    // Zero means no saved position, so no seek is set and playback starts from the
                    // beginning.
                    if (this.mCurrentTime != 0L) {
                        if (mBinding.jzVideo.isIfCurrentIsFullscreen) {
                            mBinding.jzVideo.fullWindowPlayer.setSeekOnStart(
                                this.mCurrentTime
                            )
                        } else {
                            mBinding.jzVideo.setSeekOnStart(
                                this.mCurrentTime
                            )
                        }
                    }
                    if (it.isPlayNow) {
                        if (!this.videoData?.courseVideo?.courseVideo.isNullOrEmpty()) {
                            if (mBinding.jzVideo.isIfCurrentIsFullscreen) {
                                mBinding.jzVideo.fullWindowPlayer.startPlayLogic()
                            } else {
                                mBinding.jzVideo.startPlayLogic()
                            }
                        }
                        mBinding.jzVideo.setPlayerNextBgVisible(false)
                    } else {
                        // Saved progress other than 00:00:00 makes the overlay offer resuming;
                        // otherwise the start button is shown and the overlay is hidden.
                        if (!videoData?.courseVideo?.userVideoPlayDuration.isNullOrEmpty() && videoData?.courseVideo?.userVideoPlayDuration != "00:00:00") {
                            mBinding.jzVideo.setPlayerNextBgVisible(true)
                            mBinding.jzVideo.setNextBtnText("继续上次学习")
                        } else {
                            mBinding.jzVideo.startButton.visible()
                            mBinding.jzVideo.setPlayerNextBgVisible(false)
                        }
                    }
                    //如果是空布局 添加无数据图片
                    if (videoList.isEmpty()) {
                        // With an empty videoList, the player is reset to the empty icon and an
                        // empty source even when the entry had a URL.
                        imageView.setImageResource(R.drawable.icon_video_empty)
                        mBinding.jzVideo.setUp("", true, videoData?.name ?: "")
                    }
                }

            }

        }
        // The buy button closes this screen, as the buy label on the overlay does.
        mBinding.tvBuy.setOnClickListener {
            finish()
        }
        // Stores the purchase flags and shows the buy bar only when isBuy is not 1 and isFree is
        // not 0. It then appends type-1 entries: from the third level of the tree for belowType
        // "1", and from the second level for belowType "2". Other belowType values add nothing.
        mViewModel.courseDetailLiveData.observe(this) {
            if (it != null) {
                isBuy = it.isBuy
                isFree = it.isFree
                if (isBuy == 1) {
                    mBinding.llBottom.gone()
                } else if (isFree == 0) {
                    mBinding.llBottom.gone()
                } else {
                    mBinding.llBottom.visible()
                }
                it.courseChapterRespVOS?.forEachIndexed { _, chapterRespVOS ->
                    if (chapterRespVOS.belowType == "1") {
                        chapterRespVOS.children?.forEachIndexed { i, children ->
                            children.children?.forEachIndexed { j, item ->
                                if (item.type == 1) {
                                    videoList.add(item)
                                }
                            }
                        }

                    } else if (chapterRespVOS.belowType == "2") {
                        chapterRespVOS.children?.forEachIndexed { i, children ->
                            if (children.type == 1) {
                                videoList.add(children)
                            }
                        }
                    }
                }
            }
        }
        mViewModel.courseDetailProgressLiveData.observe(this) {

        }
        mViewModel.updateProgressLiveData.observe(this) {

        }
    }

    private fun changeAdapter(type: Int) {
    }

    /**
     * Leaves full screen first when the player is in it, so closing the screen takes a second back
     * press.
     */
    override fun onBackPressed() {
        if (GSYVideoManager.backFromWindowFull(this)) {
            return
        }
        super.onBackPressed()
    }

    /**
     * Pauses GSY playback, then uploads the current position with an empty status if a video was
     * played, did not complete, and has a URL. The history broadcast is sent whenever anything was
     * played.
     */
    override fun onPause() {
        super.onPause()
        GSYVideoManager.onPause()

        //播放中退出 如果视频未播放完成 更新视频进度
        if (!isCompletion && isPlayed) {
            if (!videoData?.courseVideo?.courseVideo.isNullOrEmpty()) {
                mViewModel.updateUserVideo(
                    id,
                    videoData?.id,
                    DataUtils.millisecondsToTime(mBinding.jzVideo.currentPositionWhenPlaying),
                    ""
                )
            }
        }
        if (isPlayed) {
            //刷新第一层
            sendBroadcast(Intent("com.callatec.galravik.updata.video.history"))
        }
    }

    override fun onResume() {
        super.onResume()
        GSYVideoManager.onResume()
    }

    /**
     * Releases all GSY players and the orientation listener, and unregisters the receiver
     * registered in initView.
     */
    override fun onDestroy() {
        super.onDestroy()
        GSYVideoManager.releaseAllVideos()
        orientationUtils?.releaseListener()
        unregisterReceiver(videoReceiver)
    }

    override fun onClick(v: View?) {
    }
}
