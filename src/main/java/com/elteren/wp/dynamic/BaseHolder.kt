/*
 * Base view holder that keeps the item view's context and a page id that defaults to -1, with an
 * abstract bind for one item.
 */
package com.elteren.wp.dynamic

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView

abstract class BaseHolder(
    view: View
) : RecyclerView.ViewHolder(view) {

    val context: Context = view.context
    var fromPage = -1

    abstract fun bind(data: AdapterData<*>)
}
