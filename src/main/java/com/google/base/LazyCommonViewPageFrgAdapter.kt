package com.google.base

import android.os.Bundle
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
        return fragments.size
    }

    /**
     * Returns a new instance of the list's fragment at position, with a copy of its arguments, as
     * the adapter may ask again for a page it has removed or restored.
     */
    override fun createFragment(position: Int): Fragment {
        val fragment = fragments[position]
        return fragment.javaClass.getDeclaredConstructor().newInstance().apply { arguments = fragment.arguments?.let { Bundle(it) } }
    }

}
