/*
 * RecyclerView adapter that shows a growing list of AdapterData items and picks a holder from each
 * item's viewType. Only view type 2 gets a ListItemHolder, inflated from a layout; every other
 * type gets an EmptyHolder. Each bind first gives the holder its cover height (ListItemHolder
 * only), the page id and the click callback, then binds the data. Holders are cleaned up through
 * recycle on detach and on recycling. Items are appended with addItems or swapped wholesale with
 * replaceItems, and setItemWidth and setListener only affect holders bound after they are called.
 */
package com.elteren.wp

import app.common.util.DimenUtils
import core.wallpaper.base.listener.WallpaperClickCallback
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.elteren.wp.databinding.AdapterHolderMiddleListItemBinding
import com.elteren.wp.dynamic.AdapterData
import com.elteren.wp.dynamic.BasePaperHolder
import com.elteren.wp.dynamic.holder.EmptyHolder
import com.elteren.wp.dynamic.holder.ListItemHolder

class MiddlePaperAdapter(
    val context: Context,
    val fromPage: Int
) : RecyclerView.Adapter<BasePaperHolder>() {

    companion object {
        const val VIEW_TYPE_0 = 0
        const val VIEW_TYPE_1 = 1
        const val VIEW_TYPE_2 = 2
        const val VIEW_TYPE_3 = 3
        const val VIEW_TYPE_4 = 4
        const val VIEW_TYPE_5 = 5
        const val VIEW_TYPE_6 = 6
        const val VIEW_TYPE_7 = 7
        const val VIEW_TYPE_8 = 8
        const val VIEW_TYPE_9 = 9
        const val VIEW_TYPE_10 = 10
        const val VIEW_TYPE_11 = 11
        const val VIEW_TYPE_12 = 12
    }

    /**
     * Public and mutable; replaceItems swaps the reference, so a list taken earlier through
     * getCurrentList no longer tracks the adapter.
     */
    var list: ArrayList<AdapterData<*>> = ArrayList()
    private var listener: WallpaperClickCallback? = null
    /**
     * Default of 300dp converted to pixels; onBindViewHolder passes it to ListItemHolder as the
     * cover height.
     */
    private var itemWidth = DimenUtils.dp2px(300f)

    override fun getItemCount() = list.size

    override fun getItemViewType(position: Int): Int {
        // Positions past the end map to type 0, which onCreateViewHolder turns into an
        // EmptyHolder.
        return if (position >= list.size)
            VIEW_TYPE_0
        else
            list[position].viewType
    }

    @Synchronized
    fun addItems(list: ArrayList<AdapterData<*>>) {
        val pos = this.list.size
        this.list.addAll(list)
        // Only the appended range is announced: with 10 items and 4 added, positions 10 to 13 are
        // inserted and existing rows are not rebound.
        notifyItemRangeInserted(pos, list.size)
    }

    fun setListener(listener: WallpaperClickCallback) {
        this.listener = listener
    }

    fun getCurrentList() = list

    override fun onBindViewHolder(holder: BasePaperHolder, position: Int) {
        if (holder is ListItemHolder) {
            holder.setCoverHeight(itemWidth)
        }
        holder.fromPage = fromPage
        // Page and listener are assigned before the range check, so a holder at an out-of-range
        // position still receives them but binds no data.
        holder.assignListener(listener)
        if (position >= list.size)
            return
        val itemData = list[position]
        holder.bind(itemData)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BasePaperHolder {
        return when (viewType) {
            VIEW_TYPE_2 -> {
                val binding = AdapterHolderMiddleListItemBinding.bind(
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.adapter_holder_middle_list_item, parent, false)
                )
                ListItemHolder(binding = binding)
            }
            else -> EmptyHolder(context, parent)
        }
    }

    override fun onViewAttachedToWindow(holder: BasePaperHolder) {
        super.onViewAttachedToWindow(holder)

    }

    override fun onViewDetachedFromWindow(holder: BasePaperHolder) {
        super.onViewDetachedFromWindow(holder)
        // Holders marked not recyclable keep their state on detach; onViewRecycled also calls
        // recycle, so one holder can be recycled on both paths.
        if (holder.isRecyclable) {
            holder.recycle()
        }
    }

    override fun onViewRecycled(holder: BasePaperHolder) {
        super.onViewRecycled(holder)
        holder.recycle()
    }

    @Synchronized
    fun replaceItems(list: ArrayList<AdapterData<*>>) {
        this.list = list
        // Whole-data change, so every visible row rebinds without item animations.
        notifyDataSetChanged()
    }

    /**
     * Makes the row span every column, but only when the layout manager is a
     * StaggeredGridLayoutManager; any other layout params are left untouched.
     */
    fun makeFullSpan(holder: RecyclerView.ViewHolder) {
        val layoutParams = holder.itemView.layoutParams
        if (layoutParams is StaggeredGridLayoutManager.LayoutParams) {
            layoutParams.isFullSpan = true
        }
    }

    fun setItemWidth(itemWidth: Int) {
        this.itemWidth = itemWidth
    }
}
