/*
 * Supplies a holder for an empty-state row by inflating a fixed layout without attaching it to the
 * parent.
 */
package com.elteren.wp.dynamic.holder

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import com.elteren.wp.R
import com.elteren.wp.dynamic.AdapterData
import com.elteren.wp.dynamic.BasePaperHolder

class EmptyHolder(context: Context, parent: ViewGroup) :
    BasePaperHolder(
        LayoutInflater.from(context).inflate(
            R.layout.layout_empty_null, parent, false
        )
    ) {
    /**
     * The row ignores the adapter data, so binding does nothing.
     */
    override fun bind(adapterData: AdapterData<*>) {

    }
}
