/*
 * Gives every item a 4dp inset on each side, converted to pixels once at construction, so
 * neighbouring cells sit 8dp apart while the outer edges get 4dp.
 */
package com.elteren.wp.search

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.SizeUtils

/**
 * Spacing for the 2-column grid of search results: the same gap on every side of each cell.
 */
class SearchItemDecoration : RecyclerView.ItemDecoration() {
    private val space = SizeUtils.dp2px(4f)

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.set(space, space, space, space)
    }
}
