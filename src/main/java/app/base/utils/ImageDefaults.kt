/*
 * Returns a new solid dark ColorDrawable on each call, so grid cells never share one drawable
 * instance.
 */
package app.base.utils

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable

/**
 * Images shown in a grid cell while its picture loads or when it fails.
 */
object ImageDefaults {
    fun placeholder(): Drawable = ColorDrawable(Color.parseColor("#2A2A38"))
}
