/*
 * Extends the GSY standard player with a speed picker dialog, a hold-to-play-at-2x gesture, an
 * end-of-playback overlay with a next button, and its own seek progress dialog. Every UI state
 * change and fullscreen switch rewrites the speed label from the player's live speed. The rate the
 * user picked is kept in currentSpeed, apart from the live speed, so the 2x hold can be undone on
 * touch up. Fullscreen runs in a second SAXPlayer instance, so the overlay visibility, next text,
 * next-click callback and currentSpeed are copied into it on entry, mirrored while fullscreen, and
 * copied back on exit.
 */
package com.callatec.galravik.view

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.galravik.framework.ext.gone
import com.galravik.framework.ext.noItemAnim
import com.galravik.framework.ext.visible
import com.galravik.framework.utils.DisplayUtil
import com.galravik.framework.utils.StatusBarSettingHelper
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer
import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer
import com.callatec.galravik.R

import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@SuppressLint("ViewConstructor")
class SAXPlayer : StandardGSYVideoPlayer {

    var tvSpeed: TextView? = null // 倍速
    var tvAutoSeekTip: TextView? = null //  左上角播放进度文字

    private var ivBackFull: ImageView? = null // 退出按钮
    private var clPlayerBg: RelativeLayout? = null // 播放结束后的遮罩层
    private var llPlayNext: LinearLayout? = null //  播放下个视频的按钮
    private var tvStudyNext: TextView? = null // 播放下个视频的按钮
    /**
     * Defaults to a no-op. The inline instance's copy is what both the inline and the fullscreen
     * next buttons call, because startWindowFullscreen and resolveNormalVideoShow wire them to it.
     */
    private var onNextBtnOnClickListener: () -> Unit = {}
    /**
     * While true, drag moves are ignored and the next touch up restores currentSpeed instead of
     * running the normal touch-up handling.
     */
    var isLongPressDoubleSpeed: Boolean = false //是否处于长按倍速状态 默认为false

    //下面是倍速弹窗需要用的布局
    var speedDialog: Dialog? = null
    var speedRecyclerView: RecyclerView? = null
    var speedAdapter: SpeedAdapter? = null
    /**
     * Order matters: dialog rows map to positions in this list, and the dialog scrolls when the
     * current speed sits past index 4.
     */
    var speedStList: List<Float> = listOf(0.5f, 0.75f, 1.0f, 1.25f, 1.5f, 1.75f, 2.0f)
    /**
     * Only a pick in the speed dialog changes it, apart from copies between the inline and
     * fullscreen players. The 2x long press leaves it alone so touchSurfaceUp can restore it.
     */
    var currentSpeed: Float = 1.0f // 选中的倍速

    constructor(context: Context?) : super(context)

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context?, fullFlag: Boolean) : super(context, fullFlag) {
    }

    /**
     * init looks up its widgets by id in this layout; an id that is absent leaves the field null,
     * and every later use skips it through the ?. calls.
     */
    override fun getLayoutId(): Int = R.layout.layout_sax_player

    override fun init(context: Context?) {
        super.init(context)

        // 倍速设置按钮
        tvSpeed = findViewById<TextView>(R.id.tv_speed)
        // 全屏下左上角滑动快进时的文字提示
        tvAutoSeekTip = findViewById(R.id.tvAutoSeekTip)

        //播放下个视频的背景布局
        clPlayerBg = findViewById(R.id.clPlayerBg)
        //下个视频的区域
        llPlayNext = findViewById(R.id.llPlayNext)
        //下个视频的文字描述
        tvStudyNext = findViewById(R.id.tvStudyNext)
        // 全屏下的退出按钮
        ivBackFull = findViewById(R.id.back_full)

        // 倍速设置按钮的监听
        tvSpeed?.setOnClickListener {
            showSpeedDialog()
            hideAllWidget()
        }

        // 最底层隐藏的区域拦截事件
        clPlayerBg?.setOnClickListener {
        }

        // 显示当前倍速
        tvSpeed?.text = speed.toString() + "x"

    }

    // 设置播放结束按钮的点击事件
    fun setNextBtnOnClickListener(listener: () -> Unit) {
        // Kept in a field as well as on the view so startWindowFullscreen and
        // resolveNormalVideoShow can reattach it to whichever instance's button is on screen.
        onNextBtnOnClickListener = listener
        llPlayNext?.setOnClickListener {
            onNextBtnOnClickListener()
        }
    }

    fun getNextBtnText(): String = tvStudyNext?.text.toString()

    // 设置播放结束按钮的文字
    fun setNextBtnText(text : String) {
        tvStudyNext?.text = text

        //如果是全屏状态则同步修改全屏的内容
        if (mIfCurrentIsFullscreen && fullWindowPlayer != null) {
            // The cast holds because startWindowFullscreen casts the player it creates to
            // SAXPlayer too. Updating both copies keeps the inline and fullscreen labels the same.
            val saxVideo: SAXPlayer = fullWindowPlayer as SAXPlayer
            saxVideo.tvStudyNext?.text = text
        }
    }

    fun setPlayerNextBgVisible(isVisible: Boolean) {
        if (isVisible){
            clPlayerBg?.let { visible(it) }
        }else{
            clPlayerBg?.let { gone(it) }
        }
        //如果是全屏状态则同步修改全屏的内容
        if (mIfCurrentIsFullscreen && fullWindowPlayer != null) {
            val saxVideo: SAXPlayer = fullWindowPlayer as SAXPlayer
            saxVideo.clPlayerBg?.visibility = if(isVisible) View.VISIBLE else View.GONE
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Dismisses and drops the speed picker when the view leaves its window; the next
        // showSpeedDialog builds a fresh one.
        dismissSpeedDialog()
    }

    override fun changeUiToClear() {
        super.changeUiToClear()
    }

    override fun changeUiToNormal() {
        super.changeUiToNormal()
        // The label is built from the live speed, e.g. 1.25 gives "1.25x", and during a 2x hold it
        // reads "2.0x".
        tvSpeed?.text = speed.toString() + "x"

        // 隐藏开始按钮
        startButton.visibility = GONE

    }

    override fun changeUiToCompleteShow() {
        super.changeUiToCompleteShow()
        tvSpeed?.text = speed.toString() + "x"
    }

    override fun changeUiToPauseShow() {
        super.changeUiToPauseShow()
        tvSpeed?.text = speed.toString() + "x"
    }

    override fun changeUiToPreparingShow() {
        super.changeUiToPreparingShow()

        // mThumbImageViewLayout 是自带的一个显示封面图的布局，需要在这里手动显示
        setViewShowState(mThumbImageViewLayout, View.VISIBLE)
        tvSpeed?.text = speed.toString() + "x"

    }

    override fun changeUiToPlayingShow() {
        super.changeUiToPlayingShow()
        tvSpeed?.text = speed.toString() + "x"
    }

    override fun changeUiToPlayingBufferingShow() {
        super.changeUiToPlayingBufferingShow()
        tvSpeed?.text = speed.toString() + "x"
    }

    // 播放结束后，显示不同的布局
    override fun onAutoCompletion() {
        super.onAutoCompletion()
        // After completion the controls are hidden and the cover layout shown again; the
        // next-video overlay is left to setPlayerNextBgVisible.
        hideAllWidget()
        // mThumbImageViewLayout 是自带的一个显示封面图的布局，需要在这里手动显示
        setViewShowState(mThumbImageViewLayout, View.VISIBLE)
    }

    // 长按 - 加速的处理
    override fun touchLongPress(e: MotionEvent) {
        // Only the live speed changes; currentSpeed keeps the user's choice for touchSurfaceUp to
        // restore.
        isLongPressDoubleSpeed = true
        this.setSpeed(2f)
    }

    // 滑动进度条得到的结果 快进/快退 显示
    override fun touchSurfaceMove(deltaX: Float, deltaY: Float, y: Float) {
        // While the 2x hold is active, finger movement is dropped so the hold does not also turn
        // into a drag gesture.
        if (isLongPressDoubleSpeed) return
        super.touchSurfaceMove(deltaX, deltaY, y)
    }

    // 触摸屏幕结束监听
    override fun touchSurfaceUp() {
        // Ending a hold restores the chosen speed and returns early, so the base touch-up handling
        // and the dialog dismissal below are skipped for that touch.
        if (isLongPressDoubleSpeed) {
            isLongPressDoubleSpeed = false
            setSpeed(currentSpeed)
            return
        }

        super.touchSurfaceUp()

        // 触摸结束后隐藏倍速弹窗
        dismissSpeedDialog()
    }

    // 隐藏倍速弹窗
    fun dismissSpeedDialog() {
        // Nulling the reference makes the next showSpeedDialog rebuild the dialog and its adapter
        // from scratch.
        speedDialog?.dismiss()
        speedDialog = null
    }

    // 显示倍速弹窗
    fun showSpeedDialog() {
        // Built only when absent; a call while the dialog exists just shows it again.
        if (speedDialog == null) {
            val inflater: LayoutInflater = LayoutInflater.from(activityContext)
            val itemView = inflater.inflate(R.layout.video_speed_dialog, null)
            // A tap on the dialog's root layout closes it.
            itemView.setOnClickListener {
                dismissSpeedDialog()
            }

            speedRecyclerView = itemView.findViewById(R.id.speed_recycler_view)

            speedAdapter = SpeedAdapter()
            speedRecyclerView?.noItemAnim()

            speedRecyclerView?.layoutManager =
                LinearLayoutManager(context)
            speedRecyclerView?.adapter = speedAdapter

            // 倍速数据源
            speedAdapter?.setData(speedStList)
            // 当前倍速
            speedAdapter?.selectorSpeed = speed
            // 区分哪些长度长了，需要滑动
            if (speedStList.indexOf(speed) > 4) {
                val index = speedStList.indexOf(speed)
                speedRecyclerView?.scrollToPosition(index)
            }

            // 倍速点击监听
            speedAdapter?.setOnItemClickListener { _, _, position -> //  更新倍速
                setSpeed(speedStList[position])

                // 更新正确的倍速值
                currentSpeed = speed

                //当前的倍速
                speedAdapter?.selectorSpeed = speed

                // The label, the adapter selection and currentSpeed are all read back from speed
                // after setSpeed, so they show the rate the player holds rather than the list
                // value itself.
                tvSpeed?.text = speed.toString() + "x"

                // 更新倍速
                speedAdapter?.notifyDataSetChanged()

                // 延迟关闭窗口
                val scope = MainScope()
                scope.launch {
                    // The 200 ms pause lets the refreshed selection show before the dialog closes.
                    delay(200L)
                    dismissSpeedDialog()
                }

            }

            speedDialog = Dialog(
                activityContext,
                com.shuyu.gsyvideoplayer.R.style.video_style_dialog_progress
            )
            speedDialog?.setContentView(itemView)

            // The window is first set to wrap its content, then its attributes are overwritten
            // with the player's own width and height.
            speedDialog?.window!!.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            val localLayoutParams: WindowManager.LayoutParams = speedDialog?.window!!.attributes
            localLayoutParams.gravity = Gravity.TOP or Gravity.END
            localLayoutParams.width = width
            localLayoutParams.height = height

            // Offsets come from the player's position on screen, with the status bar height taken
            // off the y value.
            val location = IntArray(2)
            getLocationOnScreen(location)
            localLayoutParams.x = location[0]

            localLayoutParams.y = location[1] - StatusBarSettingHelper.getStatusBarHeight(context)
            speedDialog?.window!!.attributes = localLayoutParams

        }

        // Shown only when not already visible, so repeated taps on the speed button do not show it
        // twice.
        speedDialog?.let {
            if (!it.isShowing) it.show()
        }
    }


    // 自定义拖动进度条时的时间显示弹窗
    override fun showProgressDialog(deltaX: Float, seekTime: String?, seekTimePosition: Long, totalTime: String, totalTimeDuration: Long) {
        // Built once and reused across drag updates until dismissProgressDialog nulls it; after
        // that, each call only changes the texts and the icon.
        if (mProgressDialog == null) {
            //都是进度条ui
            val localView: View =
                LayoutInflater.from(this.activityContext).inflate(R.layout.video_progress_dialog1, null)
            // Each view is kept only if it has the expected type; otherwise the field keeps its
            // old value.
            val id = localView.findViewById<View>(this.progressDialogCurrentDurationTextId)
            if (id is TextView) {
                mDialogSeekTime = id
            }

            val total = localView.findViewById<View>(this.progressDialogAllDurationTextId)
            if (total is TextView) {
                mDialogTotalTime = total
            }

            val imageview = localView.findViewById<View>(this.progressDialogImageId)
            if (imageview is ImageView) {
                mDialogIcon = imageview
            }

            val content = localView.findViewById<LinearLayout>(R.id.content)!!
            val layout: RelativeLayout.LayoutParams = content.layoutParams as RelativeLayout.LayoutParams
            // Fullscreen gets a wider box with more padding: 210 dp wide with 16 dp top and
            // bottom, against 160 dp and 8 dp inline.
            if (mIfCurrentIsFullscreen) {
                layout.width = DisplayUtil.dpToPx(210)
            } else {
                layout.width = DisplayUtil.dpToPx(160)
            }
            content.layoutParams = layout

            if (mIfCurrentIsFullscreen) {
                content.setPadding(0, DisplayUtil.dpToPx(16), 0, DisplayUtil.dpToPx(16))
            } else {
                content.setPadding(0, DisplayUtil.dpToPx(8), 0, DisplayUtil.dpToPx(8))
            }

            mProgressDialog = Dialog(this.activityContext, com.shuyu.gsyvideoplayer.R.style.video_style_dialog_progress)
            mProgressDialog.setContentView(localView)
            // Not focusable, not touch modal and not touchable, so touches pass through the dialog
            // to the player and the drag keeps driving the seek.
            mProgressDialog.window!!.addFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)
            mProgressDialog.window!!.addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL)
            mProgressDialog.window!!.addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)

            mProgressDialog.window!!.setLayout(this.width, this.height)
            if (mDialogProgressNormalColor != -11) {
                mDialogTotalTime?.setTextColor(mDialogProgressNormalColor)
            }

            if (mDialogProgressHighLightColor != -11) {
                mDialogSeekTime?.setTextColor(mDialogProgressHighLightColor)
            }

            // Placed at the player's screen location and sized to the player, like the speed
            // dialog.
            val localLayoutParams: WindowManager.LayoutParams = mProgressDialog.window!!.attributes
            localLayoutParams.gravity = Gravity.TOP

            localLayoutParams.width = this.width
            localLayoutParams.height = this.height

            val location = IntArray(2)
            this.getLocationOnScreen(location)
            localLayoutParams.x = location[0]
            localLayoutParams.y =
                location[1] - StatusBarSettingHelper.getStatusBarHeight(this.context)// 为什么这里会在竖屏时要减去一个statusbar？
            mProgressDialog.window!!.attributes = localLayoutParams

        }

        if (!mProgressDialog.isShowing) {
            mProgressDialog.show()
        }

        mDialogSeekTime?.text = seekTime
        mDialogTotalTime?.text = " / $totalTime"
        // A deltaX of zero counts as backward and gets the backward icon.
        if (deltaX > 0) {
            mDialogIcon?.setBackgroundResource(R.drawable.icon_video_forward)
        } else {
            mDialogIcon?.setBackgroundResource(R.drawable.icon_video_backward)
        }
    }

    // 隐藏上次拖动的标签
    override fun dismissProgressDialog() {
        // Nulling lets the next showProgressDialog rebuild the dialog, so the box picks up the
        // width and padding for the current fullscreen state.
        if (mProgressDialog != null) {
            mProgressDialog.dismiss()
            mProgressDialog = null
        }
    }

    override fun startWindowFullscreen(
        context: Context?,
        actionBar: Boolean,
        statusBar: Boolean
    ): GSYBaseVideoPlayer {
        // 全屏
        val saxVideo = super.startWindowFullscreen(context, actionBar, statusBar) as SAXPlayer

        //重新创建一个wrapContent的
        val imageView = ImageView(context)
        // The fullscreen copy gets a new ImageView holding the inline cover's drawable, because
        // one view can sit in only one parent.
        imageView.scaleType = ImageView.ScaleType.FIT_CENTER
        if (thumbImageView != null) {
            val drawable = (thumbImageView as ImageView).drawable
            imageView.setImageDrawable(drawable)
        }

        //显示全屏下的退出按钮
        saxVideo.ivBackFull?.let { visible(it) }

        //把封面图放置到全屏播放器的封面里
        saxVideo.thumbImageView = imageView

        //底层背景
        saxVideo.clPlayerBg?.visibility = this.clPlayerBg?.visibility ?: View.GONE
        //下个视频的标题
        saxVideo.tvStudyNext?.text = this.tvStudyNext?.text
        //下个视频的按钮
        saxVideo.llPlayNext?.setOnClickListener {
            // Runs this inline instance's stored callback, so the fullscreen next button acts like
            // the inline one.
            onNextBtnOnClickListener()
        }

        //点击退出全屏
        saxVideo.ivBackFull?.setOnClickListener {
            // Without a back listener the fullscreen layout is cleared directly. Otherwise the
            // listener decides what happens and receives the back button as the clicked view.
            if (mBackFromFullScreenListener == null) {
                // 未设置返回监听时直接退出全屏
                clearFullscreenLayout()
            } else {
                mBackFromFullScreenListener.onClick(saxVideo.ivBackFull)
            }
        }


        //倍速按钮
        saxVideo.tvSpeed?.text = speed.toString() + "x"
        // Carries the chosen speed over so that ending a long press in fullscreen restores the
        // same rate.
        saxVideo.currentSpeed = currentSpeed

        return saxVideo
    }

    override fun resolveFullVideoShow(
        context: Context?, gsyVideoPlayer: GSYBaseVideoPlayer?, frameLayout: FrameLayout?
    ) {
        super.resolveFullVideoShow(context, gsyVideoPlayer, frameLayout)
        tvSpeed?.text = speed.toString() + "x"

    }

    override fun resolveNormalVideoShow(oldF: View?, vp: ViewGroup?, gsyVideoPlayer: GSYVideoPlayer?) {
        super.resolveNormalVideoShow(oldF, vp, gsyVideoPlayer)

        // gsyVideoPlayer is the fullscreen instance being closed. Its overlay visibility, next
        // text and chosen speed are copied back here, and the overlay falls back to GONE when its
        // view is absent.
        if (gsyVideoPlayer != null) {
            ivBackFull?.let { gone(it) }

            //底层背景
            clPlayerBg?.visibility = (gsyVideoPlayer as SAXPlayer).clPlayerBg?.visibility ?: View.GONE
            //下个视频的标题
            tvStudyNext?.text = (gsyVideoPlayer as SAXPlayer).tvStudyNext?.text
            currentSpeed = (gsyVideoPlayer as SAXPlayer).currentSpeed
            //下个视频的按钮
            llPlayNext?.setOnClickListener {
                onNextBtnOnClickListener()
            }
        }

        tvSpeed?.text = speed.toString() + "x"
    }

    override fun updateStartImage() {
        if (mStartButton is ImageView) {
            val imageView = mStartButton as ImageView
            // Only the playing state shows the pause icon; error and every other state show the
            // play icon.
            if (mCurrentState == CURRENT_STATE_PLAYING) {
                imageView.setImageResource(R.drawable.jz_pause_normal)
            } else if (mCurrentState == CURRENT_STATE_ERROR) {
                imageView.setImageResource(R.drawable.jz_play_normal)
            } else {
                imageView.setImageResource(R.drawable.jz_play_normal)
            }
        }
    }

    /**
     * Supplies the app's own drawables for the enlarge and shrink images.
     */
    override fun getEnlargeImageRes(): Int {
        return R.drawable.jz_enlarge
    }

    override fun getShrinkImageRes(): Int {
        return R.drawable.jz_shrink
    }

}
