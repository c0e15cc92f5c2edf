package app.util.ext

import app.common.util.DimenUtils

/**
 * A dp value written as text ("12", "0.5") in pixels of this display.
 */
fun String.toDimension(): Float = DimenUtils.dpToPx(toFloat())
