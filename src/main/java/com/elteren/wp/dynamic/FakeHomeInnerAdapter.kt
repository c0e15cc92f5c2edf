/*
 * ViewPager2 adapter that creates one FakeHomeSecInnerFragment per category bean, passing the
 * bean's id and name, the shared type and the position. The page count equals the number of
 * categories.
 */
package com.elteren.wp.dynamic

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.elteren.wp.bean.WallPaperCategoryBean

class FakeHomeInnerAdapter(
    private val type: Int,
    private val mTitleList: List<WallPaperCategoryBean>,
    fragmentActivity: FragmentActivity
) :
    FragmentStateAdapter(fragmentActivity) {


    override fun createFragment(position: Int): Fragment {
        val bean = mTitleList[position];
        return FakeHomeSecInnerFragment.newInstance(
            bean.id,
            type,
            position,
            bean.name
        )
    }

    override fun getItemCount(): Int = mTitleList.size

    fun getType() = type

}
