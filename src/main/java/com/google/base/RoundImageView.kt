/*
 * Overrides draw rather than onDraw, so the clip covers the background as well as the image. The
 * path is rebuilt every frame from the current size, so it follows any resize.
 */
package com.google.base

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/**
 * ImageView whose content and background are clipped to rounded corners of 8dp.
 */
class RoundImageView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    /**
     * Radius in pixels: 8dp times the screen density, e.g. 24px on a density-3 screen.
     */
    private val radius = 8 * resources.displayMetrics.density

    private val clipPath = Path()
    private val rect = RectF()

    override fun draw(canvas: Canvas) {
        rect.set(0f, 0f, width.toFloat(), height.toFloat())
        clipPath.reset()
        clipPath.addRoundRect(rect, radius, radius, Path.Direction.CW)
        // Saving and then restoring to this count keeps the clip limited to this view's own
        // drawing.
        val save = canvas.save()
        canvas.clipPath(clipPath)
        super.draw(canvas)
        canvas.restoreToCount(save)
    }
}
