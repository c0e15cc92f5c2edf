/*
 * Measures its children after forcing an exact height derived from the width. setRatio requests a
 * new layout, so a change shows right away.
 */
package com.quavetix.wallpaper.ai

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import kotlin.math.roundToInt

/**
 * A FrameLayout whose height follows its width: height = width / ratio, the ratio being width over
 * height. With no ratio set (0 or less) it measures as a plain FrameLayout.
 */
class RatioLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    private var ratio = 0f

    fun setRatio(ratio: Float) {
        this.ratio = ratio
        requestLayout()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        if (ratio <= 0f) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
            return
        }
        // E.g. a 1080px width with ratio 0.5625 gives 1920px. An unspecified width spec has size
        // 0, which gives a height of 0.
        val height = (MeasureSpec.getSize(widthMeasureSpec) / ratio).roundToInt()
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY))
    }
}
