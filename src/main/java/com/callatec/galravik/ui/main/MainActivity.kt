package com.callatec.galravik.ui.main

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.galravik.framework.adapter.ViewPage2FragmentAdapter
import com.galravik.framework.base.BaseDataBindActivity
import com.callatec.galravik.databinding.ActivityMainBinding
import com.callatec.galravik.ui.main.course.CourseFragment
import com.callatec.galravik.ui.main.home.HomeFragment
import com.callatec.galravik.ui.main.message.MessageFragment
import com.callatec.galravik.ui.main.mine.MineFragment

/**
 * The bottom of the stack: the home, course, message and mine tabs in a pager turned by the
 * bottom bar (the message tab has no entry there), or by the broadcasts other screens send to
 * switch to home, course or mine.
 */
class MainActivity : BaseDataBindActivity<ActivityMainBinding>() {

    companion object {
        const val ACTION_HOME = "com.callatec.galravik.change.main.home"
        const val ACTION_COURSE = "com.callatec.galravik.change.main.course"
        const val ACTION_MINE = "com.callatec.galravik.change.main.mine"

        private const val TAB_HOME = 0
        private const val TAB_COURSE = 1
        private const val TAB_MESSAGE = 2
        private const val TAB_MINE = 3

        fun start(context: Context) {
            context.startActivity(Intent(context, MainActivity::class.java))
        }
    }

    private val tabReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent?) {
            when (intent?.action) {
                ACTION_HOME -> selectTab(TAB_HOME)
                ACTION_COURSE -> selectTab(TAB_COURSE)
                ACTION_MINE -> selectTab(TAB_MINE)
            }
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        val fragments = mutableListOf<Fragment>(HomeFragment(), CourseFragment(), MessageFragment(), MineFragment())
        mBinding.viewPager.adapter = ViewPage2FragmentAdapter(supportFragmentManager, lifecycle, fragments)
        mBinding.viewPager.isUserInputEnabled = false
        mBinding.viewPager.offscreenPageLimit = fragments.size
        listOf(mBinding.tabHome, mBinding.tabCourse, mBinding.tabMessage, mBinding.tabMine).forEachIndexed { index, tab ->
            tab.setOnClickListener { selectTab(index) }
        }
        selectTab(TAB_HOME)

        val filter = IntentFilter().apply {
            addAction(ACTION_HOME)
            addAction(ACTION_COURSE)
            addAction(ACTION_MINE)
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            registerReceiver(tabReceiver, filter, Context.RECEIVER_NOT_EXPORTED)
        } else {
            registerReceiver(tabReceiver, filter)
        }
    }

    private fun selectTab(index: Int) {
        mBinding.viewPager.setCurrentItem(index, false)
        listOf(mBinding.tabHome, mBinding.tabCourse, mBinding.tabMessage, mBinding.tabMine).forEachIndexed { i, tab ->
            tab.isSelected = i == index
        }
    }

    override fun onDestroy() {
        unregisterReceiver(tabReceiver)
        super.onDestroy()
    }
}
