package com.callatec.galravik.view.live

import android.app.Activity
import android.content.Context
import android.content.pm.ActivityInfo
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.SeekBar
import com.bytedance.live.sdk.player.CustomSettings
import com.bytedance.live.sdk.player.TVULiveRoomServer
import com.bytedance.live.sdk.player.listener.SinglePlayerListenerAdapter
import com.bytedance.live.sdk.player.model.FusionPlayerModel
import com.bytedance.live.sdk.player.model.vo.generate.PullStreamUrl
import com.bytedance.live.sdk.player.view.PlayerView
import com.bytedance.live.sdk.player.view.tvuSinglePlay.InitConfig
import com.callatec.galravik.R
import com.callatec.galravik.databinding.SaxLivePlayerBinding
import com.lxj.xpopup.XPopup

/**
 * The live room's player: the live SDK's single player view (which plays the room's stream or
 * replay once the room server is given its inner PlayerView) under the app's own controls
 * (sax_live_player): back, play/pause, refresh, the replay's progress and speed, resolution, line
 * and full screen. A tap on the player shows or hides the controls.
 */
class SAXLivePlayerView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    var binding: SaxLivePlayerBinding? = SaxLivePlayerBinding.inflate(LayoutInflater.from(context), this, true)
    private val playViewModel = SAXLivePlayViewModel()
    private var onBackClickListener: () -> Unit = {}
    private var onShowControlLayoutListener: (Boolean) -> Unit = {}
    private var isFullScreen = false
    private var normalHeight = 0
    private var seeking = false
    private var resolutions: Array<String> = arrayOf()
    private var curResolution: String? = null
    private var lines: List<PullStreamUrl> = listOf()
    private var curLineId = 0L

    /** The room's status as FusionPlayerModel.PlayStatus values (1: live); 0 before the player starts. */
    val liveRoomStatus: Int get() = binding?.tvuSingleVideoView?.liveRoomStatus ?: 0

    /** The SDK's player inside, for TVULiveRoomServer.setPlayerView; null before initPlayer. */
    val innerPlayerView: PlayerView? get() = binding?.tvuSingleVideoView?.innerPlayerView

    init {
        binding?.playViewModel = playViewModel
        binding?.clickListener = OnClickListener { onControlClick(it) }
        binding?.vodProgressBar?.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                if (fromUser) playViewModel.curVodPlayTimeText =
                    SAXLivePlayViewModel.formatTime((progress.toLong() * playViewModel.vodDuration / 100).toInt())
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
                seeking = true
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
                val time = (seekBar.progress.toLong() * playViewModel.vodDuration / 100).toInt()
                binding?.tvuSingleVideoView?.seekVodTime(time) { seeking = false }
            }
        })
        binding?.executePendingBindings()
    }

    fun initPlayer(initConfig: InitConfig) {
        binding?.tvuSingleVideoView?.init(initConfig)
        innerPlayerView?.listenerObserver?.addListener(playerListener)
    }

    fun setOnBackClickListener(listener: () -> Unit) {
        onBackClickListener = listener
    }

    fun setOnShowControlLayoutListener(listener: (Boolean) -> Unit) {
        onShowControlLayoutListener = listener
    }

    /** Shows the room's people count (from its data, as the room server updates it). */
    fun attachRoomServerCount(roomServer: TVULiveRoomServer) {
        val model = roomServer.playerModel ?: return
        var roomCount = model.virtualPeopleCount
        playViewModel.peopleCountStr = roomCount.toString()
        model.addOnPropertyChangedCallback(object : androidx.databinding.Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: androidx.databinding.Observable?, propertyId: Int) {
                // each room poll sets the count again: only a changed count replaces the one shown
                if (propertyId == com.bytedance.live.sdk.BR.virtualPeopleCount && model.virtualPeopleCount != roomCount) {
                    roomCount = model.virtualPeopleCount
                    post { playViewModel.peopleCountStr = roomCount.toString() }
                }
            }
        })
    }

    /** Back leaves full screen first: true when it did. */
    fun consumeBackEvent(): Boolean {
        if (!isFullScreen) return false
        setFullScreen(false)
        return true
    }

    private fun setFullScreen(full: Boolean) {
        val activity = context as? Activity ?: return
        isFullScreen = full
        activity.requestedOrientation =
            if (full) ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE else ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        layoutParams = layoutParams.apply {
            if (full) normalHeight = height
            height = if (full) ViewGroup.LayoutParams.MATCH_PARENT else normalHeight
        }
        innerPlayerView?.setIsLandScape(full)
    }

    private fun onControlClick(v: View) {
        val b = binding ?: return
        val player = b.tvuSingleVideoView
        when (v) {
            b.rootLayout -> {
                playViewModel.isControlLayoutVisible = !playViewModel.isControlLayoutVisible
                onShowControlLayoutListener(playViewModel.isControlLayoutVisible)
            }
            b.backBtn -> if (!consumeBackEvent()) onBackClickListener()
            b.playOrPauseBtn -> if (player.isPlaying) player.pause() else player.play()
            b.centerPlayBtn, b.errorRetryBtn -> player.play()
            b.refreshLiveBtn -> player.refreshLive()
            b.fullScreenBtn -> setFullScreen(!isFullScreen)
            b.speedSettingBtn -> innerPlayerView?.player?.settingSpeedModel?.onClickSettingSpeed(v)
            b.resolutionSettingBtn -> XPopup.Builder(context).asCustom(
                SAXResolutionSettingPopup(context, resolutions, curResolution).apply {
                    setChangeResolutionListener {
                        player.curResolution = it
                        showResolution(player.curResolution)
                    }
                }).show()
            b.switchLineLayout -> {
                val names = lines.map { it.lineName }
                val selected = lines.indexOfFirst { it.lineId == curLineId }
                val select = { i: Int -> player.selectLiveLine(lines[i].lineId) }
                if (isFullScreen) {
                    TVUSwitchLineLandDialog(context, names.toTypedArray(), selected).apply {
                        setChangeResolutionListener { select(it) }
                    }.show()
                } else {
                    XPopup.Builder(context).asCustom(
                        SAXSwitchLineSettingPopup(context, names.map { it ?: "" }.toTypedArray(), selected).apply {
                            setChangeLineListener { select(it) }
                        }).show()
                }
            }
        }
    }

    /** The resolution playing: the pick the popup marks and the label of its button. */
    private fun showResolution(resolution: String?) {
        curResolution = resolution
        binding?.resolutionSettingBtn?.text = resolution?.let { ResolutionConst.readableResolutionString(it) }
    }

    private val playerListener = object : SinglePlayerListenerAdapter() {
        override fun livePrepared() {
            playViewModel.isLivePrepared = true
        }

        override fun vodPrepared() {
            playViewModel.isVodPrepared = true
        }

        override fun liveRoomStatusChanged(liveRoomStatus: Int) {
            if (liveRoomStatus != FusionPlayerModel.PlayStatus.LIVE.value) playViewModel.isLivePrepared = false
            if (liveRoomStatus != FusionPlayerModel.PlayStatus.PLAYBACK.value) playViewModel.isVodPrepared = false
        }

        override fun vodDurationChanged(vodDuration: Int) {
            playViewModel.vodDuration = vodDuration
        }

        override fun vodCurPlayTimeChanged(vodCurPlayTime: Int) {
            if (!seeking) playViewModel.setVodPlayTime(vodCurPlayTime)
        }

        override fun playStatusChanged(playStatus: Int) {
            binding?.playOrPauseBtn?.setImageResource(if (playStatus == 1) R.drawable.jz_pause_normal else R.drawable.jz_play_normal)
            binding?.centerPlayBtn?.visibility = if (playStatus == 1) GONE else VISIBLE
        }

        override fun stallingStatusChanged(stalling: Boolean) {
            binding?.loadingProgressBar?.visibility = if (stalling) VISIBLE else GONE
        }

        override fun playErrorStatusChanged(playError: Boolean) {
            binding?.errorLayout?.visibility = if (playError) VISIBLE else GONE
        }

        override fun resolutionInfoChanged(resolutionInfos: Array<String>?, curResolutionInfo: String?) {
            resolutions = resolutionInfos ?: arrayOf()
            showResolution(curResolutionInfo)
        }

        override fun onCurLiveLineListChanged(lineList: List<PullStreamUrl>?) {
            lines = lineList ?: listOf()
            binding?.switchLineLayout?.visibility = if (lines.size > 1) VISIBLE else GONE
        }

        override fun onCurLiveLineIdChanged(liveLineId: Long) {
            curLineId = liveLineId
            binding?.switchLineText?.text = lines.firstOrNull { it.lineId == liveLineId }?.lineName
        }

        override fun vodAutoSeekPreviousTime(previousTime: Int) {
            val settings = CustomSettings.Holder.mSettings
            val tip = binding?.tvAutoSeekTip ?: return
            if (!settings.isVodAutoSeekTipTextVisible) return
            tip.setTextSize(TypedValue.COMPLEX_UNIT_SP, settings.vodAutoSeekTipTextSize)
            tip.text = "您上次观看至 ${SAXLivePlayViewModel.formatTime(previousTime)}，已为您自动续播"
            tip.visibility = VISIBLE
            tip.postDelayed({ tip.visibility = GONE }, 3000)
        }
    }
}
