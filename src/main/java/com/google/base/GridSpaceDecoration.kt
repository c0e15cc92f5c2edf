/*
 * Works out the left and right insets from the item's column alone, so it assumes every item spans
 * one column and rows fill in order.
 */
package com.google.base

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Spacing for a vertical grid of [spanCount] equal columns: [horizontalSpacing] between columns,
 * [verticalSpacing] below each row and [edgeSpacing] at the left and right edges. Every cell gives
 * up the same width, so the columns stay equal.
 */
class GridSpaceDecoration(
    private val spanCount: Int,
    private val horizontalSpacing: Int,
    private val verticalSpacing: Int,
    private val edgeSpacing: Int
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        // An item with no adapter position, such as one being removed, gets no offsets.
        if (position == RecyclerView.NO_POSITION) return
        val column = position % spanCount
        // Total horizontal inset each cell gives up; integer division rounds down, so uneven sums
        // lose a remainder.
        val perCell = (edgeSpacing * 2 + horizontalSpacing * (spanCount - 1)) / spanCount
        // E.g. spanCount 3, horizontal 10, edge 20: perCell = 60 / 3 = 20; columns get left/right
        // 20/0, 10/10 and 0/20, giving 10 between columns and 20 at each edge.
        outRect.left = edgeSpacing + column * (horizontalSpacing - perCell)
        outRect.right = perCell - outRect.left
        outRect.bottom = verticalSpacing
    }
}
