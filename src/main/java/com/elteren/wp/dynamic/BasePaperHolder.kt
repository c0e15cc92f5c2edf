/*
 * Adds a nullable click callback, set through assignListener, and a recycle hook that does nothing
 * unless a subclass overrides it.
 */
package com.elteren.wp.dynamic

import core.wallpaper.base.listener.WallpaperClickCallback
import android.view.View

abstract class BasePaperHolder(
    view: View
) : BaseHolder(view) {

    var listener: WallpaperClickCallback? = null

    open fun assignListener(listener: WallpaperClickCallback?) {
        this.listener = listener
    }

    open fun recycle() {

    }
}
