/*
 * Bottom popup that lists the given resolutions as a two-column grid of rounded buttons and
 * highlights the one equal to selectedResolution. onCreate binds the layout and builds the grid. A
 * tap passes that button's raw resolution string to the listener set through
 * setChangeResolutionListener, then dismisses the popup. With no listener set, a tap only
 * dismisses.
 */
package com.callatec.galravik.view.live

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.widget.GridLayout

import com.bytedance.live.common.interfaces.Consumer
import com.bytedance.live.common.utils.SizeUtils
import com.bytedance.live.common.utils.StringUtils
import com.bytedance.live.sdk.player.view.RoundTextView
import com.lxj.xpopup.core.BottomPopupView
import com.callatec.galravik.R
import com.callatec.galravik.databinding.DialogPlayerResolutionPortraitBinding

class SAXResolutionSettingPopup(
    context: Context,
    var resolutions: Array<String>,
    var selectedResolution: String?
) : BottomPopupView(context) {

    private var changeResolutionListener: Consumer<String>? = null

    /**
     * Assigned in onCreate; any access before that throws UninitializedPropertyAccessException.
     */
    lateinit var binding: DialogPlayerResolutionPortraitBinding

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_player_resolution_portrait
    }

    override fun onCreate() {
        super.onCreate()
        binding = DialogPlayerResolutionPortraitBinding.bind(popupImplView)
        // 更新UI
        updateGrid()

        binding.resolutionPlayTitleText.setText("画质设置")
        binding.resolutionCancelBtn.setOnClickListener {
            dismiss()
        }
    }

    /**
     * Old buttons are cleared at once, while the rebuild is posted so it runs after layout, when
     * getWidth returns the grid's real width.
     */
    private fun updateGrid() {
        binding!!.resolutionGridlayout.removeAllViews()
        binding!!.resolutionGridlayout.post {
            for (i in resolutions.indices) {
                val resolution = resolutions[i]
                // Index i goes to row i / 2 and column i % 2; for example, index 3 lands in row 1,
                // column 1.
                val rowSpec = GridLayout.spec(i / 2)
                val columnSpec = GridLayout.spec(i % 2)
                val layoutParams = GridLayout.LayoutParams(rowSpec, columnSpec)
                // Subtracts 40dp, the 10dp left and right margins of two cells, then halves the
                // rest. For example, a 1080px grid at a density of 3 gives (1080 - 120) / 2 =
                // 480px.
                layoutParams.width =
                    (binding!!.resolutionGridlayout.getWidth() - SizeUtils.dp2px(40f)) / 2
                layoutParams.height = SizeUtils.dp2px(46f)
                layoutParams.rightMargin = SizeUtils.dp2px(10f)
                layoutParams.leftMargin = layoutParams.rightMargin
                layoutParams.topMargin = SizeUtils.dp2px(16f)

                val roundTextView = RoundTextView(context)
                roundTextView.setGravity(Gravity.CENTER)
                roundTextView.setTextSize(16f)
                roundTextView.setText(ResolutionConst.readableResolutionString(resolution))
                // The tag holds the raw resolution string, which the click handler and the
                // highlight read back; the label shows only the readable form.
                roundTextView.setTag(resolution)
                roundTextView.setRadius(SizeUtils.dp2px(8f).toFloat())
                roundTextView.setOnClickListener(onClickListener)
                binding!!.resolutionGridlayout.addView(
                    roundTextView,
                    layoutParams
                )
            }
            // Called inside the posted block so that the buttons exist before they are coloured.
            updateSelectedResolution()
        }
    }

    /**
     * Casts every child to RoundTextView with a String tag, which holds only for the children that
     * updateGrid adds.
     */
    private fun updateSelectedResolution() {
        for (i in 0 until binding!!.resolutionGridlayout.childCount) {
            val view = binding!!.resolutionGridlayout.getChildAt(i)
            val roundTextView = view as RoundTextView
            val resolution = roundTextView.tag as String
            if (StringUtils.equals(resolution, selectedResolution)) {
                roundTextView.setBackGroundColor(Color.parseColor("#E8F3FF"))
                roundTextView.setTextColor(context.getColor(R.color.theme_color))
            } else {
                roundTextView.setBackGroundColor(context.getColor(R.color.background_f7))
                roundTextView.setTextColor(context.getColor(R.color.text_1d))
            }
        }
    }

    /**
     * Reports the raw tag value, not the displayed label, then always dismisses.
     */
    private val onClickListener = View.OnClickListener { v ->
        val resolution = v.tag as String
        if (changeResolutionListener != null) {
            changeResolutionListener!!.accept(resolution)
        }
        dismiss()
    }

    fun setChangeResolutionListener(changeResolutionListener: Consumer<String>?) {
        this.changeResolutionListener = changeResolutionListener
    }

}
