/*
 * Draws a circular progress indicator: a thin grey full ring, a thicker white arc for the current
 * percent, and the percent text centred inside. setPercent stores the value and invalidates, and
 * onDraw uses the size captured in onSizeChanged.
 */
package com.elteren.wp.dynamic.view

import app.common.util.DimenUtils
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View

/**
 * 圆环下载进度
 *
 */
class PercentView(context: Context, attributeSet: AttributeSet) :
    View(context, attributeSet) {

    private var viewWidth = 0f
    private var viewHeight = 0f
    private var percent = 0

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        viewWidth = w.toFloat()
        viewHeight = h.toFloat()
    }

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val bounds = Rect()
    /**
     * Inset on every side, because the stroke is centred on the oval's edge and would otherwise be
     * clipped at the view bounds.
     */
    private val margin = DimenUtils.dpToPx(3f)

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        paint.color = Color.parseColor("#FF979797")
        paint.strokeWidth = DimenUtils.dpToPx(2f)
        paint.style = Paint.Style.STROKE
        canvas.drawArc(
            margin,
            margin,
            viewWidth - margin,
            viewHeight - margin,
            0f,
            360f,
            false,
            paint
        )

        paint.color = Color.parseColor("#FFFFFFFF")
        paint.strokeWidth = DimenUtils.dpToPx(4f)
        paint.style = Paint.Style.STROKE
        // Starts at the top (-90 degrees) and sweeps clockwise; for example, percent 25 gives 360
        // * 25 / 100 = 90 degrees, a quarter ring.
        canvas.drawArc(
            /*left = */margin,
            /*top = */margin,
            /*right = */viewWidth - margin,
            /*bottom = */viewHeight - margin,
            /*startAngle = */-90f,
            /*sweepAngle = */(360f * percent / 100),
            /*useCenter = */false,
            /*paint = */paint
        )

        paint.style = Paint.Style.FILL
        paint.textSize = DimenUtils.dpToPx(14f)
        paint.textAlign = Paint.Align.CENTER
        // Measures the label for vertical centring. bounds.top is negative above the baseline, so
        // subtracting (top - bottom) / 2 moves the baseline down by half the text height; a label
        // 20 px tall sits 10 px below the centre line.
        paint.getTextBounds("$percent%", 0, "$percent%".length, bounds)
        canvas.drawText(
            /*text = */"$percent%",
            /* x = */width / 2f,
            /* y = */height / 2f - (bounds.top - bounds.bottom) / 2f,
            /* paint = */paint
        )
    }

    fun setPercent(percent: Int) {
        this.percent = percent
        invalidate()
    }

    //-----------------------------------------------------
    private val viewCache = mutableMapOf<Int, View?>()

    fun clearViewCache() {
        viewCache.clear()
    }

    fun <T : View?> findCachedViewById(resId: Int): T? {
        var view = viewCache[resId]
        if (view == null) {
            view = findViewById(resId)
            if (view != null) {
                viewCache[resId] = view
            }
        }
        return if (view != null) view as T? else null
    }
    //-----------------------------------------------------
}
