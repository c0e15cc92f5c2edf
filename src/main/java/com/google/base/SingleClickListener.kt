/*
 * Runs onSingleClick only when more than 500 ms have passed since the last accepted click. Ignored
 * clicks do not restart the window.
 */
package com.google.base

import android.view.View

/**
 * 限制时间内点击事件
 */
abstract class SingleClickListener : View.OnClickListener {

    private var lastClickTime = 0L

    override fun onClick(v: View) {
        val currentTime = System.currentTimeMillis()

        if (currentTime - lastClickTime > debounceMillis) {
            lastClickTime = currentTime
            onSingleClick(v)
        }
    }

    abstract fun onSingleClick(v: View)

    companion object {
        const val debounceMillis = 500
    }
}
