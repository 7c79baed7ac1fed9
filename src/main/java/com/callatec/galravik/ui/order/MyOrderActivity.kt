/*
 * Shows the user's orders as three tabbed pages in a ViewPager. Each page is an OrderFragment
 * created with type 0, 1 or 2. Each page's position equals the type it was created with, so the
 * current page index can stand in for the order type. The title bar's right action opens order
 * search with that index. The isExchange extra opens the screen directly on the third page.
 */
package com.callatec.galravik.ui.order

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.galravik.framework.base.BaseDataBindActivity
import com.callatec.galravik.databinding.ActivityMyOrderBinding
import com.callatec.galravik.ui.order.adapter.MyPagerAdapter
import com.callatec.galravik.ui.search.OrderSearchActivity
import com.callatec.galravik.utils.Utils

/**
 * 我的订单
 */
class MyOrderActivity : BaseDataBindActivity<ActivityMyOrderBinding>() {


    companion object {
        /**
         * isExchange defaults to false, so callers that omit it land on the first page.
         */
        fun start(context: Context?, isExchange: Boolean = false) {
            val intent = Intent(context, MyOrderActivity::class.java)
            intent.putExtra("isExchange", isExchange)
            context?.startActivity(intent)
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        val isExchange = intent.getBooleanExtra("isExchange", false)
        val pagerAdapter = MyPagerAdapter(this)
        //分别处理3种不同类型的订单
        pagerAdapter.addFragment(OrderFragment.newInstance(0), "在线购买")
        pagerAdapter.addFragment(OrderFragment.newInstance(1), "兑换码兑换")//兑换码兑换时的订单
        pagerAdapter.addFragment(OrderFragment.newInstance(2), "快递单号兑换")//快递单号兑换的单号

        mBinding.titleBar.setRightOnClickListener {
            // The current page index is passed on as the order type to search.
            OrderSearchActivity.start(this, mBinding.viewPager.currentItem)
        }

        val tabTitles = pagerAdapter.titles
        // Tabs are bound with the same fragment and title lists the adapter holds, so tab i labels
        // page i.
        Utils.vp2BindTabNoScroll(this, mBinding.tabLayout, mBinding.viewPager, pagerAdapter.fragments, tabTitles)
        mBinding.viewPager.adapter = pagerAdapter
        //兑换入口打开时切到快递单号兑换页
        if (isExchange) {
            // Index 2 depends on the add order above. Passing false jumps straight there without
            // scrolling through page 1.
            mBinding.viewPager.setCurrentItem(2, false)
        }

    }
}
