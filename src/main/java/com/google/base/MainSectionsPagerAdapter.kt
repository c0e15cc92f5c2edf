/*
 * Keeps its own copy of the fragment list, replaced wholesale by setFragments, which then tells
 * the pager that the count changed.
 */
package com.google.base

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

/**
 * Pages of a ViewPager from a prebuilt list of fragments. Only the current page is resumed, so
 * each page's lazy load runs when it is first shown.
 */
class MainSectionsPagerAdapter(fm: FragmentManager) :
    FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    private val fragments = ArrayList<Fragment>()

    fun setFragments(list: List<Fragment>) {
        fragments.clear()
        fragments.addAll(list)
        notifyDataSetChanged()
    }

    /**
     * FragmentPagerAdapter asks for an item only when no fragment is attached for that position
     * yet, so a later setFragments does not replace pages already created.
     */
    override fun getItem(position: Int): Fragment = fragments[position]

    override fun getCount(): Int = fragments.size
}
