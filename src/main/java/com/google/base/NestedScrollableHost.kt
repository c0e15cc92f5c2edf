/*
 * Wraps one child so that a scrollable view inside a ViewPager2 keeps the touch gestures it can
 * handle. On each intercepted event it finds the nearest ViewPager2 ancestor and checks whether
 * the child can scroll along that pager's orientation. It then toggles
 * requestDisallowInterceptTouchEvent on its parent. On DOWN it claims the gesture. On MOVE, past
 * the touch slop, it hands the gesture back for cross-axis drags or when the child has reached its
 * edge.
 */
package com.google.base

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.FrameLayout
import androidx.viewpager2.widget.ViewPager2
import kotlin.math.abs
import kotlin.math.sign

class NestedScrollableHost : FrameLayout {
    private var touchStartX = 0f
    private var touchStartY = 0f
    private val touchSlop: Int = ViewConfiguration.get(context).scaledTouchSlop

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    private val child: View? get() = if (childCount > 0) getChildAt(0) else null

    private val parentViewPager: ViewPager2?
        get() = generateSequence(parent as? View) { it.parent as? View }.firstOrNull { it is ViewPager2 } as? ViewPager2

    /**
     * A positive delta (finger moving right or down) asks whether the child can scroll toward its
     * start, since content follows the finger. A missing child counts as false.
     */
    private fun canChildScroll(orientation: Int, delta: Float) = when (orientation) {
        ViewPager2.ORIENTATION_HORIZONTAL -> child?.canScrollHorizontally(-sign(delta).toInt())
        ViewPager2.ORIENTATION_VERTICAL -> child?.canScrollVertically(-sign(delta).toInt())
        else -> throw IllegalArgumentException()
    } ?: false

    private fun updateParentIntercept(event: MotionEvent) {
        val orientation = parentViewPager?.orientation ?: return
        // child 在两个方向上都无法滚动
        if (!canChildScroll(orientation, -1f) && !canChildScroll(orientation, 1f)) {
            return
        }
        if (event.action == MotionEvent.ACTION_DOWN) {
            touchStartX = event.x
            touchStartY = event.y
            // Disallow parent to intercept touch events.
            parent.requestDisallowInterceptTouchEvent(true)
        } else if (event.action == MotionEvent.ACTION_MOVE) {
            val dx = event.x - touchStartX
            val dy = event.y - touchStartY
            val isVpHorizontal = orientation == ViewPager2.ORIENTATION_HORIZONTAL
            // 判断滑动方向是否和 ViewPager2 方向一致
            var scaledDx = abs(dx) * if (isVpHorizontal) 0.5f else 1f
            var scaledDy = abs(dy) * if (isVpHorizontal) 1f else 0.5f

            // 过滤敏感区域
            if (scaledDx > touchSlop || scaledDy > touchSlop) {
                if (isVpHorizontal == (scaledDy > scaledDx)) {
                    // 将事件交给 parent
                    parent.requestDisallowInterceptTouchEvent(false)
                } else {
                    if (canChildScroll(orientation, if (isVpHorizontal) dx else dy)) {
                        parent.requestDisallowInterceptTouchEvent(true)
                    } else {
                        parent.requestDisallowInterceptTouchEvent(false)
                    }
                }
            }
        }
    }


    override fun onInterceptTouchEvent(e: MotionEvent): Boolean {
        updateParentIntercept(e)
        return super.onInterceptTouchEvent(e)
    }

}
