/*
 * Shows category labels with the selected one in white with its indicator and the rest dimmed.
 * Selection is kept both in each bean's isSelect flag and in the inherited selectedPosition. A
 * click moves both, calls the listener and rebinds every row.
 */
package com.elteren.wp.dynamic

import android.content.Context
import android.graphics.Color
import android.view.View
import com.elteren.wp.bean.WallPaperCategoryBean

/**
 * 标签适配器的另一种显示样式
 * 
 * 功能特点：
 * 1. 继承自LazyLabelAdapter
 *    - 点击时切换选中项并回调监听器
 * 
 * 2. 视觉效果
 *    - 选中项显示白色文字和指示器视图
 *    - 非选中项显示半透明白色文字，清除背景并隐藏指示器
 *
 */
class FakeLazyLabelAdapter(
    context: Context, 
    items: List<WallPaperCategoryBean>?, 
    itemLayoutId: Int
) : LazyLabelAdapter(context, items, itemLayoutId) {
    
    /**
     * 绑定标签的文字、选中样式和点击事件
     */
    override fun onBindViewHolder(holder: LabelHorizonListViewHolder, position: Int) {
        // A null list or a missing bean leaves the row unbound.
        val item = items?.get(position) ?: return
        
        holder.title_view?.setText(item.name)
        
        var isSelected = item.isSelect
        
        if (isSelected) {
            holder.title_view?.setTextColor(Color.parseColor("#ffffff"))
            holder.tv_indicator?.visibility = View.VISIBLE
        } else {
            holder.title_view?.setTextColor(Color.parseColor("#b3ffffff"))
            // Only unselected rows clear their background; selected rows keep whatever background
            // the layout gives them.
            holder.mItemLayout?.background = null
            holder.tv_indicator?.visibility = View.INVISIBLE
        }

        holder.mItemLayout?.setOnClickListener {
            // Clicking the label that is already selected skips the flag swap but still reaches
            // the listener.
            if (this.selectedPosition != position) {
                this.items?.get(this.selectedPosition)?.isSelect = false
                this.selectedPosition = position
                this.items?.get(this.selectedPosition)?.isSelect = true
            }
            listener?.onItemClick(position, items!![position])
            // A full rebind is needed because both the old row and the new row change style.
            notifyDataSetChanged()
        }
    }
}
