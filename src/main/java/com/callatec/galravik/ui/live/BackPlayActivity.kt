/*
 * Plays a recorded live-stream replay from a URL passed in the Intent and resumes it from the
 * position last saved locally under a key built from the live id. initView sets the GSY player
 * library to use the Exo2 backend and wires callbacks that restart playback on completion and
 * return to portrait on leaving fullscreen. It then starts playback and shows a resume tip for
 * three seconds. The position is saved to MMKV on each progress callback and again in onDestroy,
 * while a lifecycle-scoped loop reports viewing progress through the view model every five
 * seconds. A tab pager under the player holds a comment fragment and an info fragment, and back
 * presses leave fullscreen before finishing.
 */
package com.callatec.galravik.ui.live

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.media3.common.C
import com.galravik.framework.base.BaseMvvmActivity
import com.galravik.framework.ext.gone
import com.galravik.framework.ext.visible
import com.galravik.framework.manager.AppManager
import com.galravik.framework.utils.DataUtils
import com.galravik.framework.utils.StatusBarSettingHelper
import com.galravik.network.manager.MMKVManager
import com.shuyu.gsyvideoplayer.GSYVideoManager
import com.shuyu.gsyvideoplayer.cache.CacheFactory
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack
import com.shuyu.gsyvideoplayer.player.PlayerFactory
import com.shuyu.gsyvideoplayer.utils.Debuger
import com.shuyu.gsyvideoplayer.utils.GSYVideoType
import com.shuyu.gsyvideoplayer.utils.OrientationUtils
import com.callatec.galravik.databinding.ActivityBackPlayBinding
import com.callatec.galravik.ui.order.adapter.MyPagerAdapter
import com.callatec.galravik.utils.Utils
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import tv.danmaku.ijk.media.exo2.Exo2PlayerManager
import tv.danmaku.ijk.media.exo2.ExoPlayerCacheManager
import tv.danmaku.ijk.media.exo2.IjkExo2MediaPlayer

class BackPlayActivity : BaseMvvmActivity<ActivityBackPlayBinding, LiveViewModel>() {

    /**
     * These three default to an empty string when the extra is missing, and an empty liveId still
     * produces a usable progress key.
     */
    var activityId = ""
    var liveId = ""
    var replaySourceUrl = ""
    /**
     * It is created disabled so that sensor rotation does nothing, and only the fullscreen button
     * turns the screen.
     */
    var orientationUtils: OrientationUtils? = null

    private var liveCommentFragment: BackPlayCommentFragment? = null

    override fun initView(savedInstanceState: Bundle?) {
        activityId = intent.getStringExtra("activityId")?:""
        liveId = intent.getStringExtra("liveId")?:""
        replaySourceUrl = intent.getStringExtra("replaySourceUrl")?:""
        // The title bar height is set to the status bar height, so it acts as a spacer under the
        // status bar.
        mBinding.titleBar.layoutParams = (mBinding.titleBar.layoutParams as ViewGroup.MarginLayoutParams).apply {
            height = StatusBarSettingHelper.getStatusBarHeight(this@BackPlayActivity)
        }
        mBinding.playerView.layoutParams = (mBinding.playerView.layoutParams as ViewGroup.MarginLayoutParams).apply {
            // The player gets a 16:9 height from the screen width, for example 1080 px wide gives
            // 1080 / 16 * 9 = 607.5, truncated to 607.
            height = (AppManager.screenWidthPx / 16f * 9).toInt()
        }
        orientationUtils = OrientationUtils(this, mBinding.playerView).apply {
            setEnable(false)
        }

        // These factory and render settings are static on the library, so they must run before
        // setUp and startPlayLogic, and they also apply to players created later in the process.
        CacheFactory.setCacheManager(ExoPlayerCacheManager::class.java)
        PlayerFactory.setPlayManager(Exo2PlayerManager::class.java)
        GSYVideoType.setRenderType(GSYVideoType.TEXTURE)
        GSYVideoType.enableMediaCodecTexture()
        GSYVideoType.enableMediaCodec()
        // The key built here must match the one read at startup and written in onDestroy, or
        // resume stops working.
        mBinding.playerView.setGSYVideoProgressListener { progress, secProgress, currentPosition, duration ->
            //观看时段实时同步保存
            MMKVManager.saveLong("liveId$liveId PlaybackProgress", currentPosition)
        }
        mBinding.playerView.setVideoAllCallBack(object : GSYSampleCallBack(){
            override fun onPrepared(url: String?, vararg objects: Any?) {
                super.onPrepared(url, *objects)
                // This only runs with the Exo2 backend and logs the first format of each audio and
                // video track group. It returns early if track info is not mapped yet.
                if (mBinding.playerView.gsyVideoManager.player is Exo2PlayerManager) {
                    val mediaPlayer = (mBinding.playerView.gsyVideoManager?.player as? Exo2PlayerManager)?.mediaPlayer
                    if (mediaPlayer is IjkExo2MediaPlayer) {
                        val trackSelector = mediaPlayer.trackSelector
                        val mappedTrackInfo = trackSelector?.currentMappedTrackInfo ?: return
                        for (i in 0 until mappedTrackInfo.rendererCount) {
                            val trackGroups = mappedTrackInfo.getTrackGroups(i)
                            /* 输出音频、视频渲染器的轨道格式 */
                            if (C.TRACK_TYPE_AUDIO == mappedTrackInfo.getRendererType(i)) {
                                for (j in 0 until trackGroups.length) {
                                    val format = trackGroups[j].getFormat(0)
                                    Debuger.printfError("####### Audio " + format.toString() + " #######")
                                }
                            }
                            if (C.TRACK_TYPE_VIDEO == mappedTrackInfo.getRendererType(i)) {
                                for (j in 0 until trackGroups.length) {
                                    val format = trackGroups[j].getFormat(0)
                                    Debuger.printfError("####### Video " + format.toString() + " #######")
                                }
                            }
                        }
                    }
                }
            }

            override fun onQuitFullscreen(url: String?, vararg objects: Any?) {
                super.onQuitFullscreen(url, *objects)
                //全屏返回竖屏
                orientationUtils?.backToProtVideo()
            }

            // Both completion callbacks reset the seek start to 0 before restarting, so the replay
            // loops from the beginning and not from the saved position set at startup.
            override fun onAutoComplete(url: String?, vararg objects: Any?) {
                super.onAutoComplete(url, *objects)
                mBinding.playerView.setSeekOnStart(0)
                mBinding.playerView.startPlayLogic()
            }

            override fun onComplete(url: String?, vararg objects: Any?) {
                super.onComplete(url, *objects)
                mBinding.playerView.setSeekOnStart(0)
                mBinding.playerView.startPlayLogic()
            }
        })
        mBinding.playerView.apply {
            setShowFullAnimation(false)
            setRotateViewAuto(false)
            isLockLand = false
            setNeedLockFull(false)
            // Fullscreen happens only through the button click below, because automatic rotation
            // and the full animation are turned off here.
            setAutoFullWithSize(true)
            backButton.visible()
            fullscreenButton.setOnClickListener {
                //直接横屏
                orientationUtils?.resolveByClick()
                //第一个true是否需要隐藏actionbar，第二个true是否需要隐藏statusbar
                startWindowFullscreen(this@BackPlayActivity, true, true)
            }
            // This is called with the cache flag set to true and an empty title, and it must run
            // before startPlayLogic.
            setUp(replaySourceUrl, true, "")
            backButton.setOnClickListener {
                // backFromWindowFull returns true when it has left fullscreen, so the first press
                // only goes back to the inline player.
                if (GSYVideoManager.backFromWindowFull(this@BackPlayActivity)) {
                    return@setOnClickListener
                }
                finish()
            }
        }
        //获取上次跟上次退出时播放的位置
        with(MMKVManager.getLong("liveId$liveId PlaybackProgress", 0L)) {
            mBinding.playerView.setSeekOnStart(this)
            mBinding.playerView.startPlayLogic()
            if (this != 0L) {
                val builder = SpannableStringBuilder()
                builder.append("您上次观看至 ")
                val time = SpannableString(DataUtils.millisecondsToTime(this))
                time.setSpan(ForegroundColorSpan(Color.parseColor("#FFF77234")), 0, time.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                builder.append(time)
                builder.append("，已为您自动续播")
                mBinding.playerView.tvAutoSeekTip?.apply {
                    visible()
                    text = builder
                }
                // The coroutine hides the tip after 3000 ms.
                MainScope().launch {
                    delay(3000L)
                    mBinding.playerView.tvAutoSeekTip?.gone()
                }
            }
        }

        saveLiveTime()
        initViewPager()
    }

    private fun initViewPager() {
        liveCommentFragment = BackPlayCommentFragment.newInstance(activityId)
        val frags = MyPagerAdapter(this).apply {
            addFragment(liveCommentFragment!!, "聊天")
            addFragment(LiveInfoFragment.newInstance(), "简介")
        }
        Utils.vp2BindTabNoScroll(this, mBinding.tabLayout, mBinding.viewPager, frags.fragments, frags.titles)
        mViewModel.getLiveStramDetail(activityId)
    }

    private fun saveLiveTime() {
        lifecycleScope.launch {
            // lifecycleScope cancels this loop when the activity is destroyed, and until then it
            // sends "1" for liveId every 5000 ms.
            repeat(Int.MAX_VALUE) {
                mViewModel.createLiveViewingProgress(liveId, "1")
                delay(5000L)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Player pause and resume follow the activity lifecycle.
        mBinding.playerView.onVideoResume()
    }

    override fun onPause() {
        super.onPause()
        mBinding.playerView.onVideoPause()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The position is read before releaseAllVideos, because after release the player has no
        // current position to save.
        MMKVManager.saveLong("liveId$liveId PlaybackProgress", mBinding.playerView.currentPositionWhenPlaying)
        // Clearing the callbacks stops the completion handlers from restarting playback during
        // teardown.
        mBinding.playerView.setVideoAllCallBack(null)
        GSYVideoManager.releaseAllVideos();
        orientationUtils?.releaseListener()
    }

    companion object{
        @JvmStatic
        fun start(context: Context?, activityId:String?, liveId: String?, replaySourceUrl:String?) {
            val intent = Intent(context, BackPlayActivity::class.java)
            intent.putExtra("activityId", activityId)
            intent.putExtra("liveId", liveId)
            intent.putExtra("replaySourceUrl", replaySourceUrl)
            context?.startActivity(intent)
        }
    }

    override fun onBackPressed() {
        //先返回正常状态
        if (GSYVideoManager.backFromWindowFull(this)) {
            return
        }
        // This detaches callbacks before finishing, the same way onDestroy does.
        mBinding.playerView.setVideoAllCallBack(null)
        super.onBackPressed()
    }
}
