/*
 * Shows a bottom sheet that lists the given line names as rounded buttons and passes the tapped
 * index to a caller-supplied consumer. onCreate binds the layout and fills the grid in a posted
 * runnable, which then highlights the entry at selectedIdx. A tap reports the index stored in the
 * button's tag and dismisses the popup, leaving selectedIdx unchanged.
 */
package com.callatec.galravik.view.live

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.widget.GridLayout
import com.bytedance.live.common.interfaces.Consumer
import com.bytedance.live.common.utils.SizeUtils
import com.bytedance.live.sdk.player.view.RoundTextView
import com.lxj.xpopup.core.BottomPopupView
import com.callatec.galravik.R
import com.callatec.galravik.databinding.DialogPlayerLinePortraltBinding

class SAXSwitchLineSettingPopup(context: Context,var names:Array<String>,var selectedIdx:Int) : BottomPopupView(context) {


    /**
     * Optional receiver of the tapped index; while null, a tap only dismisses the popup.
     */
    private var changeLineListener: Consumer<Int>? = null


    lateinit var binding: DialogPlayerLinePortraltBinding

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_player_line_portralt
    }

    override fun onCreate() {
        super.onCreate()
        // popupImplView is the view inflated from getImplLayoutId, so the binding has to exist
        // before updateGrid reads it.
        binding = DialogPlayerLinePortraltBinding.bind(popupImplView)
        updateGrid()
        binding.resolutionPlayTitleText.setText("切换线路")
        binding.resolutionCancelBtn.setOnClickListener { dismiss() }
    }

    private fun updateGrid() {
        // Cleared first so repeated calls don't stack duplicate buttons, which would also break
        // the child-index-to-selectedIdx match in updateSelectedLine.
        binding.resolutionGridlayout.removeAllViews()
        // Posted so the grid has been measured and its width is known
        binding.resolutionGridlayout.post(Runnable {
            for (i in names.indices) {
                val resolutionStr: String = names.get(i)
                val row: Int = i / 2
                val col: Int = i % 2
                val params: GridLayout.LayoutParams =
                    GridLayout.LayoutParams(GridLayout.spec(i), GridLayout.spec(1))
                params.width =
                    binding.resolutionGridlayout.getWidth() - SizeUtils.dp2px(40F)
                params.height = SizeUtils.dp2px(46F)
                params.rightMargin = SizeUtils.dp2px(20F)
                params.leftMargin = params.rightMargin
                params.topMargin = SizeUtils.dp2px(16F)
                val textView: RoundTextView = RoundTextView(context)
                textView.gravity = Gravity.CENTER
                textView.textSize = 16F
                textView.text = ResolutionConst.readableResolutionString(resolutionStr)
                // The click listener reads this position back as the index it reports.
                textView.tag = i
                textView.setRadius(SizeUtils.dp2px(8F).toFloat())
                textView.setOnClickListener(onClickListener)
                binding.resolutionGridlayout.addView(textView, params)
            }
            updateSelectedLine()
        })
    }

    /**
     * Relies on children being added in names order and all being RoundTextView; a selectedIdx
     * outside the range leaves every button unselected.
     */
    private fun updateSelectedLine() {
        val childCount: Int = binding.resolutionGridlayout.childCount
        for (i in 0 until childCount) {
            val childAt: View = binding.resolutionGridlayout.getChildAt(i)
            val radioButton: RoundTextView = childAt as RoundTextView
            if (i == selectedIdx) {
                radioButton.setBackGroundColor(Color.parseColor("#E8F3FF"))
                radioButton.setTextColor(context.getColor(R.color.theme_color))
            } else {
                radioButton.setBackGroundColor(context.getColor(R.color.background_f7))
                radioButton.setTextColor(context.getColor(R.color.text_1d))
            }
        }
    }


    private var onClickListener: View.OnClickListener = View.OnClickListener { v ->
        val selectedIndex: Int = v.tag as Int
        if (changeLineListener != null) {
            changeLineListener!!.accept(selectedIndex)
        }
        dismiss()
    }

    fun setChangeLineListener(changeLineListener: Consumer<Int>?) {
        this.changeLineListener = changeLineListener
    }

}
