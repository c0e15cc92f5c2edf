/*
 * Gives every grid cell the same pixel insets whatever its position, recomputed on each call from
 * the screen density.
 */
package com.elteren.wp

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Even gaps between the cells of the home wallpaper grid: 3dp on each side of a cell and 6dp
 * below it, which with the list's own 3dp side padding gives 6dp between columns and at the edges.
 */
class HomeItemDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val density = view.resources.displayMetrics.density
        // toInt truncates: at density 1.5, 3dp gives 4px per side, but the 6dp bottom gives 9px.
        val side = (3 * density).toInt()
        outRect.set(side, 0, side, (6 * density).toInt())
    }
}
