/*
 * Runs the live-stream room screen, from fetching a room's credentials to tearing the room down.
 * The companion's start fetches a live room id and token, then opens this activity with them as
 * extras. setContentLayout reads those extras, sets the SDK's shared CustomSettings and builds the
 * TVULiveRoomServer; initView sizes the views, binds the player to that server and observes
 * LiveViewModel results. After room data loads, a coroutine polls ban, silence and
 * viewing-progress requests every five seconds. The isBanUser and isSilenceUser flags decide when
 * popups appear and whether the comment input bar of LiveCommentFragment is shown.
 */
package com.callatec.galravik.ui.live

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.bytedance.live.sdk.databinding.TvuPortraitLiveRoomLayoutBinding
import com.bytedance.live.sdk.player.CustomSettings
import com.bytedance.live.sdk.player.TVULiveRoom
import com.bytedance.live.sdk.player.TVULiveRoomServer
import com.bytedance.live.sdk.player.listener.ITVULiveRoomServerListener
import com.bytedance.live.sdk.player.listener.LiveRoomStatusListener
import com.bytedance.live.sdk.player.logic.LanguageManager
import com.bytedance.live.sdk.player.model.FusionPlayerModel
import com.bytedance.live.sdk.player.model.vo.generate.ActivityResult
import com.bytedance.live.sdk.player.view.tvuSinglePlay.InitConfig
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.interfaces.SimpleCallback
import com.galravik.framework.base.BaseMvvmActivity
import com.galravik.framework.ext.drawable
import com.galravik.framework.ext.gone
import com.galravik.framework.ext.visible
import com.galravik.framework.log.LogUtil
import com.galravik.framework.manager.AppManager
import com.galravik.framework.toast.TipsToast
import com.galravik.framework.utils.LoadingUtils
import com.galravik.framework.utils.StatusBarSettingHelper
import com.galravik.network.manager.ApiManager
import com.callatec.galravik.R
import com.callatec.galravik.databinding.ActivityLiveBinding
import com.callatec.galravik.ui.order.adapter.MyPagerAdapter
import com.callatec.galravik.utils.Utils
import com.callatec.galravik.utils.showSimpleDialog
import com.callatec.galravik.view.ObjectInfoPopup
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Screen hosting the player and the chat and intro tabs for one live room, whose id and token
 * arrive as intent extras.
 */
class LiveActivity : BaseMvvmActivity<ActivityLiveBinding, LiveViewModel>() {

    companion object {
        /**
         * Each failure path shows the same tip: a null context, a null or blank activityId, a
         * context that is not a LifecycleOwner, a failed or empty response, or a thrown exception.
         */
        fun start(context: Context?, activityId: String?, roomId: String?) {
            context?.let {
                activityId?.let { activityId ->
                    if (activityId.isNotBlank()) {
                        val loading = LoadingUtils(context)
                        (context as? LifecycleOwner)?.lifecycleScope?.launch {
                            try {
                                withContext(Dispatchers.Main) {
                                    loading.showLoading("")
                                }
                                // Only the network call runs on IO; showing and hiding the loading
                                // view stays on Main.
                                val response = withContext(Dispatchers.IO) {
                                    ApiManager.getLiveStreamToken(activityId)
                                }
                                // The activity opens only when both liveRoomId and liveToken are
                                // non-null; if data is non-null but either is missing, nothing
                                // opens and no tip is shown.
                                response?.data?.let { liveRoomBean ->
                                    val liveRoomId = liveRoomBean.liveRoomId
                                    val liveToken = liveRoomBean.liveToken
                                    if (liveRoomId != null && liveToken != null) {
                                        val intent = Intent(context, LiveActivity::class.java).apply {
                                            // The server's liveRoomId, not the activityId passed
                                            // in, is stored under the "activityId" key, and
                                            // setContentLayout parses it as a Long.
                                            putExtra("activityId", liveRoomId)
                                            putExtra("token", liveToken)
                                            putExtra("roomId", roomId)
                                        }
                                        ContextCompat.startActivity(context, intent, null)
                                    }
                                } ?: withContext(Dispatchers.Main) {
                                    TipsToast.showTips(response?.msg ?: "直播间信息获取失败,请稍后重试")
                                }
                            } catch (e: Exception) {
                                withContext(Dispatchers.Main) {
                                    TipsToast.showTips("直播间信息获取失败,请稍后重试")
                                }
                            } finally {
                                // Placed in finally so the loading view is dismissed after
                                // success, failure or exception alike.
                                withContext(Dispatchers.Main) {
                                    loading.dismissLoading()
                                }
                            }
                        } ?: TipsToast.showTips("直播间信息获取失败,请稍后重试")
                    } else {
                        TipsToast.showTips("直播间信息获取失败,请稍后重试")
                    }
                }
            } ?: TipsToast.showTips("直播间信息获取失败,请稍后重试")
        }
    }

    var roomId = ""
    var activityId = ""
    /**
     * Built in setContentLayout; initView, the status callbacks, the observers and onDestroy all
     * call it, so it must be assigned before any of them.
     */
    lateinit var roomServer: TVULiveRoomServer
    var token = ""

    /**
     * Kept so room status and silence changes can show or hide its llBottom; each access goes
     * through ?. and does nothing while the fragment or its binding is null.
     */
    private var liveCommentFragment: LiveCommentFragment? = null
    /**
     * Becomes true on the first ban result so the removal popup and closeRoom happen once, not on
     * every five-second poll.
     */
    var isBanUser = false
    /**
     * While true, a LIVE status change leaves the comment bar hidden.
     */
    var isSilenceUser = false

    override fun setContentLayout() {
        // Missing extras fall back to empty strings.
        activityId = intent.getStringExtra("activityId") ?: ""
        roomId = intent.getStringExtra("roomId") ?: ""
        token = intent.getStringExtra("token") ?: ""

        // These are shared SDK settings, set here before initView initialises the player.
        CustomSettings.Holder.mSettings.apply {
            setPlayerLayoutMode(0)
            setPortraitPlayerLayoutMode(0)
            setPeopleCountIcon(drawable(this@LiveActivity, R.drawable.icon_live_people_count))
            setPeopleCountTextColor(Color.WHITE)
            setPeopleCountFontSize(12)
            setPortraitCommentShouldShowAvatar(true)
            setLandscapeCommentShouldShowAvatar(true)
            setVodAutoSeekTipTextVisible(true)
            setVodAutoSeekTipTextSize(12f)
        }
        // activityId comes from the "activityId" extra; the token is passed with CUSTOM auth mode.
        roomServer = TVULiveRoomServer(this, activityId.toLong(), token, 1).apply {
            setRoomAuthMode(TVULiveRoom.TVURoomAuthMode.CUSTOM)
        }
        super.setContentLayout()
    }

    override fun initView(savedInstanceState: Bundle?) {
        //适配沉浸式状态栏
        mBinding.titleBar.apply {
            (layoutParams as ViewGroup.MarginLayoutParams).apply {
                // Sizes the title bar to the status bar height so content sits below it.
                height = StatusBarSettingHelper.getStatusBarHeight(this@LiveActivity)
                layoutParams = this
            }
        }
        val initConfig = InitConfig()
        //设置播放器高度为16:9
        mBinding.playerView.apply {
            (layoutParams as ViewGroup.MarginLayoutParams).apply {
                // Height is width/16*9, truncated: a 1080 px screen gives 1080/16*9 = 607.5,
                // stored as 607.
                height = (AppManager.getScreenWidthPx() / 16.0f * 9.0f).toInt()
                layoutParams = this
            }
        }
        mBinding.playerView.initPlayer(initConfig)
        mBinding.playerView.setOnBackClickListener { finish() }
        // Stays visible until room data either succeeds or fails.
        showLoading()

        mBinding.playerView.setOnShowControlLayoutListener { isShow: Boolean ->
            if (isShow && mBinding.playerView.liveRoomStatus == 1) {
                mViewModel.getRealTimeOnlineNumber(activityId)
            }
        }

        // The player view is attached before start so the server can render into it.
        roomServer.setPlayerView(mBinding.playerView.innerPlayerView)
        roomServer.start()
        roomServer.setListener(object : ITVULiveRoomServerListener {
            override fun onGetRoomDataSuccess(success: ActivityResult?) {
                LogUtil.e("onGetRoomDataSuccess")
                mBinding.playerView.attachRoomServerCount(roomServer)
                // Polling starts only after room data succeeds.
                getLiveStatusTime()
                dismissLoading()
            }

            override fun onGetRoomDataFailed(code: Int, msg: String?) {
                LogUtil.e("onGetRoomDataFailed")
                // Also asks for ban status, so a banned user can receive the removal popup through
                // the observer alongside this dialog.
                mViewModel.isLiveBannedUser(activityId)
                dismissLoading()
                this@LiveActivity.showSimpleDialog(
                    title = "提示",
                    content = "获取直播信息失败，请重试",
                    confirmText = "确定",
                    isDismissOnTouchOutside = true,
                    onConfirm = {
                        finish()
                    }
                )
            }

            override fun liveRoomStatusChange(status: Int) {
                LogUtil.e("liveRoomStatusChange")
                // Only LIVE shows the comment bar, and only while the user is not silenced; every
                // other status hides it.
                if (status == FusionPlayerModel.PlayStatus.LIVE.value) {
                    if (!isSilenceUser) {
                        liveCommentFragment?.mBinding?.llBottom?.visible()
                    }
                } else if (status == FusionPlayerModel.PlayStatus.PLAYBACK.value) {
                    liveCommentFragment?.mBinding?.llBottom?.gone()
                } else if (status == FusionPlayerModel.PlayStatus.END.value) {
                    liveCommentFragment?.mBinding?.llBottom?.gone()
                    // On END the room is closed first; the popup can't be dismissed by back or an
                    // outside touch, and its dismissal broadcasts the refresh action and finishes
                    // the activity.
                    roomServer.closeRoom()
                    XPopup.Builder(this@LiveActivity).setPopupCallback(object : SimpleCallback() {
                        override fun onDismiss(popupView: BasePopupView?) {
                            super.onDismiss(popupView)
                            this@LiveActivity.sendBroadcast(Intent("com.callatec.galravik.live.back.refresh"))
                            this@LiveActivity.finish()
                        }
                    }).dismissOnBackPressed(false) // 是否按返回键消失
                        .dismissOnTouchOutside(false) // 是否触摸之外消失
                        .asCustom(ObjectInfoPopup(this@LiveActivity, "直播结束", "直播已结束，可在回放生成后回看"))
                        .show()
                } else {
                    liveCommentFragment?.mBinding?.llBottom?.gone()
                }
            }

            override fun playerStatusChange(status: Int) {
                LogUtil.e("playerStatusChange")
            }
        })

        CustomSettings.Holder.mSettings.setEnterFullScreenEnable(true)

        // Every callback here is empty; the last one only calls its default implementation.
        CustomSettings.Holder.mSettings.setLiveRoomStatusListener(object : LiveRoomStatusListener {
            override fun onLiveRoomFullDestroyed(liveRoomId: Long) {}

            override fun onLiveRoomActivityCreate(liveRoomActivity: Activity?) {}

            override fun onLiveRoomActivityResume(liveRoomActivity: Activity?) {}

            override fun onLiveRoomActivityPause(liveRoomActivity: Activity?) {}

            override fun onLiveRoomActivityDestroy(liveRoomActivity: Activity?) {}

            override fun onPortraitLiveRoomBindingAvailable(liveRoomLayoutBinding: TvuPortraitLiveRoomLayoutBinding, languageManager: LanguageManager) {
                super.onPortraitLiveRoomBindingAvailable(liveRoomLayoutBinding, languageManager)
            }
        })

        // Tab order is chat first, intro second, matching the titles passed to vp2BindTabNoScroll.
        liveCommentFragment = LiveCommentFragment.newInstance()
        val myPagerAdapter = MyPagerAdapter(this)
        myPagerAdapter.addFragment(liveCommentFragment!!, "聊天")
        myPagerAdapter.addFragment(LiveInfoFragment.newInstance(), "简介")

        val tabLayout = mBinding.tabLayout
        val viewPager = mBinding.viewPager
        Utils.vp2BindTabNoScroll(this, tabLayout, viewPager, myPagerAdapter.fragments, myPagerAdapter.titles)

        // Its LiveData observer below is empty, so the result is not used on this screen.
        mViewModel.getLiveStramDetail(activityId)

        mViewModel.liveStramDetailLiveData.observe(this) {
        }

        mViewModel.realTimeOnlineNumberLiveData.observe(this) {
            it?.let {
                // Skipped when the player binding or its playViewModel is null.
                mBinding.playerView.binding?.playViewModel?.setPeopleCountStr(it.realPopularity)
            }
        }

        mViewModel.isLiveBannedUserLiveData.observe(this) {
            // A null result or any value other than 1 lands in the else branch and clears the
            // flag, so a later ban shows the popup again.
            if (it?.isBannedUser == 1) {
                if (!isBanUser) {
                    isBanUser = true
                    // The room is closed before the popup, and dismissing the popup finishes the
                    // activity.
                    roomServer.closeRoom()
                    XPopup.Builder(this@LiveActivity).setPopupCallback(object : SimpleCallback() {
                        override fun onDismiss(popupView: BasePopupView?) {
                            super.onDismiss(popupView)
                            this@LiveActivity.finish()
                        }
                    }).dismissOnBackPressed(false) // 是否按返回键消失
                        .dismissOnTouchOutside(false) // 是否触摸之外消失
                        .asCustom(ObjectInfoPopup(this@LiveActivity, "移除提醒", "您已被请出直播课程，请勿发布违规信息、刷屏等违规操作，如有疑问请联系客服。"))
                        .show()
                }
            } else {
                isBanUser = false
            }

            Unit
        }

        mViewModel.isSilenceUserLiveData.observe(this) {
            // On the first silence result the comment bar is hidden and a popup is shown;
            // dismissing it keeps the user in the room.
            if (it?.isSilenceUser == 1) {
                if (!isSilenceUser) {
                    isSilenceUser = true
                    liveCommentFragment?.mBinding?.llBottom?.gone()
                    XPopup.Builder(this@LiveActivity).setPopupCallback(object : SimpleCallback() {
                        override fun onDismiss(popupView: BasePopupView?) {
                            super.onDismiss(popupView)
                        }
                    }).dismissOnBackPressed(false) // 是否按返回键消失
                        .dismissOnTouchOutside(false) // 是否触摸之外消失
                        .asCustom(ObjectInfoPopup(this@LiveActivity, "禁言提醒", "您已经被禁言，请勿发布违规信息、刷屏等违规操作，如有疑问请联系客服。"))
                        .show()
                }
            } else {
                // Restores the comment bar only on a change from silenced to not silenced, not on
                // every unsilenced poll.
                if (isSilenceUser) {
                    isSilenceUser = false
                    liveCommentFragment?.mBinding?.llBottom?.visible()
                }
            }

            Unit
        }
    }

    private fun getLiveStatusTime() {
        lifecycleScope.launch {
            // The loop has no other exit, so it ends only when lifecycleScope is cancelled as the
            // activity is destroyed; each pass sends the three requests, then waits 5000 ms.
            for (index in 0 until Int.MAX_VALUE) {
                mViewModel.isLiveBannedUser(activityId)
                mViewModel.isSilenceUser(activityId)
                mViewModel.createLiveViewingProgress(roomId, "2")
                delay(5000)
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // The screen is kept awake only between onResume and onPause.
        window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    override fun onResume() {
        super.onResume()
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    override fun onBackPressed() {
        // The player gets the back event first; the activity handles it only if the player did not
        // consume it.
        if (mBinding.playerView.consumeBackEvent()) {
            return
        }
        super.onBackPressed()
    }

    override fun onDestroy() {
        super.onDestroy()
        window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        // Closes the room on every destroy, including after it was already closed by END or a ban.
        roomServer.closeRoom()
    }
}
