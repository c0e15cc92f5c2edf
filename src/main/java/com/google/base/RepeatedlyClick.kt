package com.google.base

import android.view.View

abstract class RepeatedlyClick : View.OnClickListener {

    private val timeWindowMillis = 2000 // 连续点击的时间窗口（毫秒）
    private var clickCount = 0 // 点击的次数
    private var firstClickTime: Long = 0 // 记录第一次点击的时间
    private val requiredClicks = 10 // 要求连续点击的次数
    private var initialCount = 0 // 重置初始点击次数

    override fun onClick(v: View) {
        val currentTime = System.currentTimeMillis()
        // Clicks 1 to 9 only count up; the tenth resets the count. It fires onRepeatedClick only
        // if under 2000 ms have passed since the first; a click after that starts a new count.
        if (clickCount == initialCount || currentTime - firstClickTime >= timeWindowMillis) {
            // 初始化
            firstClickTime = currentTime
            clickCount = initialCount + 1
        } else if (clickCount == requiredClicks - 1) {
            clickCount = initialCount
            if (currentTime - firstClickTime < timeWindowMillis) {
                onRepeatedClick(v)
            }
        } else {
            clickCount += 1
        }
    }

    abstract fun onRepeatedClick(view: View)

}
