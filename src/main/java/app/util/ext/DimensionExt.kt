package app.util.ext

import android.content.res.Resources

/**
 * A dp value written as text ("12", "0.5") in pixels of this display.
 */
fun String.toDimension(): Float = toFloat() * Resources.getSystem().displayMetrics.density
