package com.google.base

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

class LazyCommonViewPageFrgAdapter :
    FragmentStateAdapter {
    var fragments: List<Fragment> = emptyList()

    constructor(fragmentActivity: FragmentActivity, list: List<Fragment>) : super(fragmentActivity) {
        this.fragments = list
    }

    constructor(fragment: Fragment, list: List<Fragment>) : super(fragment) {
        this.fragments = list
    }

    override fun getItemCount(): Int {
        return fragments?.size ?: 0
    }

    /**
     * Returns the list's own instance at position, so the same Fragment object is reused on every
     * call for that position.
     */
    override fun createFragment(position: Int): Fragment {
        return fragments[position]
    }

}
