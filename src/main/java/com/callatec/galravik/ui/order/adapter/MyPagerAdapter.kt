package com.callatec.galravik.ui.order.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.galravik.framework.adapter.ViewPage2FragmentAdapter

/**
 * The pages of a screen's ViewPager2 with their tab titles: each [addFragment] adds one page, and
 * [fragments] / [titles] are what the tab strip is bound from.
 */
class MyPagerAdapter private constructor(
    activity: FragmentActivity,
    val fragments: MutableList<Fragment>
) : ViewPage2FragmentAdapter(activity.supportFragmentManager, activity.lifecycle, fragments) {

    constructor(activity: FragmentActivity) : this(activity, mutableListOf())

    val titles = mutableListOf<String>()

    fun addFragment(fragment: Fragment, title: String) {
        fragments.add(fragment)
        titles.add(title)
    }
}
