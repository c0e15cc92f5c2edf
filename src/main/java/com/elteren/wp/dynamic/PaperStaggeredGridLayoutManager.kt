/*
 * Extends StaggeredGridLayoutManager to make RecyclerView recompute ItemDecoration offsets around
 * simple animations. It looks up RecyclerView's non-public markItemDecorInsetsDirty once by
 * reflection. It calls that method on the given recyclerView before a layout that will run simple
 * animations and after each request for them. If the method is missing, reflectionFailed stops
 * further lookups, and layout goes ahead without it.
 */
package com.elteren.wp.dynamic

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method

class PaperStaggeredGridLayoutManager(
    spanCount: Int, orientation: Int, val recyclerView: RecyclerView
) : StaggeredGridLayoutManager(spanCount, orientation) {

    private var markDecorInsetsMethod: Method? = null
    /**
     * Set once the lookup fails, so later layout passes skip the reflection.
     */
    private var reflectionFailed = false

    override fun onLayoutChildren(recycler: RecyclerView.Recycler?, state: RecyclerView.State?) {
        // 通过反射标记 ItemDecoration 的 insets 需要重新计算
        if (markDecorInsetsMethod == null && !reflectionFailed) {
            try {
                markDecorInsetsMethod =
                    RecyclerView::class.java.getDeclaredMethod("markItemDecorInsetsDirty")
                markDecorInsetsMethod?.isAccessible = true
            } catch (e: NoSuchMethodException) {
                e.printStackTrace()
                reflectionFailed = true
            }
        }
        if (markDecorInsetsMethod != null) {
            // Insets are marked dirty only when this pass will animate; otherwise layout goes
            // ahead unchanged.
            if (state!!.willRunSimpleAnimations()) {
                try {
                    markDecorInsetsMethod?.invoke(recyclerView)
                } catch (e: IllegalAccessException) {
                    e.printStackTrace()
                } catch (e: InvocationTargetException) {
                    e.printStackTrace()
                }
            }
        }
        // Any exception from the superclass layout is printed and not rethrown, so this pass ends
        // without crashing the caller.
        try {
            super.onLayoutChildren(recycler, state)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun requestSimpleAnimationsInNextLayout() {
        super.requestSimpleAnimationsInNextLayout()
        // Marks the insets dirty right after the request so the next layout sees fresh decoration
        // offsets.
        if (markDecorInsetsMethod != null) {
            try {
                markDecorInsetsMethod!!.invoke(recyclerView)
            } catch (e: IllegalAccessException) {
                e.printStackTrace()
            } catch (e: InvocationTargetException) {
                e.printStackTrace()
            }
        }
    }
}
