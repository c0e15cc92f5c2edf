/*
 * Extension helpers for views: null-safe visibility toggles that write only on change, click
 * listeners with optional debounce, and rounded backgrounds built with DrawableCreator from color
 * strings and dimension strings converted by toDimension.
 */
package com.google.base

import app.util.ext.toDimension
import android.graphics.Color
import android.util.Log
import android.view.View
import android.view.ViewGroup
import androidx.annotation.Size
import com.noober.background.drawable.DrawableCreator

/**
 * Needs the view to already have layout params. They are changed in place and reassigned so the
 * view requests layout. Note that height comes before width.
 */
fun View.setSize(height: Int, width: Int) {
    layoutParams.let {
        it.height = height
        it.width = width
        layoutParams = it
    }
}

fun View?.setVisibleOrInvisible(visible: Boolean) {
    if (visible) {
        setVisible()
    } else {
        setInvisible()
    }
}

fun View?.setVisibleOrGone(visible: Boolean) {
    if (visible) {
        setVisible()
    } else {
        setGone()
    }
}

fun View?.setVisible() {
    // On a null receiver nothing happens. The comparison only skips an assignment that would
    // change nothing.
    if (this?.visibility != View.VISIBLE) {
        this?.visibility = View.VISIBLE
    }
}

fun View?.setGone() {
    if (this?.visibility != View.GONE) {
        this?.visibility = View.GONE
    }
}

fun View?.setInvisible() {
    if (this?.visibility != View.INVISIBLE) {
        this?.visibility = View.INVISIBLE
    }
}

fun <T : View> T?.setOnClick(block: () -> Unit) {
    this?.setOnClickListener(View.OnClickListener { view ->
        block.invoke()
    })
}

fun <T : View> T?.setOnSingleClick(block: () -> Unit) {
    // Each call creates its own SingleClickListener, so the 500 ms window is kept per view and per
    // call.
    this?.setOnClickListener(object : SingleClickListener(){
        override fun onSingleClick(view: View) {
            block.invoke()
        }
    })
}


/**
 * Colors go through Color.parseColor, so they need a form such as #RRGGBB or a named color. A
 * parse or conversion failure is logged and leaves the current background in place.
 */
fun View.setGradientBackground(
    @Size(min = 1) startColor: String,
    @Size(min = 1) endColor: String,
    bLRadius: String,
    bRRadius: String,
    tLRadius: String,
    tRRadius: String,
    strokeWidth: String = "1"
) {
    try {
        this.background = DrawableCreator.Builder().apply {
            // Radii are passed bottom-left, bottom-right, top-left, top-right, in the same order
            // as the parameters.
            setCornersRadius(
                bLRadius.toDimension(), bRRadius.toDimension(), tLRadius.toDimension(), tRRadius.toDimension()
            )
            setStrokeWidth(strokeWidth.toDimension())
            setGradientColor(
                Color.parseColor(startColor),
                Color.parseColor(endColor)
            )
        }.build()
    } catch (e: Exception) {
        Log.e("tryCatch", "异常${e.message}")
    }

}

fun View.setStrokeBackground(
    @Size(min = 1) strokeColor: String,
    bLRadius: String,
    bRRadius: String,
    tLRadius: String,
    tRRadius: String,
    strokeWidth: String = "1"
) {
    try {
        this.background = DrawableCreator.Builder().apply {
            setCornersRadius(
                bLRadius.toDimension(), bRRadius.toDimension(), tLRadius.toDimension(), tRRadius.toDimension()
            )
            setStrokeWidth(strokeWidth.toDimension())
            setStrokeColor(Color.parseColor(strokeColor))
        }.build()
    } catch (e: Exception) {
        Log.e("tryCatch", "异常${e.message}")
    }

}

/**
 * Unlike the gradient and stroke builders, this one has no try/catch, so a bad color or dimension
 * string throws to the caller.
 */
fun View.setSolidBackground(
    @Size(min = 1) solidColor: String,
    bLRadius: String,
    bRRadius: String,
    tLRadius: String,
    tRRadius: String,
) {
    this.background = DrawableCreator.Builder().apply {
        setCornersRadius(
            bLRadius.toDimension(), bRRadius.toDimension(), tLRadius.toDimension(), tRRadius.toDimension()
        )
        setSolidColor(Color.parseColor(solidColor))
    }.build()
}

/**
 * Catches only Exception, so Errors still propagate. The message is logged under the tag tryCatch.
 */
fun tryCatch(block: () -> Unit) {
    try {
        block.invoke()
    } catch (e: Exception) {
        Log.e("tryCatch", "异常${e.message}")
    }
}
