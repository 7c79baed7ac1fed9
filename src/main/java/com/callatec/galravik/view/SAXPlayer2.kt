/*
 * Extends the GSY standard video player with its own layout, a speed label and a speed picker.
 * Tapping the label opens a dialog listing the speeds in a RecyclerView. Choosing a row sets the
 * player speed, updates the label and closes the dialog 200 ms later. The label is rewritten after
 * each UI-state change and each full/normal screen switch. The dialog is dismissed and dropped on
 * detach or touch-up, so the next open rebuilds it.
 */
package com.callatec.galravik.view

import android.app.Dialog
import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.galravik.framework.ext.noItemAnim
import com.galravik.framework.utils.StatusBarSettingHelper
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer
import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer
import com.callatec.galravik.R
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class SAXPlayer2 : StandardGSYVideoPlayer {

    var speedRecyclerView: RecyclerView? = null
    var speedAdapter: SpeedAdapter? = null
    var speedDialog: Dialog? = null
    /**
     * Speed choices in list order; the row index from the adapter maps straight into this list.
     * The label prints the Float, so 1f shows as "1.0x".
     */
    var speedStList = listOf(0.5f, 0.75f, 1f, 1.25f, 1.5f, 1.75f, 2f)
    var tvSpeed: TextView? = null

    constructor(context: Context?, fullFlag: Boolean) : super(context, fullFlag)

    constructor(context: Context?) : super(context)

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)

    override fun init(context: Context?) {
        super.init(context)
        tvSpeed = findViewById(R.id.tv_speed)
        // Opens the picker, then hides the player controls.
        tvSpeed?.setOnClickListener {
            showSpeedDialog()
            //点击倍速按钮后隐藏所有widget
            hideAllWidget()
        }
        tvSpeed?.text = "${speed}x"
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        dismissSpeedDialog()
    }

    override fun getLayoutId(): Int {
        return R.layout.layout_sax_player
    }

    override fun changeUiToClear() {
        super.changeUiToClear()
    }

    override fun changeUiToNormal() {
        super.changeUiToNormal()
        tvSpeed?.text = "${speed}x"
    }

    override fun changeUiToPauseShow() {
        super.changeUiToPauseShow()
        tvSpeed?.text = "${speed}x"
    }

    override fun changeUiToCompleteShow() {
        super.changeUiToCompleteShow()
        tvSpeed?.text = "${speed}x"
    }

    override fun changeUiToPlayingShow() {
        super.changeUiToPlayingShow()
        tvSpeed?.text = "${speed}x"
    }

    override fun changeUiToPreparingShow() {
        super.changeUiToPreparingShow()
        tvSpeed?.text = "${speed}x"
    }

    override fun changeUiToPlayingBufferingShow() {
        super.changeUiToPlayingBufferingShow()
        tvSpeed?.text = "${speed}x"
    }

    /**
     * Hides the controls once playback finishes by itself.
     */
    override fun onAutoCompletion() {
        super.onAutoCompletion()
        hideAllWidget()
    }

    /**
     * Nulling the field makes the next showSpeedDialog build a new view, adapter and dialog. With
     * no dialog, this only keeps the field null.
     */
    fun dismissSpeedDialog() {
        speedDialog?.dismiss()
        speedDialog = null
    }

    fun showSpeedDialog() {
        // Builds the dialog only when none exists; an existing one is just shown again below.
        if (speedDialog == null) {
            val speedView: View =
                LayoutInflater.from(activityContext).inflate(R.layout.video_speed_dialog, null)
            // A tap on the dialog's root view closes it.
            speedView.setOnClickListener { dismissSpeedDialog() }
            speedRecyclerView = speedView.findViewById(R.id.speed_recycler_view)
            speedAdapter = SpeedAdapter()
            speedRecyclerView?.noItemAnim()
            speedRecyclerView?.layoutManager = LinearLayoutManager(context)
            speedRecyclerView?.adapter = speedAdapter
            speedAdapter?.setData(speedStList)
            speedAdapter?.selectorSpeed = speed
            // Scrolls only for index above 4: 2f is index 6, so it scrolls to row 6. 1.5f (index
            // 4) does not scroll. A speed missing from the list gives -1 and no scroll.
            if (speedStList.indexOf(speed) > 4) {
                speedRecyclerView?.scrollToPosition(speedStList.indexOf(speed))
            }
            // Sets the player speed, marks the new row, updates the label and redraws every row so
            // the old mark clears.
            speedAdapter?.setOnItemClickListener { adapter, view, position ->
                speed = speedStList[position]
                speedAdapter?.selectorSpeed = speed
                tvSpeed?.text = "${speed}x"
                speedAdapter?.notifyDataSetChanged()
                // Close the dialog shortly after the selection is shown
                MainScope().launch {
                    delay(200)
                    dismissSpeedDialog()
                }
            }
            speedDialog =
                Dialog(activityContext, com.shuyu.gsyvideoplayer.R.style.video_style_dialog_progress)
            speedDialog!!.setContentView(speedView)
            // -2 is WRAP_CONTENT for both sides; the width and height set below replace it.
            speedDialog?.window!!.setLayout(-2, -2)
            val localLayoutParams: WindowManager.LayoutParams = speedDialog?.window!!.attributes
            // Gives the dialog the player's size and sets its offset from the player's screen
            // position. For example, a player at screen y 300 with a 72 px status bar gives y 228.
            localLayoutParams.gravity = Gravity.END or Gravity.TOP
            localLayoutParams.width = this.width
            localLayoutParams.height = this.height
            val location = IntArray(2)
            this.getLocationOnScreen(location)
            localLayoutParams.x = location[0]
            localLayoutParams.y = location[1] - StatusBarSettingHelper.getStatusBarHeight(context)
            speedDialog?.window!!.attributes = localLayoutParams
        }
        // Calls show only when the dialog is not already visible, so repeated taps do not show it
        // again.
        if (speedDialog != null && !speedDialog!!.isShowing) {
            speedDialog!!.show()
        }
    }

    /**
     * Rewrites the label after entering full screen.
     */
    override fun resolveFullVideoShow(
        context: Context?,
        gsyVideoPlayer: GSYBaseVideoPlayer?,
        frameLayout: FrameLayout?
    ) {
        super.resolveFullVideoShow(context, gsyVideoPlayer, frameLayout)
        tvSpeed?.text = "${speed}x"
    }

    /**
     * Rewrites the label after returning from full screen.
     */
    override fun resolveNormalVideoShow(
        oldF: View?,
        vp: ViewGroup?,
        gsyVideoPlayer: GSYVideoPlayer?
    ) {
        super.resolveNormalVideoShow(oldF, vp, gsyVideoPlayer)
        tvSpeed?.text = "${speed}x"
    }

    /**
     * Lifting a finger from the video surface closes the picker.
     */
    override fun touchSurfaceUp() {
        super.touchSurfaceUp()
        dismissSpeedDialog()
    }

    /**
     * Shows the pause icon only while playing; error and every other state get the play icon. A
     * start button that is not an ImageView is left unchanged.
     */
    override fun updateStartImage() {
        if (mStartButton is ImageView) {
            val imageView = mStartButton as ImageView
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
     * Icons used by the full-screen toggle for entering and leaving full screen.
     */
    override fun getEnlargeImageRes(): Int {
        return R.drawable.jz_enlarge
    }

    override fun getShrinkImageRes(): Int {
        return R.drawable.jz_shrink
    }
}
