/*
 * Shows two ExchangeCodeFragment pages as tabs under a custom title bar that sits below the status
 * bar. The pages are registered in MyPagerAdapter, and that adapter's fragment and title lists
 * drive both the tab labels and the pager. The back icon closes the screen and the right title
 * area opens MyOrderActivity.
 */
package com.callatec.galravik.ui.exchange

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup
import com.galravik.framework.base.BaseMvvmActivity
import com.galravik.framework.utils.StatusBarSettingHelper
import com.callatec.galravik.databinding.ActivityExchangeBinding
import com.callatec.galravik.ui.order.MyOrderActivity
import com.callatec.galravik.ui.order.adapter.MyPagerAdapter
import com.callatec.galravik.utils.Utils

class ExchangeActivity :
    BaseMvvmActivity<ActivityExchangeBinding, ExchangeViewModel>() {


    companion object {
        fun start(context: Context) {
            val intent = Intent(context, ExchangeActivity::class.java)
            context.startActivity(intent)
        }
    }


    override fun initView(savedInstanceState: Bundle?) {
        // Push the title bar below the status bar, keeping its other margins
        val params = mBinding.titleBar.layoutParams as ViewGroup.MarginLayoutParams
        params.topMargin = StatusBarSettingHelper.getStatusBarHeight(this)
        // Assigning the params back, not only changing the object, makes the view apply the new
        // top margin on its next layout.
        mBinding.titleBar.layoutParams = params
        val activity = this
        val adapter = MyPagerAdapter(activity)
        // Fragments are added in order, so tab index 0 holds newInstance(1) and index 1 holds
        // newInstance(0).
        adapter.addFragment(ExchangeCodeFragment.newInstance(1), "快递单号兑换")
        adapter.addFragment(ExchangeCodeFragment.newInstance(0), "兑换码兑换")
        mBinding.llRightLayer.setOnClickListener {
            MyOrderActivity.start(this, true)
        }
        mBinding.ivLeftIcon.setOnClickListener {
            finish()
        }
        val tabLayout = mBinding.tabLayout
        val viewPager = mBinding.viewPager
        // Fragments and titles both come from the same adapter, so each tab label matches its page
        // by index.
        Utils.vp2BindTabNoScroll(
            activity,
            tabLayout,
            viewPager,
            adapter.fragments,
            adapter.titles
        )
        mBinding.viewPager.adapter = adapter

    }



}
