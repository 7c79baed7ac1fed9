/*
 * Serves a fixed list of fragment instances to ViewPager2 and gives each page an id taken from its
 * fragment's hashCode. FragmentStateAdapter uses getItemId and containsItem to decide which saved
 * pages survive, so pageIds must be rebuilt in setData before notifyDataSetChanged.
 */
package com.callatec.galravik.ui.exercises.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter

class ExercisesViewPager2Adapter(
    fragmentManager: FragmentManager,
    lifecycle: Lifecycle,
    var fragments: List<Fragment> = arrayListOf()
) : FragmentStateAdapter(fragmentManager, lifecycle) {

    private var pageIds: List<Long> = fragments.map { it.hashCode().toLong() }

    override fun getItemCount(): Int = fragments.size

    override fun createFragment(position: Int): Fragment = fragments[position]

    fun setData(fragments: List<Fragment>) {
        this.fragments = fragments
        // Refreshing pageIds first lets containsItem reject ids of fragments no longer in the
        // list.
        pageIds = fragments.map { it.hashCode().toLong() }
        notifyDataSetChanged()
    }

    override fun getItemId(position: Int): Long {
        return fragments[position].hashCode().toLong()

    }

    override fun containsItem(itemId: Long): Boolean {
        return pageIds.contains(itemId)

    }
}
