/*
 * Shows a full-height landscape panel on the end edge that lists line names as rounded buttons and
 * passes the tapped index to a consumer. The constructor inflates the layout, styles the window
 * and sets the title. The button list is rebuilt on every onStart, so changes to names or
 * selectedIdx before a later show are picked up. A tap reports the index from the button's tag and
 * closes the dialog.
 */
package com.callatec.galravik.view.live

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import com.bytedance.live.common.interfaces.Consumer
import com.bytedance.live.common.utils.SizeUtils
import com.bytedance.live.sdk.player.view.RoundTextView
import com.callatec.galravik.R
import com.callatec.galravik.databinding.DialogPlayerLineLandBinding

class TVUSwitchLineLandDialog(context: Context, names:Array<String?>, var selectedIdx:Int) :
    Dialog(context, R.style.TvuLiveBottomOverlapDialog) {

    private var changeResolutionListener: Consumer<Int>? = null

    /**
     * Filled from the constructor argument in init; null entries become an empty string before
     * formatting.
     */
    lateinit var names: Array<String?>

    lateinit var binding: DialogPlayerLineLandBinding

    init {
        this.names = names
        // A throwaway FrameLayout parent with attachToRoot false lets the root's layout attributes
        // become LayoutParams without attaching it; setContentView supplies the real parent.
        binding =
            DataBindingUtil.inflate(
                LayoutInflater.from(context),
                R.layout.dialog_player_line_land,
                FrameLayout(context),
                false,
            )
        setContentView(binding.root)
        configDialogStyle()
        initView()
    }

    override fun onStart() {
        super.onStart()
        // Rebuilt on each show rather than once in init, so the list reflects the current names
        // and selectedIdx.
        updateLinearLayout()
    }

    private fun configDialogStyle() {
        window!!.setWindowAnimations(com.bytedance.live.sdk.R.style.TVULandDialogAnimation)
        window!!.setGravity(Gravity.END)
        window!!.setBackgroundDrawableResource(android.R.color.transparent)
        // Edits to lp take effect through the setAttributes call at the end of this method.
        val lp = window!!.attributes
        lp.x = 0
        lp.y = 0
        // Together with the END gravity above, this gives a 320dp-wide panel stretched to the full
        // window height.
        lp.width = SizeUtils.dp2px(320F)
        lp.height = ViewGroup.LayoutParams.MATCH_PARENT
        lp.flags = lp.flags or WindowManager.LayoutParams.FLAG_FULLSCREEN
        // Hides the status and navigation bars in sticky immersive mode, so they stay hidden while
        // the panel is open.
        window!!.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                or View.SYSTEM_UI_FLAG_FULLSCREEN
                or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY)
        binding.root.setPadding(0, 0, 0, 0)
        window!!.setAttributes(lp)
    }

    private fun initView() {
        binding.lineTitleText.setText("线路切换")
    }

    private fun updateLinearLayout() {
        binding.lineLinearlayout.removeAllViews()
        binding.lineLinearlayout.post(Runnable {
            for (i in names.indices) {
                val name: String = names.get(i) ?: ""
                var params:  LinearLayout.LayoutParams =
                    LinearLayout.LayoutParams(SizeUtils.dp2px(280F), SizeUtils.dp2px(56F))
                params.rightMargin = SizeUtils.dp2px(10F)
                params.leftMargin = params.rightMargin
                params.topMargin = SizeUtils.dp2px(16F)
                val textView: RoundTextView = RoundTextView(context)
                textView.gravity = Gravity.CENTER
                textView.textSize = 16F
                textView.text = ResolutionConst.readableResolutionString(name)
                textView.tag = i
                textView.setRadius(SizeUtils.dp2px(8F).toFloat())
                textView.setOnClickListener(onClickListener)
                binding.lineLinearlayout.addView(textView, params)
            }
            updateSelectedResolution()
        })
    }


    private fun updateSelectedResolution() {
        val childCount: Int = binding.lineLinearlayout.getChildCount()
        for (i in 0 until childCount) {
            val childAt: View = binding.lineLinearlayout.getChildAt(i)
            val radioButton: RoundTextView = childAt as RoundTextView
            // Here the selected entry gets the light background and dark text, and the others a
            // darker background with white text.
            if (selectedIdx == i) {
                radioButton.setBackGroundColor(context.getColor(R.color.background_f7))
                radioButton.setTextColor(context.getColor(R.color.text_1d))
            } else {
                radioButton.setBackGroundColor(context.getColor(R.color.background_4c))
                radioButton.setTextColor(context.getColor(R.color.white))
            }
        }
    }

    /**
     * Public and reassignable; buttons built by the next updateLinearLayout use whatever listener
     * is set at that time.
     */
    var onClickListener: View.OnClickListener = View.OnClickListener { v ->
        val selectedIndex: Int = v.tag as Int
        if (changeResolutionListener != null) {
            changeResolutionListener!!.accept(selectedIndex)
        }
        dismiss()
    }

    fun setChangeResolutionListener(changeResolutionListener: Consumer<Int>) {
        this.changeResolutionListener = changeResolutionListener
    }

}
