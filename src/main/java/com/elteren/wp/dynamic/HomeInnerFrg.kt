/*
 * Configures the home inner fragment with refresh turned off, the alternate label adapter and
 * layout, and its own view cache that is emptied when the view is destroyed.
 */
package com.elteren.wp.dynamic

import android.view.View
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.elteren.wp.R

class HomeInnerFrg : LazyHomeInnerFrg() {
    private val viewCache = mutableMapOf<Int, View?>()
    override fun isRefreshable(): Boolean = false
    override fun createPagerAdapter(): FragmentStateAdapter {
        return FakeHomeInnerAdapter(categoryType, categoryList, requireActivity())
    }

    override fun createLabelAdapter(): LazyLabelAdapter {
        return FakeLazyLabelAdapter(
            requireContext(),
            categoryList,
            R.layout.adapter_lazy_label_item_fake
        )
    }
    override fun clearViewCache() {
        viewCache.clear()
    }

    override fun findCachedView(viewId: Int): View? {
        // getOrPut calls findViewById again for an id cached as null, so a view that was missing
        // earlier is looked up on the next call.
        return viewCache.getOrPut(viewId) { view?.findViewById(viewId) }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }
    companion object {
        /**
         * Unlike the base factory, this one selects the first category by default.
         */
        fun newInstance(categoryType: Int, selectedIndex: Int = 0): LazyHomeInnerFrg =
            HomeInnerFrg().apply {
                this.categoryType = categoryType
                this.selectedIndex = selectedIndex
            }
    }

}
