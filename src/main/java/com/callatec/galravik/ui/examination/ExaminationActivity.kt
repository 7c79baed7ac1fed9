/*
 * Runs a timed exam screen. initView pins the title bar below the status bar, reads the type
 * extra, starts a countdown and sets up a ViewPager2 over the fragments list with page-number
 * labels. The countdown job is kept in a field so that onDestroy can cancel it, and the activity
 * closes when the countdown completes.
 */
package com.callatec.galravik.ui.examination

import android.os.Bundle
import android.view.ViewGroup
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import com.galravik.framework.adapter.ViewPage2FragmentAdapter
import com.galravik.framework.base.BaseDataBindActivity
import com.galravik.framework.ext.countDownCoroutines
import com.galravik.framework.utils.DataUtils
import com.galravik.framework.utils.StatusBarSettingHelper
import com.callatec.galravik.databinding.ActivityExaminationBinding
import kotlinx.coroutines.Job

class ExaminationActivity : BaseDataBindActivity<ActivityExaminationBinding>() {

    var type = 0
    var job: Job? = null
    val fragments = mutableListOf<Fragment>()
    /**
     * Count handed to countDownCoroutines. Each tick value is multiplied by 1000 before
     * formatting, so 7200 is treated as seconds and the first label is formatted from 7,200,000
     * ms.
     */
    val countdownTotal = 7200

    override fun initView(savedInstanceState: Bundle?) {
        // Push the title bar below the status bar
        mBinding.titleBar.updateLayoutParams<ViewGroup.MarginLayoutParams> {
            topMargin = StatusBarSettingHelper.getStatusBarHeight(this@ExaminationActivity)
        }
        // A missing extra yields 0.
        type = intent.getIntExtra("type", 0)


        for (i in 0 until 16){
        }
        startTime()
        // The adapter gets this same fragments list, so its size at this point sets both the total
        // label and the page count.
        val adapter = ViewPage2FragmentAdapter(supportFragmentManager, lifecycle, fragments)
        mBinding.tvPageAll.text = "${fragments.size}"
        mBinding.viewpager.adapter = adapter
        mBinding.tvPage.text = "1/${fragments.size}"

        mBinding.viewpager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels)
            }

            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                mBinding.tvPage.text = "${position + 1}/"
            }

            override fun onPageScrollStateChanged(state: Int) {
                super.onPageScrollStateChanged(state)
            }
        })
    }

    fun startTime() {
        /**
         * 开始倒计时
         */
        job = countDownCoroutines(countdownTotal, lifecycleScope, onNext = {
            mBinding.tvTime.text = DataUtils.millisecondsToTime(it * 1000L)
        }, onComplete = {
            finish()
        })

    }

    override fun onDestroy() {
        super.onDestroy()
        job?.cancel()
    }

}
