/*
 * A compound view that inflates a layout holding a ring progress view and a text label, then
 * forwards text and percent values to them. It also keeps a small cache that maps ids to views.
 */
package com.elteren.wp.dynamic.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.elteren.wp.R

/**
 * 下载进度
 *
 */
class DownloadPercentView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ConstraintLayout(context, attrs) {
    private var percentView: PercentView
    private var contentView: TextView


    init {
        inflate(context, R.layout.view_download_percent, this)
        percentView = findViewById(R.id.percent_view)
        contentView = findViewById(R.id.tv_content)
    }

    fun setContent(text: String) {
        contentView.text = text
    }

    fun setPercent(percent: Int) {
        percentView.setPercent(percent)
    }

    //-----------------------------------------------------
    private val viewCache = mutableMapOf<Int, View?>()

    fun clearViewCache() {
        viewCache.clear()
    }

    /**
     * Checks the cache first and calls findViewById only on a miss; only non-null results are
     * stored, so an id that is not found is searched again on every call.
     */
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
